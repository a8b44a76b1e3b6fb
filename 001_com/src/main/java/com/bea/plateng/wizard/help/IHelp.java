package com.bea.plateng.wizard.help;

import com.bea.plateng.wizard.tasks.ITask;

/**
 * A help provider for wizard tasks. BrowserHelp accepts only mode 0 and needs no setup in init.
 */
public interface IHelp {

    /**
     * Returns true if this execution mode supports this help provider.
     *
     * @param mode the int value denoting the preprocessor execution mode of the
     * wizardmodel that instantiated this class.
     *
     * @return true if the mode is supported
     */
    public boolean isModeSupported(int mode);

    /**
     * Requests that the wizard provider context sensitive help for the this task.
     *
     * @param task the task that is currently executing
     */
    public void showHelp(ITask task);

    /**
     * This method should intialize any state
     */
    public void init();
}
