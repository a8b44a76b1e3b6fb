/*
 * Runs the installer's backup step inside a progress panel, then sets up rollback and removes
 * extra files. doBefore prepares the install artifacts through the shared BackupManager and
 * fetches the per-file label prefix. execute starts the backup and a Swing timer that polls the
 * manager's backup file set every 250 ms. Each tick moves the bar and the label, and when done()
 * reports true the wizard advances. suspend and resume pause and restart both the timer and the
 * backup file set. doAfter swaps the abort cleanup for a rollback cleanup, cleans shortcuts on
 * Windows and deletes upgrade files flagged for removal after backup.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.cleanup.CleanupTaskHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.BackupException;
import com.bea.plateng.wizard.installer.helpers.BackupManager;
import com.bea.plateng.wizard.installer.utils.Delete;
import com.bea.plateng.wizard.installer.utils.shortcuts.CleanShortcuts;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.io.File;
import java.util.List;

import javax.swing.JPanel;

public class ProgressBackupTask extends AbstractGUITask implements
        ProgressBackupTaskProperties {

    private Log _log = com.bea.plateng.common.util.logging.LogFactory
            .getLog(ProgressBackupTask.class);

    private ProgressPanel _progPanel;

    /**
     * Polling period in milliseconds for the progress timer, so the panel updates four times a
     * second.
     */
    public final int _updateInterval = 250;

    /**
     * Created only in execute, so suspend and resume must check it for null before use.
     */
    private javax.swing.Timer _timer = null;

    /**
     * Set in doBefore and joined with the current file name on each timer tick, so doBefore must
     * run before execute starts the timer.
     */
    private String _labelText;

    private javax.swing.JPanel _panel;

    /**
     * 
     * Returns the panel that is displaying the progress.
     * 
     */
    public JPanel setupUI(javax.swing.JPanel panel) {
        // The panel is only stored here; execute checks that it is a ProgressPanel before using
        // it.
        _panel = panel;
        return _panel;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        BackupManager bm = BackupManager.getBackupManager();
        _labelText = _proxy
                .getI18nString(
                        _namespace,
                        "ProgressBackupTask.label.progress.text.backup");
        try {
            // A failure here stops the install: the error is logged as fatal, the wizard exits
            // with code -1, and returning false tells the caller not to go on.
            bm.prepareInstallArtifacts();
        }
        catch (BackupException be) {
            _log.fatal(be.getMessage());
            _proxy.goExit(be.getMessage(), -1,
                    false);
            return false;
        }
        return true;
    }

    /**
     * Starts the backup and updates the progress panel on a timer until the
     * backup is done.
     */
    public int execute() {
        // Update the progress bar
        if (_panel == null || !(_panel instanceof ProgressPanel)) {
            // Reached when setupUI was given no ProgressPanel; the wizard exits with code -1 and
            // no backup is started.
            _log.fatal("ProgressPanel not on display!");
            goExit("Problem with installer panel.", -1,
                    false);
            return 0;
        }
        _progPanel = (ProgressPanel) _panel;
        // Opens the next task slot on the panel before its label and length are set for the
        // backup.
        _progPanel.nextTask();
        _progPanel
                .setLabelText(_proxy
                        .getI18nString(
                                _namespace,
                                "ProgressBackupTask.label.progress.text.preparing"));
        try {
            // A BackupException ends the install the same way as in doBefore, and no timer is
            // started.
            BackupManager.getBackupManager().doBackup();
        }
        catch (BackupException be) {
            _log.fatal(be.getMessage());
            goExit(be.getMessage(), -1, false);
            return 0;
        }
        // The bar's virtual length is the backup's total task length, and each timer tick measures
        // the current count against that total.
        _progPanel.setVirtualLength(BackupManager.getBackupManager()
                .getBackupFiles().getLengthOfTask());

        // Create timer...
        _timer = new javax.swing.Timer(_updateInterval,
                new java.awt.event.ActionListener() {
                    // Runs on the Swing event thread on each tick and fetches the manager again
                    // every time.
                    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                        BackupManager bm = BackupManager.getBackupManager();

                        _progPanel.updateLength(bm.getBackupFiles().getCurrent());
                        String filename = bm.getBackupFiles().getCurrentFile();
                        // A null file name leaves the previous label text in place.
                        if (filename != null) {
                            _progPanel.setLabelText(_labelText + filename);

                        }
                        // The timer is stopped before goNext, so no further ticks act on a
                        // finished backup.
                        if (bm.getBackupFiles().done()) {
                            //stop timer and go to next screen
                            _timer.stop();

                            // Only the last task on the panel marks the whole panel done.
                            if (_progPanel.isLast())
                                _progPanel.taskDone();
                            _okNext = true;
                            goNext();
                        }
                    }
                });
        // execute returns at once, and the wizard is advanced later from the timer callback
        // through goNext.
        _timer.start();
        return 0;
    }

    public void suspend() {
        // stop the timer thread
        if (_timer != null)
            _timer.stop();

        //Have the backup manager suspend itself
        BackupManager bm = BackupManager.getBackupManager();
        // The timer is stopped before this call, so no tick reads the backup state while it is
        // being paused.
        bm.getBackupFiles().pause();
    }

    public void resume() {
        //Have the backup manager resume itself
        BackupManager bm = BackupManager.getBackupManager();
        // The backup set resumes before the timer restarts, so the first tick after resuming reads
        // live progress.
        bm.getBackupFiles().resume();

        // restart the timer thread
        if (_timer != null)
            _timer.start();
    }

    public String doAfter() {
        Class clazz;

        // Replaces the cleanup entry named AbortBackupTask with RollbackInstallTask, which is
        // loaded by class name. A failed registration is only logged and does not stop doAfter.
        CleanupTaskHelper.reset("AbortBackupTask");
        try {
            clazz = Class
                    .forName("com.bea.plateng.wizard.installer.cleanup.tasks.RollbackInstallTask");
            if (!CleanupTaskHelper.register("RollbackInstallTask", clazz,
                    "", true, _namespace))
                _log.error("Failed to register RollbackInstallTask");
        }
        catch (Exception e) {
            _log.error("Error registering RollbackInstallTask", e);
        }

        // need to clean any short cut file that may have left
        String platform = com.bea.plateng.common.util.Platform.getPlatform();
        // Shortcut cleanup runs only when the platform string is exactly "win".
        if (platform.equals("win")) {
            CleanShortcuts.clean(_proxy, _namespace);
        }

        // look for additional files to delete.
        com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefinition ud = (com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefinition) _proxy
                .retrieveObject(_namespace, "common.install.upgrade.definition.key");
        // The upgrade definition is optional: with no stored definition or no defs list, nothing
        // is deleted.
        if (ud != null) {
            List l = ud.getDefs();
            if (l != null) {
                for (int i = 0; i < l.size(); i++) {
                    com.bea.plateng.wizard.installer.utils.upgrade.FileDef fd = (com.bea.plateng.wizard.installer.utils.upgrade.FileDef) l
                            .get(i);
                    if (fd.getRemoveAfterBackup()) { // we're supposed to delete this file.
                        String path = fd.getName();
                        // File names are resolved through the proxy's substitution before the
                        // existence check.
                        path = _proxy.substitute(_namespace, path);
                        File f = new File(path);
                        if (f.exists()) {
                            if (_log.isDebugEnabled())
                                _log.debug("Removing additional path "
                                        + f.getPath());
                            Delete.delete(f);
                        }
                        else {
                            // A flagged path that is already gone only produces a warning; it is
                            // not treated as an error.
                            _log
                                    .warn(" additional path " + path
                                            + " doesn't exist ");
                        }

                    }

                }

            }
        }

        // Returns an empty string whatever the outcome of the cleanup registration or the
        // deletions.
        return "";
    }

}
