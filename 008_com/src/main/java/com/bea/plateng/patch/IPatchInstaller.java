/*
 * Declares install, backup, rollback and cleanup steps; only install and backup throw
 * PatchInstallationException.
 */
package com.bea.plateng.patch;

public interface IPatchInstaller {
  void install() throws PatchInstallationException;
  void backup() throws PatchInstallationException;
  boolean rollback();
  void cleanup();
}
