/*
 * Does its work in doBefore: it reads the home target, collects its selected components through
 * BEAHomeHelper, and stores them under the configurable storage key. When no target is present, an
 * empty list is stored instead. doBefore returns false and execute returns 0.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This task determines the selected components in the selected BEAHome
 * and stores them under the storage key.
 */
public class DetermineSelectedComponentsTask
            extends AbstractSilentTask
            implements DetermineSelectedComponentsTaskProperties {

    /**
     * Default key, used unless setStorageKey replaces it.
     */
    protected String _storageKey = "DetermineSelectedComponentsTask.panel.storage.key";

    public void setStorageKey(String key) {
        _storageKey = key;
    }

    @Override
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // get collection of selected components
        Collection componentCollection = new ArrayList();
        HomeTarget target = (HomeTarget) proxy.retrieveObject(_namespace,
                                                "BEAHOME_TARGET");
        if (target != null) {
            componentCollection = BEAHomeHelper.getSelectedComponents(target);
        }

        // The key is written even without a target, so readers get an empty collection.
        proxy.storeObject(_namespace, _storageKey, componentCollection);

        return false;
    }

    public int execute() {
        return 0;
    }
}
