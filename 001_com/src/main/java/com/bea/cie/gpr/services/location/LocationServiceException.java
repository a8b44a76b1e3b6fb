package com.bea.cie.gpr.services.location;

/**
 * A location the service was asked for cannot be found.
 */
public class LocationServiceException extends Exception
{
    public LocationServiceException(String message)
    {
        super(message);
    }
}
