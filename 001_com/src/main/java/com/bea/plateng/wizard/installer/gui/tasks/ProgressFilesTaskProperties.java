/*
 * Declares the setter for ProgressFilesTask's update-uninstall flag.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProgressFilesTaskProperties {

    public void setUpdateUninstall( String str );
}
