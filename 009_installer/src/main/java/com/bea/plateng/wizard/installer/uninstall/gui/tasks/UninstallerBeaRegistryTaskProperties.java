package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

/**
 * Property file for the UninstallerBeaRegistryTask install task class.
 */
public interface UninstallerBeaRegistryTaskProperties
{
    // no properties for now!

} // UninstallerBeaRegistryTaskProperties
