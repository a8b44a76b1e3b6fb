/*
 * Holds one required patch: its id, order, product, component and version, all fixed at
 * construction. It also holds an install directory set after the product is located, and a growing
 * list of the components that require the patch.
 */
package com.bea.plateng.wizard.installer.utils.patch;

import java.util.ArrayList;
import java.util.List;

public class PatchInfo {
    
    private String _id;
    private String _product;
    private String _version;
    private String _component;
    private String _installDir;
    private int _order;
    /**
     * getRequiringComponents returns this list itself, so callers add PatchReqComponent entries to
     * it in place.
     */
    private List _components = new ArrayList(); //List of PatchReqComponent objects


    public PatchInfo(String id, int order, String product, String component, String version) {
        _id = id;
        _order = order;
        _product = product;
        _component = component;
        _version = version;
    }
    
    public String getId() {
        return _id;
    }

    public String getProduct() {
        return _product;
    }

    public String getVersion() {
        return _version;
    }

    public String getComponent() {
        return _component;
    }

    public String getInstallDir() {
        return _installDir;
    }

    public void setInstallDir(String dir) {
        _installDir = dir;
    }

    public int getOrder() {
        return _order;
    }

    /**
     * Returns a list of PatchReqComponent objects that depend on this patch
     */
    public List getRequiringComponents() {
        return _components;
    }
}
