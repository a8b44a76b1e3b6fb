package com.bea.cie.gpr.model;

import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.common.Version;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One product of a HomeTarget, with the selection of its components.
 */
public class ProductTarget extends Target
{
    private HomeTarget _home;
    private Product _product;
    /** the same product as the registry has it installed (any version), or null */
    private Product _installed;
    private String _programGroup;
    private File _startMenu;

    ProductTarget(HomeTarget home, Product product, Product installed)
    {
        super(home.getRegistryHandler());
        _home = home;
        _product = product;
        _installed = installed;
    }

    public HomeTarget getHomeTarget()
    {
        return _home;
    }

    public Product getProduct()
    {
        return _product;
    }

    public Product getTarget()
    {
        return _product;
    }

    public String getId()
    {
        return _product.getId();
    }

    public String getName()
    {
        return _product.getName();
    }

    public Version getVersion()
    {
        return new Version(_product.getVersion());
    }

    public TargetMode getMode()
    {
        return _home.getMode();
    }

    /**
     * @return the version of this product installed in the home, or null
     */
    public Version getInstalledVersion()
    {
        return (_installed != null) ? new Version(_installed.getVersion()) : null;
    }

    /**
     * @return the product installed in the home that this target replaces or is, or null
     */
    Product getInstalledProduct()
    {
        return _installed;
    }

    public List getProductTargets()
    {
        List l = new ArrayList();
        l.add(this);
        return l;
    }

    public List getComponents()
    {
        return _product.getComponents();
    }

    public List getSelectedComponents()
    {
        return _product.getSelectedComponents();
    }

    /**
     * @return the product's directory; the alias directory when the product has none of its own
     */
    public File getProductInstallDir()
    {
        File dir = resolve(_product.getInstallInfo());
        return (dir != null) ? dir : _home.getProductInstallDir();
    }

    public boolean isSelected()
    {
        return _product.isSelected();
    }

    public boolean isFullyInstalled()
    {
        return _product.isFullyInstalled();
    }

    public boolean isPartiallyInstalled()
    {
        return _product.isInstalled();
    }

    /**
     * @see HomeTarget#checkSelectionDependencies(String, String, String, boolean)
     */
    public void checkSelectionDependencies(String productId, String version, String componentId, boolean selected)
    {
        _home.checkSelectionDependencies(productId, version, componentId, selected);
    }

    public String getProgramGroup()
    {
        return _programGroup;
    }

    public void setProgramGroup(String programGroup)
    {
        _programGroup = programGroup;
        _product.getInstallInfo().setProgramGroup(programGroup);
    }

    public File getStartMenu()
    {
        return _startMenu;
    }

    public void setStartMenu(File startMenu)
    {
        _startMenu = startMenu;
        _product.getInstallInfo().setStartMenu(startMenu == null ? null : startMenu.getPath());
    }

    /**
     * @return the component of that id, or null
     */
    public Component getComponent(String id)
    {
        return _product.getComponent(id);
    }

    public String toString()
    {
        return _product.getId();
    }
}
