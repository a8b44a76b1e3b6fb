/*
 * Setters for the JDK task's component names, uninstall flag and cleanup key.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface TwoJdksSilentTaskProperties {
    void setComponent(String comp);
    void setSubComponent(String subcomp);

    void setUninstall(String uninstall);
    void setCleanupKey(String key);

}
