package com.bea.plateng.wizard.console.tasks;

/**
 * Properties of the console choice task.
 *
 */
public interface ChoiceConsoleTaskProperties {
    /**
     * The key is looked up in the task namespace for the list title; null leaves the list
     * untitled.
     */
    public void setPromptKey(String promptKey);
}
