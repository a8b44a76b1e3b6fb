/*
 * Declares the three setters ModifyCloneXMLTask implements for its product name and file lists.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface ModifyCloneXMLTaskProperties 
{
	public void setProductName(String productName);
	public void setOptionalFiles(String includeFiles);
	public void setRequiredFiles(String includeFiles);
}
