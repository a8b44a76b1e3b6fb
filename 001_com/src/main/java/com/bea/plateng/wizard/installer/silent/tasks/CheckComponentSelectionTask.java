/*
 * Decides whether a named component and subcomponent are selected for install or already installed
 * in the target home, and writes true, false or unknown to the object store under the result key.
 * The setters supply the names, the key and a singleton flag. execute reads the home target stored
 * under BEAHOME_TARGET, walks the registry's product map, and tracks both a match and whether any
 * other not-yet-installed component is selected. In singleton mode a match counts only when
 * nothing else new is selected. After storing the result, execute may end the wizard when the home
 * forbids a particular product install.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CheckComponentSelectionTask extends AbstractSilentTask implements CheckComponentSelectionTaskProperties
{
    private Log _log = LogFactory.getLog(CheckComponentSelectionTask.class);

    protected String _resultKey = "CheckComponentSelectionResult";
    protected String _component = null;
    protected String _subComponent = null;
    /**
     * In singleton mode the match is reported true only when no other component is selected for
     * new install.
     */
    protected boolean _singleton = false;

    /**
     *  Constructor
     */
    public CheckComponentSelectionTask()
    {
        super();
    }

    /**
     * Methods from Task
     */
    public void setResultKey(String key)
    {
        _resultKey = key;
    }

    public void setComponent(String component)
    {
        _component = component;
    }

    public void setSubComponent(String subComponent)
    {
        _subComponent = subComponent;
    }

    public void setSingleton(String singleton)
    {
        _singleton = StringUtil.isTrueOrYes(singleton);
    }

    public int execute()
    {
        // This is acknowledged up front so that every early return below still lets the controller
        // advance.
        _okNext = true;

        // Missing names give unknown instead of false, so callers can tell bad configuration from
        // a negative answer.
        if (_component == null || _subComponent == null) {
            _log.debug("component and/or subCompoent key were not set");
            _iProxy.storeObject(_namespace, _resultKey, "unknown");
            return goNext();
        }

        HomeTarget target = (HomeTarget) _iProxy.retrieveObject(_namespace,
            "BEAHOME_TARGET");
        if (target == null) {
            _log.debug("Can't retrieve HomeTarget from object store");
            _iProxy.storeObject(_namespace, _resultKey, "unknown");
            return goNext();
        }

        // search for _component and _subComponent
        boolean matched = false;
        boolean otherCompSelected = false;
        Collection products = RegistryHelper.getHelper().getProductMap(target.getRegistryHandler().getRegistry(), target.getProductAlias()).values();

        for (Iterator it = products.iterator(); it.hasNext();) {
            Product product = (Product) it.next();
            // A product counts when its id equals the component name and it is either available
            // and selected or already installed.
            if (_component.equals(product.getId()) && (
                    (product.isAvailable() && product.isSelected()) || product.getStatus().isInstalled())) {
                List comps = product.getComponents();
                for (Iterator cit = comps.iterator(); cit.hasNext();) {
                    Component comp = (Component) cit.next();
                    // The subcomponent passes by the same rule; any other component of this
                    // product that is selected but not installed marks another selection, and its
                    // availability is not checked.
                    if (_subComponent.equals(comp.getId()) && (
                            (comp.isAvailable() && comp.isSelected()) || comp
                                    .getStatus().isInstalled())) {
                        matched = true;
                    }
                    else {
                        if (!otherCompSelected) {
                            if (comp.isSelected() && !comp.getStatus().isInstalled()) {
                                otherCompSelected = true;
                            }
                        }
                    }
                }
            }
            else {
                // Products that are not the requested one, or that are neither selected nor
                // installed, are scanned only until one available, selected, uninstalled component
                // is found.
                if (!otherCompSelected) {
                    List comps = product.getComponents();
                    for (Iterator cit = comps.iterator(); cit.hasNext();) {
                        Component comp = (Component) cit.next();
                        if (comp.isAvailable() && comp.isSelected() && !comp.getStatus().isInstalled()) {
                            otherCompSelected = true;
                            break;
                        }
                    }
                }
            }
        }

        // if singleton is true and match is true then other components should not be selected
        // unless they are already installed
        if (!matched || (matched && _singleton && otherCompSelected)) {
            // Worked case: singleton is set, the subcomponent is selected, and another product has
            // a selected uninstalled component, so matched is forced back to false and false is
            // stored.
            matched = false;
        }
        _iProxy.storeObject(_namespace, _resultKey, matched ? "true" : "false");

        // exit when the portal install is forbidden for this home
       	if (BEAHomeHelper.isProductInstallForbidden((HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET"), "WebLogic Portal"))
        {
            // When the home forbids the product named in the call, the wizard exits with code -1
            // and a localized message, without cancel; goNext below still runs afterwards.
            String errMsg = _iProxy.getI18nString(_namespace, "portal.install.and.detection.warning.message.text");
            _log.debug(errMsg);
    	    _iProxy.goExit(errMsg, -1 /* exit code*/, false /* without cancel */);
    	    _okNext = true;
    	}

        // controller will disambig..
        return goNext();
    }
}
