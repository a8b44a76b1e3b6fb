package com.bea.cie.gpr.model;

import com.bea.cie.gpr.api.Module;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.dao.gpr.ProductRef;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;

import java.io.File;
import java.net.URL;
import java.util.Iterator;

/**
 * Names and places of features and modules, and the registry of an installer's media.
 */
public class GprModelHelper
{
    private static final GprModelHelper s_helper = new GprModelHelper();

    /** the negative dependency list, relative to a home or to the installer's media */
    public static final String NEGATIVE_DEPENDENCY_PATH = "modules" + File.separator + "negdeps.xml";

    public static GprModelHelper getHelper()
    {
        return s_helper;
    }

    /**
     * Makes a registry of what an installer's media hold: the product alias of that name and
     * version from the product definitions (class path gpr.xml), with its products, all
     * components selected, and the media directory as its home.
     * @throws RegistryException if the definitions cannot be read or lack the alias
     */
    public Registry createPsuedoRegistry(String mediaDir, String name, String version) throws RegistryException
    {
        // the definitions the media directory holds, else the class path's
        File defsFile = new File(mediaDir, GprModelFactory.DEFINITIONS_RESOURCE);
        URL url = GprModelHelper.class.getClassLoader().getResource(GprModelFactory.DEFINITIONS_RESOURCE);
        try
        {
            if (defsFile.isFile())
                url = defsFile.toURI().toURL();
        }
        catch (java.net.MalformedURLException e)
        {
            throw new RegistryException(e.getMessage());
        }
        if (url == null)
            throw new RegistryException("No product definitions (" + GprModelFactory.DEFINITIONS_RESOURCE + ") found");
        Registry defs = RegistryHandler.read(url);
        Registry registry = new Registry();
        registry.setHome(new File(mediaDir).getAbsolutePath());
        for (Iterator it = defs.getProductAliases().iterator(); it.hasNext(); )
        {
            ProductAlias a = (ProductAlias)it.next();
            if (!a.getId().equals(name) || !a.getVersion().equals(version))
                continue;
            registry.getProductAliases().add(a);
            for (Iterator rit = a.getProductRefs().iterator(); rit.hasNext(); )
            {
                ProductRef ref = (ProductRef)rit.next();
                for (Iterator pit = defs.getProducts().iterator(); pit.hasNext(); )
                {
                    Product p = (Product)pit.next();
                    if (p.getId().equals(ref.getProduct()) && p.getRelease().equals(ref.getRelease()))
                    {
                        for (Iterator cit = p.getComponents().iterator(); cit.hasNext(); )
                            ((com.bea.cie.gpr.model.dao.reg.Component)cit.next()).setSelected(true);
                        registry.getProducts().add(p);
                    }
                }
            }
        }
        if (registry.getProductAliases().isEmpty())
            throw new RegistryException("Product definitions hold no " + name + " " + version);
        return registry;
    }

    /**
     * @return the location of a module; for a directory module, the directory
     */
    public File getActualModuleLocation(Module module)
    {
        return module.getModuleLocation();
    }

    public String getFeatureName(String feature, String version)
    {
        return feature + "_" + version;
    }

    public String getFeatureName(ProductFeature pf)
    {
        return getFeatureName(pf.getId(), pf.getVersion());
    }

    public String getFeatureJarName(ProductFeature pf)
    {
        return getFeatureName(pf) + ".jar";
    }

    /**
     * @return where the configuration file of an extended feature goes in a features directory
     */
    public File getExtFtrConfigFileLocation(ProductFeature pf, File featuresDir)
    {
        return new File(featuresDir, getFeatureName(pf) + "_config.xml");
    }

    /**
     * @return the configuration file of an extended feature next to its definition, or null when
     *         the feature is not there
     */
    public File getRelativeExtFtrConfigFileLocation(ProductFeature pf)
    {
        File def = pf.getFeatureDefinitionLocation();
        return (def == null) ? null : getExtFtrConfigFileLocation(pf, def.getParentFile());
    }

    public String getRelativeNegativeDependencyPath()
    {
        return NEGATIVE_DEPENDENCY_PATH;
    }
}
