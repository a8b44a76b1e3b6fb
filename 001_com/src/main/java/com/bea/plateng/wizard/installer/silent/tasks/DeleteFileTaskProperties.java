/*
 * Declares the file-path setter so callers can configure DeleteFileTask through this interface.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public abstract interface DeleteFileTaskProperties
{
  public abstract void setFilePath(String file);
}
