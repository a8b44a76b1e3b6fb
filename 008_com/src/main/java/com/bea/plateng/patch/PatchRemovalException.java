/*
 * Checked exception for patch removal failures that carries a severity. It starts as Unknown and
 * can be set after construction, and its constructors match Exception's.
 */
package com.bea.plateng.patch;

public class PatchRemovalException extends Exception {

	public enum Severity {
		Unknown, Warning, Error
	};

	private Severity _severity = Severity.Unknown;

	public void setSeverity(Severity level) {
		_severity = level;
	}

	public Severity getSeverity() {
		return _severity;
	}

	public PatchRemovalException() {
	}

	public PatchRemovalException(String message) {
		super(message);
	}

	public PatchRemovalException(String message, Throwable cause) {
		super(message, cause);
	}

	public PatchRemovalException(Throwable cause) {
		super(cause);
	}

}
