/*
 * Setter for the message ExitWithErrorMsgTask shows when exiting with status -1.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface ExitWithErrorMsgTaskProperties
{
	public void setMsg( String entry );
}
