package com.bea.cie.gpr.model;

import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.cie.gpr.model.dao.gpr.Dependency;
import com.bea.cie.gpr.model.dao.gpr.ReqGroup;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.InstallInfo;
import com.bea.cie.gpr.model.dao.reg.Jvm;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.gpr.ProductRef;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.plateng.common.Version;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * A product alias of a home as one installer or uninstaller works on it: the alias, its products
 * (ProductTargets) and components, which of them are selected, and where they go. In the
 * installing modes the products come from the product definitions, with what the home already
 * has marked installed; in the removing modes and query from the home's registry.
 * postProcess() records the result in the registry and writes registry.xml.
 */
public class HomeTarget extends Target
{
    /** the time at the start of each line of the home's log (writeLog, loggedInstallTime) */
    private static final String LOG_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private TargetMode _mode;
    /** the alias being worked on */
    private ProductAlias _alias;
    /** the alias of the same id the home has installed (any version), or null */
    private ProductAlias _installedAlias;
    private List _productTargets = new ArrayList();
    private String _platform;
    private String _arch;
    private File _programGroup;
    private File _startMenu;
    private JvmTargetManager _jvmManager;
    /** JVMs the definitions offer (Jvm), for the JVM target manager */
    private List _offeredJvms;

    /**
     * @param handler the home's registry
     * @param mode what the target is for
     * @param alias the alias worked on (from the definitions when installing, else the registry's)
     * @param products the products of the alias, in alias order
     * @param offeredJvms the JVMs the definitions offer (Jvm list), may be empty
     */
    HomeTarget(RegistryHandler handler, TargetMode mode, ProductAlias alias, List products,
               List offeredJvms, String platform, String arch)
    {
        super(handler);
        _mode = mode;
        _alias = alias;
        _platform = platform;
        _arch = arch;
        _offeredJvms = offeredJvms;
        Registry registry = handler.getRegistry();
        _installedAlias = findInstalledAlias(registry, alias.getId(),
                                             mode.isInstalling() ? null : alias.getVersion());
        for (int i = 0; i < products.size(); i++)
        {
            Product p = (Product)products.get(i);
            _productTargets.add(new ProductTarget(this, p, findInstalledProduct(registry, p.getId())));
        }
        if (_installedAlias != null && _installedAlias.getInstallInfo().getProgramGroup() != null)
            _programGroup = new File(_installedAlias.getInstallInfo().getProgramGroup());
        resetSelections();
    }

    private static ProductAlias findInstalledAlias(Registry registry, String id, String version)
    {
        List aliases = registry.getProductAliases();
        for (int i = 0; i < aliases.size(); i++)
        {
            ProductAlias a = (ProductAlias)aliases.get(i);
            if (a.getId().equals(id) && a.getStatus() != null && a.getStatus().isInstalled()
                && (version == null || version.equals(a.getVersion())))
                return a;
        }
        return null;
    }

    private static Product findInstalledProduct(Registry registry, String id)
    {
        List products = registry.getProducts();
        for (int i = 0; i < products.size(); i++)
        {
            Product p = (Product)products.get(i);
            if (p.getId().equals(id) && p.isInstalled())
                return p;
        }
        return null;
    }

    public TargetMode getMode()
    {
        return _mode;
    }

    public ProductAlias getProductAlias()
    {
        return _alias;
    }

    public ProductAlias getTarget()
    {
        return _alias;
    }

    public String getName()
    {
        return _alias.getId();
    }

    public Version getVersion()
    {
        return new Version(_alias.getVersion());
    }

    /**
     * @return the version of this alias installed in the home, or null
     */
    public Version getInstalledVersion()
    {
        return (_installedAlias != null) ? new Version(_installedAlias.getVersion()) : null;
    }

    public String getPlatform()
    {
        return _platform;
    }

    public String getArch()
    {
        return _arch;
    }

    public List getProductTargets()
    {
        return _productTargets;
    }

    /**
     * @return the product target of that id and version (null: any version), or null
     */
    public ProductTarget getProductTarget(String id, String version)
    {
        for (int i = 0; i < _productTargets.size(); i++)
        {
            ProductTarget pt = (ProductTarget)_productTargets.get(i);
            if (pt.getId().equals(id) && (version == null || version.equals(pt.getProduct().getVersion())))
                return pt;
        }
        return null;
    }

    public ProductTarget getProductTarget(String id)
    {
        return getProductTarget(id, null);
    }

    public ProductTarget getProductTarget(Product product)
    {
        return getProductTarget(product.getId(), product.getVersion());
    }

    /**
     * @return the product targets with a selected component
     */
    public List getSelectedProductsTargets()
    {
        List result = new ArrayList();
        for (int i = 0; i < _productTargets.size(); i++)
        {
            ProductTarget pt = (ProductTarget)_productTargets.get(i);
            if (pt.isSelected())
                result.add(pt);
        }
        return result;
    }

    /**
     * @return the components of all products
     */
    public List getComponents()
    {
        List result = new ArrayList();
        for (int i = 0; i < _productTargets.size(); i++)
            result.addAll(((ProductTarget)_productTargets.get(i)).getComponents());
        return result;
    }

    public synchronized JvmTargetManager getJvmTargetManager()
    {
        if (_jvmManager == null)
            _jvmManager = new JvmTargetManager(this, _offeredJvms, _platform, _arch);
        return _jvmManager;
    }

    /**
     * @return the alias directory, absolute; null when none is known
     */
    public File getProductInstallDir()
    {
        File dir = resolve(_alias.getInstallInfo());
        if (dir == null && _installedAlias != null)
            dir = resolve(_installedAlias.getInstallInfo());
        return dir;
    }

    public File getProgramGroup()
    {
        return _programGroup;
    }

    /**
     * @return the program group an install info names, or null
     */
    public File getProgramGroup(InstallInfo info)
    {
        return (info == null || info.getProgramGroup() == null) ? null : new File(info.getProgramGroup());
    }

    /**
     * Sets the program group once: the installed alias's if it has one, else the given group
     * (taken from the start menu folder when it is relative and a start menu is set).
     * @param group the group to use when none is known, may be null
     * @return the program group, or null when none is known and none is given
     */
    public File setProgramGroup(String group)
    {
        if (_programGroup == null && group != null)
        {
            File f = new File(group);
            _programGroup = (f.isAbsolute() || _startMenu == null) ? f : new File(_startMenu, group);
            _alias.getInstallInfo().setProgramGroup(_programGroup.getPath());
        }
        return _programGroup;
    }

    public File getStartMenu()
    {
        return _startMenu;
    }

    public void setStartMenu(File startMenu)
    {
        _startMenu = startMenu;
        _alias.getInstallInfo().setStartMenu(startMenu == null ? null : startMenu.getPath());
    }

    /**
     * @return whether the home has some component of this alias installed
     */
    public boolean isPartiallyInstalled()
    {
        for (int i = 0; i < _productTargets.size(); i++)
        {
            if (((ProductTarget)_productTargets.get(i)).isPartiallyInstalled())
                return true;
        }
        return false;
    }

    /**
     * @return whether every component of every product is installed
     */
    public boolean isFullyInstalled()
    {
        for (int i = 0; i < _productTargets.size(); i++)
        {
            if (!((ProductTarget)_productTargets.get(i)).isFullyInstalled())
                return false;
        }
        return !_productTargets.isEmpty();
    }

    /**
     * @return whether nothing would be done: when installing, no component is selected that is
     *         not installed yet (reinstall and upgrade: none selected); else none selected
     */
    public boolean isSelectionEmpty()
    {
        List comps = getComponents();
        for (int i = 0; i < comps.size(); i++)
        {
            Component c = (Component)comps.get(i);
            if (c.isSelected() && !(_mode == TargetMode.install && c.isInstalled()))
                return false;
        }
        return true;
    }

    /**
     * @return whether the installed alias was installed over an earlier release it can go back to
     */
    public boolean hasRollback()
    {
        return _installedAlias != null && _installedAlias.getInstallInfo().getPreviousRelease() != null;
    }

    /**
     * @return the product names that have a component of the typical install set
     */
    public String[] getTypicalProductNames()
    {
        List names = new ArrayList();
        for (int i = 0; i < _productTargets.size(); i++)
        {
            Product p = ((ProductTarget)_productTargets.get(i)).getProduct();
            if (p.isHidden())
                continue;
            for (Iterator it = p.getComponents().iterator(); it.hasNext(); )
            {
                if (isTypical((Component)it.next()))
                {
                    names.add(p.getName());
                    break;
                }
            }
        }
        return (String[])names.toArray(new String[names.size()]);
    }

    private static boolean isTypical(Component c)
    {
        return c.getInstallSet() != null && c.getInstallSet().indexOf("typical") >= 0;
    }

    // ------------------------------------------------------------------ selection

    /**
     * Puts the selection back to the mode's default: installing, the installed components (on an
     * upgrade, those the earlier version has installed) and those of the typical install set
     * (installed ones can't be deselected when installing or upgrading); removing, every
     * installed component; query, what is installed.
     */
    public void resetSelections()
    {
        List comps = getComponents();
        for (int i = 0; i < comps.size(); i++)
        {
            Component c = (Component)comps.get(i);
            c.setSelected(false);
            c.setSelectable(true);
            c.setDisabled(false);
            if (_mode.isInstalling())
            {
                if ((c.isInstalled() && _mode != TargetMode.reinstall) || installedBefore(c))
                {
                    c.setSelectable(false);
                    c.setDisabled(true);
                }
                if (!c.isAvailable() && !c.isInstalled())
                {
                    c.setSelectable(false);
                    c.setDisabled(true);
                }
            }
            else if (_mode == TargetMode.query || !c.isInstalled())
            {
                c.setSelectable(false);
                c.setDisabled(true);
            }
        }
        for (int i = 0; i < comps.size(); i++)
        {
            Component c = (Component)comps.get(i);
            if (c.isInstalled() || installedBefore(c) || (_mode.isInstalling() && isTypical(c) && c.isAvailable()))
                select(c);
        }
    }

    /**
     * @return whether an upgrade replaces an installed component of the earlier version
     */
    private boolean installedBefore(Component c)
    {
        if (_mode != TargetMode.upgrade)
            return false;
        ProductTarget pt = getProductTarget(c.getProduct().getId());
        Product old = (pt != null) ? pt.getInstalledProduct() : null;
        Component oc = (old != null) ? old.getComponent(c.getId()) : null;
        return oc != null && oc.isInstalled();
    }

    /**
     * Selects the components named by paths <code>product/component</code> (a bare product names
     * all its components), separated by '|', with what they require (when removing: with what
     * requires them). Paths that name nothing are skipped; when none names something, or paths
     * is null, the default selection applies.
     * @throws RegistryException kept for the callers; the registry is read already
     */
    public void setSelections(String paths) throws RegistryException
    {
        List named = new ArrayList();
        if (paths != null)
        {
            String[] array = paths.split("\\|");
            for (int i = 0; i < array.length; i++)
            {
                String path = array[i].trim();
                if (path.length() == 0)
                    continue;
                int slash = path.indexOf('/');
                ProductTarget pt = getProductTarget(slash < 0 ? path : path.substring(0, slash));
                if (pt == null)
                    continue;
                if (slash < 0)
                {
                    named.addAll(pt.getComponents());
                }
                else
                {
                    Component c = pt.getComponent(path.substring(slash + 1));
                    if (c != null)
                        named.add(c);
                }
            }
        }
        resetSelections();
        if (named.isEmpty())
            return;
        List comps = getComponents();
        for (int i = 0; i < comps.size(); i++)
        {
            Component c = (Component)comps.get(i);
            if (c.isSelectable())
                c.setSelected(false);
        }
        if (_mode.isInstalling())
        {
            // what is installed and may not be deselected stays, with what it requires
            for (int i = 0; i < comps.size(); i++)
            {
                Component c = (Component)comps.get(i);
                if (c.isSelected())
                    select(c);
            }
        }
        for (int i = 0; i < named.size(); i++)
        {
            Component c = (Component)named.get(i);
            if (c.isSelectable())
                select(c);
        }
    }

    /**
     * Changes the selection of one product (componentId null: all its components) or component,
     * together with what depends on it. As the selection views call it, <code>selected</code> is
     * the item's state before the user's click, and the call flips it: a component that is
     * selected gets deselected, unless a selected component requires it (installing) or it
     * requires one that stays (removing); an unselected one gets selected with what it requires
     * (installing) or what requires it (removing). Items that aren't selectable don't change.
     */
    public void checkSelectionDependencies(String productId, String version, String componentId, boolean selected)
    {
        ProductTarget pt = getProductTarget(productId, version);
        if (pt == null)
            return;
        List targets = new ArrayList();
        if (componentId == null)
            targets.addAll(pt.getComponents());
        else if (pt.getComponent(componentId) != null)
            targets.add(pt.getComponent(componentId));
        for (int i = 0; i < targets.size(); i++)
        {
            Component c = (Component)targets.get(i);
            if (!c.isSelectable())
                continue;
            if (selected)
                deselect(c);
            else if (!(componentId == null && _mode.isInstalling() && !c.isAvailable()))
                select(c);
        }
    }

    private void select(Component c)
    {
        if (c.isSelected() && c.isSelectable())
            return;
        c.setSelected(true);
        if (_mode.isRemoving())
        {
            // what requires a removed component goes too
            List comps = getComponents();
            for (int i = 0; i < comps.size(); i++)
            {
                Component other = (Component)comps.get(i);
                if (other != c && other.isSelectable() && !other.isSelected() && requires(other, c))
                    select(other);
            }
            return;
        }
        ReqGroup group = c.getReqGroup();
        List deps = group.getRequired();
        for (int i = 0; i < deps.size(); i++)
        {
            List found = resolve((Dependency)deps.get(i));
            for (int j = 0; j < found.size(); j++)
            {
                Component r = (Component)found.get(j);
                if (!r.isSelected())
                    select(r);
            }
        }
        List ors = group.getOrs();
        for (int i = 0; i < ors.size(); i++)
        {
            List choice = new ArrayList();
            List orDeps = ((ReqGroup)ors.get(i)).getRequired();
            for (int j = 0; j < orDeps.size(); j++)
                choice.addAll(resolve((Dependency)orDeps.get(j)));
            boolean met = false;
            for (int j = 0; j < choice.size() && !met; j++)
                met = ((Component)choice.get(j)).isSelected();
            if (!met && !choice.isEmpty())
                select((Component)choice.get(0));
        }
    }

    private void deselect(Component c)
    {
        if (_mode.isRemoving())
        {
            // a kept component keeps what it requires
            c.setSelected(false);
            ReqGroup group = c.getReqGroup();
            List deps = group.getRequired();
            for (int i = 0; i < deps.size(); i++)
            {
                List found = resolve((Dependency)deps.get(i));
                for (int j = 0; j < found.size(); j++)
                {
                    Component r = (Component)found.get(j);
                    if (r.isSelected() && r.isSelectable())
                        deselect(r);
                }
            }
            return;
        }
        List comps = getComponents();
        for (int i = 0; i < comps.size(); i++)
        {
            Component other = (Component)comps.get(i);
            if (other != c && other.isSelected() && requires(other, c))
                return;
        }
        c.setSelected(false);
    }

    /**
     * @return whether a requires b (directly, through its required dependencies)
     */
    private boolean requires(Component a, Component b)
    {
        List deps = a.getReqGroup().getRequired();
        for (int i = 0; i < deps.size(); i++)
        {
            if (resolve((Dependency)deps.get(i)).contains(b))
                return true;
        }
        return false;
    }

    /**
     * @return the components of this target a dependency names (a bare product: all of them)
     */
    private List resolve(Dependency dep)
    {
        List result = new ArrayList();
        ProductTarget pt = getProductTarget(dep.getProduct());
        if (pt == null)
            return result;
        if (dep.getComponent() == null)
        {
            result.addAll(pt.getComponents());
        }
        else
        {
            Component c = pt.getComponent(dep.getComponent());
            if (c != null)
                result.add(c);
        }
        return result;
    }

    // ------------------------------------------------------------------ validation

    /**
     * @return whether the target can be worked on as it stands (index 0) or why not
     */
    public ValidateError validate()
    {
        Registry registry = _handler.getRegistry();
        Version installed = getInstalledVersion();
        if (_productTargets.isEmpty())
            return new ValidateError(ValidateError.NOT_INSTALLED, null);
        if (_mode.isInstalling() || _mode.isRemoving())
        {
            if (!_handler.isWritable())
                return new ValidateError(ValidateError.REGISTRY_NOT_WRITABLE, null);
        }
        if (_mode == TargetMode.install)
        {
            if (installed != null && !installed.isSame(getVersion()))
                return new ValidateError(ValidateError.INSTALL_VER_DIFF,
                                         new Object[] { getName(), installed.toString(), getVersion().toString() });
            if (isFullyInstalled())
                return new ValidateError(ValidateError.INSTALL_FULLY_INSTALLED, null);
        }
        else if (_mode == TargetMode.reinstall)
        {
            if (!isPartiallyInstalled())
                return new ValidateError(ValidateError.NOT_INSTALLED, null);
        }
        else if (_mode == TargetMode.upgrade)
        {
            if (installed == null)
                return new ValidateError(ValidateError.NOT_INSTALLED, null);
            if (!getVersion().isLater(installed))
                return new ValidateError(ValidateError.UPGRADE_NOT_LATER, null);
            List comps = getComponents();
            for (int i = 0; i < comps.size(); i++)
            {
                Component c = (Component)comps.get(i);
                if (c.isInstalled() && !c.isAvailable())
                    return new ValidateError(ValidateError.UPGRADE_UNAVAILABLE_COMPONENTS, null);
            }
        }
        else if (_mode == TargetMode.rollback)
        {
            if (_installedAlias == null)
                return new ValidateError(ValidateError.NOT_INSTALLED, null);
            if (!hasRollback())
                return new ValidateError(ValidateError.ROLLBACK_NO_TARGET, null);
        }
        else if (_mode == TargetMode.uninstall || _mode == TargetMode.query)
        {
            if (_installedAlias == null)
                return new ValidateError(ValidateError.NOT_INSTALLED, null);
        }
        if (_mode.isInstalling())
        {
            // a selected component that needs a product this alias doesn't hold, not installed
            List comps = getComponents();
            for (int i = 0; i < comps.size(); i++)
            {
                Component c = (Component)comps.get(i);
                if (!c.isSelected())
                    continue;
                List deps = c.getReqGroup().getRequired();
                for (int j = 0; j < deps.size(); j++)
                {
                    Dependency d = (Dependency)deps.get(j);
                    if (getProductTarget(d.getProduct()) == null && findInstalledProduct(registry, d.getProduct()) == null)
                        return new ValidateError(ValidateError.REQUIRED_PRODUCT_NOT_INSTALLED,
                                                 new Object[] { Boolean.TRUE, c.getId(), d.getProduct() });
                }
            }
        }
        if (_mode == TargetMode.uninstall)
        {
            // a product going away that another installed alias holds too
            for (int i = 0; i < _productTargets.size(); i++)
            {
                Product p = ((ProductTarget)_productTargets.get(i)).getProduct();
                if (!p.isSelected())
                    continue;
                List aliases = registry.getProductAliases();
                for (int j = 0; j < aliases.size(); j++)
                {
                    ProductAlias a = (ProductAlias)aliases.get(j);
                    if (!a.equals(_alias) && a.getStatus() != null && a.getStatus().isInstalled()
                        && a.hasProductRef(p.getId(), p.getRelease()))
                        return new ValidateError(ValidateError.UNINSTALL_SHARED_PRODUCT,
                                                 new Object[] { Boolean.FALSE, a.getId(), p.getId() });
                }
            }
        }
        return new ValidateError(ValidateError.CORRECT, null);
    }

    // ------------------------------------------------------------------ recording

    /**
     * Records the work done in the registry and writes registry.xml: installing, the selected
     * components become installed (upgraded), with the alias, its products, the JVMs chosen and
     * the install time; removing (uninstall, rollback), the selected components are marked
     * uninstalled, as are the products with nothing installed left, and such an alias goes.
     * Query changes nothing.
     * @throws IllegalStateException if registry.xml cannot be written
     */
    public void postProcess()
    {
        if (_mode == TargetMode.query)
            return;
        try
        {
            Registry registry = _handler.getRegistry();
            if (_mode.isInstalling())
                recordInstall(registry);
            else
                recordRemoval(registry);
            _handler.save();
        }
        catch (RegistryException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private void recordInstall(Registry registry)
    {
        Status status = (_mode == TargetMode.upgrade) ? Status.upgraded : Status.installed;
        for (int i = 0; i < _productTargets.size(); i++)
        {
            ProductTarget pt = (ProductTarget)_productTargets.get(i);
            Product p = pt.getProduct();
            for (Iterator it = p.getComponents().iterator(); it.hasNext(); )
            {
                Component c = (Component)it.next();
                if (c.isSelected())
                    c.setStatus(status);
            }
            if (p.isInstalled())
            {
                p.setStatus(status);
                if (p.getInstallInfo().getInstallDir() == null && pt.getProductInstallDir() != null)
                    p.getInstallInfo().setInstallDir(pt.getProductInstallDir().getPath());
            }
            // the installed entry of the product (or its earlier version) gives way to this one
            Product old = pt.getInstalledProduct();
            if (old != null && old != p && !sharedWithOtherAlias(registry, old))
                registry.getProducts().remove(old);
            if (!registry.getProducts().contains(p))
                registry.getProducts().add(p);
        }
        InstallInfo info = _alias.getInstallInfo();
        if (_installedAlias != null && _installedAlias != _alias)
        {
            if (_mode == TargetMode.upgrade)
                info.setPreviousRelease(_installedAlias.getVersion());
            if (info.getProgramGroup() == null)
                info.setProgramGroup(_installedAlias.getInstallInfo().getProgramGroup());
            if (info.getStartMenu() == null)
                info.setStartMenu(_installedAlias.getInstallInfo().getStartMenu());
            registry.getProductAliases().remove(_installedAlias);
        }
        File dir = getProductInstallDir();
        if (dir != null)
            info.setInstallDir(dir.getPath());
        info.setInstallDate(Calendar.getInstance());
        _alias.setStatus(status);
        if (!registry.getProductAliases().contains(_alias))
            registry.getProductAliases().add(_alias);
        _installedAlias = _alias;
        if (_jvmManager != null)
            _jvmManager.record(registry, _alias);
    }

    private boolean sharedWithOtherAlias(Registry registry, Product p)
    {
        List aliases = registry.getProductAliases();
        for (int i = 0; i < aliases.size(); i++)
        {
            ProductAlias a = (ProductAlias)aliases.get(i);
            if (!a.getId().equals(_alias.getId()) && a.hasProductRef(p.getId(), p.getRelease()))
                return true;
        }
        return false;
    }

    private void recordRemoval(Registry registry)
    {
        if (_mode == TargetMode.rollback && hasRollback())
        {
            recordRollback();
            return;
        }
        boolean left = false;
        for (int i = 0; i < _productTargets.size(); i++)
        {
            Product p = ((ProductTarget)_productTargets.get(i)).getProduct();
            for (Iterator it = p.getComponents().iterator(); it.hasNext(); )
            {
                Component c = (Component)it.next();
                if (c.isSelected() && c.isInstalled())
                {
                    c.setStatus(Status.uninstalled);
                }
            }
            if (p.isInstalled())
            {
                left = true;
            }
            else
            {
                // kept, uninstalled: not written, but the inventory update removes its local inventory
                p.setStatus(Status.uninstalled);
            }
        }
        if (left)
            return;
        ProductAlias alias = (_installedAlias != null) ? _installedAlias : _alias;
        alias.setStatus(Status.uninstalled);
        registry.getProductAliases().remove(alias);
        List jvms = registry.getJvms();
        for (int i = 0; i < jvms.size(); i++)
        {
            Jvm jvm = (Jvm)jvms.get(i);
            for (Iterator it = jvm.getDependentProducts().iterator(); it.hasNext(); )
            {
                String[] d = (String[])it.next();
                if (d[0].equals(alias.getId()) && d[1].equals(alias.getVersion()))
                    it.remove();
            }
        }
    }

    /**
     * A rollback restores the files of the release the upgrade replaced: the alias, its products
     * and components go back to that version (release: the version without trailing ".0" parts,
     * e.g. 1.0.0.0 gives 1.0), installed, with that version's archives and the install time the
     * home's log gives it.
     */
    private void recordRollback()
    {
        String prev = _installedAlias.getInstallInfo().getPreviousRelease();
        _installedAlias.getInstallInfo().setInstallDate(loggedInstallTime(prev));
        String release = prev;
        while (release.endsWith(".0") && release.indexOf('.') != release.lastIndexOf('.'))
            release = release.substring(0, release.length() - 2);
        for (int i = 0; i < _productTargets.size(); i++)
        {
            Product p = ((ProductTarget)_productTargets.get(i)).getProduct();
            for (Iterator it = p.getComponents().iterator(); it.hasNext(); )
            {
                Component c = (Component)it.next();
                if (c.isInstalled())
                {
                    // an archive named by the release (symbol_version, as the media are) names the earlier one
                    String symbol = c.getSymbol() == null || c.getSymbol().length() < 1 ? p.getSymbol() : c.getSymbol();
                    String upgraded = ArchiveHelper.getHelper().getArchiveBaseName(symbol, p.getVersion());
                    List archives = c.getArchives();
                    for (int j = 0; j < archives.size(); j++)
                        if (((Archive)archives.get(j)).getName().equals(upgraded))
                            archives.set(j, new Archive(ArchiveHelper.getHelper().getArchiveBaseName(symbol, prev), 0));
                    c.setVersion(prev);
                    c.setStatus(Status.installed);
                }
                // what it requires of its own product's release follows that release back
                List deps = c.getReqGroup().getRequired();
                for (int j = 0; j < deps.size(); j++)
                {
                    Dependency d = (Dependency)deps.get(j);
                    if (d.getProduct().equals(p.getId()) && p.getRelease() != null && p.getRelease().equals(d.getRelease()))
                        d.setRelease(release);
                }
            }
            p.setVersion(prev);
            p.setRelease(release);
            p.setStatus(Status.installed);
            List refs = _installedAlias.getProductRefs();
            for (int j = 0; j < refs.size(); j++)
                if (((ProductRef)refs.get(j)).getProduct().equals(p.getId()))
                    refs.set(j, new ProductRef(p.getId(), release));
        }
        _installedAlias.setVersion(prev);
        _installedAlias.getInstallInfo().setPreviousRelease(null);
        _installedAlias.setStatus(Status.installed);
    }

    /**
     * @return the time of the last install (or reinstall, upgrade) of the given version of this
     *         alias that the home's log (writeLog) records, or null
     */
    private Calendar loggedInstallTime(String version)
    {
        Calendar time = null;
        try
        {
            BufferedReader r = new BufferedReader(new InputStreamReader(
                new FileInputStream(new File(_handler.getHome(), "logs/log.txt")), "UTF-8"));
            try
            {
                String action = " " + getName() + " " + version + " ";
                // a line is the time, a space, the mode, then the action (getActionInfo)
                SimpleDateFormat format = new SimpleDateFormat(LOG_TIME_FORMAT);
                int modeAt = LOG_TIME_FORMAT.length() + 1;
                for (String line = r.readLine(); line != null; line = r.readLine())
                {
                    int at = line.indexOf(action);
                    String mode = at > modeAt ? line.substring(modeAt, at) : "";
                    if (mode.equals("install") || mode.equals("reinstall") || mode.equals("upgrade"))
                    {
                        time = Calendar.getInstance();
                        time.setTime(format.parse(line.substring(0, LOG_TIME_FORMAT.length())));
                    }
                }
            }
            finally
            {
                r.close();
            }
        }
        catch (Exception e)
        {
            // no log, or one not of writeLog's making: the time is not known
        }
        return time;
    }

    /**
     * @return a line that says what this target does, for uninstall and install logs
     */
    public String getActionInfo()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(_mode).append(' ').append(getName()).append(' ').append(_alias.getVersion());
        File dir = getProductInstallDir();
        if (dir != null)
            sb.append(" (").append(dir.getPath()).append(')');
        sb.append(" in ").append(_handler.getHome().getPath()).append(':');
        List comps = getComponents();
        for (int i = 0; i < comps.size(); i++)
        {
            Component c = (Component)comps.get(i);
            if (c.isSelected() || (_mode.isRemoving() && c.getStatus() == Status.uninstalled))
                sb.append(' ').append(c.getProduct().getId()).append('/').append(c.getId()).append(';');
        }
        return sb.toString();
    }

    /**
     * Appends what was done, with the time (an install's the one the registry records), to
     * <code>&lt;home&gt;/logs/log.txt</code>.
     * @return the text written
     */
    public String writeLog()
    {
        Calendar time = _mode.isInstalling() ? _alias.getInstallInfo().getInstallDate() : null;
        String text = new SimpleDateFormat(LOG_TIME_FORMAT).format((time == null ? Calendar.getInstance() : time).getTime())
            + " " + getActionInfo() + System.getProperty("line.separator");
        File dir = new File(_handler.getHome(), "logs");
        dir.mkdirs();
        try
        {
            Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "log.txt"), true), "UTF-8");
            try
            {
                w.write(text);
            }
            finally
            {
                w.close();
            }
        }
        catch (IOException e)
        {
            // the log is a record only; the registry is already written
        }
        return text;
    }

    public String toString()
    {
        return _handler.getHome().getPath();
    }
}
