package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * Marker interface; this task has no settable properties.
 */
public interface UpgradeInstallEclipseSilentTaskProperties {
    // there are no properties from the input proxy that needs to be set via
    // the XML file
}
