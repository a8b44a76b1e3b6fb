package com.bea.cie.gpr.model;

/**
 * A registry cannot be read, written or does not hold what was asked for.
 */
public class RegistryException extends Exception
{
    public RegistryException(String message)
    {
        super(message);
    }
}
