/*
 * Declares a public interface that has no members.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface ExistingEclipseHomeExtFtrConsoleTaskProperties 
{
}
