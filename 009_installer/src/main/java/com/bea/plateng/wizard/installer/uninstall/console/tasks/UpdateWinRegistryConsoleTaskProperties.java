package com.bea.plateng.wizard.installer.uninstall.console.tasks;

/**
 * Property interface for the UpdateWinRegistryConsoleTask.
 */
public interface UpdateWinRegistryConsoleTaskProperties
{
  /**
   * Sets the description of this task.
   * Called by the parser when this attribute is set.
   *
   * @param msg the description
   */
  void setMessage(String msg);

  /**
   * Sets the title of this task.
   * Called by the parser when this attribute is set.
   *
   * @param msg the title
   */
  void setTitle(String msg);

  /**
   * Sets if next is enabled.
   * Called by the parser when this attribute is set.
   *
   */
  void setNext(String next);

  /**
   * Sets if prev is enabled.
   * Called by the parser when this attribute is set.
   *
   */
  void setPrev(String prev);

} // UpdateWinRegistryConsoleTaskProperties
