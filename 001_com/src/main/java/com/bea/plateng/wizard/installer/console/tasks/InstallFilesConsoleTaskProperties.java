package com.bea.plateng.wizard.installer.console.tasks;

/**
 * This is the JavaBeans properties file for InstallFilesConsoleTask.
 */
public interface InstallFilesConsoleTaskProperties
{

  /**
  * Sets whether the uninstall information is updated
  * @param unistall "false" or "no" to turn the update off
  */
  public void setUpdateUninstall(String unistall);

} // InstallFilesConsoleTaskProperties
