/*
 * Setters for the two i18n keys that the loop dialog needs.
 */
package com.bea.plateng.wizard.console.tasks;

public interface LoopDialogConsoleTaskProperties 
{

  public void setLoopButtonKey(String key);

  public void setCancelButtonKey(String key); 
    
}
