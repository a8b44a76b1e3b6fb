package com.bea.cie.gpr.model.dao.reg;

import com.bea.cie.gpr.model.dao.gpr.Dependency;

import java.util.ArrayList;
import java.util.List;

/**
 * A product (first <code>component</code> level below a release in registry.xml), made of
 * components.
 */
public class Product implements Selectable, Installable
{
    private String _id;
    private String _symbol;
    private String _release;
    private String _version;
    private Status _status = Status.notInstalled;
    private InstallInfo _installInfo = new InstallInfo();
    private List _components = new ArrayList();
    private List _jvmRefs = new ArrayList();
    private DirectoryType _directoryType = DirectoryType.product;
    private boolean _hidden;
    private boolean _legacy;
    private boolean _available = true;
    private boolean _disabled;
    private boolean _selectable = true;

    public String getId()
    {
        return _id;
    }

    public void setId(String id)
    {
        _id = id;
    }

    /**
     * @return the product name shown to users; the id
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
     * @return the release (e.g. 10.3); the version when none was given
     */
    public String getRelease()
    {
        return (_release != null) ? _release : _version;
    }

    public void setRelease(String release)
    {
        _release = release;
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
     * @return the status; Status.notInstalled when the product is not installed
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
     * @return the live Component list
     */
    public List getComponents()
    {
        return _components;
    }

    /**
     * @return the selected components
     */
    public List getSelectedComponents()
    {
        List result = new ArrayList();
        for (int i = 0; i < _components.size(); i++)
        {
            Component c = (Component)_components.get(i);
            if (c.isSelected())
                result.add(c);
        }
        return result;
    }

    /**
     * @return the live JvmRef list
     */
    public List getJvmRefs()
    {
        return _jvmRefs;
    }

    public DirectoryType getDirectoryType()
    {
        return _directoryType;
    }

    public void setDirectoryType(DirectoryType type)
    {
        _directoryType = type;
    }

    public boolean isHidden()
    {
        return _hidden;
    }

    public void setHidden(boolean hidden)
    {
        _hidden = hidden;
    }

    public boolean isLegacy()
    {
        return _legacy;
    }

    public void setLegacy(boolean legacy)
    {
        _legacy = legacy;
    }

    /**
     * @return whether the product may be installed from the media at hand
     */
    public boolean isAvailable()
    {
        return _available;
    }

    public void setAvailable(boolean available)
    {
        _available = available;
    }

    /**
     * @return whether any component is selected
     */
    public boolean isSelected()
    {
        for (int i = 0; i < _components.size(); i++)
        {
            if (((Component)_components.get(i)).isSelected())
                return true;
        }
        return false;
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

    /**
     * @return whether every component is installed
     */
    public boolean isFullyInstalled()
    {
        if (_components.isEmpty())
            return _status != null && _status.isInstalled();
        for (int i = 0; i < _components.size(); i++)
        {
            if (!((Component)_components.get(i)).isInstalled())
                return false;
        }
        return true;
    }

    /**
     * @return whether some component is installed
     */
    public boolean isInstalled()
    {
        for (int i = 0; i < _components.size(); i++)
        {
            if (((Component)_components.get(i)).isInstalled())
                return true;
        }
        return _components.isEmpty() && _status != null && _status.isInstalled();
    }

    /**
     * @return the component of that id, or null
     */
    public Component getComponent(String id)
    {
        for (int i = 0; i < _components.size(); i++)
        {
            Component c = (Component)_components.get(i);
            if (c.getId().equals(id))
                return c;
        }
        return null;
    }

    /**
     * @return whether a component of this product requires the other product
     */
    public boolean dependsOn(Product other)
    {
        for (int i = 0; i < _components.size(); i++)
        {
            Component c = (Component)_components.get(i);
            List deps = c.getReqGroup().getRequired();
            for (int j = 0; j < deps.size(); j++)
            {
                Dependency d = (Dependency)deps.get(j);
                if (d.getProduct().equals(other.getId()) && !d.getProduct().equals(_id))
                    return true;
            }
        }
        return false;
    }

    public String toString()
    {
        return _id;
    }
}
