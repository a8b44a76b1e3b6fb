package com.bea.plateng.wizard.installer.silent.tasks;

// Implementations of this interface represent the introspectable members of
// a silent installer task.
public interface WriteCachedArchiveInfoTaskProperties
{
  /**
   * The key is substituted when the task executes, then looked up.
   */
  public void setRequiredFilesKey(String setRequiredFilesKey);
}
