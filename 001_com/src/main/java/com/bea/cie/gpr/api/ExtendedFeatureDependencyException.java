package com.bea.cie.gpr.api;

/**
 * An extended feature found what it depends on in a version that doesn't fit.
 */
public class ExtendedFeatureDependencyException extends ExtendedFeatureException
{
    /** the version found is not the one required */
    public static final int NOT_EQUAL = 0;
    /** the version found is not later than the one required */
    public static final int NOT_GREATER = 1;
    /** the version found is not earlier than the one required */
    public static final int NOT_LESS = 2;
    /** a version that is excluded was found */
    public static final int NOT_EXCLUDED = 3;

    private int _type;
    private String _requiredMessage;
    private String _pluginsAndVers;

    /**
     * @param type NOT_EQUAL, NOT_GREATER, NOT_LESS or NOT_EXCLUDED
     * @param requiredMessage what is required
     * @param pluginsAndVers the plugins and versions found
     */
    public ExtendedFeatureDependencyException(int type, String requiredMessage, String pluginsAndVers)
    {
        super(requiredMessage + ": " + pluginsAndVers);
        _type = type;
        _requiredMessage = requiredMessage;
        _pluginsAndVers = pluginsAndVers;
    }

    public int getType()
    {
        return _type;
    }

    public String getRequiredEclipseMessage()
    {
        return _requiredMessage;
    }

    public String getPluginsAndVers()
    {
        return _pluginsAndVers;
    }
}
