package com.bea.plateng.wizard.installer.console.tasks;

/**
 * Setters take configuration text; the task parses each value itself.
 */
public interface DownloadConsoleTaskProperties
	{
	// Name of the download request; defaults to the product name and version.
	public void setDownloadName(String name);

	// The location in the cache that the download data is located...
	public void setKey(String key);

	// Whether a failed download may be retried.
	public void setAllowRetry(String retry);

	// Transfer data rate.  This is how large to make the buffer, in kilobytes.
	public void setTransferBufferSize(String strKb);
	}
