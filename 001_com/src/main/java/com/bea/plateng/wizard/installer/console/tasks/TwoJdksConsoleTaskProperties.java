package com.bea.plateng.wizard.installer.console.tasks;

/**
 * Properties for the Java installation task.
 *
 */
public interface TwoJdksConsoleTaskProperties {
    void setComponent(String comp);
    void setSubComponent(String subcomp);
    /**
     * Only the text "true", in any case, means uninstall; anything else means install.
     */
    void setUninstall(String uninstall);
    void setCleanupKey(String key);
}
