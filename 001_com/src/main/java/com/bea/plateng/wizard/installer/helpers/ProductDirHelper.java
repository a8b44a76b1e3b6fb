package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Product install directories of the home target stored under BEAHOME_TARGET: one
 * InstallDirInfo per product with a directory of its own (its value stored under
 * &lt;SYMBOL&gt;_INSTALL_DIR), plus the home itself. validateAndSet checks the chosen
 * directories and the disk space the selected components need, and stores the directories in
 * the object store (the first product's also as USER_INSTALL_DIR) and in the registry model.
 */
public class ProductDirHelper
{
    private static Log s_log = LogFactory.getLog(ProductDirHelper.class);

    private String _namespace;
    private IControllerProxy _proxy;
    private HomeTarget _target;
    private InstallDirInfo _homeInfo;
    private List _dirInfos = new ArrayList();
    private List _products = new ArrayList();
    private List _errors = new ArrayList();
    private List _warnings = new ArrayList();

    public ProductDirHelper(String namespace, IControllerProxy proxy)
    {
        _namespace = namespace;
        _proxy = proxy;
    }

    /**
     * Builds the directory infos for the named product, or for every product of the target when
     * the name is null or empty. Missing target or product are reported through hasErrors().
     */
    public void setProduct(String product)
    {
        _errors.clear();
        _warnings.clear();
        _dirInfos.clear();
        _products.clear();

        _target = (HomeTarget)_proxy.retrieveObject(_namespace, BEAHomeHelper.BEA_HOME_TARGET_KEY);
        if (_target == null)
        {
            _errors.add(_proxy.getI18nString(_namespace, "ProductDirHelper.error.notarget"));
            return;
        }

        File home = _target.getRegistryHandler().getHome();
        _homeInfo = new InstallDirInfo(InstallDirInfo.BEAHOME_DIR_TYPE);
        _homeInfo.setInstalled(true);
        _homeInfo.setValue(home.getAbsolutePath(), true);

        Iterator it = _target.getProductTargets().iterator();
        while (it.hasNext())
        {
            ProductTarget pt = (ProductTarget)it.next();
            if (product != null && product.length() > 0 && !product.equals(pt.getName()))
                continue;

            Product prod = pt.getProduct();
            if (prod.getDirectoryType() != null && prod.getDirectoryType().isNone())
                continue;

            InstallDirInfo info = new InstallDirInfo(InstallDirInfo.PRODUCT_DIR_TYPE);
            info.setCompSymbol(prod.getSymbol());
            info.setCompName(pt.getName());
            info.setVersion(prod.getVersion());
            info.setSelected(pt.isSelected());
            info.setHidden(prod.isHidden());
            info.setDefaultValue(getDefaultDir(home, prod));

            String installed = prod.getInstallInfo() == null ? null : prod.getInstallInfo().getInstallDir();
            if (pt.isPartiallyInstalled() && installed != null && installed.length() > 0)
            {
                info.setValue(installed, true);
                info.setInstalled(true);
            }
            _dirInfos.add(info);
            _products.add(prod);
        }

        if (_dirInfos.isEmpty() && product != null && product.length() > 0)
        {
            _errors.add(MessageFormat.format(_proxy.getI18nString(_namespace, "ProductDirHelper.error.noproduct"),
                new Object[] { product }));
        }
    }

    public InstallDirInfo getBEAHomeDirInfo()
    {
        return _homeInfo;
    }

    public InstallDirInfo[] getCompoDirInfos()
    {
        return (InstallDirInfo[])_dirInfos.toArray(new InstallDirInfo[_dirInfos.size()]);
    }

    /**
     * True when a selected, not yet installed product directory can be chosen.
     */
    public boolean hasAnySettableDirs()
    {
        for (Iterator it = _dirInfos.iterator(); it.hasNext();)
        {
            InstallDirInfo info = (InstallDirInfo)it.next();
            if (info.isSelected() && !info.isInstalled() && !info.isFixed() && !info.isHidden())
                return true;
        }
        return false;
    }

    /**
     * Validates the directories of the selected products and the disk space the install needs.
     * Without errors the directories go into the object store and the registry model. A chosen
     * directory that holds files is a warning.
     */
    public void validateAndSet()
    {
        _errors.clear();
        _warnings.clear();
        if (_target == null)
        {
            _errors.add(_proxy.getI18nString(_namespace, "ProductDirHelper.error.notarget"));
            return;
        }

        for (Iterator it = _dirInfos.iterator(); it.hasNext();)
        {
            InstallDirInfo info = (InstallDirInfo)it.next();
            if (!info.isSelected() || info.isInstalled())
                continue;

            String err = validate(info.getValue(), _proxy, _namespace);
            if (err != null)
            {
                _errors.add(err);
                continue;
            }
            String[] content = new File(info.getValue()).list();
            if (content != null && content.length > 0)
            {
                _warnings.add(MessageFormat.format(_proxy.getI18nString(_namespace, "ProductDirHelper.warning.nonempty"),
                    new Object[] { info.getValue() }));
            }
        }
        if (!_errors.isEmpty())
            return;

        // the directories must be known before the space the files need can be mapped to them
        for (int i = 0; i < _dirInfos.size(); i++)
        {
            InstallDirInfo info = (InstallDirInfo)_dirInfos.get(i);
            Product prod = (Product)_products.get(i);
            String dir = new File(info.getValue()).getAbsolutePath();
            _proxy.storeObject(_namespace, getObjectStoreKey(info), dir);
            if (info.isSelected() && !info.isInstalled() && prod.getInstallInfo() != null)
            {
                prod.getInstallInfo().setInstallDir(dir);
            }
            s_log.debug(getObjectStoreKey(info) + "=" + dir);
            // the first product's directory is the user install directory the space
            // requirements of $USER_INSTALL_DIR$ destinations are counted against
            if (i == 0)
            {
                _proxy.storeObject(_namespace, UserInstallDirHelper.INSTALL_DIR_KEY, dir);
            }
        }

        String space = DiskSpaceHelper.checkDiscSpaceForProductInstallation(_target, _proxy, _namespace);
        if (space != null)
        {
            _errors.add(space);
        }
    }

    public boolean hasErrors()
    {
        return !_errors.isEmpty();
    }

    public boolean hasWarnings()
    {
        return !_warnings.isEmpty();
    }

    public String getErrorMsg()
    {
        return join(_errors);
    }

    public String getWarningMsg()
    {
        return join(_warnings);
    }

    /**
     * &lt;SYMBOL&gt;_INSTALL_DIR for product and component directories (see
     * UserInstallDirHelper), BEAHOME for the home.
     */
    public static String getObjectStoreKey(InstallDirInfo info)
    {
        if (info.getType() == InstallDirInfo.BEAHOME_DIR_TYPE)
            return BEAHomeHelper.BEA_HOME_KEY;
        return info.getCompSymbol().toUpperCase() + UserInstallDirHelper.PROD_INSTALL_DIR_SFX;
    }

    /**
     * Checks a product directory as a home directory is checked; null when it can be used.
     */
    public static String validate(String dir, IControllerProxy proxy, String namespace)
    {
        return BEAHomeHelper.validateDir(dir, proxy, namespace, false);
    }

    /**
     * The default directory of the first product with a directory of its own of the target
     * stored under BEAHOME_TARGET; null without one.
     */
    public static String getDefaultProductDir(IControllerProxy proxy, String namespace)
    {
        ProductDirHelper helper = new ProductDirHelper(namespace, proxy);
        helper.setProduct(null);
        InstallDirInfo[] infos = helper.getCompoDirInfos();
        return infos.length == 0 ? null : infos[0].getDefaultValue();
    }

    /**
     * Megabytes the files of the selected components need, all directories together.
     */
    public static long getRequiredSpace(IControllerProxy proxy, String namespace)
    {
        Map spaceReq = FileDefinitionHelper.getRequiredSpaceMap(false, namespace);
        long bytes = 0;
        for (Iterator it = spaceReq.values().iterator(); it.hasNext();)
        {
            bytes += ((Long)it.next()).longValue();
        }
        return (bytes + 1024 * 1024 - 1) / (1024 * 1024);
    }

    /**
     * The directory the product of that name and version is installed in, in the given home;
     * null when it is not installed there (or the registry cannot be read).
     */
    public static String getInstalledDir(String home, String name, String version,
                                         IControllerProxy proxy, String namespace)
    {
        try
        {
            Registry registry = GprModelFactory.getFactory().getRegistryHandler(new File(home)).getRegistry();
            Product prod = RegistryHelper.getHelper().getProduct(registry, name, version);
            if (prod != null && prod.getStatus() != null && prod.getStatus().isInstalled() && prod.getInstallInfo() != null)
                return prod.getInstallInfo().getInstallDir();
        }
        catch (RegistryException e)
        {
            s_log.warn("Unable to read the registry of " + home, e);
        }
        return null;
    }

    /**
     * &lt;home&gt;/&lt;symbol&gt;_&lt;release&gt;, e.g. /opt/bea/wls_10.3.
     */
    private static String getDefaultDir(File home, Product prod)
    {
        return new File(home, prod.getSymbol() + "_" + prod.getRelease()).getAbsolutePath();
    }

    private static String join(List msgs)
    {
        if (msgs.isEmpty())
            return null;
        StringBuffer sb = new StringBuffer();
        for (Iterator it = msgs.iterator(); it.hasNext();)
        {
            sb.append(it.next());
            if (it.hasNext())
                sb.append('\n');
        }
        return sb.toString();
    }
}
