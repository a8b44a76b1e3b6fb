/*
 * Setters giving CopyTask its source, destination, component, subcomponent, uninstall flag and
 * cpio flag.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface CopyTaskProperties {

    public void setDest(String dest);

    public void setSource(String src);

    public void setComponent(String comp);

    public void setSubComponent(String subcomp);

    public void setUninstall(String uninstall);

    public void setCpio(String cpio);
}
