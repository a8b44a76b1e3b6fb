/*
 * Runs the string substitution step as one segment of the shared progress panel. setupUI adopts
 * the ProgressPanel from the earlier step and advances it to this segment. execute then shows the
 * label and runs StringsubsHelper for the namespace in the calling thread. It closes the panel
 * only if this is its last segment before moving the wizard on.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.StringsubsHelper;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import javax.swing.JPanel;

/**
 * This task provides a graphical progress monitor, and displays the time elapsed for a stringsubs task, and then
 * displays percentage completed.
 *
 */
public class ProgressStringsubsTask extends AbstractGUITask implements ProgressStringsubsTaskProperties {

    private Log _log = LogFactory.getLog(ProgressStringsubsTask.class);

    private ProgressPanel _progPanel;

    public JPanel setupUI(JPanel panel) {

        if(panel != null && panel instanceof ProgressPanel) {
            _progPanel = (ProgressPanel) panel;
        } else {
            _log.fatal("ProgressPanel not on display!");
            goExit("Problem with installer panel.", -1, false);
        }

        _progPanel.nextTask();

        return _progPanel;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        return true;
    }

    public int execute() {

        _progPanel.setLabelText(_proxy.getI18nString(_namespace, "ProgressStringsubsTask.label.progress.text.stringsubs"));

        StringsubsHelper.execute(_namespace);

        // Closing the panel only on the last segment leaves later tasks free to advance it.
        if(_progPanel.isLast())
            _progPanel.taskDone();

        _okNext = true;
        return goNext();
    }
}
