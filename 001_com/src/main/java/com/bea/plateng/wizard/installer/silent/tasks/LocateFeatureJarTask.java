/*
 * Finds the jar file of a feature that is part of the current selection and publishes where it is.
 * doBefore resolves placeholders in the configured id, version, key prefix and namespace list, and
 * loads the home target, so execute depends on it having returned true. execute walks the selected
 * products, then their selected components, then their feature references, and stops at the first
 * match. It then stores the jar's full path and its file name under "<prefix>.featurejar" and
 * "<prefix>.featurejar.name" in every target namespace. When nothing matches, those keys are
 * removed instead.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.gpr.FeatureRef;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocateFeatureJarTask extends AbstractSilentTask implements
    LocateFeatureJarTaskProperties {

    private Log _log = LogFactory.getLog(LocateFeatureJarTask.class);
    /**
     * A prefix "foo", for example, gives the keys "foo.featurejar" and "foo.featurejar.name".
     */
    public static final String FEATUREJAR_SUFFIX = ".featurejar";
    public static final String FEATUREJAR_NAME_SUFFIX =
        ".featurejar.name";

    private String _featureId = null;
    /**
     * A comma-separated list of the namespaces that receive the results. When it is null or empty,
     * only this task's own namespace is used.
     */
    private String _namespaces = null;
    private String _featureVersion = null;
    /**
     * Falls back to the resolved feature id when not configured.
     */
    private String _resultKeyPrefix = null;
    private HomeTarget _target = null;
    /**
     * False by default, which selects the shared features directory under the registry home over a
     * product's own one.
     */
    private boolean _productFeature = false;

    public boolean doBefore(IControllerProxy iProxy) {
        // Return: True = continue with execute, false = skip execute
        super.doBefore(iProxy);
        _iProxy.enableNext(false); // prevent nav while doing some work
        _iProxy.enablePrevious(false); // prevent nav while doing some work
        // The feature id is the one required setting, and returning false skips execute.
        if (_featureId == null) {
            _log.error("Missing required value featureId, skipping...");
            return false;
        }
        // The fields are resolved here, before execute reads them, so execute works only with
        // substituted values.
        _featureId = _iProxy.substitute(_namespace, _featureId);
        if (_featureVersion != null)
            _featureVersion =
                    _iProxy.substitute(_namespace, _featureVersion);
        if (_resultKeyPrefix == null) {
            // A feature id "x" then gives the keys "x.featurejar" and "x.featurejar.name".
            _resultKeyPrefix = _featureId;
            _log.debug("resultKeyPrefix not set, using featureId value "
                            + _resultKeyPrefix);
        } else {
            _resultKeyPrefix =
                    _iProxy.substitute(_namespace, _resultKeyPrefix);
        }
        _target =
                (HomeTarget) _iProxy.retrieveObject(_namespace,
                                                   "BEAHOME_TARGET");
        // Without the shared home target there are no selected products to search, so execute is
        // skipped.
        if (_target == null) {
            _log.error("HomeTarget was null, skipping...");
            return false;
        }

        if (_namespaces != null) {
            _namespaces = _iProxy.substitute(_namespace, _namespaces);
            if (_namespaces != null)
                _namespaces = _namespaces.trim();
        }

        return true;
    }

    public int execute() {
        String pathKey = _resultKeyPrefix + FEATUREJAR_SUFFIX;
        String nameKey =
            _resultKeyPrefix + FEATUREJAR_NAME_SUFFIX;
        List namespaces = new ArrayList();
        if (_namespaces != null && _namespaces.length() > 0) {
            // Empty entries are dropped, and spaces around commas are trimmed, so "a, b" gives "a"
            // and "b".
            String[] nsArray = _namespaces.split(",");
            for (int i = 0; i < nsArray.length; i++) {
                nsArray[i] = nsArray[i].trim();
                if (nsArray[i] != null && nsArray[i].length() > 0) {
                    namespaces.add(nsArray[i]);
                }
            }
        } else {
            // Falls back to the task's own namespace when no list is configured.
            namespaces.add(_namespace);
        }
        // Reached only when the list holds nothing but commas and spaces, such as ",,", which
        // split turns into an empty array.
        if (namespaces.isEmpty()) {
            _log.error("No namespaces defined.");
            _okNext = true;
            return goNext();
        }
        List selectedProds = _target.getSelectedProductsTargets();
        boolean found = false;
        String featureJar = null;
        File prodDir = null;
        Iterator it = selectedProds.iterator();
        // The found flag ends all three loops at the first match, so later products or components
        // holding the same feature are ignored.
        while (it.hasNext() && !found) {
            ProductTarget ptarget = (ProductTarget) it.next();
            Iterator cit = ptarget.getSelectedComponents().iterator();
            while (cit.hasNext() && !found) {
                Component comp = (Component) cit.next();
                List features = comp.getFeatureRefs();
                Iterator fit = features.iterator();
                while (fit.hasNext() && !found) {
                    FeatureRef feature = (FeatureRef) fit.next();
                    // When no version is configured, any version of the feature matches.
                    if (_featureId.equals(feature.getFeature())
                            && (_featureVersion == null || _featureVersion.equals(feature
                                    .getFeatureVersion()))) {
                        // The jar name is the helper's feature name for this id and version plus
                        // ".jar". The owning product's directory is kept for the product-features
                        // case.
                        featureJar =
                                GprModelHelper.getHelper().getFeatureName(feature.getFeature(),
                                                                          feature
                                                                                  .getFeatureVersion())
                                        + ".jar";
                        prodDir = ptarget.getProductInstallDir();
                        found = true;
                    }
                }
            }
        }
        if (found) {
            File featuresDir;
            // The product flag chooses between the matched product's own features directory and
            // the common one under the registry home.
            if (_productFeature) {
                featuresDir =
                        LocationService.getService().getProductFeaturesDirectory(prodDir);
            } else {
                featuresDir =
                        LocationService.getService().getCommonFeaturesDirectory(_target
                                .getRegistryHandler().getHome());
            }

            // The path is made absolute before storing, so readers do not depend on the working
            // directory.
            String featurePath =
                    new File(featuresDir, featureJar).getAbsolutePath();
            // set feature jar path and name
            it = namespaces.iterator();
            while (it.hasNext()) {
                String ns = (String) it.next();
                _log.debug("Setting key=" + pathKey + " to value="
                                + featurePath + " in namespace=" + ns);
                // The same path and name are written to every listed namespace.
                _iProxy.storeObject(ns, pathKey, featurePath);
                _log.debug("Setting key=" + nameKey + " to value="
                                + featureJar + " in namespace=" + ns);
                _iProxy.storeObject(ns, nameKey, featureJar);
            }
        } else {
            _log.warn("Unable to locate feature id=" + _featureId
                            + " version=" + _featureVersion);
            it = namespaces.iterator();
            while (it.hasNext()) {
                String ns = (String) it.next();
                _log.debug("Removing key=" + pathKey + " from namespace="
                                + ns);
                // Removing the keys means values from an earlier successful run do not remain
                // after a failed lookup.
                _iProxy.removeObject(ns, pathKey);
                _log.debug("Removing key=" + nameKey + " from namespace="
                                + ns);
                _iProxy.removeObject(ns, nameKey);
            }
        }
        // Navigation is allowed whether or not the feature was found.
        _okNext = true; // set ok to nav before call to goNext()
        return goNext();
    }

    /**
     * @param featureId the featureId to set
     */
    public void setFeatureId(String featureId) {
        this._featureId = featureId;
    }

    /**
     * @param featureVersion the featureVersion to set
     */
    public void setFeatureVersion(String featureVersion) {
        this._featureVersion = featureVersion;
    }

    /**
     * @param resultKeyPrefix the resultKeyPrefix to set
     */
    public void setResultKeyPrefix(String resultKeyPrefix) {
        this._resultKeyPrefix = resultKeyPrefix;
    }

    /**
     * @param productFeature A String indicating whether the defined feature id corresponds to a product.  True=Product, False=Common
     */
    public void setIsProductFeature(String productFeature) {
        // The string is turned into a boolean with StringUtil.isTrueOrYes as soon as it is set.
        this._productFeature = StringUtil.isTrueOrYes(productFeature);
    }

    /**
     * Stored raw; doBefore substitutes placeholders and trims it.
     */
    public void setNamespaces(String namespaces) {
        this._namespaces = namespaces;
    }
}
