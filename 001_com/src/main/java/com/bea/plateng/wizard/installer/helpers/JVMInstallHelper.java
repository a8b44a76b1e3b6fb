package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.JvmTargetManager;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.SelectableJvm;
import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.cie.gpr.model.dao.gpr.Include;
import com.bea.cie.gpr.model.dao.gpr.JvmRef;
import com.bea.cie.gpr.model.dao.gpr.JvmType;
import com.bea.plateng.common.util.JdkHelper;
import com.bea.plateng.common.util.JdkVersion;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.jdkselection.model.LocalJvm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The JVMs installed together with the products of a home target.
 */
public class JVMInstallHelper
{
    private static Log s_log = LogFactory.getLog(JVMInstallHelper.class);

    /**
     * The JVMs to install with the target stored under BEAHOME_TARGET; empty without a target.
     */
    public static ArrayList getJVMs(IControllerProxy proxy, String namespace)
    {
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, BEAHomeHelper.BEA_HOME_TARGET_KEY);
        return getJVMs(proxy, namespace, null, target);
    }

    /**
     * The JvmTargets the products offer (JRockit and other JVMs of the product definitions) that
     * are selected, in the manager's order; empty without a target.
     */
    public static ArrayList getJVMs(IControllerProxy proxy, String namespace, String homeDir, HomeTarget target)
    {
        ArrayList jvms = new ArrayList();
        if (target == null)
        {
            return jvms;
        }

        JvmTargetManager mgr = target.getJvmTargetManager();
        addSelected(mgr.getJRockitList(), jvms);
        addSelected(mgr.getOtherList(), jvms);
        if (s_log.isDebugEnabled())
            s_log.debug("JVMs to install: " + jvms);
        return jvms;
    }

    /**
     * The archive file names of the JVMs to install (see getJVMs), to download with the media.
     */
    public static ArrayList getDownloads(IControllerProxy proxy, String namespace)
    {
        ArrayList names = new ArrayList();
        for (Iterator it = getJVMs(proxy, namespace).iterator(); it.hasNext();)
        {
            JvmTarget jvm = (JvmTarget)it.next();
            for (Iterator ait = jvm.getArchives().iterator(); ait.hasNext();)
            {
                String name = ((Archive)ait.next()).getName();
                if (!names.contains(name))
                    names.add(name);
            }
        }
        return names;
    }

    /**
     * Store key of the local JVMs the JDK selection page lists (a List of LocalJvm).
     */
    public static final String LOCAL_JVM_LIST_KEY = "LOCAL_JVM_LIST";

    /**
     * Store key of the product selection the JDK defaults were last set for.
     */
    private static final String JDK_PRODUCTS_KEY = "JDK_SELECTION_PRODUCTS";

    /**
     * The JVMs the JDK selection page lists as installable: the JRockit and other JVMs the
     * products offer and, with includeExisting, those the home has already (these can't be
     * deselected). An offered JVM the home has already is listed once, as the home's.
     * @param homeDir not used, as in getJVMs
     * @return a list in that order; empty without a target
     */
    public static Collection deriveInstallableJvmTargetsList(IControllerProxy proxy, String namespace,
                                                             String homeDir, boolean includeExisting)
    {
        ArrayList list = new ArrayList();
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, BEAHomeHelper.BEA_HOME_TARGET_KEY);
        if (target == null)
            return list;
        JvmTargetManager mgr = target.getJvmTargetManager();
        List existingIds = new ArrayList();
        for (Iterator it = mgr.getExistingList().iterator(); it.hasNext();)
            existingIds.add(((JvmTarget)it.next()).getId());
        List offered = new ArrayList(mgr.getJRockitList());
        offered.addAll(mgr.getOtherList());
        for (Iterator it = offered.iterator(); it.hasNext();)
        {
            JvmTarget jvm = (JvmTarget)it.next();
            if (!existingIds.contains(jvm.getId()))
                list.add(jvm);
        }
        if (includeExisting)
            list.addAll(mgr.getExistingList());
        return list;
    }

    /**
     * Puts the JDK selection back to its default for the products selected now: the default JVM
     * of the target and the home's JVMs are selected, the other offered JVMs not; of the local
     * JVMs only the first, and only when no offered or existing JVM is selected.
     * @param homeDir not used, as in getJVMs
     */
    public static void restoreDefaults(IControllerProxy proxy, String namespace, String homeDir)
    {
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, BEAHomeHelper.BEA_HOME_TARGET_KEY);
        boolean any = false;
        if (target != null)
        {
            JvmTargetManager mgr = target.getJvmTargetManager();
            JvmTarget dflt = mgr.getDefaultJvm();
            for (Iterator it = deriveInstallableJvmTargetsList(proxy, namespace, homeDir, true).iterator(); it.hasNext();)
            {
                JvmTarget jvm = (JvmTarget)it.next();
                jvm.setSelected(jvm == dflt || jvm.isInstalled());
                any |= jvm.isSelected();
            }
            proxy.storeObject(namespace, JDK_PRODUCTS_KEY, getSelectedProductIds(target));
        }
        List local = (List)proxy.retrieveObject(namespace, LOCAL_JVM_LIST_KEY);
        for (int i = 0; local != null && i < local.size(); i++)
            ((LocalJvm)local.get(i)).setSelected(!any && i == 0);
    }

    /**
     * True when the selected products differ from those restoreDefaults last set the JDKs for
     * (always before the first restoreDefaults).
     */
    public static boolean isProductSelectionChanged(IControllerProxy proxy, String namespace)
    {
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, BEAHomeHelper.BEA_HOME_TARGET_KEY);
        Object last = proxy.retrieveObject(namespace, JDK_PRODUCTS_KEY);
        return target == null || !getSelectedProductIds(target).equals(last);
    }

    private static String getSelectedProductIds(HomeTarget target)
    {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = target.getSelectedProductsTargets().iterator(); it.hasNext();)
            sb.append(((ProductTarget)it.next()).getId()).append('|');
        return sb.toString();
    }

    /**
     * One JDK of each vendor: deselects the other JVMs of the list from the vendor of the newly
     * selected one, where they can be deselected.
     */
    public static void checkForDeselection(Collection list, SelectableJvm selected)
    {
        if (list == null || selected == null)
            return;
        String vendor = getVendorKey(selected);
        for (Iterator it = list.iterator(); it.hasNext();)
        {
            SelectableJvm jvm = (SelectableJvm)it.next();
            if (jvm != selected && jvm.isSelected() && jvm.canDeselect()
                && vendor.equals(getVendorKey(jvm)))
                jvm.setSelected(false);
        }
    }

    /**
     * The vendor as the first word of its name, upper case ("SUN", "BEA"); JRockit JVMs of the
     * product definitions without a company count as BEA.
     */
    private static String getVendorKey(SelectableJvm jvm)
    {
        return getShortVendor(jvm).toUpperCase();
    }

    private static String getVendor(SelectableJvm jvm)
    {
        String vendor = null;
        if (jvm instanceof LocalJvm)
            vendor = ((LocalJvm)jvm).getVendor();
        else if (jvm instanceof JvmTarget)
        {
            vendor = ((JvmTarget)jvm).getJvm().getCompany();
            if (vendor == null && ((JvmTarget)jvm).getJvm().getType() == JvmType.JROCKIT_TYPE)
                vendor = "BEA";
        }
        return (vendor == null) ? "" : vendor.trim();
    }

    private static String getJavaVersion(SelectableJvm jvm)
    {
        if (jvm instanceof LocalJvm)
            return ((LocalJvm)jvm).getJavaVersion().toString();
        String v = ((JvmTarget)jvm).getJvm().getJavaVersion();
        if (v == null)
            v = ((JvmTarget)jvm).getJvm().getVersion();
        return (v != null) ? v : "";
    }

    /**
     * The selected JVMs of the JDK selection: the listed ones of the target, then the local ones.
     */
    private static List getSelectedJvms(IControllerProxy proxy, String namespace)
    {
        List selected = new ArrayList();
        List all = new ArrayList(deriveInstallableJvmTargetsList(proxy, namespace, null, true));
        List local = (List)proxy.retrieveObject(namespace, LOCAL_JVM_LIST_KEY);
        if (local != null)
            all.addAll(local);
        for (Iterator it = all.iterator(); it.hasNext();)
        {
            SelectableJvm jvm = (SelectableJvm)it.next();
            if (jvm.isSelected())
                selected.add(jvm);
        }
        return selected;
    }

    /**
     * Sets the Java home of each selected product from the JDK selection, as
     * &lt;SYMBOL&gt;_JAVA_HOME and &lt;SYMBOL&gt;_JAVA_VENDOR: the selected JVM the product names as
     * its default, else one it names, else the default JVM. The default JVM (the target's default
     * when it is selected, else the first selected) also gives JAVA_HOME, JAVA_VENDOR and
     * JDKVersion, and becomes the JVM target manager's default.
     * @return an error text when no JDK is selected, else null
     */
    public static String setJavaHomeForProducts(IControllerProxy proxy, String namespace)
    {
        List selected = getSelectedJvms(proxy, namespace);
        if (selected.isEmpty())
            return proxy.getI18nString(namespace, "jdk.selection.error.no.jdk");

        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, BEAHomeHelper.BEA_HOME_TARGET_KEY);
        SelectableJvm dflt = (SelectableJvm)selected.get(0);
        if (target != null)
        {
            JvmTargetManager mgr = target.getJvmTargetManager();
            if (selected.contains(mgr.getDefaultJvm()))
                dflt = mgr.getDefaultJvm();
            setManagerDefault(mgr, dflt);
            for (Iterator it = target.getSelectedProductsTargets().iterator(); it.hasNext();)
            {
                ProductTarget pt = (ProductTarget)it.next();
                SelectableJvm jvm = findProductJvm(pt, selected, target.getPlatform(), target.getArch());
                String symbol = pt.getProduct().getSymbol().toUpperCase();
                proxy.storeObject(namespace, symbol + "_JAVA_HOME", (jvm != null ? jvm : dflt).getJavaHome());
                proxy.storeObject(namespace, symbol + "_JAVA_VENDOR", getShortVendor(jvm != null ? jvm : dflt));
            }
        }
        proxy.storeObject(namespace, "JAVA_HOME", dflt.getJavaHome());
        proxy.storeObject(namespace, "JAVA_VENDOR", getShortVendor(dflt));
        proxy.storeObject(namespace, "JDKVersion", getJavaVersion(dflt));
        if (s_log.isDebugEnabled())
            s_log.debug("JAVA_HOME=" + dflt.getJavaHome() + ", selected JDKs: " + selected);
        return null;
    }

    /**
     * The first word of the vendor ("Sun", "BEA"), as the JDK choice page stores it.
     */
    private static String getShortVendor(SelectableJvm jvm)
    {
        String vendor = getVendor(jvm);
        int sp = vendor.indexOf(' ');
        return (sp == -1) ? vendor : vendor.substring(0, sp);
    }

    private static void setManagerDefault(JvmTargetManager mgr, SelectableJvm dflt)
    {
        JvmType[] types = {JvmType.JROCKIT_TYPE, JvmType.OTHER_TYPE, JvmType.EXISTING_TYPE};
        List[] lists = {mgr.getJRockitList(), mgr.getOtherList(), mgr.getExistingList()};
        for (int i = 0; i < lists.length; i++)
        {
            int index = lists[i].indexOf(dflt);
            if (index != -1)
            {
                mgr.setDefaultType(types[i]);
                mgr.setDefaultIndex(index);
            }
        }
    }

    /**
     * The selected JVM that the product's JVM references name for the platform, its default
     * first; null when it names none of them.
     */
    private static SelectableJvm findProductJvm(ProductTarget pt, List selected, String platform, String arch)
    {
        SelectableJvm found = null;
        for (Iterator it = pt.getProduct().getJvmRefs().iterator(); it.hasNext();)
        {
            JvmRef ref = (JvmRef)it.next();
            for (Iterator sit = selected.iterator(); sit.hasNext();)
            {
                Object jvm = sit.next();
                if (!(jvm instanceof JvmTarget) || !((JvmTarget)jvm).getId().equals(ref.getId()))
                    continue;
                for (Iterator iit = ref.getIncludes().iterator(); iit.hasNext();)
                {
                    Include inc = (Include)iit.next();
                    if (inc.matches(platform, arch) && inc.isDefault())
                        return (SelectableJvm)jvm;
                }
                if (found == null)
                    found = (SelectableJvm)jvm;
            }
        }
        return found;
    }

    /**
     * Warns of the selected local JDKs that no JVM of the products certifies: one of the same
     * vendor whose version the local one reaches. Products that offer no JVM certify any.
     * @return the list of uncertified JDKs, one a line after a heading; null when there are none
     */
    public static String deriveUncertfiedJdkWarnings(IControllerProxy proxy, String namespace)
    {
        List certified = new ArrayList(deriveInstallableJvmTargetsList(proxy, namespace, null, true));
        StringBuffer sb = new StringBuffer();
        for (Iterator it = getSelectedJvms(proxy, namespace).iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (!(o instanceof LocalJvm))
                continue;
            LocalJvm local = (LocalJvm)o;
            boolean ok = false;
            for (Iterator cit = certified.iterator(); cit.hasNext() && !ok;)
            {
                JvmTarget jvm = (JvmTarget)cit.next();
                ok = getVendorKey(jvm).equals(getVendorKey(local))
                     && local.isComparableJdkVersion(new JdkVersion(getJavaVersion(jvm)));
            }
            if (!ok && !certified.isEmpty())
                sb.append("   ").append(local.toString()).append('\n');
        }
        if (sb.length() == 0)
            return null;
        return proxy.getI18nString(namespace, "jdk.selection.uncertified.message") + "\n" + sb;
    }

    /**
     * True when none of the selected products needs a JDK: each one is named in nonJdkProducts
     * (product names separated by ','). False when the list is empty or nothing is selected.
     */
    public static boolean isNonJdkProductsOnly(String nonJdkProducts, IControllerProxy proxy, String namespace)
    {
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, BEAHomeHelper.BEA_HOME_TARGET_KEY);
        if (nonJdkProducts == null || nonJdkProducts.trim().length() == 0 || target == null)
            return false;
        List names = new ArrayList();
        String[] parts = nonJdkProducts.split(",");
        for (int i = 0; i < parts.length; i++)
            names.add(parts[i].trim());
        List products = target.getSelectedProductsTargets();
        for (Iterator it = products.iterator(); it.hasNext();)
        {
            if (!names.contains(((ProductTarget)it.next()).getName()))
                return false;
        }
        return !products.isEmpty();
    }

    /**
     * True when the target offers no JVM to install and the home has none, so only JVMs of this
     * machine can be used.
     */
    public static boolean onlyLocalJvmAvailable(IControllerProxy proxy, String namespace)
    {
        return deriveInstallableJvmTargetsList(proxy, namespace, null, true).isEmpty();
    }

    /**
     * The JVM running the installer (its JDK when java.home is the jre directory of one), or
     * null when java.home is no Java home.
     */
    public static LocalJvm getLocalRunningJvm()
    {
        File home = new File(System.getProperty("java.home"));
        if (home.getName().equalsIgnoreCase("jre") && JdkHelper.isJavaHome(home.getParentFile()))
            home = home.getParentFile();
        if (!JdkHelper.isJavaHome(home))
            return null;
        return new LocalJvm(home.getName(), System.getProperty("java.vendor"), home.getAbsolutePath(),
                            System.getProperty("java.version"), false);
    }

    /**
     * A local JVM for a Java home, with the version and vendor read from it, not selected.
     * @throws IOException when the home's path or version can't be read
     */
    public static LocalJvm getJvmDetail(File javaHome) throws IOException
    {
        String home = javaHome.getCanonicalPath();
        String version = JdkHelper.getJdkVersion(javaHome);
        if (version.length() == 0)
            throw new IOException("Unable to read the Java version of " + home);
        return new LocalJvm(javaHome.getName(), JdkHelper.getJdkVendor(javaHome), home, version, false);
    }

    /**
     * A path shortened to at most maxLength characters for display, its middle replaced by
     * "...": /usr/lib/jvm/java-17-openjdk-amd64 with 20 gives /usr/lib...nopenjdk-amd64.
     */
    public static String getDisplayablePath(String path, int maxLength)
    {
        if (path == null || path.length() <= maxLength || maxLength < 5)
            return path;
        int head = (maxLength - 3) / 2;
        int tail = maxLength - 3 - head;
        return path.substring(0, head) + "..." + path.substring(path.length() - tail);
    }

    /**
     * For a net install: builds the target's JVM lists again from the product definitions (and
     * the home's registry), keeping what was selected.
     */
    public static void processServerJvmUpdates(HomeTarget target, String namespace) throws RegistryException
    {
        if (target == null)
            return;
        JvmTargetManager mgr = target.getJvmTargetManager();
        List selectedIds = new ArrayList();
        List[] lists = {mgr.getJRockitList(), mgr.getOtherList(), mgr.getExistingList()};
        for (int i = 0; i < lists.length; i++)
        {
            for (Iterator it = lists[i].iterator(); it.hasNext();)
            {
                JvmTarget jvm = (JvmTarget)it.next();
                if (jvm.isSelected())
                    selectedIds.add(jvm.getId());
            }
        }
        mgr.refresh(mgr.getPlatform(), mgr.getArch(), true);
        for (int i = 0; i < lists.length; i++)
        {
            for (Iterator it = lists[i].iterator(); it.hasNext();)
            {
                JvmTarget jvm = (JvmTarget)it.next();
                jvm.setSelected(selectedIds.contains(jvm.getId()));
            }
        }
    }

    private static void addSelected(List list, List jvms)
    {
        if (list == null)
            return;
        for (Iterator it = list.iterator(); it.hasNext();)
        {
            JvmTarget jvm = (JvmTarget)it.next();
            if (jvm.isSelected() && !jvms.contains(jvm))
                jvms.add(jvm);
        }
    }
}
