package com.bea.plateng.common.util;

import java.util.Iterator;
import java.util.Map;

/**
 * A namespaced store of named values. A value may name other values as $KEY$,
 * which substitute() replaces.
 *
 * @see ObjectStore
 * @see ObjectStoreManager
 */
public interface IObjectStore
{
    /**
     * @return the namespace of this object store
     */
    public String getNamespace();

    /**
     * Replaces every $KEY$ in the given string with the value stored under KEY.
     */
    public String substitute(String var);

    /**
     * @return the value stored under the key, substituted, or null
     */
    public String getString(String key);

    public Object removeObject(Object key);

    public Object retrieveObject(Object key);

    public Object storeObject(Object key, Object value);

    /**
     * Stores every entry of the map.
     */
    public void storeAll(Map map);

    /**
     * Stores the entries of the map whose keys are not stored yet.
     */
    public void storeNew(Map map);

    public boolean isThreadSafe();

    /**
     * Sets the store that substitutions look values up in (a wrapping store).
     */
    public void setSelf(Object obj);

    public Iterator keyIterator();

    /**
     * When validating, a missing value is an error.
     */
    public void setValidating(boolean validate);
}
