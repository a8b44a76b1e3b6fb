package com.bea.plateng.common.util.logging;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * LogFactory
 */
public class LogFactory
{
    
    /**
    * use Jdk1.4 logger system property
    */
    public static final String USE_JDK_LOGGING_PROP =
        "com.bea.plateng.common.util.logging.useJDKlogger";
    
    public static synchronized LogFactory getFactory()
    {
        //Construct the factory if necessary
        if(s_factory == null)
        {
            s_factory = new LogFactory();
        }
        //Return the factory
        return s_factory;
    }

    /**
    *
    * @param    <b>Class</b> - <i>clazz
    * @return   <i>Log
    * @throws LogConfigurationException if failed to create log instance
    */
    public static Log getLog(Class clazz)
        throws LogConfigurationException
    {
        return getLog(clazz.getName());
    }


    /**
    *
    * @param    <b>String</b> - <i>name
    * @return   <i>Log
    * @throws LogConfigurationException if failed to create log instance
    */
    public static Log getLog(String name)
        throws LogConfigurationException
    {
        //get the factory
        LogFactory factory = getFactory();
        // Instances are cached per name, so repeated calls return the same Log until clear or
        // removeLog.
        Log instance = (Log) factory._logInstances.get(name);
        //check if this is first time requested Log instance
        if(instance == null)
        {
            instance = factory.newLogInstance(name);
            factory._logInstances.put(name, instance);
        }
        //invariant that Log instance is not null
        return instance;
    }

    /**
    * returns true if log4j classes are available.
    *
    * @return   <i>boolean
    */
    public boolean isLog4jSupported()
    {
        return _supportsLog4j;
    }
    
    /**
     * return true if JDK 1.4 is aviable and supported.
     * the JDK 1.4 logging is present by default
     */
    public boolean isJdk14Supported()
    {
        return true;
    }

    /**
    *
    * @return   <i>boolean
    */
    public boolean isUsingLog4j()
    {
        return _isUsingLog4j;
    }
    
    /**
    * Method clear:Release all references to logging instances
    *     previously returned by calls to getLog()
    */
    public void clear()
    {
        // Later getLog calls build new wrappers around the same named loggers, so handlers and
        // appenders added earlier remain.
        _logInstances.clear();
    }

    /**
     *
     * @param    <b>String</b> - <i>name
     * @return   <i>Log
     */
    public Log removeLog(String name)
    {
        return (Log) _logInstances.remove(name);
    }


    private LogFactory()
    {
        // Field initializers, including _supportsLog4j, run before this body. Boolean.getBoolean
        // reads the system property and is true only for "true", ignoring case.
        _isUsingLog4j = (_supportsLog4j && !Boolean.getBoolean(USE_JDK_LOGGING_PROP));
    }

    /**
    * Creates a new log instance. The logger object is a new instance without
    * any pre-configuration.
    * @see com.bea.plateng.common.util.logging.Log
    * @throws LogConfigurationException
    */
    private Log newLogInstance(String name)
        throws LogConfigurationException
    {
        // The backend is fixed per factory; instances created earlier keep theirs.
        return
            (_isUsingLog4j) ?
            (Log) new Log4jLogger(name) :
            (Log) new Jdk14Logger(name);
    }

    /**
    * Load the specified class, using the current thread's context class loader.
    */
    private static Class loadClass(final String name)
        throws ClassNotFoundException
    {
        // Runs privileged so the class loader lookup works under a security manager even when
        // callers lack that permission.
        Object result = AccessController.doPrivileged(
            new PrivilegedAction()
            {
                public Object run()
                {
                    ClassLoader threadCL = null;
                    try { threadCL = Thread.currentThread().getContextClassLoader(); }
                    catch (Exception ex) { /* ignore */ }
                    
                    if (threadCL != null)
                    {
                        // The context class loader is tried first, then Class.forName with this
                        // class's loader.
                        try { return threadCL.loadClass(name);  }
                        catch (ClassNotFoundException ex) {}
                    }
                    // The exception is returned rather than thrown because PrivilegedAction.run
                    // cannot throw checked exceptions; it is rethrown below.
                    try { return Class.forName(name); }
                    catch (ClassNotFoundException cnfx) {return cnfx; }
                }
            });
        if (result instanceof Class)
            return (Class) result;
        throw (ClassNotFoundException) result;
    }

    /**
    * Method isLog4jAvailable:Returns true if log4j classes can
    *     be found in a classpath.
    */
    private boolean isLog4jAvailable()
    {
        try
        {
            //Check that the log4j Logger class exists and has isTraceEnabled
            Class log4jClazz =
                loadClass("org.apache.log4j.Logger");
            // Log4jLogger calls isTraceEnabled, so a log4j without it leads to JDK logging
            // instead.
            log4jClazz.getDeclaredMethod("isTraceEnabled", new Class[] {});
            return true;
        }
        // Use Throwable in order to safely allow for linkage errors.
        catch (Throwable t) { return false; }
    }

    /**
    * Map of log instances by name
    */
    private Map _logInstances = Collections.synchronizedMap(new HashMap());

    /**
    * static instance of the log factory
    */
    private static LogFactory s_factory = null;

    /**
    * supports Log4j or not
    */
    private boolean _supportsLog4j = isLog4jAvailable();

    /**
     * Set once in the constructor; later changes to the property do not affect this factory.
     */
    private boolean _isUsingLog4j = false;

}
