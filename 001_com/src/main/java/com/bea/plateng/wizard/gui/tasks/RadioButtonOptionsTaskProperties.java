/*
 * Setter contract through which the wizard configures a RadioButtonOptionsTask from strings:
 * border title, a 1-based initial selection, whether a choice is required, a storage key, and text
 * plus an enabled key for each of five buttons.
 */
package com.bea.plateng.wizard.gui.tasks;

public interface RadioButtonOptionsTaskProperties {

  public void setBorderTitle(String bTitle);

  public void setSelectedButton(String index);

  public void setSelectionRequired(String yn);

  public void setStoreageKey(String key);

  public void setButton1Text(String enabledKey);

  public void setButton1Enabled(String enabledKey);

  public void setButton2Text(String enabledKey);

  public void setButton2Enabled(String enabledKey);

  public void setButton3Text(String enabledKey);

  public void setButton3Enabled(String enabledKey);

  public void setButton4Text(String enabledKey);

  public void setButton4Enabled(String enabledKey);

  public void setButton5Text(String enabledKey);

  public void setButton5Enabled(String enabledKey);
}
