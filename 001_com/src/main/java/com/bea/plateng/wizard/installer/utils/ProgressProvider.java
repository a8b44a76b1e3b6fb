package com.bea.plateng.wizard.installer.utils;

/**
 * Progress and control contract for an installer step that can fail or be canceled.
 */
public interface ProgressProvider {
	int getCurrent();

	boolean execute();

	String getFailureMessage();

	String getFailureTitle();

	void cancel();
	
	boolean isCanceled();
	
	/**
	* Sets the namespace of the wizard running, if applicable.
	* @param namespace
	*/
	void setNamespace(String namespace);
}
