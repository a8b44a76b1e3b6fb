package com.bea.plateng.wizard.installer.gui.tasks;

/**
 *  Properties whose setters must be defined in the MessageTask object.
 *
 */

public interface MessageTaskProperties {
  /**
   * Every setter takes a string, so MessageTask parses numeric values itself.
   */
  public void setMessage (String msg);
  public void setIncludeHostInfo(String msg);
  public void setWrap (String wrap);
  public void setBorderTitle (String bTitle);
  public void setImageName (String imgName);
}
