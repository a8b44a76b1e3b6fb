/*
 * Deletes recorded shortcut files, then removes directories left empty above each one, stopping at
 * the program group folder. execute sets _programGroup for each entry before calling
 * deleteShortcut, and deleteDir reads that field to know where to stop, so the two must run in
 * that order.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.instinfo.UninstallShortcutEntryI;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class CleanupShortcutsTask
        extends AbstractCleanupTask {
    public CleanupShortcutsTask() {
        _shortcuts = null;
        _programGroup = null;
    }

    public boolean doBefore() {
        super.doBefore();
        _shortcuts = InstallInfoManager.getUpdatedShortcutEntries();
        if (_shortcuts == null || _shortcuts.size() == 0) {
            s_logger.warn("No shortcuts to cleanup??");
            return false;
        } else {
            return true;
        }
    }

    public void execute() {
        for (Iterator i = _shortcuts.iterator(); i.hasNext();) {
            UninstallShortcutEntryI entry = (UninstallShortcutEntryI) i.next();
            _programGroup = findGroup(entry.getLocation());
            // The stored location has no extension, so .lnk is appended to form the file name.
            deleteShortcut((new StringBuilder(String.valueOf(entry.getLocation())))
                    .append(".lnk").toString());
        }

    }

    /**
     * Returns the path segment directly under a segment named Programs, searching
     * backslash-separated segments from the end. Example: ...\Programs\Grp\Tools\App gives parents
     * Tools, then Grp, then Programs, so the result is Grp. A path with no Programs segment, or
     * with fewer than two backslashes, gives an empty string.
     */
    private String findGroup(String shortcut) {
        int index = -1;
        if ((index = shortcut.lastIndexOf("\\")) == -1)
            return "";
        String name = shortcut.substring(index + 1, shortcut.length());
        String therest = shortcut.substring(0, index);
        if ((index = therest.lastIndexOf("\\")) == -1)
            return "";
        String parent = therest.substring(index + 1, therest.length());
        if (parent.equals("Programs"))
            return name;
        else
            return findGroup(therest);
    }

    public void deleteShortcut(String shortcut) {
        File file = new File(shortcut);
        if (file.exists())
            file.delete();
        deleteDir(file.getParentFile());
    }

    /**
     * Removes dir only if it is empty, then climbs to its parent; once the group folder itself has
     * been deleted, it stops. With an empty group name, the climb ends only at a directory that
     * still has entries or cannot be listed.
     */
    public void deleteDir(File dir) {
        String files[] = dir.list();
        if (files != null && files.length < 1) {
            dir.delete();
            if (dir.getName().equals(_programGroup))
                return;
            deleteDir(dir.getParentFile());
        }
    }

    private List _shortcuts;
    private String _programGroup;
}
