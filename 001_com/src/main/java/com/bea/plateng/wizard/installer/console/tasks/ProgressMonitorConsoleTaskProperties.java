package com.bea.plateng.wizard.installer.console.tasks;

/**
 * Progress Console Task properties. 
 */
public interface ProgressMonitorConsoleTaskProperties {
    /**
     * Sets the Monitor class.
     * <p />
     * The class must implement the <code>ProgressProvider</code> interface.
     * @param monitorClass
     */
    void setMonitorClass(String monitorClass);
    /**
     * Sets the Message key.
     * @param messageKey
     */
    void setMessageKey(String messageKey);
    /**
     * Sets the amount of milliseconds to pop up.
     * @param millisToPopup
     */
    void setMillisToPopup(String millisToPopup);            
}
