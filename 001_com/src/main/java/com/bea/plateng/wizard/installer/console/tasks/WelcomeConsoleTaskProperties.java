/*
 * Setter interface through which the welcome task receives its message.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface WelcomeConsoleTaskProperties {
    public void setMessage(String message);
}
