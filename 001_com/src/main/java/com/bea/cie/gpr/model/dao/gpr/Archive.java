package com.bea.cie.gpr.model.dao.gpr;

/**
 * An archive (base name) that installs a component or a JVM.
 */
public class Archive
{
    private String _name;
    private long _size;

    public Archive(String name, long size)
    {
        _name = name;
        _size = size;
    }

    public String getName()
    {
        return _name;
    }

    public long getSize()
    {
        return _size;
    }
}
