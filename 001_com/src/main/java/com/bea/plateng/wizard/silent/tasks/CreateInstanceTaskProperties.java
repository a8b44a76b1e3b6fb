package com.bea.plateng.wizard.silent.tasks;

/**
 * This task creates an instance and stores it in the object store.
 * 
 */
public interface CreateInstanceTaskProperties {

	/**
	 * Sets the key the instance will be stored under.
	 * @param key
	 */
	void setKey(String key);

	/**
	 * Sets the classname of the instance.
	 * @param classname
	 */
	void setClass(String classname);
}
