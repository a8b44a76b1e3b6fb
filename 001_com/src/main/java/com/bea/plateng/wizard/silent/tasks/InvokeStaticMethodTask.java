package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.TaskClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *
 * Simple reflection-based static method invocation utility.
 *
 * <I>Attributes:</I><dl>
 * <dd> invocationTargetClass <I>name of class to load</I>
 *
 * <dt> useExceptionErrorMessage <dd> If in error, use the thrown exception's message
 *      in the error report (i.e. "goExit" call).
 *
 *
 * <dd> methodName <I>Name of method to be invoked on the target.</I>
 *
 * <dd> parameter1Key <I>0th parameter to methodObject.
 * 			  ** WARNING **
 * 			  Currently, this code only supports up to three parameters.
 * 			  </I>
 *
 * <dd> parameter1Type <I>Type of 0th parameter.</I>
 *
 * <dd> parameter2Key <I>1st parameter to methodObject.</I>
 *
 * <dd> parameter2Type <I>Type of 1st parameter.</I>
 *
 * <dd> parameter3Key <I>2nd parameter to methodObject.</I>
 *
 * <dd> parameter3Type <I>Type of 2nd parameter.</I>
 *
 * <dd> storageKey <I>IStore key for where results of method invocation should be stored.</I>
 * </dl>
 */

public class InvokeStaticMethodTask extends AbstractSilentTask implements InvokeStaticMethodTaskProperties {

    protected String _storageKey = null;
    protected String _invocationTargetClass = null;
    protected String _methodName = null;
    protected String _parameter1Key = null;
    protected String _parameter2Key = null;
    protected String _parameter3Key = null;

    protected String _parameter1Type = null;
    protected String _parameter2Type = null;
    protected String _parameter3Type = null;

    /**
     * Parsed with Boolean.valueOf, so only "true" in any letter case enables it; null or other
     * text gives false.
     */
    protected boolean _useException = false;

    public InvokeStaticMethodTask() {
    }


    public void setInvocationTargetClass(String classname) {
        _invocationTargetClass = classname;
    }

    /**
     * Attribute methodName is the name of method to be invoked.
     */
    public void setMethodName(String methodName) {
        _methodName = methodName;
    }


    /**
     * Attribute parameter1Key is the key of 0th parameter to methodObject.
     * <b>WARNING</b>
     * Currently, this code only supports up to three parameters.
     */
    public void setParameter1Key(String parameter1Key) {
        _parameter1Key = parameter1Key;
    }


    /**
     * Attribute parameter2Key is the 1st parameter to methodObject.
     */
    public void setParameter2Key(String parameter2Key) {
        _parameter2Key = parameter2Key;
    }


    /**
     * Attribute parameter3Key is the 2nd parameter to methodObject.
     */
    public void setParameter3Key(String parameter3Key) {
        _parameter3Key = parameter3Key;
    }


    /** Attribute parameter1Type is the fully-qualified type of 0th parameter. */
    public void setParameter1Type(String parameter1Type) {
        _parameter1Type = parameter1Type;
    }


    /** Attribute parameter2Type is the fully-qualified type of 1st parameter. */
    public void setParameter2Type(String parameter2Type) {
        _parameter2Type = parameter2Type;
    }


    /** Attribute parameter3Type is the fully-qualified type of 2nd parameter. */
    public void setParameter3Type(String parameter3Type) {
        _parameter3Type = parameter3Type;
    }


    /** Attribute storageKey is IStore key for where results of method invocation should be stored. */
    public void setStorageKey(String key) {
        _storageKey = key;
    }


    /**
     * Whether to use the exception's message in the error report.
     */
    public void setUseExceptionErrorMessage(String useException) {
        _useException = Boolean.valueOf(useException).booleanValue();
    }



    /**
     * Execute the Task and return the next state to perform.
     */

    public int execute() {
        Log log = LogFactory.getLog(InvokeStaticMethodTask.class);

        Class clazz = null;
        try {
            TaskClassLoader loader = _iProxy.getTaskClassLoader();
            // The class name may hold text the proxy substitutes and is loaded through the task
            // class loader, as are the parameter types below.
            clazz = loader.loadClass(_iProxy.substitute(_namespace,_invocationTargetClass));
        } catch (ClassNotFoundException x) {
            log.fatal(x);
            return goExit("Can't find class: " + _iProxy.substitute(_namespace,_invocationTargetClass),-1,false);
        }

        // Parameters count only while the keys are set consecutively from the first one.
        int size = (_parameter1Key != null) ? ((_parameter2Key != null) ? ((_parameter3Key != null) ? 3 : 2) : 1) : 0;

        // For example, keys 1 and 2 set give two-element arrays; with none both stay null, which
        // reflection takes as no arguments.
        Class[] parameterTypes = (size > 0) ? new Class[size] : null;
        Object[] parameterValues = (size > 0) ? new Object[size] : null;

        // Cases fall through so slots are filled from the highest index down to 0; an early goExit
        // leaves lower slots unfilled.
        switch (size) {
            case 3: // 3-parameter method
                parameterValues[2] = _iProxy.retrieveObject(_namespace,_parameter3Key);
                // Without an explicit type, the stored value's runtime class is used. The value
                // must then be non-null and match the declared parameter class exactly: an Integer
                // value won't match an int or Number parameter.
                if (_parameter3Type != null) {
                    try {
                        parameterTypes[2] = _iProxy.getTaskClassLoader().loadClass(_parameter3Type);
                    } catch (ClassNotFoundException cnfx) {
                        log.fatal(cnfx);
                        return goExit("Can't find class: " + _parameter3Type,-1,false);
                    }
                } else
                    parameterTypes[2] = parameterValues[2].getClass();
                // fall through
            case 2: // 2-parameter method
                parameterValues[1] = _iProxy.retrieveObject(_namespace,_parameter2Key);
                if (_parameter2Type != null) {
                    try {
                        parameterTypes[1] = _iProxy.getTaskClassLoader().loadClass(_parameter2Type);
                    } catch (ClassNotFoundException cnfx) {
                        log.fatal(cnfx);
                        return goExit("Can't find class: " + _parameter2Type,-1,false);
                    }
                } else
                    parameterTypes[1] = parameterValues[1].getClass();
                // fall through
            case 1: // 1-parameter method
                parameterValues[0] = _iProxy.retrieveObject(_namespace,_parameter1Key);
                if (_parameter1Type != null) {
                    try {
                        parameterTypes[0] = _iProxy.getTaskClassLoader().loadClass(_parameter1Type);
                    } catch (ClassNotFoundException cnfx) {
                        log.fatal(cnfx);
                        return goExit("Can't find class: " + _parameter1Type,-1,false);
                    }
                } else
                    parameterTypes[0] = parameterValues[0].getClass();
            default: // <= 0 parameters
                // no parameters
        }

        try {
            Method method = clazz.getMethod(_methodName,parameterTypes);
            // The null receiver works only for static methods; an instance method found here
            // throws NullPointerException, which the catch below turns into an exit.
            Object result = method.invoke(null, parameterValues);
            if (log.isDebugEnabled())
                log.debug("Successfully invoked " + method.getName() + " with result <" + result + ">");

            if (_storageKey != null) {
                _iProxy.storeObject(_namespace,_storageKey,result);
            }
        } catch (Exception x) {
            log.fatal("Unable to invoke " + _methodName + " on class <" + _invocationTargetClass + ">", x);

            // Each argument is logged to help trace a signature mismatch; a null array means the
            // call had no parameters.
            if (parameterValues != null) {
                for (int i=0; i<parameterValues.length; ++i)
                    log.fatal("  parameterValue " + i + " = <"
                                      + ((parameterValues[i] == null) ? "null" : parameterValues[i].toString()) + ">");
            }
            String errorMsg = "Unable to invoke " + _methodName + " in InvokeStaticMethodTask";
            // Only an exception thrown by the invoked method arrives wrapped with a cause; lookup
            // and access failures keep the default message, as does a cause with no message.
            if (_useException == true && x instanceof InvocationTargetException) {
                InvocationTargetException ite = (InvocationTargetException)x;
                if (ite.getCause() != null && ite.getCause().getMessage() != null)
                    errorMsg = ite.getCause().getMessage();
            }

            return goExit(errorMsg,-1,false);
        }

        _okNext = true;
        return goNext();
    }

    /**
     * The useExceptionErrorMessage setting is not reset here and carries over to later uses.
     */
    public String doAfter() {
        _invocationTargetClass = null;
        _methodName  = null;
        _storageKey  = null;
        _parameter1Key  = null;
        _parameter2Key  = null;
        _parameter3Key  = null;
        _parameter1Type  = null;
        _parameter2Type  = null;
        _parameter3Type  = null;

        return super.doAfter();
    }
}
