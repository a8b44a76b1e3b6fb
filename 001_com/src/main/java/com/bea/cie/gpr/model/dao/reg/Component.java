package com.bea.cie.gpr.model.dao.reg;

import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.cie.gpr.model.dao.gpr.ReqGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A component of a product (second <code>component</code> level below a release).
 */
public class Component implements Selectable, Installable
{
    private Product _product;
    private String _id;
    private String _symbol;
    private String _version;
    private String _installSet;
    private Status _status = Status.notInstalled;
    private ReqGroup _reqGroup = new ReqGroup();
    private List _featureRefs = new ArrayList();
    private List _archives = new ArrayList();
    private List _files = new ArrayList();
    private boolean _selected;
    private boolean _selectable = true;
    private boolean _disabled;
    private boolean _hidden;
    private boolean _available = true;

    /**
     * @return the product this component belongs to
     */
    public Product getProduct()
    {
        return _product;
    }

    public void setProduct(Product product)
    {
        _product = product;
    }

    public String getId()
    {
        return _id;
    }

    public void setId(String id)
    {
        _id = id;
    }

    /**
     * @return the name shown to users; the id
     */
    public String getName()
    {
        return _id;
    }

    public String getSymbol()
    {
        return _symbol;
    }

    public void setSymbol(String symbol)
    {
        _symbol = symbol;
    }

    /**
     * @return the version; the product's when none was given
     */
    public String getVersion()
    {
        return (_version == null && _product != null) ? _product.getVersion() : _version;
    }

    public void setVersion(String version)
    {
        _version = version;
    }

    /**
     * @return the install sets (e.g. "typical") the component belongs to, or null
     */
    public String getInstallSet()
    {
        return _installSet;
    }

    public void setInstallSet(String set)
    {
        _installSet = set;
    }

    /**
     * @return the status; Status.notInstalled when the component is not installed
     */
    public Status getStatus()
    {
        return _status;
    }

    public void setStatus(Status status)
    {
        _status = status;
    }

    public boolean isInstalled()
    {
        return _status != null && _status.isInstalled();
    }

    public ReqGroup getReqGroup()
    {
        return _reqGroup;
    }

    public void setReqGroup(ReqGroup group)
    {
        _reqGroup = group;
    }

    /**
     * @return the live FeatureRef list
     */
    public List getFeatureRefs()
    {
        return _featureRefs;
    }

    /**
     * @return the live Archive list
     */
    public List getArchives()
    {
        return _archives;
    }

    public boolean hasArchive()
    {
        return !_archives.isEmpty();
    }

    /**
     * @return the size the archives give, in bytes
     */
    public long getSize()
    {
        long size = 0;
        for (int i = 0; i < _archives.size(); i++)
            size += ((Archive)_archives.get(i)).getSize();
        return size;
    }

    /**
     * @return the live list of paths (String) the component owns
     */
    public List getFileOrDirEntries()
    {
        return _files;
    }

    /**
     * Records (or, on uninstall, forgets) a file or directory the component owns.
     * @param path the path
     * @param uninstall true to remove the entry
     * @param isDirectory whether the path is a directory (kept for callers; entries are paths)
     */
    public void updateFileOrDirEntry(String path, boolean uninstall, boolean isDirectory)
    {
        if (uninstall)
            _files.remove(path);
        else if (!_files.contains(path))
            _files.add(path);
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

    public boolean isDisabled()
    {
        return _disabled;
    }

    public void setDisabled(boolean disabled)
    {
        _disabled = disabled;
    }

    public boolean isHidden()
    {
        return _hidden;
    }

    public void setHidden(boolean hidden)
    {
        _hidden = hidden;
    }

    public boolean isAvailable()
    {
        return _available;
    }

    /**
     * A component made unavailable (DisableSubComponentTask) is no longer selected for install.
     */
    public void setAvailable(boolean available)
    {
        _available = available;
        if (!available)
            _selected = false;
    }

    public String toString()
    {
        return _id;
    }
}
