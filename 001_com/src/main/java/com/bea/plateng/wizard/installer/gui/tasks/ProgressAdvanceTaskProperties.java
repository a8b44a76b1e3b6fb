/*
 * Declares setters for a literal stage length and a store key.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProgressAdvanceTaskProperties
{
    void setLength(String length);
    void setLengthKey(String key);
}
