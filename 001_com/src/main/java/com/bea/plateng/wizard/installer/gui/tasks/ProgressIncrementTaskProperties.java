/*
 * Declares the string setters for the start value and the step.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface ProgressIncrementTaskProperties {
	public void setStart(String start);

	public void setIncrementBy(String incrementBy);

}
