package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

/**
 * This task copies a value from one namespace to another.<br><br>
 * 
 * Example XML instance:
 * <pre>
 * &lt;silent
 *             id="copyValue"
 *             order="1" 
 *             fail="failtask"
 *             task="com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTask">
 * &lt;key name="keyName"/&gt;
 * 	&lt;fromNamespace name="com.bea.propertynamespace"/&gt;
 * 	&lt;toNamespace name="com.bea.oracleNamespace"/&gt;
 * 	&lt;remove value="false"/&gt;
 * &lt;next order="2" ref="nexttask"/&gt;
 * &lt;/silent&gt;
 * </pre>
 * 
 */
public class CopyObjectStoreValueTask extends AbstractSilentTask implements CopyObjectStoreValueTaskProperties {
	
	protected String _key = null;
	protected String _fromNamespace = null;
	protected String _toNamespace = null;
	protected boolean _remove = false;

	public CopyObjectStoreValueTask() {
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTaskProperties#setKey(java.lang.String)
	 */
	public void setKey(String key) {
		this._key = key;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTaskProperties#setFromNamespace(java.lang.String)
	 */
	public void setFromNamespace(String from) {
		this._fromNamespace = from;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTaskProperties#setToNamespace(java.lang.String)
	 */
	public void setToNamespace(String to) {
		this._toNamespace = to;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTaskProperties#setRemove(java.lang.String)
	 */
	public void setRemove(String remove) {
		// Anything isTrueOrYes does not accept, including null, leaves removal off.
		this._remove = StringUtil.isTrueOrYes(remove);
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
	 */
	public int execute() {
		// The same key is used in both namespaces.
		Object value = this._iProxy.retrieveObject(this._fromNamespace,this._key);
		this._iProxy.storeObject(this._toNamespace,this._key,value);

		Log log = LogFactory.getLog(CopyObjectStoreValueTask.class);
		if (log.isDebugEnabled()) {
			log.debug("Copied: "+this._key+"="+value+" from <"+this._fromNamespace+"> to <"+this._toNamespace+">");
		}

		// Removal happens only after the store, so the value is held in the target before the
		// source entry goes.
		if (this._remove) {
			this._iProxy.removeObject(this._fromNamespace,this._key);
		}
		this._okNext = true;

		return this.goNext();
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#doAfter()
	 */
	public String doAfter() {
		// Clearing the settings keeps a reused instance from carrying this copy's key, namespaces
		// or removal flag into the next run.
		this._toNamespace = null;
		this._fromNamespace = null;
		this._key = null;
		this._remove = false;
		
		return super.doAfter();
	}
}
