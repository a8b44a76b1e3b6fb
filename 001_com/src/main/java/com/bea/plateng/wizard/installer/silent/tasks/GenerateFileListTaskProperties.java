/*
 * Setters for GenerateFileListTask's start directory, result key, wildcard pattern and
 * comma-separated excluded directories.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface GenerateFileListTaskProperties
{
	public void setDir( String dir );
	public void setKey( String key );
	public void setMatch( String match );
	public void setDirFilter( String dirFilter );
}
