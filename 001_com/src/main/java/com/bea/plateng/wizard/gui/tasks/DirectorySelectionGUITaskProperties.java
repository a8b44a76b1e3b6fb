/*
 * String setters for the starting directory, storage key and as-file flag.
 */
package com.bea.plateng.wizard.gui.tasks;

public interface DirectorySelectionGUITaskProperties {

  void setDir(String dir);


  void setStorageKey(String storageKey);


  void setAsFile(String asFile);

}
