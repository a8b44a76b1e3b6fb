package com.bea.plateng.wizard.installer.silent.tasks;

// Implementations of this interface represent the introspectable members of
// a silent installer task.
public interface WinShortcutTaskProperties {

  /**
   * Values arrive as strings; setIconIndex, setUninstall and setPropfile parse their own.
   */
  public void setDir(String dir);
  public void setProgram(String program);
  public void setIcon(String icon);
  public void setIconIndex(String index);
  public void setLinkName(String link);
  public void setWorkingDir(String dir);
  public void setArgs(String args);
  public void setDesc(String desc);
  public void setUninstall(String uninstall);
  public void setPropfile(String propfile);

}
