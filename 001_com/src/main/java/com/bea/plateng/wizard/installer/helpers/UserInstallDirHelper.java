package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

/**
 * Helper to manage push/pop of USER_INSTALL_DIR key in an object store
 * for the product currently being processed.
 */
public class UserInstallDirHelper
{
    public static final String INSTALL_DIR_KEY = "USER_INSTALL_DIR";
    public static final String PROD_INSTALL_DIR_SFX = "_INSTALL_DIR";
    public static final String OLD_INSTALL_DIR_KEY = "OLD_USER_INSTALL_DIR";
    private static Log _log = LogFactory.getLog(UserInstallDirHelper.class);

    /**
     * Pushes the user install dir for a product on the stack inside
     * an IObjectStore.
     * @param namespace the name space of an IObjectStore.
     * @param productSymbol the symbol of the product currently being processed.
     */
    public static void pushUserInstallDir(String namespace, 
                                          String productSymbol)
    {
        IObjectStore objstr = ObjectStoreManager.getObjectStore(namespace);
        pushUserInstallDir(objstr, productSymbol);
    }

    /**
     * Pushes the user install dir for a product on the stack inside
     * an IObjectStore.
     * @param objstr the IObjectStore.
     * @param productSymbol the symbol of the product currently being processed.
     */
    public static void pushUserInstallDir(IObjectStore objstr, 
                                          String productSymbol)
    {
       // push old key onto ObjectStore
       String ovalue = (String)objstr.retrieveObject(INSTALL_DIR_KEY);
       // The "stack" is one slot deep. A second push before a pop overwrites the saved value, so
       // pushes and pops must be paired without nesting.
       objstr.storeObject(OLD_INSTALL_DIR_KEY, ovalue);
    
       // With a null symbol the old value is still saved and USER_INSTALL_DIR stays unchanged, so
       // the matching pop restores the same value.
       if(productSymbol==null)
       {
          // just push old key to stack and return
          _log.debug("productSymbol is null, can't populate USER_INSTALL_DIR");
          return;
       }
    
       _log.debug("productSymbol=" + productSymbol + 
            ", populating USER_INSTALL_DIR");
    
       // get product specific install dir key
       String key = productSymbol.toUpperCase() + PROD_INSTALL_DIR_SFX;
       String installDir = (String)objstr.retrieveObject(key);
       if (installDir == null || "".equals(installDir))
       {
          _log.debug("object store key not defined: " + key);
       }
       _log.debug("store USER_INSTALL_DIR="+installDir);
       // A missing or empty product value is still stored, leaving USER_INSTALL_DIR null or empty
       // for this product.
       objstr.storeObject(INSTALL_DIR_KEY, installDir);
    }

    /**
     * Pops the user install dir for a product off the stack inside
     * an IObjectStore.
     * @param namespace the name space of an IObjectStore.
     */
    public static void popUserInstallDir(String namespace)
    {
        IObjectStore objstr = ObjectStoreManager.getObjectStore(namespace);
        popUserInstallDir(objstr);
    }

    /**
     * Pops the user install dir for a product off the stack inside
     * an IObjectStore.
     * @param objstr the IObjectStore.
     */
    public static void popUserInstallDir(IObjectStore objstr)
    {
       // pop old key back into object store
       String ovalue = (String)objstr.retrieveObject(OLD_INSTALL_DIR_KEY);
       objstr.storeObject(INSTALL_DIR_KEY, ovalue);
       // The slot is cleared, so a second pop without a push sets USER_INSTALL_DIR to null.
       objstr.storeObject(OLD_INSTALL_DIR_KEY, null);
    }
}
