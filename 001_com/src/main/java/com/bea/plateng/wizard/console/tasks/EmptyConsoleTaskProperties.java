/*
 * Declares the setter that decides whether the empty page keeps a title.
 */
package com.bea.plateng.wizard.console.tasks;

public interface EmptyConsoleTaskProperties {
    public void setDisplayTitle(String displayTitle);
}
