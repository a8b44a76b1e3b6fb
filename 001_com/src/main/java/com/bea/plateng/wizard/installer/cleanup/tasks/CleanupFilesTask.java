/*
 * Removes the files and directories that install tracking records as updated, then prunes
 * directories left empty up the tree, stopping at the install home. doBefore gathers the entry
 * lists and the home path into fields that execute and the two delete helpers share, so it must
 * run first.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.instinfo.UninstallDirEntryI;
import com.bea.plateng.wizard.installer.instinfo.UninstallFileEntryI;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class CleanupFilesTask
        extends AbstractCleanupTask {
    public CleanupFilesTask() {
        _dirs = null;
        _files = null;
        _installDir = "";
    }

    public boolean doBefore() {
        super.doBefore();
        // A missing target throws; otherwise the task is skipped only when both lists are null or
        // empty.
        _target = (HomeTarget) _objstr.retrieveObject("BEAHOME_TARGET");
        _files = InstallInfoManager.getUpdatedFileEntries();
        _dirs = InstallInfoManager.getUpdatedDirEntries();
        if (_target == null)
            throw new IllegalStateException("Installation Target is not set");
        if ((_files == null || _files.size() == 0)
                && (_dirs == null || _dirs.size() == 0)) {
            s_logger.warn("No files to cleanup??");
            return false;
        }
        // With no registry home, _installDir stays empty, so the upward pruning in deleteDir has
        // no home directory to stop at.
        if (_target.getRegistryHandler() != null
                && _target.getRegistryHandler().getHome() != null)
            _installDir = _target.getRegistryHandler().getHome().getAbsolutePath();
        return true;
    }

    public void execute() {
        if (_files != null)
            for (Iterator it = _files.iterator(); it.hasNext(); deleteFile(((UninstallFileEntryI) it
                    .next()).getPath()))
                ;
        if (_dirs != null)
            for (Iterator it = _dirs.iterator(); it.hasNext(); deleteDir(((UninstallDirEntryI) it
                    .next()).getPath()))
                ;
    }

    /**
     * Deleting a file starts pruning: if its directory is then empty, that directory goes to
     * deleteDir.
     */
    public void deleteFile(String filename) {
        File file = new File(filename);
        if (!file.exists())
            return;
        File parent = file.getParentFile();
        file.delete();
        if (parent.isDirectory()) {
            String tmp[] = parent.list();
            if (tmp != null && tmp.length < 1)
                deleteDir(parent.getPath());
        }
    }

    /**
     * Walks upward deleting each directory that becomes empty. Example with home C:\bea and file
     * C:\bea\a\b\x.txt: deleteFile removes x.txt; b is empty, so deleteDir removes b; a is then
     * empty and goes too; deleteDir(C:\bea) matches the home, attempts its delete and returns.
     */
    public void deleteDir(String dadir) {
        File dir = new File(dadir);
        if (!dir.exists())
            return;
        // The home is matched by a case-insensitive string compare against the absolute path taken
        // in doBefore. It is removed only if empty, and the walk never climbs past it.
        if (dadir.equalsIgnoreCase(_installDir)) {
            dir.delete();
            return;
        }
        File parent = dir.getParentFile();
        dir.delete();
        // Climbing continues only when the delete actually succeeded, so a non-empty directory
        // ends the walk.
        if (!dir.exists()) {
            String tmp[] = parent.list();
            if (tmp != null && tmp.length < 1)
                deleteDir(parent.getPath());
        }
    }

    private List _dirs;
    private List _files;
    private String _installDir;
    private HomeTarget _target;
}
