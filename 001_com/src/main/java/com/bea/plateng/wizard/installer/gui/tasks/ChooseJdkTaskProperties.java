package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Setters for the chosen JDK's version, evaluation flag and key, each passed as a string.
 */
public interface ChooseJdkTaskProperties
{
	

	/**
	 * Set the JDK version value.
	 *  
	 * @param jdkVersion the JDK version value
	 */
	public void setJdkVersion(String jdkVersion);
	
	
	/**
	 * Set if the JDK is an evaluate one.
	 *  
	 * @param jdkEval if the JDK is an evaluate one.
	 */
	public void setJdkEval(String jdkEval);

	
	/**
	 * Set the key to the JDK or URL string.
	 *  
	 * @param key the key to the JDK or URL string
	 */
	public void setKey(String key);
}
