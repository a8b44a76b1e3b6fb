package com.bea.plateng.wizard.silent.tasks;

/**
 * This interface provides the bean properties for ConfigureHelpTask
 */
public interface ConfigureHelpTaskProperties {
	/**
	 * Sets the visibility of the help button
	 * @param visible The visibility flag to set
	 */
	public void setVisible(String visible);
	
	/**
	 * Sets the enabled state of the help button
	 * @param enabled The enabled flag to set
	 */
	public void setEnabled(String enabled);
	
	/**
	 * Sets the classname of the help system. The class must implement com.bea.plateng.wizard.help.IHelp.
	 * Defaults to com.bea.plateng.wizard.help.BrowserHelp.
	 * @param classname The classname
	 */
	public void setHelpClass(String classname);
}
