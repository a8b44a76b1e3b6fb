package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * This task provides a graphical progress monitor, and displays the time elapsed for an unzip operation, and then displays
 * percentage completed.
 *
 */
public class ProgressTwoJdksTask extends AbstractGUITask implements ProgressTwoJdksTaskProperties {

    private Log _log = LogFactory.getLog(ProgressTwoJdksTask.class);

    private String _javaHome = null;
    private String _cacheDir = null;

    /**
     * Progress panel for progress display.
     */
    private ProgressPanel _progPanel;

    /**
     * Length of the task.
     */
    private long _taskLength;

    /**
     * Current size of bytes written.
     */
    private long _current;

    /**
     * Total size of files for which unzip is complete. This is a running total so after a file gets unzipped and added to
     * this total it is lumped into the current.
     */
    private long _totalSize;

    // If true, we're deleting
    private boolean _uninstall = false;

    // recorded component and sub component
    private String _subcomp = null;
    private String _comp = null;

    // suspension support
    private volatile boolean _suspension = false;

    /**
     * Store key for the comma-separated JDK homes unpacked so far. The list is used for cleanup if
     * the install stops.
     */
    private String _cleanupKey = null;

    public JPanel setupUI(JPanel panel) {

        if (panel != null && panel instanceof ProgressPanel)
            _progPanel = (ProgressPanel) panel;
        else {
            _log.fatal("ProgressPanel not on display!");
            goExit("Problem with installer panel.", -1, false);
        }

        _progPanel.nextTask();

        return _progPanel;
    }

    public void setComponent(String comp) {
        _comp = comp;
    }

    public void setSubComponent(String subcomp) {
        _subcomp = subcomp;
    }

    /**
     * Only "true" in any case turns on uninstall mode.
     */
    public void setUninstall(String uninstall) {
        _uninstall = uninstall.equalsIgnoreCase("true");
    }

    public void setCleanupKey(String key) {
        _cleanupKey = key;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        return true;
    }
    
    /**
     * Finish this task and move on to the next one.
     */
    private int skip() {
        // taskDone and Next are enabled only when this is the last task on the panel.
        if(_progPanel.isLast()) {
            _progPanel.taskDone();
            _proxy.enableNext(true);
        }
        
        _okNext = true;
        return goNext();
    }

    /**
     * This unzips the JDK files.
     */
    public int execute() {
        
        JvmTarget jdk = null; // Javahome of target location
        Iterator it = null; // Iterator over zipped jdk
        String installedJdks = null; // Names of JDKs that are already installed (for cleanup)
        
        // Get string of installed JDKs if there is a cleanup key. This is a list
        // of JDKs that will be cleaned up when the product install is stopped
        // for some reason.
        if (_cleanupKey != null) {
            // Starts from any list already stored under the key so earlier homes are kept.
            installedJdks = _proxy.getString(_namespace, _cleanupKey);
            if (installedJdks == null) {
                installedJdks = "";
            } else {
                installedJdks = installedJdks.trim();
            }
        }
        
        ArrayList jlist = JVMInstallHelper.getJVMs(_proxy, _namespace);
        // A missing or empty JVM list ends the task straight away.
        if (jlist == null || jlist.size() == 0) {
            _log.debug("JVMInstallHelper returns empty JVM List!");
            return skip();
        }
        
        // Locate all the potential JDK archives and compute the length of task
        _cacheDir = FileDefinitionHelper.getCacheDir(_namespace);
        // First pass: sum the inflated sizes of every archive of each JDK not yet installed, to
        // size the bar. The second loop does the unpacking.
        _taskLength = 0;
        Map zipFileMap = new HashMap();
        for (int i = 0; i < jlist.size(); i++) {
            
            // Do not process jdk zip files that are already installed.
            jdk = (JvmTarget) jlist.get(i);
            if (jdk.isInstalled()) {
                continue;
            }
            
            // Iterate all the archives of the jdk, map the jdk to its list of zip files
            // and sum up the total size of all the zip files.

            it = jdk.getArchives().iterator();
            while (it.hasNext()) {

                Archive dbArchive = (Archive) it.next();
                String filename = dbArchive.getName();
                File file = new File(_cacheDir, filename);

                // If the archive is not in the cache directory, look into the jdks directory.
                if (!file.exists()) {
                    _log.warn("JDK archive " + file.getPath()
                            + " did not exist, trying jdks directory...");
                    // Fallback location is <cacheDir>/<jdks dir>/<name>.
                    file = new File(
                            _cacheDir,
                            InstallArtifactHelper.getInstallJdksDir()
                                    + File.separator + filename);
                }

                if (file.exists()) {
                    try {
                        // onInflate fires as data is inflated. _currInflateSize covers only this
                        // archive, so adding _totalSize gives the running total across archives.
                        // E.g. 40 MB from earlier archives plus 5 MB now shows 45 MB.
                        JNIUtil.ZipFile z = new JNIUtil.ZipFile(file.getPath()) {
                            protected void onInflate(long segSize) {
                                super.onInflate(segSize);
                                _current = _totalSize + _currInflateSize;
                                _progPanel.updateLength((int) _current);
                            }
                        };

                        // Get the total size of contents that need to be expanded.
                        _taskLength += z.getInflateSize();

                        // Build a list of zip files that need to be instantiated.
                        List zips = (List) zipFileMap.get(jdk);
                        if (zips == null) {
                            zips = new ArrayList();
                            zipFileMap.put(jdk, zips);
                        }
                        zips.add(z);

                    } catch (FileNotFoundException fnfe) {
                        // A missing archive is logged and skipped. The remaining archives still
                        // install.
                        _log.error("JDK archive missing: " + filename, fnfe);
                    }
                } else {
                    _log.error("JDK archive missing: " + filename);
                }
            }
        }
        _log.debug("The VirtualLength=" + _taskLength);

        /**
         * Make sure that the zip file is not zero, otherwise the progress panel will
         * divide anything by zero.
         */
        if (_taskLength > 0) {
            _progPanel.setVirtualLength((int)_taskLength);
        } else {
            // With nothing to unpack the bar is shown full, 100 of 100.
            _progPanel.setVirtualLength(100);
            _progPanel.updateLength(100);
        }

        // Loop over the jdks to be unzipped.
        for (int i = 0; i < jlist.size(); i++) {

            jdk = (JvmTarget) jlist.get(i);

            // Do not process jdk zip files that are already installed.
            if (jdk.isInstalled()) {
                continue;
            }

            // Get the location to where the jdks are to be unzipped.
            _javaHome = jdk.getJavaHome();

            if (_log.isDebugEnabled()) {
                _log.debug(getClass().getName()
                        + " Installing JDK arhives to " + _javaHome);
            }

            _progPanel
                    .setLabelText(_proxy
                            .getI18nString(
                                    _namespace,
                                    "ProgressInstallJdkTask.label.progress.text.install")
                            + jdk.getJavaHome());

            // If the javahome location does not exist, create it.
            File javaHomeFile = new File(_javaHome);
            if (!javaHomeFile.exists()) {
                javaHomeFile.mkdirs();
            }

            // If there is a cleanup key, then store that JDK location in it.
            if (_cleanupKey != null) {
                // The home is recorded before unpacking, so a partly unpacked JDK is also listed
                // for cleanup. E.g. "" becomes "/a", then "/a,/b".
                if (installedJdks.length() == 0) {
                    installedJdks = _javaHome;
                } else {
                    installedJdks += "," + _javaHome;
                }
                _proxy.storeObject(_namespace, _cleanupKey, installedJdks);
            }

            // See if we're suspended! If so, then hold here until a resume.
            holdForSuspension();

            List zips = (List) zipFileMap.get(jdk);
            if (zips != null) {
                for (it = zips.iterator(); it.hasNext();) {

                    JNIUtil.ZipFile z = (JNIUtil.ZipFile) it.next();

                    z.inflate(_javaHome);

                    // Need to recal the total size to make sure we are looking
                    // it it the next time around the loop.
                    _totalSize = _current;

                    // See if we're suspended! If so, then hold here until a resume.
                    holdForSuspension();
                }
            }

            // Add JDK distro files to uninstaller and clean list
            InstallInfoManager.updateFileEntry(_comp, _subcomp,
                    _javaHome, _uninstall);
        }

        return skip();
    }

    /*
     * SUSPEND/RESUME PROVISION
     */
    public void suspend() {
        // Only sets a flag. The unpacking loop polls it through holdForSuspension.
        _suspension = true;
    }
    public void resume() {
        _suspension = false;
    }
    /**
     * Blocks the unpacking thread, checking every 700 ms. Interrupts are ignored, so only resume
     * ends the wait.
     */
    private void holdForSuspension() {
        // See if we're suspended! If so, then hold here until a resume.
        while(_suspension) {
            try{
                Thread.sleep(700);
            } catch(InterruptedException ie) {
                // not a problem.
            }
        }
    }
}
