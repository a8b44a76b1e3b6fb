/*
 * Runs a trust initialization routine from a set of installed jars in its own class loader during
 * a silent install. When a log4j configuration is set, execute first points the
 * log4j.configuration system property at it as a file URL. execute then fetches the init-trust
 * argument table from SevilleInstallerHelper, resolves ten jar paths and hands them to
 * invokeMethod. invokeMethod builds a parentless URLClassLoader and runs the target method on a
 * methodrunner thread, joining it before closing the loader. A failure inside the worker calls
 * goExit, and each return of execute sets _okNext and goes through goNext.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class SevilleInitialTrustSilentTask extends AbstractSilentTask {

	private Log _log = LogFactory.getLog(SevilleInitialTrustSilentTask.class);

	/**
	 * System property key that log4j reads to find its configuration; execute swaps its value and
	 * resetProperties writes the earlier value back.
	 */
	private static final String LOG4JCFG = "log4j.configuration";
	// log4j configuration file
	private String _log4jConfig = null;
	// log4jConfig backup
	private String _log4jCfgBkp = null;

	// Properties object for resetting log4j config
	Properties _p;

	/**
	 * Optional; while this stays null, execute leaves the system properties untouched.
	 */
	public void setLog4jConfig(String log4jConfig) {
		_log4jConfig  = log4jConfig;
	}
	
	/**
	 * Execute the task, invoking InitializeTrust.initializeTrust in a separate
	 * class loader with the init trust arguments as the only parameter
	 * 
	 * @return goNext():
	 */
	public int execute() {

		if (_log4jConfig != null) {
			// make log4j send log messages to our log file
			// resolve log dir
			_log4jConfig = _iProxy.substitute(_namespace, _log4jConfig);
			StringBuffer sb = new StringBuffer(_log4jConfig);
			for (int i = 0; i < sb.length(); i++) {
				if (sb.charAt(i) == '\\') {
					sb.setCharAt(i, '/');
				}
			}
			_log4jConfig = sb.toString();
			if (!_log4jConfig.substring(0, 7).equalsIgnoreCase("file://")) {
				_log4jConfig = "file://" + _log4jConfig;
			}

			// The current system properties become the defaults of _p, so every existing setting
			// stays visible once System.setProperties installs _p.
			_p = new Properties(System.getProperties());

			// system properties are only defaults of _p, so look them up with getProperty
			if (_p.getProperty(LOG4JCFG) != null) {
				_log4jCfgBkp = _p.getProperty(LOG4JCFG);
			}

			_p.setProperty(LOG4JCFG, _log4jConfig);

			System.setProperties(_p);
		}
		// A null table means there is nothing to initialize, so the task logs a warning and moves
		// on without loading any jar.
		Hashtable args = SevilleInstallerHelper.getInitTrustArgs();

		if (args == null) {
			_log.warn(this.getClass() + ".execute() args is null!");
			_okNext = true;
			return goNext();
		}

		// print out map for logging
		Enumeration em = args.keys();
		String key = null;
		while (em.hasMoreElements()) {
			key = (String) em.nextElement();
			_log.debug("args key=[" + key + "]  value=[" + (String) args.get(key) + "]");
		}

		// Build up list of jars being loaded
		String classpath[] = new String[10];
		classpath[0]  = "$USER_INSTALL_DIR$$/$lib$/$framework.jar";
		classpath[1]  = "$USER_INSTALL_DIR$$/$lib$/$asitools.jar";
		classpath[2]  = "$USER_INSTALL_DIR$$/$lib$/$log4j.jar";
		classpath[3]  = "$USER_INSTALL_DIR$$/$lib$/$jsafe.jar";
		classpath[4]  = "$USER_INSTALL_DIR$$/$lib$/$sslplus.jar";
		classpath[5]  = "$USER_INSTALL_DIR$$/$lib$/$certj.jar";
		classpath[6]  = "$USER_INSTALL_DIR$$/$lib$/$EccpressoCore.jar";
		classpath[7]  = "$USER_INSTALL_DIR$$/$lib$/$EccpressoJcae.jar";
		classpath[8]  = "$USER_INSTALL_DIR$$/$lib$/$asn1.jar";
		classpath[9]  = "$USER_INSTALL_DIR$$/$lib$/$jsafeJCE.jar";

		// Each entry is resolved through substitute in this task's namespace before invokeMethod
		// turns it into a URL.
		for (int i = 0; i < classpath.length; i++) {
			classpath[i] = _iProxy.substitute(_namespace, classpath[i]);
		}
		if (_log.isDebugEnabled()) {
			for (int i = 0; i < classpath.length; i++) {
				_log.debug("classpath[" + i + "]" + classpath[i]);
			}
		}

		// getDeclaredMethod finds the target by these exact parameter types, so this must match
		// its signature: a single Hashtable.
		Class[] parmTypes = new Class[] { Hashtable.class };

		Object[] parms = new Object[] { args };

		// Worker failures are reported inside invokeMethod; this catch covers errors raised before
		// the worker runs, such as a MalformedURLException from a bad path. After restoring the
		// properties, the install continues.
		try {
			invokeMethod(classpath, "com.bea.security.ssl.InitializeTrust", "initializeTrust", parms, parmTypes);
		} catch (Exception ex) {
			_log.error("ERROR, invoking method returns following exception " + ex);
			_okNext = true;
			resetProperties();
			return goNext();
		}
		resetProperties();
		_okNext = true;
		return goNext();
	}

	private void resetProperties() {
		// reset log4j
		if (_log4jCfgBkp != null) {
			_p.setProperty(LOG4JCFG, _log4jCfgBkp);
			System.setProperties(_p);
		}
	}

	void invokeMethod(String classpath[], String classstring, String methodname, Object parameters[], Class parametertypes[]) throws Exception {

		URL[] urlClasspath = new URL[classpath.length];
		String path = null;
		for (int i = 0; i < classpath.length; i++) {
			path = classpath[i].replace('\\', '/');
			if (path.charAt(0) != '/') {
				path = "/" + path;
			}
			path = "file://" + path;
			urlClasspath[i] = new URL(path);
		}

		// With a null parent, lookups delegate only to the bootstrap loader, so the jars' classes
		// load apart from the installer's own class path.
		URLClassLoader myClassLoader = new URLClassLoader(urlClasspath, null);
		methodrunner mr = new methodrunner(myClassLoader, classstring, methodname, parameters, parametertypes);
		// The worker's context class loader is the new loader, so code in the jars that looks
		// things up through the context loader sees them; join then blocks until the call ends.
		mr.start();
		try {
			mr.join();
		} catch (InterruptedException ie) {
		}
		// release the jar files once the worker no longer needs the loader
		if (!mr.isAlive()) {
			try {
				myClassLoader.close();
			} catch (IOException ioe) {
				_log.debug("closing class loader failed " + ioe);
			}
		}
		// report an exception raised in the worker thread and exit
		if (mr.ex != null) {
			mr.ex.printStackTrace();
			_log.error("Initralize trust failed with following exception " + mr.ex);
			_iProxy.goExit(_iProxy.subI18nString(_namespace, "seville.error.msg.INIT_TRUST_FAILED"), -1, false);
		}
	}

	/**
	 * Registers file with the shared UNINSTALLER object and does nothing when that object is
	 * absent.
	 */
	private void updateUninstall(String file) {
		UninstallDefinition uninstaller = (UninstallDefinition) _iProxy.retrieveObject(_namespace, "UNINSTALLER");
		if (uninstaller != null) {
			uninstaller.update(file);
		}
	}

	/**
	 * Worker thread that loads a class by name through the given loader and calls a declared
	 * method on a new instance. It keeps any Throwable in ex for the caller to read after join.
	 */
	private class methodrunner extends Thread {
		ClassLoader _cl;
		String _classstring;
		String _methodname;
		Object[] _parameters;
		Class[] _parametertypes;
		Throwable ex = null;

		methodrunner(ClassLoader cl, String classstring, String methodname, Object[] parameters, Class[] parametertypes) {
			this.setContextClassLoader(cl);
			this._cl = cl;
			this._classstring = classstring;
			this._methodname = methodname;
			this._parameters = parameters;
			this._parametertypes = parametertypes;
		}

		public void run() {
			try {
				Class myClass = _cl.loadClass(_classstring);
				Method myMethod = myClass.getDeclaredMethod(_methodname, _parametertypes);
				// newInstance needs an accessible no-argument constructor; an exception thrown by
				// the target arrives wrapped in InvocationTargetException and is stored in ex.
				myMethod.invoke(myClass.newInstance(), _parameters);
			} catch (Throwable e) {
				// keep the exception so the calling thread can report it
				ex = e;
			}
		}
	}
}
