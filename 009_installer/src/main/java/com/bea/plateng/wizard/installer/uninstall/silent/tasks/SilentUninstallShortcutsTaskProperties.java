package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

/** 
 *  This uninstall task on shortcuts deletes all shortcuts that were installed with
 *  the products.
 */
public interface SilentUninstallShortcutsTaskProperties
{
}
