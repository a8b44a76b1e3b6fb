package com.bea.plateng.wizard.silent.tasks;

/**
 * Attributes for IntegerEvaluationTask; the result names how key1 compares with the second
 * integer.
 */
public interface IntegerEvaluationTaskProperties {
	/** Sets the integer key from the store */
	void setKey1(String key);
	
	/** Sets the integer number to compare against; takes precedence over key2.
	 * 
	 * @param key	The number.
	 */
	void setValue(String key);
	
	/**
	 * Sets the key of the second integer in the store, used when no value is set.
	 */
	void setKey2(String key);
}
