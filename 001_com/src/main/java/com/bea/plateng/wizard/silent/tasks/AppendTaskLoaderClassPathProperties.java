package com.bea.plateng.wizard.silent.tasks;

/**
 * This interface contains the list of properties that can be set on AppendTaskLoaderClassPath
 */
public interface AppendTaskLoaderClassPathProperties {
	/**
	 * @param jars comma or semicolon seperated list of jar file
	 */
	public void setJarFiles(String jars);
	
	/**
	 * @param key the ArrayList of values to add to the classpath
	 */
	public void setKey(String key);
	
	/**
	 * @param type The type of the data values with key
	 */
	public void setKeyType(String type);
}
