package com.bea.cie.gpr.services.delegation;

import java.io.File;

/**
 * Hands out the class loader of the registry model implementation. The implementation is part
 * of this program, so the loader is the one that loaded the model; a home's modules directory
 * holds no other copy to delegate to.
 */
public class DelegationService
{
    private static final DelegationService s_service = new DelegationService();

    /** version of the registry model implementation */
    public static final String GPR_IMPL_VERSION = "1.0.0.0";

    public static DelegationService getService()
    {
        return s_service;
    }

    /**
     * @param modulesDir the common modules directory of the home being worked on
     * @param cache whether the loader may be reused for the same directory
     * @return the loader of the registry model classes
     */
    public ClassLoader getGprClassLoader(File modulesDir, boolean cache)
    {
        return DelegationService.class.getClassLoader();
    }

    public String getGprImplVersion()
    {
        return GPR_IMPL_VERSION;
    }
}
