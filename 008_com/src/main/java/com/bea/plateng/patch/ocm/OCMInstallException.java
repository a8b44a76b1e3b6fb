package com.bea.plateng.patch.ocm;

/**
 * Thrown by OCM Operations if there is an exception
 * 
 */
public class OCMInstallException extends Exception
{

	/**
	 * Default Constructor.
	 */
	public OCMInstallException()
	{
	}

	/**
	 * Constructor taking in a message
	 * 
	 * @param message
	 */
	public OCMInstallException(String message)
	{
		// Only a message is kept; no cause is chained.
		super(message);
	}

}
