package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

/**
 * Property file for the ProductAliasSelection task class.
 */
public interface ProductAliasSelectionTaskProperties
{
    //no properties
} // ProductAliasSelectionTaskProperties
