/*
 * Builds the uninstaller as one synchronous wizard step: it copies the uninstaller jars, saves the
 * install information and advances with goNext(true). The progress panel is optional here. When
 * the supplied panel is a ProgressPanel, it gets a new task slot and a label. Otherwise the work
 * runs with no display. Nothing is polled, so execute returns only after both steps have finished.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.silent.tasks.BuildUninstallerTask;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import javax.swing.JPanel;

public class ProgressBuildUninstallerTask extends AbstractGUITask implements
        ProgressBuildUninstallerTaskProperties {

    private Log _log = com.bea.plateng.common.util.logging.LogFactory
            .getLog(ProgressBuildUninstallerTask.class);

    private javax.swing.JPanel _panel;

    public JPanel setupUI(javax.swing.JPanel panel) {
        _panel = panel;
        return _panel;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        return true;
    }

    public int execute() {
        // Update the progress bar
        ProgressPanel progPanel = null;
        
        if (_panel != null && _panel instanceof ProgressPanel) {
            progPanel =	 (ProgressPanel) _panel;
            progPanel.nextTask();
            progPanel.setLabelText(_proxy
                    .getI18nString(_namespace,
                            "ProgressBuildUninstallerTask.label.progress.text.uninstall"));
        }

        // The uninstaller jars first, so that the save records installer.jar. A save failure is
        // logged with its stack trace.
        BuildUninstallerTask.copyUninstallJars();
        try {
            // Execution still goes on to the next wizard step after a failed save.
            InstallInfoManager.save();
        }
        catch (Exception e) {
        	// Log the full stack trace
        	_log.error("Error encountered writing uninstall info!!! ", e);
        }
        
        // Skipped when no ProgressPanel was on display.
        if (progPanel != null){
            if (progPanel.isLast())
                progPanel.taskDone();
        }
        
        return goNext(true);
    }

}
