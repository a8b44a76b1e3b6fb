/*
 * Checked exception for failures of extended feature code, carrying a message and optionally the
 * underlying cause.
 */
package com.bea.cie.gpr.api;

/**
 * An extended feature failed.
 */
public class ExtendedFeatureException extends Exception
{
    public ExtendedFeatureException(String message)
    {
        super(message);
    }

    public ExtendedFeatureException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
