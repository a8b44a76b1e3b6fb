package com.bea.plateng.wizard.gui.tasks;

/**
 * Properties for a CheckListGUITask
 */
public interface CheckListGUITaskProperties {
  /**
   * Sets the value of the expected property itemKey
   */
  public void setCheckListItemKey(String itemKey);

  /**
   * Sets the value of the expected property rightComponentType
   */
  public void setRightComponentType(String type);

  /**
   * Sets the value of the expected property imageName
   */
  public void setImageName(String name);

  /**
   * Sets the value of the expected property textKey
   */
  public void setTextKey(String key);

  /**
   * Sets the value of the expected property textTitleKey
   */
  public void setTextTitleKey(String key);

  /**
   * Sets the value of the expected property checkTitleKey
   */
  public void setCheckTitleKey(String key);

}
