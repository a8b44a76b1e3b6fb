package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * This is the property interface for the RuntimeExecTask.  It declares all of
 * the "public void setXX(...)" methods that are used to set the values in the task
 * from the xml config file.  The tags in the xml file will have to match these
 * calls using regular JavaBeans naming conventions.
 */
public interface RuntimeExecTaskProperties {
  /**
   * Every value is set as a string. Wait, next and prev react only to "false", and setType accepts
   * log, monitor, store or logmonitor.
   */
  public void setTarget(String s);
  public void setUninstall(String s);
  public void setArgs(String s);
    public void setArgSeparator(String s);
    public void setLogFile(String s);
  public void setMonitorVals(String s);
  public void setResponses(String s);
  public void setWait(String s);
  public void setStore(String s);
  public void setMessage(String s);
  public void setDir(String dir);
  public void setTitle(String s);
  public void setNext(String s);
  public void setPrev(String s);
  public void setType(String s);
  public void setComponent(String s);
  public void setSubComponent(String s);
}
