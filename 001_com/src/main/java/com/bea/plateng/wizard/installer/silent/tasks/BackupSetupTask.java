package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.cleanup.CleanupTaskHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.BackupException;
import com.bea.plateng.wizard.installer.helpers.BackupManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * BackupSetupTask Task to get the BackupManager ready
 */
public class BackupSetupTask extends AbstractSilentTask implements
        BackupSetupTaskProperties {
    // Variables
    private Log _log = LogFactory.getLog(BackupSetupTask.class);

    // Constructors
    /**
     * Creates the class.
     */
    public BackupSetupTask() {
    }

    // Methods
    /*
     * (non-Javadoc)
     *
     * @see AbstractSilentTask#doBefore(IControllerProxy)
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        BackupManager bm = BackupManager.getBackupManager();
        // The shared BackupManager gets this task's proxy and namespace before execute calls
        // doSetup on it.
        bm.init(_iProxy, _namespace);

        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see AbstractSilentTask#execute()
     */
    public int execute() {
        BackupManager bm = BackupManager.getBackupManager();

        try {
            bm.doSetup();
        } catch (BackupException be) {
            _log.fatal(be.getMessage());
            // The task returns with the exit request, so the abort cleanup task below is not
            // registered and goNext is not returned.
            return goExit(be.getMessage(), -1, false);
        }

        //
        // register the cleanup task to abort a backup.
        //
        try {
            // The class is loaded by name at run time. A failure to load or register it is logged
            // and does not stop the task.
            Class clazz = Class
                    .forName("com.bea.plateng.wizard.installer.cleanup.tasks.AbortBackupTask");
            // BackupTask.doAfter resets this registration once the backup has completed.
            if (CleanupTaskHelper.register("AbortBackupTask", clazz, "", true,
                    _namespace) == false)
                _log.error("Failed to register AbortBackupTask");
        } catch (Exception x) {
            _log.error("Error registering AbortBackupTask", x);
        }

        _okNext = true;

        return goNext();
    }
}
