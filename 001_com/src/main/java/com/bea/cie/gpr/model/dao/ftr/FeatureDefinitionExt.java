package com.bea.cie.gpr.model.dao.ftr;

import com.bea.cie.gpr.api.ExtendedFeature;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.RegistryException;

/**
 * A feature definition that may name an extension (an ExtendedFeature class).
 */
public class FeatureDefinitionExt extends FeatureDefinition
{
    private Extension _extension;

    public Extension getExtension()
    {
        return _extension;
    }

    public void setExtension(Extension extension)
    {
        _extension = extension;
    }

    public boolean isExtendedFeature()
    {
        return _extension != null;
    }

    /**
     * Loads the extension class; it takes the ProductFeature in its constructor, or none.
     * @return the extended feature, or null when the definition names no extension
     * @throws RegistryException if the class cannot be loaded
     */
    public ExtendedFeature getExtendedFeature(ProductFeature pf) throws RegistryException
    {
        if (_extension == null || _extension.getClassName() == null)
            return null;
        try
        {
            Class c = Class.forName(_extension.getClassName(), true, FeatureDefinitionExt.class.getClassLoader());
            try
            {
                return (ExtendedFeature)c.getConstructor(new Class[] { ProductFeature.class })
                    .newInstance(new Object[] { pf });
            }
            catch (NoSuchMethodException e)
            {
                return (ExtendedFeature)c.newInstance();
            }
        }
        catch (Exception e)
        {
            throw new RegistryException("Cannot load extension " + _extension.getId() + ": " + e);
        }
    }
}
