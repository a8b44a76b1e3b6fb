package com.bea.plateng.wizard.installer.instinfo;

/**
 * Read view of a shortcut entry, giving only its full location path.
 */
public interface UninstallShortcutEntryI  extends UninstallEntryI
{

    /**
     * Returns path of a shortcut.
     *
     * @return Shortcut path.
     *
     */
    public String getLocation();
}
