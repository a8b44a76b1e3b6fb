package com.bea.plateng.wizard.silent.tasks;

/**
 * LogKeyTask logs the value of a key.
 *
 */
public interface LogKeyTaskProperties
{
    /**
     * Key whose stored value is logged, and the log priority name.
     */
    public void setKey(String key);
    public void setPriority(String key);
}
