/*
 * Setter for the object-store key under which the download task finds its List of required files.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface DownloadArchiveInfoConsoleTaskProperties
{
	void setRequiredFilesKey(String key);
}
