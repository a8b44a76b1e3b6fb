package com.bea.plateng.wizard.silent.tasks;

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
public interface CopyObjectStoreValueTaskProperties {

	/**
	 * Sets the key name for the value that will be copied to namespace <code>toNamespace</code>.
	 * @param key
	 */
	void setKey(String key);
	
	/**
	 * Sets the from namespace.
	 * @param from
	 */
	void setFromNamespace(String from);
	
	/**
	 * Sets the to, or destination, namespace.
	 * @param to
	 */
	void setToNamespace(String to);
	
	/**
	 * Sets if the object should be removed from source namespace <code>fromNamespace</code>
	 * after the object has been copied.  Defaults to <code>false</code> if the (@value {@link StringUtil#isTrueOrYes(String)}) of
	 * the passed in String is true then it is set to true.
	 * @param remove
	 * 
	 * @see StringUtil#isTrueOrYes(String)
	 */
	void setRemove(String remove);
}
