package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.TaskClassLoader;

import java.lang.reflect.Method;

/**
 *
 * Simple reflection-based method invocation utility.  Invokes a method on
 * an object stored in the IStore.
 *
 * <I>Attributes:</I><dl>
 * <dd> invocationTargetKey <I>Key for place in IStore where the target
 *              for the reflection invocation is stored.  Though static methods
 *              are supported by such code, this parameter is still necessary.</I>
 *
 * <dd> methodName <I>Name of method to be invoked on the target.</I>
 *
 * <dd> parameter1Key <I>0th parameter to methodObject.
 *              ** WARNING **
 *              Currently, this code only supports up to three parameters.
 *              </I>
 *
 * <dd> parameter1Type <I>Type of 0th parameter.
 *
 * <dd> parameter2Key <I>1st parameter to methodObject.</I>
 *
 * <dd> parameter2Type <I>Type of 1st parameter.</I>
 *
 * <dd> parameter3Key <I>2nd parameter to methodObject.</I>
 *
 * <dd> parameter3Type <I>Type of 2nd parameter.</I>
 *
 * <dd> storageKey <I>Key in IStore where results of method invocation
 * 		should be stored.</I>
 * </dl>
 */

public class InvokeMethodTask extends AbstractSilentTask implements InvokeMethodTaskProperties {

    protected String _storageKey = null;
    protected String _invocationTargetKey = null;
    protected String _methodName = null;
    protected String _parameter1Key = null;
    protected String _parameter2Key = null;
    protected String _parameter3Key = null;
    protected String _parameter1Type = null;
    protected String _parameter2Type = null;
    protected String _parameter3Type = null;

    public InvokeMethodTask() {
    }

    /**
     * Attribute invocationTargetKey is the key for place in IStore
     * where the target for the reflection invocation is stored.  Though
     * static methods are supported by such code, this parameter is still
     * necessary.
     */
    public void setInvocationTargetKey(String key) {
        _invocationTargetKey = key;
    }


    /**
     * Attribute methodName is the name of method to be invoked on the target.
     */
    public void setMethodName(String methodName) {
        _methodName = methodName;
    }


    /**
     * Attribute parameter1Key is the 0th parameter to methodObject.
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


    /**
     * Attribute storageKey is the key in IStore where results of method invocation
     * should be stored.
     */
    public void setStorageKey(String key) {
        _storageKey = key;
    }


    /**
     * Execute the Task and return the next state to perform.
     */

    public int execute() {
        Log log = LogFactory.getLog(InvokeMethodTask.class);

        // Parameters count only while the keys are set consecutively from the first one.
        int size = (_parameter1Key != null) ? ((_parameter2Key != null) ? ((_parameter3Key != null) ? 3 : 2) : 1) : 0;

        // With no parameters both arrays stay null, which getMethod and invoke accept as an empty
        // argument list.
        Class[] parameterTypes = (size > 0) ? new Class[size] : null;
        Object[] parameterValues = (size > 0) ? new Object[size] : null;

        // Cases fall through so a size of 3 fills slots 2, 1 and 0 in that order; an early goExit
        // leaves later slots unfilled.
        switch (size) {
            case 3: // 3-parameter method
                parameterValues[2] = _iProxy.retrieveObject(_namespace,_parameter3Key);
                // Each parameter's type is loaded through the proxy's task class loader.
                // Without an explicit type, the stored
                // value's runtime class is used. That value must then be non-null, and the method
                // must declare exactly that class: an ArrayList value won't match a List
                // parameter.
                if (_parameter3Type != null) {
                    try {
                        TaskClassLoader loader = _iProxy.getTaskClassLoader();
                        Class clazz = loader.loadClass(_parameter3Type);
                        parameterTypes[2] = clazz;
                    } catch (ClassNotFoundException cnfx) {
                        log.fatal(cnfx);
                        return goExit("Can't find class: " + _parameter3Type);
                    }
                } else
                    parameterTypes[2] = parameterValues[2].getClass();
                // fall through
            case 2: // 2-parameter method
                parameterValues[1] = _iProxy.retrieveObject(_namespace,_parameter2Key);
                if (_parameter2Type != null) {
                    try {
                        TaskClassLoader loader = _iProxy.getTaskClassLoader();
                        Class clazz = loader.loadClass(_parameter2Type);
                        parameterTypes[1] = clazz;
                    } catch (ClassNotFoundException cnfx) {
                        log.fatal(cnfx);
                        return goExit("Can't find class: " + _parameter2Type);
                    }
                } else
                    parameterTypes[1] = parameterValues[1].getClass();
                // fall through
            case 1: // 1-parameter method
                parameterValues[0] = _iProxy.retrieveObject(_namespace,_parameter1Key);
                if (_parameter1Type != null) {
                    try {
                        TaskClassLoader loader = _iProxy.getTaskClassLoader();
                        Class clazz = loader.loadClass(_parameter1Type);
                        parameterTypes[0] = clazz;
                    } catch (ClassNotFoundException cnfx) {
                        log.fatal(cnfx);
                        return goExit("Can't find class: " + _parameter1Type);
                    }
                } else
                    parameterTypes[0] = parameterValues[0].getClass();
            // Case 1 drops into default, which adds nothing.
            default: // <= 0 parameters
                // no parameters
        }

        // The target is required even for static methods, because its runtime class is searched
        // for the method.
        Object target = _iProxy.retrieveObject(_namespace,_invocationTargetKey);
        if (target == null) {
            log.fatal("Invocation Object not provided!");
            return goExit("Unable to locate invocation object " + _invocationTargetKey + " in InvokeMethodTask");
        }

        try {
            // getMethod finds only public methods, including inherited ones, matching the
            // parameter types exactly.
            Method method = target.getClass().getMethod(_methodName,parameterTypes);
            // A void method returns null, which is still stored when a storage key is set.
            Object result = method.invoke(target,parameterValues);
            if (log.isDebugEnabled())
                log.debug("Successfully invoked " + method.getName() + " with result <" + result + ">");

            // Without a storage key the result is discarded.
            if (_storageKey != null) {
                _iProxy.storeObject(_namespace,_storageKey,result);
            }
        } catch (Exception x) {
            // Reached for a missing method, an access failure, or an exception thrown by the
            // invoked method itself; all end the task through goExit.
            log.fatal("Unable to invoke " + _methodName + " on class <" + target.getClass() + ">", x);
            return goExit("Unable to invoke " + _methodName + " in InvokeMethodTask");
        }

        _okNext = true;
        return goNext();
    }

    /**
     * Clears every attribute so settings don't carry into the next use; a leftover parameter key
     * would otherwise raise the parameter count.
     */
    public String doAfter() {
        _invocationTargetKey  = null;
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
