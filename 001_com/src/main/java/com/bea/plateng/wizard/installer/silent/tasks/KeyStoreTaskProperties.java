/*
 * Configuration contract for KeyStoreTask, which exposes only the install directory setter.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface KeyStoreTaskProperties {

    public abstract void setInstallDir(String dir);

}
