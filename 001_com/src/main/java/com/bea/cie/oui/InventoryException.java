package com.bea.cie.oui;

/**
 * Thrown when a product inventory cannot be read or written.
 */
public class InventoryException extends Exception
{
	public InventoryException(String message)
	{
		super(message);
	}

	public InventoryException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
