package com.bea.plateng.common.util.logging;

/**
 * Log
 *
 * The logging interface every part of the program logs through. LogFactory hands out a
 * Log4jLogger, or a Jdk14Logger when log4j is not wanted.
 */
public interface Log
{
    public boolean isDebugEnabled();

    public boolean isErrorEnabled();

    public boolean isFatalEnabled();

    public boolean isInfoEnabled();

    public boolean isTraceEnabled();

    public boolean isWarnEnabled();

    public void trace(Object message);

    public void trace(Object message, Throwable t);

    public void debug(Object message);

    public void debug(Object message, Throwable t);

    public void info(Object message);

    public void info(Object message, Throwable t);

    public void warn(Object message);

    public void warn(Object message, Throwable t);

    public void error(Object message);

    public void error(Object message, Throwable t);

    public void fatal(Object message);

    public void fatal(Object message, Throwable t);

    /**
     * Logs the message at the named level ("DEBUG", "INFO", ...).
     */
    public void log(String level, Object message);

    public void log(String level, Object message, Throwable t);

    /**
     * Adds one more place the messages of this log go to.
     */
    public void addDestination(Destination dest)
        throws LogConfigurationException;

    public String getLevel()
        throws LogConfigurationException;

    public void setLevel(String level)
        throws LogConfigurationException;
}
