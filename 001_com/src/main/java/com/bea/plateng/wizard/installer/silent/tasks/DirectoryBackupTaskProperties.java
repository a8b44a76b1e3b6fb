/*
 * Declares the string setters DirectoryBackupTask implements to receive its directory, zip name,
 * key, recursion, overwrite and buffer options.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface DirectoryBackupTaskProperties
{
	public void setRecurse      ( String entry );
	public void setOverwrite    ( String entry );
	public void setBufferSize   ( String entry );
	public void setBackupDirectory   ( String entry );
	public void setBackupFileName   ( String entry );
	public void setBackupKey    ( String entry );
}
