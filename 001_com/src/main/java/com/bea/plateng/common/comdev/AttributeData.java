package com.bea.plateng.common.comdev;

/**
 * A named, typed piece of data with attributes; used as the key of tree nodes (e.g. one per XML
 * element, the name being the element name).
 */
public class AttributeData
{
    private String     _name;
    private int        _type;
    private Attributes _attrs = new ArrayTableAttributes();

    public AttributeData(String name, int type)
    {
        _name = name;
        _type = type;
    }

    public String getName()
    {
        return _name;
    }

    public int getType()
    {
        return _type;
    }

    public Attributes getAttributes()
    {
        return _attrs;
    }

    public String toString()
    {
        return _name;
    }
}
