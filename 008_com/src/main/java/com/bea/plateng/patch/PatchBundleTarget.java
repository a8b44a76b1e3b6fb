/*
 * Builds a patch target from a product alias found in the registry under a home directory. A
 * class-wide exclusion list is read once when the class loads. The constructor runs a fixed
 * sequence. It rejects excluded aliases, loads the registry and finds the installed product whose
 * install directory matches the alias. It then picks that product's default JVM and loads platform
 * properties. Next it derives and creates the patch directory tree, loads profiles and selects
 * "Default". It records each installed member product and finally passes itself to
 * cleanupPatchSets. After that the getters return the stored state. addNewProfile and
 * removeCurrentProfile change the profile map and save the patch registry.
 */
package com.bea.plateng.patch;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.gpr.Include;
import com.bea.cie.gpr.model.dao.gpr.JvmRef;
import com.bea.cie.gpr.model.dao.gpr.ProductRef;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.reg.PatchRegistry;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;
import com.bea.plateng.patch.dao.reg.Profile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PatchBundleTarget implements IPatchTarget
{
    /**
     * Entries have the form name#version. The list is filled once by the static block and shared
     * by every instance.
     */
    private static List _exclusionList = new ArrayList();
    private static String DELIMITER = "#";
    private static Log _log = LogFactory.getLog(PatchBundleTarget.class);
    /**
     * Reads resources/prodExclusionList.txt one line at a time. An IOException is only logged, so
     * the list keeps whatever lines were read before the failure.
     */
    static
    {
        InputStream is = null;
        BufferedReader br = null;
        try
        {
            is = PatchBundleTarget.class.getClassLoader().getResourceAsStream("resources/prodExclusionList.txt");
            br = new BufferedReader(new InputStreamReader(is));
            String line = br.readLine();
            while (line != null)
            {
                // Lines are stored verbatim with no trimming, so an entry matches only if it
                // equals the product name, "#" and the version exactly.
                _exclusionList.add(line);
                line = br.readLine();
            }
            _log.debug("_exclusionList: " + _exclusionList);
        }
        catch (IOException ioe)
        {
            _log.error(ioe.toString());
        }
        finally
        {
            try
            {
                // Closing the BufferedReader also closes the InputStreamReader and stream it
                // wraps.
                if (br != null)
                    br.close();
            }
            catch (IOException ioe)
            {
                _log.error(ioe.toString());
            }
        }
    }
    private File _beaHomeDir;

    private File _prodDir;
    private String _javaHome;
    private String _javaVersion;
    private String _javaVendor;
    private Properties _productProps;
    private File _patchDir;
    private File _profilesDir;
    private File _patchJarDir;
    private File _backupDir;
    private File _backupArchive;
    /**
     * Keyed by profile name. The constructor replaces this empty map with the result of
     * loadPatchProfiles.
     */
    private Map<String, PatchProfile> _profiles = new HashMap<String, PatchProfile>();
    private PatchProfile _currentProfile;
    private PatchRegistry _patchRegistry;

    private String _productName;

    private String _productVersion;

    private ProductAlias _productAlias;

    private Registry _registry;
    /**
     * Holds one ProductIdentity for each member product of the alias that the registry reports as
     * installed. getProductIdentities returns this list itself, not a copy.
     */
    private List<ProductIdentity> prodNameAndVersionList = new ArrayList<ProductIdentity>();

    @Override
    public boolean isLegacy()
    {
        return true;
    }

    public PatchBundleTarget(String beaHome, String prodBundle_dir, String prodBundleName) throws IOException,
        RegistryException, PatchException
    {
        this(new File(beaHome), new File(prodBundle_dir), prodBundleName);
    }

    public PatchBundleTarget(File beaHomeDir, File prodBundle_dir, String prodBundleName) throws IOException,
        RegistryException, PatchException
    {
        // The alias is matched by install directory only; prodBundleName is used only in the error
        // message when nothing matches.
        this(beaHomeDir, getProductAlias(beaHomeDir, prodBundle_dir, prodBundleName));
    }

    public PatchBundleTarget(File beaHomeDir, ProductAlias productAlias) throws IOException, PatchException
    {
        _beaHomeDir = beaHomeDir;
        _productAlias = productAlias;
        _productName = productAlias.getId();
        _productVersion = productAlias.getVersion();
        // For example, an alias with id "wls" and version "10.3" is rejected when the list holds
        // the line "wls#10.3". The rejection is signalled as a FileNotFoundException, which is an
        // IOException, rather than as a PatchException.
        if (_exclusionList.contains(_productName + DELIMITER + _productVersion))
        {
            String msg = "Unsupported productAlias release! " + _beaHomeDir + "  ProductAlias Name: " + _productName
                + " ProductAlias Version: " + _productVersion;
            _log.debug(msg);
            throw new FileNotFoundException(msg);
        }
        try
        {
            _registry = GprModelFactory.getFactory().getRegistryHandler(_beaHomeDir).getRegistry();
        }
        catch (RegistryException re)
        {
            // Only the string form of the registry error is kept; the original exception is not
            // attached as a cause.
            throw new PatchException(re.toString());
        }
        List productRefs = productAlias.getProductRefs();
        _prodDir = new File(productAlias.getInstallInfo().getInstallDir());
        Product product = null;
        // Matching uses canonical paths compared without regard to case. The loop does not stop at
        // a match, so if several installed products share the alias directory, the last one wins.
        for (Object objRef : productRefs)
        {
            ProductRef prodRef = (ProductRef)objRef;
            String prodName = prodRef.getProduct();
            String prodVersion = prodRef.getRelease();
            Product prod = RegistryHelper.getHelper().getProduct(_registry, prodName, prodVersion);
            if (prod.getStatus().isInstalled())
            {
                String dir = prod.getInstallInfo().getInstallDir();
                if (_prodDir.getCanonicalPath().equalsIgnoreCase(new File(dir).getCanonicalPath()))
                {
                    product = prod;
                }
            }
        }
        // Thrown with no message when no installed member product has the alias's install
        // directory.
        if (product == null)
            throw new PatchException();
        List jvmRefs = product.getJvmRefs();
        String platform = null;
        String arch = null;
        // Takes the first include marked default across all JVM refs. The inner break leaves the
        // includes loop and the outer check stops the JVM loop.
        for (Object jvmObj : jvmRefs)
        {
            JvmRef jvmRef = (JvmRef)jvmObj;
            List includes = jvmRef.getIncludes();
            for (Object includeObj : includes)
            {
                Include include = (Include)includeObj;
                if (include.isDefault())
                {
                    platform = include.getPlatform();
                    arch = include.getArch();
                    break;
                }
            }
            if (platform != null)
                break;
        }
        // If no default include was found, or it has no arch, the Java home, version and vendor
        // all stay null. Note that the vendor is looked up by the product directory path rather
        // than by the product object.
        if (platform != null && arch != null)
        {
            _javaHome = RegistryHelper.getHelper().getInstalledDefaultJvmHome(_registry, product, platform, arch);
            _javaVersion = RegistryHelper.getHelper().getInstalledDefaultJvmVersion(_registry, product, platform, arch);
            _javaVendor = RegistryHelper.getHelper().getInstalledDefaultJvmVendor(_registry,
                _prodDir.getCanonicalPath(), platform, arch);
        }
        try
        {
            // If the product directory yields no platform properties, the properties are taken
            // from the other installed products in the registry instead.
            _productProps = PatchTargetHelper.getPlatformProperties(_prodDir);
        }
        catch (IOException ioe)
        {
            _productProps = getItFromWeblogicServerProperties(beaHomeDir);
        }
        Version vers = new Version(_productVersion);
        // The major, minor and build numbers are joined with no separator. If they are 10, 3 and
        // 0, the result is "1030" and the directory is patch_weblogic1030.
        String versionPart = "" + vers.getMajor() + vers.getMinor() + vers.getBuild();
        _patchDir = new File(_beaHomeDir, "patch_weblogic" + versionPart);
        _patchRegistry = PatchRegistryHelper.getPatchRegistry(_patchDir);
        _patchDir.mkdirs();
        _profilesDir = new File(_patchDir, "profiles");
        _profilesDir.mkdirs();
        _patchJarDir = new File(_patchDir, "patch_jars");
        _patchJarDir.mkdirs();
        _backupDir = new File(_patchDir, "backup");
        _backupArchive = new File(_backupDir, "backup.jar");
        // loadPatchProfiles receives this target while it is still being built, so the directories
        // and the patch registry assigned above are already set when it runs.
        _profiles = PatchTargetHelper.loadPatchProfiles(this);
        // Relies on the loaded profiles including one named "Default"; its directory is created
        // here.
        _currentProfile = _profiles.get("Default");
        _currentProfile.getProfileDir().mkdirs();
        // This is a second pass over the same product refs. It records each installed one as a
        // ProductIdentity, which the catalog lookups later use.
        Iterator it = productRefs.iterator();
        while (it.hasNext())
        {
            ProductRef prodRef = (ProductRef)it.next();
            String prodName = prodRef.getProduct();
            String prodVersion = prodRef.getRelease();
            Product prod = RegistryHelper.getHelper().getProduct(_registry, prodName, prodVersion);
            if (prod.getStatus().isInstalled())
            {
                prodNameAndVersionList.add(new ProductIdentity(prodName, prodVersion));
            }
        }
        // cleanupPatchSets
        PatchInstallationHelper.cleanupPatchSets(this);
    }

    /**
     * Returns the first installed alias whose install dir equals prodBundleDir, ignoring case.
     * prodAliasName only appears in the error message.
     */
    private static ProductAlias getProductAlias(File beaHomeDir, File prodBundleDir, String prodAliasName)
        throws PatchException, RegistryException
    {
        // Unlike the constructor, this compares absolute paths rather than canonical ones, so
        // paths that differ only through links or ".." segments do not match.
        Registry reg = GprModelFactory.getFactory().getRegistryHandler(beaHomeDir).getRegistry();
        List productAliasList = reg.getProductAliases();
        ProductAlias pa;
        Iterator it = productAliasList.iterator();
        while (it.hasNext())
        {
            pa = (ProductAlias)it.next();
            // If there is an installed product alias
            if (pa.getStatus().isInstalled())
            {
                if (new File(pa.getInstallInfo().getInstallDir()).getAbsolutePath().equalsIgnoreCase(
                    prodBundleDir.getAbsolutePath()))
                {
                    return pa;
                }
            }
        }
        throw new PatchException("No ProductAlias found with "
            + " dir: " + prodBundleDir
            + " ProductAlias name: " + prodAliasName);
    }

    /**
     * Each installed product whose properties load replaces the previous result, so the last one
     * that loads wins. Load failures are only logged as warnings. If none load, an empty
     * Properties is returned.
     */
    private Properties getItFromWeblogicServerProperties(File beaHomeDir) throws PatchException
    {
        Properties properties = new Properties();
        Registry registry;
        try
        {
            registry = GprModelFactory.getFactory().getRegistryHandler(beaHomeDir).getRegistry();
        }
        catch (RegistryException re)
        {
            throw new PatchException(re.toString());
        }
        List productList = registry.getProducts();
        Iterator it = productList.iterator();
        while (it.hasNext())
        {
            Product prod = (Product)it.next();
            if (prod.getStatus().isInstalled())
            {
                String prodDir = prod.getInstallInfo().getInstallDir();
                try
                {
                    properties = PatchTargetHelper.getPlatformProperties(new File(prodDir));
                }
                catch (IOException ioe)
                {
                    LogFactory.getLog(PatchBundleTarget.class).warn(ioe.toString());
                }
            }
        }
        return properties;
    }

    @Override
    public File getBeaHomeDir()
    {
        return _beaHomeDir;
    }

    @Override
    public File getProdDir()
    {
        return _prodDir;
    }

    @Override
    public String getJavaHome()
    {
        return _javaHome;
    }

    @Override
    public String getJavaVersion()
    {
        return _javaVersion;
    }

    @Override
    public String getJavaVendor()
    {
        return _javaVendor;
    }

    @Override
    public Properties getPlatformProps()
    {
        return _productProps;
    }

    @Override
    public File getPatchDir()
    {
        return _patchDir;
    }

    @Override
    public File getProfilesDir()
    {
        return _profilesDir;
    }

    @Override
    public File getPatchJarDir()
    {
        return _patchJarDir;
    }

    @Override
    public File getBackupDir()
    {
        return _backupDir;
    }

    @Override
    public File getBackupArchive()
    {
        return _backupArchive;
    }

    @Override
    public Map<String, PatchProfile> getProfiles()
    {
        return _profiles;
    }

    @Override
    public PatchProfile getProfile()
    {
        return _currentProfile;
    }

    @Override
    public String getProfileName()
    {
        return _currentProfile.getName();
    }

    @Override
    public List<String> getInstalledComponents()
    {
        // The list is rebuilt on every call from the alias's product refs. Each ref is checked
        // against the registry loaded at construction, and only installed ones are kept.
        List comps = _productAlias.getProductRefs();
        List<String> installedComps = new ArrayList<String>();
        Iterator it = comps.iterator();
        while (it.hasNext())
        {
            ProductRef prodRef = (ProductRef)it.next();
            // Check if the product ref is installed
            Product prod = RegistryHelper.getHelper().getProduct(_registry, prodRef.getProduct(), prodRef.getRelease());
            if (prod.getStatus().isInstalled())
            {
                installedComps.add(prodRef.getProduct());
            }
        }
        return installedComps;
    }

    @Override
    public void setProfile(String name)
    {
        // A name that is not in the map sets the current profile to null.
        _currentProfile = _profiles.get(name);
    }

    @Override
    public PatchRegistry getPatchRegistry()
    {
        return _patchRegistry;
    }

    @Override
    public String getPatchTargetName()
    {
        return _productName;
    }

    @Override
    public Collection<ProductIdentity> getProductIdentities()
    {
        return prodNameAndVersionList;
    }

    @Override
    public String getPatchTargetVersion()
    {
        return _productVersion;
    }

    /**
     * Asks the patch registry for a new profile to get its id. It then adds the profile to the
     * map, which replaces any profile already stored under that name. Finally it creates the
     * profile directory and saves the patch registry.
     */
    public PatchProfile addNewProfile(String name) throws PatchException
    {
        File f = new File(_profilesDir, name);
        Profile p = PatchRegistryHelper.getNewProfile(_patchRegistry, name);
        PatchProfile profile = new PatchProfile(name, f, p.getId());
        _profiles.put(name, profile);
        f.mkdirs();
        PatchRegistryHelper.savePatchRegistry(this);
        return profile;
    }

    public void removeCurrentProfile() throws PatchException
    {
        // Does nothing when the current profile is the default profile.
        if (!_currentProfile.isDefaultProfile())
        {
            try
            {
                IOUtil.rmdir(_currentProfile.getProfileDir());
                // The directory is checked after rmdir, so an incomplete removal stops the method
                // before the map or the patch registry is changed.
                if (_currentProfile.getProfileDir().exists())
                    throw new IOException("Failed to completely remove profile directory "
                        + _currentProfile.getProfileDir());
                String name = _currentProfile.getName();
                _profiles.remove(name);
                PatchRegistryHelper.removeProfileFromPatchRegistry(this, name);
                // Once the profile is removed, the current profile falls back to "Default". Any
                // failure along the way is rethrown wrapped in a PatchException.
                _currentProfile = _profiles.get("Default");
            }
            catch (Exception e)
            {
                throw new PatchException(e);
            }
        }
    }

    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder();
        // Produces the product name, the localized release label and the formatted version,
        // separated by single spaces.
        s.append(_productName).append(" ").append(ResourceBundleManager.getString("patchTarget.release"));
        s.append(" ").append(PatchHelper.getProductVersionFormatted(_productVersion));
        return s.toString();
    }
}
