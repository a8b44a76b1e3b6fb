package com.bea.plateng.wizard.silent.tasks;

/**
 * This task creates a time delay, where the time in specified in milliseconds.
 * Default time delay is 1000 milliseconds.
 * Useful when waiting for something to happen, such a service creating and
 * removing a file as a token.
 * 
 * 
 */
public interface DelayTaskProperties {
	
	/**
	 * Sets the value of the delay in milliseconds as a string
	 * @param str
	 */
	void setMillis(String str);
}
