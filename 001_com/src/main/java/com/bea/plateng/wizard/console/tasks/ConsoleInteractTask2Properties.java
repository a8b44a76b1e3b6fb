/*
 * Declares the string setters a console interact task takes for its title, two instructions,
 * message and navigation switches.
 */
package com.bea.plateng.wizard.console.tasks;

/**
 * ConsoleInteractTask2Properties
 */
public interface ConsoleInteractTask2Properties {
  void setTitle(String title);
  void setInstruction1(String s);
  void setInstruction2(String s);
  void setEnableNext(String next);
  void setEnablePrevious(String prev);
  void setEnableExit(String prev);
  void setMessage(String msg);
}
