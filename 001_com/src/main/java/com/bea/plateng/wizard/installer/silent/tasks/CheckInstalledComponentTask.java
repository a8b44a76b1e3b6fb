/*
 * Records whether a component is listed for a product release in the registry of the home
 * directory stored under BEAHOME. The setters name the product, the release, the component and the
 * object-store key that receives the answer. execute reads the registry, scans the product's
 * component names and stores true or false under that key. Any failure while reading the registry
 * is logged at debug level and reported as false, so the wizard still proceeds.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.registry.ProductInfo;
import com.bea.plateng.gpr.registry.RegistryInfo;
import com.bea.plateng.gpr.registry.RegistryInfoImpl;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class CheckInstalledComponentTask extends AbstractSilentTask implements CheckInstalledComponentTaskProperties
{
    private String _product = null;
    private String _release = null;
    private String _component = null;
    private String _componentID = null;

    private Log _log = LogFactory.getLog(CheckInstalledComponentTask.class);

    public CheckInstalledComponentTask()
    {
        super();
    }

    public int execute()
    {
        // The home path is read as a String from the object store, and the registry below is built
        // from it.
        String beaHome = (String) _iProxy.retrieveObject(_namespace, "BEAHOME");
        boolean isComponentInstalled = false;
        try {
            RegistryInfo regInfo = new RegistryInfoImpl(beaHome);
            ProductInfo prodInfo = regInfo.getProductInfo(_product, _release);
            // A product or release that is absent from the registry yields null, which leaves the
            // answer false.
            if (prodInfo != null) {
                String[] components = prodInfo.getComponents();
                for (int i = 0; i < components.length; i++) {
                    // Names are compared exactly, with case counting, and the scan stops at the
                    // first hit.
                    if (components[i].equals(_component)) {
                        isComponentInstalled = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            _log.debug("Got an unusual exception when parsing registry xml and retrieving the product/component information. The post install patch checkbox will be eliminated.", e);
        }
        // The answer is stored as the text true or false, not as a Boolean, under the key set by
        // setComponentObjectStoreID.
        if (isComponentInstalled) {
            _iProxy.storeObject(_namespace, _componentID, "true");
        } else {
            _iProxy.storeObject(_namespace, _componentID, "false");
        }
        _okNext = true;
        // controller will disambig..
        return goNext();
    }

    /**
     * Methods from CheckInstalledComponentTaskProperties interface
     */
    public void setProduct(String prod)
    {
        _product = prod;
    }

    public void setRelease(String rels)
    {
        _release = rels;
    }

    public void setComponent(String comp)
    {
        _component = comp;
    }

    public void setComponentObjectStoreID(String compID)
    {
        _componentID = compID;
    }
}
