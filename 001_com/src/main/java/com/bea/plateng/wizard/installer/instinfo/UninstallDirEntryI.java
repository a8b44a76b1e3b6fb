/*
 * Read-only view of a directory uninstall record: its path and warning flag.
 */
package com.bea.plateng.wizard.installer.instinfo;

public interface UninstallDirEntryI extends UninstallEntryI {
    public String getPath();
    public boolean getWarning();
}
