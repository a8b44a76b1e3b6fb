package com.bea.plateng.wizard.silent.tasks;

/**
 * This task creates a time delay, where the time in specified in milliseconds.
 * Default time delay is 1000 milliseconds.
 * Useful when waiting for something to happen, such a service creating and
 * removing a file as a token.
 * 
 * 
 */
public class DelayTask extends AbstractSilentTask implements DelayTaskProperties {

	protected long _millis = 1000L;

	/**
	 * A null or non-numeric value leaves the previous delay, 1000 ms by default.
	 */
	public void setMillis(String str) {
		try {
			this._millis = Long.parseLong(str);
		} catch (NumberFormatException nfx) {
			// will result in the default time delay
		}
	}

	public int execute() {
		try {
			// An interrupt ends the wait early, and the task still moves on.
			Thread.sleep(this._millis);
		} catch (InterruptedException ix) {
			// nothing
		}
		this._okNext = true;

		return this.goNext();
	}
}
