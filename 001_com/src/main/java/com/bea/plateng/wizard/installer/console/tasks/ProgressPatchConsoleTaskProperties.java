/*
 * Declares no members, so ProgressPatchConsoleTask implements it without providing anything.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface ProgressPatchConsoleTaskProperties
{
}
