/*
 * Installs patches behind the shared progress panel while a Swing timer polls the install job for
 * progress. setupUI adopts the panel, doBefore loads the label prefix, and execute either moves on
 * at once when no patches are defined or starts the InstallPatches job and the timer. Each tick in
 * actionPerformed copies the job's position and current patch name to the panel, and once the job
 * reports done it stops the timer and advances. okNext then decides whether a failure ends the
 * installer and shows any per-patch failures, and suspend and resume pause the timer and job
 * together.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.utils.InstallPatches;
import com.bea.plateng.wizard.installer.utils.patch.PatchDefinitionHelper;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

public class ProgressPatchTask extends AbstractGUITask implements ActionListener, ProgressPatchTaskProperties {

    /**
     * The timer pops this often.
     */
    public final int _updateInterval = 250;

    // Timer for updating progress panel.
    private Timer _timer = null;

    // Task for installing patches.
    private InstallPatches _task;

    // Progress Panel for progress display.
    private ProgressPanel _progPanel = null;

    // i18n message text
    private String _installMessage = "";

    private Log _log = LogFactory.getLog(ProgressPatchTask.class);

    public JPanel setupUI(JPanel panel) {

        // The panel must be the ProgressPanel set up by an earlier step; anything else ends the
        // installer.
        if (panel != null && panel instanceof ProgressPanel)
            _progPanel = (ProgressPanel) panel;
        else {
            _log.fatal("ProgressPanel not on display!");
            goExit("Problem with installer panel.", -1, false);
        }

        // Advances the panel to this task's segment before any progress is reported against it.
        _progPanel.nextTask();

        return _progPanel;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // Prefix for the progress label; actionPerformed appends the current patch name to it.
        _installMessage = _proxy.getI18nString(_namespace, "ProgressPatchTask.label.progress.text.install");

        return true;
    }

    public int execute() {

        // Instantiate installation task.
        _task = PatchDefinitionHelper.getInstallPatches(_proxy, _namespace);

        // A null job means no patches are defined, so the panel is closed only if this is its last
        // segment and the wizard moves on at once.
        if (_task == null) {
            _log.info("There are no patches to install.  Patch installation skipped.");

            if(_progPanel.isLast()) {
                _progPanel.taskDone();
            }

            _okNext = true;
            return goNext();
        } else {

            // Set the upper limit of the panel.
            _progPanel.setVirtualLength((int) _task.getLengthOfTask());

            // Create the timer.
            _timer = new Timer(_updateInterval, this);

            // Start the task.
            _task.go();

            // Start the timer.
            _timer.start();

            // Returns without advancing; goNext is called later from actionPerformed once the job
            // reports done.
            return 0;
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Update the progress panel.
        _progPanel.updateLength((int) _task.getCurrent());

        // Find the name of the patch being installed.
        String patchname = _task.getCurrentPatch();

        // Update the label with the patch name, if available.
        if (patchname != null)
            _progPanel.setLabelText(_installMessage + patchname);

        // Stop if finished.
        if (_task.done()) {
            // The timer is stopped first so that no later tick calls goNext a second time.
            _timer.stop();
            if (_progPanel.isLast()) {
                _progPanel.taskDone();
            }
            _okNext = true;
            goNext();
        }
    }

    public boolean okNext() {
        if (_task == null) {
            _okNext = true;
            return true;
        }

        // A failed job ends the installer unless the bypass.patch.errors setting is "true" in any
        // case, in which case the error is only logged.
        if (_task.failed()) {
            String errMsg = _task.getErrorMessage();
            String res = _proxy.getString(_namespace, "bypass.patch.errors");
            if (!res.equalsIgnoreCase("true")) {
                // Unrecoverable error.
                _log.fatal("FATAL ERROR installing patches, exiting...");

                // TODO - show them extract errors?
                if (errMsg == null) {
                    _proxy.goExit(_proxy.getI18nString(_namespace, "InstallPatches.dialog.fatal.error"), -1, false);
                } else {
                    _proxy.goExit(_proxy.getI18nString(_namespace, "InstallPatches.dialog.fatal.error") + "\n" + errMsg,
                            -1, false);
                }
            } else {
                // ignore fatal errors
                _log.warn("Patch task failed (ignored):  " + errMsg);
            }
        }

        // Non-fatal per-patch failures are shown in an error dialog whose label uses
        // MultiLineLabelUI with word wrap set to 60; a null string means there are none.
        String failures = _task.getFailures();
        if (failures != null) {
            JLabel label = new JLabel();
            MultiLineLabelUI labelUI = new MultiLineLabelUI();
            labelUI.setWordWrap(60);
            label.setUI(labelUI);
            label.setText(_proxy.getI18nString(_namespace, "InstallPatches.dialog.failures.error") + failures);
            JOptionPane.showMessageDialog(_progPanel, new Object[] { label },
                    _proxy.getI18nString(_namespace, "InstallPatches.dialog.failures.title"),
                    JOptionPane.ERROR_MESSAGE);
        }

        _okNext = true;
        return true;
    }

    public String doAfter() {
        // The timer is null when execute found no patches; only the listener is removed here, and
        // stopping the timer is left to actionPerformed and suspend.
        if(_timer != null) {
            _timer.removeActionListener(this);
        }
        return "";
    }

    /*
     * SUSPEND/RESUME PROVISION
     * Stop both the timer and the task
     */
    public void suspend() {
        if(_timer != null)
            _timer.stop();
        if(_task != null)
            _task.pause();
    }
    public void resume() {
        if(_timer != null)
            _timer.start();
        if(_task != null)
            _task.resume();
    }
}
