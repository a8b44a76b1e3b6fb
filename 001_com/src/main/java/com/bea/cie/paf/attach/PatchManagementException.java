package com.bea.cie.paf.attach;

/**
 * Thrown when no patch manager can be had for a home.
 */
public class PatchManagementException extends Exception
{
    public PatchManagementException(String message)
    {
        super(message);
    }

    public PatchManagementException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
