/*
 * Declares string setters for a console task's message, title and show-complete-message setting.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

public interface UninstallerBeaRegistryConsoleTaskProperties {
    public void setMessage(String msg);

    public void setTitle(String title);
    
    public void setShowCompleteMessage(String show);

}
