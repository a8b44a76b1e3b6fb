package com.bea.plateng.wizard.gui.tasks;

/**
 * Properties for an input-to-list GUI task.
 */
public interface Input2ListGUITaskProperties {
	
	/**
	 * @param storageKey The storage keys to set
	 */
	public void setStorageKey(String storageKey);

	/**
	 * @param msg The prompts to set.
	 */
	public void setPrompt(String msg);

}
