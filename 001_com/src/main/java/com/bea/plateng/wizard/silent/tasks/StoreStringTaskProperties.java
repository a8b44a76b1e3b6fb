package com.bea.plateng.wizard.silent.tasks;

/**
 * Store String Task stores a template/string value into the shared object store.
 */
public interface StoreStringTaskProperties {
	
	/** Sets the key.
	 * @param key
	 */
	void setKey(String key);
	
	/** Set the value.
	 * @param value
	 */
	void setValue(String value);
}
