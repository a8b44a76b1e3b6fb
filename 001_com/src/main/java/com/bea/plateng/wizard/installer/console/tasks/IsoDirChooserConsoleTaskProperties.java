/*
 * Empty interface with no methods, implemented by IsoDirChooserConsoleTask.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface IsoDirChooserConsoleTaskProperties 
{
}
