package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

/**
 * Simple class used for clearing out uninstall dirs in doAfter
 * if the rest of the uninstall succeeded
 */
public interface UninstallCleanupTaskProperties
{
}
