/*
 * Marker interface for the Start Menu location task; it declares no members.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ChooseStartMenuLocationTaskProperties
{
}
