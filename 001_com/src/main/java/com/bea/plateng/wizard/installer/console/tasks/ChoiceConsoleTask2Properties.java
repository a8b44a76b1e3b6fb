/*
 * Setter for the i18n key used as the list widget's title.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public abstract interface ChoiceConsoleTask2Properties
{
  public abstract void setPromptKey(String promptKey);
}
