package com.bea.plateng.common.comdev;

import java.util.ArrayList;

/**
 * A small table of key/value pairs that keeps the order in which the keys were first put.
 * Keys are compared with equals; null values are allowed.
 */
public class ArrayTable
{
    private ArrayList _keys   = new ArrayList();
    private ArrayList _values = new ArrayList();

    public ArrayTable(){}

    /**
     * Replaces the value of a key already in the table, otherwise appends the pair.
     * @return the previous value, or null
     */
    public Object put(Object key, Object value)
    {
        int i = _keys.indexOf(key);
        if(i < 0){
            _keys.add(key);
            _values.add(value);
            return null;
        }
        return _values.set(i, value);
    }

    public Object get(Object key)
    {
        int i = _keys.indexOf(key);
        return (i < 0)? null : _values.get(i);
    }

    public boolean containsKey(Object key)
    {
        return _keys.indexOf(key) >= 0;
    }

    /**
     * @return the removed value, or null
     */
    public Object remove(Object key)
    {
        int i = _keys.indexOf(key);
        if(i < 0){
            return null;
        }
        _keys.remove(i);
        return _values.remove(i);
    }

    /**
     * Copies the keys, in order, into the given array (a new one of the same type when it is
     * too small), as Collection.toArray does.
     */
    public Object[] getKeys(Object[] keys)
    {
        return _keys.toArray(keys);
    }

    public Object[] getValues(Object[] values)
    {
        return _values.toArray(values);
    }

    public int size()
    {
        return _keys.size();
    }

    public void clear()
    {
        _keys.clear();
        _values.clear();
    }
}
