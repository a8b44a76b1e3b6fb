package com.bea.plateng.wizard.silent.tasks;

/**
 * LogTask logs a message using the specified priority at run time
 *
 */
public interface LogTaskProperties
{
    /**
     * Message text and the log priority name used at run time.
     */
    public void setMessage(String msg);
    public void setPriority(String key);
}
