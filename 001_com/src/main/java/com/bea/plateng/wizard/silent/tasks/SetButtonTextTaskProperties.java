package com.bea.plateng.wizard.silent.tasks;

/**
 * Using the SetButtonTextTaks, you can override the default text of the context buttons and change
 * them to be a different value.
 */
public interface SetButtonTextTaskProperties {
	
	/** Sets the next button text 
	 * @param text
	 */
	void setNextText(String text);
	
	/** Sets the previous button text
	 * @param text
	 */
	void setPrevText(String text);
	
	/** Sets the exit button text
	 * @param text
	 */
	void setExitText(String text);
	
}
