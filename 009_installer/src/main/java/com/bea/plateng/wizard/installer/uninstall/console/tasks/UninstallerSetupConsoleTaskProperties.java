/*
 * Startup property setters for the setup task: message, title and the Next/Prev flags, all as
 * strings.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

public interface UninstallerSetupConsoleTaskProperties {

	public void setMessage(String msg);
	public void setTitle(String title);
	public void setNext(String next);
	public void setPrev(String prev);

}
