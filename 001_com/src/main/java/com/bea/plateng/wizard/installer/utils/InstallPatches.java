/*
 * Installs an ordered list of patches on a background thread while a caller polls for progress.
 * The constructor sorts the given list by patch order and locates the home list file. go() starts
 * an InstallPatch worker, which moves that file aside, copies patch metadata and each patch's
 * files, then installs each patch through a PatchManager and records successes in the install
 * info. Pause and stop requests reach the worker through fields shared with the caller's thread,
 * and the worker checks them only between patches. A run that aborts sets an error message and the
 * failed flag, while patches the manager rejects are collected for getFailures().
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.paf.attach.PatchManager;
import com.bea.cie.paf.attach.PatchManagerFactory;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.utils.patch.PatchDefinitionHelper;
import com.bea.plateng.wizard.installer.utils.patch.PatchInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class InstallPatches
{
    public static final String PATCH_SYSTEM_DIR_PROP = "patch.system.dir";
    public static final String MODULES_DIR = "modules";

    /**
     * Total number of patches, set from the list size; done() compares progress against it.
     */
    private int _lengthOfTask = 0;
    /**
     * Counts patches that have passed through the install loop, whether or not the manager
     * accepted them; the worker's stop() jumps it to _lengthOfTask so done() also turns true after
     * an abort or failure.
     */
    private int _current = 0;
    private List _installList;
    private String _currentPatch;
    private String _beaHome;
    /**
     * pause()/resume() and stop() write these on the caller's side, and the worker polls them only
     * between patches, so a request takes effect once the current patch finishes.
     */
    private boolean _paused = false;
    private boolean _stopped = false;
    private boolean _failed = false;
    private InstallPatch _installPatch;
    Thread _thread;
    private String _errmsg = null;
    /**
     * Namespace handed to PatchDefinitionHelper when copying metadata and patch files; the
     * constructor overwrites this default.
     */
    private String _namespace = "bids";
    /**
     * True only when the worker managed to rename the home list file to its backup; the worker's
     * stop() restores the backup only in that case.
     */
    private boolean _renamedHomeList;
    private File _homeListFile;
    private File _homeListFileBak;
    /**
     * Ids of patches the PatchManager reported as not installed; these do not end the run.
     */
    private List _failedPatches = new ArrayList();

    public InstallPatches(String beaHome, List patchList, String namespace)
    {
        // The list passed in is stored and then sorted in place, so the caller's own list is
        // reordered too.
        _installList = patchList;
        _beaHome = beaHome;
        // sort install list.
        Comparator compareOrder = new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                PatchInfo p1 = (PatchInfo)o1;
                PatchInfo p2 = (PatchInfo)o2;
                // Sorts ascending by getOrder(): patches with orders 3, 1, 2 install as 1, 2, 3.
                return p1.getOrder() - p2.getOrder();
            }
        };
        Collections.sort(_installList, compareOrder);
        setLengthOfTask(_installList.size());
        _namespace = namespace;
        // The home list file sits under the home parent reported by HomeListHelper, and its .bak
        // name next to it holds the original while patches install.
        String root = HomeListHelper.getHelper().getHomeParent();
        _homeListFile = new File(root + File.separator + "/bea/beahomelist");
        _homeListFileBak = new File(_homeListFile.getPath() + ".bak");
    }

    /**
     * Joins the ids of rejected patches in the order they failed, e.g. p1 and p2 give "p1, p2";
     * returns null rather than an empty string when none failed.
     */
    public String getFailures()
    {
        if(_failedPatches.isEmpty())
            return null;
            
        Iterator it = _failedPatches.iterator();
        StringBuffer sb = new StringBuffer((String)it.next());
        while (it.hasNext())
        {
            sb.append(", ");
            sb.append((String)it.next());
        }
        return sb.toString();
    }
    
    /**
     * Creates a fresh worker and thread on each call; resume() synchronizes on the worker, so go()
     * has to run before it.
     */
    public void go()
    {
        _installPatch = new InstallPatch();
        _thread = new Thread(_installPatch);
        _thread.start();
    }

    /**
     * Waits for the worker thread to end; returns at once if go() was never called.
     */
    public void join() throws InterruptedException
    {
        if(_thread != null)
            _thread.join();
    }

    public long getLengthOfTask()
    {
        return _lengthOfTask;
    }

    public void setLengthOfTask(int length)
    {
        _lengthOfTask = length;
    }

    public long getCurrent()
    {
        return _current;
    }

    public String getCurrentPatch()
    {
        return _currentPatch;
    }

    /**
     * Only sets the flag; the worker notices it at its next check between patches, restores the
     * home list and returns.
     */
    public void stop()
    {
        _stopped = true;
    }

    /**
     * True once all patches were processed or the worker's stop() forced progress to the total;
     * with an empty list this is already true before go().
     */
    public boolean done()
    {
        return _current >= _lengthOfTask;
    }

    public boolean failed()
    {
        return _failed;
    }

    public String getErrorMessage()
    {
        return _errmsg;
    }
    /**
     * The worker blocks at its next check between patches, waiting on the InstallPatch monitor
     * until resume().
     */
    public void pause()
    {
        _paused = true;
    }

    /**
     * Clears the flag before notifying, so the worker's wait loop sees false and continues;
     * notify() has to be called while holding the worker's monitor.
     */
    public void resume()
    {
        _paused = false;
        synchronized (_installPatch)
        {
            _installPatch.notify();
        }
    }

    // Manage install threads and report progress to controller
    class InstallPatch implements Runnable
    {
        private final Log _log = LogFactory.getLog(InstallPatch.class);
        /**
         * Runs two passes over the sorted list: first every patch's files are copied, then each
         * patch is installed, so a copy failure aborts before any patch is installed. Every return
         * path calls the worker's stop() to finish progress and put the home list file back.
         */
        public void run()
        {
            // Move the beahomelist aside while the patches are installed;
            // stop() restores it afterwards.
            _renamedHomeList = _homeListFile.renameTo(_homeListFileBak);
            if (_renamedHomeList)
            {
                _log.debug("Renamed homelist file at "+_homeListFile+" to "+_homeListFileBak);
            } else {
                _log.warn("Failed to renamed homelist file at "+_homeListFile+" to "+_homeListFileBak);
            }
            
            if(!_installList.isEmpty())
            {
                
                try
                {
                    // copy the patch templates to the filesystem
                    PatchDefinitionHelper.copyPatchMetaData(_beaHome, _namespace);
                    // Progress is not advanced in this pass, so _current stays at 0 while files
                    // are copied.
                    for (Iterator i = _installList.iterator(); i.hasNext();)
                    {
                        // These calls resolve to the worker's own pause() and stop(), not the
                        // outer class's methods of the same names.
                        if (_paused)
                            pause();
                        if (_stopped)
                        {
                            stop();
                            return;
                        }
                        PatchInfo patch = (PatchInfo)i.next();
                        PatchDefinitionHelper.copyPatches(_beaHome, _namespace, patch.getId());
                    }
                }
                catch (Exception e)
                {
                    // Any copy failure ends the whole run with the failed flag set.
                    _errmsg = "Failed to copy files - "+e.getMessage();
                    _log.error(_errmsg, e);
                    _failed = true;
                    stop();
                    return;
                }                
                
                
                // set the property for the patch manager
                try {
                    System.setProperty(PATCH_SYSTEM_DIR_PROP, new File(_beaHome, "utils/bsu").getAbsolutePath());
                    PatchManager mgr;
                    try {
                        // The factory is looked up from the home's modules directory only after
                        // the system property above has been set.
                        PatchManagerFactory pmf = PatchManagerFactory.getFactory(new File(_beaHome, MODULES_DIR));
                        mgr = pmf.getPatchManager();
                    } catch (Exception e) {
                        _log.error("Failed to get Patch Manager instance", e);
                        _errmsg = e.getMessage();
                        _failed = true;
                        stop();
                        return;
                    }
                    
                    // Set on the first IllegalStateException and never reset, so only one retry is
                    // allowed across the whole run; a second such exception, from any patch, is
                    // rethrown to the outer catch and ends the run.
                    boolean illegalState = false;
                    for (Iterator i = _installList.iterator(); i.hasNext();)
                    {
                        if (_paused)
                            pause();
            
                        if (_stopped)
                        {
                            stop();
                            return;
                        }
                        PatchInfo p = (PatchInfo)i.next();
                        _currentPatch = p.getId();
                        _log.debug("Installing patch "+_currentPatch);
                        try {
                            install(mgr, p);
                        } catch (IllegalStateException ise) {
                            if (illegalState) {
                                // we only retry once
                                throw ise;
                            }
                        _log.debug("Patch installation failed non-fatal exception, attempting to apply patch "+_currentPatch+" again before failing...", ise);
                            illegalState = true;
                            // If the retry itself throws, that exception also goes to the outer
                            // catch.
                            install(mgr, p);
                        }
                        // Counts the patch even when the manager rejected it, so a run with
                        // rejected patches still reaches the total.
                        _current++;
                    }
                }
                catch (Exception e)
                {
                    // An exception here ends the loop with the failed flag set, and the stop()
                    // call below still restores the home list.
                    _errmsg = e.getMessage();
                    _log.error("Error installing "+_currentPatch+"; terminating patch installation", e);
                    _failed = true;
                }
            } else {
                // An empty list is not marked as failed; only a log entry is written.
                _log.error("No patches to install!");
            }
            stop();
        }

        /**
         * When the manager returns true, a patch entry is added to the install info with the order
         * as a string and the requiring components in a new HashSet. When it returns false, the
         * manager's last error is logged and the id is recorded for getFailures() without
         * throwing.
         */
        private void install(PatchManager mgr, PatchInfo info) 
        {
            if (mgr.install(info.getInstallDir(), new String[]{info.getId()}))
            {
                // record the patch in the install info
                InstallInfoManager.addPatchEntry(info.getProduct(),
                    info.getComponent(), info.getId(), String.valueOf(info.getOrder()),
                    info.getInstallDir(), new HashSet(info.getRequiringComponents()));
            }
            else
            {
                _log.error(mgr.getLastError());
                _failedPatches.add(info.getId());
            }
        }
        
        /**
         * Waits in a loop so a spurious wake-up does not resume while the flag is still set; an
         * interrupt returns early even if still paused.
         */
        private void pause()
        {
            synchronized (this)
            {
                try
                {
                    while (_paused)
                        this.wait();
                }
                catch (InterruptedException ix)
                {
                    // okay to ignore. Just return
                }
            }
        }

        /**
         * Called from run on each return path, so it may run after a partial install. It forces
         * progress to complete and, if the original file was moved aside, removes any new home
         * list file and renames the backup back.
         */
        private void stop()
        {
            if (_current < _lengthOfTask)
            {
                _current = _lengthOfTask; // finish task
                _log.debug("Patch installation aborted via stop().");
            }
            
            // roll back homelist.bak to homelist
            if (_renamedHomeList) {
                // Get rid of bea homelist file from patches
                if (_homeListFile.exists() && !_homeListFile.delete()) {
                    _log.debug("Failed to cleanup homelist file created by patch client "+_homeListFile);
                }
                // Restore the original file only if no homelist file is left.
                if (!_homeListFile.exists()) {
                    if (_homeListFileBak.renameTo(_homeListFile)) {
                        _log.debug("Renamed beahomelist backup "+_homeListFileBak+" to "+_homeListFile);
                    } else {
                        _log.error("Failed to restore beahomelist backup "+_homeListFileBak+" to "+_homeListFile);
                    }
                } else {
                    // The backup is left in place when the new file could not be deleted.
                    _log.error("Failed to restore file "+_homeListFileBak + " because " + _homeListFile + " existed.");
                }
            }
        }
    }

}
