/*
 * A namespaced key-value store seeded with the system properties and a "/" entry holding the
 * platform file separator. Reads check the local map first, then an optional backing store. With
 * validation on, a miss throws ObjectStoreValueNotFoundException instead of returning "" or null.
 * substitute expands $key$ references through _self, which setSelf can replace with a proxy so
 * that nested lookups pass through it. Writes and removals affect only the local map, and nothing
 * is synchronized.
 */
package com.bea.plateng.common.util;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * This class is used to manage global properties.
 */
public class ObjectStore implements IObjectStore
{
    protected final Map _map = new HashMap(100);
    protected String _namespace="public";
    protected boolean _validating = false;
    /**
     * Recursive lookups in substitute go through this reference rather than this object directly,
     * so a proxy installed with setSelf sees each one.
     */
    protected IObjectStore _self = this;
    /**
     * Consulted only on local misses; this class never writes to it.
     */
    protected IObjectStore _backingStore = null;

    /**
     * Constructor that creates an object store instance without a backing object store. 
     * @param namespace The namespace for this object store
     */
    ObjectStore(String namespace)
    {
        this(namespace, null);
    }

    /**
     * Constructor that sets the backing store for this object store. 
     * @param namespace The namespace for this object store
     * @param backingStore The backing object store for this object store
     */
    ObjectStore(String namespace, IObjectStore backingStore)
    {
        // An empty namespace is rejected as well as null.
        if (namespace == null || "".equals(namespace))
            throw new IllegalArgumentException("Namespace must be non-null!");
            
        // The system properties are copied once, so later changes to them are not seen. Local
        // stores can overwrite these entries.
        _map.putAll(System.getProperties());

        //WINDOWS
        //substitute Java's native path separator with a more globally
        //recognizable symbol
       _map.put("/", File.separator);
       
        _namespace = namespace;
        _backingStore = backingStore;
    }

    /**
     * @see #getNamespace()
     */    
    public String getNamespace()
    {
        return _namespace;
    }

    /**
     * @see #substitute(String)
     */        
    public String substitute(String var)
    {
        if (var == null)
            return "";

        // Only a pair of dollar signs triggers expansion; "cost $5" is returned unchanged.
        int firstDollar = var.indexOf('$');
        if (firstDollar == -1)
        {
            return var;
        }

        int secondDollar = var.indexOf('$',firstDollar+1);

        if (secondDollar == -1)
        {
            return var;
        }
        // With x mapped to "1" and y to "2", "a$x$b$y$c" gives "a" plus "1", then recurses on
        // "b$y$c" to get "b2c", for a result of "a1b2c". An unknown key expands to "" unless
        // validating.
        StringBuffer stringStart = new StringBuffer(var.substring(0,firstDollar));

        String sub = _self.getString(var.substring(firstDollar+1,secondDollar));

        String stringEnd = var.substring(secondDollar+1,var.length());

        stringStart.append(sub);

        stringStart.append(stringEnd.indexOf('$') == -1 ? stringEnd : _self.substitute(stringEnd));
        return stringStart.toString();
    }

    /**
     * @see #getString(String)
     */        
    public String getString(String key)
    {
        // A local entry hides a backing entry with the same key. Non-string values are returned
        // through toString().
        Object obj = _map.get(key);
        
        if (obj == null && _backingStore != null)
        {
            obj = _backingStore.getString(key);
        }

        // Checked after the backing store, although a validating backing store may throw first.
        if (_validating && obj == null)
        {
            throw new ObjectStoreValueNotFoundException("Unable to locate object store key "+key);
        }

        return obj == null ? "" : obj.toString();
    }
    
    /**
     * @see #removeObject(Object)
     */        
    public Object removeObject(Object key)
    {
        // Only the local entry is removed; a backing entry under the same key becomes visible
        // again.
        return _map.remove(key);
    }
    
    /**
     * @see #retrieveObject(Object)
     */        
    public Object retrieveObject(Object key)
    {
        Object obj = _map.get(key);

        if (obj == null && _backingStore != null)
        {
            obj = _backingStore.retrieveObject(key);
        }

        if (_validating && obj == null)
        {
            throw new ObjectStoreValueNotFoundException("Unable to locate object store key " + key);
        }

        return obj;
    }

    /**
     * @see #storeObject(Object, Object)
     */        
    public Object storeObject(Object key, Object value)
    {
        return _map.put(key, value);
    }
    
    /**
     * @see #storeAll(Map)
     */        
    public void storeAll(Map map)
    {
        _map.putAll(map);
    }

    /**
     * @see #storeNew(Map)
     */        
    public void storeNew(Map map)
    {
        // put returns the prior value, which is restored when it is non-null, so existing entries
        // win. For a local "a"→"x" and an input of {"a":"y", "b":"z"}, "a" stays "x" and "b" is
        // added.
        for (Iterator it = map.keySet().iterator(); it.hasNext();)
        {
            Object key =   it.next();
            Object value = map.get(key);
            Object mapValue = _map.put(key, value);
            if (mapValue != null)
            {
                _map.put(key,mapValue);
            }
        }
    }

    /**
     * @see #isThreadSafe()
     */        
    public boolean isThreadSafe()
    {
        return false;
    }

    /**
     * @see #setSelf(Object)
     */        
    public void setSelf(Object obj)
    {
        _self = (IObjectStore)obj;
    }

    /**
     * @see #keyIterator()
     */        
    public Iterator keyIterator()
    {
        // Yields local keys, then backing keys; a key present in both appears twice.
        if (_backingStore == null)
         return _map.keySet().iterator();
         
        final Iterator myIterator = _map.keySet().iterator(); 
         
        return new Iterator() 
        {
            private Iterator[] _itArr = {myIterator, _backingStore.keyIterator()};
            private int _current = 0;
            
            public boolean hasNext() 
            {
                // When the current iterator is exhausted, this advances _current before testing
                // the next one.
                return _itArr[_current].hasNext() || _current < _itArr.length-1 && _itArr[++_current].hasNext();
            }

            public Object next() 
            {
                try
                {
                    // The catch lets callers that skip hasNext still move on to the backing keys.
                    return _itArr[_current].next();
                }
                catch (NoSuchElementException nse)
                {
                    if (_current < _itArr.length -1)
                    {
                        return _itArr[++_current].next();
                    }
                    
                    throw nse;
                }
            }

            public void remove() 
            {
                // During the second stage this removes from the backing store's iterator.
                _itArr[_current].remove();
            }
        };
    }

    /**
     * @see #setValidating(boolean)
     */        
    public void setValidating(boolean validate)
    {
        this._validating = validate;
    }
}
