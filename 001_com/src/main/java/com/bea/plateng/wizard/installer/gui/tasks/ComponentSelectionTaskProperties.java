/*
 * Marker interface for the component selection task; it declares no members.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ComponentSelectionTaskProperties
{
}
