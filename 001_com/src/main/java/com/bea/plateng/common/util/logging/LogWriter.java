package com.bea.plateng.common.util.logging;

import java.io.Writer;

/**
 * LogWriter
 */
public class LogWriter
    extends Writer
{
    public LogWriter(Log log, String priority)
    {
        _log = log;
        _priority = priority;
    }

    /**
    *
    * @param    <b>char[]</b> - <i>cbuf
    * @param    <b>int</b> - <i>off
    * @param    <b>int</b> - <i>len
    */
    public void write(char[] cbuf, int off, int len)
        throws java.io.IOException
    {
        // Each write becomes one log entry. Trimming drops surrounding whitespace such as line
        // breaks, and blank writes are skipped.
        String message = (new String(cbuf, off, len)).trim();
        if (message.length() > 0) 
        {
            // Priority is matched case-sensitively; any other value, including null, discards the
            // message.
            if ("DEBUG".equals(_priority))
            {
                _log.debug(message);
            }
            else if ("ERROR".equals(_priority))
            {
                _log.error(message);
            }
            else if ("FATAL".equals(_priority))
            {
                _log.fatal(message);
            }
            else if ("INFO".equals(_priority))
            {
                _log.info(message);
            }
            else if ("TRACE".equals(_priority))
            {
                _log.trace(message);
            }
            else if ("WARN".equals(_priority))
            {
                _log.warn(message);
            }
        } // end if
    }

    /**
     * Messages are passed on at once, so there is nothing to flush or close.
     */
    public void flush()
        throws java.io.IOException
    {
        //do nothing here
    }

    public void close()
        throws java.io.IOException
    {
        // do nothing
    }

    /**
    * The log to log all messages to.
    * @see com.bea.plateng.common.util.logging.Log
    */
    private Log _log;

    /**
    * The priority at which messages are logged.
    */
    private String _priority;
}
