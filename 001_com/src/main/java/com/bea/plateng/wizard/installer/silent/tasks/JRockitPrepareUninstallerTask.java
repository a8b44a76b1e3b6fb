/*
 * Resolves the start menu folder for the uninstaller and records in jrockit.2nd.uninstaller
 * whether a second uninstaller entry is prepared.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class JRockitPrepareUninstallerTask extends AbstractSilentTask {
	/**
	 * Package-visible and true by default; setStandalone changes it.
	 */
	boolean _standalone = true;

	public int execute() {
		_okNext = true;
		// The primary start menu folder is resolved on every run, before the flags are read.
		JrockitInstallerHelper.getStartMenuDir(_iProxy, _namespace, _standalone);
		String tmp;

		boolean jreonly = false;
		boolean plugin = false;

		tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
		if (tmp != null) {
			jreonly = new Boolean(tmp).booleanValue();
		}

		tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.java.plugin");
		if (tmp != null) {
			plugin = new Boolean(tmp).booleanValue();
		}
		// uninstaller start menu dir
		if (jreonly || !plugin || !_standalone) {
			// A second entry needs all three conditions: not JRE-only, plugin true and standalone.
			// For example, a standalone full kit with plugin true takes the else branch and stores
			// true.
			_iProxy.storeObject(_namespace, "jrockit.2nd.uninstaller", "false");
		} else {
			JrockitInstallerHelper.getStartMenuDir2(_iProxy, _namespace);
			_iProxy.storeObject(_namespace, "jrockit.2nd.uninstaller", "true");
		}
		return goNext();
	}

	public void setStandalone(String flag) {
		_standalone = StringUtil.isTrueOrYes(flag);
	}
}
