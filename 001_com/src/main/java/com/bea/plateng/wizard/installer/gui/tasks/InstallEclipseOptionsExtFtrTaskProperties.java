/*
 * Declares no members; the Eclipse options task class implements it.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface InstallEclipseOptionsExtFtrTaskProperties
{
}
