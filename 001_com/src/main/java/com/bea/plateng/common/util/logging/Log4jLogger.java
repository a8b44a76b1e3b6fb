package com.bea.plateng.common.util.logging;

import java.io.IOException;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.varia.NullAppender;

/**
 * Log4jLogger
 */
class Log4jLogger
    implements Log
{
    /**
     * Logger.getLogger returns the shared log4j logger for the name, so instances with the same
     * name configure one logger.
     */
    Log4jLogger(String name)
    {
        _logger = Logger.getLogger(name);
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isDebugEnabled()
    {
        return _logger.isDebugEnabled();
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isErrorEnabled()
    {
        return _logger.isEnabledFor(Level.ERROR);
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isFatalEnabled()
    {
        return _logger.isEnabledFor(Level.FATAL);
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isInfoEnabled()
    {
        return _logger.isInfoEnabled();
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isTraceEnabled()
    {
        // Relies on Logger.isTraceEnabled, whose presence LogFactory checks before choosing this
        // class.
        return _logger.isTraceEnabled();
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isWarnEnabled()
    {
        return _logger.isEnabledFor(Level.WARN);
    }

    public void trace(Object message)
    {
        // Passing FQCN lets log4j skip this class's frames when it works out caller location for
        // %C and similar conversions.
        _logger.log(FQCN, Level.TRACE, message, null);
    }

    public void trace(Object message, Throwable t)
    {
        _logger.log(FQCN, Level.TRACE, message, t);
    }

    public void debug(Object message)
    {
        _logger.log(FQCN, Level.DEBUG, message, null);
    }

    public void debug(Object message, Throwable t)
    {
        _logger.log(FQCN, Level.DEBUG, message, t);
    }

    public void info(Object message)
    {
        _logger.log(FQCN, Level.INFO, message, null);
    }

    public void info(Object message, Throwable t)
    {
        _logger.log(FQCN, Level.INFO, message, t);
    }

    public void warn(Object message)
    {
        _logger.log(FQCN, Level.WARN, message, null);
    }

    public void warn(Object message, Throwable t)
    {
        _logger.log(FQCN, Level.WARN, message, t);
    }

    public void error(Object message)
    {
        _logger.log(FQCN, Level.ERROR, message, null);
    }

    public void error(Object message, Throwable t)
    {
        _logger.log(FQCN, Level.ERROR, message, t);
    }

    public void fatal(Object message)
    {
        _logger.log(FQCN, Level.FATAL, message, null);
    }

    public void fatal(Object message, Throwable t)
    {
        _logger.log(FQCN, Level.FATAL, message, t);
    }
    
    /**
     * Logs a message to given log at user defined log level.
     *
     * @param    <i>level</i> is the log level of this logging event;
     * the actual values are to be defined by logger implementer.
     * @param    <i>message</i> - the message to log.
     */
    public void log(String level, Object message)
    {
        // Level.toLevel falls back to DEBUG for null or unknown names, whereas the JDK logger
        // falls back to INFO.
        _logger.log(FQCN, Level.toLevel(level, Level.DEBUG), message, null);
    }
    
    /**
     * Logs a message with <code>Throwable</code> to given log at user
     * defined log level.
     * 
     * @param    <i>level</i> is the log level of this logging event;
     * the actual values are to be defined by logger implementer.
     * @param    <i>message</i> - the message to log.
     * @param    <i>t</i> - the throwable associated with message.
     */
    public void log(String level, Object message, Throwable t)
    {
        _logger.log(FQCN, Level.toLevel(level, Level.DEBUG), message, t);
    }

    public void addDestination(Destination dest)
        throws LogConfigurationException
    {
        // in theory, we can accept zero argument assuming this will do nothing
        if(dest == null)
            return;
        Appender appender = null;
        // One layout serves the file and console appenders; NullAppender ignores it.
        PatternLayout layout = new PatternLayout();
        // in case of none, use default pattern
        String pattern = dest.getPattern();
        // The default pattern matches the default format of the JDK logger's DefaultFormatter.
        layout.setConversionPattern(pattern != null ?
                                    pattern : "%d %-5p [%t] %C - %m%n");
                                                
        switch(dest.getDestType().getType())
        {
            // Each call adds one more appender. A NULLTYPE destination adds a NullAppender and
            // leaves earlier appenders in place, unlike the JDK logger, which removes its
            // handlers.
            case Destination.DestinationType.NULLTYPE : 
                appender = new NullAppender();
                break;
            case Destination.DestinationType.FILE : 
                String filename = dest.getDestName();
                if(filename == null || "".equals(filename))
                    throw new LogConfigurationException("Log4j appender " +
                                                        "filename not provided!");
                try
                {
                    // The file is opened here, and an IOException becomes a
                    // LogConfigurationException.
                    appender = new FileAppender(layout, filename);
                }
                catch(IOException e)
                {
                    throw new LogConfigurationException("Unable to instantiate " +
                                                        "FileAppender", e);
                }
                break;
            case Destination.DestinationType.SYSERR : 
                appender = new ConsoleAppender(layout, ConsoleAppender.SYSTEM_ERR);
                break;
            case Destination.DestinationType.SYSOUT : 
                appender = new ConsoleAppender(layout, ConsoleAppender.SYSTEM_OUT);
                break;
            default:
                throw new LogConfigurationException("Unsupported DestinationType" +
                                                    dest.getDestType().getType());
        }

        // if unsupported DestType is provided, 
        // exception will be thrown above.
        _logger.addAppender(appender);
    }
    
    public String getLevel()
        throws LogConfigurationException
    {
        Level level = _logger.getLevel();
        // Null when the level is inherited rather than set on this logger.
        return level != null ? level.toString() : null;
    }
    
    /**
     * Sets the log level for this logger.
     */
    public void setLevel(String level)
        throws LogConfigurationException
    {
        // A null or unknown name sets INFO.
        _logger.setLevel(Level.toLevel(level, Level.INFO));
    }
    
    /**
    * Fully qualified name of this class, passed to log4j to locate the caller.
    */
    private static final String FQCN = Log4jLogger.class.getName();

    /**
    * The Log4J instance
    * @see org.apache.log4j.Logger
    */
    private Logger _logger = null;

    /**
     * A log4j.configuration value already set by the user is kept. The default takes effect only
     * if log4j's LogManager has not initialised yet.
     */
    static
    {
        if (System.getProperty("log4j.configuration") == null) {
            // set log4j default properties
            System.setProperty("log4j.configuration", 
                "resources/comdev/default-log4j.properties");
        }
    }
}
