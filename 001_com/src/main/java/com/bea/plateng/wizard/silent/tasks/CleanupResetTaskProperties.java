package com.bea.plateng.wizard.silent.tasks;

/**
 * This interface provides getters and setters for the properties of the task.
 */
public interface CleanupResetTaskProperties {

    /**
     * set the task.
     *
     * @param String the name of the task to reset.
     */
    public void setTask(String task);
}
