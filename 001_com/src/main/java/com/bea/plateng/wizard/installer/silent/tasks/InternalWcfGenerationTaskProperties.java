/*
 * Setters for the store key, files key, and the generated definition's name, version and
 * namespace.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public abstract interface InternalWcfGenerationTaskProperties {

    public abstract void setStoreKey(String s);

    public abstract void setFilesKey(String s);

    public abstract void setWcfName(String s);

    public abstract void setWcfVersion(String s);

    public abstract void setWcfNamespace(String s);
}
