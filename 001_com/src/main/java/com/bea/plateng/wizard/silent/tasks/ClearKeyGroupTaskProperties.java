package com.bea.plateng.wizard.silent.tasks;

/**
 * This interface represents the setters that can set values on this task.
 */
public interface ClearKeyGroupTaskProperties {

    /**
     * Sets the key group to be cleared.
     *
     * @param String key group to clear.
     */
    public void setKeyGroup(String keyGroup);
}
