/*
 * Declares the base name, abort, reload, jar and bundle namespace setters that LoadResourcesTask
 * implements.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface LoadResourcesTaskProperties {
    public void setBaseName(String baseName);
    public void setAbort(String abort);
    public void setReload(String reload);
    public void setJar(String jar);
    public void setBundleNamespace(String bundleNamespace);
}
