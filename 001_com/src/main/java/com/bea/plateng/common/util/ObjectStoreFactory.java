package com.bea.plateng.common.util;

import java.lang.reflect.Proxy;

/**
 * Creates object store instances, optionally wrapped in a
 * logging proxy.
 */
public class ObjectStoreFactory
{
    /**
     * Creates an object store instance without a backing object store. 
     * @param namespace The namespace for this object store
     * @return IObjectStore The created object store
     * @pre namespace != null
     */
    static IObjectStore createObjectStore(String namespace)
    {
        // Package-private. Callers outside the package get stores through ObjectStoreManager.
        return createObjectStore(namespace,null);
    }
    
    /**
     * Creates an object store instance backed by backingObjectStore 
     * @param namespace The namespace for this object store
     * @param backingObjectStore The backing object store object for this object store
     * @return IObjectStore The created object store
     * @pre namespace != null
     */
    static IObjectStore createObjectStore(String namespace, IObjectStore backingObjectStore)
    {
        IObjectStore os = new ObjectStore(namespace, backingObjectStore);
        
        // Boolean.getBoolean reads the system property and is true only for "true", in any case.
        // setSelf sends the store's own internal lookups, such as those in substitute, through the
        // proxy as well.
        if (Boolean.getBoolean(ObjectStoreHelper.EXTENDED_LOGGING))
        {
            IObjectStore osProxy = (IObjectStore) Proxy.newProxyInstance(IObjectStore.class.getClassLoader(),
                                                          new Class[]{IObjectStore.class}, 
                                                          new ObjectStoreInvocationHandler(os));
            os.setSelf(osProxy);
            return osProxy;
        }

        return os;
    }
}
