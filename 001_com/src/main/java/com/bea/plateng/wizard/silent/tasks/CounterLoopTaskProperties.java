package com.bea.plateng.wizard.silent.tasks;

/**
 * This task retrieves a counter value from a specified memory object store location,
 * then increments the counter by one and writes
 * the new counter value to the same memory object store location.
 * This is a very simple Controller "loop task" used to count the number of times
 * a loop is executed.
 * 
 * 
 */
public interface CounterLoopTaskProperties {

	/**
	 * Sets the memory object key location to retrieve the value from, increment, and store in the
	 * same namespace that was passed into the silent window. 
	 * @param key
	 */
	void setCounterKey(String key);

}
