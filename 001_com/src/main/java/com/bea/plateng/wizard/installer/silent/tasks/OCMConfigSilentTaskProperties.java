/*
 * Declares the argument and executable-location setters that OCMConfigSilentTask implements.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public abstract interface OCMConfigSilentTaskProperties
{
  public abstract void setArgs(String paramString);

  public abstract void setExecLoc(String paramString);
}
