package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Unpacks the JDK archive named by the key into $JAVA_HOME$ and registers that directory with the
 * uninstaller.
 */
public class SevilleInstallJdkSilentTask extends AbstractSilentTask {
	/**
	 * Used for logging
	 */
	private Log _log = LogFactory.getLog(SevilleInstallJdkSilentTask.class);

	/**
	 * Name of the jdk archive stored in object store
	 */
	private String _key = null;

	/**
	 * Reference to jdk array list
	 */
	private ArrayList _jdkList = null;

	/**
	 * Fully qualified path used as java.home
	 */
	private String _javaHome = null;

	/**
	 * key name used to reference the download cache directory
	 */
	private final String _cacheDirKey = "common.download.cache.directory";

	/**
	 * fully qualified path to cache dir
	 */
	private String _cacheDir = null;

	/**
	 * Used to compute task progress
	 */
	private long _tasklength = 0;

	/**
	 * Used to store current progress
	 */
	private long _current = 0;

	/**
	 * Total byte size of jdk(s) being installed
	 */
	private long _totalSize;

	/**
	 * Previously reported completion percentage
	 */
	private float _previousPercent = 0;

	/**
	 * Current completion percentage
	 */
	private float _currentpercent = 0;

	/**
	 * Set once the install has finished; allows navigation to the next step
	 */
	boolean _doneInstall = false;

	/**
	 * uninstall JDK
	 */
	private boolean _uninstall = false;

	/**
	 * Server subcomponent
	 */
	private String _subcomp = null;

	/**
	 * Server Component
	 */
	private String _comp = null;

	public void setComponent(String comp) {
		_comp = comp;
	}

	public void setSubComponent(String subcomp) {
		_subcomp = subcomp;
	}

	public void setUninstall(String uninstall) {
		// Any value other than "true", in any letter case, leaves uninstall off.
		_uninstall = uninstall.equalsIgnoreCase("true");
	}

	/**
	 * @param key
	 *            Name of the jdk archive in the object store
	 */
	public void setKey(String key) {
		_key = key;
	}

	/**
	 * Prepares the task by resolving the jdk archive, the java.home install path
	 * and the directory holding the archive.
	 * 
	 * @return true if the task is set to run, false if this task should not be run
	 */
	public boolean doBefore(IControllerProxy proxy) {

		super.doBefore(proxy);
		if (_key == null || _key.equals("")) {
			_log.debug("Key not set!");
			return false;
		}
		String kit = (String) _iProxy.retrieveObject(_namespace, _key);
		// The list holds at most one archive, the one stored under _key; a missing entry makes
		// doBefore return false.
		_jdkList = new ArrayList();
		if (kit != null) {
			_jdkList.add(kit);
		}
		if (_jdkList == null || _jdkList.isEmpty()) {
			_log.debug("Archives List not set or emtpy!");
			return false;
		}
		// fully qualified path of java.home used as jdk install path
		_javaHome = _iProxy.substitute(_namespace, "$JAVA_HOME$");
		if (_javaHome == null || _javaHome.equals("")) {
			_log.debug("JAVA_HOME not set in object store!");
			return false;
		}
		// When downloading, the archive is looked up in the download cache, falling back to
		// user.dir when no cache directory is stored.
		String download = _iProxy.getString(_namespace, "installer.download");
		if (download.equalsIgnoreCase("true")) {
			_cacheDir = (String) _iProxy.retrieveObject(_namespace, _cacheDirKey);
			if (_cacheDir == null || _cacheDir.equals("")) {
				_log.debug("Archive cache directory not set in object store, Using user.dir!");
				_cacheDir = (String) _iProxy.retrieveObject(_namespace, "user.dir");
			}
		} else {
			// set cachedir to user.dir
			_cacheDir = (String) _iProxy.retrieveObject(_namespace, "user.dir");
		}
		if (_log.isDebugEnabled()) {
			_log.debug(this.getClass().getName() + " Installing JDK arhives to " + _javaHome);
		}
		return true;
	}

	/**
	 * do not allow early navigation
	 */
	public boolean okNext() {

		// Stays false until execute has unpacked the archives, so navigation waits for the
		// install.
		if (_doneInstall) {
			_okNext = true;
		}
		return _doneInstall;
	}

	/**
	 * Process all jdk archives, one at a time
	 *
	 * @return goNext():
	 */
	public int execute() {
		String install =  (String) _iProxy.retrieveObject(_namespace, "seville.install.jre");
		// Skipped unless the object store holds "true" for this flag; nothing is unpacked and the
		// uninstaller is not updated.
		if (install == null || !install.equalsIgnoreCase("true")) {
			return goNext();
		}

		File javaHomeFile = new File(_javaHome);
		if (!javaHomeFile.exists()) javaHomeFile.mkdirs();

		Iterator it = _jdkList.iterator();
		String filename = null;
		File file = null;
		while (it.hasNext()) {
			filename = (String) it.next();
			// A missing or unreadable archive is only logged; the loop goes on, and the
			// uninstaller and navigation are still updated afterwards.
			file = new File(_cacheDir, filename);

			// verify source exists
			if (file.exists()) {
				// install
				try {
					JNIUtil.ZipFile z = new JNIUtil.ZipFile(file.getPath());
					z.inflate(_javaHome);
				} catch (FileNotFoundException fnfe) {
					_log.error("JDK archive missing: " + filename, fnfe);
				}
			} else {
				// archive did not exist
				_log.error("JDK archive " + file.getPath() + " did not exist!");
			}
		}

		// update uninstaller
		UninstallDefinition ud = (UninstallDefinition) _iProxy.retrieveObject(_namespace, "UNINSTALLER");
		if (ud != null) {
			ud.update(_javaHome, _comp, _subcomp, _uninstall);
		} else {
			_log.debug("UninstallDefintion was null.");
		}
		_doneInstall = true;
		_iProxy.enableNext(true);
		return goNext();
	}
}
