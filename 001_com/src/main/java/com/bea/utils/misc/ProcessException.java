package com.bea.utils.misc;

/**
 * Thrown when a license component cannot be found or its signature cannot be validated.
 */
public class ProcessException extends Exception {

	public ProcessException(String message) {
		super(message);
	}
}
