/*
 * Declares string setters for a task's title, two instruction lines, a message and the next,
 * previous and exit switches.
 */
package com.bea.plateng.wizard.console.tasks;

/**
 * ConsoleInteractTaskProperties
 * 
 */
public interface ConsoleInteractTaskProperties {
  void setTitle(String title);
  void setInstruction1(String s);
  void setInstruction2(String s);
  void setEnableNext(String next);
  void setEnablePrevious(String prev);
  void setEnableExit(String prev);
  void setMessage(String msg);
}
