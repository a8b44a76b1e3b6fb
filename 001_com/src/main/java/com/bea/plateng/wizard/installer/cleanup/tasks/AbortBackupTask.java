/*
 * Cleanup task whose execute step tells the process-wide backup manager to abort; it keeps no
 * state and does not override the precondition check.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.wizard.installer.helpers.BackupManager;

public class AbortBackupTask
        extends AbstractCleanupTask {
    public AbortBackupTask() {}

    public void execute() {
        if (s_logger.isDebugEnabled()) {}
        BackupManager.getBackupManager().abort();
    }
}
