package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * Configuration for AddFileUninstallDefEntryTask: one file path, plus the component and
 * subcomponent it is recorded under.
 */
public interface AddFileUninstallDefEntryTaskProperties {
    /**
     * Sets attribute for the uninstaller.
     *
     * @param file
     */
    public void setFile(String file);

    /**
     * Sets attribute for the uninstaller.
     *
     * @param subComp
     */
    public void setSubComp(String subComp);

    /**
     * Sets attribute for the uninstaller.
     *
     * @param comp
     */
    public void setComponent(String comp);
}
