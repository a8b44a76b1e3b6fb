/*
 * Answers queries over the alias, product and JVM lists a Registry holds, through one shared
 * instance with no instance fields. Most alias-based queries go through getProductMap, which
 * resolves an alias's product references to Product objects; the available, installed, uninstall
 * and selection queries then filter its values. Directory queries compare paths with sameDir. The
 * JVM home, version and vendor queries all rely on getInstalledDefaultJvm, first looking up the
 * product by directory when given a directory. Feature queries build a feature catalog from the
 * target's registry and walk the selected components of its selected product targets.
 */
package com.bea.cie.gpr.model.dao.reg;

import com.bea.cie.gpr.api.Module;
import com.bea.cie.gpr.feature.FeatureCatalog;
import com.bea.cie.gpr.feature.FeatureCatalogFactory;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.cie.gpr.model.dao.gpr.Include;
import com.bea.cie.gpr.model.dao.gpr.JvmRef;
import com.bea.cie.gpr.model.dao.gpr.ProductRef;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.plateng.common.Version;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queries on a registry: aliases, products, components, directories and JVMs.
 */
public class RegistryHelper
{
    private static final RegistryHelper s_helper = new RegistryHelper();

    public static RegistryHelper getHelper()
    {
        return s_helper;
    }

    /**
     * A null status counts as not installed, so entries without one are left out of the queries
     * that call this.
     */
    private static boolean isInstalled(Status s)
    {
        return s != null && s.isInstalled();
    }

    /**
     * @param version the version or release; null for any
     * @return the product of that id (installed ones first), or null
     */
    public Product getProduct(Registry registry, String id, String version)
    {
        // Among products of the id, the first installed one is returned at once; otherwise the
        // first match in list order is kept. Example: with a not-installed A followed by an
        // installed A, both matching, the loop returns the second.
        Product found = null;
        for (Iterator it = registry.getProducts().iterator(); it.hasNext(); )
        {
            Product p = (Product)it.next();
            if (!p.getId().equals(id))
                continue;
            // A given version may match either the product's version or its release, so one string
            // can select a product by release or by full version.
            if (version != null && !version.equals(p.getVersion()) && !version.equals(p.getRelease()))
                continue;
            if (p.isInstalled())
                return p;
            if (found == null)
                found = p;
        }
        return found;
    }

    /**
     * @return the alias of that id and version (null: the installed one), or null
     */
    public ProductAlias getProductAlias(Registry registry, String id, String version)
    {
        // With a version, the first alias of that id and exact version is returned whatever its
        // status; without one, only an installed alias can match, the first in list order.
        for (Iterator it = registry.getProductAliases().iterator(); it.hasNext(); )
        {
            ProductAlias a = (ProductAlias)it.next();
            if (a.getId().equals(id)
                && (version != null ? version.equals(a.getVersion()) : isInstalled(a.getStatus())))
                return a;
        }
        return null;
    }

    public Component getComponent(Product product, String id)
    {
        return product.getComponent(id);
    }

    /**
     * @return id to Product of the alias's products, in alias order
     */
    public Map getProductMap(Registry registry, ProductAlias alias)
    {
        // The linked map keeps the order of the alias's references; a second reference to the same
        // product id replaces the value but keeps the first position. A null alias, as from a
        // failed getProductAlias lookup, yields an empty map, so the filtering callers return
        // empty results.
        Map map = new LinkedHashMap();
        if (alias == null)
            return map;
        for (Iterator it = alias.getProductRefs().iterator(); it.hasNext(); )
        {
            ProductRef ref = (ProductRef)it.next();
            // of the same release at two versions under two aliases, the one at the alias version
            Product p = getProduct(registry, ref.getProduct(), alias.getVersion());
            if (p == null || (ref.getRelease() != null && !ref.getRelease().equals(p.getRelease())))
                p = getProduct(registry, ref.getProduct(), ref.getRelease());
            // an alias not installed yet (an upgrade) holds the new product, not the installed one of that release
            for (Iterator pit = registry.getProducts().iterator(); p != null && p.isInstalled() && !isInstalled(alias.getStatus()) && pit.hasNext(); )
            {
                Product q = (Product)pit.next();
                if (!q.isInstalled() && q.getId().equals(p.getId()) && q.getRelease().equals(ref.getRelease()))
                    p = q;
            }
            // Products not found are skipped, so the map can hold fewer entries than the alias has
            // references.
            if (p != null)
                map.put(p.getId(), p);
        }
        return map;
    }

    public List getAvailableProducts(Registry registry, ProductAlias alias)
    {
        // Keeps, in alias order, the resolved products that report themselves available.
        List result = new ArrayList();
        for (Iterator it = getProductMap(registry, alias).values().iterator(); it.hasNext(); )
        {
            Product p = (Product)it.next();
            if (p.isAvailable())
                result.add(p);
        }
        return result;
    }

    public List getInstalledProducts(Registry registry, ProductAlias alias)
    {
        // Same filter as getAvailableProducts but on installed state; an unknown alias gives an
        // empty list.
        List result = new ArrayList();
        for (Iterator it = getProductMap(registry, alias).values().iterator(); it.hasNext(); )
        {
            Product p = (Product)it.next();
            if (p.isInstalled())
                result.add(p);
        }
        return result;
    }

    public List getInstalledProductAliases(Registry registry)
    {
        // Registry order is kept; aliases with a null status are dropped.
        List result = new ArrayList();
        for (Iterator it = registry.getProductAliases().iterator(); it.hasNext(); )
        {
            ProductAlias a = (ProductAlias)it.next();
            if (isInstalled(a.getStatus()))
                result.add(a);
        }
        return result;
    }

    /**
     * @return the aliases that hold the product
     */
    public List getProductAliasesWithProduct(Registry registry, Product product)
    {
        // Matches on id and release through hasProductRef, whatever the alias status.
        List result = new ArrayList();
        for (Iterator it = registry.getProductAliases().iterator(); it.hasNext(); )
        {
            ProductAlias a = (ProductAlias)it.next();
            if (a.hasProductRef(product.getId(), product.getRelease()))
                result.add(a);
        }
        return result;
    }

    /**
     * @return the installed alias of that id and the same version, or null
     */
    public ProductAlias getInstalledProductAliasWithSameVersion(Registry registry, String id, Version version)
    {
        for (Iterator it = getInstalledProductAliases(registry).iterator(); it.hasNext(); )
        {
            ProductAlias a = (ProductAlias)it.next();
            // A null version never matches, so the method then returns null; each alias version is
            // wrapped in a Version for isSame.
            if (a.getId().equals(id) && version != null && version.isSame(new Version(a.getVersion())))
                return a;
        }
        return null;
    }

    /**
     * @return the alias of the same id with the latest version later than the given one's, or null
     */
    public ProductAlias getLatestProductAliasUpgrade(ProductAlias alias, Registry registry)
    {
        // Aliases of every status are considered; a candidate must be later than both the given
        // alias and the best so far, so among equal versions the earlier one in list order stays.
        // Example: if isLater ranks B above A above the given alias, A is kept first and then
        // replaced by B.
        ProductAlias latest = null;
        Version v = new Version(alias.getVersion());
        for (Iterator it = registry.getProductAliases().iterator(); it.hasNext(); )
        {
            ProductAlias a = (ProductAlias)it.next();
            if (!a.getId().equals(alias.getId()))
                continue;
            Version av = new Version(a.getVersion());
            if (av.isLater(v) && (latest == null || av.isLater(new Version(latest.getVersion()))))
                latest = a;
        }
        return latest;
    }

    /**
     * @return a product of the same id and an earlier version that the registry still has, or null
     */
    public Product getDowngradableProduct(Registry registry, Product product)
    {
        Product found = null;
        Version v = new Version(product.getVersion());
        for (Iterator it = registry.getProducts().iterator(); it.hasNext(); )
        {
            Product p = (Product)it.next();
            // Identity, not equality, skips the product itself; status is not checked, so an
            // earlier product that is not installed can be returned.
            if (p == product || !p.getId().equals(product.getId()))
                continue;
            Version pv = new Version(p.getVersion());
            // The latest of the earlier versions wins, giving the nearest step down rather than
            // the oldest.
            if (pv.isEarlier(v) && (found == null || pv.isLater(new Version(found.getVersion()))))
                found = p;
        }
        return found;
    }

    /**
     * @return the installed aliases that the current selection removes completely: every
     *         installed component of all their products is selected
     */
    public Collection getAliasesToUninstall(Registry registry)
    {
        List result = new ArrayList();
        for (Iterator it = getInstalledProductAliases(registry).iterator(); it.hasNext(); )
        {
            ProductAlias a = (ProductAlias)it.next();
            // all starts true and any false, so an alias whose installed products have no
            // installed component is not returned.
            boolean all = true;
            boolean any = false;
            // The product loop stops once one unselected installed component is seen; the
            // component loop still finishes the current product.
            for (Iterator pit = getInstalledProducts(registry, a).iterator(); pit.hasNext() && all; )
            {
                Product p = (Product)pit.next();
                for (Iterator cit = p.getComponents().iterator(); cit.hasNext(); )
                {
                    Component c = (Component)cit.next();
                    if (c.isInstalled())
                    {
                        any = true;
                        all &= c.isSelected();
                    }
                }
            }
            if (any && all)
                result.add(a);
        }
        return result;
    }

    /**
     * @return the product's directory
     */
    public File getInstallationDir(Product product)
    {
        // A product with no install directory yields null rather than a File built from null.
        String dir = product.getInstallInfo().getInstallDir();
        return (dir == null) ? null : new File(dir);
    }

    /**
     * @return the product's own directory; null for a product without one (directory type none)
     *         and for none (the uninstall entries of a product alias)
     */
    public File getProductInstallationDir(Product product)
    {
        return (product == null || product.getDirectoryType().isNone()) ? null : getInstallationDir(product);
    }

    private static boolean sameDir(String a, String b)
    {
        // Two null paths do not count as the same directory, so entries without an install
        // directory never match.
        if (a == null || b == null)
            return false;
        try
        {
            // Canonical paths resolve ".." and links, so "/a/b/../c" and "/a/c" compare equal; if
            // resolving fails, absolute paths are compared instead.
            return new File(a).getCanonicalFile().equals(new File(b).getCanonicalFile());
        }
        catch (IOException e)
        {
            return new File(a).getAbsoluteFile().equals(new File(b).getAbsoluteFile());
        }
    }

    /**
     * @return the installed products whose directory is dir
     */
    public List getProductsForProductDir(Registry registry, String dir)
    {
        List result = new ArrayList();
        for (Iterator it = registry.getProducts().iterator(); it.hasNext(); )
        {
            Product p = (Product)it.next();
            // Only installed products count, in registry order.
            if (p.isInstalled() && sameDir(p.getInstallInfo().getInstallDir(), dir))
                result.add(p);
        }
        return result;
    }

    public List getProductsForProductDir(Registry registry, File dir)
    {
        // Passes getPath on, so the File overload behaves like the String one once sameDir
        // resolves both paths.
        return getProductsForProductDir(registry, dir.getPath());
    }

    public List getProductAliasesForProductDir(Registry registry, File dir)
    {
        return getProductAliasesForProductDir(registry, dir.getPath());
    }

    /**
     * @return the installed aliases in dir, or holding a product in dir
     */
    public List getProductAliasesForProductDir(Registry registry, String dir)
    {
        List result = new ArrayList();
        // The products in dir are found once, before the alias loop, not per alias.
        List products = getProductsForProductDir(registry, dir);
        for (Iterator it = getInstalledProductAliases(registry).iterator(); it.hasNext(); )
        {
            ProductAlias a = (ProductAlias)it.next();
            // An alias matches by its own directory first; only otherwise are its references
            // checked against the installed products in dir.
            boolean match = sameDir(a.getInstallInfo().getInstallDir(), dir);
            for (Iterator pit = products.iterator(); pit.hasNext() && !match; )
            {
                Product p = (Product)pit.next();
                match = a.hasProductRef(p.getId(), p.getRelease());
            }
            if (match)
                result.add(a);
        }
        return result;
    }

    /**
     * @return the installed JVM the product takes by default on the platform: the one its JVM
     *         references name as default, else the first JVM an alias holding it depends on
     */
    private Jvm getInstalledDefaultJvm(Registry registry, Product product, String platform, String arch)
    {
        if (product == null)
            return null;
        // Step one: take the id of the first JVM reference with a default include matching
        // platform and arch; the outer loop stops once that id is set.
        String id = null;
        for (Iterator it = product.getJvmRefs().iterator(); it.hasNext() && id == null; )
        {
            JvmRef ref = (JvmRef)it.next();
            for (Iterator iit = ref.getIncludes().iterator(); iit.hasNext(); )
            {
                Include inc = (Include)iit.next();
                if (inc.isDefault() && inc.matches(platform, arch))
                    id = ref.getId();
            }
        }
        List aliases = getProductAliasesWithProduct(registry, product);
        Jvm dependent = null;
        // Step two walks installed JVMs: the named default is returned at once, while the first
        // JVM an alias of the product depends on is only remembered, so a named default later in
        // the list still wins over it.
        for (Iterator it = registry.getJvms().iterator(); it.hasNext(); )
        {
            Jvm jvm = (Jvm)it.next();
            if (!isInstalled(jvm.getStatus()))
                continue;
            if (id != null && id.equals(jvm.getId()))
                return jvm;
            for (Iterator dit = jvm.getDependentProducts().iterator(); dit.hasNext() && dependent == null; )
            {
                // Each dependent entry is read as an alias id at index 0 and an alias version at
                // index 1.
                String[] d = (String[])dit.next();
                for (Iterator ait = aliases.iterator(); ait.hasNext(); )
                {
                    ProductAlias a = (ProductAlias)ait.next();
                    if (a.getId().equals(d[0]) && a.getVersion().equals(d[1]))
                        dependent = jvm;
                }
            }
        }
        return dependent;
    }

    private Product getProductInDir(Registry registry, String dir)
    {
        List l = getProductsForProductDir(registry, dir);
        // The first installed product in dir, in registry order; with none, the JVM queries below
        // return null.
        return l.isEmpty() ? null : (Product)l.get(0);
    }

    public String getInstalledDefaultJvmHome(Registry registry, Product product, String platform, String arch)
    {
        Jvm jvm = getInstalledDefaultJvm(registry, product, platform, arch);
        // Null when neither a named default nor a dependent JVM is installed.
        return (jvm == null) ? null : jvm.getInstallInfo().getInstallDir();
    }

    public String getInstalledDefaultJvmHome(Registry registry, String productDir, String platform, String arch)
    {
        // Directory overloads resolve the product through getProductInDir and otherwise behave
        // like the Product ones.
        return getInstalledDefaultJvmHome(registry, getProductInDir(registry, productDir), platform, arch);
    }

    public String getInstalledDefaultJvmVersion(Registry registry, Product product, String platform, String arch)
    {
        Jvm jvm = getInstalledDefaultJvm(registry, product, platform, arch);
        return (jvm == null) ? null : jvm.getJavaVersion();
    }

    public String getInstalledDefaultJvmVersion(Registry registry, String productDir, String platform, String arch)
    {
        return getInstalledDefaultJvmVersion(registry, getProductInDir(registry, productDir), platform, arch);
    }

    public String getInstalledDefaultJvmVendor(Registry registry, Product product, String platform, String arch)
    {
        Jvm jvm = getInstalledDefaultJvm(registry, product, platform, arch);
        return (jvm == null) ? null : jvm.getCompany();
    }

    public String getInstalledDefaultJvmVendor(Registry registry, String productDir, String platform, String arch)
    {
        return getInstalledDefaultJvmVendor(registry, getProductInDir(registry, productDir), platform, arch);
    }

    /**
     * @return Product to List of its selected components, for the alias's products with any
     */
    public Map getSelectedProductToComponentsMap(Registry registry, String name, String version)
        throws RegistryException
    {
        Map map = new LinkedHashMap();
        // A null version resolves to the installed alias; an unknown alias gives an empty map
        // through getProductMap.
        ProductAlias alias = getProductAlias(registry, name, version);
        for (Iterator it = getProductMap(registry, alias).values().iterator(); it.hasNext(); )
        {
            Product p = (Product)it.next();
            List sel = p.getSelectedComponents();
            // Products with no selected component are left out, so an empty map means nothing is
            // selected.
            if (!sel.isEmpty())
                map.put(p, sel);
        }
        return map;
    }

    public Map getSelectedArchiveBaseNameToComponentMap(Registry registry, String name, String version)
        throws RegistryException
    {
        return getSelectedArchiveBaseNameToComponentMap(registry, name, version, null);
    }

    /**
     * @param product the product to look at, or null for all of the alias's
     * @return archive base name to List of the ids of the selected components it holds
     */
    public Map getSelectedArchiveBaseNameToComponentMap(Registry registry, String name, String version, Product product)
        throws RegistryException
    {
        Map map = new LinkedHashMap();
        Map products = getSelectedProductToComponentsMap(registry, name, version);
        for (Iterator it = products.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry e = (Map.Entry)it.next();
            // The product filter compares ids only, not object identity.
            if (product != null && !product.getId().equals(((Product)e.getKey()).getId()))
                continue;
            for (Iterator cit = ((List)e.getValue()).iterator(); cit.hasNext(); )
            {
                Component c = (Component)cit.next();
                for (Iterator ait = c.getArchives().iterator(); ait.hasNext(); )
                {
                    String baseName = ((Archive)ait.next()).getName();
                    // Each archive adds the component id to its base name's list, so two
                    // components sharing an archive both appear under it.
                    if (!map.containsKey(baseName))
                        map.put(baseName, new ArrayList());
                    ((List)map.get(baseName)).add(c.getId());
                }
            }
        }
        return map;
    }

    /**
     * @return archive base name to Product, for the selected components
     */
    public Map getSelectedArchiveBaseNameToProductMap(Registry registry, String name, String version)
        throws RegistryException
    {
        Map map = new LinkedHashMap();
        Map products = getSelectedProductToComponentsMap(registry, name, version);
        for (Iterator it = products.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry e = (Map.Entry)it.next();
            // A later product whose components hold the same archive name replaces the earlier one
            // as value, while the key keeps its first position.
            for (Iterator cit = ((List)e.getValue()).iterator(); cit.hasNext(); )
                for (Iterator ait = ((Component)cit.next()).getArchives().iterator(); ait.hasNext(); )
                    map.put(((Archive)ait.next()).getName(), e.getKey());
        }
        return map;
    }

    /**
     * @return feature id + version (no separator) to Boolean.TRUE, for the features of the
     *         selected components of the target
     * @throws RegistryException if the registry cannot be read
     */
    public Map getFeatureSelectedCacheMap(HomeTarget target) throws RegistryException
    {
        Map map = new HashMap();
        // The catalog comes from the target's registry handler; getSelectedFeatures obtains it the
        // same way.
        FeatureCatalog catalog = FeatureCatalogFactory.getFactory()
            .getFeatureCatalog(target.getRegistryHandler().getRegistry(), true);
        for (Iterator it = target.getSelectedProductsTargets().iterator(); it.hasNext(); )
        {
            ProductTarget pt = (ProductTarget)it.next();
            for (Iterator cit = pt.getSelectedComponents().iterator(); cit.hasNext(); )
            {
                List pfs = catalog.getProductFeatures(pt.getProduct(), (Component)cit.next());
                for (Iterator fit = pfs.iterator(); fit.hasNext(); )
                {
                    ProductFeature pf = (ProductFeature)fit.next();
                    // The key joins id and version directly, so id "wls" at version "10.3" gives
                    // "wls10.3"; the value is always TRUE, so the map serves as a set of selected
                    // features.
                    map.put(pf.getId() + pf.getVersion(), Boolean.TRUE);
                }
            }
        }
        return map;
    }

    /**
     * @param moduleDir the modules directory to compare with
     * @return the modules of the selected components' features that moduleDir lacks
     * @throws RegistryException if the registry or a feature definition cannot be read
     */
    public Module[] getUpgradedModules(HomeTarget target, String moduleDir, Object unused1, Object unused2)
        throws RegistryException
    {
        List result = new ArrayList();
        for (Iterator it = getSelectedFeatures(target).iterator(); it.hasNext(); )
        {
            // Modules are checked by file name directly under moduleDir; a feature reached through
            // two selected components is visited twice, so its missing modules can appear twice.
            Module[] modules = ((ProductFeature)it.next()).getModules();
            for (int i = 0; i < modules.length; i++)
            {
                if (!new File(moduleDir, modules[i].getFileName()).exists())
                    result.add(modules[i]);
            }
        }
        return (Module[])result.toArray(new Module[result.size()]);
    }

    /**
     * @return the archive names (String) of the selected extended features that moduleDir lacks
     * @throws RegistryException if the registry or a feature definition cannot be read
     */
    public List getUpgradableDeltaExtendedFeatureMedia(HomeTarget target, String moduleDir, Object unused1,
                                                       Object unused2, String platform, String arch)
        throws RegistryException
    {
        List result = new ArrayList();
        for (Iterator it = getSelectedFeatures(target).iterator(); it.hasNext(); )
        {
            ProductFeature pf = (ProductFeature)it.next();
            // Only extended features count; each definition is cast to FeatureDefinitionExt to
            // ask.
            if (!((FeatureDefinitionExt)pf.getFeatureDefinition()).isExtendedFeature())
                continue;
            String name = com.bea.cie.gpr.model.ArchiveHelper.getHelper()
                .getExtendedFeatureArchiveName(pf, platform, arch);
            // The contains check keeps each archive name once, even when several selected features
            // share it.
            if (!new File(moduleDir, name).exists() && !result.contains(name))
                result.add(name);
        }
        return result;
    }

    private List getSelectedFeatures(HomeTarget target) throws RegistryException
    {
        // Features of each selected component of each selected product target are appended in
        // order, with duplicates kept.
        List result = new ArrayList();
        FeatureCatalog catalog = FeatureCatalogFactory.getFactory()
            .getFeatureCatalog(target.getRegistryHandler().getRegistry(), true);
        for (Iterator it = target.getSelectedProductsTargets().iterator(); it.hasNext(); )
        {
            ProductTarget pt = (ProductTarget)it.next();
            for (Iterator cit = pt.getSelectedComponents().iterator(); cit.hasNext(); )
                result.addAll(catalog.getProductFeatures(pt.getProduct(), (Component)cit.next()));
        }
        return result;
    }
}
