package com.bea.cie.paf.attach;

import java.io.File;

/**
 * Gives the patch manager of the home whose common modules directory is given.
 */
public class PatchManagerFactory
{
    private File _modulesDir;

    private PatchManagerFactory(File modulesDir)
    {
        _modulesDir = modulesDir;
    }

    public static PatchManagerFactory getFactory(File modulesDir)
    {
        return new PatchManagerFactory(modulesDir);
    }

    /**
     * @throws PatchManagementException when the modules directory does not exist
     */
    public PatchManager getPatchManager() throws PatchManagementException
    {
        if (_modulesDir == null || !_modulesDir.isDirectory())
        {
            throw new PatchManagementException("Modules directory not found: " + _modulesDir);
        }
        return new PatchManager();
    }
}
