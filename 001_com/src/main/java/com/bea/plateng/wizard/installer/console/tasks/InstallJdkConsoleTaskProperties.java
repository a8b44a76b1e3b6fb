package com.bea.plateng.wizard.installer.console.tasks;

/**
 * This is the JavaBeans properties file for InstallJdkConsoleTask.
 */
public interface InstallJdkConsoleTaskProperties
{
  // files fields
  public void setComponent(String comp);
  /**
   * Component and subcomponent identify the install-info entry updated after inflation.
   */
  public void setSubComponent(String subcomp);
  public void setUninstall(String uninstall);
  
  // Installer fields
  public void setPrompt(String prompt);
  public void setKey(String key);
}
