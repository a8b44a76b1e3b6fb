package com.bea.plateng.wizard.silent.tasks;

import java.util.Arrays;
import java.util.List;

/**
 * <p/>
 * See {@link String2ListTaskProperties} for documentation on the various configuration properties which can be set
 * for instances of this task.
 *
 */
public class String2ListTask extends AbstractSilentTask
                             implements String2ListTaskProperties {
	
	private String _regex = null;
	private String _stringKey = null;
	private String _storageKey = null;
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.String2ListTaskProperties#setRegex(java.lang.String)
	 */
	public void setRegex(String regex) {
		_regex = regex;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.String2ListTaskProperties#setStringKey(java.lang.String)
	 */
	public void setStringKey(String key) {
		_stringKey = key;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.String2ListTaskProperties#setStorageKey(java.lang.String)
	 */
	public void setStorageKey(String key) {
		_storageKey = key;
	}
	
	public int execute() {
		String value = _iProxy.getString(_namespace, _stringKey);
		// The regex is used as given, without substitution. String.split drops trailing empty
		// strings, so "a,b,," split on "," gives ["a", "b"].
		String[] tokens = value.split(_regex);
		// Arrays.asList returns a fixed-size list backed by the array, so adding or removing
		// elements later throws.
		List tokenList = Arrays.asList(tokens);
		_iProxy.storeObject(_namespace, _storageKey, tokenList);
		_okNext = true;
		return goNext();
	}

	/**
	 * Clears the configuration, so a later run has to set the regex and both keys again.
	 */
	public String doAfter() {
		_regex = null;
		_stringKey = null;
		_storageKey = null;
		return super.doAfter();
	}
}
