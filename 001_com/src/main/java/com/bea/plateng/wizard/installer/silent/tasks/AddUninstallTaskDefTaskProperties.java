package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * Configuration for one task definition recorded for the uninstaller: name, type, class, method
 * and arguments, plus the owning component and subcomponent. Name, type, class, component and
 * subcomponent must be non-null after substitution.
 */
public interface AddUninstallTaskDefTaskProperties {
    /**
     * Sets attribute for the uninstaller.
     *
     * @param name
     */
    public void setTaskName(String name);

    /**
     * Sets attribute for the uninstaller.
     *
     * @param type
     */
    public void setType(String type);

    /**
     * Sets attribute for the uninstaller.
     *
     * @param clazz
     */
    public void setClazz(String clazz);

    /**
     * Sets attribute for the uninstaller.
     *
     * @param method
     */
    public void setMethod(String method);

    /**
     * Sets attribute for the uninstaller.
     *
     * @param args
     */
    public void setArgs(String args);

    /**
     * Sets attribute for the uninstaller.
     *
     * @param comp
     */
    public void setComponent(String comp);

    /**
     * Sets attribute for the uninstaller.
     *
     * @param subComp
     */
    public void setSubComp(String subComp);
}
