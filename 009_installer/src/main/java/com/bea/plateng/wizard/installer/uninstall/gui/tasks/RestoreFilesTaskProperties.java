package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

/**
 * Property file for the RestoreFilesTask install task class.
 *
*/
public interface RestoreFilesTaskProperties
{
  /**
   * Sets the key to retrieve in the object store.
   *
   * @param key the name of the key 
   */
  public void setKey(String key);
  
} // RestoreFilesTaskProperties
