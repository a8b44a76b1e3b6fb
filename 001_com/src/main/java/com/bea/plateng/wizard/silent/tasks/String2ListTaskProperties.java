package com.bea.plateng.wizard.silent.tasks;

/**
 * Take a String and split it apart given a regular expression and break it into a List of values. Then
 * store that list into the shared object store with the indicated storage key.
 */
public interface String2ListTaskProperties {
	
	/** Regular expression used to break apart value from string key.
	 * @param regex
	 */
	void setRegex(String regex);
	
	/** The string key (variable name if you will) that represents the entry to be broken up.
	 * @param key
	 */
	void setStringKey(String key);
	
	/** The storage key (variable name if you will) that will store the new List into the object store.
	 * @param key
	 */
	void setStorageKey(String key);
}
