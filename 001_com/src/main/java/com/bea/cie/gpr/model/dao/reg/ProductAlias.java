/*
 * Models one product alias: its id, version, status, install info and the ProductRef list of its
 * products, plus flags for selection in a chooser. Status starts as Status.notInstalled. Install
 * info starts as an empty InstallInfo and has no setter, so getInstallInfo never returns null.
 * hasProductRef is the only lookup over the refs; everything else is a plain getter or setter.
 */
package com.bea.cie.gpr.model.dao.reg;

import com.bea.cie.gpr.model.dao.gpr.ProductRef;

import java.util.ArrayList;
import java.util.List;

/**
 * A product alias (product family, <code>product/release</code> of registry.xml): what one
 * installer installs, made of products.
 */
public class ProductAlias implements Selectable, Installable
{
    private String _id;
    private String _version;
    private Status _status = Status.notInstalled;
    private InstallInfo _installInfo = new InstallInfo();
    private List _productRefs = new ArrayList();
    private boolean _legacy;
    private boolean _disabled;
    private boolean _selected;
    /**
     * A new alias starts selectable but not selected, and not disabled or legacy.
     */
    private boolean _selectable = true;

    public String getId()
    {
        return _id;
    }

    public void setId(String id)
    {
        _id = id;
    }

    public String getVersion()
    {
        return _version;
    }

    public void setVersion(String version)
    {
        _version = version;
    }

    /**
     * @return the status; Status.notInstalled when the alias is not installed
     */
    public Status getStatus()
    {
        return _status;
    }

    public void setStatus(Status status)
    {
        _status = status;
    }

    public InstallInfo getInstallInfo()
    {
        return _installInfo;
    }

    /**
     * @return the live ProductRef list
     */
    public List getProductRefs()
    {
        return _productRefs;
    }

    /**
     * @return whether the alias holds the product of that id and release
     */
    public boolean hasProductRef(String product, String release)
    {
        // A linear scan that returns at the first matching ref.
        for (int i = 0; i < _productRefs.size(); i++)
        {
            ProductRef ref = (ProductRef)_productRefs.get(i);
            // Product ids must match exactly. A null release matches any release: with a ref
            // core/1.0, hasProductRef("core", null) is true, while hasProductRef("core", "2.0") is
            // false. A ref whose release is null matches only a null release argument.
            if (ref.getProduct().equals(product)
                && (release == null || release.equals(ref.getRelease())))
                return true;
        }
        return false;
    }

    public boolean isLegacy()
    {
        return _legacy;
    }

    public void setLegacy(boolean legacy)
    {
        _legacy = legacy;
    }

    public boolean isDisabled()
    {
        return _disabled;
    }

    public void setDisabled(boolean disabled)
    {
        _disabled = disabled;
    }

    public boolean isSelected()
    {
        return _selected;
    }

    public void setSelected(boolean selected)
    {
        _selected = selected;
    }

    public boolean isSelectable()
    {
        return _selectable;
    }

    public void setSelectable(boolean selectable)
    {
        _selectable = selectable;
    }

    public String toString()
    {
        return _id;
    }
}
