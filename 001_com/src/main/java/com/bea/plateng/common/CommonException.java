package com.bea.plateng.common;

/**
 * CommonException
 *
 * The checked exception the program's own exceptions extend: a message, an error code, and
 * the exception that caused it.
 */
public class CommonException extends Exception
{
    private int _errorCode = 0;

    public CommonException(String message)
    {
        super(message);
    }

    public CommonException(int errorCode, String message)
    {
        super(message);
        _errorCode = errorCode;
    }

    public void setRootCauseException(Exception rootCause)
    {
        if (rootCause != null && getCause() == null && rootCause != this)
            initCause(rootCause);
    }
}
