package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * The properties necessary to set an environment variable.
 *
 */
public interface SetEnvVariableTaskProperties
{

  /**
   * Sets the name of the environment variable.
   *
   * @param var The name of the environment variable.
   */
  public void setVar( final String var );

  /**
   * Sets the variable's value; null is treated as an empty string.
   */
  public void setVal( final String val);
}
