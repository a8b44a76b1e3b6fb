/*
 * Declares the rollback-type setter that PreRestoreTask exposes as a task property.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

public interface PreRestoreTaskProperties {

	/** 
	*Validator=
	*DefaultValue=
	*/
	public void setRollbackType(String rollbackType);

}
