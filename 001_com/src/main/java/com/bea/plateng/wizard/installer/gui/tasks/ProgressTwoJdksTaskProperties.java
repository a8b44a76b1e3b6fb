package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProgressTwoJdksTaskProperties {

    /**
     * The component and subcomponent are needed when recording distro files.
     */
    void setComponent(String comp);
    void setSubComponent(String subcomp);

    /**
     * Sets the "uninstall" condition. True if uninstalling.
     */
    void setUninstall(String uninstall);

    /**
     * Names the store key under which unpacked JDK homes are listed for cleanup.
     */
    void setCleanupKey(String key);
//todo add setTitleSuffixKey and setLabelText Keys
}
