/*
 * Stores attributes in an ArrayTable, so getKeys and getValues come back in insertion order and
 * line up index by index.
 */
package com.bea.plateng.common.comdev;

/**
 * Attributes kept in an ArrayTable, so keys come back in the order they were first set.
 */
public class ArrayTableAttributes implements Attributes
{
    private ArrayTable _table = new ArrayTable();

    public ArrayTableAttributes(){}

    public Object getAttribute(Object key)
    {
        return _table.get(key);
    }

    public Object getAttribute(Object key, Object defaultValue)
    {
        // The containsKey check keeps a key stored with a null value apart from a missing key: the
        // first returns null, and only the second returns defaultValue.
        return _table.containsKey(key)? _table.get(key) : defaultValue;
    }

    public void setAttribute(Object key, Object value)
    {
        _table.put(key, value);
    }

    public void removeAttribute(Object key)
    {
        _table.remove(key);
    }

    public Object[] getKeys()
    {
        // The array is sized exactly, so toArray fills it rather than allocating another.
        return _table.getKeys(new Object[_table.size()]);
    }

    public Object[] getValues()
    {
        return _table.getValues(new Object[_table.size()]);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("{");
        Object[] keys = getKeys();
        Object[] values = getValues();
        // Keys and values are read as two arrays but pair up by index because the table keeps its
        // two lists parallel.
        for(int i = 0; i < keys.length; i++){
            if(i > 0){
                sb.append(", ");
            }
            sb.append(keys[i]).append('=').append(values[i]);
        }
        return sb.append('}').toString();
    }
}
