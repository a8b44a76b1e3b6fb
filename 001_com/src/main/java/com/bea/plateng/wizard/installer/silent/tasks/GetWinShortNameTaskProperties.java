/*
 * Setters for the path to shorten and its object-store key.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface GetWinShortNameTaskProperties
{
	public void setLongPath( String val );
	public void setKey( String entry );
}
