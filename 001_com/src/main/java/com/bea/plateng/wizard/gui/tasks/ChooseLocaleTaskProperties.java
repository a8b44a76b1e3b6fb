/*
 * String setters for ChooseLocaleTask's skip language, bundle name and image name.
 */
package com.bea.plateng.wizard.gui.tasks;

/**
 * Interface for chooseLocaleTask.
 *
 */
public interface ChooseLocaleTaskProperties {
  
  void setSkipIfLang(String lang);

  void setBundleName(String name);
  
  void setImageName(String name);
}
