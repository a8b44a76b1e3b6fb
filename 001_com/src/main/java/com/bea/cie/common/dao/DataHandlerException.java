package com.bea.cie.common.dao;

/**
 * Reading, parsing or saving the data of an <code>IDataHandler</code> failed.
 */
public class DataHandlerException extends Exception
{
    public DataHandlerException(String message)
    {
        super(message);
    }

    public DataHandlerException(Throwable cause)
    {
        super(cause);
    }

    public DataHandlerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
