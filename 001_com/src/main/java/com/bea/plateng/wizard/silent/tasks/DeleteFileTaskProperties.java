package com.bea.plateng.wizard.silent.tasks;

/**
 * Deletes a file or directory on the file system. This task takes only one property, <code>filepath</code>,
 * which specifies the location on the file system to the file or directory to delete.
 * After executing this task, calls goNext() to 
 * execute the next task in the sequence, whether or not the file was deleted.
 * After calling doAfter(), this class returns String.valueOf(wasDeleted), which is "true" if
 * the file was deleted, otherwise returns "false".
 * 
 * Here is a sample with a task:
 * 
 * ...
 * 	<wizard command="next" location="wizard.tcsetup.tccomponentsconfigurewindow" name="s:delhost"/>
 *	<dynamic_fork discriminator="s:conditional_delHosts_false">
 *		<command default="SUBFLOW" task="com.bea.plateng.wizard.silent.tasks.DeleteFileTask">
 *			<property name="filepath">
 *				<variableSubstitution
 *					namespace="com.bea.tcsetup"
 *					key="InstallDir"
 *					suffix="/autoConfig/telco_etc/hosts"/>
 *			</property>
 *			<target default="null">
 *				<next default="wizard.tcsetup.tccomponentsinstall"
 *					goal="null" > </next>
 *			</target>
 *		</command>
 *	</dynamic_fork>
 * ...
 * 
 * 
 */
public interface DeleteFileTaskProperties {
	/**
	 * The path may hold substitution variables; doBefore resolves them in the task's namespace. A
	 * null path, or one that resolves to an empty string, skips the task.
	 */
	void setFilePath(String file);
}
