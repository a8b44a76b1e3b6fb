/*
 * Setters for the OCM configuration task's command arguments and executable location.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProgressOCMConfigTaskProperties
{
   
    public void setArgs(String args);
    
    public void setExecLoc(String execLoc);

}
