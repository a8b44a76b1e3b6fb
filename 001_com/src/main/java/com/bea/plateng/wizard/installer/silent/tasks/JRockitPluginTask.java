/*
 * Registers the installed runtime's browser plugins using values that earlier wizard steps stored
 * in the shared namespace. It reads the install and public JRE directories and appends the
 * matching bin directory to the process PATH. It then reads the four version parts and three
 * browser flags and calls PluginUtil.installJRE or installSDK depending on the JRE-only flag.
 * Finally it adds two javaws.exe shortcuts and acts on the install result code.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.util.CreateShortcut;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class JRockitPluginTask extends AbstractSilentTask {
	private Log _log = LogFactory.getLog(JRockitPluginTask.class);

	/**
	 * Missing directory or version values only log a warning and return goNext(), which skips the
	 * plugin install. Only the locked-files result leaves through goExit instead.
	 */
	public int execute() {
		_okNext = true;
		String inst = (String) _iProxy.retrieveObject(_namespace, "jrockit.install.dir");
		// An empty string counts as missing, the same as null.
		if (inst == null || inst.length() < 1) {
			_log.warn("no install dir?");
			return goNext();
		}
		String pubjre = (String) _iProxy.retrieveObject(_namespace, "jrockit.public.jre.dir");
		if (pubjre == null || pubjre.length() < 1) {
			_log.warn("no public jre dir?");
			return goNext();
		}
		String path = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
		boolean jreonly = false;
		if (path != null) {
			// Boolean parsing yields true only for "true" in any letter case. Any other text, or
			// an absent key, leaves the default of false.
			jreonly = new Boolean(path).booleanValue();
		}
		// A full kit keeps its runtime under jre, while a JRE-only install has bin at the top. For
		// install dir C:\jdk this gives C:\jdk\jre\bin or C:\jdk\bin.
		if (!jreonly) {
			path = inst + java.io.File.separator + "jre" + java.io.File.separator + "bin";
		} else {
			path = inst + java.io.File.separator + "bin";
		}
		String pathEnv = JNIUtil.getEnvVariable("PATH");
		if (_log.isDebugEnabled()) {
			_log.debug("Value of PATH was " + pathEnv);
		}
		// The bin directory goes at the end of PATH, so entries already there come first. PATH is
		// changed before the version checks below, so it stays changed even if one of those checks
		// returns early.
		pathEnv += (File.pathSeparator + path);
		if (!JNIUtil.setEnvVariable("PATH", pathEnv)) {
			_log.warn("failed to set PATH!");
		}
		if (_log.isDebugEnabled()) {
			pathEnv = JNIUtil.getEnvVariable("PATH");
			_log.debug("Value of PATH is set to " + pathEnv);
		}
		String major = (String) _iProxy.retrieveObject(_namespace, "jrockit.sdk.major");
		if (major == null || major.length() < 1) {
			_log.warn("no major version?");
			return goNext();
		}
		String minor = (String) _iProxy.retrieveObject(_namespace, "jrockit.sdk.minor");
		if (minor == null || minor.length() < 1) {
			_log.warn("no minor version?");
			return goNext();
		}
		String build = (String) _iProxy.retrieveObject(_namespace, "jrockit.sdk.build");
		if (build == null || build.length() < 1) {
			_log.warn("no build version?");
			return goNext();
		}
		String patch = (String) _iProxy.retrieveObject(_namespace, "jrockit.sdk.patch");
		if (patch == null || patch.length() < 1) {
			_log.warn("no patch version?");
			return goNext();
		}

		String tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.install.ie.plugin");
		boolean ie = false;
		if (tmp != null) {
			ie = new Boolean(tmp).booleanValue();
		}

		tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.install.netscape.plugin");
		boolean netscape = false;
		if (tmp != null) {
			netscape = new Boolean(tmp).booleanValue();
		}
		
		tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.install.mozilla.plugin");
		boolean mozilla = false;
		if (tmp != null) {
			mozilla = new Boolean(tmp).booleanValue();
		}
  

		int rst = -1;
		if (jreonly) {
			// Both calls get the version parts plus a combined label: major 1, minor 4, build 2
			// and patch 04 give 1.4.2_04. installSDK also receives inst and true, which the
			// JRE-only call does not.
			rst = PluginUtil.installJRE(pubjre, major, minor, build, patch,
				major + "." + minor + "." + build + "_" + patch, ie, netscape,mozilla);
		} else {
			rst = PluginUtil.installSDK(inst, pubjre, true, major, minor, build, patch, major + "." + minor + "." + build + "_" + patch, ie,
						netscape,mozilla);
		}
		
		// Shortcuts are created whatever the install result is, even just before a locked-files
		// exit.
		createJavawShortcuts();
		         
	
		// 1: reboot required, 2: files are locked
		switch (rst) {
			case 1:
				// The reboot need is only recorded in the namespace, and execution still continues
				// to goNext().
				_iProxy.storeObject(_namespace, "JRockit.plugin.reboot", "true");
				if (_log.isDebugEnabled()) {
					_log.debug(getClass() + "Needs Reboot");
				}
				break;
			case 2:
				String msg = _iProxy.subI18nString(_namespace, "JRockit.plugin.locked.files");
				// The wizard exits with code -1, and returning 0 here skips goNext().
				_iProxy.goExit(msg, -1, false);
				return 0;
			default:
				break;
		}
		return goNext();
	}

	/**
	 * Both shortcuts target javaws\javaws.exe under the substituted $jrockit.public.jre.dir$,
	 * using backslash separators and JavaCup.ico as the icon. One goes in the programs menu and
	 * one on the desktop.
	 */
	private void createJavawShortcuts() {
		boolean rst = CreateShortcut.createShortcut(_iProxy.substitute(_namespace, "$WIN_PROGRAMS_MENU$"), "Java Web Start", _iProxy
					.substitute(_namespace, "$jrockit.public.jre.dir$\\" + "javaws\\javaws.exe"), "Java Web Start", null,
						null, "", _iProxy
					.substitute(_namespace, "$jrockit.public.jre.dir$\\" + "javaws\\JavaCup.ico"), 0);
		rst = CreateShortcut.createShortcut(_iProxy.substitute(_namespace, "$WIN_DESKTOP_FOLDER$"), ".", _iProxy
					.substitute(_namespace, "$jrockit.public.jre.dir$\\" + "javaws\\javaws.exe"), "Java Web Start", null,
						null, "", _iProxy
					.substitute(_namespace, "$jrockit.public.jre.dir$\\" + "javaws\\JavaCup.ico"), 0);

	}
}
