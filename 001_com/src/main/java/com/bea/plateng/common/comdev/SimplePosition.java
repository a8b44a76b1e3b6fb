/*
 * Holds a key and an attribute table created on the first getAttributes call; hasAttributes
 * reports whether that has happened, letting callers test for attributes without allocating one.
 */
package com.bea.plateng.common.comdev;

public class SimplePosition implements Position
{
    private Object     _key;
    private Attributes _attrs;

    public SimplePosition(){}

    public SimplePosition(Object key)
    {
        _key = key;
    }

    public Object getKey()
    {
        return _key;
    }

    public void setKey(Object key)
    {
        _key = key;
    }

    public Attributes getAttributes()
    {
        if(_attrs == null){
            _attrs = new ArrayTableAttributes();
        }
        return _attrs;
    }

    public boolean hasAttributes()
    {
        return _attrs != null;
    }
}
