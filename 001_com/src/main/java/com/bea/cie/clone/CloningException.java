/*
 * Checked exception for missing inputs, registry errors and failed clone or restore runs.
 */
package com.bea.cie.clone;

public class CloningException extends Exception {

	public CloningException() {
	}

	public CloningException(String message) {
		super(message);
	}

	public CloningException(Throwable cause) {
		super(cause);
	}

	public CloningException(String message, Throwable cause) {
		super(message, cause);
	}
}
