/*
 * Keeps one IObjectStore per namespace in a process-wide map. Each store is created through
 * ObjectStoreFactory on its first request, and that same instance is returned afterwards. Every
 * method synchronizes on the class, so lookups and creations never interleave.
 */
package com.bea.plateng.common.util;

import java.util.HashMap;
import java.util.Map;

public class ObjectStoreManager {
    private static final Map         _objectStoreMap = new HashMap();
    
    public static synchronized IObjectStore getObjectStore() {
        return ObjectStoreManager.getObjectStore("public");
    }
    
    public static synchronized IObjectStore getObjectStore(String namespace) {
        if(namespace == null || "".equals(namespace))
            throw new IllegalArgumentException("namespace must be non-null!");
        
        IObjectStore os = (IObjectStore)_objectStoreMap.get(namespace);
        if(os == null) {
            os = ObjectStoreFactory.createObjectStore(namespace);
            _objectStoreMap.put(namespace, os);
        }
        return os;
    }
    public static synchronized IObjectStore getObjectStore(String namespace, String backingNamespace) {
        if(namespace == null || "".equals(namespace))
            throw new IllegalArgumentException("namespace must be non-null!");
        // A store that already exists is returned as it is, whatever backing namespace is asked
        // for now.
        if(_objectStoreMap.containsKey(namespace)) {
            return (IObjectStore)_objectStoreMap.get(namespace);
        }
        // A null backing namespace falls back to the "public" store, and the backing store is
        // cached like any other.
        IObjectStore bos = (backingNamespace!=null)?ObjectStoreManager.getObjectStore(backingNamespace):ObjectStoreManager.getObjectStore();
        IObjectStore os = ObjectStoreFactory.createObjectStore(namespace, bos);
        _objectStoreMap.put(namespace, os);
        return os;
    }

    /**
     * After this call, each namespace gets a fresh store on its next request.
     */
    public static synchronized void purgeAll() { _objectStoreMap.clear(); }
}
