package com.bea.cie.gpr.feature;

import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.Registry;

/**
 * Makes the feature catalog of a registry.
 */
public class FeatureCatalogFactory
{
    private static final FeatureCatalogFactory s_factory = new FeatureCatalogFactory();

    private boolean _validating;

    public static FeatureCatalogFactory getFactory()
    {
        return s_factory;
    }

    /**
     * @param validating whether catalogs made from now on fail on a feature definition that
     *        cannot be read (else such a feature is treated as missing)
     */
    public void setValidating(boolean validating)
    {
        _validating = validating;
    }

    public FeatureCatalog getFeatureCatalog(Registry registry) throws RegistryException
    {
        return getFeatureCatalog(registry, false);
    }

    /**
     * @param all true to list the features of every component, else of the installed or
     *        selected ones
     */
    public FeatureCatalog getFeatureCatalog(Registry registry, boolean all) throws RegistryException
    {
        return new FeatureCatalog(registry, all, _validating);
    }
}
