/*
 * Builds the list of patches that a selected installation needs, and copies patch files into a
 * patch cache directory. getPatches reads a patch attachment definition XML from the classpath and
 * matches each selected product and component of the home target against it. It merges the
 * required patches into one PatchInfo per patch name. It then drops patches already recorded as
 * installed, and patches whose product has no locatable install directory; the remaining ones get
 * that directory set. The result is cached in the controller's object store under
 * PATCH_DEFINITIONS_KEY, so later calls for the same store name reuse it, including an empty
 * result. The copy methods take a source under the installer's cache directory and a destination
 * from user preferences, or from a default under the home.
 */
package com.bea.plateng.wizard.installer.utils.patch;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.instinfo.PatchReqComponent;
import com.bea.plateng.wizard.installer.instinfo.UninstallPatchEntryI;
import com.bea.plateng.wizard.installer.utils.InstallPatches;
import com.bea.plateng.wizard.installer.utils.InstallerEvals;
import com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType;
import com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType;
import com.bea.plateng.wizard.installer.utils.patch.xml.PatchType;
import com.bea.plateng.wizard.installer.utils.patch.xml.ProductType;
import com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import org.apache.xmlbeans.XmlException;

/**
 * All members are static; the only state across calls lives in the controller's object store,
 * keyed by store name.
 */
public class PatchDefinitionHelper {
    private static Log s_log = LogFactory.getLog(PatchDefinitionHelper.class);
    public final static String PATCH_DEFINITIONS_KEY = "common.PatchDefinitions";
    /**
     * Prefix of the classpath resource path; parsePatchDefinition appends the store name, then
     * product plus version, an underscore and the configured file name.
     */
    public final static String PATCH_DEFINTION_LOCATION = "/resources/"; //name is created dynamically
    public final static String INSTALLER_PRODUCT_NAME = "installer.product.name";
    public final static String INSTALLER_PRODUCT_VERSION = "installer.product.version";
    public final static String INSTALLER_PATCH_XML_FILE = "installer.patch.xml.file";
    public final static String PREFERENCE_NODE_BASE = "/com/bea/plateng/patch/";
    public final static String BSU_DIR = "utils/bsu";
    /**
     * Evaluates to "/utils/bsu/cache_dir" and is appended to the home path when no cache directory
     * preference exists.
     */
    public final static String DEFAULT_CACHE_DIR = "/" + BSU_DIR + "/cache_dir";
    public final static String CACHE_DIR_PREFERENCE_KEY = "download.directory";
    public final static String PATCH_CATALOG = "patch-catalog.xml";
    public final static String PRODINFO = "prod-info.xml";
    public final static String NAME_ATTR = "name";
    public final static String SYMBOL_ATTR = "symbol";
    public final static String DIR_ATTR = "dir";

    /**
     * Passed as the component of every PatchInfo built in addPatches, so those patches all carry a
     * null component.
     */
    public final static String DEFAULT_COMPONENT = null;



    /**
     * The method retrieves the PatchAttachmentDefinition and creates 
     * an appropriate set of patches, caching the result in the object store.
     */
    public static List getPatches(IControllerProxy controller, String storeName) {
        // A list already cached for this store is returned as is, so the definition is parsed at
        // most once per store while the cached value remains.
        List patches = (List)controller.retrieveObject(storeName, PATCH_DEFINITIONS_KEY);
        if (patches == null) {
            String file = (String)controller.retrieveObject(storeName, INSTALLER_PATCH_XML_FILE);
    
            // An empty definition file name means no patches apply; an empty list is produced
            // without reading any resource.
            if (file.length() == 0) {
                patches = new ArrayList();        
            } else {
                patches = createPatchList(controller, storeName);
                if (patches == null) {
                    s_log.warn("PatchAttachmentDefinition invalid or does not exist!!");
                    patches = new ArrayList();
                }
            }

            // Even an empty list is stored, so a missing or invalid definition is not parsed again
            // for this store.
            controller.storeObject(storeName, PATCH_DEFINITIONS_KEY, patches);
        }

        return patches;
    }

    /**
     * Read the required patches xml and created unsorted list.  The list is based on
     * the patches the home target.  Also weeds out patches that are already installed
     * or that belong to products which are not installed.
     */
    private static List createPatchList(IControllerProxy controller, String storeName) {

        PatchAttachmentDefinitionType pd;
        try {
            // Read and parse failures are logged and turned into null, which getPatches replaces
            // with an empty list.
            pd = parsePatchDefinition(controller, storeName);
        } catch (IOException ioe) {
            s_log.error("Error reading PatchAttachmentDefinition", ioe);
            return null;            
        } catch (XmlException xe) {
            s_log.error("Invalid PatchAttachmentDefinition", xe);
            return null;
        }

        // The home target holds the selected products and components.
        HomeTarget target = (HomeTarget)controller.retrieveObject(storeName, "BEAHOME_TARGET");
        // Without the home target under the "BEAHOME_TARGET" key there is no way to know which
        // products and components were selected, so no patch list is built.
        if (target == null) {
            s_log.error("HomeTarget null! Unable to determine selected components!");
            return null;            
        }
        
        Collection patches = getRequiredPatches(target, pd);
        filterPatches(controller, storeName, target, patches);
        // The collection is a HashMap values view, so it is copied into an independent ArrayList
        // before being returned.
        return new ArrayList(patches);
    }

    /**
     * Takes the home target which represents the selected products/components
     * and translates this to the appropriate entries in the patch definition xml
     * and returns patches that are required. The patches do not have to be installed
     * at this point.
     */
    private static Collection getRequiredPatches(HomeTarget target, PatchAttachmentDefinitionType pd) {

        // Keyed by patch name, so a patch required by several components appears once and collects
        // all of its requesters.
        Map requiredPatches = new HashMap();
        PatchType[] patchDefinitions = pd.getPatchArray();
        
        for (Iterator it = target.getSelectedProductsTargets().iterator(); it.hasNext();) {
            ProductTarget prodTgt = (ProductTarget)it.next();
            
            // A product matches on exact name and Version.isSame; selected products missing from
            // the definition contribute no patches.
            ProductType product = findProduct(pd, prodTgt.getName(), prodTgt.getVersion());
            if (product == null) {
                continue; //skip this product since not one in the definition file
            }
            
            for (Iterator cit = prodTgt.getSelectedComponents().iterator();cit.hasNext();) {
                Component comp = (Component)cit.next();
                // The registry component's id is compared with the definition's component name.
                ComponentType component = findComponent(product, comp.getId());
                if (component == null) {
                    continue; // skip this component since not in the definition file.
                }

                // For example, if components A and B of one product both list patch p1, the map
                // ends with one PatchInfo for p1 whose requiring components hold two entries.
                addPatches(requiredPatches, patchDefinitions, component.getReqPatchArray(), product.getName(), component.getName());
            }
        }

        // The order of values is unspecified; each PatchInfo keeps its order value from the
        // definition.
        return requiredPatches.values();
    }

    /**
     * This method filters out patches that have already been installed and patches
     * for non-installed products.
     */
    private static void filterPatches(IControllerProxy controller, String storeName, HomeTarget target, Collection patches) {
        
        // Removing through the iterator of a values view also removes the entry from the backing
        // map, which is how entries are dropped in place.
        for (Iterator it = patches.iterator(); it.hasNext();) {
            PatchInfo patchInfo = (PatchInfo)it.next();
            //This automatically filters out those patches previously installed.
            UninstallPatchEntryI upe = InstallInfoManager.getPatchEntry(patchInfo.getProduct(), patchInfo.getComponent(), patchInfo.getId());
            // If a patch entry is already recorded, this run's requesting components are added to
            // that entry, and the patch is removed from the list to install.
            if (upe != null) {
                //skipping since patch already installed as part of the installation phase
                upe.getComponents().addAll(patchInfo.getRequiringComponents());
                s_log.debug("Patch " + patchInfo.getId() + " has already been installed during installation.");
                it.remove();
                continue;
            }

            // The version string is parsed into a Version, and getPatchProductDir looks products
            // up using its toString form.
            String dir = getPatchProductDir(controller, storeName, target, patchInfo.getProduct(), new Version(patchInfo.getVersion()));
            if (dir != null) {
                patchInfo.setInstallDir(dir);
            } else {
                // A patch is removed when neither the home target nor the registry gives an
                // install directory for its product and version.
                it.remove();
                s_log.debug(patchInfo.getId() + " patches a product that has not been installed");
            }
        }
    }

    private static void addPatches(Map patchMap, PatchType[] patchDefs, 
                                   RequiredPatchType[] reqPatches,
                                   String product, String component) {
        // A component with a null or empty list of required patches adds nothing.
        if (reqPatches == null || reqPatches.length == 0)
            return;
        
        for (int i = 0; i < reqPatches.length; i++) {
            PatchType patchDefinition = findPatch(patchDefs, reqPatches[i].getPatchid());
            if (patchDefinition == null) {
                // A required patch id with no matching definition is logged and skipped, and the
                // component's remaining required patches are still processed.
                s_log.error("Patch definition for " + reqPatches[i].getPatchid()  + " not found.  XML must not have been valid.");
            } else {
                PatchReqComponent requestorInfo = new PatchReqComponent(product, component);
                
                String patchId = patchDefinition.getName();
                PatchInfo patchInfo = (PatchInfo)patchMap.get(patchId);
                // The first requester creates the PatchInfo from the definition's order, product
                // and version; later requesters of the same patch are only appended.
                if (patchInfo == null) {
                    patchInfo = new PatchInfo(patchId, patchDefinition.getOrder(), 
                                 patchDefinition.getProduct(), DEFAULT_COMPONENT, 
                                 patchDefinition.getVersion()); 
                    patchMap.put(patchId, patchInfo);
                }
                s_log.debug("Patch " + patchId + " is required by " + product + "/" + component);
                patchInfo.getRequiringComponents().add(requestorInfo);
            }
        }        
    }

    private static String getPatchProductDir(IControllerProxy controller, String storeName, HomeTarget target, String name, Version version) {
        // The home target is checked first; a product target without an install directory falls
        // through to the registry scan below.
        ProductTarget prodTgt = target.getProductTarget(name, version.toString());
        if (prodTgt != null) {
            File dir = prodTgt.getProductInstallDir();
            if (dir != null) {
                return dir.getAbsolutePath();
            }
        }

        List products = target.getRegistryHandler().getRegistry().getProducts();
        for (Iterator it = products.iterator();it.hasNext();) {
            Product product = (Product)it.next();
            // The registry match compares id and version strings exactly, whereas findProduct
            // compares versions with Version.isSame.
            if (product.getId().equals(name) & product.getVersion().equals(version.toString())) {
                return product.getInstallInfo().getInstallDir();
            }
        }

        //No dir, installed product was not found by what is required
        return null;
    }

    /**
     * A linear scan by patch name; the first match wins, and a null array gives null.
     */
    private static PatchType findPatch(PatchType[] patches, String patchId) {
        if (patches == null) {
            return null;
        }

        for (int i = 0; i < patches.length; i++) {
            if (patches[i].getName().equals(patchId)) {
                return patches[i];
            }
        }
        return null;
    }

    /**
     * Returns the first product whose name is equal and whose version isSame as the given one, or
     * null if none matches.
     */
    private static ProductType findProduct(PatchAttachmentDefinitionType pd, String name, Version ver) {
        ProductType[] products = pd.getProductArray();
        for (int i = 0; i < products.length; i++) {
            if (products[i].getName().equals(name) &&
                ver.isSame(new Version(products[i].getVersion()))) {

                return products[i];
            }
        }
        return null;
    }

    private static ComponentType findComponent(ProductType product, String name) {
        ComponentType[] components = product.getComponentArray();
        for (int i = 0; i < components.length; i++) {
            if (components[i].getName().equals(name)) {
                return components[i];
            }
        }
        return null;        
    }

    public static InstallPatches getInstallPatches(IControllerProxy controller, String storeName) {
        List patchList = getPatches(controller, storeName);
        // Null, not an empty InstallPatches, signals that there is nothing to install.
        if (patchList == null || patchList.isEmpty()) {
            return null;
        } else {
            String beaHome = (String)controller.retrieveObject(storeName,
                    "BEAHOME");

            return new InstallPatches(beaHome, patchList, storeName);
        }
    }

    /**
     * Parse the PatchAttachmentDefinition xml file into a PatchAttachmentDefinitionType
     * object.
     */
    public static PatchAttachmentDefinitionType parsePatchDefinition(IControllerProxy controller, String storeName) 
        throws IOException, XmlException {
            
        String product = (String)controller.retrieveObject(storeName, INSTALLER_PRODUCT_NAME);
        String version = (String)controller.retrieveObject(storeName, INSTALLER_PRODUCT_VERSION);
        String file = (String)controller.retrieveObject(storeName, INSTALLER_PATCH_XML_FILE);
        // For example, store "s", product "P", version "1" and file "defs.xml" give
        // "/resources/s/P1_defs.xml".
        String xmlFileName = PATCH_DEFINTION_LOCATION + storeName + "/" + product + version + "_" + file;

        s_log.debug("Getting patch attachment definitions from: " + xmlFileName);

        // The leading slash makes the path resolve from the classpath root instead of this class's
        // package.
        InputStream is = PatchDefinitionHelper.class.getResourceAsStream(xmlFileName);
        if (is == null) {
            // FileNotFoundException is an IOException, so createPatchList logs a missing resource
            // as a read error.
            throw new FileNotFoundException("Missing Patch Attachment Definition file:  " + xmlFileName);
        }

        try {
            PatchAttachmentDefinitionDocument doc = PatchAttachmentDefinitionDocument.Factory.parse(is);
            return doc.getPatchAttachmentDefinition();
        } finally {
            is.close();
        }
    }

    /**
     * Returns the patch download directory stored in the user preferences,
     * or the default cache dir under the BEA home.
     */
    public static String getPatchCacheDir(String beaHome) {
        
        String dir;
        try {
   
            // Slashes separate node names in Preferences, so path separators are replaced with '?'
            // to keep the whole path as one child node; for example, home "/opt/home" gives node
            // "/com/bea/plateng/patch/?opt?home?utils?bsu".
            Preferences prefs = Preferences.userRoot().node(PREFERENCE_NODE_BASE + (new File(beaHome, BSU_DIR)).getAbsolutePath().replace('\\', '/').replace('/', '?'));
            dir = prefs.get(CACHE_DIR_PREFERENCE_KEY, beaHome + DEFAULT_CACHE_DIR);            
            
        } catch  (Exception e) {
            s_log.debug("Exception getting preferences; using default", e);
            dir = beaHome + DEFAULT_CACHE_DIR;
        }

        return dir;
    }

    /**
     * Copies the patch-catalog.xml and prod-info.xml over
     * from the installation to the patch cache dir when the existing ones are older.
     */
    public static void copyPatchMetaData(String beaHome, String namespace)
        throws IOException {

        // Source files come from the patches directory inside the object store's cache directory;
        // the destination is the patch cache directory.
        File patchesSrcDir = new File(FileDefinitionHelper.getCacheDir(ObjectStoreManager.getObjectStore(namespace)),
                                      InstallArtifactHelper.getPatchesDir());
        File patchCacheDir = new File(getPatchCacheDir(beaHome));

        s_log.debug("copyPatchMetaData beaHome=" + beaHome + " with namespace=" + namespace);
        s_log.debug("copyPatchMetaData patchesSrcDir=" + patchesSrcDir);
        s_log.debug("copyPatchMetaData patchCacheDir=" + patchCacheDir);
        
        String catalogXpath = "!declare namespace s='http://www.bea.com/ns/weblogic/100/patchcatalog' ./s:patchCatalog/s:version";
        File srcFile = new File(patchesSrcDir, PATCH_CATALOG);
        File destFile = new File(patchCacheDir, PATCH_CATALOG);
        // The file path and the version query are concatenated into one expression string, such as
        // "<dir>/patch-catalog.xml!declare namespace ...".
        int srcVersion = InstallerEvals.getXmlVersion(srcFile + catalogXpath);
        // The copy happens only when this "xmlVersionIsEarlier" evaluation returns true against
        // the source version, which the log messages treat as the cached file being older.
        if (InstallerEvals.evaluate(destFile + catalogXpath, srcVersion + "",
                                    "xmlVersionIsEarlier",
                                    ObjectStoreManager.getObjectStore(namespace), namespace)) {
            s_log.debug("Patch catalog at " + destFile + " was older, copying newer version from " + srcFile);
            FileDefinitionHelper.copyFile(srcFile, destFile);
        } else {
            s_log.debug("Patch catalog at " + destFile + " was newer then " + srcFile + ", copy skipped...");
        }

        // Prod-info is checked independently of the catalog, so either file can be copied without
        // the other.
        String prodinfoXpath = "!declare namespace s='http://www.bea.com/ns/weblogic/100/prodinfo' ./s:productInfo/s:version";
        srcFile = new File(patchesSrcDir, PRODINFO);
        destFile = new File(patchCacheDir, PRODINFO);
        srcVersion = InstallerEvals.getXmlVersion(srcFile + prodinfoXpath);
        if (InstallerEvals.evaluate(destFile + prodinfoXpath, srcVersion + "",
                                    "xmlVersionIsEarlier",
                                    ObjectStoreManager.getObjectStore(namespace), namespace)) {
            s_log.debug("Prod info at " + destFile + " was older, copying newer version from " + srcFile);
            FileDefinitionHelper.copyFile(srcFile, destFile);
        } else {
            s_log.debug("Prod info at " + destFile + " was newer then " + srcFile + ", copy skipped...");
        }
    }

    /**
     * Copies over patch jars and if it is a patchset, any patches it points to.
     */
    public static void copyPatches(String beaHome, String namespace, String patchid)
        throws IOException, InstallArtifactHelper.InstallArtifactHelperException {

        File patchesSrcDir = new File(FileDefinitionHelper.getCacheDir(ObjectStoreManager.getObjectStore(namespace)),
                                      InstallArtifactHelper.getPatchesDir());
        File patchCacheDir = new File(getPatchCacheDir(beaHome));

        s_log.debug("copyPatches processing patch " + patchid);
        s_log.debug("copyPatches patchesSrcDir=" + patchesSrcDir);
        s_log.debug("copyPatches patchCacheDir=" + patchCacheDir);

        // A HashSet so that a patch named both as the requested id and inside its own patch set is
        // copied once; the copy order is unspecified.
        Collection patches = new HashSet();
        patches.add(patchid);

        // Members of a patch set are read from the requested patch's jar; a null or empty result
        // means a single patch.
        Collection c = InstallArtifactHelper.getPatchSetPatches(new File(patchesSrcDir, patchid + ".jar"));
        if (c != null && !c.isEmpty()) {
            patches.addAll(c);
        }

        for (Iterator it = patches.iterator(); it.hasNext();) {
            // For example, patch id "p1" whose set lists "p2" copies p1.jar and p2.jar from the
            // source directory to the cache directory.
            String jar = it.next() + ".jar";

            File srcFile = new File(patchesSrcDir, jar);
            File destFile = new File(patchCacheDir, jar);
            s_log.debug("Copying patch " + jar);
            FileDefinitionHelper.copyFile(srcFile, destFile);
        }
    }
}
