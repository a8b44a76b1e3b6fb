/*
 * Declares the setters a RadioButtonOptionsTask must offer: a border title, the initially selected
 * button by 1-based index, whether a choice is required, a storage key for the choice, and text
 * plus an enabled setting for each of five buttons.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

/**
 *  Properties whose setters must be defined in the
 *  RadioButtonOptionsTask object.
 *
 */

public interface RadioButtonOptionsTaskProperties {
  public void setBorderTitle(String bTitle);
  public void setSelectedButton(String s);
  public void setSelectionRequired(String yn);
  public void setStoreageKey(String key);
  public void setButton1Text(String text);
  public void setButton1Enabled(String enabled);
  public void setButton2Text(String text);
  public void setButton2Enabled(String enabled);
  public void setButton3Text(String text);
  public void setButton3Enabled(String enabled);
  public void setButton4Text(String text);
  public void setButton4Enabled(String enabled);
  public void setButton5Text(String text);
  public void setButton5Enabled(String enabled);
}
