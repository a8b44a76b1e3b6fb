/*
 * Setters giving CopyResourceTask its resource, destination, localization flag, component,
 * subcomponent and uninstall flag.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface CopyResourceTaskProperties {
    public void setDest(String dest);

    public void setResource(String src);

    public void setLocalized(String localized);

    public void setComponent(String comp);

    public void setSubComponent(String subcomp);

    public void setUninstall(String uninstall);
}
