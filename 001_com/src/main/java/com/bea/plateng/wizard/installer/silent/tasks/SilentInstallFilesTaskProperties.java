/*
 * Declares the string setter for the task's update-uninstall flag.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface SilentInstallFilesTaskProperties {
    public void setUpdateUninstall(String unistall);
    
}
