/*
 * Forwards every call made on a proxy to one wrapped IObjectStore. Around each call it logs at
 * debug level the store's namespace, the method name, the comma-joined arguments and the returned
 * value. If the store method throws, the handler rethrows the store's own exception instead of the
 * reflective InvocationTargetException wrapper.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ObjectStoreInvocationHandler implements InvocationHandler
{
    /**
     * The log category is the IObjectStore class.
     */
    protected static final Log s_logger = LogFactory.getLog(IObjectStore.class);
    private IObjectStore _os = null;

    public ObjectStoreInvocationHandler(IObjectStore os) {
        _os = os;
        s_logger.debug("ObjectStore <"+_os.getNamespace()+"> instantiated.");
    }

    public Object invoke(Object proxy, Method method, Object[] args)
        throws Throwable {
        StringBuffer sb = new StringBuffer();
        Object result = null;
        if(args != null) {
            // Arguments are joined with commas, so ("key", 5) logs as "key,5". A method with no
            // parameters receives null args, which logs empty parentheses.
            sb.append(args[0]);
            for(int i=1; i<args.length; i++)
                sb.append(",").append(args[i]);
        }
            
        s_logger.debug("ObjectStore <"+_os.getNamespace()+"> "+method.getName()+" parameters ("+sb.toString()+")");
        try {
            result = method.invoke(_os, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        s_logger.debug("ObjectStore <"+_os.getNamespace()+"> "+method.getName()+" returned ("+result+")");
        return result;
    }
}
