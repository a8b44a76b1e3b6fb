package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.cleanup.CleanupTaskHelper;
import com.bea.plateng.common.util.logging.LogFactory;

/**
 * This task resets a named cleanup task.
 */
public class CleanupResetTask extends AbstractSilentTask 
        implements CleanupResetTaskProperties {

    private String _cleanupTaskName = null;

    /**
     * execute the class.
     */
    public int execute() {
        // A failed reset is only logged at debug level. The task still moves on to the next one.
        if (!CleanupTaskHelper.reset(_cleanupTaskName)) {
            LogFactory.getLog(CleanupResetTask.class).debug(
                    "Reset Unsuccessful.");
        }
        _okNext = true;
        return goNext();
    }

    /**
     * set the task.
     *
     * @param String the name of the task to reset.
     */
    public void setTask(String task) {
        _cleanupTaskName = task;
    }
}
