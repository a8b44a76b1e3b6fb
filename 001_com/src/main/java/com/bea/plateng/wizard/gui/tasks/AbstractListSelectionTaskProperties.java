package com.bea.plateng.wizard.gui.tasks;

/**
 * These properties are all one would need to support a task
 * for AbstractListSelectionTask.
 */
public interface AbstractListSelectionTaskProperties {

  /** Set the key which describes what the user is doing */
  public void setBannerKey(String key);

  /** Set the key which describes which list is available */
  public void setAvailableKey(String key);

  /** Set the key which describes which list is selected */
  public void setSelectedKey(String key);
  
}
