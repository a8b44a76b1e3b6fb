/*
 * Copies one object in the controller proxy's object store from a source namespace and key to a
 * target namespace and key, and can optionally delete the source entry. The setters only record
 * strings. execute does the retrieve, the store and the optional remove in that order, then moves
 * to the next task. doAfter clears every field, so the instance starts blank if it is reused.
 */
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
 *             task="com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTask2">
 * &lt;fromKey name="fromKeyName"/&gt;
 * &lt;toKey name="toKeyName"/&gt;
 * 	&lt;fromNamespace name="com.bea.propertynamespace"/&gt;
 * 	&lt;toNamespace name="com.bea.oracleNamespace"/&gt;
 * 	&lt;remove value="false"/&gt;
 * &lt;next order="2" ref="nexttask"/&gt;
 * &lt;/silent&gt;
 * </pre>
 * 
 */
public class CopyObjectStoreValueTask2 extends AbstractSilentTask implements CopyObjectStoreValueTask2Properties {
	
	/**
	 * Keys and namespaces are used exactly as set, with no variable substitution.
	 */
	protected String _toKey = null;
	protected String _fromKey = null;
	protected String _fromNamespace = null;
	protected String _toNamespace = null;
	/**
	 * Stays false unless setRemove is given a string that StringUtil.isTrueOrYes accepts.
	 */
	protected boolean _remove = false;

	public CopyObjectStoreValueTask2() {
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTask2Properties#setToKey(java.lang.String)
	 */
	public void setToKey(String key) {
		this._toKey = key;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTask2Properties#setFromKey(java.lang.String)
	 */
	public void setFromKey(String key) {
		this._fromKey = key;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTask2Properties#setFromNamespace(java.lang.String)
	 */
	public void setFromNamespace(String from) {
		this._fromNamespace = from;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTask2Properties#setToNamespace(java.lang.String)
	 */
	public void setToNamespace(String to) {
		this._toNamespace = to;
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.CopyObjectStoreValueTask2Properties#setRemove(java.lang.String)
	 */
	public void setRemove(String remove) {
		this._remove = StringUtil.isTrueOrYes(remove);
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
	 */
	public int execute() {
		Object value = this._iProxy.retrieveObject(this._fromNamespace,this._fromKey);
		// The retrieved value is stored unchanged under the target key, which may differ from the
		// source key.
		this._iProxy.storeObject(this._toNamespace,this._toKey,value);

		Log log = LogFactory.getLog(CopyObjectStoreValueTask2.class);
		if (log.isDebugEnabled()) {
			log.debug("Copied: "+this._fromKey+"="+value+" from <"+this._fromNamespace+"> to <"+this._toNamespace+">"+this._toKey);
		}

		// Removal comes after the store, so the value is already held under the target key; when
		// the two namespaces and the two keys are the same, this deletes the value just written.
		if (this._remove) {
			this._iProxy.removeObject(this._fromNamespace,this._fromKey);
		}
		this._okNext = true;

		return this.goNext();
	}

	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#doAfter()
	 */
	public String doAfter() {
		// Resetting to the field defaults matters because the next configuration may set only some
		// of the properties.
		this._toNamespace = null;
		this._fromNamespace = null;
		this._toKey = null;
		this._fromKey = null;
		this._remove = false;
		
		return super.doAfter();
	}
}
