package com.bea.cie.gpr.feature;

import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.gpr.FeatureRef;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The features the components of a registry's products reference (feature-ref), with their
 * definitions found in the home's common features directory or the product's.
 */
public class FeatureCatalog
{
    private Registry _registry;
    private boolean _all;
    private boolean _validating;

    FeatureCatalog(Registry registry, boolean all, boolean validating)
    {
        _registry = registry;
        _all = all;
        _validating = validating;
    }

    public Registry getRegistry()
    {
        return _registry;
    }

    boolean isValidating()
    {
        return _validating;
    }

    /**
     * @return the home directory of the registry
     */
    File getHome()
    {
        return new File(_registry.getHome());
    }

    public List getProductFeatures(Product product) throws RegistryException
    {
        return getProductFeatures(product, null);
    }

    /**
     * @param component the component, or null for all of the product's
     * @return the ProductFeatures of the product's components, each feature once
     */
    public List getProductFeatures(Product product, Component component) throws RegistryException
    {
        List result = new ArrayList();
        List keys = new ArrayList();
        List comps = new ArrayList();
        if (component != null)
            comps.add(component);
        else
            comps.addAll(product.getComponents());
        for (Iterator it = comps.iterator(); it.hasNext(); )
        {
            Component c = (Component)it.next();
            if (!_all && component == null && !c.isInstalled() && !c.isSelected())
                continue;
            for (Iterator fit = c.getFeatureRefs().iterator(); fit.hasNext(); )
            {
                FeatureRef ref = (FeatureRef)fit.next();
                String key = ref.getFeature() + "_" + ref.getFeatureVersion();
                if (keys.contains(key))
                    continue;
                keys.add(key);
                result.add(new ProductFeature(this, product, ref));
            }
        }
        return result;
    }

    /**
     * @param products the products to look in (Product, of this or another catalog)
     * @return the features of that id and version this catalog has for those products
     */
    public List getProductFeatures(String id, String version, List products) throws RegistryException
    {
        List result = new ArrayList();
        for (Iterator it = products.iterator(); it.hasNext(); )
        {
            Product given = (Product)it.next();
            Product p = given;
            for (Iterator pit = _registry.getProducts().iterator(); pit.hasNext(); )
            {
                Product rp = (Product)pit.next();
                if (rp.getId().equals(given.getId()) && rp.getVersion().equals(given.getVersion()))
                    p = rp;
            }
            List all = getProductFeatures(p, null);
            for (Iterator fit = all.iterator(); fit.hasNext(); )
            {
                ProductFeature pf = (ProductFeature)fit.next();
                if (pf.getId().equals(id) && (version == null || version.equals(pf.getVersion())))
                    result.add(pf);
            }
        }
        return result;
    }
}
