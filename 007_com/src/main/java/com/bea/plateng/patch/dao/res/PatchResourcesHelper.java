/*
 * Static helpers for loading, downloading, saving, navigating and merging PatchResources
 * documents. Files are named "patch-" + locale + ".xml". By default they are written through an
 * XorOutputStream with the same fixed byte the factory uses for reading, unless the plaintext
 * system property is true. Navigation methods read the data handler's complex values on each call
 * and wrap them in new Product, Version and Resource objects held in fresh lists or maps. Changes
 * made to those collections reach the document only through the matching set method, and
 * mergePatchResources relies on this.
 */
package com.bea.plateng.patch.dao.res;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.common.util.io.XorOutputStream;
import com.bea.plateng.patch.AuthenticationException;
import com.bea.plateng.patch.CredentialsBean;
import com.bea.plateng.patch.PatchConsumerServices;
import com.bea.plateng.patch.PatchLoginManager;
import com.bea.plateng.patch.PatchServicesException;
import com.bea.plateng.patch.PatchServicesFactory;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper methods for the Patch products.
 */
public class PatchResourcesHelper
{
    // -- file prefix and suffix strings
    public static final String
        PATCH_RESOURCES_PREFIX = "patch-",
        PATCH_RESOURCES_SUFFIX = ".xml";

    /**
     * Read with Boolean.getBoolean, so only a system property equal to "true", ignoring case,
     * makes the default overloads here and in the factory use plain text.
     */
    public static final String PLAIN_TEXT_RESOURCES_PROPERTY = 
        "com.bea.plateng.patch.dao.res.PatchResourcesHelper.plaintext";
        
    /**
     * Load the patch resources for each given locale that has a file.
     */
    public static Map<String, PatchResources> getPatchResources(
        File resourceDir, String [] locales)
        throws PatchException
    {
        // Keyed by locale. A null array gives an empty map, and a locale with no file is skipped:
        // for {"en","fr"} with only patch-en.xml present, the map holds "en" alone.
        Map<String, PatchResources> resources = new HashMap<String, PatchResources>();
        if (locales != null)
        {
            for (String locale : locales)
            {
                File f = new File(resourceDir, getPatchResourcesFileName(locale));
                if (f.exists())
                {
                    PatchResources resource = PatchResourcesFactory.create(f);
                    resources.put(locale, resource);
                }
            }
        }
        return resources;
    }
    
    /**
     * Downloads the resources for 'locale' if the user is logged in.  If they
     * are not, simply returns null.
     */
    public static PatchResources downloadPatchResources(String locale, 
        PatchResources currentResources)
        throws PatchException, AuthenticationException
    {
        PatchResources resource = null;
        // When no user is logged in, the service is never contacted and null is returned.
        if (PatchLoginManager.getInstance().isLoggedIn())
        {
            // call out and get the latest
            try
            {
                PatchConsumerServices service =
                    (PatchConsumerServices)PatchServicesFactory.create(CredentialsBean.PATCH_CONSUMER);
                // Sends the version number of the resources the caller already has, or 0 when it
                // has none.
                if (currentResources == null)
                    resource = service.getLocaleResources(locale, 0);
                else
                    resource = service.getLocaleResources(locale, currentResources.getVersion());
            }
            catch (AuthenticationException ae)
            {
                // Caught before PatchServicesException and rethrown unchanged, so callers see
                // authentication failures apart from other service errors, which become
                // PatchException.
                throw ae;
            }
            catch (PatchServicesException psx)
            {
                throw new PatchException("Remote services not available!", psx);
            }
        }
        return resource;
    }


    public static void savePatchResources(PatchResources resources, OutputStream out)
        throws PatchException
    {
        savePatchResources(resources, out, !Boolean.getBoolean(
            "com.bea.plateng.patch.dao.res.PatchResourcesHelper.plaintext"));
    }
    
    public static void savePatchResources(PatchResources resources, OutputStream out,
        boolean obfuscate)
        throws PatchException
    {
        XorOutputStream xos = null;
        if (obfuscate)
            xos = new XorOutputStream(
                out, (byte) 85);
        try
        {
            // DataHandlerException is wrapped in PatchException.
            resources.getDataHandler().save(
                xos == null ? out : xos);
        }
        catch (com.bea.cie.common.dao.DataHandlerException x)
        {
            // Hide the data handler exception for now
            throw new PatchException(x);
        }
    }

    public static void savePatchResources(PatchResources resources, File file)
        throws PatchException, FileNotFoundException
    {
        savePatchResources(resources, file, !Boolean.getBoolean(
            "com.bea.plateng.patch.dao.res.PatchResourcesHelper.plaintext"));
    }

    public static void savePatchResources(PatchResources resources, File file,
        boolean obfuscate)
        throws PatchException, FileNotFoundException
    {
        File f = null;
        // A directory target gets a file named from the document's locale; for locale "en" this is
        // dir/patch-en.xml.
        if (file.isDirectory())
        {
            // create the file for storage
            f = new File(file, getPatchResourcesFileName(resources));
        }
        else
        {
            f = file;
        }
        
        // Ensure that directories are established.
        if (f.getParentFile() != null)
            f.getParentFile().mkdirs();
        
        // FileNotFoundException from opening propagates to the caller. Once the stream is open, it
        // is closed in finally and close errors are ignored.
        FileOutputStream fos = new FileOutputStream(f);
        try
        {
            savePatchResources(resources, fos, obfuscate);
        }
        finally
        {
            try { fos.close(); } catch (IOException iox) {}
        }
    }
    
    public static String getPatchResourcesFileName(PatchResources resources)
    {
        return getPatchResourcesFileName(resources.getLocale());
    }        

    public static String getPatchResourcesFileName(String locale)
    {
        // Example: locale "fr" gives "patch-fr.xml"; a null locale gives "patch-null.xml".
        return PATCH_RESOURCES_PREFIX + locale + PATCH_RESOURCES_SUFFIX;
    }        
    
    public static String toXML(PatchResources resources)
    {
        StringBuffer sb = new StringBuffer();
        resources.getDataHandler().save(sb);
        return sb.toString();
    }


    /**
     * A null product is rejected here, whereas getVersion below returns null for one.
     */
    public static List<Version> getVersions(Product product)
    {
        if (null == product)
            throw new IllegalArgumentException("Product must be non-null!");

        // A new list on each call: adding or removing Version objects leaves the product unchanged
        // until Product.setVersion writes the list back.
        List<Version> versionList = new ArrayList<Version>();
        IDataHandler[] versionDataHandlers =
            product.getDataHandler().getComplexValue(
                Product.ProductEnum.version.name());
        for (IDataHandler versionDH : versionDataHandlers)
             versionList.add(new Version(versionDH));
        
        return versionList;
    }

    
    public static List<Version> getAllVersions(PatchResources resources)
    {
        List<Version> versions = new ArrayList<Version>();
        Map<String,Product> products = resources.getProducts();
        for(Product product : products.values())
        {
            // Versions are appended product by product in the order getProducts returns them.
            versions.addAll(product.getVersion());
        }
        return versions;
    }
    
    
    public static Version getVersion(PatchResources resources,String product, String version)
    {
        return getVersion(getProduct(resources, product), version);
    }   
    

    /**
     * Linear search by version string. A null product gives null; version must not be null when
     * the product has any versions, because version.equals is called on it.
     */
    public static Version getVersion(Product product, String version)
    {
        if (product != null)
        {
            List<Version> versions = getVersions(product);
            for (Version v : versions)
            {
               if (version.equals(v.getVersion()))
                   return v;
            }
        }
        return null;
    }
    
    
    public static Map<String,Product> getProducts(PatchResources resources)
    {
        // LinkedHashMap keeps document order. Two product elements with the same name collapse
        // into one entry, and the later element wins.
        Map<String, Product> productMap = new LinkedHashMap<String, Product>();
        IDataHandler[] productDataHandlers =
            resources.getDataHandler().getComplexValue(
                PatchResources.PatchResourcesEnum.product.name());
        Product product = null;
        for (IDataHandler productDH : productDataHandlers)
        {
            product = new Product(productDH);
            productMap.put(product.getName(), product);
        }
        
        return productMap;
    }

    
    public static Product getProduct(PatchResources resources, String product)
    {
        return getProducts(resources).get(product);
    }    
 
    
    
    public static Map<String,Resource> getResources(PatchResources resources,String product, String version)
    {
        return getResources(getVersion(resources, product, version));
    }    
    

    /**
     * Package-private. A null version gives an empty map, and for a repeated id the later resource
     * element replaces the earlier one.
     */
    static Map<String,Resource> getResources(Version version)
    {
        Map<String,Resource> patchResourceMap = new LinkedHashMap<String,Resource>();
        if (version != null)
        {
            IDataHandler[] resourceDataHandlers =
                version.getDataHandler().getComplexValue(
                    Version.VersionEnum.resource.name());
            Resource resource = null;
            for (IDataHandler patchResourceDH : resourceDataHandlers)
            {
                resource = new Resource(patchResourceDH);
                patchResourceMap.put(resource.getId(), resource);
            }
        }

        return patchResourceMap;
    }


    public static Resource getResource(Version version, String id)
    {
        return getResources(version).get(id);
    }


    public static Resource getResource(PatchResources resources, String product, String version, String id)
    {
        return getResources(resources, product, version).get(id);
    }
    
    
    // Looks up a resource by id across all products and versions.
    public static Resource getResource(PatchResources resources, String id)
    {
        // Returns the first match in product order, then version order; null when no version holds
        // the id.
        Resource pd = null;
        Map<String, Product> products = resources.getProducts();
        for(Product p : products.values())
        {
            for (Version v : p.getVersion())
            {
                Map<String,Resource> resourceMap = v.getPatchResources();
                pd = resourceMap.get(id);
                if (pd != null)
                    return pd;
            }
        }
       
        return pd;
    }
     
    
    
    
    
    public static Map<String,Resource> getEveryResource(PatchResources resources)
    {
        // putAll means an id found in several products or versions maps to the one met last.
        Map<String,Resource> patchResourceMap = new LinkedHashMap<String,Resource>();
        Map<String,Product> productMap = getProducts(resources);
        for(Product product : productMap.values())
        {
            List<Version> versions = getVersions(product);
            for(Version version : versions)
            {
                patchResourceMap.putAll(getResources(version));
            }
        }
        return patchResourceMap;
    }
    
    
 
    public static PatchResources mergePatchResources(PatchResources resources1,PatchResources resources2)
    {
        // Works on a copy of resources1's data handler, so the result keeps resources1's version
        // and locale.
        PatchResources resources =
            new PatchResources(resources1.getDataHandler().copy());
     
        Map<String,Product> newProducts = resources.getProducts();
        Map<String,Product> products2 = resources2.getProducts();
        Product product2 = null;
        Product product1 = null;
        List<Version> newVersions = null;
        List<Version> versions2 = null;
        
        for(String name : products2.keySet())
        {
            product2 = products2.get(name);
            // Products are matched by name, the key of getProducts. Unmatched products from
            // resources2 are appended as copies.
            if(newProducts.containsKey(name))
            {
                product1 = newProducts.get(name);
                newVersions = product1.getVersion();
                versions2 = product2.getVersion();
                
                for(Version v2 : versions2)
                {
                    // Versions are matched through contains and indexOf, which use Version.equals.
                    if(newVersions.contains(v2))
                    {
                        Version v1 = newVersions.get(newVersions.indexOf(v2));
                        Map<String,Resource> resource1 = v1.getPatchResources();
                        Map<String,Resource> resource2 = v2.getPatchResources();
                        // Resources from resources2 replace resources1 entries with the same id,
                        // as copies; setPatchResources then writes the combined map back.
                        for(String id : resource2.keySet())
                            resource1.put(id, new Resource(resource2.get(id).getDataHandler().copy()));
                        v1.setPatchResources(resource1);
                    }
                    else
                        newVersions.add(new Version(v2.getDataHandler().copy()));
                }
                
                // newVersions is a detached list, so appended versions reach the product only
                // through this setVersion call.
                product1.setVersion(newVersions.toArray(new Version[newVersions.size()]));
            }
            else
                newProducts.put(product2.getName(), new Product(product2.getDataHandler().copy()));
        }
        
        // Products added to newProducts exist only in the detached map until setProducts replaces
        // the product children with the map's values.
        resources.setProducts(newProducts.values().toArray(new Product[newProducts.size()]));
        
        return resources;
    }
    
}
