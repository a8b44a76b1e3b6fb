package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/** A ControllerTask used to exit the wizard from within the wizard instead of from the command line.
 */
public class SilentExitTask extends AbstractSilentTask implements SilentExitTaskProperties {
    /**
     * Holds a resource key, not display text; it is resolved in execute.
     */
    private String _message = "";

    //-- SilentExitTaskProperties implementation
    /** sets the string in the exit message box */
    public void setMessage(String message) {
        _message = message;
    }

    /** executes the exit operation */
    public int execute() {
        // Always exits and returns 0; this task never advances to the next one.
        goExit(_iProxy.getI18nString(_namespace, _message), false);
        return 0;
    }
}
