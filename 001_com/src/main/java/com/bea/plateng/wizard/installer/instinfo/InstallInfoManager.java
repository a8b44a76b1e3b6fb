/*
 * Keeps, in static caches, the uninstall records for one home target: one UninstallProductInfo per
 * product, one for the target's product alias, one for extended features, any secondary aliases
 * that callers add, and one RefCountInfo per feature-definition directory. Add, get, update and
 * uninstall calls turn a product name into its info, loading it lazily from the target, and then
 * hand the work to the component info inside it. Most add and update calls fall back to the alias
 * info when the product cannot be resolved. Find calls load every product target once and search
 * all infos in a fixed order, taking the first match. setHomeTarget is expected first, since
 * without a target no product info can load and feature mapping fails; save writes back only the
 * infos loaded so far plus every reference-count record.
 */
package com.bea.plateng.wizard.installer.instinfo;

import com.bea.cie.gpr.feature.FeatureCatalog;
import com.bea.cie.gpr.feature.FeatureCatalogFactory;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.gpr.FeatureRef;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.RegistryFactory;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * All state below is static and unsynchronized, so every caller in the JVM shares one set of
 * caches for the current target.
 */
public class InstallInfoManager
{
    private static Log _log = LogFactory.getLog(InstallInfoManager.class);

    /**
     * Its registry handler supplies the home directory for new infos and the registry for the
     * feature catalog; it is null until setHomeTarget is called.
     */
    private static HomeTarget _target = null;
    /**
     * Built lazily from the target's registry by mapFeatureToTarget and dropped whenever the alias
     * changes.
     */
    private static FeatureCatalog _cat = null;
    /**
     * Holds at most one record per feature-definition directory, as kept by getRefCountInfo.
     */
    private static List _rcDefs = new ArrayList();

    /**
     * Product infos loaded so far, in load order; that order is the search order of the find
     * methods and of updateFileDef.
     */
    private static List _prodInfos = new ArrayList();
    /**
     * Created on first use by loadAliasInfo; it is the fallback when a product name cannot be
     * resolved.
     */
    private static UninstallProductInfo _targetAliasInfo = null;
    /**
     * Filled only through addSecondaryAlias and emptied by resetSecondaryAliasInfo or by an alias
     * change in setHomeTarget.
     */
    private static List _secondaryAliasInfo = new ArrayList();
    /**
     * Info for the pseudo product named EXTENDED_FEATURE_PRODUCT, created on first use by
     * loadExtFtrInfo.
     */
    private static UninstallProductInfo _extftrInfo = null;
    /**
     * Set once getAllInfos has tried to load every product target; cleared with the other caches
     * so that a new target is loaded in full again.
     */
    private static boolean _allInfosLoaded = false;

    public static final String INSTALLER_JAR = "installer.jar";
    public static final String UNINSTALL_TASKS_JAR = "uninstalltasks.jar";

    public static final String EXTENDED_FEATURE_PRODUCT = "Extended Features";
    public static final String EXTFTR_UNINSTALL_DIR = "extftr";

    /**
     * Caches are cleared when the old or the new target is null, or when the two product aliases
     * differ. With an equal alias, the loaded infos, the catalog and the reference counts survive,
     * so records built under the old target object keep serving the new one. Example: moving from
     * a target with alias A to another target with alias A keeps _prodInfos; moving to alias B
     * empties it.
     */
    public static void setHomeTarget(HomeTarget target)
    {
        if (_target == null || target == null || !_target.getProductAlias().equals(target.getProductAlias()))
        {
            _cat = null;
            _rcDefs.clear();
            _prodInfos.clear();
            _secondaryAliasInfo.clear();
            _targetAliasInfo = null;
            _extftrInfo = null;
            _allInfosLoaded = false;
        }

        _target = target;
    }

    /**
     * Goes through getAliasInfo, which creates the alias info if needed, so this works before any
     * product info is loaded.
     */
    public static File getAliasUninstallDirectory()
    {
        return getAliasInfo().getUninstallDir();
    }

    /**
     * The shorter overloads all end in the six-argument form, filling in false for warning and
     * true for uninstall when they are omitted.
     */
    public static UninstallFileEntryI addFileEntry(String prod, String comp, String path, long size)
    {
        return addFileEntry(prod, comp, path, size, true);
    }

    public static UninstallFileEntryI addFileEntry(String prod, String comp, String path, long size, boolean uninstall)
    {
        return addFileEntry(prod, comp, path, false, size, uninstall);
    }

    public static UninstallFileEntryI addFileEntry(String prod, String comp, String path, boolean warning, long size)
    {
        return addFileEntry(prod, comp, path, warning, size, true);
    }

    /**
     * getCompInfo with true makes an unknown or null product fall back to the alias info, and
     * passes the same flag to the product info's component lookup. The product side is never null
     * here, so null is returned only when that inner lookup yields none, in which case nothing is
     * added.
     */
    public static UninstallFileEntryI addFileEntry(String prod, String comp, String path, boolean warning, long size, boolean uninstall)
    {
        // The isDebugEnabled guard avoids building the long message string when debug logging is
        // off.
        if (_log.isDebugEnabled())
            _log.debug("Adding file entry: prod=" + prod + ", comp=" + comp + ", path=" + path + ", warning=" + warning + ", size=" + size + ", uninstall=" + uninstall);

        UninstallCompInfo cdef = getCompInfo(prod, comp, true);
        return cdef == null ? null : cdef.addFileEntry(path, warning, size, uninstall);
    }

    /**
     * Defaults: warning is false and uninstall is true.
     */
    public static UninstallDirEntryI addDirEntry(String prod, String comp, String path)
    {
        return addDirEntry(prod, comp, path, false, true);
    }

    public static UninstallDirEntryI addDirEntry(String prod, String comp, String path, boolean uninstall)
    {
        return addDirEntry(prod, comp, path, false, uninstall);
    }

    /**
     * Resolves the component the same way as addFileEntry, so entries for an unknown product are
     * recorded under the alias info.
     */
    public static UninstallDirEntryI addDirEntry(String prod, String comp, String path, boolean warning, boolean uninstall)
    {
        if (_log.isDebugEnabled())
            _log.debug("Adding dir entry: prod=" + prod + ", comp=" + comp + ", path=" + path + ", warning=" + warning + ", uninstall=" + uninstall);

        UninstallCompInfo cdef = getCompInfo(prod, comp, true);
        return cdef == null ? null : cdef.addDirEntry(path, warning, uninstall);
    }

    /**
     * The key and the value name are stored together; getWinRegEntry and findWinRegEntry build
     * their lookup key from the same pair.
     */
    public static UninstallWinRegEntryI addWinRegEntry(String prod, String comp, String regkey, String regname, boolean uninstall)
    {
        if (_log.isDebugEnabled())
            _log.debug("Adding win reg entry: prod=" + prod + ", comp=" + comp + ", regkey=" + regkey + ", regname=" + regname + ", uninstall=" + uninstall);

        UninstallCompInfo cdef = getCompInfo(prod, comp, true);
        return cdef == null ? null : cdef.addWinRegEntry(regkey, regname, uninstall);
    }

    public static UninstallShortcutEntryI addShortcutEntry(String prod, String comp, String location)
    {
        return addShortcutEntry(prod, comp, location, true);
    }

    /**
     * Follows the addFileEntry resolution; the three-argument overload passes true for uninstall.
     */
    public static UninstallShortcutEntryI addShortcutEntry(String prod, String comp, String location, boolean uninstall)
    {
        if (_log.isDebugEnabled())
            _log.debug("Adding shortcut entry: prod=" + prod + ", comp=" + comp + ", location=" + location + ", uninstall=" + uninstall);

        UninstallCompInfo cdef = getCompInfo(prod, comp, true);
        return cdef == null ? null : cdef.addShortcutEntry(location, uninstall);
    }

    /**
     * Passes null for method and args and true for uninstall.
     */
    public static UninstallTaskEntryI addTaskEntry(String prod, String comp, String name, String type, String clazz)
    {
        return addTaskEntry(prod, comp, name, type, clazz, null, null, true);
    }

    public static UninstallTaskEntryI addTaskEntry(String prod, String comp, String name, String type, String clazz, String method, String args, boolean uninstall)
    {
        if (_log.isDebugEnabled())
            _log.debug("Adding task entry: prod=" + prod + ", comp=" + comp + ", name=" + name + ", type=" + type + ", clazz=" + clazz + ", method=" + method + ", args=" + args + ", uninstall=" + uninstall);

        UninstallCompInfo cdef = getCompInfo(prod, comp, true);
        return cdef == null ? null : cdef.addTaskEntry(name, type, clazz, method, args, uninstall);
    }

    public static UninstallPatchEntryI addPatchEntry(String prod, String comp, String id, String order, String prodDir, Set components)
    {
        return addPatchEntry(prod, comp, id, order, prodDir, components, true);
    }

    /**
     * Unlike the other add methods, patches never fall back to the alias: the lookup uses false,
     * and a missing component is replaced by the product's common component info. If the product
     * itself is unknown, getProductInfo returns null, cdef stays null, and nothing is added.
     */
    public static UninstallPatchEntryI addPatchEntry(String prod, String comp, String id, String order, String prodDir, Set components, boolean uninstall)
    {
        if (_log.isDebugEnabled())
            _log.debug("Adding patch entry: prod=" + prod + ", comp=" + comp + ", id=" + id + ", uninstall=" + uninstall);

        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        if (cdef == null)
        {
            UninstallProductInfo upi = getProductInfo(prod, false);
            if (upi != null)
                cdef = upi.getCommonCompInfo();
        }

        return cdef == null ? null : cdef.addPatchEntry(id, order, prodDir, components, uninstall);
    }

    /**
     * With false, an unknown product gives null instead of the alias info, although a product the
     * target knows may still be loaded and cached as a side effect.
     */
    public static UninstallFileEntryI getFileEntry(String prod, String comp, String path)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? null : cdef.getFileEntry(UninstallFileEntry.createKeyObject(path));
    }

    /**
     * Loads all product targets on first use, then searches products, target alias, extended
     * features and secondary aliases in that order. The first info that reports a match wins, so a
     * path recorded under two products comes back from the earlier one; null when nothing matches.
     */
    public static UninstallFileEntryI findFileEntry(String path)
    {
        UninstallFileEntryI entry = null;
        ListEntry key = UninstallFileEntry.createKeyObject(path);
        UninstallProductInfo[] infos = getAllInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entry = infos[i].findFileEntry(key);
            if (entry != null)
                break;
        }

        return entry;
    }

    public static UninstallDirEntryI getDirEntry(String prod, String comp, String path)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? null : cdef.getDirEntry(UninstallDirEntry.createKeyObject(path));
    }

    /**
     * Uses the same search order and first-match rule as findFileEntry, keyed by the directory
     * path.
     */
    public static UninstallDirEntryI findDirEntry(String path)
    {
        UninstallDirEntryI entry = null;
        ListEntry key = UninstallDirEntry.createKeyObject(path);
        UninstallProductInfo[] infos = getAllInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entry = infos[i].findDirEntry(key);
            if (entry != null)
                break;
        }

        return entry;
    }

    public static UninstallWinRegEntryI getWinRegEntry(String prod, String comp, String regkey, String regname)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? null : cdef.getWinRegEntry(UninstallWinRegEntry.createKeyObject(regkey, regname));
    }

    /**
     * Same first-match search over all infos, keyed by the key and value-name pair.
     */
    public static UninstallWinRegEntryI findWinRegEntry(String regkey, String regname)
    {
        UninstallWinRegEntryI entry = null;
        ListEntry key = UninstallWinRegEntry.createKeyObject(regkey, regname);
        UninstallProductInfo[] infos = getAllInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entry = infos[i].findWinRegEntry(key);
            if (entry != null)
                break;
        }

        return entry;
    }

    public static UninstallShortcutEntryI getShortcutEntry(String prod, String comp, String location)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? null : cdef.getShortcutEntry(UninstallShortcutEntry.createKeyObject(location));
    }

    /**
     * Same first-match search over all infos, keyed by the shortcut location.
     */
    public static UninstallShortcutEntryI findShortcutEntry(String location)
    {
        UninstallShortcutEntryI entry = null;
        ListEntry key = UninstallShortcutEntry.createKeyObject(location);
        UninstallProductInfo[] infos = getAllInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entry = infos[i].findShortcutEntry(key);
            if (entry != null)
                break;
        }

        return entry;
    }

    public static UninstallTaskEntryI getTaskEntry(String prod, String comp, String name, String type, String clazz, String method, String args)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? null : cdef.getTaskEntry(UninstallTaskEntry.createKeyObject(name, type, clazz, method, args));
    }

    /**
     * Same first-match search; all five task fields go into the key.
     */
    public static UninstallTaskEntryI findTaskEntry(String name, String type, String clazz, String method, String args)
    {
        UninstallTaskEntryI entry = null;
        ListEntry key = UninstallTaskEntry.createKeyObject(name, type, clazz, method, args);
        UninstallProductInfo[] infos = getAllInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entry = infos[i].findTaskEntry(key);
            if (entry != null)
                break;
        }

        return entry;
    }

    /**
     * Mirrors the fallback in addPatchEntry to the product's common component, so a patch stored
     * there is found again here.
     */
    public static UninstallPatchEntryI getPatchEntry(String prod, String comp, String id)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        if (cdef == null)
        {
            UninstallProductInfo upi = getProductInfo(prod, false);
            if (upi != null)
                cdef = upi.getCommonCompInfo();
        }

        return cdef == null ? null : cdef.getPatchEntry(UninstallPatchEntry.createKeyObject(id));
    }

    /**
     * Same first-match search over all infos, keyed by the patch id.
     */
    public static UninstallPatchEntryI findPatchEntry(String id)
    {
        UninstallPatchEntryI entry = null;
        ListEntry key = UninstallPatchEntry.createKeyObject(id);
        UninstallProductInfo[] infos = getAllInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entry = infos[i].findPatchEntry(key);
            if (entry != null)
                break;
        }

        return entry;
    }

    /**
     * An unresolved product or component gives a fresh empty list instead of null, so callers can
     * iterate without checking.
     */
    public static List getCompFileEntries(String prod, String comp)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? new ArrayList() : cdef.getFileEntries();
    }

    /**
     * Reads only the product's common component; an unknown product gives an empty list and there
     * is no alias fallback.
     */
    public static List getProdCommonFileEntries(String prod)
    {
        UninstallProductInfo pinfo = getProductInfo(prod, false);
        return pinfo == null ? new ArrayList() : pinfo.getCommonCompInfo().getFileEntries();
    }

    /**
     * Looks the feature name up as a component inside the extended-feature info, which is created
     * on demand.
     */
    public static List getExtFtrFileEntries(String featureName)
    {
        UninstallCompInfo cdef = getExtFtrInfo().getCompInfo(featureName, false);
        return cdef == null ? new ArrayList() : cdef.getFileEntries();
    }

    /**
     * Returns what the product info gathers across its components, or an empty list for an unknown
     * product.
     */
    public static List getAllProdFileEntries(String prod)
    {
        UninstallProductInfo pdef = getProductInfo(prod, false);
        return pdef == null ? new ArrayList() : pdef.getAllFileEntries();
    }

    /**
     * Always reads the target alias info; with no target set, that info has a null home and a null
     * alias.
     */
    public static List getAliasFileEntries()
    {
        return getAliasInfo().getAllFileEntries();
    }

    /**
     * Concatenates the entries of each secondary alias in the order they were added; the result is
     * empty when none were added.
     */
    public static List getSecondaryAliasFileEntries()
    {
        List entries = new ArrayList();
        List infos = getSecondaryAliasInfo();
        if (infos != null && !infos.isEmpty())
        {
            for (Iterator it=infos.iterator(); it.hasNext(); )
            {
                UninstallProductInfo info = (UninstallProductInfo)it.next();
                entries.addAll(info.getAllFileEntries());
            }
        }
        return entries;
    }

    /**
     * An unknown product or component yields a new empty list.
     */
    public static List getCompDirEntries(String prod, String comp)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? new ArrayList() : cdef.getDirEntries();
    }

    public static List getProdCommonDirEntries(String prod)
    {
        UninstallProductInfo pinfo = getProductInfo(prod, false);
        return pinfo == null ? new ArrayList() : pinfo.getCommonCompInfo().getDirEntries();
    }

    public static List getExtFtrDirEntries(String featureName)
    {
        UninstallCompInfo cdef = getExtFtrInfo().getCompInfo(featureName, false);
        return cdef == null ? new ArrayList() : cdef.getDirEntries();
    }

    public static List getAllProdDirEntries(String prod)
    {
        UninstallProductInfo pdef = getProductInfo(prod, false);
        return pdef == null ? new ArrayList() : pdef.getAllDirEntries();
    }

    public static List getAliasDirEntries()
    {
        return getAliasInfo().getAllDirEntries();
    }

    /**
     * Same concatenation as getSecondaryAliasFileEntries, over directory entries.
     */
    public static List getSecondaryAliasDirEntries()
    {
        List entries = new ArrayList();
        List infos = getSecondaryAliasInfo();
        if (infos != null && !infos.isEmpty())
        {
            for (Iterator it=infos.iterator(); it.hasNext(); )
            {
                UninstallProductInfo info = (UninstallProductInfo)it.next();
                entries.addAll(info.getAllDirEntries());
            }
        }
        return entries;
    }

    /**
     * An unknown product or component yields a new empty list.
     */
    public static List getCompShortcutEntries(String prod, String comp)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? new ArrayList() : cdef.getShortcutEntries();
    }

    public static List getProdCommonShortcutEntries(String prod)
    {
        UninstallProductInfo pinfo = getProductInfo(prod, false);
        return pinfo == null ? new ArrayList() : pinfo.getCommonCompInfo().getShortcutEntries();
    }

    public static List getExtFtrShortcutEntries(String featureName)
    {
        UninstallCompInfo cdef = getExtFtrInfo().getCompInfo(featureName, false);
        return cdef == null ? new ArrayList() : cdef.getShortcutEntries();
    }

    public static List getAllProdShortcutEntries(String prod)
    {
        UninstallProductInfo pdef = getProductInfo(prod, false);
        return pdef == null ? new ArrayList() : pdef.getAllShortcutEntries();
    }

    public static List getAliasShortcutEntries()
    {
        return getAliasInfo().getAllShortcutEntries();
    }

    /**
     * Same concatenation over shortcut entries, in the order the aliases were added.
     */
    public static List getSecondaryAliasShortcutEntries()
    {
        List entries = new ArrayList();
        List infos = getSecondaryAliasInfo();
        if (infos != null && !infos.isEmpty())
        {
            for (Iterator it=infos.iterator(); it.hasNext(); )
            {
                UninstallProductInfo info = (UninstallProductInfo)it.next();
                entries.addAll(info.getAllShortcutEntries());
            }
        }
        return entries;
    }

    /**
     * An unknown product or component yields a new empty list.
     */
    public static List getCompWinRegEntries(String prod, String comp)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? new ArrayList() : cdef.getWinRegEntries();
    }

    public static List getProdCommonWinRegEntries(String prod)
    {
        UninstallProductInfo pinfo = getProductInfo(prod, false);
        return pinfo == null ? new ArrayList() : pinfo.getCommonCompInfo().getWinRegEntries();
    }

    public static List getExtFtrWinRegEntries(String featureName)
    {
        UninstallCompInfo cdef = getExtFtrInfo().getCompInfo(featureName, false);
        return cdef == null ? new ArrayList() : cdef.getWinRegEntries();
    }

    public static List getAllProdWinRegEntries(String prod)
    {
        UninstallProductInfo pdef = getProductInfo(prod, false);
        return pdef == null ? new ArrayList() : pdef.getAllWinRegEntries();
    }

    public static List getAliasWinRegEntries()
    {
        return getAliasInfo().getAllWinRegEntries();
    }

    /**
     * Same concatenation over registry entries.
     */
    public static List getSecondaryAliasWinRegEntries()
    {
        List entries = new ArrayList();
        List infos = getSecondaryAliasInfo();
        if (infos != null && !infos.isEmpty())
        {
            for (Iterator it=infos.iterator(); it.hasNext(); )
            {
                UninstallProductInfo info = (UninstallProductInfo)it.next();
                entries.addAll(info.getAllWinRegEntries());
            }
        }
        return entries;
    }

    /**
     * An unknown product or component yields a new empty list.
     */
    public static List getCompTaskEntries(String prod, String comp)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? new ArrayList() : cdef.getTaskEntries();
    }

    public static List getProdCommonTaskEntries(String prod)
    {
        UninstallProductInfo pinfo = getProductInfo(prod, false);
        return pinfo == null ? new ArrayList() : pinfo.getCommonCompInfo().getTaskEntries();
    }

    public static List getExtFtrTaskEntries(String featureName)
    {
        UninstallCompInfo cdef = getExtFtrInfo().getCompInfo(featureName, false);
        return cdef == null ? new ArrayList() : cdef.getTaskEntries();
    }

    public static List getAllProdTaskEntries(String prod)
    {
        UninstallProductInfo pdef = getProductInfo(prod, false);
        return pdef == null ? new ArrayList() : pdef.getAllTaskEntries();
    }

    public static List getAliasTaskEntries()
    {
        return getAliasInfo().getAllTaskEntries();
    }

    /**
     * Same concatenation over task entries.
     */
    public static List getSecondaryAliasTaskEntries()
    {
        List entries = new ArrayList();
        List infos = getSecondaryAliasInfo();
        if (infos != null && !infos.isEmpty())
        {
            for (Iterator it=infos.iterator(); it.hasNext(); )
            {
                UninstallProductInfo info = (UninstallProductInfo)it.next();
                entries.addAll(info.getAllTaskEntries());
            }
        }
        return entries;
    }

    /**
     * No common-component fallback here, unlike getPatchEntry: a missing component simply gives an
     * empty list.
     */
    public static List getCompPatchEntries(String prod, String comp)
    {
        UninstallCompInfo cdef = getCompInfo(prod, comp, false);
        return cdef == null ? new ArrayList() : cdef.getPatchEntries();
    }

    public static List getProdCommonPatchEntries(String prod)
    {
        UninstallProductInfo pinfo = getProductInfo(prod, false);
        return pinfo == null ? new ArrayList() : pinfo.getCommonCompInfo().getPatchEntries();
    }

    public static List getExtFtrPatchEntries(String featureName)
    {
        UninstallCompInfo cdef = getExtFtrInfo().getCompInfo(featureName, false);
        return cdef == null ? new ArrayList() : cdef.getPatchEntries();
    }

    public static List getAllProdPatchEntries(String prod)
    {
        UninstallProductInfo pdef = getProductInfo(prod, false);
        return pdef == null ? new ArrayList() : pdef.getAllPatchEntries();
    }

    public static List getAliasPatchEntries()
    {
        return getAliasInfo().getAllPatchEntries();
    }

    /**
     * Same concatenation over patch entries.
     */
    public static List getSecondaryAliasPatchEntries()
    {
        List entries = new ArrayList();
        List infos = getSecondaryAliasInfo();
        if (infos != null && !infos.isEmpty())
        {
            for (Iterator it=infos.iterator(); it.hasNext(); )
            {
                UninstallProductInfo info = (UninstallProductInfo)it.next();
                entries.addAll(info.getAllPatchEntries());
            }
        }
        return entries;
    }

    /**
     * Unlike the getUpdated methods, this first loads every product target through getAllInfos, so
     * the patches of products not touched in this run are included too.
     */
    public static List getAllPatchEntries()
    {
        ArrayList list = new ArrayList();
        UninstallProductInfo[] infos = getAllInfos();
        for (int i = 0; i < infos.length; i++)
        {
            list.addAll(infos[i].getAllPatchEntries());
        }
        return list;
    }

    /**
     * Uses only the infos already loaded and loads no more, so products never touched in this run
     * contribute nothing; the order is products, alias, extended features, secondary aliases.
     */
    public static List getUpdatedFileEntries()
    {
        List entryList = new ArrayList();

        UninstallProductInfo[] infos = getLoadedInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entryList.addAll(infos[i].getUpdatedFileEntries());
        }

        return entryList;
    }

    public static List getUpdatedDirEntries()
    {
        List entryList = new ArrayList();

        UninstallProductInfo[] infos = getLoadedInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entryList.addAll(infos[i].getUpdatedDirEntries());
        }

        return entryList;
    }

    public static List getUpdatedWinRegEntries()
    {
        List entryList = new ArrayList();

        UninstallProductInfo[] infos = getLoadedInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entryList.addAll(infos[i].getUpdatedWinRegEntries());
        }

        return entryList;
    }

    public static List getUpdatedShortcutEntries()
    {
        List entryList = new ArrayList();

        UninstallProductInfo[] infos = getLoadedInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entryList.addAll(infos[i].getUpdatedShortcutEntries());
        }

        return entryList;
    }

    public static List getUpdatedTaskEntries()
    {
        List entryList = new ArrayList();

        UninstallProductInfo[] infos = getLoadedInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entryList.addAll(infos[i].getUpdatedTaskEntries());
        }

        return entryList;
    }

    public static List getUpdatedPatchEntries()
    {
        List entryList = new ArrayList();

        UninstallProductInfo[] infos = getLoadedInfos();
        for (int i = 0; i < infos.length; i++)
        {
            entryList.addAll(infos[i].getUpdatedPatchEntries());
        }

        return entryList;
    }

    /**
     * Defaults uninstall to true.
     */
    public static void updateFileEntry(String prod, String comp, String path)
    {
        updateFileEntry(prod, comp, path, true);
    }

    /**
     * Resolves like the add methods, falling back to the alias info, and passes true as the third
     * argument of updateFileOrDirEntry, where updateFileDef passes false for the product infos.
     */
    public static void updateFileEntry(String prod, String comp, String path, boolean uninstall)
    {
        if (_log.isDebugEnabled())
            _log.debug("Updating file entry: prod=" + prod + ", comp=" + comp + ", path=" + path + ", uninstall=" + uninstall);

        UninstallCompInfo cinfo = getCompInfo(prod, comp, true);
        if (cinfo != null)
            cinfo.updateFileOrDirEntry(path, uninstall, true);
    }

    /**
     * Each path is updated with uninstall set to true, and a null collection does nothing. Every
     * element is cast to String, so an element of another type throws ClassCastException part way
     * through, with the earlier paths already updated.
     */
    public static void updateFileEntries(String prod, String comp, Collection paths)
    {
        if (_log.isDebugEnabled())
            _log.debug("Updating file entries: prod=" + prod + ", comp=" + comp + ", paths=" + paths);

        UninstallCompInfo cinfo = getCompInfo(prod, comp, true);
        if (cinfo != null && paths != null)
        {
            for (Iterator it=paths.iterator(); it.hasNext(); )
            {
                cinfo.updateFileOrDirEntry((String)it.next(), true, true);
            }
        }
    }

    /**
     * The one-argument call resolves to the addToAlias overload, so it ends in updateFileDef(path,
     * true, true).
     */
    public static void updateFileDef(String path)
    {
        updateFileDef(path, true);
    }

    /**
     * Fixes uninstall at true and passes addToAlias through.
     */
    public static void updateFileDef(String path, boolean addToAlias)
    {
        updateFileDef(path, true, addToAlias);
    }

    /**
     * Offers the path to each loaded product info in turn, then to the extended-feature info, each
     * with false as the third argument, and stops at the first that returns true. Only when none
     * accepts the path does the alias info receive it, with addToAlias as the third argument. This
     * walks _prodInfos directly instead of calling getAllInfos, so products not yet loaded are
     * never consulted.
     */
    public static void updateFileDef(String path, boolean uninstall, boolean addToAlias)
    {
        if (_log.isDebugEnabled())
            _log.debug("Updating file defs: path=" + path + ", uninstall=" + uninstall);

        Iterator it = _prodInfos.iterator();
        while (it.hasNext())
        {
            UninstallProductInfo info = (UninstallProductInfo)it.next();
            if (info.updateFileOrDirEntry(path, uninstall, false))
                return;
        }

        if (getExtFtrInfo().updateFileOrDirEntry(path, uninstall, false))
            return;

        getAliasInfo().updateFileOrDirEntry(path, uninstall, addToAlias);
    }

    /**
     * An unknown product is ignored without any error, and there is no alias fallback.
     */
    public static void uninstallComponent(String prod, String comp)
    {
        UninstallProductInfo prodInfo = getProductInfo(prod, false);
        if (prodInfo != null)
            prodInfo.uninstallComponent(comp);
    }

    public static void uninstallProduct(String prod)
    {
        UninstallProductInfo prodInfo = getProductInfo(prod, false);
        if (prodInfo != null)
            prodInfo.uninstallProduct();
    }

    /**
     * Acts on the target alias info, creating it first if needed.
     */
    public static void uninstallProductAlias()
    {
        getAliasInfo().uninstallProduct();
    }

    /**
     * Acts only on the infos added through addSecondaryAlias, in insertion order.
     */
    public static void uninstallSecondaryProductAliases()
    {
        List l = getSecondaryAliasInfo();
        if (l != null && !l.isEmpty())
        {
            for (Iterator it=l.iterator(); it.hasNext(); )
            {
                UninstallProductInfo info = (UninstallProductInfo)it.next();
                info.uninstallProduct();
            }
        }
    }

    /**
     * Presence is judged from the feature as passed in; the count and the references come from the
     * feature as mapped to the target catalog. A RegistryException while marking references is
     * logged and the reference count is still updated. If the mapped feature has no definition
     * location, getRefCountInfo returns null and nothing is counted.
     */
    public static void markInstalled(ProductFeature pf)
    {
        // Computed before mapping because pf is replaced by the mapped feature on the next line.
        boolean isPresent = (pf.getFeatureDefinitionLocation()!=null);
        pf = mapFeatureToTarget( pf );
        _log.debug("Processing feature ["+pf+"]");

        if ( isPresent )
        {
            _log.debug("Marking all feature references as installed.");
            try
            {
                FeatureRef[] frefs = pf.getFeatureRefs();
                for ( int i=0; i<frefs.length; i++ )
                {
                    frefs[i].setInstalled( true );
                }
            }
            catch ( RegistryException e )
            {
                _log.error("Unable to retrieve feature references", e );
            }
        }

        RefCountInfo rci = getRefCountInfo(pf);
        if (rci != null)
            rci.markInstalled(pf);
    }

    /**
     * Returns the list from RefCountInfo.markUninstalled, or an empty list when the feature is
     * skipped, its references cannot be read, or the mapped feature has no definition location.
     */
    public static List markUninstalled(ProductFeature pf)
    {
        pf = mapFeatureToTarget( pf );
        _log.debug("Processing feature ["+pf+"]");

         // Don't uninstall it if it's an optional feature and didn't exist in
         // the original kit
        try {
            // Only the first feature reference decides whether the count is decremented.
            FeatureRef[] frefs = pf.getFeatureRefs();
            if ( frefs[0].isOptional() && !frefs[0].isInstalled() )
            {
                _log.debug( "Feature is optional and wasn't part of the kit " +
                            "being uninstalled. Reference count will not be " +
                            "decremented" );
                return new ArrayList();
            }
        }
        catch (RegistryException e )
        {
            _log.error("Unable to retrieve feature references", e );
            return new ArrayList();
        }

        RefCountInfo rci = getRefCountInfo(pf);

        return (rci == null) ? new ArrayList() : rci.markUninstalled(pf);
    }

    /**
     * On first use, builds the catalog from the current target's registry, which needs a target to
     * be set. A feature that already belongs to that same catalog object is returned unchanged.
     * Otherwise the catalog is queried by the feature's id and version, limited to its own
     * product, and exactly one match is required; zero or several matches throw
     * IllegalStateException. A RegistryException is logged as fatal and rethrown as
     * IllegalStateException carrying only its toString text.
     */
    private static ProductFeature mapFeatureToTarget( ProductFeature pf )
    {
        try
        {
            if ( _cat == null )
            {
                _cat = FeatureCatalogFactory
                        .getFactory()
                        .getFeatureCatalog(_target.getRegistryHandler().getRegistry(), true);
            }

            // An identity check: a catalog with the same content but a different object still goes
            // through the query below.
            if ( _cat == pf.getFeatureCatalog() )
            {
                return pf;
            }
            else
            {
                List products = new ArrayList();
                products.add( pf.getProduct() );
                List features = _cat.getProductFeatures(pf.getId(), pf.getVersion(), products);

                // Example: if the filter finds two features with that id and version for the one
                // product, size is 2 and the exception is thrown.
                if ( features.size() != 1 )
                {
                    throw new IllegalStateException("Couldn't match feature");
                }

                return (ProductFeature)features.get(0);
            }
        }
        catch ( RegistryException ex )
        {
            _log.fatal( ex );
            throw new IllegalStateException( ex.toString() );
        }
    }

    /**
     * Writes only the infos loaded so far, then every reference-count record created since the
     * last reset; products never loaded are left as they are.
     */
    public static void save()
    {
        UninstallProductInfo[] infos = getLoadedInfos();
        for (int i = 0; i < infos.length; i++)
        {
            infos[i].save();
        }

        Iterator iter = _rcDefs.iterator();
        while (iter.hasNext())
        {
            ((RefCountInfo)iter.next()).save();
        }
    }

    /**
     * Keeps one record per directory that holds a feature definition, so features whose definition
     * files share a parent also share a record. Example: definitions at features/a.xml and
     * features/b.xml both map to the directory features, and the second lookup returns the record
     * the first one created. Returns null for a null feature or one with no definition location.
     */
    private static RefCountInfo getRefCountInfo(ProductFeature pf)
    {
        if (pf == null)
            return null;

        File fdef = pf.getFeatureDefinitionLocation();
        if (fdef == null)
            return null;

        File fdDir = fdef.getParentFile();

        RefCountInfo rcInfo = null;

        Iterator iter = _rcDefs.iterator();
        while (iter.hasNext())
        {
            RefCountInfo rc = (RefCountInfo)iter.next();
            // File.equals compares pathnames, so the same directory reached through different path
            // strings gets separate records.
            if (fdDir.equals(rc.getDirectory()))
            {
                rcInfo = rc;
                break;
            }
        }

        if (rcInfo == null)
        {
            rcInfo = new RefCountInfo(fdDir);
            _rcDefs.add(rcInfo);
        }

        return rcInfo;
    }

    /**
     * A null name yields null, or the alias info when the flag is set. EXTENDED_FEATURE_PRODUCT
     * goes to the extended-feature info before any cache lookup. Other names are searched among
     * the loaded infos and then loaded from the target; a name the target does not know is not
     * cached, so it is looked up again on every call. With returnAliasOnFailure true the result is
     * never null, because getAliasInfo always creates an info.
     */
    private static UninstallProductInfo getProductInfo(String prodName, boolean returnAliasOnFailure)
    {
        UninstallProductInfo info = null;

        if (prodName != null)
        {
            if (EXTENDED_FEATURE_PRODUCT.equals(prodName))
                return getExtFtrInfo();

            info = findLoadedProductInfo(prodName);

            if (info == null)
            {
                ProductTarget prodTarget = (_target == null ? null : _target.getProductTarget(prodName));
                Product prod = (prodTarget == null ? null : prodTarget.getProduct());

                info = loadProductInfo(prod);
            }
        }

        return (info == null && returnAliasOnFailure ? getAliasInfo() : info);
    }

    /**
     * loadAliasInfo guarantees that the returned info is not null.
     */
    private static UninstallProductInfo getAliasInfo()
    {
        loadAliasInfo();
        return _targetAliasInfo;
    }

    private static List getSecondaryAliasInfo()
    {
        return _secondaryAliasInfo;
    }

    /**
     * Each call creates a new info without checking for duplicates, so adding one alias twice
     * makes its entries appear twice in the getSecondaryAlias results and runs uninstallProduct on
     * both copies.
     */
    public static void addSecondaryAlias( File beahome, ProductAlias alias )
    {
        UninstallProductInfo info = new UninstallProductInfo(beahome, alias);
        _secondaryAliasInfo.add( info );
    }

    /**
     * Collects getInstallable() of each secondary info, in insertion order.
     */
    public static List getSeconaryAliasList()
    {
        List aliases = new ArrayList();
        List infos = getSecondaryAliasInfo();
        if (infos != null && !infos.isEmpty())
        {
            for (Iterator it=infos.iterator(); it.hasNext(); )
            {
                UninstallProductInfo info = (UninstallProductInfo)it.next();
                aliases.add( info.getInstallable() );
            }
        }
        return aliases;
    }

    /**
     * Drops only the secondary aliases; the product, alias, extended-feature and reference-count
     * caches keep their state.
     */
    public static void resetSecondaryAliasInfo()
    {
        _secondaryAliasInfo.clear();
    }

    /**
     * Public entry point that creates the extended-feature info on first use.
     */
    public static UninstallProductInfo getExtFtrInfo()
    {
        loadExtFtrInfo();
        return _extftrInfo;
    }

    /**
     * Created with a null home and a null alias when no target is set. Because setHomeTarget
     * clears caches whenever the previous target was null, this placeholder is replaced once a
     * target arrives.
     */
    private static void loadAliasInfo()
    {
        if (_targetAliasInfo == null)
        {
            if (_target == null)
            {
                _targetAliasInfo = new UninstallProductInfo(null, null);
            }
            else
            {
                _targetAliasInfo = new UninstallProductInfo(_target.getRegistryHandler().getHome(), _target.getProductAlias());
            }
        }
    }

    private static void loadExtFtrInfo()
    {
        if (_extftrInfo == null)
        {
            ProductAlias alias = RegistryFactory.getFactory().getProductAlias();
            alias.setId(EXTENDED_FEATURE_PRODUCT);
            alias.setVersion("1.0.0.0");

            if (_target == null)
            {
                _extftrInfo = new UninstallProductInfo(null, alias);
            }
            else
            {
                _extftrInfo = new UninstallProductInfo(_target.getRegistryHandler().getHome(), alias);
            }
        }
    }

    /**
     * A linear search by exact name, where the first info with that name wins.
     */
    private static UninstallProductInfo findLoadedProductInfo(String prodName)
    {
        Iterator iter = _prodInfos.iterator();

        while (iter.hasNext())
        {
            UninstallProductInfo prodInfo = (UninstallProductInfo)iter.next();
            if (prodInfo.getName().equals(prodName))
                return prodInfo;
        }

        return null;
    }

    /**
     * A non-null product needs a target, since the home directory comes from it; a null product
     * returns null and caches nothing.
     */
    private static UninstallProductInfo loadProductInfo(Product prod)
    {
        UninstallProductInfo info = null;

        if (prod != null)
        {
            info = new UninstallProductInfo(_target.getRegistryHandler().getHome(), prod);
            _prodInfos.add(info);
        }

        return info;
    }

    /**
     * Order: products in load order, then the target alias, extended features and secondary
     * aliases; this fixes the search order of the find methods and the order used by getUpdated
     * and save. The alias and extended-feature infos are included only if they already exist, and
     * a fresh array is built on each call.
     */
    private static UninstallProductInfo[] getLoadedInfos()
    {
        ArrayList infoList = new ArrayList(_prodInfos);
        if (_targetAliasInfo != null)
            infoList.add(_targetAliasInfo);
        if (_extftrInfo != null)
            infoList.add(_extftrInfo);
        if (_secondaryAliasInfo != null)
            infoList.addAll(_secondaryAliasInfo);

        return (UninstallProductInfo[])infoList.toArray(new UninstallProductInfo[infoList.size()]);
    }

    /**
     * Once per target, loads every product target not yet cached, plus the alias and
     * extended-feature infos. With no target it only sets the flag, which setHomeTarget clears
     * again. Example: for a target with products P1 and P2 where P1 is already loaded, only P2 is
     * loaded here.
     */
    private static UninstallProductInfo[] getAllInfos()
    {
        if (!_allInfosLoaded)
        {
            if (_target != null)
            {
                Iterator it = _target.getProductTargets().iterator();
                while (it.hasNext())
                {
                    ProductTarget prodTarget = (ProductTarget)it.next();
                    if (findLoadedProductInfo(prodTarget.getName()) == null)
                        loadProductInfo(prodTarget.getProduct());
                }

                loadAliasInfo();
                loadExtFtrInfo();
            }

            _allInfosLoaded = true;
        }

        return getLoadedInfos();
    }

    /**
     * The flag does two jobs: it allows the alias fallback for the product and it is handed on to
     * the product info's component lookup.
     */
    private static UninstallCompInfo getCompInfo(String prodName, String compName, boolean useCommonOnFailure)
    {
        UninstallProductInfo upi = getProductInfo(prodName, useCommonOnFailure);
        return upi == null ? null : upi.getCompInfo(compName, useCommonOnFailure);
    }

    /**
     * getProductInfo with true never returns null, so upi is always usable; for an unknown product
     * the component request goes to the alias info.
     */
    public static void createUninstallCompInfo(String prodName, String compName)
    {
        UninstallProductInfo upi = getProductInfo(prodName, true);
        upi.getCompInfo(compName, false, true);
    }

    /**
     * Puts extended-feature records in an extftr subdirectory of the common uninstall directory of
     * the given home.
     */
    public static File getExtFtrUninstallDir(File beaHome)
    {
        File commonDir = LocationService.getService().getCommonUninstallDirectory(beaHome);
        return new File(commonDir, EXTFTR_UNINSTALL_DIR);
    }

    /**
     * The directory name is the id, an underscore and the version, with every space turned into an
     * underscore; for example, id "Sample Suite" with version "1.0" gives "Sample_Suite_1.0".
     */
    public static File getAliasUninstallDir(File beaHome, String aliasId, String aliasVersion)
    {
        File commonDir = LocationService.getService().getCommonUninstallDirectory(beaHome);
        return new File(commonDir, (aliasId + '_' + aliasVersion).replace(' ', '_'));
    }
}
