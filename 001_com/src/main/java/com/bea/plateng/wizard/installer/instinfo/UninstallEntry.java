/*
 * Base for all uninstall records, tying each one to its UninstallCompInfo and through it to the
 * product and component. It tracks whether the record came from XML and whether it is to be
 * uninstalled. Only records to be uninstalled report changes upward or produce an element.
 */
package com.bea.plateng.wizard.installer.instinfo;

import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Installable;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

abstract class UninstallEntry extends InstInfoXMLObject implements UninstallEntryI {
    private boolean _uninstall;
    private boolean _isLoaded;
    private UninstallCompInfo _comp;
    private File _prodDir;

    protected UninstallEntry(UninstallCompInfo comp, boolean uninstall) {
        _comp = comp;
        _isLoaded = false;
        _uninstall = uninstall;
    }

    /**
     * Records read from XML are always marked loaded and for uninstall; the element is not read
     * here, and subclasses parse its attributes.
     */
    protected UninstallEntry(UninstallCompInfo comp, Element elem) {
        _comp = comp;
        _isLoaded = true;
        _uninstall = true;
    }

    public Product getProduct() {
        UninstallProductInfo prodInfo = (_comp == null ? null : _comp.getProductInfo());
        Installable inst = (prodInfo == null ? null : prodInfo.getInstallable());
        // Null unless the owning installable is a Product.
        return ((inst != null && Product.class.isAssignableFrom(inst.getClass())) ? (Product)inst : null);
    }

    public String getProductName() {
        UninstallProductInfo prodInfo = (_comp == null ? null : _comp.getProductInfo());
        return (prodInfo == null ? null : prodInfo.getName());
    }

    public File getProductInstallDir() {
        // Kept after the first non-null lookup; a null result is looked up again on each call.
        if (_prodDir == null) {
            Product prod = getProduct();
            _prodDir = RegistryHelper.getHelper().getProductInstallationDir(prod);
        }
        return _prodDir;
    }

    public Component getComponent() {
        return (_comp == null ? null : _comp.getComponent());
    }

    public String getComponentName() {
        return (_comp == null ? null : _comp.getName());
    }

    protected UninstallCompInfo getCompInfo() {
        return _comp;
    }

    protected boolean getUninstall() {
        return _uninstall;
    }

    protected boolean isLoaded() {
        return _isLoaded;
    }

    protected void updated() {
        if (_comp != null && _uninstall) {
            _comp.updated();
        }
    }

    /**
     * Final so that subclasses cannot bypass the uninstall check; they only build the element, in
     * convertToElement.
     */
    protected final Element createElement(Document doc) {
        return (_uninstall ? convertToElement(doc) : null);
    }

    protected abstract Element convertToElement(Document doc);
}
