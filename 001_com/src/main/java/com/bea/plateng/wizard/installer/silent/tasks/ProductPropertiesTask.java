/*
 * Writes a .product.properties file into the install directory of each selected product that has a
 * directory type, using the BEAHOME_TARGET home target and values stored in the installer
 * namespace. For each product, createProductProperties gathers the install directories of the
 * products it depends on (through the recursive addPrereqProductInstallDir), its own install
 * directory, optional java home and vendor values, per-product and common entries from a stored
 * map of maps, and any properties already in the file. An existing file is renamed to a .tmp
 * backup before writing and put back if the write fails; each written file is registered with
 * InstallInfoManager and, on Windows, hidden.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.common.util.RuntimeExec;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Create the product properties file in the install directory of each selected product
 */      
public class ProductPropertiesTask extends AbstractSilentTask implements ProductPropertiesTaskProperties
{
    private Log _log = LogFactory.getLog(ProductPropertiesTask.class);
    /**
     * the properties filename
     */
    public static final String PRODUCT_PROPERTIES_FILE = ".product.properties";

    /**
     * properties map for all product and COMMON
     */
    private static String PROPERTIES_MAP = "PROPERTIES_MAP";

    /**
     * suffix of install dir property key
     */
    public static final String INSTALL_DIR ="_INSTALL_DIR";

    /**
     * default properties map key for COMMON
     */
    public static final String COMMON = "COMMON";

    /**
     * suffix of java home property key
     */
    private static final String JAVA_HOME = "_JAVA_HOME";

    /**
     * suffix of java vendor property key
     */
    private static final String JAVA_VENDOR = "_JAVA_VENDOR";

    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.WizardTask#execute()
     */
    public int execute()
    {
        // Write errors are logged inside createProductProperties rather than thrown, so this step
        // moves on even when a file could not be written.
        createProductProperties();
        _okNext = true;
        return goNext();
    }
    
    /*
     * add prerequisite product installation dirs 
     */
    private Map addPrereqProductInstallDir(List prodList, Product currProd) 
    {
        // Keeps only products that currProd depends on, then recurses into each one so transitive
        // prerequisites are collected too. Example: if A depends on B and B depends on C, the map
        // built for A holds B_INSTALL_DIR and C_INSTALL_DIR. Keys are the upper-cased product
        // symbol plus _INSTALL_DIR.
        Map prodInstallMap = new HashMap();   
        Iterator prodIt = prodList.iterator();
        while (prodIt.hasNext()) {
            Product product = (Product)prodIt.next();
            // Reference comparison, so the product being processed never lists itself.
            if (product == currProd)
                continue;
            if (!currProd.dependsOn(product)) {
                continue;
            }
            // A prerequisite with no directory type adds no key but is still recursed into below,
            // so its own prerequisites still appear.
            if (!product.getDirectoryType().isNone()) {
                prodInstallMap.put(product.getSymbol().toUpperCase()+ INSTALL_DIR,
                        product.getInstallInfo().getInstallDir());                
            }
            prodInstallMap.putAll(addPrereqProductInstallDir(prodList,product));                
        }
        return prodInstallMap;
    }
    
    /*
     * create .product.properties for each product
     */
    private void createProductProperties() 
    {
        HomeTarget homeTarget = (HomeTarget) _iProxy.retrieveObject(_namespace,
                                                                    "BEAHOME_TARGET");

        // The key under which common entries are looked up in the properties map can be
        // overridden; a missing or blank value falls back to COMMON.
        String common = (String) _iProxy.retrieveObject(_namespace,"properties.map.common");
        if (common == null || common.trim().length() == 0) {
            common = COMMON;
        }
        // prodList holds the product of every target, selected or not, so prerequisite directories
        // can come from unselected products.
        List prodTargetList = homeTarget.getProductTargets();
        List prodList = new ArrayList();
        Iterator it = prodTargetList.iterator();
        while(it.hasNext()) {
            ProductTarget pt = (ProductTarget)it.next();
            prodList.add(pt.getProduct());
        }
        
        String strMapKey = (String) _iProxy.retrieveObject(_namespace,
                "product.properties.store.map.key");
        // PROPERTIES_MAP is static, so a non-blank override replaces the name for every later run
        // in the same JVM, not just this one.
        if (strMapKey != null && strMapKey.trim().length() > 0)
            PROPERTIES_MAP = strMapKey;
        // Maps an upper-cased product symbol, or the common key, to a Map of extra entries; when
        // nothing is stored an empty map is used so both lookups below return null.
        Map propMaps = (Map)_iProxy.retrieveObject(_namespace,PROPERTIES_MAP);
        if (propMaps == null)
            propMaps = new HashMap();
        
        it = prodTargetList.iterator();
        while (it.hasNext()) {
            ProductTarget pt = (ProductTarget) it.next();
            Properties props = new Properties();
            Properties oldProps = new Properties();
            if (!pt.isSelected()) {
                //only create for selected product
                continue;
            }
            Product currProd = pt.getProduct();
            //Do nothing if product no directory type
            if (currProd.getDirectoryType().isNone())
                continue;
            String prodInstallDir =  currProd.getInstallInfo()
                                        .getInstallDir();
            // Load existing properties 
            File propFile =  new File(prodInstallDir, PRODUCT_PROPERTIES_FILE);
            //get dependent product installation dirs
            Map prodInstallDirMap = addPrereqProductInstallDir(prodList,currProd);
            // A product installed into the same directory as any of its prerequisites gets no file
            // of its own; the check compares the directory strings exactly.
            Collection installDirColl = prodInstallDirMap.values();
            if (installDirColl.contains(prodInstallDir)) {
                _log.debug(currProd.getId()+ " " + currProd.getRelease()
                           + " shares the directory with the product it depends upon.");
                continue;
            }
            
            // The existing file is read now but merged last, at the end of the putAll sequence, so
            // values already on disk win over every newly computed value with the same key.
            if (propFile.exists()) {
                loadOldProperties(oldProps, propFile);
            }
            
            // The upper-cased symbol is both the prefix of the generated keys and the lookup key
            // into propMaps.
            String symbol = currProd.getSymbol().toUpperCase();
            
            // Add installation dir properties for dependent products
            props.putAll(prodInstallDirMap);
            
            // Add current product installation dir
            props.put(symbol+ INSTALL_DIR, prodInstallDir);
            
            // Add java_home/java_vendor properties if have
            String productJavaHome = (String) _iProxy.retrieveObject(_namespace,
                    symbol + JAVA_HOME);
            if (productJavaHome != null && productJavaHome.trim().length() > 0) {
                props.put(symbol + JAVA_HOME, productJavaHome);
            }
            String productJavaVendor = (String) _iProxy.retrieveObject(_namespace,
                    symbol + JAVA_VENDOR);
            if (productJavaVendor != null && productJavaVendor.trim().length() > 0) {
                props.put(symbol + JAVA_VENDOR, productJavaVendor);
            }
            
            // Add product's own properties
            Map properties = (Map)propMaps.get(symbol);
            // Per-product entries override the generated install dir and java values with the same
            // key.
            if (properties != null)
                props.putAll(properties);
            
            //Add the common properties
            Map commonProps = (Map)propMaps.get(common);
            // Common entries are applied after per-product ones, so for a shared key the common
            // value wins, and old file values then override both.
            if (commonProps != null)
                props.putAll(commonProps);
            props.putAll(oldProps);
            

            
            //Store the properties
            File tempFile = null;
            // The current file is moved aside as a backup so it can be restored if writing the new
            // one fails.
            if (propFile.exists()) {
                //backup the exist properties file first
                tempFile = new File(prodInstallDir, PRODUCT_PROPERTIES_FILE + ".tmp");
                if (tempFile.exists())
                    tempFile.delete();
                propFile.renameTo(tempFile);
            } else {
                //create file parent directories first
                propFile.getParentFile().mkdirs();
            }

            FileOutputStream outputStream = null;
            try {
               outputStream = new FileOutputStream(propFile);
               // Properties.store writes with no comment header; the backup is removed only after
               // the stream has been closed without error.
               props.store(outputStream, null);
               outputStream.flush();
               outputStream.close();
               if (tempFile != null && tempFile.exists()) {
                   tempFile.delete();
               }
            } catch (IOException ioe) {
               _log.error(ioe);
               // On a write error with a backup present, the stream is closed first, then the
               // partial file is deleted and the backup renamed back into place.
               if (tempFile != null && tempFile.exists()) {
                   //Restore if error occurs
                   try {
                       if (outputStream != null)
                           outputStream.close();
                   } catch (IOException closeEx) {
                   }
                   propFile.delete();
                   tempFile.renameTo(propFile);
               }
            } finally {
                try {
                    if (outputStream != null)
                        outputStream.close();
                } catch(IOException ioe) {
                }
            }
            // Windows is detected by a WIN substring in os.name; attrib runs in the file's own
            // directory so the bare file name is enough.
            if (System.getProperty("os.name").toUpperCase().indexOf("WIN") >= 0) {
                RuntimeExec.exec("attrib +h "+propFile.getName(),
                        propFile.getParentFile(),null,true);
            }
            // Registers the written file under the product id so InstallInfoManager knows about
            // it.
            InstallInfoManager.addFileEntry(currProd.getId(),null,propFile.getPath(),-1L);
        }              
    }
    /*
     * load the old properties 
     */
    private void loadOldProperties(Properties props, File from) {
        // Read errors are only logged; props keep whatever was loaded before the failure, so a
        // partly read file can contribute some old values.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(from);
            props.load(fis);
        } catch (IOException ioe) {
            _log.warn(ioe.toString());
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch(IOException ioe) {
                _log.warn(ioe.toString());
            }
        }
    }
}
