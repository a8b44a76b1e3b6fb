/*
 * Loads a class by name through the proxy's task class loader, creates an instance with its
 * no-argument constructor, and stores it in the object store under a key in the task's namespace.
 * The class name and the key both go through variable substitution first, and doAfter clears them
 * afterwards.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.TaskClassLoader;

public class CreateInstanceTask extends AbstractSilentTask implements CreateInstanceTaskProperties {

	private String _classname = null;
	private String _key = null;

	public CreateInstanceTask() {
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CreateInstanceTaskProperties#setKey(java.lang.String)
	 */
	public void setKey(String key) {
		this._key = key;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CreateInstanceTaskProperties#setClass(java.lang.String)
	 */
	public void setClass(String classname) {
		this._classname = classname;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
	 */
	public int execute() {
			try {
				TaskClassLoader loader = this._iProxy.getTaskClassLoader();
				// A missing class, an abstract class or an inaccessible constructor all land in
				// the catch below and end the flow through goExit.
				Class clazz = loader.loadClass(this._iProxy.substitute(this._namespace,this._classname));
				Object obj = clazz.newInstance();

				this._iProxy.storeObject(this._namespace,this._iProxy.substitute(this._namespace,this._key),obj);
				this._okNext = true;
			} catch (Exception x) {
				// The log entry and the exit message name the class as configured, before
				// substitution.
				LogFactory.getLog(CreateInstanceTask.class).fatal("Unable to instantiate class <"+this._classname+">",x);
				return this.goExit(this._iProxy.getI18nString("wizard-internal","CreateInstanceTask.error.instantiate.text")+" "+this._classname);
			}

		return this.goNext();
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#doAfter()
	 */
	public String doAfter() {
		this._classname = null;
		this._key = null;
		
		return super.doAfter();
	}
}
