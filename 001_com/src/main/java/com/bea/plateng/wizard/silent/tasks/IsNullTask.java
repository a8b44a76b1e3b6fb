package com.bea.plateng.wizard.silent.tasks;

/**
 * Used to test if an object is null.
 * 
 * <p><b>For integer checking, please see IntegerEvaluationTask.</b>
 * 
 *
 */

public class IsNullTask extends AbstractSilentTask implements IsNullTaskProperties
{
	/** Key to retrieve object from istore.  */
	private String _key = null;
	
	/** Holds result of test during execute task & returned in doAfter. */ 
	private Boolean _result = Boolean.FALSE;
	
	public IsNullTask()
	{
		super();
	}

	public void setKey(String key)
	{
		_key = key;
	}

	public int execute()
	{
		Object obj = _iProxy.retrieveObject(_namespace,_key);
		// Autoboxed to a Boolean; a key absent from the store counts as null. Until this runs,
		// doAfter reports "false".
		_result = (obj==null);
		_okNext = true;
		return goNext();
	}

	 
	public String doAfter()
	{
		// The base doAfter result is discarded; only the null test result is reported.
		super.doAfter();
		return _result.toString();
	}
}
