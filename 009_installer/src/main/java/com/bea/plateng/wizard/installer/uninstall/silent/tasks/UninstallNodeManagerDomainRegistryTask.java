/*
 * Refreshes the node manager's domain registry for one product during uninstall. The product id
 * arrives through setProduct; execute finds that product in the stored home target, reads its
 * install directory from the namespace string <SYMBOL>_INSTALL_DIR, falls back to the product
 * target's install directory, and passes the result to NodeManagerHelper.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.common.util.NodeManagerHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class UninstallNodeManagerDomainRegistryTask
    extends     AbstractSilentTask
    implements  UninstallNodeManagerDomainRegistryTaskProperties
{

    private Log _log = LogFactory.getLog(UninstallNodeManagerDomainRegistryTask.class);
    
    public UninstallNodeManagerDomainRegistryTask()
    {
    }

    public int execute()
    {
        _log.debug("Refresh domain.properties file ...");
        HomeTarget _target = (HomeTarget)_iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        
        if (_target == null) {
            // Unlike the tasks that leave through goExit, a missing home target here throws.
            throw new IllegalStateException("Installation Target is not set");
        }
        ProductTarget productTarget = _target.getProductTarget( _product ); 
        
        Product product = null;
        if(productTarget != null) {
            product = productTarget.getProduct();
        }
       
        String wlHome = null;
        if(product != null ) {
            // A symbol "abc" gives the key ABC_INSTALL_DIR.
            wlHome = _iProxy.getString(_namespace, product.getSymbol().toUpperCase() + "_INSTALL_DIR");
        }
        
        if ( wlHome == null && productTarget != null) {
            wlHome = productTarget.getProductInstallDir().getAbsolutePath();
        } 
        // If no product target matches _product, wlHome stays null and is passed as it is.
        NodeManagerHelper.refreshNodeManagerDomainsRegistry(wlHome);
        _okNext = true;
        return goNext();
    }
    
    private String _product;

    public void setProduct(String product)
    {
        _product = product;
    }
}
