package com.bea.plateng.wizard.silent.tasks;

/**
 * Remove key and object from the cache.
 */
public interface RemoveObjectTaskProperties {
	
	/** Specifies the key
	 * @param key
	 */
	void setKey(String key);
}
