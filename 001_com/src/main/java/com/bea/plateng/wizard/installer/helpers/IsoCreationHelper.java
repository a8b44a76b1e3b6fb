package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Builds the WLS VE ISO through an ISOTool class loaded from a jar at run time. All state is
 * static and shared between calls.
 */
public class IsoCreationHelper {
        
    public static final String ISO_DIR = "ISO_DIR";

    /**
     * Size in bytes, also used by IsoDirValidator when it reserves a file to test free space.
     */
    public static final long WLSVE_ISO_SIZE = 400000000;

    private static final String LVM_ISO_NAME_KEY = "LVM_ISO_NAME";
    
    private static final String WLSVE_ISO_NAME_KEY = "WLSVE_ISO_NAME";

    private static final String WLSVE_ISO_PRODDIR_PATH_KEY = "WLSVE_ISO_PRODDIR_PATH";

    private static final String LVM_ISO_NAME = "lvm_1.0.iso";

    private static final String WLSVE_ISO_NAME = "wlsve921.iso";

    private static final String WLSVE_ISO_DIR = "wlsve_iso";

    private static File _wlsve_file;

    /**
     * Set to true on success and on failure, so it tells that creation ended, not that it
     * succeeded.
     */
    private static boolean _creationDone = false;

    private static Log _log = LogFactory.getLog(IsoCreationHelper.class);

    private static String _isoDir;
    
    /**
     * Method to find out what directory the user wants to use as his ISO directory.
     * 
     * @param proxy the controller proxy
     * @param namespace the model namespace
     * @return the ISO directory
     */ 
    public static String getIsoDir(IControllerProxy proxy, String namespace) {
        
        // Look for where the user has set the ISO_DIR property
        String savedIsoDir = (String)proxy.retrieveObject(namespace, 
            ISO_DIR);
        if (savedIsoDir != null) {
            _isoDir = savedIsoDir;
            return _isoDir;
        }
        
        // Default, if no value set, is to create one outside the BEA_HOME 
        // at its parent
        String beaHome = (String)proxy.retrieveObject(namespace, 
            "BEAHOME");
        // The default is a sibling of BEA Home, e.g. /opt/bea gives /opt/wlsve_iso once the
        // canonical path resolves "..".
        String isoDir = beaHome + File.separatorChar + "..";
        isoDir += File.separatorChar + WLSVE_ISO_DIR;
        
        try {
            // On failure _isoDir keeps the value from an earlier call, which is null on the first
            // call.
            _isoDir = new File(isoDir).getCanonicalPath();
        } catch(IOException ioe) {
            // Failed to get canonical path, keep the previous value
            _log.warn(
                "Failed to resolve canonical path for ISO file.", ioe);
        }
        return _isoDir;
    }
    
    public static String getCurrentIsoDir() {
        return _isoDir;
    }
    
    public static void createIso(IControllerProxy proxy, String namespace, 
       String isoJarRawPath, String prod) throws Exception  {
        
        // the main target to install        
        HomeTarget _target = 
            (HomeTarget)proxy.retrieveObject(namespace, "BEAHOME_TARGET");
        if (_target == null) {
            throw new IllegalStateException("Installation Target is not set");
        }
        ProductTarget productTarget = _target.getProductTarget(prod);
        Product product = productTarget.getProduct();
        // The install directory path
        String beahome = (String)proxy.retrieveObject(namespace, "BEAHOME");
        // The install dir symbol is built from the product symbol, e.g. "wls" gives
        // "WLS_INSTALL_DIR".
        String wlhome = (String)proxy.retrieveObject(namespace, 
            product.getSymbol().toUpperCase()+"_INSTALL_DIR");
        // Get path of ISO jar archive from the raw path read for WLS VE
        String _isoJarPath = proxy.substitute(namespace, isoJarRawPath);
        // Create a new class loader from ISO jar archive file
        File isoJar = new File(_isoJarPath);
        URL isoJarUrl = null;
        try {
            isoJarUrl = isoJar.toURL();
        } catch(MalformedURLException me) {
            _log.error("Error in deriving URL from iso jar file: "+isoJar.getAbsolutePath(), me);
            // Marked done before rethrowing so isCreationDone also reports the failed run.
            _creationDone = true;
            throw me;
        }
        // Parent is this class's loader, so ISOTool can see classes that are already loaded there.
        ClassLoader loader = new URLClassLoader(new URL[]{isoJarUrl},
            IsoCreationHelper.class.getClassLoader());

        // This is the location of where we want to save our ISO file.
        File lvmIso;
        File platformProps;
        String isoDir = getIsoDir(proxy, namespace);
        
        String lvmIsoName = (String)proxy.retrieveObject(namespace,
            LVM_ISO_NAME_KEY);
        String wlsveIsoName = (String)proxy.retrieveObject(namespace,
            WLSVE_ISO_NAME_KEY);
        
        // The working ISO lives in BEA Home; only the final ISO goes to the ISO directory.
        lvmIso = new File(beahome, lvmIsoName != null ? 
            lvmIsoName : LVM_ISO_NAME);
            
        File wlsveIso = new File(isoDir, wlsveIsoName != null ? 
            wlsveIsoName : WLSVE_ISO_NAME);

        //Rename existing iso file(if any)
        if(wlsveIso.isFile()) {
            String backupName = wlsveIso.getName() + ".bak";
            File wlsveIsoBak = new File(isoDir, backupName);
            _log.info("Rename existing WLS VE ISO file from " +
                wlsveIso.getName() + " to "+ backupName);
            if(!wlsveIso.renameTo(wlsveIsoBak)) {
                _log.error("Error in renaming the existing WLSVE ISO file to " + 
                    backupName + " It will be deleted.");
                wlsveIso.delete();
            }
        }
        
        // Create ISO
        try {
            // Loading by name means the jar is needed only at run time. Failures from the
            // reflective calls come wrapped in InvocationTargetException and are caught below.
            Class isoToolClass = Class.forName(
                "com.bea.iso9660.ISOTool", true, loader);
            // Create new virtual ISO file on given directory
            Constructor isoToolCons = 
                isoToolClass.getConstructor(new Class[] { File.class });
            Object isoTool = isoToolCons.newInstance(new Object[]{lvmIso});

            // Add contents of the product install directory to ISO
            File treeToAdd = new File(wlhome);
            // Method to add files/direcotory to add to new iso file
            Method addMethod = isoToolClass.getMethod("add", 
                new Class[] { String.class, File.class });
                
           //Default value "bea/weblogic92".
            String isoProdDirPath = (String)proxy.retrieveObject(namespace,
                WLSVE_ISO_PRODDIR_PATH_KEY);
            // ISO paths use '/', so backslashes from the model are turned into slashes, e.g.
            // "bea\\wl" gives "bea/wl".
            if(isoProdDirPath == null) {
                isoProdDirPath = "bea/weblogic92";
            }
            else {
                isoProdDirPath = isoProdDirPath.replace('\\', '/');
            }
            
            // Method to add files/direcotory contents to new iso file
            Method addContentsMethod = isoToolClass.getMethod("addContents", 
                new Class[] { String.class, File.class });
            addContentsMethod.invoke(isoTool, 
                new Object[] { isoProdDirPath, treeToAdd });
            
            // Add contents of bea_home/platform.properties to ISO
            platformProps = 
                new File(beahome, "platform.properties");
            // platform.properties is placed under <product path>/common/lib inside the ISO.
            addMethod.invoke(isoTool, 
                new Object[] { isoProdDirPath+"/common/lib", platformProps });

            // Store the iso file
            Method storeMethod = isoToolClass.getMethod("store", 
                new Class[] { File.class });
            // Recorded before store runs, so it is set even if store throws.
            _wlsve_file = wlsveIso;
            storeMethod.invoke(isoTool, new Object[] { wlsveIso });

            // If the file was successfully saved, delete the working ISO file
            lvmIso.delete();
            platformProps.delete();
            _creationDone = true;
        } catch(ClassNotFoundException cnfe) {
            _log.error("Error in loading com.bea.iso9660.ISOTool.", cnfe);
            _creationDone = true;
            throw cnfe;
        } catch(Exception e) {
            _log.error("Error in creating WLS VE ISO file.", e);
            _creationDone = true;
            throw e;
        }
    }

    public static boolean isCreationDone() {
        return _creationDone;
    }

    public static File getWLSVE_ISO_File() {
        return _wlsve_file;
    }
}
