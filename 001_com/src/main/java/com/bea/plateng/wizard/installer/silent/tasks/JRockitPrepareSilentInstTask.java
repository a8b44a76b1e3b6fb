/*
 * Checks and normalizes the silent-install options that the plugin and uninstaller steps read
 * afterwards. In standalone mode it requires USER_INSTALL_DIR and exits the wizard with a message
 * if that is absent or fails validate(). It then works out whether a public JRE is installed and
 * which detected browsers get the plugin. It writes jrockit.java.plugin and the three browser keys
 * as the strings true or false. Standalone mode also stores the install dir as
 * jrockit.install.dir, and a JRE-only run with jrockit.java.plugin set reuses it as the public JRE
 * dir.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class JRockitPrepareSilentInstTask extends AbstractSilentTask {
	private Log _log = LogFactory.getLog(JRockitPrepareSilentInstTask.class);
	/**
	 * Defaults to true; setStandalone can clear it.
	 */
	private boolean _standalone = true;

	public int execute() {

		String key = "USER_INSTALL_DIR";
		String value = (String) _iProxy.retrieveObject(_namespace, key);
		String inst_dir = null;
		if (_standalone) {
			if (value == null) {
				// The name of the missing key is stored under jrockit.temp.string before the
				// message is built through subI18nString.
				_iProxy.storeObject(_namespace, "jrockit.temp.string", key);
				_log.fatal(_iProxy.subI18nString(_namespace, "JRockit.option.missing.in.silent.xml"));
				_iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.option.missing.in.silent.xml"), -1, false);
				return 0;
			}

			// validate can create the directory as a side effect.
			String errmsg = validate(value);
			if (errmsg != null) {
				_log.fatal(errmsg);
				_iProxy.goExit(errmsg, -1, false);
				return 0;
			}
			// inst_dir stays null in non-standalone mode.
			inst_dir = value;
		}

		boolean win32 = false;
		key = "jrockit.java.plugin";
		// This reads the incoming jrockit.java.plugin value, which is overwritten below with the
		// pubjre result.
		value = (String) _iProxy.retrieveObject(_namespace, key);
		if (value != null) {
			win32 = new Boolean(value).booleanValue();
		}

		boolean jreonly = false;
		key = "jrockit.installer.jreonly";
		value = (String) _iProxy.retrieveObject(_namespace, key);
		if (value != null) {
			jreonly = new Boolean(value).booleanValue();
		}

		// IE, NS plugin specific
		boolean pubjre = false;
		boolean ie = false;
		boolean ns = false;
		boolean mozilla =false;

		if (win32) {
			if (jreonly && _standalone) {
				// a standalone JRE-only install always sets up the public JRE
				pubjre = true;
			} else {
				// Otherwise a public JRE is installed only when INSTALL_PUBLIC_JRE is true.
				key = "INSTALL_PUBLIC_JRE";
				value = (String) _iProxy.retrieveObject(_namespace, key);
				if (value != null) {
					pubjre = new Boolean(value).booleanValue();
				}
			}
		}
		// Each browser flag needs a public JRE, the browser detected by PluginUtil, and its
		// REGISTER_PLUGIN_WITH key set to true. For example, REGISTER_PLUGIN_WITH_IE set to true
		// without a public JRE still stores false.
		if (pubjre && PluginUtil.isIEInstalled()) {
			key = "REGISTER_PLUGIN_WITH_IE";
			value = (String) _iProxy.retrieveObject(_namespace, key);
			if (value != null) {
				ie = new Boolean(value).booleanValue();
			}
		}
		if (pubjre && PluginUtil.isNetScapeInstalled()) {
			key = "REGISTER_PLUGIN_WITH_NS";
			value = (String) _iProxy.retrieveObject(_namespace, key);
			if (value != null) {
				ns = new Boolean(value).booleanValue();
			}
		}
		
		if (pubjre && PluginUtil.isMozillaInstalled()) {
			key = "REGISTER_PLUGIN_WITH_Mozilla";
			value = (String) _iProxy.retrieveObject(_namespace, key);
			if (value != null) {
				mozilla = new Boolean(value).booleanValue();
			}
		}

		// store parameters
		if (pubjre) {
			// All four keys are written as true or false on every run that reaches this point. An
			// input jrockit.java.plugin of true becomes false when INSTALL_PUBLIC_JRE is unset in
			// a run that is not JRE-only.
			_iProxy.storeObject(_namespace, "jrockit.java.plugin", "true");
		} else {
			_iProxy.storeObject(_namespace, "jrockit.java.plugin", "false");
		}

		if (ie) {
			_iProxy.storeObject(_namespace, "jrockit.install.ie.plugin", "true");
		} else {
			_iProxy.storeObject(_namespace, "jrockit.install.ie.plugin", "false");
		}

		if (ns) {
			_iProxy.storeObject(_namespace, "jrockit.install.netscape.plugin", "true");
		} else {
			_iProxy.storeObject(_namespace, "jrockit.install.netscape.plugin", "false");
		}
		
		if (mozilla) {
			_iProxy.storeObject(_namespace, "jrockit.install.mozilla.plugin", "true");
		} else {
			_iProxy.storeObject(_namespace, "jrockit.install.mozilla.plugin", "false");
		}

		// In a JRE-only run, the install dir doubles as the public JRE dir that the plugin task
		// reads.
		if (win32) {
			if (jreonly) {
				_iProxy.storeObject(_namespace, "jrockit.public.jre.dir", inst_dir);
			}
		}

		if (_standalone) {
			_iProxy.storeObject(_namespace, "jrockit.install.dir", inst_dir);
		}
		_okNext = true;
		return goNext();
	}

	/**
	 * Returns the first error message found, or null once every check passes. The checks run in
	 * order: null input, a name that is not 7-bit ASCII, a directory that cannot be created, too
	 * little space (the check differs by _standalone), then the over-install check.
	 */
	private String validate(String dir) {
		String temp = null;

		if (dir == null) {
			StringBuffer sb = new StringBuffer();
			sb.append(_iProxy.getI18nString(_namespace, "common.error.directory.create"));
			sb.append(": [").append(dir).append("]");
			return sb.toString();
		}
		if (!JrockitInstallerHelper.isThis7BitASCIIString(dir)) {
			return "" + _iProxy.subI18nString(_namespace, "jrockit.error.ascii.dir.name");
		}
		// Only the trimmed path is checked and created.
		File f = new File(dir.trim());
		if (!f.exists()) {
			if (!f.mkdirs()) {
				StringBuffer sb = new StringBuffer();
				sb.append(_iProxy.getI18nString(_namespace, "common.error.directory.create"));
				sb.append(": [").append(dir).append("]");
				return sb.toString();
			}
		}

		if (_standalone) {
			temp = JrockitInstallerHelper.enoughSpaceForSDK(_iProxy, _namespace, dir);
		} else {
			temp = JrockitInstallerHelper.enoughSpaceForPJRE_non_standalone(_iProxy, _namespace, dir);
		}
		if (temp != null) {
			return temp;
		}

		temp = JrockitInstallerHelper.checkOverInstall(_iProxy, _namespace, dir);
		if (temp != null) {
			return temp;
		}
		return null;
	}

	/**
	 * The flag is read with StringUtil.isTrueOrYes.
	 */
	public void setStandalone(String flag) {
		_standalone = StringUtil.isTrueOrYes(flag);
	}
}
