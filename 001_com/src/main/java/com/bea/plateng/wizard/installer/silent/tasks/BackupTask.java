/*
 * Runs the pre-installation backup through the shared BackupManager. doBefore prepares the install
 * artifacts and requests an exit if that throws. execute starts the backup and polls every
 * _updateInterval milliseconds until the backup files report done, while suspend and resume pause
 * and resume those files. doAfter replaces the AbortBackupTask cleanup with RollbackInstallTask,
 * cleans shortcuts on Windows, and deletes the paths the upgrade definition marks for removal
 * after the backup.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.cleanup.CleanupTaskHelper;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.BackupException;
import com.bea.plateng.wizard.installer.helpers.BackupManager;
import com.bea.plateng.wizard.installer.utils.Delete;
import com.bea.plateng.wizard.installer.utils.shortcuts.CleanShortcuts;
import com.bea.plateng.wizard.installer.utils.upgrade.FileDef;
import com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.List;

/**
 * BackupTask Task to perform pre-installation backup.
 */
public class BackupTask extends AbstractSilentTask implements
        BackupTaskProperties {
    // Variables
    private Log _log = LogFactory.getLog(BackupTask.class);
    /**
     * This is the sleep between done() checks in execute; at 250 ms the backup is checked at most
     * four times a second.
     */
    public final int _updateInterval = 250; // milliseconds

    // Constructors
    /**
     * Creates the class.
     */
    public BackupTask() {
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
        try {
            bm.prepareInstallArtifacts();
        } catch (BackupException be) {
            _log.fatal(be.getMessage());
            _log.fatal("No files to backup?!?!");
            // The exit uses the localized no-files message, not the exception text, and doBefore
            // then returns false.
            goExit(_iProxy.getString(_namespace,
                    "BackupFiles.error.dialog.nofiles"), -1, false);
            return false;
        }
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
            bm.doBackup();
        } catch (BackupException be) {
            _log.fatal(be.getMessage());
            // Unlike doBefore, this passes the exception's own message to goExit. execute then
            // returns 0 rather than the result of goExit.
            goExit(be.getMessage(), -1, false);
            return 0;
        }

        // loop until we've finished backing up
        try {
            // This blocks the task thread until done() is true. An interrupt ends the wait early,
            // and the task still sets _okNext and advances even if the backup has not finished.
            while (!bm.getBackupFiles().done())
                Thread.sleep(_updateInterval);
        } catch (InterruptedException ie) {
        }

        _okNext = true;
        return goNext();
    }

    /*
     * (non-Javadoc)
     *
     * @see AbstractSilentTask#suspend()
     */
    public void suspend() {
        BackupManager bm = BackupManager.getBackupManager();
        bm.getBackupFiles().pause();
    }

    /*
     * (non-Javadoc)
     *
     * @see AbstractSilentTask#resume()
     */
    public void resume() {
        BackupManager bm = BackupManager.getBackupManager();
        bm.getBackupFiles().resume();
    }

    /*
     * (non-Javadoc)
     *
     * @see AbstractSilentTask#doAfter()
     */
    public String doAfter() {
        //
        // remove the sub task to abort a backup
        //
        CleanupTaskHelper.reset("AbortBackupTask");

        //
        // register the rollback install task.
        //
        try {
            // Once the backup is done, the abort cleanup that BackupSetupTask registered is reset
            // and RollbackInstallTask is registered in its place. A false result or any exception
            // is only logged, so doAfter goes on to the cleanup steps.
            Class clazz = Class
                    .forName("com.bea.plateng.wizard.installer.cleanup.tasks.RollbackInstallTask");
            if (CleanupTaskHelper.register("RollbackInstallTask", clazz, "",
                    true, _namespace) == false)
                _log.error("Failed to register RollbackInstallTask");
        } catch (Exception x) {
            _log.error("Error registering RollbackInstallTask", x);
        }

        //
        // clean shortcuts
        //
        if (Platform.getPlatform().equals("win"))
            CleanShortcuts.clean(_iProxy, _namespace);

        //
        // remove the paths marked in the upgrade definition for removal
        // after the backup
        //
        UpgradeDefinition ud = (UpgradeDefinition) _iProxy.retrieveObject(
                _namespace, "common.install.upgrade.definition.key");
        // Each definition with removeAfterBackup set has its path substituted and deleted if it
        // exists; a missing path only logs a warning. A null definition or list skips this step.
        if (ud != null) {
            List l = ud.getDefs();
            if (l != null) {
                for (int i = 0; i < l.size(); i++) {
                    FileDef fd = (FileDef) l.get(i);
                    if (fd.getRemoveAfterBackup()) {
                        String path = fd.getName();
                        path = _iProxy.substitute(_namespace, path);

                        File f = new File(path);
                        if (f.exists()) {
                            if (_log.isDebugEnabled())
                                _log.debug("Removing additional path "
                                        + f.getPath());
                            Delete.delete(f);
                        } else {
                            _log.warn(" additional path " + path
                                    + " doesn't exist ");
                        }

                    }
                }
            }
        }
        return "";
    }
}
