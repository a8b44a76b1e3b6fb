/*
 * Evaluates named conditions against the installer's object store: string comparison, file
 * existence, product installation, locale, and versions read from jar manifests or XML files.
 * Callers use the static evaluate(), which substitutes both keys through the object store and then
 * invokes, by reflection on a cached instance, the public method whose name matches the eval
 * string. Each condition method takes two string keys, though several ignore the second. The
 * version checks return false when a key is null, except the earlier-than checks, which return
 * true.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ManifestInfo;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.io.XorInputStream;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlObject;

public class InstallerEvals
{
    /**
     * Default XPath used by getXmlVersion when the key carries no '!' part.
     */
    public static final String DEFAULT_VERSION_PATH = "./@version";
    /**
     * Names of the condition methods that read files; isFileCheckingEval matches against them
     * exactly.
     */
    public static final String[] FILE_CHECKING_EVALS = {"jarVersionIsEqual", "jarVersionIsNotEqual", "jarVersionIsLater", "jarVersionIsEalier", "jarVersionIsEarlier",
                                                        "xmlVersionIsEqual", "xmlVersionIsNotEqual", "xmlVersionIsLater", "xmlVersionIsEarlier"};
    
    protected IObjectStore _objstr = null;
    protected String _namespace = null;
    /**
     * A single shared instance that evaluate() reuses while the same store and namespace
     * references are passed; a different reference for either creates a new one.
     */
    private static InstallerEvals _ie = null;
    
    public InstallerEvals(IObjectStore objstr, String namespace)
    {
        _objstr = objstr;
        _namespace = namespace;
    }
    
    public static boolean evaluate(String key1, String key2, String eval, IObjectStore objstr, String namespace)
    {
        return evaluate(key1, key2, eval, objstr, namespace, false);
    }
    
    /**
     * Looks up a public method named eval that takes two Strings, e.g. "contains" with keys "abcd"
     * and "bc" gives true. Any exception, such as an unknown name, a null key or a non-numeric
     * version, is logged and the call returns rtnTrueOnError, logged at debug level when that is
     * true and at error level otherwise.
     */
    public static boolean evaluate(String key1, String key2, String eval,
            IObjectStore objstr, String namespace, boolean rtnTrueOnError) {
        try {
            if (_ie == null || _ie._objstr != objstr || _ie._namespace != namespace) {
                _ie = new InstallerEvals(objstr, namespace);
            }
            Class clazz = _ie.getClass();
            Method method = clazz.getMethod(eval, String.class, String.class);
            // Both keys go through the object store's substitution before the condition sees them.
            Object[] arguments = {
                objstr.substitute(key1), objstr.substitute(key2)
            };
            return ((Boolean)method.invoke(_ie, arguments)).booleanValue();
        } catch (Exception x) {
            if(rtnTrueOnError) {
                LogFactory.getLog(InstallerEvals.class).debug("Exception evaluating "+key1+"-"+key2+"->"+eval, x);
            } else {
                LogFactory.getLog(InstallerEvals.class).error("Exception evaluating "+key1+"-"+key2+"->"+eval, x);
            }
            return rtnTrueOnError;
        }

    }
    
    public static boolean isFileCheckingEval(String eval)
    {
        for (int x = 0; x < FILE_CHECKING_EVALS.length; x++)
        {
            if(FILE_CHECKING_EVALS[x].equals(eval))
                return true;
        }
        return false;
    }
    
    /**
     * key1 must be non-null, or the resulting exception becomes evaluate()'s error result; a null
     * key2 gives false.
     */
    public boolean equals(String key1, String key2)
    {
        return key1.equals(key2);
    }
    
    public boolean notEquals(String key1, String key2)
    {
        return !equals(key1, key2);
    }
    
    public boolean contains(String key1, String key2)
    {
        return key1.indexOf(key2) != -1;
    }
    
    public boolean notContains(String key1, String key2)
    {
        return !contains(key1, key2);
    }
    
    /**
     * Tests only the path in key1; key2 is ignored, as in notExists.
     */
    public boolean exists(String key1, String key2)
    {
        return new File(key1).exists();
    }
    
    public boolean notExists(String key1, String key2)
    {
        return !(new File(key1).exists());
    }
    
    /**
     * Checks to see if the product specified by key1 and optional version
     * specified in key1 is installed.  Optionally checks the component specified
     * in key2.  Note if key2 is null, the component check is not done.  key2
     * only checks component id.
     */
    public boolean installed(String key1, String key2)
    {
        if (key1 == null)
            return false;
            
        // Returns false when the store holds no BEAHOME_TARGET object.
        HomeTarget hometarget = (HomeTarget) _objstr.retrieveObject("BEAHOME_TARGET");
        if (hometarget != null)
        {
            String id = null;
            String ver = null;
            // key1 is "id" or "id|version", e.g. "abc|1.0" gives id "abc" and version "1.0"; an
            // empty version after the bar is treated as no version in the product target lookup.
            int idx = key1.indexOf("|");
            if (idx > -1)
            {
                id = key1.substring(0, idx);
                ver = key1.substring(idx+1, key1.length());
            } else {
                id = key1;
            }
            ProductTarget productTarget;
            if(ver != null && ver.length() > 0)
            {
                productTarget = hometarget.getProductTarget(id, ver);
            } else {
                productTarget = hometarget.getProductTarget(id);
            }
            
            if(productTarget != null)
            {
                Product product = productTarget.getProduct();
                
                // A product counts when it is already installed or when it is available and
                // selected for this install, and components are judged the same way.
                if (product.getStatus().isInstalled() || (product.isAvailable() && product.isSelected()))
                {
                    if(key2 != null && key2.length() > 0)
                    {
                        List comps = product.getComponents();
                        Iterator cit = comps.iterator();
                        while(cit.hasNext())
                        {
                            Component comp = (Component)cit.next();
                            if(key2.equals(comp.getId())
                               && (comp.getStatus().isInstalled() || (comp.isAvailable() && comp.isSelected())))
                            {
                                return true;
                            }
                        }
                    } else {
                        return true;
                    }
                }
            } else {
                // No product target found; fall back to the products in the registry.
                List products = hometarget.getRegistryHandler().getRegistry().getProducts();
                // Only installed registry products qualify here, and a given version is matched
                // against the release. The first component with the matching id decides the
                // result, while a product that lacks that component lets the search go on to the
                // next product.
                Iterator it = products.iterator();
                while(it.hasNext())
                {
                    Product product = (Product)it.next();
                    if(id.equals(product.getId()) &&
                       (ver == null || product.getRelease().matches(ver)) &&
                       product.getStatus().isInstalled())
                    {
                        if(key2 != null && key2.length() > 0)
                        {
                            List comps = product.getComponents();
                            Iterator cit = comps.iterator();
                            while(cit.hasNext())
                            {
                                Component comp = (Component)cit.next();
                                if(key2.equals(comp.getId()))
                                {
                                    return comp.getStatus().isInstalled();
                                }
                            }
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean notInstalled(String key1, String key2)
    {
        return !installed(key1, key2);
    }
    
    /**
     * Tests to see if the current locale matches the specified locale.
     * NOTE: we only check the locale language code.
     */
    public boolean localeEquals(String key1, String key2)
    {
        // key2 is ignored and a null locale yields false; e.g. a French Canadian locale matches
        // key1 "fr".
        Locale loc = ResourceBundleManager.getLocale();
        return (loc != null && loc.getLanguage().equals(key1));
    }

    public boolean localeNotEquals(String key1, String key2)
    {
        return !localeEquals(key1, key2);
    }

    /**
     * key1 is a jar path and key2 a version string; a null key gives false.
     */
    public boolean jarVersionIsEqual(String key1, String key2) {
        if(key1 != null && key2 != null) {
            Version v1 = getJarVersion(new File(key1));
            Version v2 = new Version(key2);
            return v1.isSame(v2);
        }
        return false;
    }

    public boolean jarVersionIsNotEqual(String key1, String key2) {
        return !jarVersionIsEqual(key1, key2);
    }

    public boolean jarVersionIsLater(String key1, String key2) {
        if (key1 != null && key2 != null) {
            Version v1 = getJarVersion(new File(key1));
            Version v2 = new Version(key2);
            return v1.isLater(v2);
        }
        return false;
    }

    public boolean jarVersionIsEalier(String key1, String key2) {
        return jarVersionIsEarlier(key1, key2);
    }

    public boolean jarVersionIsEarlier(String key1, String key2) {
        if (key1 != null && key2 != null) {
            Version v1 = getJarVersion(new File(key1));
            Version v2 = new Version(key2);
            return v1.isEarlier(v2);
        }
        return true;
    }

    private Version getJarVersion(File f) {
        Version version = new Version(0, 0, 0, 0);
        if(f != null && f.exists())
        {
            JarFile jar = null;
            try
            {
                jar = new JarFile(f);
                String verStr = ManifestInfo.getAttributeValue(jar, Attributes.Name.IMPLEMENTATION_VERSION);
                if(verStr != null)
                {
                    int index;
                    if((index = verStr.indexOf('-')) > -1)
                    {
                        verStr = verStr.substring(0, index);
                    }
                    version = new Version(verStr);
                }
            }
            catch (Exception e)
            {
                LogFactory.getLog(InstallerEvals.class).error("Unable to retrieve jar version!", e);
            }
            finally
            {
                if (jar != null)
                {
                    try { jar.close(); } catch (Exception e) {}
                }
            }
        }
        return version;
    }
    
    /**
     * key2 must parse as an int, otherwise the NumberFormatException reaches evaluate(); a file
     * with no readable version gives -1 here.
     */
    public boolean xmlVersionIsEqual(String key1, String key2) {
        if(key1 != null && key2 != null) {
            int v1 = getXmlVersion(key1);
            int v2 = Integer.parseInt(key2);
            return v1 == v2;
        }
        return false;
    }

    public boolean xmlVersionIsNotEqual(String key1, String key2) {
        return !xmlVersionIsEqual(key1, key2);
    }

    public boolean xmlVersionIsLater(String key1, String key2) {
        if (key1 != null && key2 != null) {
            int v1 = getXmlVersion(key1);
            int v2 = Integer.parseInt(key2);
            return v1 > v2;
        }
        return false;
    }

    /**
     * As in jarVersionIsEarlier, a null key gives true.
     */
    public boolean xmlVersionIsEarlier(String key1, String key2) {
        if (key1 != null && key2 != null) {
            int v1 = getXmlVersion(key1);
            int v2 = Integer.parseInt(key2);
            return v1 < v2;
        }
        return true;
    }

    /**
     * key is a file path, optionally followed by '!' and an XPath, and is split at the first '!':
     * "a.xml!//v" reads //v from a.xml. Returns -1 when the file is missing, nothing matches or
     * parsing fails, and 0 when the matched value is not an integer.
     */
    public static int getXmlVersion(String key)
    {
        int version = -1;
        String[] args = key.split("!", 2);
        File f = new File(args[0]);
        String xpath = (args.length==1) ? DEFAULT_VERSION_PATH : args[1];
        if(f != null && f.exists())
        {
            try
            {
                XmlObject doc = null;
                FileInputStream fis = null;
                try
                {
                    fis = new FileInputStream(f);
                    // The content is first read through XorInputStream with a fixed byte; if that
                    // parse throws, the file is parsed directly instead.
                    XorInputStream xis = new XorInputStream(fis, (byte)0x55);
                    doc = XmlObject.Factory.parse(xis);
                } catch (Exception e) {
                    // just use the file
                    doc = XmlObject.Factory.parse(f);
                } finally {
                    if (fis != null)
                    {
                        try { fis.close(); } catch (Exception e) {}
                    }
                }
                XmlObject[] ver = doc.selectPath(xpath);
                if(ver.length > 0)
                {
                    // Only the first matching node is used, and it must be a simple value; any
                    // other node type falls into the general catch and leaves -1.
                    version = Integer.parseInt((((SimpleValue)ver[0]).getStringValue()));
                }
            }
            catch (NumberFormatException nfe)
            {
                LogFactory.getLog(InstallerEvals.class).error("Invalid version number in xml file "+f.getName(), nfe);
                version = 0;
            }
            catch (Exception e)
            {
                LogFactory.getLog(InstallerEvals.class).error("Unable to retrieve xml version from "+f.getName(), e);
            }
        }
        return version;
    }

}
