package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.Delete;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;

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
 */
public class DeleteFileTask extends AbstractSilentTask implements DeleteFileTaskProperties {

	private Log _log = LogFactory.getLog(DeleteFileTask.class);

	protected boolean _wasDeleted = false;
	protected String _filepath = null;

	/**
	 * Sets the file or directory path to delete.
	 * @param file path of the file or folder to delete.
	 */
	public void setFilePath(String file) {
		this._filepath = file;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#doBefore(com.bea.plateng.wizard.IControllerProxy)
	 */
	public boolean doBefore(IControllerProxy proxy) {
		boolean result = false;

		// Must come first: the substitution below uses _iProxy and _namespace.
		super.doBefore(proxy);
        if (this._filepath != null) {
            this._filepath = this._iProxy.substitute(this._namespace,this._filepath);
            // A path that substitutes to an empty string counts as unset, and the task is skipped
            // with a warning.
            if (!this._filepath.equals("")) {
                result = true;
            }
        }

		if (!result) {
			this._log.warn("File not set, skipping task!");
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
	 */
	public int execute() {
		// Reset on each run so a missing file reports "false" rather than an earlier result.
		this._wasDeleted = false;
		File fileObject = new File(this._filepath);
		
		if (!fileObject.exists()) {
			if (this._log.isDebugEnabled()) {
				this._log.debug("File: "+this._filepath+" did not exist.");
			}			
		} else {
			if (this._log.isDebugEnabled()) {
				this._log.debug("Deleting file/directory '"+this._filepath+"'");
			}
			
			// Works for either a file or a directory path; the result becomes the value doAfter
			// returns.
			this._wasDeleted = Delete.delete(fileObject);
			
			if (this._log.isDebugEnabled()) {
				this._log.debug("The file "+this._filepath+" was deleted? "+this._wasDeleted);
			}
		}
		
		this._okNext = true;

		return this.goNext();
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#doAfter()
	 */
	public String doAfter() {
		// Returns the deletion result instead of the superclass value. _wasDeleted is left set
		// here and is only reset in execute.
		this._filepath = null;
		
		return String.valueOf(this._wasDeleted);
	}
}
