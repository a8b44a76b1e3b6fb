/*
 * Setters for the component, subcomponent, uninstall flag and archive-list key.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public abstract interface InstallJdkSilentTaskProperties {

    public abstract void setComponent(String comp);

    public abstract void setSubComponent(String subcomp);

    public abstract void setUninstall(String uninstall);

    public abstract void setKey(String s);
}
