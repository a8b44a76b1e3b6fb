package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A subclass of {@link AbstractSilentTask} that inflates the archives of the JVMs returned by
 * the {@link JVMInstallHelper} into their java homes.
 */
public class TwoJdksSilentTask extends AbstractSilentTask implements TwoJdksSilentTaskProperties {

    private Log _log = LogFactory.getLog(TwoJdksSilentTask.class);
    /**
     * Filled in doBefore, which returns false for a null or empty list, so execute sees at least
     * one JVM.
     */
    private ArrayList _jdkList = null;
    private String _cacheDir = null;

    //-- flag indicating has already installed or not, used in okNext()
    boolean _doneInstall = false;

    private boolean _uninstall = false;
    private String _subcomp = null;
    private String _comp = null;
    private String _cleanupKey = null;

    /** constructor */
    public TwoJdksSilentTask()
    { super();
    }

    /** sets the component name */
    public void setComponent(String comp) {_comp = comp;}
    /** sets the sub-component name */
    public void setSubComponent(String subcomp){_subcomp = subcomp;}
    /** tells if the task is to install or uninstall the two jdks */
    public void setUninstall(String uninstall) {_uninstall = uninstall.equalsIgnoreCase("true");}

    //-- FOR UNINSTALLATION
    /** key to registry at which compiled list of jdks is placed */
    public void setCleanupKey(String key) {_cleanupKey = key;} //-- the key to get to registry with all jdks that were installed


    /** gets the list of jdks */
    @Override
    public boolean doBefore(IControllerProxy c) {
        super.doBefore(c);

        _jdkList = JVMInstallHelper.getJVMs(_iProxy, _namespace);

        // Returning false here means execute never runs without JVMs.
        if (_jdkList == null || _jdkList.size() == 0) {
            _log.debug("JVMInstallHelper returns empty JVM List!");
            return false;
        }

        _cacheDir = FileDefinitionHelper.getCacheDir(_namespace);

        return true;
    }

    /** determines if the user can advance to the next panel */
    @Override
    public boolean okNext(){
        // True only after execute has finished the loop; _okNext is never cleared here.
        if (_doneInstall)
            _okNext = true;
        return _doneInstall;
    }

    public int execute() {
        //-- bring the compiled list of jdks that already exist during this operation
        JvmTarget jdk = null;
        String installedJdks = null;
        // Comma-separated java homes written so far under _cleanupKey; a missing value starts as
        // an empty list.
        if (_cleanupKey!=null){
            installedJdks = _iProxy.getString(_namespace, _cleanupKey);
            if (installedJdks==null) installedJdks="";
            else installedJdks = installedJdks.trim();
        }

        for ( int i = 0; i < _jdkList.size(); i++) {
            jdk = (JvmTarget) _jdkList.get(i);

            //-- if the jdk has already been written during this install, dont do it again!
            if (!jdk.isInstalled()){
                String javaHome = jdk.getJavaHome();
                if (_log.isDebugEnabled()) {
                    _log.debug(getClass().getName() + " Installing JDK arhives to " + javaHome);
                }
                File javaHomeFile = new File(javaHome);
                if (!javaHomeFile.exists()) {
                    javaHomeFile.mkdirs();
                }

                //-- add it to the list of all javaHomes that have been written out during the session
                if (_cleanupKey!=null){
                    // Builds the list, e.g. "" plus "/a" gives "/a", then "/b" gives "/a,/b". It
                    // is stored after each JDK, so it lists every home created even if a later one
                    // fails.
                    if (installedJdks.length()==0) installedJdks = javaHome;
                    else
                        installedJdks+=","+javaHome;

                    _iProxy.storeObject(_namespace, _cleanupKey, installedJdks);
                }

                Iterator it = jdk.getArchives().iterator();
                while (it.hasNext()) {
                    String filename = ((Archive)it.next()).getName();

                    // Looks in _cacheDir first, then in the jdks directory under _cacheDir.
                    File file = new File(_cacheDir, filename);

                    // if the archive is not in the cache dir, look in its jdks directory as well
                    if (!file.exists()) {
                        _log.warn("JDK archive " + file.getPath() + " did not exist, trying jdks directory...");
                        file = new File(_cacheDir, InstallArtifactHelper.getInstallJdksDir() + File.separator + filename);
                    }

                    // A missing archive is logged, and the remaining archives and JDKs are still
                    // processed.
                    try {
                        if (file.exists()) {
                            JNIUtil.ZipFile z =  new JNIUtil.ZipFile(file.getPath());
                            z.inflate(javaHome);
                        }
                        else
                            _log.error("JDK archive " + file.getPath() + " did not exist!");

                    } catch (FileNotFoundException fnfe) {
                        _log.error("JDK archive missing: " + filename, fnfe);
                    }
                }

                //-- update install info for this jvm
                InstallInfoManager.updateFileEntry(_comp, _subcomp, javaHome, _uninstall);
            }
        }

        // Set even when archives were missing, so okNext then returns true.
        _doneInstall = true;
        _iProxy.enableNext(true);
        return goNext();
    }

}
