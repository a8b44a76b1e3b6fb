package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

/** 
 *  This uninstall task removes the Windows registry entries of the installation.
 */
public interface SilentUninstallWinRegistryTaskProperties
{
}
