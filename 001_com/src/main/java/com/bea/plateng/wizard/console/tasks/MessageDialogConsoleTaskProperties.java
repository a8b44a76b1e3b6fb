/*
 * Sets the i18n key of the message the dialog shows.
 */
package com.bea.plateng.wizard.console.tasks;

public interface MessageDialogConsoleTaskProperties 
{
  public void setMessageKey(String key);
  
}
