package com.bea.plateng.wizard.silent.tasks;

/**
 * RemoveObjectTask is a task that removes an key/object from the cache.
 */
public class RemoveObjectTask extends AbstractSilentTask
                                 implements RemoveObjectTaskProperties {
	
	private String _key = null;
	
	public void setKey(String key) {
		_key = key;
	}
	
	/**
	 * The key is substituted first, so it may be a template that resolves to the actual key.
	 */
	public int execute() {
		_iProxy.removeObject(_namespace, _iProxy.substitute(_namespace, _key));		
		_okNext = true;
		return goNext();
	}
}
