package com.bea.plateng.wizard.silent.tasks;

/**
 * StoreStringTask is a task that stores a string into the object store.
 */
public class StoreStringTask extends AbstractSilentTask
                                 implements StoreStringTaskProperties {
	
	private String _value = null;
	private String _key = null;
	
	public void setKey(String key) {
		_key = key;
	}
	
	public void setValue(String value) {
		_value = value;
	}
	
	/**
	 * Both the key and the value are substituted, so either one may be a template resolved in the
	 * namespace at run time.
	 */
	public int execute() {
		_iProxy.storeObject(_namespace, _iProxy.substitute(_namespace, _key), _iProxy.substitute(_namespace, _value));		
		_okNext = true;
		return goNext();
	}
}
