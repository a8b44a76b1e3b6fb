package com.bea.cie.gpr.model;

import com.bea.cie.gpr.model.dao.gpr.ProductRef;
import com.bea.cie.gpr.model.dao.reg.Jvm;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.Version;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the registry handler of a home (one per home, kept) and the targets built on it.
 * The product definitions an installer offers are read from the URL given with the handler,
 * else from the class path resource <code>gpr.xml</code> (registry.xml format, see
 * RegistryHandler).
 */
public class GprModelFactory
{
    public static final String DEFINITIONS_RESOURCE = "gpr.xml";

    private static final GprModelFactory s_factory = new GprModelFactory();

    private Map _handlers = new HashMap();

    public static GprModelFactory getFactory()
    {
        return s_factory;
    }

    /**
     * @throws RegistryException if the home's registry.xml cannot be read
     */
    public RegistryHandler getRegistryHandler(File home) throws RegistryException
    {
        try
        {
            return getRegistryHandler(home, null);
        }
        catch (IOException e)
        {
            // only fetching product definitions fails so, and there are none here
            throw new RegistryException(e.getMessage());
        }
    }

    public RegistryHandler getRegistryHandler(String home) throws RegistryException
    {
        return getRegistryHandler(new File(home));
    }

    /**
     * @param home the home directory
     * @param definitions the product definitions to offer, or null for the default
     * @return the handler of that home; the same one for the same home and definitions
     * @throws IOException if the definitions cannot be fetched
     */
    public synchronized RegistryHandler getRegistryHandler(File home, URL definitions) throws RegistryException, IOException
    {
        File key = home.getAbsoluteFile();
        RegistryHandler handler = (RegistryHandler)_handlers.get(key);
        if (handler == null || (definitions != null && !definitions.equals(handler.getDefinitions())))
        {
            handler = new RegistryHandler(key, definitions);
            _handlers.put(key, handler);
        }
        return handler;
    }

    /**
     * Forgets the handlers made so far, so that homes are read again.
     */
    public synchronized void clear()
    {
        _handlers.clear();
    }

    public HomeTarget getHomeTarget(TargetMode mode, RegistryHandler handler, ProductAlias alias,
                                    String platform, String arch) throws RegistryException
    {
        return getHomeTarget(mode, handler, alias.getId(), alias.getVersion(), platform, arch);
    }

    public HomeTarget getHomeTarget(TargetMode mode, File home, ProductAlias alias,
                                    String platform, String arch) throws RegistryException
    {
        return getHomeTarget(mode, getRegistryHandler(home), alias, platform, arch);
    }

    /**
     * Builds the target of one product alias. Installing (install, reinstall, upgrade), the alias
     * and its products come from the product definitions; otherwise from the home's registry.
     * Install mode becomes upgrade when the home has an earlier version of the alias.
     * @param version the alias version; null takes the installed one (not when installing)
     * @return the target; null when the alias is not found where the mode looks
     * @throws RegistryException if the registry or the definitions cannot be read
     */
    public HomeTarget getHomeTarget(TargetMode mode, RegistryHandler handler, String name, String version,
                                    String platform, String arch) throws RegistryException
    {
        Registry source;
        List jvms = new ArrayList();
        if (mode.isInstalling())
        {
            URL url = handler.getDefinitions();
            if (url == null)
                url = GprModelFactory.class.getClassLoader().getResource(DEFINITIONS_RESOURCE);
            if (url == null)
                throw new RegistryException("No product definitions (" + DEFINITIONS_RESOURCE + ") found");
            source = RegistryHandler.read(url);
            jvms.addAll(source.getJvms());
        }
        else
        {
            source = handler.getRegistry();
        }
        ProductAlias alias = null;
        List aliases = source.getProductAliases();
        for (int i = 0; i < aliases.size() && alias == null; i++)
        {
            ProductAlias a = (ProductAlias)aliases.get(i);
            if (a.getId().equals(name) && (version == null || version.equals(a.getVersion())))
                alias = a;
        }
        if (alias == null)
            return null;
        if (mode == TargetMode.install)
        {
            // installing over an earlier version of the alias is an upgrade
            ProductAlias installed = RegistryHelper.getHelper().getProductAlias(handler.getRegistry(), name, null);
            if (installed != null && new Version(alias.getVersion()).isLater(new Version(installed.getVersion())))
                mode = TargetMode.upgrade;
        }
        List products = new ArrayList();
        List refs = alias.getProductRefs();
        for (int i = 0; i < refs.size(); i++)
        {
            ProductRef ref = (ProductRef)refs.get(i);
            // of the same release at two versions under two aliases, the one at the alias version
            Product found = RegistryHandler.findProductByRelease(source, ref.getProduct(), ref.getRelease(), alias.getVersion());
            if (found != null)
                products.add(found);
        }
        if (mode.isInstalling())
            markInstalled(handler.getRegistry(), alias, products);
        HomeTarget target = new HomeTarget(handler, mode, alias, products, jvms, platform, arch);
        if (mode.isInstalling())
            merge(handler.getRegistry(), handler.getHome(), alias, products);
        return target;
    }

    /**
     * Puts the alias and products being installed into the in-memory registry in place of the
     * entries of the same id and version, so that registry queries see the selection. Only
     * installed entries are written. Relative directories are taken from the home.
     */
    private static void merge(Registry registry, File home, ProductAlias alias, List products)
    {
        absolute(home, alias.getInstallInfo());
        registry.getProductAliases().remove(RegistryHelper.getHelper().getProductAlias(registry, alias.getId(), alias.getVersion()));
        registry.getProductAliases().add(alias);
        for (int i = 0; i < products.size(); i++)
        {
            Product p = (Product)products.get(i);
            if (p.getInstallInfo().getInstallDir() == null)
                p.getInstallInfo().setInstallDir(alias.getInstallInfo().getInstallDir());
            absolute(home, p.getInstallInfo());
            for (java.util.Iterator it = registry.getProducts().iterator(); it.hasNext(); )
            {
                Product ip = (Product)it.next();
                if (ip != p && ip.getId().equals(p.getId()) && ip.getVersion().equals(p.getVersion()))
                    it.remove();
            }
            if (!registry.getProducts().contains(p))
                registry.getProducts().add(p);
        }
    }

    private static void absolute(File home, com.bea.cie.gpr.model.dao.reg.InstallInfo info)
    {
        String dir = info.getInstallDir();
        if (dir != null && dir.length() > 0 && !new File(dir).isAbsolute())
            info.setInstallDir(new File(home, dir).getPath());
    }

    /**
     * Gives definition entries the state the home has for the same alias and products.
     */
    private static void markInstalled(Registry registry, ProductAlias alias, List products)
    {
        ProductAlias a = RegistryHelper.getHelper().getProductAlias(registry, alias.getId(), alias.getVersion());
        if (a != null)
        {
            alias.setStatus(a.getStatus());
            alias.getInstallInfo().setInstallDir(a.getInstallInfo().getInstallDir());
            alias.getInstallInfo().setProgramGroup(a.getInstallInfo().getProgramGroup());
            alias.getInstallInfo().setStartMenu(a.getInstallInfo().getStartMenu());
            alias.getInstallInfo().setPreviousRelease(a.getInstallInfo().getPreviousRelease());
        }
        for (int i = 0; i < products.size(); i++)
        {
            Product p = (Product)products.get(i);
            List installed = registry.getProducts();
            for (int j = 0; j < installed.size(); j++)
            {
                Product ip = (Product)installed.get(j);
                if (!ip.getId().equals(p.getId()) || !ip.getVersion().equals(p.getVersion()))
                    continue;
                p.setStatus(ip.getStatus());
                p.getInstallInfo().setInstallDir(ip.getInstallInfo().getInstallDir());
                for (int k = 0; k < p.getComponents().size(); k++)
                {
                    com.bea.cie.gpr.model.dao.reg.Component c =
                        (com.bea.cie.gpr.model.dao.reg.Component)p.getComponents().get(k);
                    com.bea.cie.gpr.model.dao.reg.Component ic = ip.getComponent(c.getId());
                    if (ic != null)
                    {
                        c.setStatus(ic.getStatus());
                        c.getFileOrDirEntries().addAll(ic.getFileOrDirEntries());
                    }
                }
            }
        }
    }

    /**
     * @param jvm the JVM
     * @param home the home it is (or goes) in
     * @param installed whether it is in the home already
     * @return a target for that JVM
     */
    public JvmTarget getJvmTarget(Jvm jvm, String platform, String arch, File home, boolean installed)
    {
        return new JvmTarget(jvm, platform, arch, home, installed);
    }
}
