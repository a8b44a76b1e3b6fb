/*
 * Empty interface with no methods, implemented by InstallSelectionSummaryConsoleTask.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface InstallSelectionSummaryConsoleTaskProperties 
{
}
