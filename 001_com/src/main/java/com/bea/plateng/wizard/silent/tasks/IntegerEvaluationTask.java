package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.wizard.IControllerProxy;

/**
 * Compares two values stored in the IStore, with both locations specified in the task.
 */

public class IntegerEvaluationTask extends AbstractSilentTask implements IntegerEvaluationTaskProperties {

	private String _key1 = null;
	private String _key2 = null;
	private String _value = null;
	private String _result = "";

	public IntegerEvaluationTask() {
	}

	public boolean doBefore(IControllerProxy iProxy) {
		return super.doBefore(iProxy);
	}
		
	/**
	 * Execute the Task and return the next state to perform.
	 */
	public int execute() {
		Integer int1 = (Integer)_iProxy.retrieveObject(_namespace,_key1);
		// A set value takes precedence over key2 and is parsed as a decimal integer, so
		// non-numeric text throws NumberFormatException.
		Integer int2 = (_value == null) ?
			(Integer)_iProxy.retrieveObject(_namespace,_key2) :
			new Integer(_value);

		// Both operands must be Integers; for example, 5 against 3 gives "greaterThan".
		int result = int1.compareTo(int2);
		if (result == 0)
			_result = "equals";
		else if (result > 0)
			_result = "greaterThan";
		else
			_result = "lessThan";

		_okNext = true;
		return goNext();
	}


	public void setKey1(String key1) {
		_key1 = key1;
	}


	public void setKey2(String key2) {
		_key2 = key2;
	}

	public void setValue(String value) {
		_value = value;
	}

	/**
	 * Clears the attributes and returns the result of the comparison.
	 */
	public String doAfter() {
		// Clearing keeps a stale value from overriding key2 on the next use of this instance.
		_key1 = null;
		_key2 = null;
		_value = null;
		return _result;
	}
}
