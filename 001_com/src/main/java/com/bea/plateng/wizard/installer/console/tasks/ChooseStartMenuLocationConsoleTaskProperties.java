/*
 * Setters for the start menu location task: turning off its confirm step and replacing its message
 * keys.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface ChooseStartMenuLocationConsoleTaskProperties 
{
	void setDisableConfirm(String disable);
	void setTitleKey ( String key );
	void setConfirmTitleKey ( String key );
	void setYesKey ( String key );
	void setNoKey ( String key );
	void setConfirmPrevKey ( String key );
	void setConfirmNextKey ( String key );
}
