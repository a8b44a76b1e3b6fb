package com.bea.plateng.wizard.tasks;

/**
 * Namespace property of an <code>ITask</code>.
 * @see com.bea.plateng.wizard.tasks.ITask
 */
public interface ITaskProperties {

	/**
	 * Sets the namespace of the <code>ITask</code>.
	 */
	public void setNamespace(String namespace);
	/**
	 * Gets the namespace of the <code>ITask</code>.
	 */
	public String getNamespace();

}
