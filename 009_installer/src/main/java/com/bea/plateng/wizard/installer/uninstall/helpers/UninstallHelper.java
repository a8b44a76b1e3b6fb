/*
 * Gathers everything an uninstall must remove from a selected home target and then removes each
 * kind in its own step: files, directories, Start-menu shortcuts, Windows registry values, task
 * commands and patches. setUninstallEntriesFromTarget must run first: it stores the target and
 * fills the static lists, and every other public step except deleteEmptyFolders and
 * getUninstallInfo calls checkInitialized, which throws until a target is set. save records the
 * uninstalled products, components and aliases through InstallInfoManager. The removal steps write
 * whatever they could not delete to the shared UninstallLog. All state is static, so every caller
 * in the class loader sees the same lists and target.
 */
package com.bea.plateng.wizard.installer.uninstall.helpers;

import com.bea.cie.gpr.feature.FeatureCatalog;
import com.bea.cie.gpr.feature.FeatureCatalogFactory;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.plateng.common.jni.WinRegistryHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.NullOutputThread;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.instinfo.PatchReqComponent;
import com.bea.plateng.wizard.installer.instinfo.UninstallDirEntryI;
import com.bea.plateng.wizard.installer.instinfo.UninstallFileEntryI;
import com.bea.plateng.wizard.installer.instinfo.UninstallPatchEntryI;
import com.bea.plateng.wizard.installer.instinfo.UninstallShortcutEntryI;
import com.bea.plateng.wizard.installer.instinfo.UninstallTaskEntryI;
import com.bea.plateng.wizard.installer.instinfo.UninstallWinRegEntryI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class UninstallHelper {

    protected static final Log s_logger = LogFactory.getLog(UninstallHelper.class);
    /**
     * Recreated by each setUninstallEntriesFromTarget call; collects paths, shortcuts and registry
     * keys that could not be removed, and is reached only through getUninstallLog.
     */
    private static UninstallLog _log = null;
    /**
     * Null until setUninstallEntriesFromTarget runs; checkInitialized tests only this field.
     */
    private static HomeTarget _target = null;
    /**
     * Keys are the top-level directory each feature lives under (the home for common features,
     * otherwise the product install dir), values are the lists returned by markUninstalled;
     * uninstallFiles casts every element to File and uses the key as the limit for removing
     * emptied parents.
     */
    private static HashMap _featureFilesMap = new HashMap();
    /**
     * These lists hold the entry objects read from InstallInfoManager, one list per kind;
     * duplicates are kept as they are added.
     */
    private static ArrayList _files = new ArrayList();
    private static ArrayList _directories = new ArrayList();
    private static ArrayList _shortcuts = new ArrayList();
    private static ArrayList _winregs = new ArrayList();
    private static ArrayList _tasks = new ArrayList();
    private static ArrayList _patches = new ArrayList();
    /**
     * Extended, uninstallable features that owned files; save uses this list to record them as
     * uninstalled components.
     */
    private static ArrayList _extFeatures = new ArrayList();
    /**
     * Filled lazily on the first isProtectedFile call and kept for later calls.
     */
    private static String _commonUninstallDir = null;
    /**
     * Directories whose delete failed, ordered longest path first so uninstallFiles retries nested
     * directories before their parents.
     */
    private static TreeSet _remainingDirectories = new TreeSet(new PathLengthComparator());
    private static File _beahome = null;

    /**
     * Returns true only when the target's own product alias is among the aliases being
     * uninstalled. The product loop gathers entries per component, and per feature for extended
     * features; product-common entries are added only when no installed component of that product
     * was left unselected. Throws IllegalArgumentException for a null target; registry lookups may
     * throw RegistryException partway, leaving the lists partly filled.
     */
    public static boolean setUninstallEntriesFromTarget(HomeTarget target)
        throws RegistryException
    {
        if(target == null)
            throw new IllegalArgumentException("HomeTarget can not be null.");
        _target = target;
        _beahome = _target.getRegistryHandler().getHome();
        _log = new UninstallLog();
        // Clearing first keeps entries from an earlier target out of this run.
        _featureFilesMap.clear();
        _files.clear();
        _directories.clear();
        _shortcuts.clear();
        _winregs.clear();
        _tasks.clear();
        _patches.clear();
        _extFeatures.clear();
        FeatureCatalog cat = FeatureCatalogFactory.getFactory().getFeatureCatalog(target.getRegistryHandler().getRegistry());
        List productTargets = target.getProductTargets();
        File topLevelDir;
        for(Iterator it = productTargets.iterator(); it.hasNext();)
        {
            ProductTarget product = (ProductTarget)it.next();
            // Products that are not installed or not selected contribute nothing and do not block
            // alias removal here.
            if(product.getProduct().getStatus().isInstalled() && product.isSelected())
                // in rollback mode only products with a directory and no downgradable version are removed
                if(target.getMode() != TargetMode.rollback || (!product.getProduct().getDirectoryType().isNone() && RegistryHelper.getHelper().getDowngradableProduct(_target.getRegistryHandler().getRegistry(), product.getProduct()) == null))
                {
                    String prodId = product.getName();
                    boolean uninstallProduct = true;
                    List comps = product.getComponents();
                    String compId;
                    List features;
                    // An installed but unselected component sets uninstallProduct to false, which
                    // keeps the product-common files, directories and other entries on disk.
                    for(Iterator cit = comps.iterator(); cit.hasNext();)
                    {
                        Component comp = (Component)cit.next();
                        if(comp.getStatus().isInstalled())
                            if(comp.isSelected())
                            {
                                compId = comp.getId();
                                features = cat.getProductFeatures(product.getProduct(), comp);
                                ArrayList list;
                                for(Iterator fit = features.iterator(); fit.hasNext();)
                                {
                                    ProductFeature pf = (ProductFeature)fit.next();
                                    // Common features are rooted at the home directory, others at
                                    // their product's installation directory; several features
                                    // with the same root share one list in the map.
                                    topLevelDir = pf.isCommon() ? target.getRegistryHandler().getHome() : RegistryHelper.getHelper().getInstallationDir(pf.getProduct());
                                    list = (ArrayList)_featureFilesMap.get(topLevelDir);
                                    if(list == null)
                                    {
                                        list = new ArrayList();
                                        _featureFilesMap.put(topLevelDir, list);
                                    }
                                    // markUninstalled returns the feature's files; they are
                                    // deleted later by uninstallFiles, relative to the root chosen
                                    // above.
                                    List featureFiles = InstallInfoManager.markUninstalled(pf);
                                    list.addAll(featureFiles);
                                    // Only extended features that have files and are marked
                                    // uninstallable get their own entries. Common ones are read
                                    // through the extended-feature lookups, and others through the
                                    // component lookups with the feature name used as the
                                    // component id.
                                    if(featureFiles.size() > 0 && ((FeatureDefinitionExt)pf.getFeatureDefinition()).isExtendedFeature() && pf.getFeatureDefinition().isUninstallable())
                                    {
                                        _extFeatures.add(pf);
                                        String featureName = GprModelHelper.getHelper().getFeatureName(pf);
                                        if(pf.isCommon())
                                        {
                                            _files.addAll(InstallInfoManager.getExtFtrFileEntries(featureName));
                                            _directories.addAll(InstallInfoManager.getExtFtrDirEntries(featureName));
                                            _shortcuts.addAll(InstallInfoManager.getExtFtrShortcutEntries(featureName));
                                            _winregs.addAll(InstallInfoManager.getExtFtrWinRegEntries(featureName));
                                            _tasks.addAll(InstallInfoManager.getExtFtrTaskEntries(featureName));
                                            _patches.addAll(InstallInfoManager.getExtFtrPatchEntries(featureName));
                                        } else
                                        {
                                            _files.addAll(InstallInfoManager.getCompFileEntries(prodId, featureName));
                                            _directories.addAll(InstallInfoManager.getCompDirEntries(prodId, featureName));
                                            _shortcuts.addAll(InstallInfoManager.getCompShortcutEntries(prodId, featureName));
                                            _winregs.addAll(InstallInfoManager.getCompWinRegEntries(prodId, featureName));
                                            _tasks.addAll(InstallInfoManager.getCompTaskEntries(prodId, featureName));
                                            _patches.addAll(InstallInfoManager.getCompPatchEntries(prodId, featureName));
                                        }
                                    }
                                }

                                // The component's own entries are added after its features', so
                                // uninstallFiles deletes feature files first.
                                _files.addAll(InstallInfoManager.getCompFileEntries(prodId, compId));
                                _directories.addAll(InstallInfoManager.getCompDirEntries(prodId, compId));
                                _shortcuts.addAll(InstallInfoManager.getCompShortcutEntries(prodId, compId));
                                _winregs.addAll(InstallInfoManager.getCompWinRegEntries(prodId, compId));
                                _tasks.addAll(InstallInfoManager.getCompTaskEntries(prodId, compId));
                                _patches.addAll(InstallInfoManager.getCompPatchEntries(prodId, compId));
                                // Patches that depended only on this component are removed along
                                // with it.
                                _patches.addAll(getOrphanedPatches(prodId, compId));
                            } else
                            {
                                uninstallProduct = false;
                            }
                    }

                    if(uninstallProduct)
                    {
                        _files.addAll(InstallInfoManager.getProdCommonFileEntries(prodId));
                        _directories.addAll(InstallInfoManager.getProdCommonDirEntries(prodId));
                        _shortcuts.addAll(InstallInfoManager.getProdCommonShortcutEntries(prodId));
                        _winregs.addAll(InstallInfoManager.getProdCommonWinRegEntries(prodId));
                        _tasks.addAll(InstallInfoManager.getProdCommonTaskEntries(prodId));
                        _patches.addAll(InstallInfoManager.getProdCommonPatchEntries(prodId));
                    }
                }

        }

        boolean uninstallAlias = false;
        // RegistryHelper reports every alias that should be marked not installed; the target's
        // alias is taken out of this collection so it is not treated as a secondary alias as well.
        Collection markNotInstalledAliases = RegistryHelper.getHelper().getAliasesToUninstall(target.getRegistryHandler().getRegistry());
        s_logger.debug("Found " + markNotInstalledAliases.size() + " aliases that are being uninstalled.");
        // Collection.remove returns true only if the target alias was present, which is the sole
        // case that adds alias entries and makes the method return true.
        if(markNotInstalledAliases.remove(target.getProductAlias()))
        {
            s_logger.debug("Adding target alias " + target.getName() + " " + target.getVersion() + " to being uninstalled.");
            _files.addAll(InstallInfoManager.getAliasFileEntries());
            _directories.addAll(InstallInfoManager.getAliasDirEntries());
            _shortcuts.addAll(InstallInfoManager.getAliasShortcutEntries());
            _winregs.addAll(InstallInfoManager.getAliasWinRegEntries());
            _tasks.addAll(InstallInfoManager.getAliasTaskEntries());
            _patches.addAll(InstallInfoManager.getAliasPatchEntries());
            uninstallAlias = true;
        }
        // Secondary alias info is reset before the remaining aliases are added, so none from a
        // previous call carry over.
        InstallInfoManager.resetSecondaryAliasInfo();
        if(!markNotInstalledAliases.isEmpty())
        {
            ProductAlias alias;
            // addSecondaryAlias sits in the update clause, so it runs after the body for each
            // alias; each alias is logged and then registered against the home directory.
            for(Iterator it = markNotInstalledAliases.iterator(); it.hasNext(); InstallInfoManager.addSecondaryAlias(target.getRegistryHandler().getHome(), alias))
            {
                alias = (ProductAlias)it.next();
                s_logger.debug("Adding secondary alias " + alias.getId() + " " + alias.getVersion() + " to being uninstalled.");
            }

            _files.addAll(InstallInfoManager.getSecondaryAliasFileEntries());
            _directories.addAll(InstallInfoManager.getSecondaryAliasDirEntries());
            _shortcuts.addAll(InstallInfoManager.getSecondaryAliasShortcutEntries());
            _winregs.addAll(InstallInfoManager.getSecondaryAliasWinRegEntries());
            _tasks.addAll(InstallInfoManager.getSecondaryAliasTaskEntries());
            _patches.addAll(InstallInfoManager.getSecondaryAliasPatchEntries());
        }
        return uninstallAlias;
    }

    /**
     * Applies the same selection rules as setUninstallEntriesFromTarget and records the result
     * through InstallInfoManager, ending with InstallInfoManager.save. uninstallAlias starts true
     * and turns false once an installed product is skipped or an installed component is kept. For
     * example, one installed product with one unselected component keeps both that product and the
     * alias registered.
     */
    public static void save()
        throws Exception
    {
        checkInitialized();
        boolean uninstallAlias = true;
        List productTargets = _target.getProductTargets();
        Iterator it = productTargets.iterator();
        do
        {
            if(!it.hasNext())
                break;
            ProductTarget product = (ProductTarget)it.next();
            // An installed product that is unselected, or excluded by the rollback rule, keeps the
            // alias installed; products that are not installed are ignored.
            if(product.getProduct().getStatus().isInstalled())
                if(product.isSelected() && (_target.getMode() != TargetMode.rollback || (!product.getProduct().getDirectoryType().isNone() && RegistryHelper.getHelper().getDowngradableProduct(_target.getRegistryHandler().getRegistry(), product.getProduct()) == null)))
                {
                    String prodId = product.getName();
                    boolean uninstallProduct = true;
                    List comps = product.getComponents();
                    Iterator cit = comps.iterator();
                    do
                    {
                        if(!cit.hasNext())
                            break;
                        Component comp = (Component)cit.next();
                        // Components that are not installed neither count as uninstalled nor block
                        // product or alias removal.
                        if(!comp.getStatus().isInstalled())
                            continue;
                        if(comp.isSelected())
                        {
                            String compId = comp.getId();
                            s_logger.info("Component uninstalled: " + prodId + "/" + compId);
                            InstallInfoManager.uninstallComponent(prodId, compId);
                        } else
                        {
                            uninstallProduct = false;
                            uninstallAlias = false;
                        }
                    } while(true);
                    if(uninstallProduct)
                    {
                        s_logger.info("Product uninstalled: " + prodId);
                        InstallInfoManager.uninstallProduct(prodId);
                    }
                } else
                {
                    uninstallAlias = false;
                }
        } while(true);
        if(uninstallAlias)
        {
            s_logger.info("ProductAlias uninstalled: " + _target.getProductAlias().getId());
            InstallInfoManager.uninstallProductAlias();
        }
        // Secondary aliases are recorded as uninstalled whether or not the primary alias was.
        InstallInfoManager.uninstallSecondaryProductAliases();
        for(Iterator it1 = _extFeatures.iterator(); it1.hasNext();)
        {
            ProductFeature pf = (ProductFeature)it1.next();
            String featureName = GprModelHelper.getHelper().getFeatureName(pf);
            // Common extended features are recorded under the "Extended Features" product id,
            // others under their own product id, both with the feature name as the component id.
            if(pf.isCommon())
                InstallInfoManager.uninstallComponent("Extended Features", featureName);
            else
                InstallInfoManager.uninstallComponent(pf.getProductId(), featureName);
        }

        InstallInfoManager.save();
    }

    public static void addActionInfoToUninstallLog()
        throws Exception
    {
        // getUninstallLog calls checkInitialized first, so _target is non-null by the time
        // getActionInfo runs.
        getUninstallLog().addInfo(_target.getActionInfo());
    }

    /**
     * Returns the log text, or an empty string after logging the error when the log cannot be
     * reached, for example before any target has been set.
     */
    public static String getUninstallInfo()
    {
        String info;
        try
        {
            info = getUninstallLog().toString();
        }
        catch(Exception ex)
        {
            s_logger.error(ex);
            info = "";
        }
        return info;
    }

    /**
     * Lists writable files and directories whose entries carry the warning flag, sorted by path. A
     * file qualifies only if its current length still equals the recorded size; a missing file
     * reports length 0 and fails canWrite, so it is never listed.
     */
    public static List getUninstallCriticalFiles()
        throws Exception
    {
        checkInitialized();
        List uninstallableFiles = new ArrayList();
        Iterator fit = _files.iterator();
        do
        {
            if(!fit.hasNext())
                break;
            UninstallFileEntryI fd = (UninstallFileEntryI)fit.next();
            File file = new File(fd.getPath());
            long fd_size = fd.getSize();
            long filesize = file.length();
            boolean isWarning = fd.getWarning();
            if(filesize == fd_size && file.canWrite() && isWarning)
                uninstallableFiles.add(file);
        } while(true);
        Iterator dit = _directories.iterator();
        do
        {
            if(!dit.hasNext())
                break;
            UninstallDirEntryI dd = (UninstallDirEntryI)dit.next();
            boolean isWarning = dd.getWarning();
            File dir = new File(dd.getPath());
            if(dir.canWrite() && isWarning)
                uninstallableFiles.add(dir);
        } while(true);
        Object fileArr[] = uninstallableFiles.toArray();
        // File implements Comparable by pathname, so the combined list of files and directories
        // ends up in pathname order.
        Arrays.sort(fileArr);
        uninstallableFiles.clear();
        uninstallableFiles.addAll(Arrays.asList(fileArr));
        return uninstallableFiles;
    }

    /**
     * Deletes in a fixed order: tracked files, then feature files, then directory entries, then
     * one retry of directories that failed earlier. Each deleted file or directory also tries to
     * remove its emptied parents, so later directory deletes often find their targets already
     * gone.
     */
    public static void uninstallFiles()
        throws Exception
    {
        checkInitialized();
        if(_files.isEmpty())
        {
            s_logger.warn("No files to uninstall.");
        } else
        {
            UninstallFileEntryI fentry;
            for(Iterator it = _files.iterator(); it.hasNext();)
            {
                fentry = (UninstallFileEntryI)it.next();
                // Files under the common uninstall directory are skipped and not added to the log.
                if(isProtectedFile(fentry))
                {
                    s_logger.warn("File <" + fentry.getPath() + "> will not be deleted because it's a protected file!");
                } else
                if(!shouldDeleteFile(fentry))
                {
                    s_logger.warn("File <" + fentry.getPath() + "> will not be deleted due to filesize discrepency!");
                    getUninstallLog().addFile(fentry.getPath());
                } else
                if(!deleteFile(fentry))
                    getUninstallLog().addInUseFile(fentry.getPath());
            }

        }
        if(_featureFilesMap.isEmpty())
        {
            s_logger.warn("No feature files to uninstall.");
        } else
        {
            for(Iterator it = _featureFilesMap.keySet().iterator(); it.hasNext();)
            {
                File dir = (File)it.next();
                ArrayList list = (ArrayList)_featureFilesMap.get(dir);
                Iterator fit = list.iterator();
                while(fit.hasNext()) 
                {
                    File f = (File)fit.next();
                    // Feature files use their map key as the limit for walking up and deleting
                    // emptied parents.
                    if(!deleteFile(f, dir))
                        getUninstallLog().addInUseFile(f.getAbsolutePath());
                }
            }

        }
        if(_directories.isEmpty())
        {
            s_logger.warn("No directories to uninstall.");
        } else
        {
            // deleteDir runs in the update clause, once per directory entry.
            for(Iterator it = _directories.iterator(); it.hasNext(); deleteDir((UninstallDirEntryI)it.next()));
        }
        if(_remainingDirectories.isEmpty())
        {
            s_logger.warn("No remaining directories to cleanup.");
        } else
        {
            s_logger.debug("Deleting remaining directories...");
            // Longest paths come first, so a child that now deletes can leave its parent empty for
            // a later iteration; each directory gets a single attempt and the result is only
            // logged.
            for(Iterator it = _remainingDirectories.iterator(); it.hasNext();)
            {
                File dir = (File)it.next();
                if(dir != null && dir.isDirectory())
                    s_logger.debug("directory " + dir + " deleted=" + dir.delete());
            }

        }
    }

    /**
     * Deletes each shortcut's .lnk file and its folder if empty, logging shortcuts that could not
     * be deleted. It then empties folders under the program group that the HomeTarget stored in
     * the proxy under "BEAHOME_TARGET" returns from setProgramGroup(null).
     */
    public static void uninstallShortcuts(IControllerProxy proxy, String namespace)
        throws Exception
    {
        checkInitialized();
        if(_shortcuts.isEmpty())
        {
            s_logger.warn("No shortcuts to uninstall.");
        } else
        {
            Iterator it = _shortcuts.iterator();
            do
            {
                if(!it.hasNext())
                    break;
                UninstallShortcutEntryI sd = (UninstallShortcutEntryI)it.next();
                // For a location such as C:\Start Menu\Programs\Group\App, findGroup returns
                // "Group".
                String programGroup = findGroup(sd.getLocation());
                File file = new File(sd.getLocation() + ".lnk");
                if(file.exists())
                {
                    if(!file.delete())
                        getUninstallLog().addShortcut(sd.getLocation());
                }
                // The emptied shortcut folder is removed, with the group name from findGroup
                // passed as the limit argument.
                deleteDir(file.getParentFile(), new File(programGroup));
            } while(true);
        }
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, "BEAHOME_TARGET");
        // The value returned by setProgramGroup(null) is used as the program group folder; it may
        // be null.
        File programGroup = target.setProgramGroup(null);
        if(s_logger.isDebugEnabled())
            s_logger.debug("Retrived program group " + programGroup);
        if(programGroup != null && programGroup.exists())
            deleteEmptyFolders(programGroup);
    }

    public static void uninstallWinRegs()
        throws Exception
    {
        checkInitialized();
        if(_winregs.isEmpty())
        {
            s_logger.warn("No winregs to uninstall.");
        } else
        {
            Iterator writ = _winregs.iterator();
            do
            {
                if(!writ.hasNext())
                    break;
                UninstallWinRegEntryI wre = (UninstallWinRegEntryI)writ.next();
                // A failed delete is logged as key\name.
                if(!WinRegistryHelper.deleteRegistry(wre.getKey(), wre.getName()))
                    getUninstallLog().addWinReg(wre.getKey() + "\\" + wre.getName());
            } while(true);
        }
    }

    public static void executeTasks(IControllerProxy proxy, String namespace)
        throws Exception
    {
        checkInitialized();
        if(_tasks.isEmpty())
        {
            s_logger.warn("No taskdefs to uninstall.");
        } else
        {
            Iterator it = _tasks.iterator();
            do
            {
                if(!it.hasNext())
                    break;
                UninstallTaskEntryI td = (UninstallTaskEntryI)it.next();
                // The entry's class string is used as a command line after the proxy substitutes
                // the namespace's variables; a failed command is only logged inside execCommand.
                String command = td.getClazz();
                command = proxy.substitute(namespace, command);
                execCommand(command);
            } while(true);
        }
    }

    public static void uninstallPatches(String beaHome)
        throws Exception
    {
        checkInitialized();
        if(_patches.isEmpty())
        {
            s_logger.warn("No patches to uninstall.");
        } else
        {
            // Patch removal is handed to UninstallPatchHelper with the given home path.
            UninstallPatchHelper helper = new UninstallPatchHelper(beaHome);
            helper.uninstall(_patches);
        }
    }

    private static void checkInitialized()
        throws Exception
    {
        // Throws IllegalStateException until setUninstallEntriesFromTarget has stored a target.
        if(_target == null)
            throw new IllegalStateException("UninstallHelper hasn't being initialized.");
        else
            return;
    }

    public static UninstallLog getUninstallLog()
        throws Exception
    {
        checkInitialized();
        return _log;
    }

    /**
     * A missing file returns true, so deleteFile can still tidy its parent. An existing file
     * returns true when its length is 0, when it matches the recorded size, or when the recorded
     * size is negative. For example, recorded 1024 with 2048 on disk returns false.
     */
    private static boolean shouldDeleteFile(UninstallFileEntryI fentry)
    {
        File f = new File(fentry.getPath());
        boolean should = true;
        if(f.exists())
        {
            long filesize = f.length();
            long size = fentry.getSize();
            if(filesize == 0L || filesize == size || size < 0L)
                should = true;
            else
                should = false;
        }
        return should;
    }

    private static boolean deleteFile(UninstallFileEntryI fentry)
    {
        // The entry's product install dir bounds the upward cleanup; without one, the home
        // directory is used when the path lies under it, and otherwise the limit stays null, so
        // only the immediate parent is tried.
        File parentDir = fentry.getProductInstallDir();
        if(parentDir == null && isParentDir(fentry.getPath(), _beahome.getPath()))
            parentDir = _beahome;
        return deleteFile(new File(fentry.getPath()), parentDir);
    }

    /**
     * Returns false only when an existing file fails to delete; a missing file counts as deleted.
     * In both success cases the parent directory is passed to deleteDir for cleanup up to
     * installDir.
     */
    private static boolean deleteFile(File file, File installDir)
    {
        boolean deleted = true;
        if(s_logger.isDebugEnabled())
            s_logger.debug("Attempting to delete file: <" + file + ">");
        if(file.exists())
        {
            File parent = file.getParentFile();
            deleted = file.delete();
            if(deleted)
            {
                if(s_logger.isDebugEnabled())
                    s_logger.debug("File <" + file + "> was successfully deleted.");
                deleteDir(parent, installDir);
            } else
            {
                s_logger.warn("File <" + file + "> could not be deleted!");
            }
        } else
        {
            if(s_logger.isDebugEnabled())
                s_logger.warn("File <" + file + "> does not exist!");
            deleteDir(file.getParentFile(), installDir);
        }
        return deleted;
    }

    private static void deleteDir(UninstallDirEntryI dentry)
    {
        File parentDir = dentry.getProductInstallDir();
        if(parentDir == null && isParentDir(dentry.getPath(), _beahome.getPath()))
            parentDir = _beahome;
        deleteDir(new File(dentry.getPath()), parentDir);
    }

    private static boolean isParentDir(String path, String parent)
    {
        // A textual prefix test after turning backslashes into slashes, so Windows and Unix
        // separators compare alike.
        return path != null && parent != null && path.replace('\\', '/').startsWith(parent.replace('\\', '/'));
    }

    // Deletes the directory and walks up removing now-empty parents until the given top directory is reached.
    private static void deleteDir(File dir, File parent)
    {
        if(dir == null || !dir.isDirectory())
        {
            s_logger.warn("File <" + dir + "> is not a directory or does not exist!");
        } else
        {
            // File.delete removes a directory only when it is empty, so a directory that still
            // holds files fails here.
            boolean deleted = dir.delete();
            if(deleted)
            {
                // Walks up while the deleted directory lies under parent and is not parent itself.
                // For example, with ext under /h/prod/lib and parent /h/prod, ext and lib are
                // removed and /h/prod is tried once more, with the walk ending there; any level
                // that still has content stops the walk and is queued.
                if(parent != null && dir.getAbsolutePath().startsWith(parent.getAbsolutePath()) && !dir.equals(parent))
                    deleteDir(dir.getParentFile(), parent);
            } else
            {
                s_logger.warn("Directory <" + dir + "> could not be deleted!");
                // Queued for the final retry in uninstallFiles, including ancestors reached during
                // the upward walk.
                _remainingDirectories.add(dir);
            }
        }
    }

    // Returns the name of the folder directly below "Programs" in the shortcut path, or "" if there is none.
    private static String findGroup(String shortcut)
    {
        // Scans from the right; a path with fewer than two backslashes yields an empty string.
        int index = shortcut.lastIndexOf("\\");
        if(index == -1)
            return "";
        String name = shortcut.substring(index + 1, shortcut.length());
        String therest = shortcut.substring(0, index);
        if((index = therest.lastIndexOf("\\")) == -1)
            return "";
        String parent = therest.substring(index + 1, therest.length());
        // Returns the segment just below Programs, however deep the shortcut lies under it.
        if(parent.equals("Programs"))
            return name;
        else
            return findGroup(therest);
    }

    /**
     * Returns true only when the process exits with code 0; exec or wait failures are logged and
     * return false. Runtime.exec(String) splits the command on whitespace, without shell quoting.
     */
    private static boolean execCommand(String command)
    {
        Runtime rt = Runtime.getRuntime();
        boolean successful = false;
        try
        {
            Process process = rt.exec(command);
            // Both output streams are handed to started threads before waitFor, since a child
            // whose pipes are never read can block once the pipe buffer fills.
            new NullOutputThread(process.getInputStream(), "output").start();
            new NullOutputThread(process.getErrorStream(), "error").start();
            successful = process.waitFor() == 0;
            if(!successful)
                s_logger.warn("Runtime Exec command failed for unknown reason.");
        }
        catch(Exception ex)
        {
            s_logger.error(ex);
        }
        return successful;
    }

    /**
     * Depth-first: children are processed first, then the directory is listed again and deleted
     * only if now empty. Regular files are never deleted, since isDirectory is false for them. The
     * root itself is removed if everything under it was empty.
     */
    public static void deleteEmptyFolders(File dir)
    {
        if(dir.isDirectory())
        {
            File files[] = dir.listFiles();
            if(files != null)
                for(int x = 0; x < files.length; x++)
                    deleteEmptyFolders(files[x]);

            files = dir.listFiles();
            if(files != null && files.length == 0)
                dir.delete();
        }
    }

    // Collects patches that no longer reference any installed component once this component is removed.
    private static Collection getOrphanedPatches(String prodId, String compId)
    {
        ArrayList orphans = new ArrayList();
        // removeComponent is called on every patch entry, so entries change during collection and
        // not only at save.
        List patchList = InstallInfoManager.getAllPatchEntries();
        PatchReqComponent reqComp = new PatchReqComponent(prodId, compId);
        UninstallPatchEntryI upe;
        for(Iterator it = patchList.iterator(); it.hasNext();)
        {
            upe = (UninstallPatchEntryI)it.next();
            // Only a patch from which this component was removed, and which then has no components
            // left, is orphaned; remove() is then called on its entry.
            if(!upe.removeComponent(reqComp) || !upe.getComponents().isEmpty())
                continue;
            orphans.add(upe);
            upe.remove();
        }

        return orphans;
    }

    private static boolean isProtectedFile(UninstallFileEntryI fentry)
    {
        // The common uninstall directory of the current target's home is resolved once; files are
        // protected by plain string prefix on the raw path.
        if(_commonUninstallDir == null)
            _commonUninstallDir = LocationService.getService().getCommonUninstallDirectory(_target.getRegistryHandler().getHome()).getAbsolutePath();
        return fentry.getPath().startsWith(_commonUninstallDir);
    }

    // Orders longer paths first so nested directories are deleted before their parents.
    static class PathLengthComparator implements Comparator
    {

        /**
         * Two equal strings, or two nulls, compare as 0; otherwise the longer string sorts first,
         * with a null counted as length 0. For example, "/a/bc" against "/a/b" gives 4 - 5 = -1,
         * so "/a/bc" comes first.
         */
        public int compare(Object o1, Object o2)
        {
            String str1 = o1 != null ? o1.toString() : null;
            String str2 = o2 != null ? o2.toString() : null;
            if(str1 != null && str2 != null && str1.equals(str2) || str1 == null && str2 == null)
                return 0;
            int len1 = str1 != null ? str1.length() : 0;
            int len2 = str2 != null ? str2.length() : 0;
            // Distinct strings of the same length return 1 instead of 0, so the TreeSet keeps both
            // rather than dropping one as a duplicate.
            return len1 != len2 ? len2 - len1 : 1;
        }
    }

}
