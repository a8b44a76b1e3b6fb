package com.bea.cie.gpr.services.location;

/**
 * Typesafe enum of the registry file versions; v1 is <code>&lt;home&gt;/registry.xml</code>.
 */
public class RegistryFileVersion
{
    public static final RegistryFileVersion v1 = new RegistryFileVersion("registry.xml");

    private String _fileName;

    private RegistryFileVersion(String fileName)
    {
        _fileName = fileName;
    }

    /**
     * @return the file name of this version's registry, relative to the home
     */
    public String getFileName()
    {
        return _fileName;
    }

    public String toString()
    {
        return _fileName;
    }
}
