/*
 * Deletes each Windows registry value recorded by install tracking, continuing past entries whose
 * deletion fails. doBefore loads the list into _entries and skips the task when the list is null
 * or empty, so execute can iterate it without a check.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.common.jni.WinRegistryHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.instinfo.UninstallWinRegEntryI;

import java.util.Iterator;
import java.util.List;

public class CleanupWinRegistryTask
        extends AbstractCleanupTask {
    public CleanupWinRegistryTask() {
        _entries = null;
    }

    public boolean doBefore() {
        super.doBefore();
        _entries = InstallInfoManager.getUpdatedWinRegEntries();
        if (_entries == null || _entries.size() == 0) {
            s_logger.warn("No winregs to cleanup??");
            return false;
        } else {
            return true;
        }
    }

    public void execute() {
        for (Iterator i = _entries.iterator(); i.hasNext();) {
            UninstallWinRegEntryI entry = (UninstallWinRegEntryI) i.next();
            try {
                // Each entry supplies its key and value name; an exception is logged with both,
                // and the loop moves on to the next entry.
                WinRegistryHelper.deleteRegistry(entry.getKey(), entry
                        .getName());
            } catch (Exception ex) {
                s_logger.warn((new StringBuilder())
                        .append("Redistry deletion failed [")
                        .append(entry.getKey()).append(", ")
                        .append(entry.getName()).append("]").toString());
            }
        }

    }

    private List _entries;
}
