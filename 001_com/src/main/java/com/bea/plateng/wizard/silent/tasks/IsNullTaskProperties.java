package com.bea.plateng.wizard.silent.tasks;

/**
 * Attribute for IsNullTask, which reports "true" when nothing is stored under the key.
 */
public interface IsNullTaskProperties {
	/** Sets the key to the object to be tested */
	void setKey(String key);
}
