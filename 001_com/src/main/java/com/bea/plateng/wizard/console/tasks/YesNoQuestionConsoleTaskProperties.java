/*
 * Bean setters for a yes/no console task: question, yes, no and default keys, and double spacing.
 */
package com.bea.plateng.wizard.console.tasks;

/**
 * Properties for a Yes/No Console Task
 */
public interface YesNoQuestionConsoleTaskProperties {
  public void setDoubleSpace(String dspaced);
  public void setQuestionKey(String key);
  public void setYesKey(String key);
  public void setNoKey(String key);
  public void setDefaultKey(String defaultKey);
}
