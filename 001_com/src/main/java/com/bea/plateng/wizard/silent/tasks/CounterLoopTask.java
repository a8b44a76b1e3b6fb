package com.bea.plateng.wizard.silent.tasks;

/**
 * This task retrieves a counter value from a specified memory object store location,
 * then increments the counter by one and writes
 * the new counter value to the same memory object store location.
 * This is a very simple Controller "loop task" used to count the number of times
 * a loop is executed.
 * 
 * 
 */
public class CounterLoopTask extends AbstractSilentTask implements CounterLoopTaskProperties {

	protected String _counterKey = "loopCounter";

	public void setCounterKey(String key) {
		this._counterKey = key;
	}

	/**
	 * Always "do", whatever the counter value.
	 */
	public String doAfter() {
		return "do";
	}

	public int execute() {
		String counter = this._iProxy.getString(this.getNamespace(),this._counterKey);
		// A missing or non-numeric counter counts as 0, so the first run stores "1". The value is
		// kept as a String.
		if (counter == null) {
			counter = "0";
		}

		int index = 0;
		try {
			index = Integer.parseInt(counter);
		} catch (NumberFormatException nfx) {
			// will cause index to be assigned 0
		}
		this._iProxy.storeObject(this.getNamespace(),this._counterKey,String.valueOf(++index));
		this._okNext = true;

		return this.goNext();
	}
}
