package com.bea.plateng.patch;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.gpr.Include;
import com.bea.cie.gpr.model.dao.gpr.JvmRef;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.reg.PatchRegistry;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;
import com.bea.plateng.patch.dao.reg.Profile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Framework representation of an installed component
 */
public class PatchTarget implements IPatchTarget
{
    //  Top level BEA_HOME directory where patches are managed - e.g. D:\bea
    private File _beaHomeDir;
    
    //  Product directory installation location  - e.g. D:\bea\wlserver_10.0
    private File _prodDir;

    //  JAVA_HOME used for product installation
    private String _javaHome;
    
    //  JRE version use for product installation
    private String _javaVersion;
    
    //  Java vendor
    private String _javaVendor;
    
    //  Properties for the product installation
    private Properties _productProps; 
    
    //  patch directory for product patching - e.g. D:\bea\patch_wls1033 
    private File _patchDir;
    
    //  root directory for profiles within patch directory
    private File _profilesDir;
    
    //  patch jar directory
    private File _patchJarDir;
    
    //  patch backup directory
    private File _backupDir;
    
    //  patch backup map entry file
    private File _backupArchive;
    
    //  Profiles keyed by the profile name
    private Map<String,PatchProfile> _profiles = new HashMap<String,PatchProfile>();
    
    //  The current profile in use
    private PatchProfile _currentProfile;
    
    //  The patch registry that tracks the current patch state of this component
    private PatchRegistry _patchRegistry;

    //  The patch name - ie. WLS, ALSB
    private String _productName;
    
    //  The patch version - ie. 10.3.3.0
    private String _productVersion;
    
    /**
     * The registry product this target was built from.
     */
    private Product _product;
    
    private List<ProductIdentity> prodNameAndVersionList = new ArrayList<ProductIdentity>();
    /**
     * Constructor
     * 
     * @param beaHome BEA_HOME directory in which patches are managed - e.g. D:\bea
     * @param prod_dir product directory for this product install
     * @param prodName id of the product installed in the product directory
     * @throws IOException
     */
    public PatchTarget(String beaHome, String prod_dir, String prodName)  throws IOException, RegistryException, PatchException
    {
        this(new File(beaHome), new File(prod_dir), prodName);
    }
    /**
     * Constructor
     * 
     * @param beaHomeDir BEA_HOME directory in which patches are managed - e.g. D:\bea
     * @param prod_dir product directory for this product install
     * @param prodName id of the product installed in the product directory
     * @throws IOException
     */
    public PatchTarget(File beaHomeDir, File prod_dir, String prodName)  throws IOException, RegistryException, PatchException
    {
        // Resolves the product by directory and id, then uses the main constructor.
        this(beaHomeDir, getProduct(beaHomeDir, prod_dir, prodName));
    }

    /**
     * Needs a product with an install directory. Registry failures are rethrown as PatchException.
     * Creates the patch, profiles, patch_jars and Default profile directories, but not the backup
     * directory.
     */
    public PatchTarget(File beaHomeDir, Product product)  throws IOException, PatchException
    {
        _beaHomeDir = beaHomeDir;
        _product = product;
        _productName = product.getId();
        _productVersion = product.getRelease();
        Registry registry = null;
        try
        {
             registry = GprModelFactory.getFactory().getRegistryHandler(_beaHomeDir).getRegistry();
        }
        catch (RegistryException re)
        {
            throw new PatchException(re.toString());
        }
        if (product.getInstallInfo().getInstallDir() == null )
        {
            throw new PatchException("PatchTarget Installation directory is null");
        }
        _prodDir = new File(product.getInstallInfo().getInstallDir());
                
        @SuppressWarnings("unchecked")
        List<JvmRef> jvmRefs = product.getJvmRefs();
        String platform = null;
        String arch = null;
         
        // Picks the first default Include across all JvmRefs. The inner break only leaves the
        // include loop, so the platform check stops the outer loop.
        for (JvmRef jvmRef : jvmRefs) 
        {
            @SuppressWarnings("unchecked")
            List<Include> includes = jvmRef.getIncludes();
            for (Include include : includes)
            {
                if (include.isDefault())
                {
                    platform = include.getPlatform();
                    arch = include.getArch();
                    break;
                }
            }
            
            if (platform != null)
            {
                break;
            }
        }

        // Without a default Include that has both platform and arch, the Java home, version and
        // vendor stay null.
        if (platform != null && arch != null )
        {
            _javaHome = RegistryHelper.getHelper().getInstalledDefaultJvmHome(registry,product,  platform, arch);
            _javaVersion = RegistryHelper.getHelper().getInstalledDefaultJvmVersion(registry,product,  platform, arch);
            // The vendor is looked up by the canonical product directory rather than by the
            // product.
            _javaVendor = RegistryHelper.getHelper().getInstalledDefaultJvmVendor(registry, _prodDir.getCanonicalPath(), platform, arch);

        }
        try
        {
            _productProps = PatchTargetHelper.getPlatformProperties(_prodDir);
        }
        catch (IOException ioe)
        {
            // Falls back to scanning every installed product in the registry.
            _productProps = getItFromWeblogicServerProperties(beaHomeDir);
        }


        //  Base patch directory
        Version vers = new Version(_productVersion);
        // The parts are joined without separators: major 10, minor 3 and build 3 give "1033".
        String versionPart = "" + vers.getMajor() + vers.getMinor() + vers.getBuild(); 
        // Legacy products use the fixed prefix "patch_weblogic"; all others use the product
        // symbol.
        if (product.isLegacy())
            _patchDir = new File(_beaHomeDir, "patch_weblogic" + versionPart );
        else
            _patchDir = new File(_beaHomeDir, "patch_" + product.getSymbol() + versionPart );

        // The patch registry is loaded before the patch directory is created.
        _patchRegistry = PatchRegistryHelper.getPatchRegistry(_patchDir);
        
        _patchDir.mkdirs();
        
        //  Profiles directory
        _profilesDir = new File(_patchDir, "profiles");
        _profilesDir.mkdirs();
        
        //  Shared patch_jars directory
        _patchJarDir = new File(_patchDir, "patch_jars");
        _patchJarDir.mkdirs();
        
        //  Backup directory
        _backupDir = new File(_patchDir, "backup");
        
        //  Backup map archive file
        _backupArchive = new File(_backupDir, "backup.jar");
        
        //  Load the patch profiles for this target
        _profiles = PatchTargetHelper.loadPatchProfiles(this);
        
        //  Set the default patch profile
        _currentProfile = _profiles.get("Default");
        _currentProfile.getProfileDir().mkdirs();
        
        // Identify actual product's name  and version
        prodNameAndVersionList.add(new ProductIdentity(_productName, _productVersion));

        // clean up stale patch sets that may no longer be valid
        PatchInstallationHelper.cleanupPatchSets(this);
    }

    /**
     * Returns the first product in the directory whose id matches, ignoring case. It throws
     * PatchException when none matches.
     */
    private static Product getProduct(File beaHomeDir, File prod_dir,
                                      String prodName) throws PatchException, RegistryException {
        Registry reg = GprModelFactory.getFactory().getRegistryHandler(beaHomeDir).getRegistry();
        List<Product> listProd = RegistryHelper.getHelper().getProductsForProductDir(reg,prod_dir);
        for (Product prod:listProd) {
            if (prod.getId().equalsIgnoreCase(prodName)) {
                return prod;
            }
        }
        throw new PatchException("No product found with product dir: " + prod_dir + " product name: " + prodName);
    }

    public boolean isLegacy(){ 
        // Always false, whatever the product's own isLegacy() says.
        return false;
    }

    /**
     * Returns the properties of the last installed product whose properties load. It returns an
     * empty Properties when none load, and products without an install directory are skipped.
     */
    private Properties getItFromWeblogicServerProperties(File beaHomeDir) throws PatchException {
        Properties properties = new Properties();
        Registry registry = null;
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

        while(it.hasNext()){
            Product prod = (Product)it.next();
            if(prod.getStatus().isInstalled()){
                String prodDir = prod.getInstallInfo().getInstallDir();
                if(prodDir==null) continue;
                try{
                    properties = PatchTargetHelper.getPlatformProperties(new File(prodDir));
                }catch(IOException ioe){
                    LogFactory.getLog(PatchTarget.class).warn(ioe.toString());
                }
            }
        }
        return properties;

    }

    public Product getProduct() {return _product ;}
    public File getBeaHomeDir() {return _beaHomeDir;}
    public File getProdDir() {return _prodDir;}
    public String getJavaHome() {return _javaHome;}
    public String getJavaVersion() {return _javaVersion ;}
    public String getJavaVendor() {return _javaVendor;}
    public Properties getPlatformProps() {return _productProps;}
    public File getPatchDir() {return _patchDir;}
    public File getProfilesDir() {return _profilesDir;}
    public File getPatchJarDir() {return _patchJarDir;}
    public File getBackupDir() {return _backupDir;}
    public File getBackupArchive() {return _backupArchive;}
    public Map<String,PatchProfile> getProfiles() {return _profiles;}
    public PatchProfile getProfile() {return _currentProfile;}
    public String getProfileName() 
    { 
        return _currentProfile.getName();
    }

    /**
     * Only components whose status is installed are listed.
     */
    public List<String> getInstalledComponents()
    { 
        List comps = _product.getComponents();
        List<String> installedComps = new ArrayList<String>();
        for (Iterator it = comps.iterator(); it.hasNext();) {
            Component component = (Component) it.next();
            if(component.getStatus().isInstalled()){
                installedComps.add(component.getId());
            }
        }
        return installedComps;
    }

    
    /**
     * The name must be a key of the profile map; otherwise the current profile becomes null.
     */
    public void setProfile(String name)
    {
        _currentProfile = _profiles.get(name);
    }
    public PatchRegistry getPatchRegistry() {return _patchRegistry;}
    public String getPatchTargetName() {return _productName ;}
    public Collection<ProductIdentity> getProductIdentities() {return prodNameAndVersionList;}
    public String getPatchTargetVersion() {return _productVersion ;}
    
    /**
     * Add a new non-default profile - this is useful when multiple clients 
     * have different requirements for patch management
     * 
     * @param name Name of the new profile
     * @return New PatchProfile created
     */
    public PatchProfile addNewProfile(String name) throws PatchException
    {
        // An existing profile with the same name is replaced in the map. The registry is saved
        // after the directory is created.
        File f = new File(_profilesDir, name);
        Profile p = PatchRegistryHelper.getNewProfile(_patchRegistry, name);
        PatchProfile profile = new PatchProfile(name, f, p.getId());
        _profiles.put(name, profile);
        f.mkdirs();
        PatchRegistryHelper.savePatchRegistry(this);
        return profile;
    }

    /**
     * Remove the current profile - the default profile can't be removed
     * 
     * @throws PatchException If the profile can't be cleanly removed
     */
    public void removeCurrentProfile() throws PatchException
    {
        // Never remove the main 'Default' profile
        if (!_currentProfile.isDefaultProfile())
        {
            try
            {
                IOUtil.rmdir(_currentProfile.getProfileDir());
                if (_currentProfile.getProfileDir().exists())
                {
                    throw new IOException("Failed to completely remove profile directory " + _currentProfile.getProfileDir());
                }
                String name = _currentProfile.getName();
                _profiles.remove(name);
                PatchRegistryHelper.removeProfileFromPatchRegistry(this, name);
                // After removal the Default profile becomes current again.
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
        s.append(_productName).append(" ").append(ResourceBundleManager.getString("patchTarget.release"));
        s.append(" ").append(PatchHelper.getProductVersionFormatted(_productVersion));
        return s.toString();

    }
}
