package com.bea.cie.gpr.model.dao.ftr;

/**
 * The extension of a feature definition: an id and the ExtendedFeature class to load.
 */
public class Extension
{
    private String _id;
    private String _className;

    public Extension(String id, String className)
    {
        _id = id;
        _className = className;
    }

    public String getId()
    {
        return _id;
    }

    public String getClassName()
    {
        return _className;
    }
}
