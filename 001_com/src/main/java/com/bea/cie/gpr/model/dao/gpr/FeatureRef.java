/*
 * Holds one feature a component installs: its id, version, optional flag and installed flag. Only
 * the installed flag can change after construction, through setInstalled.
 */
package com.bea.cie.gpr.model.dao.gpr;

/**
 * A feature a component installs (<code>feature-ref</code>).
 */
public class FeatureRef
{
    private String _feature;
    private String _featureVersion;
    private boolean _optional;
    private boolean _installed;

    /**
     * Argument order is feature, version, optional, installed, so the two booleans are easy to
     * swap at a call site.
     */
    public FeatureRef(String feature, String version, boolean optional, boolean installed)
    {
        _feature = feature;
        _featureVersion = version;
        _optional = optional;
        _installed = installed;
    }

    public String getFeature()
    {
        return _feature;
    }

    public String getFeatureVersion()
    {
        return _featureVersion;
    }

    public boolean isOptional()
    {
        return _optional;
    }

    public boolean isInstalled()
    {
        return _installed;
    }

    public void setInstalled(boolean installed)
    {
        _installed = installed;
    }
}
