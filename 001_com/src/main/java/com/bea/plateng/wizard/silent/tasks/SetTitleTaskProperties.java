package com.bea.plateng.wizard.silent.tasks;

/**
 * Using the SetTitleTask, you can override the default titles and change
 * them to be a different value.
 */
public interface SetTitleTaskProperties {
	
	/** Sets the left title 
	 * @param left
	 */
	void setLeft(String left);
	
	/** Sets the left title on previous
	 * @param left
	 */
	void setLeftOnPrevious(String left);
	
	/** Sets the center title
	 * @param center
	 */
	void setCenter(String center);
	
	/** Sets the center title on previous
	 * @param center
	 */
	void setCenterOnPrevious(String center);
	
	/** Sets the right title
	 * @param right
	 */
	void setRight(String right);
	
	/** Sets the right title on previous
	 * @param right
	 */
	void setRightOnPrevious(String right);
	
	/**
	 * Sets whether the title values are looked up as i18n strings.
	 * @param i18n
	 */
	void setI18n(String i18n);
}
