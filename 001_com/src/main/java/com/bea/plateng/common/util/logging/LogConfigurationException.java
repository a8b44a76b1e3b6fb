package com.bea.plateng.common.util.logging;

/**
 * LogConfigurationException
 *
 * Thrown when a log can not be created or configured.
 */
public class LogConfigurationException
    extends RuntimeException
{
    public LogConfigurationException(String message)
    {
        super(message);
    }

    public LogConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public LogConfigurationException(Throwable cause)
    {
        super(cause);
    }
}
