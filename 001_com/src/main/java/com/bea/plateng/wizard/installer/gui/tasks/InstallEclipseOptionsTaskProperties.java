/*
 * Marker interface with no members, implemented by InstallEclipseOptionsTask.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface InstallEclipseOptionsTaskProperties
{
}
