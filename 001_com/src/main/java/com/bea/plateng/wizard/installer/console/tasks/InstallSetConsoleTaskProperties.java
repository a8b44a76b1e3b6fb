/*
 * Empty interface with no methods, implemented by InstallSetConsoleTask.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface InstallSetConsoleTaskProperties 
{
}
