/*
 * Declares the setters through which RestoreFilesConsoleTask receives its key, message, title and
 * navigation flags.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

public interface RestoreFilesConsoleTaskProperties {
    
    public void setKey(String key);

    public void setMessage(String msg);

    public void setTitle(String title);

    public void setNext(String next);

    public void setPrev(String prev);
}
