/*
 * Adapts the Log interface to java.util.logging. Every logging call maps its level string through
 * Jdk14LogLevelMapper and ends in doLog, which finds the caller on the stack and puts the thread
 * name in front of the source class name. DefaultFormatter later splits that prefix off again to
 * print thread and class in separate fields. addDestination attaches a file, standard error or
 * standard output handler, each with a DefaultFormatter built from the destination's pattern, and
 * stops forwarding to parent handlers. A null-type destination instead removes and closes every
 * handler.
 */
package com.bea.plateng.common.util.logging;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Jdk14Logger
 */
class Jdk14Logger
    implements Log
{
    /**
     * Logger.getLogger returns the existing logger for a name if there is one, so handlers and
     * levels set here apply to every user of that name.
     */
    Jdk14Logger(String name)
    {
        _logger = Logger.getLogger(name);
    }

    
    /**
     * The one-argument mapper turns null or unknown level strings into INFO, and String.valueOf
     * turns a null message into "null".
     */
    public void log(String level, Object message)
    {
        // convert log level into java.util.logging.Level
        Level jdkLevel = Jdk14LogLevelMapper.mapToJdkLevel(level);
        doLog(jdkLevel, String.valueOf(message), null);
    }

    public void log(String level, Object message, Throwable t)
    {
        // convert log level into java.util.logging.Level
        Level jdkLevel = Jdk14LogLevelMapper.mapToJdkLevel(level);
        doLog(jdkLevel, String.valueOf(message), t);
    }

    private void doLog(Level level, String msg, Throwable ex)
    {
        // Checking the level first skips the cost of building a Throwable and walking its stack
        // for records that would be dropped.
        if (_logger.isLoggable(level)) 
        {
            // set the caller class info for Logger
            Throwable dummyException = new Throwable();
            StackTraceElement[] locations = dummyException.getStackTrace();
            String cname = "unknown";
            String method = "unknown";
            if (locations != null && locations.length > 2) 
            {
                // Element 0 is doLog and element 1 is the public Log method that called it, so
                // element 2 is the user's code; adding another wrapper layer in between would
                // shift this index.
                StackTraceElement caller = locations[2];
                cname = caller.getClassName();
                method = caller.getMethodName();
            }
            // add thread name to the call class info 
            cname = THREAD_REC_PRFIX + Thread.currentThread().getName() + 
                    THREAD_REC_SFFIX + cname;
        
            //log the record
            if (ex == null) 
            {
                // cname now reads like "[THREAD: main] com.x.Foo"; logp stores it as the source
                // class so DefaultFormatter can pull the thread name back out.
                _logger.logp(level, cname, method, msg);
            }
            else 
            {
                _logger.logp(level, cname, method, msg, ex);
            }
        }
    }

    public void debug(Object message)
    {
        // DEBUG maps to Level.FINER, so FINE-level records pass it too, and mapToLevel reports
        // both FINE and FINER as "DEBUG".
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("DEBUG"), 
              String.valueOf(message), null);
    }

    public void debug(Object message, Throwable exception)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("DEBUG"),
              String.valueOf(message), exception);
    }

    public void error(Object message)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("ERROR"), 
              String.valueOf(message), null);
    }

    public void error(Object message, Throwable exception)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("ERROR"), 
              String.valueOf(message), exception);
    }

    public void fatal(Object message)
    {
        // FATAL and ERROR both map to SEVERE, so a fatal record is printed as ERROR.
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("FATAL"), 
              String.valueOf(message), null);
    }

    public void fatal(Object message, Throwable exception)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("FATAL"), 
              String.valueOf(message), exception);
    }

    public void info(Object message)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("INFO"), 
              String.valueOf(message), null);
    }

    public void info(Object message, Throwable exception)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("INFO"), 
              String.valueOf(message), exception);
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isDebugEnabled()
    {
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("DEBUG"));
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isErrorEnabled()
    {
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("ERROR"));
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isFatalEnabled()
    {
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("FATAL"));
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isInfoEnabled()
    {
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("INFO"));
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isTraceEnabled()
    {
        // TRACE maps to FINEST, the finest level short of ALL.
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("TRACE"));
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isWarnEnabled()
    {
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("WARN"));
    }

    public void trace(Object message)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("TRACE"), 
              String.valueOf(message), null);
    }

    public void trace(Object message, Throwable exception)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("TRACE"), 
              String.valueOf(message), exception);
    }

    public void warn(Object message)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("WARN"), 
              String.valueOf(message), null);
    }

    public void warn(Object message, Throwable exception)
    {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("WARN"),
              String.valueOf(message), exception);
    }

    public void addDestination(Destination dest)
        throws LogConfigurationException
    {
        // in theory we can accept zero argument, assuming this does nothing
        if(dest == null)
            return;
        Handler handler = null;
        switch(dest.getDestType().getType())
        {
            // A null handler is the signal, after the switch, to strip all existing handlers.
            case Destination.DestinationType.NULLTYPE : 
                // it will be handle as last step
                break;
            case Destination.DestinationType.FILE : 
                String filename = dest.getDestName();
                if(filename == null || "".equals(filename))
                    throw new LogConfigurationException("Log4j appender " +
                                                        "filename not provided!");
                try
                {
                    // FileHandler treats the name as a java.util.logging file pattern, so
                    // sequences such as %t or %h in it are expanded.
                    handler = new FileHandler(filename);
                }
                catch(IOException e)
                {
                    throw new LogConfigurationException("Unable to instantiate " +
                                                        "FileHandler", e);
                }
                break;
            case Destination.DestinationType.SYSERR : 
                // ConsoleHandler writes to System.err.
                handler = new ConsoleHandler();
                break;
            case Destination.DestinationType.SYSOUT : 
                // This is an inner class, so it is created with this logger as its enclosing
                // instance.
                handler = new SystemOutConsoleHandler(); 
                break;
            default:
                throw new LogConfigurationException("Unsupported DestinationType" +
                                                    dest.getDestType().getType());
        }

        // do not forward logging message to the parent handlers!
        _logger.setUseParentHandlers(false);

        // if null destination was added remove all handlers
        if(handler == null)
        {
            // Parent handlers were already turned off above, so once these are removed the logger
            // writes nowhere: a null destination silences it.
            Handler[] handlers = _logger.getHandlers();
            if(handlers != null)
                for(int i = 0; i < handlers.length; i++)
                {
                    _logger.removeHandler(handlers[i]);
                    // Closing releases files held by a FileHandler; SystemOutConsoleHandler only
                    // flushes on close and leaves System.out open.
                    handlers[i].close();
                }
        }
        else
        {
            // set the formatter
            handler.setFormatter(new DefaultFormatter(dest.getPattern()));
        
            // default handler level is ALL
            handler.setLevel(Jdk14LogLevelMapper.mapToJdkLevel(dest.getLevel(),
                                                               Level.ALL));
            // Add appender
            _logger.addHandler(handler);
        }
    }

    /**
     * Logger.getLevel is null when this logger inherits its level. A level outside the mapped set,
     * such as CONFIG, comes back as its localized name.
     */
    public String getLevel()
        throws LogConfigurationException
    {
        return Jdk14LogLevelMapper.mapToLevel(_logger.getLevel());
    }

    /**
    * Sets the log level for this logger.
    */
    public void setLevel(String level)
        throws LogConfigurationException
    {
        // A null or unknown string sets INFO.
        _logger.setLevel(Jdk14LogLevelMapper.mapToJdkLevel(level));
    }
    
    /**
     * Formats each record with a MessageFormat over five arguments: date, padded level, thread,
     * class name and message.
     */
    public class DefaultFormatter
        extends Formatter
    {
        public DefaultFormatter()
        {
            // do nothing
        }
            
        public DefaultFormatter(String pattern)
        {
            this();
            
            if (pattern != null) 
            {
                setMessageFormat(pattern);
            }
        }
            
        /**
         * Translates a log4j style conversion pattern into a MessageFormat.
         */
        public void setMessageFormat(String pattern)
        {
            if (pattern != null)
            {
                // Only %d, %-5p, %p, %t, %C, %m and %n are translated, and anything else stays
                // literal text. For example, "%d %-5p [%t] %C - %m%n" becomes the same format as
                // the default below. Single quotes in the pattern act as MessageFormat quoting.
                String msgFormat = pattern.replaceAll("%d",
                                                      "{0, date,yyyy-MM-dd HH:mm:ss,SSS}");
                msgFormat = msgFormat.replaceAll("%-5p", "{1}");
                msgFormat = msgFormat.replaceAll("%p", "{1}");

                msgFormat = msgFormat.replaceAll("%t", "{2}");

                msgFormat = msgFormat.replaceAll("%C", "{3}");
                msgFormat = msgFormat.replaceAll("%m", "{4}");

                // line separator is appended by format()
                msgFormat = msgFormat.replaceAll("%n", "");

                // A pattern that reduces to nothing, such as "%n", keeps the default format.
                if (msgFormat.length() > 0) {
                    format = new MessageFormat(msgFormat);
                }
            }
        }
        
        /**
         * _date and args are reused on every call, so synchronizing keeps records formatted on
         * concurrent threads from overwriting each other's values.
         */
        public synchronized String format(LogRecord record) 
        {
            // do not do date formating here,
            // just prepare it for the message formatter!
            _date.setTime(record.getMillis());
            args[0] = _date;

            // convert JDK level into string 
            String level = Jdk14LogLevelMapper.mapToLevel(record.getLevel());

            String tname = null;
            String cname = record.getSourceClassName();

            // extract thread info if available and 
            // just clean the class name a bit!
            if (cname.startsWith(THREAD_REC_PRFIX)) 
            {
                // The split uses the last "] ". For "[THREAD: main] com.x.Foo", tname becomes
                // "main" and cname becomes "com.x.Foo".
                int sfx = cname.lastIndexOf(THREAD_REC_SFFIX);
                if (sfx >= 0) 
                {
                    tname = cname.substring(THREAD_REC_PRFIX.length(), sfx);
                    cname = cname.substring(sfx  + THREAD_REC_SFFIX.length());
                }
            }
            
            // Shorter levels are padded to five characters to match log4j's %-5p; for "INFO",
            // FILLER.substring(4) adds one space, while "ERROR" is used as is.
            args[1] = (level.length() >= 5) ? level : 
                      new StringBuffer().append(level)
                                         .append(FILLER.substring(level.length()))
                                         .toString();
            // Records logged on this Logger without doLog's prefix fall back to the numeric thread
            // ID.
            args[2] = tname != null? tname : String.valueOf(record.getThreadID());
            args[3] = cname;
            // formatMessage applies the record's parameters and any resource bundle localization.
            args[4] = formatMessage(record);

            StringBuffer sb = new StringBuffer();
            format.format(args, sb, null);
            
            // A line separator is appended here because setMessageFormat strips %n.
            sb.append(lineSeparator);

            // Any stack trace follows on its own lines after the formatted message.
            if (record.getThrown() != null) {
                try {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    record.getThrown().printStackTrace(pw);
                    pw.close();
                    sb.append(sw.toString());
                } catch (Exception ex) 
                {
                    // this should never happens..
                }
            }
            return sb.toString();
        }

        /**
         * Five spaces, the source of the padding used for args[1].
         */
        private final String FILLER = "     ";
        private MessageFormat format = 
            new MessageFormat("{0, date,yyyy-MM-dd HH:mm:ss,SSS} {1} [{2}] {3} - {4}");
        private Date _date = new Date();
        // date, level, thread, class name and message
        private Object[] args = new Object[5];
        private String lineSeparator = System.getProperty("line.separator");
    }

    /**
     * Sends records to System.out; addDestination replaces the SimpleFormatter with a
     * DefaultFormatter.
     */
    public class SystemOutConsoleHandler
        extends StreamHandler
    {
        public SystemOutConsoleHandler()
        {
            super(System.out, new SimpleFormatter());
        }

        public void publish(LogRecord record)
        {
            // StreamHandler buffers its output, so flushing after every record makes each one
            // appear at once.
            super.publish(record);
            // Always do this
            flush();
        }

        /**
         * Flushes the <tt>Handler</tt>; System.out itself is left open.
         */
        public void close()
        {
            // Overriding close keeps StreamHandler.close from closing System.out.
            flush();
        }
    }

    /**
     * doLog and DefaultFormatter.format must agree on these markers; changing either one breaks
     * the thread-name parsing.
     */
    private static final String THREAD_REC_PRFIX = "[THREAD: ";
    private static final String THREAD_REC_SFFIX = "] ";

    /**
    * The JDK 1.4 logger instance
    */
    private Logger _logger = null;
}
