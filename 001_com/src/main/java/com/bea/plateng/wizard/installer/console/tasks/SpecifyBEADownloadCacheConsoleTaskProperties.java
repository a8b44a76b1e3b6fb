/*
 * Declares setters for a key and a display panel key.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface SpecifyBEADownloadCacheConsoleTaskProperties     
{
   public void setKey(String key);
   public void setDisplayPanelKey(String dpk);
}
