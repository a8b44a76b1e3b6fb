/*
 * Holds one name and its value, both left as given; toString joins them as name=value, a null part
 * printing as "null".
 */
package com.bea.plateng.common;

/**
 * NVPair
 *
 * A name and its value.
 */
public class NVPair
{
    private String _name;
    private String _value;

    public NVPair(String name, String value)
    {
        _name = name;
        _value = value;
    }

    public String getName()
    {
        return _name;
    }

    public String getValue()
    {
        return _value;
    }

    public String toString()
    {
        return _name + "=" + _value;
    }
}
