/*
 * Setters through which UninstallerSetupTask gets its string configuration; setNext, setExit and
 * setPrev accept "true" in any case.
 */
package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

public interface UninstallerSetupTaskProperties {
  public void setFinishedKey(String key);
  public void setTasks(String tasks);
  public void setImage(String image);
  public void setNextText(String next);
  public void setNextShortcutText(String next);
  public void setPrevText(String prev);
  public void setNext(String next);
  public void setExit(String exit);
  public void setPrev(String prev);
}
