/*
 * Applies file permission changes as one synchronous wizard step shown on a progress panel.
 * execute needs setupUI to have received a ProgressPanel and otherwise exits the wizard with code
 * -1. It then sets a fixed label, runs ChmodHelper against the object store for this task's
 * namespace, and advances once that call returns.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.utils.chmod.ChmodHelper;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import javax.swing.JPanel;

public class ProgressChmodTask extends AbstractGUITask implements
        ProgressChmodTaskProperties {
    private Log _log = com.bea.plateng.common.util.logging.LogFactory
            .getLog(ProgressChmodTask.class);

    private javax.swing.JPanel _panel;

    /**
     *
     * Returns the panel that is displaying the progress.
     *
     */
    public JPanel setupUI(javax.swing.JPanel panel) {
        _panel = panel;
        return _panel;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        return true;
    }
	
	/**
	 * Run the precalculated chmod instructions and update the progress bar.
	 */
    public int execute() {
	    // Update the progress bar
        ProgressPanel _progPanel = null;
        
        if (_panel == null || !(_panel instanceof ProgressPanel)) {
            _log.fatal("ProgressPanel not on display!");
            goExit("Problem with installer panel.", -1,
                    false);
            return 0;
        }
        _progPanel = (ProgressPanel) _panel;
        _progPanel.nextTask();        
        // The label is a literal string, not an i18n lookup like the labels of the other progress
        // tasks here.
        _progPanel.setLabelText("Updating File Permissions... ");
        
        _proxy.getString("os.name");
        // No timer polls this call, so the panel changes again only after it returns.
        ChmodHelper.execute(ObjectStoreManager.getObjectStore(_namespace));
    
        if (_progPanel.isLast())
            _progPanel.taskDone();
        _okNext = true;
        return goNext();
    }

}
