package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * The SetUninstallTempDir tasks will store the random number into the ControllerProxy.
 */
public interface SetUninstallTempDirTaskProperties
{
}
