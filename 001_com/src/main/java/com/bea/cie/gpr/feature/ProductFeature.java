package com.bea.cie.gpr.feature;

import com.bea.cie.gpr.api.Module;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.ftr.Extension;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinition;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.cie.gpr.model.dao.gpr.FeatureRef;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.services.location.LocationService;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A feature as a product uses it: its reference, and the definition file found for it
 * (<code>&lt;feature&gt;_&lt;version&gt;.xml</code> in the home's common features directory, else
 * in the product's features directory).
 */
public class ProductFeature
{
    private FeatureCatalog _catalog;
    private Product _product;
    private FeatureRef _ref;
    private File _location;
    private boolean _common;
    private FeatureDefinitionExt _definition;

    ProductFeature(FeatureCatalog catalog, Product product, FeatureRef ref)
    {
        _catalog = catalog;
        _product = product;
        _ref = ref;
        String name = ref.getFeature() + "_" + ref.getFeatureVersion() + ".xml";
        File common = new File(LocationService.getService().getCommonFeaturesDirectory(catalog.getHome()), name);
        if (common.isFile())
        {
            _location = common;
            _common = true;
        }
        else if (getProductDir() != null)
        {
            File f = new File(LocationService.getService().getProductFeaturesDirectory(getProductDir()), name);
            if (f.isFile())
                _location = f;
        }
    }

    private File getProductDir()
    {
        String dir = _product.getInstallInfo().getInstallDir();
        if (dir == null)
            return null;
        File f = new File(dir);
        return f.isAbsolute() ? f : new File(_catalog.getHome(), dir);
    }

    public String getId()
    {
        return _ref.getFeature();
    }

    public String getVersion()
    {
        return _ref.getFeatureVersion();
    }

    public Product getProduct()
    {
        return _product;
    }

    public String getProductId()
    {
        return _product.getId();
    }

    public FeatureCatalog getFeatureCatalog()
    {
        return _catalog;
    }

    /**
     * @return whether the feature is shared by the home (common features directory)
     */
    public boolean isCommon()
    {
        return _common;
    }

    /**
     * @return the definition file, or null when the feature is not there
     */
    public File getFeatureDefinitionLocation()
    {
        return _location;
    }

    /**
     * @return the references of the product's components to this feature
     * @throws RegistryException never for a loaded registry; kept for the callers
     */
    public FeatureRef[] getFeatureRefs() throws RegistryException
    {
        java.util.ArrayList refs = new java.util.ArrayList();
        for (java.util.Iterator it = _product.getComponents().iterator(); it.hasNext(); )
        {
            List l = ((com.bea.cie.gpr.model.dao.reg.Component)it.next()).getFeatureRefs();
            for (int i = 0; i < l.size(); i++)
            {
                FeatureRef r = (FeatureRef)l.get(i);
                if (r.getFeature().equals(getId()) && eq(r.getFeatureVersion(), getVersion()))
                    refs.add(r);
            }
        }
        return (FeatureRef[])refs.toArray(new FeatureRef[refs.size()]);
    }

    private static boolean eq(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * @return the definition (a FeatureDefinitionExt); an empty one when the feature is not there
     *         and the catalog is not validating
     * @throws RegistryException if the definition cannot be read, or is missing while validating
     */
    public synchronized FeatureDefinition getFeatureDefinition() throws RegistryException
    {
        if (_definition != null)
            return _definition;
        FeatureDefinitionExt def = new FeatureDefinitionExt();
        def.setId(getId());
        def.setVersion(getVersion());
        if (_location == null)
        {
            if (_catalog.isValidating())
                throw new RegistryException("Feature definition of " + getId() + " " + getVersion() + " not found");
            _definition = def;
            return def;
        }
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            Element root = dbf.newDocumentBuilder().parse(_location).getDocumentElement();
            if (root.hasAttribute("uninstallable"))
                def.setUninstallable("true".equals(root.getAttribute("uninstallable")));
            def.setGenClassPathJar("true".equals(root.getAttribute("genClassPathJar")));
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
            {
                if (!(n instanceof Element))
                    continue;
                Element e = (Element)n;
                if ("module".equals(e.getTagName()))
                    def.getModuleEntries().add(new String[] { e.getAttribute("file"), e.getAttribute("directory") });
                else if ("extension".equals(e.getTagName()))
                    def.setExtension(new Extension(e.getAttribute("id"), e.getAttribute("class")));
            }
        }
        catch (Exception e)
        {
            throw new RegistryException("Cannot read " + _location + ": " + e.getMessage());
        }
        _definition = def;
        return def;
    }

    /**
     * @return the modules directory the feature's modules are in: the home's common one, or the
     *         product's
     */
    public File getModulesDirectory()
    {
        if (_common || getProductDir() == null)
            return LocationService.getService().getCommonModulesDirectory(_catalog.getHome());
        return LocationService.getService().getProductModulesDirectory(getProductDir());
    }

    /**
     * @return the modules of the definition
     * @throws RegistryException if the definition cannot be read
     */
    public Module[] getModules() throws RegistryException
    {
        List entries = getFeatureDefinition().getModuleEntries();
        Module[] modules = new Module[entries.size()];
        for (int i = 0; i < modules.length; i++)
        {
            String[] e = (String[])entries.get(i);
            modules[i] = new FeatureModule(this, e[0], "true".equals(e[1]));
        }
        return modules;
    }

    /**
     * @return the class path jar made for the feature, next to its definition
     */
    public File getClassPathJarLocation()
    {
        File dir = (_location != null) ? _location.getParentFile()
            : LocationService.getService().getCommonFeaturesDirectory(_catalog.getHome());
        return new File(dir, getId() + "_" + getVersion() + ".jar");
    }

    public String toString()
    {
        return getId() + " " + getVersion();
    }

    /**
     * A module named by a feature definition.
     */
    private static class FeatureModule implements Module
    {
        private ProductFeature _feature;
        private String _file;
        private boolean _directory;

        FeatureModule(ProductFeature feature, String file, boolean directory)
        {
            _feature = feature;
            _file = file;
            _directory = directory;
        }

        public boolean isDirectory()
        {
            return _directory;
        }

        public String getFileName()
        {
            return new File(_file).getName();
        }

        public File getModuleLocation()
        {
            return new File(_feature.getModulesDirectory(), _file);
        }

        public ProductFeature getParentFeature()
        {
            return _feature;
        }
    }
}
