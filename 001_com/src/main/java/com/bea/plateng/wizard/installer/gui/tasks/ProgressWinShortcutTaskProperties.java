/*
 * Declares ten setters for a task's properties, each taking its value as a String.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProgressWinShortcutTaskProperties {
    public void setDir(String dir);

    public void setProgram(String program);

    public void setIcon(String icon);

    /**
     * The index is passed as a String like every other property, so no numeric type is enforced
     * here.
     */
    public void setIconIndex(String iconIndex);

    public void setLinkName(String linkName);

    public void setWorkingDir(String workingDir);

    public void setArgs(String args);

    public void setUninstall(String uninstall);

    public void setPropfile(String propfile);

    public void setDesc(String desc);
}
