/*
 * Read-only view of an uninstall task's name, type, class, method and arguments.
 */
package com.bea.plateng.wizard.installer.instinfo;

public interface UninstallTaskEntryI extends UninstallEntryI
{
  public String getName();

  public String getType();

  public String getClazz();
  
  public String getMethod();

  public String getArgs();
}
