package com.bea.cie.gpr.services.location;

import java.io.File;
import java.net.URL;
import java.security.CodeSource;

/**
 * Where things live in a home and in a product directory:
 * <pre>
 * &lt;home&gt;/registry.xml              the registry (RegistryFileVersion.v1)
 * &lt;home&gt;/modules                   common modules;  &lt;home&gt;/modules/features  common features
 * &lt;home&gt;/utils/uninstall           common uninstall directory
 * &lt;product&gt;/modules                product modules; &lt;product&gt;/modules/features product features
 * &lt;product&gt;/uninstall              product uninstall directory
 * </pre>
 */
public class LocationService
{
    private static final LocationService s_service = new LocationService();

    public static LocationService getService()
    {
        return s_service;
    }

    public File getRegistryLocation(File home, RegistryFileVersion version)
    {
        return new File(home, version.getFileName());
    }

    public File getCommonModulesDirectory(File home)
    {
        return new File(home, "modules");
    }

    public File getCommonFeaturesDirectory(File home)
    {
        return new File(getCommonModulesDirectory(home), "features");
    }

    public File getCommonUninstallDirectory(File home)
    {
        return new File(new File(home, "utils"), "uninstall");
    }

    public File getProductModulesDirectory(File productDir)
    {
        return new File(productDir, "modules");
    }

    public File getProductFeaturesDirectory(File productDir)
    {
        return new File(getProductModulesDirectory(productDir), "features");
    }

    public File getProductUninstallDirectory(File productDir)
    {
        return new File(productDir, "uninstall");
    }

    /**
     * @return the home the running code was loaded from: the nearest directory above this
     *         class's jar or class directory that holds a registry
     * @throws LocationServiceException if the code does not run from inside a home
     */
    public File getContainingHome() throws LocationServiceException
    {
        CodeSource cs = LocationService.class.getProtectionDomain().getCodeSource();
        URL url = (cs != null) ? cs.getLocation() : null;
        if (url == null)
            throw new LocationServiceException("Code location unknown");
        File dir;
        try
        {
            dir = new File(url.toURI()).getAbsoluteFile();
        }
        catch (Exception e)
        {
            throw new LocationServiceException("Code location " + url + " is not a file");
        }
        for (; dir != null; dir = dir.getParentFile())
        {
            if (getRegistryLocation(dir, RegistryFileVersion.v1).isFile())
                return dir;
        }
        throw new LocationServiceException("No home contains " + url);
    }
}
