/*
 * Declares the string setters for the yes/no prompt's default, per-answer info keys and
 * stop-on-previous flag.
 */
package com.bea.plateng.wizard.console.tasks;

public interface ConsolePromptTaskProperties {
    public void setDefault(String defaultValue);

    public void setTrueInfo(String info);

    public void setFalseInfo(String info);

    public void setStopOnPrevious(String stopOnPrevious);
}
