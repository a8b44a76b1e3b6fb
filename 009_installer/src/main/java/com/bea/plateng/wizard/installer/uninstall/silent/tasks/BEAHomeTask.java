/*
 * Prepares a silent uninstall by checking the home and the selected product, then publishing
 * product and rollback data to the object store. execute needs the home path and a ProductAlias
 * already stored under BEAHOME and UninstallerInitTask.alias.selection, and exits with code -1 if
 * either is missing. It builds and validates a HomeTarget, then loads properties of partly
 * installed products. It also looks in the registry for the latest upgraded alias of the same
 * product. When a previous alias exists and backups allow a rollback, it stores the rollback flag,
 * the first backup jar and the previous version before moving on.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.installer.utils.RestoreBackupManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Sets the home directory, registry handler and calculates the previous service pack, if one is available.
 */

public class BEAHomeTask extends AbstractSilentTask implements BEAHomeTaskProperties
{
    private static final String PRODUCT_PROPERTIES = ".product.properties";
    private static final String PLATFORM_PROPERTIES = "common/lib/platform.properties";
    private final Log _log = LogFactory.getLog(BEAHomeTask.class);

    public int execute()
    {
        // Both flags are set before any check, so they hold on the exit paths too.
        _okPrev = true;
        _okNext = true;
        
        // make sure that a home is set
        String beaHome = (String)_iProxy.retrieveObject(_namespace, "BEAHOME");
        if (beaHome == null)
        {
            _log.fatal("Home directory is not set");
            return super.goExit( _iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"), -1, false);
        }
        
        ProductAlias pAlias = (ProductAlias)_iProxy.retrieveObject(_namespace, "UninstallerInitTask.alias.selection");
        if (pAlias == null)
        {
            _log.fatal("No Product Alias is selected");
            return super.goExit( _iProxy.getI18nString(_namespace, "BEAHomeTask.alias.not.selected"), -1, false);
        }
      
        String productID = pAlias.getId();
        String productVersion = pAlias.getVersion();
        
        _iProxy.storeObject(_namespace, "installer.product.name", productID);
        _iProxy.storeObject(_namespace, "installer.product.version", productVersion);
        // For id X and version 10.3, all three display keys get "X 10.3".
        String productText = productID + " " + productVersion;
        _iProxy.storeObject(_namespace, "installer.display.name", productText);
        _iProxy.storeObject(_namespace, "installer.product.string", productText);
        _iProxy.storeObject(_namespace, "installer.display.name.shortversion", productText);
        
        // A title stored under the uninstall namespace wins over the product text.
        String centerText = (String)_iProxy.retrieveObject("uninstall", "context.title.center.text");
        centerText = centerText == null ? productText : centerText;
        _iProxy.setTitle(2, centerText);
        
        // prepare and validate the home for use
        HomeTarget home = BEAHomeHelper.buildTarget( beaHome, _iProxy, _namespace);
        // A null result means the home is valid, and any other result is both logged and shown as
        // the exit message.
        String errorMsg = BEAHomeHelper.validateTarget(home, _iProxy, _namespace);
        if (errorMsg != null)
        {
            _log.fatal(errorMsg);
            return super.goExit(errorMsg, false);
        }
        
        // store the target in the object store
        BEAHomeHelper.setHomeTarget( home, _iProxy, _namespace );
        
        // All matching files go into the same namespace, so a key found in a later product's file
        // overwrites the earlier value.
        loadProductProperties(home);
        
        ProductAlias previousAlias = getPreviousAlias(home);
        if (previousAlias != null)
        {
            RestoreBackupManager rbm = RestoreBackupManager.getRestoreBackupManager();
            rbm.init(home, _namespace);
            // The rollback keys are stored only when backups exist, so later steps can treat an
            // absent flag as no rollback.
            if (rbm.isRollbackPossible())
            {
                String[] backupJars = rbm.getBackupJars();
                
                _iProxy.storeObject(_namespace, "UninstallerInitTask.rollback.possible", "true");
                _iProxy.storeObject(_namespace, "UninstallerInitTask.rollback.spjar", backupJars[0]);
                _iProxy.storeObject(_namespace, "PreviousServicePack", previousAlias.getVersion());
                _iProxy.storeObject(_namespace, "bsu.rollback.version", previousAlias.getVersion());
            }
            else
            {
                _log.warn("BackupJars not found, rollback not possible");
            }
        }
        else
        {
            _log.debug("Upgraded product alias was not found. Rollback will not be enabled.");
        }
        
        return super.goNext(true);
    }
    
    /**
     * Load the properties of each partially installed product into the object store.
     */
    private void loadProductProperties(HomeTarget home)
    {
        // Only partly installed products are read, and the others are skipped.
        Iterator it = home.getProductTargets().iterator();
        while (it.hasNext())
        {
            ProductTarget pt = (ProductTarget) it.next();
            if (pt.isPartiallyInstalled())
            {
                File productInstallDir = pt.getProductInstallDir();
                // The product's own properties file is used first, with the platform properties
                // file as the fallback.
                File f = new File(productInstallDir, PRODUCT_PROPERTIES);
                if (!f.exists())
                {
                    f = new File(productInstallDir, PLATFORM_PROPERTIES);
                }
                if (f.exists())
                {
                    InputStream is = null;
                    Properties p = null;
                    try
                    {
                        is = new FileInputStream(f);
                        // p is created before load, so an IOException from load still leaves p set
                        // and whatever was read gets stored. Only a failure to open the file keeps
                        // p null.
                        p = new Properties();
                        p.load(is);
                    }
                    catch (IOException ioe)
                    {
                        // unreadable properties are skipped
                    }
                    finally
                    {
                        try
                        {
                            // Close errors are ignored, so they never stop the loop over the
                            // remaining products.
                            if (is != null) is.close();
                        }
                        catch (IOException ioe)
                        {
                            // do nothing
                        }
                    }
                    
                    // only store the properties in the object store if the file could be opened
                    if (p != null)
                    {
                        _log.debug("Loaded product properties into object store: " + f);
                        _iProxy.storeAll(_namespace, p);
                    }
                }
                else
                {
                    _log.debug("Unable to locate product or platform properties for " + pt.getName() + " " + pt.getVersion());
                }
            }
        }
    }

    /**
     * Get the previous alias for the selected one in the home directory, if one exists.
     * @param home the home target holding the registry
     * @return the alias for the previous service pack, or null if not available
     */
    private ProductAlias getPreviousAlias(HomeTarget home)
    {
        ProductAlias previousAlias = null; //upgraded product alias
        
        List installedProductAliasList = new ArrayList();
        
        // The registry belongs to the home built earlier, and candidates must match that home's
        // product alias id and have upgraded status.
        Registry registryHandler = home.getRegistryHandler().getRegistry();
        List registryProductAliases = registryHandler.getProductAliases();
        for (int i = 0; i < registryProductAliases.size(); i++)
        {
            ProductAlias alias = (ProductAlias) registryProductAliases.get(i);
            if ((home.getProductAlias().getId().equals(alias.getId()))
                     && (Status.upgraded.equals(alias.getStatus())))
            {
                installedProductAliasList.add(alias);
            }
        }
        
        // If several upgraded aliases exist, use the one with the latest version.
        if (installedProductAliasList.size() == 1)
        {
          previousAlias = (ProductAlias) installedProductAliasList.get(0);
        }
        else
        {
            // With no matches the loop does not run and null is returned. With several, each alias
            // replaces the current pick only if Version.isLater reports it as later. For example,
            // with 10.3.1 found before 10.3.4, 10.3.4 wins, and on equal versions the first one
            // found stays.
            for(int j = 0; j < installedProductAliasList.size(); j++)
            {
                ProductAlias pa = (ProductAlias) installedProductAliasList.get(j);
                if (previousAlias == null)
                {
                    previousAlias = pa;
                }
                else
                {
                    Version v1 = new Version (previousAlias.getVersion());
                    Version v2 = new Version(pa.getVersion());
                    if(v2.isLater(v1))
                    {
                        previousAlias = pa;
                    }
                }
            }
        }
        
        // Null tells execute that rollback cannot be offered.
        return previousAlias;
    }

}
