/*
 * Writes the home through BEAHomeHelper, then registers the directory stored under the BEAHOME key
 * with the inventory as MW_HOME, and then advances. An inventory failure or a missing BEAHOME only
 * logs a warning and does not stop the task.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.oui.OUIFactory;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class BEARegistryOutputTask extends AbstractSilentTask implements
        BEARegistryOutputTaskProperties {
    // Variables
    private Log _log = LogFactory.getLog(BEARegistryOutputTask.class);

    // Methods

    /*
     * (non-Javadoc)
     * @see AbstractSilentTask#execute()
     */
    public int execute() {
        BEAHomeHelper.writeHome(_iProxy, _namespace);
        updateInventory();

        _okNext = true;

        return goNext();
    }

    private void updateInventory() {
         _log.debug("updateInventory >>" );
            // The stored object is cast to String, so BEAHOME must hold a path string.
            Object homeObject = _iProxy.retrieveObject(_namespace,
                    "BEAHOME");

            if (homeObject != null) {
                File home = new File((String) homeObject);
                OUIFactory oui = OUIFactory.getFactory();

                try {
                    // Any exception from the inventory update is logged as a warning and
                    // swallowed.
                    oui.getInventory().updateInventory(home, "MW_HOME");
                } catch (Exception e) {
                    _log.warn("Updating Oracle Inventory:", e);
                }

            } else {
                _log
                        .warn("BEAHOME not found in Object Store. Oracle inventory not being updated.");
            }

         _log.debug("updateInventory <<" );
    }
}
