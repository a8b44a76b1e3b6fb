/*
 * Setters through which string configuration reaches CheckListTask; the implementation parses the
 * count and defaults the right component to "image".
 */
package com.bea.plateng.wizard.gui.tasks;

/**
 * Interface for checkListTask.
 *
 */
public interface CheckListTaskProperties {
  void setCheckboxCount(String checkboxCount);

  void setBaseLabelKey(String baseLabelKey);

  void setBaseStoreKey(String baseStoreKey);

  void setBaseInfoKey(String baseInfoKey);

  void setRightComponent(String rightComponent);

  void setImageName(String imageName);

  void setTextKey(String textKey);

  void setTextTitleKey(String textTitleKey);

  void setCheckTitleKey(String checkTitleKey);

}
