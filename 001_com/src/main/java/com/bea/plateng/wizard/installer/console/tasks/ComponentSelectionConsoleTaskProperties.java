/*
 * Marker interface for the component selection task; it declares no properties.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface ComponentSelectionConsoleTaskProperties
{
}
