/*
 * Read-only view of a registry uninstall entry's key and name.
 */
package com.bea.plateng.wizard.installer.instinfo;

public abstract interface UninstallWinRegEntryI
    extends UninstallEntryI
{
    public abstract String getKey();

    public abstract String getName();
}
