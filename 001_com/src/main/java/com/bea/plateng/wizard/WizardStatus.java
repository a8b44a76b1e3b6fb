package com.bea.plateng.wizard;

import com.bea.plateng.common.Version;

/**
 * This class carries status information from the wizard to its caller.
 */
public class WizardStatus {

	private Version _version = null;
	private String _taskName = null;
	private String _message = null;
	private int _exitCode = 0;
	private Throwable _throwable = null;
	/**
	 * State starts as "Starting". hasTerminated and isRunning match only the exact, case-sensitive
	 * strings "Terminated" and "Running", so any other state counts as neither.
	 */
	private String _state = "Starting";
	/**
	 * Matches the command line default for -mode.
	 */
	private String _mode = "gui";

	/**
	 * Package-private constructor.
	 * 
	 * @param v
	 *            Version of the framework.
	 */
	WizardStatus(Version v) {
		_version = v;
	}

	/**
	 * Get the message describing the termination state of the wizard.
	 * 
	 * @return Returns a String message describing why the Wizard is terminating.
	 */
	public String getMessage() {
		return _message;
	}

	/**
	 * Set the message describing the termination state of the wizard.
	 * 
	 * @param message
	 *            Message to display when the Wizard terminating.
	 */
	void setMessage(String message) {
		_message = message;
	}

	/**
	 * The exit code of the Wizard.
	 * 
	 * @return Returns an int representing the return code of the Wizard.
	 */
	public int getExitCode() {
		return _exitCode;
	}

	/**
	 * Set the exit code of the Wizard.
	 * 
	 * @param exitCode
	 *            Return code of the Wizard when it returns.
	 */
	void setExitCode(int exitCode) {
		_exitCode = exitCode;
	}

	/**
	 * Return the last Throwable generated during Wizard execution.
	 * 
	 * @return Returns last Throwable generated during Wizard run.
	 */
	public Throwable getThrowable() {
		return _throwable;
	}

	/**
	 * Set the last Throwable generated during Wizard run.
	 * 
	 * @param throwable
	 *            Last Throwable generated during Wizard run.
	 */
	void setThrowable(Throwable throwable) {
		_throwable = throwable;
	}

	/**
	 * Get the Version of the framework.
	 * 
	 * @return Returns the Version of the framework.
	 */
	public Version getVersion() {
		return _version;
	}

	/**
	 * Get the state of the current Wizard state.
	 * 
	 * @return Returns String representing the state of the Wizard.
	 */
	public String getState() {
		return _state;
	}

	/**
	 * Set the current Wizard Controller state.
	 * 
	 * @param state
	 *            State of the Wizard Controller
	 */
	void setState(String state) {
		_state = state;
	}

	/**
	 * Get the task that the wizard is currently executing.
	 * 
	 * @return Returns String representing the current Task the Wizard is
	 *         running.
	 */
	public String getTaskName() {
		return _taskName;
	}

	/**
	 * Set the current task the Wizard is running.
	 * 
	 * @param taskName
	 *            Name of the task the Wizard is currently running.
	 */
	void setTaskName(String taskName) {
		_taskName = taskName;
	}

	/**
	 * Has wizard terminated?
	 * 
	 * @return Returns true if the Wizard is terminated.
	 */
	public boolean hasTerminated() {
		// Until this returns true, getExitCode still reports the initial 0 or an unfinished value.
		return "Terminated".equals(_state);
	}

	/**
	 * Is wizard running now?
	 * 
	 * @return Return true if the Wizard is currently running.
	 * @see com.bea.plateng.wizard.WizardController#isRunning()
	 */
	public boolean isRunning() {
		return "Running".equals(_state);
	}

	/**
	 * Get the mode switch wizard invoked under, <code>gui, console or
	 * silent</code>
	 * 
	 * @return Returns String representing mode wizard was invoked under.
	 */
	public String getMode() {
		return _mode;
	}

	/**
	 * Set the mode in which to run the wizard, <code>gui, console or
	 * silent</code>
	 * 
	 * @param mode
	 *            Mode switch for wizard framework.
	 */
	void setMode(String mode) {
		_mode = mode;
	}

	// override Object
	public String toString() {
		StringBuffer sb = new StringBuffer(200);

		sb.append("[" + WizardStatus.class.getName() + "@"
				+ hashCode() + " : ");
		sb.append("version='" + getVersion() + "' ");
		sb.append("state='" + getState() + "' ");
		sb.append("mode='" + getMode() + "' ");
		if (getMessage() != null) {
			sb.append("message='" + getMessage() + "' ");
		}
		if (getTaskName() != null) {
			sb.append("task='" + getTaskName() + "' ");
		}
		// The exit code is printed only after termination, and optional fields only when non-null.
		// For example: "[...WizardStatus@1a2b : version='…' state='Terminated' mode='gui'
		// exitcode='0' ]".
		if (hasTerminated()) {
			sb.append("exitcode='" + getExitCode() + "' ");
		}
		if (getThrowable() != null) {
			sb.append("exception='" + getThrowable() + "' ");
		}
		sb.append("]");
		return sb.toString();
	}

}
