package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.StringsubsHelper;
import com.bea.plateng.wizard.installer.helpers.UserInstallDirHelper;
import com.bea.plateng.wizard.installer.utils.stringsubs.StringSubst;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * This task provides a graphical progress monitor, and displays the time elapsed
 * for a stringsubs task, and then displays percentage completed.
 *
 */
public class ProgressStringSubstTask extends AbstractGUITask implements
    ProgressStringSubstTaskProperties {

    private Log _log = LogFactory.getLog(ProgressStringSubstTask.class);

    private ProgressPanel _progPanel;

    private String _propfile = null;

    public JPanel setupUI(JPanel panel) {

        // Reuses the shared progress panel and advances it to this task.
        if (panel != null && panel instanceof ProgressPanel)
            _progPanel = (ProgressPanel) panel;
        else {
            _log.fatal("ProgressPanel not on display!");
            goExit("Problem with installer panel.", -1, false);
        }

        _progPanel.nextTask();

        return _progPanel;
    }

    /**
     * Setter to be called from the configuration file.
     *
     */
    public void setPropFile(String f) {
        _propfile = f;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // Need to check for binary release mode...
        // if in binary release mode, return false?

        return true;
    }

    /**
     * This uses the stringsubs property file specified by the user, or all the
     * files contained in the resources/bids/stringsubs directory.
     */
    public int execute() {

        _progPanel.setLabelText(_proxy.getI18nString(
                _namespace,
                "ProgressStringSubstTask.label.progress.text.strsub"));

        // A configured property file is used on its own. Otherwise each selected product's
        // "resources.bids.<symbol>_subs" file is processed.
        if (_propfile != null) {

            // If the user specified a property file then use it
            StringSubst.stringsub(_propfile, _namespace, _proxy.getLocale());

        } else {

            // Use all the files in the bids/product/resources/bids/stringsubs directory. These
            // files are named:
            //      resources/bids/productID_subs
            // This method will push the UserInstallDir and it will restore the UserInstallDir
            // after the call. It needs to change the user install dir to the product
            // install directory.

            StringsubsHelper.execute(_namespace);

            // Used below as the file name suffix, e.g. symbol "wls" gives
            // "resources.bids.wls_subs".
            _propfile = "_subs";

            // Expects the home target to have been stored under "BEAHOME_TARGET".
            HomeTarget homeTarget =
            (HomeTarget) _proxy.retrieveObject(_namespace, "BEAHOME_TARGET");

            List selectedProducts = homeTarget.getSelectedProductsTargets();
            for (Iterator it = selectedProducts.iterator(); it.hasNext();) {
                ProductTarget target = (ProductTarget) it.next();

                String productSymbol = target.getProduct().getSymbol();

                // Push and pop sit under the same null check so the install-dir stack stays
                // balanced for each product.
                if (productSymbol != null) {

                    /**
                     * Make sure we have the product being stringsubed set in the UserInstallDirHelper.
                     */
                    UserInstallDirHelper.pushUserInstallDir(_namespace, productSymbol);
                }

                // Read in the property file
                StringSubst.stringsub("resources.bids." + productSymbol + _propfile, _namespace,
                                      _proxy.getLocale());

                if (productSymbol != null) {

                    UserInstallDirHelper.popUserInstallDir(_namespace);
                }
            }
        }

        // taskDone is called only when this is the last task on the panel.
        if(_progPanel.isLast())
            _progPanel.taskDone();

        _okNext = true;
        return goNext();
    }
}
