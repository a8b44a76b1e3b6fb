/*
 * Runs string substitutions with Next and Previous disabled. When a property file is set, only
 * that file is processed; otherwise the default substitutions run and then, for each selected
 * product of the home target stored under BEAHOME_TARGET, a file named from the product symbol and
 * the _subs suffix is processed. Each product's install directory is pushed before its file and
 * popped after it, so the directory in effect matches the product being handled.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.StringsubsHelper;
import com.bea.plateng.wizard.installer.helpers.UserInstallDirHelper;
import com.bea.plateng.wizard.installer.utils.stringsubs.StringSubst;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.Iterator;
import java.util.List;

public class StringSubstTask extends AbstractSilentTask implements StringSubstTaskProperties {
    private Log _log = LogFactory.getLog(StringSubstTask.class);

    private String _propfile = null;

    public void setPropFile(String file){_propfile=file;}

    public int execute() {
        _iProxy.enableNext(false);
        _iProxy.enablePrevious(false);

        if (_propfile!=null) {
            StringSubst.stringsub(_propfile, _namespace, _iProxy.getLocale());
        }
        else{
            //-- run the default substitutions, then the file of each selected product
            StringsubsHelper.execute(_namespace);

            // Assigning the suffix to the field means a later execute on this instance takes the
            // first branch with "_subs" as the file.
            _propfile="_subs";

            HomeTarget homeTarget = (HomeTarget)_iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
            List selectedProducts = homeTarget.getSelectedProductsTargets();

            Iterator it = selectedProducts.iterator();

            while (it.hasNext()) {
                ProductTarget target = (ProductTarget)it.next();
                String productSymbol = target.getProduct().getSymbol();

                //-- push the install dir of this product
                if (productSymbol!=null) {
                    UserInstallDirHelper.pushUserInstallDir(_namespace, productSymbol);
                }

                // For a symbol ABC the name is resources.bids.ABC_subs; a null symbol gives
                // resources.bids.null_subs with no push or pop.
                StringSubst.stringsub("resources.bids."+productSymbol+_propfile, _namespace, _iProxy.getLocale());

                //-- restore the previous install dir
                if (productSymbol!=null) {
                    UserInstallDirHelper.popUserInstallDir(_namespace);
                }
            }
        }

        _okNext=true;
        return goNext();
    }
}
