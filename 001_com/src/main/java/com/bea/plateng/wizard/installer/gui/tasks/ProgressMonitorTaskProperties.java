/*
 * Setters for ProgressMonitorTask's provider class name, message and note keys, and popup delay.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProgressMonitorTaskProperties
{
    public void setMonitorClass(String monitorClass);
    
    public void setMessageKey(String messageKey);
    
    public void setNoteKey(String noteKey);
    
    public void setMillisToPopup(String millisToPopup);
}
