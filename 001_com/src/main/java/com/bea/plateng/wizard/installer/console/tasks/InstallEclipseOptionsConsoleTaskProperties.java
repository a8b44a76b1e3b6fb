/*
 * Declares a public interface with no members for the Eclipse options console task.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface InstallEclipseOptionsConsoleTaskProperties
{
}
