/*
 * Unpacks the JDK archives listed under a configured store key from the cache directory into
 * $JAVA_HOME$, then records that location in the install info. The setters configure it, and
 * doBefore returns false if the key, the list or JAVA_HOME is missing. execute inflates each
 * archive. okNext stays false until execute has finished.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

public class InstallJdkSilentTask extends AbstractSilentTask implements InstallJdkSilentTaskProperties {

    private Log _log = LogFactory.getLog(InstallJdkSilentTask.class);
    private String _key = null;
    private ArrayList _jdkList = null;
    private String _javaHome = null;
    private String _cacheDir = null;
    /**
     * Package-private; gates okNext and is set only at the end of execute.
     */
    boolean _doneInstall = false;
    private boolean _uninstall = false;
    private String _subcomp = null;
    private String _comp = null;


    public void setComponent(String comp) {
	_comp = comp;
    }

    public void setSubComponent(String subcomp) {
	_subcomp = subcomp;
    }

    public void setUninstall(String uninstall) {
	// Any value other than "true", ignoring case, means false; a null argument throws
	// NullPointerException.
	_uninstall = uninstall.equalsIgnoreCase("true");
    }

    public void setKey(String key) {
	_key = key;
    }

    public boolean doBefore(IControllerProxy iProxy) {
        super.doBefore(iProxy);

        if (_key == null || _key.equals("")) {
	    _log.debug("Key not set!");
	    return false;
        }

	// Expected to hold archive file names relative to the cache directory.
	_jdkList = (ArrayList)_iProxy.retrieveObject(_namespace, _key);
	if (_jdkList == null || _jdkList.isEmpty()) {
	    _log.debug("Archives List not set or emtpy!");
	    return false;
	}

	// An empty substitution result is treated the same as an unset JAVA_HOME.
	_javaHome = _iProxy.substitute(_namespace, "$JAVA_HOME$");
	if (_javaHome == null || _javaHome.equals("")) {
	    _log.debug("JAVA_HOME not set in object store!");
	    return false;
	}

	_cacheDir = FileDefinitionHelper.getCacheDir(_namespace);
	if (_log.isDebugEnabled())
	    _log.debug(getClass().getName() + " Installing JDK arhives to " + _javaHome);

	return true;
    }

    public boolean okNext() {
	// The first call after install also sets _okNext, so later checks of the flag see true.
	if(_doneInstall) {
	    _okNext = true;
	}

	return _doneInstall;
    }

    public int execute() {
	File javaHomeFile = new File(_javaHome);
	// The return value of mkdirs is not checked; a failure surfaces later when the archives are
	// inflated.
	if (!javaHomeFile.exists())
	    javaHomeFile.mkdirs();


	Iterator it = _jdkList.iterator();
	while (it.hasNext()) {
	    String filename = (String)it.next();
	    File file = new File(_cacheDir, filename);

	    //Now lets check the JDK sub-directory
	    if (!file.exists()) {
		_log.warn("JDK archive " + file.getPath() + " did not exist, trying jdks directory...");
		// Fallback location is the cache directory plus the jdks directory plus the file name.
		file = new File(_cacheDir, InstallArtifactHelper.getInstallJdksDir() + File.separator + filename);
	    }

	    // Missing archives are logged and skipped, and the loop continues with the next one.
	    if (file.exists()) {
		try {
		    (new JNIUtil.ZipFile(file.getPath())).inflate(_javaHome);
		} catch (FileNotFoundException fnfe) {
		    _log.error("JDK archive missing: " + filename, fnfe);
		}
	    } else {
		_log.error("JDK archive " + file.getPath() + " did not exist!");
	    }
	}

	// Record the JDK location in the install info
	InstallInfoManager.updateFileEntry(_comp, _subcomp, _javaHome, _uninstall);

	_doneInstall = true;
	_iProxy.enableNext(true);

	return goNext();
    }
}
