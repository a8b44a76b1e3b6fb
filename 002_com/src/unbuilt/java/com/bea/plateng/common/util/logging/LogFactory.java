/*
 * Hands out named Log objects from one shared factory, caching each in a synchronized map so
 * repeated getLog calls with a name return the same instance until clear or removeLog drops it.
 * The implementation is chosen once, when the singleton is built: the Log4j adapter if both it and
 * the log4j Logger load, else the JDK 1.4 adapter if java.util.logging, that adapter and
 * Throwable.getStackTrace are present. Classes load inside a privileged action, trying the thread
 * context class loader before Class.forName, and each adapter is created through its public String
 * constructor.
 */
package com.bea.plateng.common.util.logging;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LogFactory
{
    /**
     * Keyed by log name; getLog is the only method that adds entries.
     */
    private Map _logInstances = Collections.synchronizedMap(new HashMap());

    /**
     * Created during class initialisation, so the availability checks in the constructor run once.
     */
    private static LogFactory s_factory = new LogFactory();

    private boolean _supportsLog4j = false;
    private boolean _supportsJdk14 = false;

    private LogFactory()
    {
        _supportsJdk14 = isJdk14Available();
        _supportsLog4j = isLog4jAvailable();
    }

    public static LogFactory getFactory()
    {
        return s_factory;
    }

    public static Log getLog(Class clazz) throws LogConfigurationException
    {
        return getLog(clazz.getName());
    }

    public static Log getLog(String name) throws LogConfigurationException
    {
        LogFactory factory = getFactory();

        Log instance = (Log)factory._logInstances.get(name);

        if(instance == null) {
            instance = factory.newLogInstance(name);
            factory._logInstances.put(name, instance);
        }

        return instance;
    }

    private Log newLogInstance(String name) throws LogConfigurationException
    {
        try {

            Class clazz = null;

            // Log4j is preferred when both are available. If neither is, clazz stays null and the
            // resulting NullPointerException is caught below and rethrown as
            // LogConfigurationException.
            if(_supportsLog4j) {
                clazz = loadClass("com.bea.plateng.common.util.logging.Log4jLogger");
            } else if(_supportsJdk14) {
                clazz = loadClass("com.bea.plateng.common.util.logging.Jdk14Logger");
            }

            Constructor con =
                clazz.getConstructor(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);

            // The array is the argument list, so its one element becomes the constructor's name
            // argument.
            return (Log)con.newInstance(new String[] { name });
        } catch(InvocationTargetException itx) {
            // Unwraps an exception thrown inside the constructor so the LogConfigurationException
            // carries the real cause instead of the reflection wrapper.
            Throwable t = itx.getTargetException();
            if(t != null) {
                throw new LogConfigurationException(t);
            } else {
                throw new LogConfigurationException(itx);
            }
        } catch(Throwable t) {
            throw new LogConfigurationException(t);
        }
    }

    public boolean isLog4jSupported()
    {
        return _supportsLog4j;
    }

    public boolean isJdk14Supported()
    {
        return _supportsJdk14;
    }

    /**
     * Reports the same flag as isLog4jSupported, because newLogInstance picks Log4j whenever it is
     * available.
     */
    public boolean isUsingLog4j()
    {
        return _supportsLog4j;
    }

    public void clear()
    {
        _logInstances.clear();
    }

    public Log removeLog(String name)
    {
        return (Log)_logInstances.remove(name);
    }

    private boolean isJdk14Available()
    {
        try {
            loadClass("java.util.logging.Logger");
            loadClass("com.bea.plateng.common.util.logging.Jdk14Logger");
            Class throwable = loadClass("java.lang.Throwable");
            // getDeclaredMethod throws NoSuchMethodException instead of returning null, so a
            // runtime whose Throwable lacks getStackTrace lands in the catch and yields false.
            return throwable.getDeclaredMethod("getStackTrace", null) != null;
        } catch(Throwable t) {
            return false;
        }
    }

    private boolean isLog4jAvailable()
    {
        try {
            loadClass("external.org.apache.log4j.Logger");
            loadClass("com.bea.plateng.common.util.logging.Log4jLogger");
            return true;
        } catch(Throwable t) {
            return false;
        }
    }

    private static Class loadClass(final String name) throws ClassNotFoundException
    {
        // run cannot throw checked exceptions, so it returns either the loaded Class or the
        // exception object, and the code after it sorts the two.
        Object result = AccessController.doPrivileged(new PrivilegedAction()
        {
            public Object run()
            {
                ClassLoader threadCL = null;
                try {
                    threadCL = getContextClassLoader();
                } catch(LogConfigurationException lcx) {
                    return lcx;
                }

                // A null context loader, or one that cannot find the class, falls through to
                // Class.forName.
                if(threadCL != null) {
                    try {
                        return threadCL.loadClass(name);
                    } catch(ClassNotFoundException ex) {
                    }
                }

                try {
                    return Class.forName(name);
                } catch(ClassNotFoundException cnfx) {
                    return cnfx;
                }
            }
        });

        if(result instanceof Class) {
            return (Class)result;
        } else {
            throw (ClassNotFoundException)result;
        }
    }

    private static ClassLoader getContextClassLoader() throws LogConfigurationException
    {
        ClassLoader classLoader = null;

        try {
            // The method is looked up reflectively; if it does not exist, LogFactory's own loader
            // is used, and a SecurityException from the call leaves the result null.
            Method method =
                (threadClass == null ? (threadClass = classForName("java.lang.Thread")) : threadClass).getMethod("getContextClassLoader", null);

            try {
                classLoader = (ClassLoader)method.invoke(Thread.currentThread(), null);
            } catch(IllegalAccessException iax) {
                throw new LogConfigurationException("Unexpected IllegalAccessException", iax);
            } catch(InvocationTargetException itx) {
                if(!(itx.getTargetException() instanceof SecurityException)) {
                    throw new LogConfigurationException("Unexpected InvocationTargetException", itx.getTargetException());
                }
            }
        } catch(NoSuchMethodException nsmx) {
            classLoader = (logFactoryClass == null ? (logFactoryClass = classForName("com.bea.plateng.common.util.logging.LogFactory")) : logFactoryClass).getClassLoader();
        }

        return classLoader;
    }

    /**
     * Filled lazily by the "== null ?" expressions above, so each Class is looked up once and then
     * reused.
     */
    static Class stringClass;
    static Class threadClass;
    static Class logFactoryClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the original as cause, so
     * callers need no checked exception.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
