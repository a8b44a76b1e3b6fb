package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Setters for the state keys read by SpecifyDownloadOptionsTask.
 */
public interface SpecifyDownloadOptionsTaskProperties 
{
    /**
     * Sets the state key name.
     * @param key the key name
     */
	void setKey(String key);

	/**
     * Sets the state key name for display panel
     * @param displayPanelKey
     */
    void setDisplayPanelKey(String displayPanelKey);
}
