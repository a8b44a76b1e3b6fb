/*
 * Declares the setter for the message key shown on exit.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface SilentExitTaskProperties {
    public void setMessage(String message);    
}
