package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.InstallDirInfo;
import com.bea.plateng.wizard.installer.helpers.ProductDirHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * This class sets the selected component install directory by doing ProductDirHelper
 * validateAndSet method.  The values are retrieved from stored objects which are set
 * from parsing the silent XML file prior.
 */
public class ProductDirTask extends AbstractSilentTask implements
        ProductDirTaskProperties
{
    private Log _log = LogFactory.getLog(ProductDirTask.class);

    private String _product;

    /**
     * Fills in each component directory that is not yet installed from the object store, then
     * validates it. On error it exits with -1 and returns 0 without moving on.
     */
    public int execute() {
        _okPrev = true;
        _okNext = true;

        ProductDirHelper helper = new ProductDirHelper(_namespace, _iProxy);
        
        // Initialize the helper with specified product target
        helper.setProduct(_product);
        
        if (!helper.hasErrors()) {
            InstallDirInfo[] prodDirInfos = helper.getCompoDirInfos();
            
            for (int i=0; i<prodDirInfos.length; i++) {
            	
                // If product has been installed, use the existing directory
                if (!prodDirInfos[i].isInstalled()) {
                    String objectStoreKey = ProductDirHelper.getObjectStoreKey(prodDirInfos[i]);
                    // The value is read from the object store under the helper's key for this
                    // component, so the silent XML must have stored a String there.
                    prodDirInfos[i].setValue((String) _iProxy.retrieveObject(_namespace, objectStoreKey));
                    _log.info(objectStoreKey + " = " + prodDirInfos[i].getValue());
                } else {
                    _log.info("Using existing " + prodDirInfos[i].getCompName() + " install directory: [" + prodDirInfos[i].getValue() + "]");
                }
            }
            helper.validateAndSet();
        }

        // hasErrors is checked again because validateAndSet can add errors after the first check.
        if (helper.hasErrors()) {
            _log.fatal(helper.getErrorMsg());
            goExit(helper.getErrorMsg(), -1, false);
            return 0;
        } else if (helper.hasWarnings()) {
            _log.warn(helper.getWarningMsg());
            // A warning does not stop the install. Storing "true" lets later steps accept a
            // non-empty directory.
            _iProxy.storeObject(_namespace,
                                "ignore.nonempty.dir",
                                "true"); // accept the warning
        } else {
            // Always written, so a "true" left in the store is overwritten when there is no
            // warning.
            _iProxy.storeObject(_namespace,
                                "ignore.nonempty.dir",
                                "false");
        }
        
        return goNext();
    }

	/**
	 * The ProductDirTask "product" setter.
	 */
	public void setProduct(String product) {
		_product = product;
	}
}
