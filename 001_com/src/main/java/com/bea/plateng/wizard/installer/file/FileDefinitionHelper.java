/*
 * Builds, caches and measures what an installer run must lay down: per-component file definitions
 * read from media archives or from "sizeinfo" classpath resources, feature installables,
 * extended-feature file definitions, and a map of extra files to copy. Every step reads its
 * settings from an IObjectStore, including platform, arch, install type, locale, cache directories
 * and the home target. The finished InstallArtifacts and a map of bytes needed per leading
 * directory variable are stored back into that store. Each definition is trimmed in place:
 * unselected or rule-failing components, unincluded groups, and filtered files and directories are
 * removed, destinations are substituted and sizes are tallied. Predictive mode reads size-only
 * definitions from the classpath instead of archives. A static flag, shared by every caller, turns
 * on object-store validation during substitution.
 */
package com.bea.plateng.wizard.installer.file;

import com.bea.cie.gpr.feature.FeatureCatalog;
import com.bea.cie.gpr.feature.FeatureCatalogFactory;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.ArchiveHelper;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.ObjectStoreValueNotFoundException;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.file.xml.ComponentType;
import com.bea.plateng.wizard.installer.file.xml.DirectoryType;
import com.bea.plateng.wizard.installer.file.xml.FileDefinition;
import com.bea.plateng.wizard.installer.file.xml.FileDefinitionDocument;
import com.bea.plateng.wizard.installer.file.xml.FileGroupType;
import com.bea.plateng.wizard.installer.file.xml.FileType;
import com.bea.plateng.wizard.installer.file.xml.GroupType;
import com.bea.plateng.wizard.installer.file.xml.RuleType;
import com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum;
import com.bea.plateng.wizard.installer.helpers.UserInstallDirHelper;
import com.bea.plateng.wizard.installer.utils.InstallFiles;
import com.bea.plateng.wizard.installer.utils.InstallerEvals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * File and path related utilities
 *
 * @exclude
 */
public class FileDefinitionHelper
{
    /**
     * Logger shared by every static method; most failures are logged here and then either
     * swallowed or rethrown as MissingResourceException.
     */
    private static Log s_log = LogFactory.getLog(FileDefinitionHelper.class);

    /**
     * Static and not per store, so it affects every thread and namespace at once. While true,
     * compactGroupType puts the store into validating mode around each destination substitution.
     * getInstallFiles sets it only for the length of a regeneration, and setObjectStoreValidation
     * sets it directly.
     */
    private static boolean _objectStoreValidation = false;

    /**
     * Object-store keys under which getInstallArtifacts caches its result and its space map.
     * getRequiredSpaceMap removes both together to force a rebuild, so the two must stay in step.
     */
    public static final String INSTALL_ARTIFACTS_KEY = "common.InstallArtifacts";
    public static final String SPACE_REQUIREMENTS_KEY = "common.InstallSpaceReqs";

    /**
     * Prefix added to a definition name to form the resource path, both inside a media archive and
     * under the "sizeinfo/" classpath root.
     */
    public static final String FILE_DEFINTION_LOCATION = "resources/";

    /**
     * @todo: get a more accurate figure
     */
    public static final long DEFAULT_CPJAR_LENGTH = 2000;

    /**
     * Core name passed to InstallArtifactHelper.getCoreName to find the per-platform directory of
     * extra files in getCopyFiles.
     */
    public static final String EXTRAS_DIR = "extras";

    /**
     * Its value is compared with "true" by calling equalsIgnoreCase on it directly in getCacheDir
     * and parseFileDefinition, so the store must hold a non-null value for this key.
     */
    public static final String INSTALLER_DOWNLOAD_KEY = "installer.download";

    /**
     * Cache directory used only when the download flag is "true". When it is unset or empty,
     * getCacheDir falls back to the self-extraction directory.
     */
    public static final String DOWNLOAD_CACHE_DIR_KEY = "common.download.cache.directory";

    public static String ARCHIVE_CACHE_FILE = "archive.bea";

    public static String DOWNLOAD_REQUEST_KEY = "download.request.object";

    /**
     * Temporary directory read by getSelfExtractionDir. When it is unset or empty, the store's
     * "user.dir" value is used instead.
     */
    public static final String SELF_EXTRACT_TEMP_DIRECTORY_KEY = "SelfExtractionTask.temp.directory";

    public static final String INSTALL_PLATFORM_KEY = "installer.platform";

    public static final String INSTALL_ARCH_KEY = "installer.arch";

    public static final String INSTALL_LOCALE_KEY = "installer.locale";
    
    /**
     * Suffix for the per-archive build-version key. getLegacyArchiveBuildVersion looks up "<legacy
     * archive name>.installer.build".
     */
    public static final String INSTALLER_BUILD_KEY = "installer.build";
    
    /**
     * Filled by getComponentMap with a map from archive base name to Product. It is read by
     * getProductSymbolFromBaseName, so that map is only available after getComponentMap has run on
     * the same store.
     */
    public static final String BASENAME_TO_PRODUCT_MAP_KEY = "basename.product.map";


    /**
     * Get InstallArtifacts
     */
    public static InstallArtifacts getInstallArtifacts(String namespace)
    {
        return getInstallArtifacts(ObjectStoreManager.getObjectStore(namespace));
    }

    /**
     * Get InstallArtifacts
     */
    public static InstallArtifacts getInstallArtifacts(IObjectStore objstr)
    {
        // Uses the cached artifacts when present; otherwise builds them for all selected
        // components, reading definitions from the media archives.
        return getInstallArtifacts(null, false, objstr, false);
    }
    
    /**
     * Get InstallArtifacts
     */
    public static InstallArtifacts getInstallArtifacts(boolean regen,
                                                       String namespace)
    {
        // With regen true, the artifacts are rebuilt and the cached copy is replaced even if one
        // exists.
        return getInstallArtifacts(null, regen, ObjectStoreManager.getObjectStore(namespace), false);
    }

    /**
     * Get InstallArtifacts
     */
    public static InstallArtifacts getInstallArtifacts(boolean regen,
                                                       IObjectStore objstr)
    {
        return getInstallArtifacts(null, regen, objstr, false);
    }
    
    /**
     * Get InstallArtifacts
     */
    public static InstallArtifacts getInstallArtifacts(Map compMap,
                                                       IObjectStore objstr)
    {
        return getInstallArtifacts(compMap, false, objstr, false);
    }

    /**
     * Get InstallArtifacts
     */
    public static InstallArtifacts getInstallArtifacts(Map                compMap,
                                                       boolean            regen,
                                                       IObjectStore       objstr)
    {
        return getInstallArtifacts(compMap, regen, objstr, false);
    }

    /**
     * Central builder that the other overloads delegate to. Cached artifacts are returned
     * unchanged unless regen is set; otherwise file definitions, copy files, feature installables
     * and feature definitions are gathered into one InstallArtifacts, and a fresh space map is
     * built alongside it. A MissingResourceException from a component definition propagates before
     * anything is stored, so the old cache entries survive that failure.
     */
    public static InstallArtifacts getInstallArtifacts(Map                compMap, 
                                                       boolean            regen,
                                                       IObjectStore       objstr,
                                                       boolean            predictiveMode)
    {
        // Cache lookup. A stored value is reused even if it was built with a different compMap or
        // predictive setting than this call asks for.
        InstallArtifacts artifacts = (InstallArtifacts)
            objstr.retrieveObject(INSTALL_ARTIFACTS_KEY);

        if (regen || artifacts == null)
        {
            // Space map shared by every step below. Keys are leading destination variables such as
            // "$X$", and values are Long byte totals that each helper adds into.
            HashMap spaceReq = new HashMap();

            // component file definitions, with non-selected components removed
            List fileDefs = processInstallMediaArchiveFileDefinitions(compMap, objstr, spaceReq, predictiveMode);

            // Copy files are tallied into the same map, so their bytes count toward the variable
            // their relative path starts with.
            Map copyFiles = getCopyFiles(objstr, spaceReq);

            List featureList = null;
            Map featurefileDefs = null;

            // Without a home target, features cannot be found. The artifacts are then built with
            // null feature parts and cached anyway.
            HomeTarget target = (HomeTarget)objstr.retrieveObject("BEAHOME_TARGET");
            if (target != null)
            {
                try
                {
                    List features = getSelectedFeatureList(target, objstr);

                    // The cache directory doubles as the module directory handed to each feature
                    // installable.
                    String moduleNumberedDir = getCacheDir(objstr);

                    // No SizeHelper is supplied here, unlike getComponentSpace, and predictive
                    // mode does not apply to installables.
                    featureList = getFeatureInstallables(features, target, spaceReq, moduleNumberedDir, null);

                    featurefileDefs = getFeatureFileDefinitions(features, target, objstr, spaceReq, predictiveMode);

                }
                catch (RegistryException e)
                {
                    // A registry failure only logs. Feature installables, feature definitions or
                    // both stay null, and the partial artifacts are still cached.
                    s_log.error("Error processing features!", e);
                }
            }
            else
            {
                s_log.error("HomeTarget null! Unable to determine installation features!");
            }

            // An empty result is only a warning; callers get artifacts with empty or null parts
            // instead of an exception.
            if (fileDefs == null || fileDefs.isEmpty())
            {
                s_log.warn("No FileDefinitions exist!!");
            }

            if (featureList == null || featureList.isEmpty())
            {
                s_log.warn("No features to install.");
            }

            if (featurefileDefs == null || featurefileDefs.isEmpty())
            {
                s_log.warn("No feature FileDefinitions exist.");
            }

            // Both results are cached so that later calls without regen, and getRequiredSpaceMap,
            // reuse them without reparsing any archive.
            artifacts = new InstallArtifacts(fileDefs, featureList, featurefileDefs, copyFiles);

            objstr.storeObject(INSTALL_ARTIFACTS_KEY, artifacts);
            objstr.storeObject(SPACE_REQUIREMENTS_KEY, spaceReq);
        }

        return artifacts;
    }

    /**
     * Builds artifacts for one product's selected components only. Definitions always come from
     * media archives, with no predictive mode, no features and no caching. The space map is filled
     * during compaction but is not returned or stored.
     */
    public static InstallArtifacts getInstallArtifactsForBackup(String namespace, 
                                                                ProductTarget productTarget) 
    {

        HashMap spaceReq = new HashMap();
        IObjectStore objectStore = ObjectStoreManager.getObjectStore(namespace);

        Product product = productTarget.getProduct();

        // Passing the product narrows the map to its components. The call also refreshes the
        // base-name-to-product map that compactFileDefinition uses below.
        Map componentMap = getComponentMap(objectStore, product);

        // Same four naming inputs that getFileDefinition uses, so archive and definition names
        // match those of a normal install.
        String platform = objectStore.getString(INSTALL_PLATFORM_KEY);
        String arch = objectStore.getString(INSTALL_ARCH_KEY);
        String type = objectStore.getString("install.type");
        String locale = objectStore.getString(INSTALL_LOCALE_KEY);

        ArrayList fileDefs = new ArrayList();

        Iterator it = componentMap.keySet().iterator();
        while (it.hasNext())
        {
            String baseName = (String)it.next();

            String archiveName, defName;
            String buildVersion = null;

            // Look for a legacy archive build version
            buildVersion = getLegacyArchiveBuildVersion(baseName,
                                                        type,
                                                        platform,
                                                        arch,
                                                        locale,
                                                        objectStore);

            // A stored build version selects ArchiveHelper naming with that version; otherwise
            // InstallArtifactHelper naming is used, as in getFileDefinition.
            if (buildVersion != null)
            {
                archiveName = ArchiveHelper.getHelper().getArchiveName(baseName,
                                                                       buildVersion,
                                                                       type,
                                                                       platform,
                                                                       arch,
                                                                       locale);
                defName = ArchiveHelper.getHelper().getDefinitionName(baseName,
                                                                      buildVersion,
                                                                      type,
                                                                      platform,
                                                                      arch,
                                                                      locale);
            }
            else
            {
                archiveName = InstallArtifactHelper.getArchiveName(baseName,
                                                                   type,
                                                                   platform,
                                                                   arch,
                                                                   locale);
                defName = InstallArtifactHelper.getDefinitionName(baseName,
                                                                  type,
                                                                  platform,
                                                                  arch,
                                                                  locale);
            }

            // Parse errors are logged and leave fd null, so the check below reports a missing
            // definition and an unreadable one the same way.
            FileDefinition fd = null;
            try
            {
                //get component resource file
                s_log.debug("Loading file definition from media archive " + archiveName);
                fd = parseFileDefinition(defName, archiveName, objectStore);
            } 
            catch (IOException e)
            {
                s_log.error("Error parsing FileDefinition: " + defName, e); 
            } 
            catch (XmlException e)
            {
                s_log.error("Error parsing FileDefinition: " + defName, e);
            }

            // Aborts the whole backup on the first component whose definition cannot be loaded;
            // definitions already collected are dropped.
            if (fd == null)
            {
                // This is serious, we will not be able to install a component
                s_log.fatal("File definition missing: " + defName);
                throw new MissingResourceException("File definition missing.",
                                                   FileDefinitionHelper.class.getName(),
                                                   defName);
            }

            // Non-predictive compaction: rules with file-checking evaluations are passed without
            // being evaluated, and no store validation is done.
            compactFileDefinition(fd, baseName, componentMap, objectStore, spaceReq, false);
            fileDefs.add(fd);
        }

        Map copyFiles = getCopyFiles(objectStore, spaceReq);

        // Feature parts are always null here; only file definitions and copy files are carried.
        return new InstallArtifacts(fileDefs, null, null, copyFiles);
    }
    
    /**
     * Predicts the bytes one component needs. It compacts the component's definition from size
     * data, then adds the space of the features the catalog lists for that product and component.
     * The result is the sum of every value in a local space map, whatever variable each value is
     * keyed under.
     */
    public static long getComponentSpace(Product       product,
                                         Component     component,
                                         FeatureCatalog catalog,
                                         IObjectStore   objstr,
                                         SizeHelper     sizeHelper)
    {
        HashMap spaceReq = new HashMap();

        // A component without an archive adds only feature space.
        if (component.hasArchive())
        {
            String symbol = component.getSymbol();
            // When the component has no symbol, the product's symbol names the archive; if neither
            // has one, the archive part is skipped.
            if (symbol == null || symbol.length() < 1)
            {
                symbol = product.getSymbol();
            }

            if (symbol != null && symbol.length() > 0)
            {
                try
                {
                    // Base name from symbol and product version, then a predictive definition
                    // lookup, which throws MissingResourceException instead of returning null.
                    String baseName = ArchiveHelper.getHelper().getArchiveBaseName(symbol,
                                                                                   product.getVersion());
                    FileDefinition fd = getFileDefinition(baseName, 
                                                          objstr.getString(INSTALL_PLATFORM_KEY),
                                                          objstr.getString(INSTALL_ARCH_KEY),
                                                          objstr.getString("install.type"),
                                                          objstr.getString(INSTALL_LOCALE_KEY),
                                                          objstr, true);
                    // A one-element list makes compaction keep only this component and the file
                    // groups it includes. The product symbol, not the component symbol, selects
                    // the user install directory.
                    List compList = new ArrayList(1);
                    compList.add(component.getId());
                    compactFileDefinition(fd, compList, objstr, spaceReq, true, product.getSymbol());
                }
                catch (MissingResourceException mre)
                {
                    // log already written
                }
            }
        }

        // Features need the home target. Without one, only archive space is counted.
        HomeTarget target = (HomeTarget)objstr.retrieveObject("BEAHOME_TARGET");
        if (target != null)
        {
            try
            {
                List features = catalog.getProductFeatures(product, component);
                String moduleNumberedDir = getCacheDir(objstr);
                
                // The returned list is not kept; the call is made only for the space it adds to
                // spaceReq.
                getFeatureInstallables(features, target, spaceReq, moduleNumberedDir, sizeHelper);

                // A missing extended-feature definition still throws MissingResourceException from
                // here, because only RegistryException is caught.
                getFeatureFileDefinitions(features, target, objstr, spaceReq, true);
            }
            catch (RegistryException e)
            {
                s_log.error("Error processing features!", e);
            }
        }
        else
        {
            s_log.error("HomeTarget null! Unable to determine installation features!");
        }

        // Example: a map of {"$A$"=100, "$B$"=50} gives 150.
        long bytes = 0;
        
        Iterator it = spaceReq.values().iterator();
        while(it.hasNext())
        {
            bytes += ((Long)it.next()).longValue();
        }
        
        return bytes;
    }

    /**
     * Get total size of files, directories, feature installables, etc.
     */
    public static long getTotalSize(boolean regen,
                                    String  namespace)
        throws RegistryException
    {
        return getTotalSize(regen, ObjectStoreManager.getObjectStore(namespace));
    }

    /**
     * Get total size of files, directories, feature installables, etc.
     */
    public static long getTotalSize(boolean regen,
                                    IObjectStore objstr)
        throws RegistryException
    {
        // Size totals use predictive mode, so when artifacts must be built they come from
        // classpath size data rather than archives.
        return getTotalSize(getInstallArtifacts(null, regen, objstr, true));
    }

    /**
     * Get total size of files, directories, feature installables, etc.
     */
    public static long getTotalSize(InstallArtifacts artifacts)
    {
        // Sums top-level file and directory size attributes of every component and feature
        // definition, feature installable totals, a fixed allowance per generated classpath jar,
        // and the current on-disk length of each copy-file source. Nested entries are not walked
        // because compactGroupType keeps each directory's size equal to what remains inside it.
        long size = 0;
        List defs = new ArrayList();
        FileGroupType[] groups;
        FileType[] files;
        DirectoryType[] dirs;
        Iterator i;
        FileDefinition fd;

        if(!artifacts.isFileDefsEmpty()) defs.addAll(artifacts.getFileDefs());
        // Feature definitions are the values of a map keyed by ProductFeature.
        if(!artifacts.isFeatureFileDefsEmpty()) defs.addAll(artifacts.getFeatureFileDefs().values());
        
        if(!defs.isEmpty())
        {
            for(i = defs.iterator(); i.hasNext(); )
            {
                fd = (FileDefinition)i.next();
                groups = fd.getFileGroupArray();
                for(int x = 0; x < groups.length; x++)
                {
                    files = groups[x].getFileArray();
                    for(int f = 0; f < files.length; f++)
                    {
                        size += files[f].getSize();
                    }
    
                    // A directory's size already covers its files and subdirectories, so adding
                    // nested entries too would count them twice.
                    dirs = groups[x].getDirectoryArray();
                    for(int d = 0; d < dirs.length; d++)
                    {
                        size += dirs[d].getSize();
                    }
                }
            }
        }

        if (!artifacts.isFeatureInstallablesEmpty())
        {
            List featureList = artifacts.getFeatureInstallables();
            FeatureInstallable fi;
            for (Iterator fit = featureList.iterator(); fit.hasNext(); )
            {
                fi = (FeatureInstallable)fit.next();
                // The installable's own total comes first; the classpath-jar allowance below is
                // added on top of it.
                size += fi.getTotalSize();

                // A registry error while reading the feature definition only skips that feature's
                // allowance; the installable's own total has already been added.
                try
                {
                    // TODO: make this accurate, need to know how to generate the jar and read file size
                    // for now set a default below
                    if (fi.getProductFeature().getFeatureDefinition().getGenClassPathJar())
                        size += DEFAULT_CPJAR_LENGTH;
                }
                catch (RegistryException e)
                {
                    s_log.debug(e, e);
                }
            }
        }

        if (!artifacts.isCopyFilesEmpty())
        {
            Map copyFiles = artifacts.getCopyFiles();
            Iterator it = copyFiles.keySet().iterator();
            while (it.hasNext())
            {
                // Keys of the copy-file map are absolute source paths, so the size is the present
                // size of each source on disk.
                size += (new File((String)it.next())).length();
            }
        }

        return size;
    }

    /**
     * Get size required to install files for given directory variable
     */
    public static long getRequiredSpaceForDirVar(String      var,
                                                 boolean     regen,
                                                 IObjectStore objstr)
    {
        // Uses the cached map unless regen is set or none exists yet.
        Map spaceReq = getRequiredSpaceMap(regen, objstr);

        // The caller passes the bare name; stored keys include both dollar signs. Example: var "X"
        // looks up "$X$", and a missing key yields 0.
        Long size = (Long)spaceReq.get("$"+var+"$");
        return size == null ? 0 : size.longValue();
    }

    /**
     * Get amount of free space required to install files for all
     * directory variables in FileDefinitions
     */
    public static Map getRequiredSpaceMap(boolean  regen,
                                          String   namespace)
    {
        return getRequiredSpaceMap(regen, ObjectStoreManager.getObjectStore(namespace));
    }
    /**
     * Get amount of free space required to install files for all
     * directory variables in FileDefinitions
     */
    public static Map getRequiredSpaceMap(boolean      regen,
                                          IObjectStore objstr)
    {
        Map spaceReq = (Map)objstr.retrieveObject(SPACE_REQUIREMENTS_KEY);

        // Rebuilds in predictive mode when no map is cached or regen is asked for.
        if (spaceReq == null || regen)
        {
            // Cached artifacts must be removed too. getInstallArtifacts rebuilds only when regen
            // is set or no artifacts are stored, so a cached InstallArtifacts with no space map
            // would otherwise never produce one.
            objstr.removeObject(INSTALL_ARTIFACTS_KEY);
            objstr.removeObject(SPACE_REQUIREMENTS_KEY);

            getInstallArtifacts(null, regen, objstr, true);

            spaceReq = (Map)objstr.retrieveObject(SPACE_REQUIREMENTS_KEY);
        }

        // Returns a copy so a caller changing the result does not change the cached map. When no
        // map can be built, an empty map is returned rather than null.
        Map m = new HashMap();  // put into it's own map so we don't alter the other one

        if (spaceReq != null)
        {
            m.putAll(spaceReq);
        }

        return m;
    }

    /**
     * Get Map of selected component base names to Lists of selected component
     * ids.
     */
    public static Map getComponentMap(IObjectStore objstr)
    {
        // A null product means every selected archive base name is mapped.
        return getComponentMap(objstr, null);
    }

    /**
     * Get Map of selected component base names to Lists of selected component
     * ids for the given product.
     */
    private static Map getComponentMap(IObjectStore objstr, Product product)
    {
        // Starts empty, so a missing home target or a registry error yields an empty map and
        // callers then process no components.
        Map map = new HashMap();
        HomeTarget target = (HomeTarget)objstr.retrieveObject("BEAHOME_TARGET");
        if (target != null)
        {
            try
            {
                // Values are lists of component ids. compactFileDefinition tests each component's
                // name against these lists, so ids and names must match.
                map = RegistryHelper.getHelper().getSelectedArchiveBaseNameToComponentMap(
                            target.getRegistryHandler().getRegistry(),
                            target.getName(),
                            target.getVersion().toString(),
                            product);

                // Stored as a side effect so getProductSymbolFromBaseName can resolve a base name
                // later. Callers that compact by base name rely on this having run first.
                Map productMap = RegistryHelper.getHelper().getSelectedArchiveBaseNameToProductMap(target.getRegistryHandler().getRegistry(),
                                                                                        target.getName(),
                                                                                      target.getVersion().toString());
                
                objstr.storeObject(BASENAME_TO_PRODUCT_MAP_KEY, productMap);
            }
            catch(RegistryException e)
            {
                s_log.error(e,e);
            }
        }
        else
        {
            s_log.error("HomeTarget null! Unable to determine selected components!");
        }
        return map;
    }

    /**
     * For given component map (if null, the selected components are used),
     * retrieve FileDefintions for each component, and resolve variables,
     * also remove runtime-ineligable files and directories.  Return the
     * altered file definition list.
     */
    public static List processInstallMediaArchiveFileDefinitions(Map compMap,
                                                                 String namespace,
                                                                 Map spaceReqs)
    {
        // Non-predictive: definitions come from the media archives under the cache directory.
        return processInstallMediaArchiveFileDefinitions(compMap, namespace, spaceReqs, false);
    }


    /**
     * For given component map (if null, the selected components are used),
     * retrieve FileDefintions for each component, and resolve variables,
     * also remove runtime-ineligable files and directories.  Return the
     * altered file definition list.
     */
    public static List processInstallMediaArchiveFileDefinitions(Map compMap,
                                                                 IObjectStore objstr,
                                                                 Map spaceReqs)
    {
        return processInstallMediaArchiveFileDefinitions(compMap, objstr, spaceReqs, false);
    }

    /**
     * For given component map (if null, the selected components are used),
     * retrieve FileDefintions for each component, and resolve variables,
     * also remove runtime-ineligable files and directories.  Return the
     * altered file definition list.
     */
    public static List processInstallMediaArchiveFileDefinitions(Map compMap,
                                                                 String namespace,
                                                                 Map spaceReqs, 
                                                                 boolean predictiveMode)
    {
        return processInstallMediaArchiveFileDefinitions(compMap, ObjectStoreManager.getObjectStore(namespace), spaceReqs, predictiveMode);
    }


    /**
     * For given component map (if null, the selected components are used),
     * retrieve FileDefintions for each component, and resolve variables,
     * also remove runtime-ineligable files and directories.  Return the
     * altered file definition list.
     */
     public static List processInstallMediaArchiveFileDefinitions(Map compMap,
                                                                  IObjectStore objstr,
                                                                  Map spaceReqs,
                                                                  boolean predictiveMode)
    {

        // Processes each archive base name in the map: loads its definition, compacts it in place
        // against that base name's component list, and collects it. The first missing or
        // unreadable definition aborts the call, and definitions already processed are discarded.
        // A null map means the store's current selection, which also refreshes the
        // base-name-to-product map.
        if (compMap == null)
        {
            compMap = getComponentMap(objstr);
        }

        // Read once and reused for every base name in the loop.
        String platform = objstr.getString(INSTALL_PLATFORM_KEY);
        String arch = objstr.getString(INSTALL_ARCH_KEY);
        String type = objstr.getString("install.type");
        String locale = objstr.getString(INSTALL_LOCALE_KEY);    
        
        ArrayList fileDefs = new ArrayList();

        Iterator it = compMap.keySet().iterator();
        while (it.hasNext())
        {
            String baseName = (String)it.next();
            FileDefinition fd = null;
            
            try
            {
                // Throws MissingResourceException instead of returning null, so the compaction
                // below never receives a null definition.
                fd = getFileDefinition(baseName, platform, arch, type, locale, objstr, predictiveMode);
                
                // The product symbol is looked up by base name inside, so getComponentMap must
                // already have stored the product map for this store.
                compactFileDefinition(fd, baseName, compMap, objstr, spaceReqs, predictiveMode);
                
                fileDefs.add(fd);
            }
            catch (MissingResourceException mre)
            {
                // Logged here as fatal and rethrown unchanged to the caller.
                s_log.fatal("Error processing file definition", mre);
                throw mre;
            }
            
        }

        return fileDefs;
    }


    /**
     * Resolves the archive and definition names for one base name, then loads the definition. In
     * predictive mode it reads "sizeinfo/resources/<defName>" from this class's loader; otherwise
     * it reads from the archive in the cache's media directory. It never returns null: absence,
     * I/O errors and XML errors all become MissingResourceException with defName as the key.
     */
    private static FileDefinition getFileDefinition(String baseName, String platform, String arch, String type, String locale,
                                                    IObjectStore objstr, boolean predictiveMode)
    {
        String archiveName, defName;
        FileDefinition fd;
        
        // A non-null build version means the store records a legacy archive for this base name,
        // and the versioned ArchiveHelper naming applies.
        String buildVersion =  getLegacyArchiveBuildVersion(baseName,type, platform, arch, 
                                                            locale, objstr);

        if (buildVersion != null)
        {
            archiveName = ArchiveHelper.getHelper().getArchiveName(baseName,
                                                                   buildVersion,
                                                                   type,
                                                                   platform,
                                                                   arch,
                                                                   locale);
            defName = ArchiveHelper.getHelper().getDefinitionName(baseName,
                                                                  buildVersion,
                                                                  type,
                                                                  platform,
                                                                  arch,
                                                                  locale);
        }
        else
        {
            // Default naming when no legacy build version is recorded.
            archiveName = InstallArtifactHelper.getArchiveName(baseName,
                                                               type, 
                                                               platform, 
                                                               arch,
                                                               locale);
            defName = InstallArtifactHelper.getDefinitionName(baseName,
                                                              type, 
                                                              platform, 
                                                              arch,
                                                              locale);

        }
        
        try
        {
            if(predictiveMode)
            {
                s_log.debug("Loading file definition from size jar");
                String xml = FILE_DEFINTION_LOCATION + defName;
                // Only this class's loader is searched. A null URL leaves fd null, which is
                // reported as missing below.
                URL sizeUrl = FileDefinitionHelper.class.getClassLoader().getResource("sizeinfo/" + xml);
                fd = sizeUrl == null ? null : parseFileDefinition(sizeUrl);
            }
            else
            {
                s_log.debug("Loading file definition from media archive " + archiveName);
                // In download mode, parseFileDefinition itself falls back to the classpath size
                // data when the archive is absent.
                fd = parseFileDefinition(defName, archiveName, objstr);
            }
        } 
        catch (IOException e)
        {
            s_log.error("I/O Error parsing FileDefinition: " + defName, e);
            // The cause is logged but not chained into the new exception, so the log holds the
            // only trace of it.
            throw new MissingResourceException("I/O Error parsing FileDefinition",
                                               FileDefinitionHelper.class.getName(),
                                               defName);
        } 
        catch (XmlException e)
        {
            s_log.error("Error parsing FileDefinition: " + defName, e);
            throw new MissingResourceException("Error parsing FileDefinition",
                                               FileDefinitionHelper.class.getName(),
                                               defName);
        }
        // Covers a missing size resource and a missing archive outside download mode, both of
        // which leave fd null.
        if (fd == null)
        {
            s_log.fatal("File definition missing: " + defName);
            throw new MissingResourceException("File definition missing.",
                                               FileDefinitionHelper.class.getName(),
                                               defName);                            
        }    
        
        return fd;
        
    }

    /**
     * Return the build version stored in the object store for the legacy
     * archive name of the given base name, or null if none is set.
     */
    public static String getLegacyArchiveBuildVersion(String     baseName,
                                                      String     installType,
                                                      String     os,
                                                      String     arch,
                                                      String     locale, 
                                                      IObjectStore objstr)
    {
        // The version "0" only builds a fixed lookup name; it is not the returned version.
        String buildVersion = null;
        String archiveName = ArchiveHelper.getHelper().getArchiveName(baseName,
                                                                      "0",
                                                                      installType,
                                                                      os,
                                                                      arch,
                                                                      locale);

        // Example: if the legacy name for version "0" is N, the value stored under
        // "N.installer.build" is returned.
        String build = objstr.getString(archiveName + "." + INSTALLER_BUILD_KEY);

        // An empty string is treated the same as unset, and null is returned.
        if(build != null && build.length() > 0)
        {
            buildVersion = build;
        }

        return buildVersion;
    }


    /**
     * Remove product components and file groups not needed.
     */
    public static void compactFileDefinition(FileDefinition definition,
                                             List           components,
                                             IObjectStore   objstr,
                                             Map            spaceReq)
    {
        // Non-predictive, with no product symbol, so the user install directory is pushed with a
        // null symbol.
        compactFileDefinition(definition, components, objstr, spaceReq, false, null);
    }


    /**
     * Remove product components and file groups not needed.
     *
     * @param baseName The archive basename for the FileDefinition
     */
    public static void compactFileDefinition(FileDefinition definition,
                                             String         baseName,
                                             Map            compMap,
                                             IObjectStore   objstr,
                                             Map            spaceReq,
                                             boolean        predictiveMode)
    {
        // Null when the product map is absent or has no entry for the base name.
        String productSymbol = getProductSymbolFromBaseName(baseName, objstr);
        // The base name must be a key of compMap. The list it maps to has contains called on it,
        // so a missing entry fails with a NullPointerException.
        compactFileDefinition(definition, (List)compMap.get(baseName), objstr, spaceReq, predictiveMode, productSymbol);
    }


    /**
     * Compact the given FileDefinition to remove any unnecessary data. This
     * includes removing any components and directories groups which aren't
     * applicable.
     */
    public static void compactFileDefinition(FileDefinition definition,
                                             List           components,
                                             IObjectStore   objstr,
                                             Map            spaceReq,
                                             boolean        predictiveMode,
                                             String         productSymbol)
    {
        // Trims the definition in place, in two passes whose order matters. First, components in
        // the list whose rules pass are kept, and the names of their included groups are collected
        // without duplicates. Second, file groups are kept only if a kept component includes them
        // and their own rules pass. Each kept group is compacted recursively, and each dropped
        // group's name is removed from every remaining component's include list. Example: A
        // includes g1 and g2, B includes g2, and the list is [A]. Then g1 and g2 are candidates
        // and g3 is dropped; if g2's rule fails, A keeps only g1.
        ArrayList groups = new ArrayList();

        ComponentType[] comps = definition.getComponentArray();
        ArrayList newComps = new ArrayList();

        // Pushed before any substitution so that destination variables resolve against this
        // product's user install directory. The finally block pops it even when compaction throws.
        UserInstallDirHelper.pushUserInstallDir(objstr, productSymbol);
        try
        {

        for (int x = 0; x < comps.length; x++)
        {
            // The list is matched against component names. A null list fails here.
            if (components.contains(comps[x].getName()))
            {
                // In predictive mode, file-checking rules are evaluated and the store validates.
                // Otherwise they pass without evaluation and nothing is validated.
                if(evaluateRules(comps[x].getRuleArray(), objstr.getNamespace(), predictiveMode, predictiveMode))
                {
                        newComps.add(comps[x]);
                        String[] includes = comps[x].getIncludeArray();
                        for (int i = 0; i < includes.length; i++)
                        {
                            if (!groups.contains(includes[i]))
                            {
                                groups.add(includes[i]);
                            }
                        }
                }
            }
        }
  
        // The array is replaced only when something was removed, which leaves the XML untouched
        // when nothing changed.
        if (newComps.size() != comps.length)
        {
            definition.setComponentArray((ComponentType[])newComps.toArray(new ComponentType[newComps.size()]));
        }

        FileGroupType[] filegroups = definition.getFileGroupArray();
        ArrayList newFileGroups = new ArrayList();
        for (int x = 0; x < filegroups.length; x++)
        {
            // A group must pass both tests: included by a kept component and passing its own
            // rules.
            if (groups.contains(filegroups[x].getName()) &&
                evaluateRules(filegroups[x].getRuleArray(), objstr.getNamespace(), predictiveMode, predictiveMode))
            {
                newFileGroups.add(filegroups[x]);
                try
                {
                    // Called with directory set to false, so this top-level group gets no filter
                    // and its entries are tallied by destination variable.
                    compactGroupType(filegroups[x], false, null, objstr, spaceReq, predictiveMode);
                }
                catch(ObjectStoreValueNotFoundException e)
                {
                    // On a missing object-store value, the validating flag is restored before
                    // rethrowing; the pushed install directory is popped in the finally block.
                    objstr.setValidating(false);
                    throw(e);
                }
                
            }
            else
            {
                // Removing the name keeps the remaining components from including a group that no
                // longer exists in the definition.
                removeInclude(filegroups[x].getName(), definition);
            }
        }

        if (newFileGroups.size() != filegroups.length)
        {
            definition.setFileGroupArray((FileGroupType[])newFileGroups.toArray(new FileGroupType[newFileGroups.size()]));
        }

        }
        finally
        {
            // Runs on every exit, including the rethrow above, so pushes and pops stay balanced.
            UserInstallDirHelper.popUserInstallDir(objstr);
        }
    }


    public static String getProductSymbolFromBaseName(String baseName, IObjectStore objstr)
    {
        String productSymbol = null;
        // Present only after getComponentMap has run on this store; otherwise null is returned.
        Map productMap = (Map)objstr.retrieveObject(BASENAME_TO_PRODUCT_MAP_KEY);
        if(productMap != null)
        {
            Product p = (Product)productMap.get(baseName);
            if(p != null)
            {
                productSymbol = p.getSymbol();
            }
        }
        else
        {
            s_log.debug("product map is not available");
        }

        s_log.debug("getProductSymbolFromBaseName(" + baseName + ")=" + productSymbol);

        return productSymbol;
    }

    /**
     * Derives the archive base name as everything before the second underscore and resolves it to
     * a product symbol. Example: "a_b_c.jar" gives base name "a_b"; "a_b.jar" has only one
     * underscore and gives null.
     */
    public static String getProductSymbolFromJarName(String jarName, String namespace)
    {
        IObjectStore objstr = ObjectStoreManager.getObjectStore(namespace);

        // A null or empty jar name returns null before any lookup.
        if(jarName == null || "".equals(jarName))
        {
            return null;
        }

        int idx = jarName.indexOf('_');
        if(idx == -1)
        {
           return null; 
        }
        else
        {
           // The search for the second underscore starts just after the first one.
           idx = jarName.indexOf('_', idx+1);
           if(idx == -1)
           {
              return null;
           }
        }

        // The prefix ends before the second underscore, so it contains exactly one underscore.
        String baseName = jarName.substring(0, idx);
        s_log.debug("jarName=" + jarName + " baseName=" + baseName);
        return getProductSymbolFromBaseName(baseName, objstr);
    }

    /**
     * Removes every occurrence of a group name from the include list of each component in the
     * definition, changing those components in place.
     */
    private static void removeInclude(String name, FileDefinition definition)
    {
        if (name == null || "".equals(name))
        {
            return;
        }

        // Each component's include array is rebuilt and replaced only if it actually held the
        // name.
        ComponentType[] comps = definition.getComponentArray();
        for(int c = 0; c < comps.length; c++)
        {
            String[] includes = comps[c].getIncludeArray();
            ArrayList newIncludes = new ArrayList();
            for(int x = 0; x < includes.length; x++)
            {
                if(!name.equals(includes[x]))
                {
                    newIncludes.add(includes[x]);
                }
            }
            if(newIncludes.size() != includes.length)
            {
                comps[c].setIncludeArray((String[])newIncludes.toArray(new String[newIncludes.size()]));
            }
        }
    }

    /**
     * Replace all variables with their values.
     */
    private static void compactGroupType(GroupType      group,
                                         boolean        directory,
                                         FileDefinitionFilter parentFilter,
                                         IObjectStore   objstr,
                                         Map            spaceReq,
                                         boolean        predictiveMode)
    {
        // Avoid creating a filter for the top filegroup
        FileDefinitionFilter filter = null;

        // Called with directory false for a top-level file group and true for each nested
        // directory. Nested directories get a filter built from the parent filter plus their own
        // filter elements for the store's platform and arch; an empty filter is treated as no
        // filter. Kept entries have their destinations substituted. A directory's size drops by
        // the size of every child it loses, and top-level entries are tallied in spaceReq under
        // their leading variable.
        if(directory)
        {
            filter = new FileDefinitionFilter(parentFilter,
                                              group.getFilterArray(),
                                              objstr.getString(INSTALL_PLATFORM_KEY),
                                              objstr.getString(INSTALL_ARCH_KEY));
            // An empty filter is dropped so that the accept checks below are skipped entirely.
            if(filter.isEmpty())
            {
                filter = null;
            }
        }

        // Files are handled first. Each one is dropped on a failed rule or a filter mismatch, and
        // otherwise rewritten, tallied and kept.
        FileType[] files = group.getFileArray();
        ArrayList newFiles = new ArrayList();
        for (int x = 0; x < files.length; x++)
        {
            // Remove if rule eval fails
            if(!evaluateRules(files[x].getRuleArray(), objstr.getNamespace(), predictiveMode, predictiveMode))
            {
                // Only a directory has a size attribute to correct; a top-level file group has
                // none, so a dropped file there only goes uncounted.
                if (directory)
                {
                    // update directory's size attribute
                    DirectoryType d = (DirectoryType)group;
                    d.setSize(d.getSize() - files[x].getSize());
                }
            }
            else
            {
                // The raw destination is read before substitution so that its leading variable can
                // still be found; after substitution the variable text is gone.
                String fileDest = files[x].getDest();

                // Space requirements are not tallied for files extracted into directories.
                // Mark these with key = null
                String spaceReqKey = directory ? null : getDirectoryKey(fileDest);

                // Check to see if variable should be used as location rather than user's path
                if(files[x].getPreserveName())
                {
                    // Preserve-name keeps the final path element literally and substitutes only
                    // the directory part; see getPreservedDest.
                    files[x].setDest(getPreservedDest(fileDest, objstr));
                }
                else
                {
                    // Validation is switched on only around the substitution. An
                    // ObjectStoreValueNotFoundException thrown from it is caught in
                    // compactFileDefinition.
                    if(_objectStoreValidation) objstr.setValidating(true);
                   
                    files[x].setDest(objstr.substitute(fileDest));

                    if(_objectStoreValidation) objstr.setValidating(false);
                }

                // Remove this file if it doesn't match the filters
                if ((filter != null) && !filter.accept(files[x].getDest()))
                {
                    // dec size of directory
                    DirectoryType d = (DirectoryType)group;
                    d.setSize(d.getSize() - files[x].getSize());
                }
                else
                {
                    // Inside directories the key is null and nothing is tallied, because the
                    // enclosing top-level directory's size already covers the file.
                    updateSpaceReq(spaceReqKey, files[x].getSize(), spaceReq);
                    newFiles.add(files[x]);
                }
            }
        }

        // As with components, the array is replaced only when something was removed.
        if (newFiles.size() != files.length)
        {
            group.setFileArray((FileType[])newFiles.toArray(new FileType[newFiles.size()]));
        }

        // Directories are handled like files, except that each kept directory is compacted
        // recursively before it is tallied.
        DirectoryType[] dirs = group.getDirectoryArray();
        ArrayList newDirs = new ArrayList();
        for (int x = 0; x < dirs.length; x++)
        {
            // A directory that fails its rules is dropped whole, contents included, and its full
            // size comes off the parent directory.
            if (!evaluateRules(dirs[x].getRuleArray(), objstr.getNamespace(), predictiveMode, predictiveMode))
            {
                if (directory)
                {
                    // update directory's size attribute
                    DirectoryType d = (DirectoryType)group;
                    d.setSize(d.getSize() - dirs[x].getSize());
                }
            }
            else
            {
                // Raw destination, kept for the variable key as with files.
                String dirDest = dirs[x].getDest();
                
                // Space requirements are not tallied for directories extracted into directories.
                // Mark these with key = null
                String spaceReqKey = directory ? null : getDirectoryKey(dirDest);

                // Check to see if variable should be used as location rather than user's path
                if(dirs[x].getPreserveName())
                {
                    // Same preserve-name handling as for files.
                    dirs[x].setDest(getPreservedDest(dirDest, objstr));
                }
                else
                {
                    if(_objectStoreValidation) objstr.setValidating(true);
 
                    dirs[x].setDest(objstr.substitute(dirDest));  

                    if(_objectStoreValidation) objstr.setValidating(false);
                }

                // Remove this directory if it doesn't match the filters
                if ((filter != null) && !filter.accept(dirs[x].getDest()))
                {
                    // dec size of directory
                    DirectoryType d = (DirectoryType)group;
                    d.setSize(d.getSize() - dirs[x].getSize());
                }
                else
                {
                    // The size is captured before recursion so the amount removed inside can be
                    // passed up. Example: child D is 100 and loses a 30-byte file, so D becomes
                    // 70. If its parent P was 150, the difference of 30 brings P to 120.
                    long dirSize = dirs[x].getSize();
                    // The filter passed down already includes this level's filter, so nested
                    // directories inherit platform and arch filtering.
                    compactGroupType(dirs[x], true, filter, objstr, spaceReq, predictiveMode);
                    long sizeDiff = dirSize - dirs[x].getSize();
                    if (directory && sizeDiff != 0)
                    {
                        DirectoryType d = (DirectoryType)group;
                        d.setSize(d.getSize() - sizeDiff);
                    }

                    // Tallied after recursion, so the space map counts only what remains. This
                    // happens only at the top level, where the key is non-null.
                    if(spaceReqKey != null)
                    {
                        Long t = (Long)spaceReq.get(spaceReqKey);
                        spaceReq.put(spaceReqKey, t == null ? new Long(dirs[x].getSize()) :
                                                              new Long(t.longValue() + dirs[x].getSize()));
                    }

                    newDirs.add(dirs[x]);
                }
            }

        }

        // The directory array is replaced only when a directory was removed.
        if (newDirs.size() != dirs.length)
        {
            group.setDirectoryArray((DirectoryType[])newDirs.toArray(new DirectoryType[newDirs.size()]));
        }
    }

    /**
     * Parse directory's destination to see if it starts with a variable, and
     * return that variable, otherwise return null.
     */
    private static String getDirectoryKey(String dest)
    {
        // Returns the leading "$name$" of a destination, or null. Examples: "$X$/lib" gives "$X$";
        // "/opt/lib", "lib/$X$" and "$X" give null. The destination must be non-null.
        String key = null;

        if(!dest.startsWith("/") && dest.startsWith("$"))
        {
            // The search starts at 1 to skip the opening dollar; the key keeps both dollars.
            int varEnd = dest.indexOf('$', 1);
            if(varEnd != -1)
            {
                key = dest.substring(0, varEnd + 1);
            }
        }

        return key;
    }

    /**
     * Return the destination to use if the user requests keeping the names of files
     * and directories extracted under the given location.
     */
    private static String getPreservedDest(String dest, IObjectStore objstr)
    {
        // A destination with no separator in either style is returned unsubstituted.
        if(dest == null || "".equals(dest) || 
           dest.replace('\\', '/').indexOf("/") == -1)
        {
            return dest;
        }

        // The name is taken from the unsubstituted destination, so variables in the last element
        // stay literal.
        String name = getFileName(dest);

        // The whole path is substituted, and then its last element is swapped back. Example:
        // "$X$/$N$", where "$X$" resolves to "/opt/x", gives "/opt/x/$N$".
        String newDest = objstr.substitute(dest);
        int index;
        // Backslashes are normalised only for the search; the returned string keeps its original
        // separators up to the cut.
        if((index = newDest.replace('\\', '/').lastIndexOf('/')) != -1)
        {
            return newDest.substring(0, index + 1) + name;
        }
        return newDest;

    }


    /**
     * Returns the text after the last slash or backslash. A path without a separator is returned
     * whole, and null stays null. Example: "a\\b/c" gives "c".
     */
    public static String getFileName(String path)
    {
        if(path != null)
        {
            int index = path.replace('\\','/').lastIndexOf("/");
            if(index != -1)
            {
                return path.substring(index + 1);
            }
        }
        return path;
    }

    /**
     * Evaluate the rules, only evaluating file checking functions at runtime.
     */
    public static boolean evaluateRules(RuleType[] rules, String namespace)
    {
        // File-checking rules pass without evaluation, and the store is not validated.
        return evaluateRules(rules, namespace, false);
    }

    /**
     * Evaluate the rules, only evaluating file checking functions at runtime.
     */
    public static boolean evaluateRules(RuleType[] rules,
                                        String     namespace,
                                        boolean    enableFileChecks)
    {
        // Store validation stays off.
        return evaluateRules(rules, namespace, enableFileChecks, false);
    }
    
    /**
     * Returns true only if no runtime rule fails. A null or empty rule array passes. When file
     * checks are disabled, the presence of any file-checking rule makes the whole array pass
     * without evaluating any rule. BUILD rules are always skipped, and evaluation stops at the
     * first rule that fails.
     */
    public static boolean evaluateRules(RuleType[] rules,
                                        String     namespace,
                                        boolean    enableFileChecks,
                                        boolean    validateObjStore)
    {
        if (rules == null || rules.length < 1)
        {
            return true;
        }

        // Check for filecheck evals first.  Return true if found
        if(!enableFileChecks)
        {
            // This short-circuit also skips every non-file rule in the same array.
            for (int x = 0; x < rules.length; x++)
            {
                if(InstallerEvals.isFileCheckingEval(rules[x].getEvaluation()))
                {
                    return true;
                }
            }
        }

        for (int x = 0; x < rules.length; x++)
        {
            if(isRuntimeEval(rules[x]))
            {
                
                // The store is looked up by namespace for each rule rather than passed in, so
                // rules always evaluate against the namespace's registered store.
                IObjectStore objstr = ObjectStoreManager.getObjectStore(namespace); 
                if(validateObjStore)
                {
                    objstr.setValidating(true);
                }
                
                // Negated, so result is true when the rule fails; that ends evaluation with false.
                boolean result = 
                        !InstallerEvals.evaluate(rules[x].getName(), 
                                                 rules[x].getValue(),
                                                 rules[x].getEvaluation(),
                                                 objstr,
                                                 namespace,
                                                 validateObjStore);
                
                if(validateObjStore)
                {
                    objstr.setValidating(false);
                }
                
                if(result)
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Every rule type other than BUILD is treated as runtime, including a rule whose type is
     * unset.
     */
    public static boolean isRuntimeEval(RuleType rule)
    {
        if (rule.getType() == RuleTypeEnum.BUILD)
        {
            return false;
        }
        return true;
    }

    /**
     * A file group can be included in more than one product component and is
     * included with a string tag, rather than with a direct url.  Here we
     * resolve the string tag to find the FileDefinition's group.  We do not
     * enforce that a group exists.
     */
    public static FileGroupType findFileGroup(FileDefinition definition, String groupName)
    {
        // Looks up a group by its include name. The first match is returned and later duplicates
        // only produce a warning. Null or empty names on either side produce a warning, and null
        // is returned when nothing matches.
        FileGroupType group = null;

        if(groupName == null || "".equals(groupName))
        {
            s_log.warn("Component include group name may not be null or empty!");
        }
        else
        {
            FileGroupType[] groups = definition.getFileGroupArray();
            for(int x = 0; x < groups.length; x++)
            {
                String name = groups[x].getName();
                if(name != null && !"".equals(name))
                {
                    if(groupName.equals(name))
                    {
                        // The first group with the name wins; any later group with the same name
                        // is ignored apart from the warning.
                        if(group == null)
                        {
                            group = groups[x];
                        }
                        else
                        {
                            s_log.warn("Found multiple file groups with the name \"" + groupName +
                                   "\". File group name must be unique!");
                        }
                    }
                }
                else
                {
                    s_log.warn("Invalid group name encountered. Null or empty group names are not permitted.");
                }
            }

        }

        // The warning is also logged when the requested name itself was null or empty.
        if(group == null)
        {
            s_log.warn("Unable to locate file group: " + groupName);
        }

        return group;
    }


    /**
     * Get InstallFiles
     */
    public static InstallFiles getInstallFiles(String namespace,
                                               boolean uninstall)
    {
        // Rebuilds the artifacts every time; the cached copy is replaced.
        return getInstallFiles(ObjectStoreManager.getObjectStore(namespace), uninstall);
    }

    /**
     * Get InstallFiles
     */
    public static InstallFiles getInstallFiles(IObjectStore objstr,
                                               boolean uninstall)
    {
        //ensure that full path is populated.
        _objectStoreValidation = true;
        InstallArtifacts artifacts;
        try
        {
            // The static flag is raised only for this rebuild, so substitutions validate that
            // every variable has a value. It affects any other thread compacting at the same time.
            artifacts = getInstallArtifacts(true, objstr);
        }
        finally
        {
            // Reset to false rather than to its previous value, so an earlier
            // setObjectStoreValidation(true) is undone here.
            _objectStoreValidation = false;
        }

        if(artifacts != null)
        {
            // The media directory under the cache directory is where parseFileDefinition looks for
            // component archives.
            String archiveDir = getCacheDir(objstr) + File.separator +
                                InstallArtifactHelper.getInstallMediaDir();
            return new InstallFiles(artifacts, archiveDir, objstr.getNamespace());
        }

        return null;
    }

    /**
     * Get the directory containing the component archives for the objectstore
     * associated with 'namespace'
     */
    public static String getCacheDir(String namespace)
    {
        return getCacheDir(ObjectStoreManager.getObjectStore(namespace));
    }

    /**
     * Get the directory containing the component archives for the objectstore
     */
    public static String getCacheDir(IObjectStore objstr)
    {
        // Resolution order: the download cache directory when the download flag is "true", then
        // the self-extraction directory, then the store's "user.dir" value.
        String cacheDir=null;
        
        String download = objstr.getString(INSTALLER_DOWNLOAD_KEY);

        // The comparison ignores case, so "TRUE" also selects the download cache.
        if(download.equalsIgnoreCase("true"))
        {
            cacheDir = objstr.getString(DOWNLOAD_CACHE_DIR_KEY);
        }

        // An empty string counts as unset, the same as null.
        if (cacheDir == null || cacheDir.length() < 1)
        {
            s_log.debug("Cache directory not set, using self extraction dir");
            cacheDir = getSelfExtractionDir(objstr);
        }

        return cacheDir;
    }

    public static String getSelfExtractionDir(String namespace)
    {
        return getSelfExtractionDir(ObjectStoreManager.getObjectStore(namespace));
    }

    public static String getSelfExtractionDir(IObjectStore objstr)
    {
        // The self-extraction directory also supplies the pseudo registry in
        // getSelectedFeatureList.
        String selfExtractionDir = objstr.getString(SELF_EXTRACT_TEMP_DIRECTORY_KEY);

        if(selfExtractionDir == null || selfExtractionDir.length() < 1)
        {
            s_log.debug("Self extraction dir not set, using user.dir");
            // This value may itself be null; no further fallback is tried.
            selfExtractionDir = objstr.getString("user.dir");
        }

        return selfExtractionDir;
    }

    /**
     * Find archive and file definition relative to installer type
     */
    public static FileDefinition
               parseFileDefinition(String      name,
                                   String      archiveName,
                                   IObjectStore objstr)
        throws IOException, XmlException
    {
        // The archive path is <cache dir>/<media dir>/<archive name>.
        File archive = new File(
                getCacheDir(objstr),
                InstallArtifactHelper.getInstallMediaDir() + File.separator +
                archiveName);

        return parseFileDefinition(name, archive, objstr);
    }

    /**
     * Find archive and file definition relative to installer type
     */
    public static FileDefinition
               parseFileDefinition(String      name,
                                   File        archive,
                                   IObjectStore objstr)
        throws IOException, XmlException
    {
        // Loads a definition from an existing archive. In download mode with no archive, it uses
        // the classpath size data instead. Otherwise it logs and returns null, so callers must
        // check for null.
        String xml = FILE_DEFINTION_LOCATION + name;
        URL    url = null;

        if(archive.exists())
        {
            // Example: archive /c/m/x.jar and name d.xml give
            // "jar:file:/c/m/x.jar!/resources/d.xml".
            url = new URL("jar:" + archive.toURL() + "!/" + xml);
        }
        else
        {
            // The download flag must be non-null here as well.
            String download = objstr.getString(INSTALLER_DOWNLOAD_KEY);

            if(download.equalsIgnoreCase("true"))
            {
                url = FileDefinitionHelper.class.getClassLoader().getResource("sizeinfo/" + xml);
            }
        }

        if(url == null)
        {
            s_log.error("FileDefinition not found: " + name);
            return null;
        }

        return parseFileDefinition(url);
    }

    /**
     * Converts the file to a URL and parses it like any other source.
     */
    public static FileDefinition parseFileDefinition(File file)
        throws IOException, XmlException
    {
        return parseFileDefinition(file.toURL());
    }

    /**
     * Opens the URL, parses the whole document with XMLBeans, and returns its root element.
     */
    public static FileDefinition parseFileDefinition(URL xmlURL)
        throws IOException, XmlException
    {
        s_log.debug("Parsing FileDefinition: " + xmlURL);

        FileDefinitionDocument doc = null;
        URLConnection          conn;
        InputStream            stream = null;

        try
        {
            conn = xmlURL.openConnection();
            // Caching is disabled so each parse reads fresh content instead of a cached copy of
            // the jar or resource.
            conn.setUseCaches(false);
            stream = conn.getInputStream();
            doc = FileDefinitionDocument.Factory.parse(stream);
        }
        finally
        {
            // The stream is closed even when parsing throws; the parse exception then propagates.
            if (stream != null)
            {
                stream.close();
            }
        }

        // doc is set whenever the parse returned normally, since any failure exits through an
        // exception.
        return doc.getFileDefinition();
    }

    /**
     * Writes the definition as a standalone document, creating missing parent directories first.
     * The file must have a parent path.
     */
    public static void writeFileDefinition(FileDefinition def,
                                           File          file)
        throws IOException
    {
        if( !file.getParentFile().exists() )
            file.getParentFile().mkdirs();

        FileDefinitionDocument
            doc = FileDefinitionDocument.Factory.newInstance();

        doc.setFileDefinition(def);

        XmlOptions opts = new XmlOptions();

        // Two-space pretty printing in UTF-8 with namespaces declared at the top and a default
        // namespace, so the output is readable and comparable.
        opts.setSavePrettyPrint();
        opts.setSavePrettyPrintIndent(2);
        opts.setCharacterEncoding("UTF-8");
        opts.setSaveAggressiveNamespaces();
        opts.setUseDefaultNamespace();

        doc.save(file, opts);
    }

    /**
     * Builds the list of product features for the selected components, using
     * a FeatureCatalog created from a pseudo registry in the self extraction
     * directory.
     */
    public static List getSelectedFeatureList(HomeTarget target, IObjectStore objstr)
        throws RegistryException
    {
        // Collects the catalog features of every selected component of every selected product into
        // one list. A feature reached through more than one component appears more than once.
        List featureList = new ArrayList();

        // The pseudo registry is built from the self-extraction directory, not the download cache.
        String selfExtractionMediaDir = getSelfExtractionDir(objstr);

        Registry registry = GprModelHelper.getHelper().createPsuedoRegistry(selfExtractionMediaDir,
                                                                            target.getName(),
                                                                            target.getVersion().toString());

        // Validation is a factory-wide setting. It is on only while this catalog is created and is
        // switched off afterwards.
        FeatureCatalogFactory.getFactory().setValidating(true);
        FeatureCatalog catalog = FeatureCatalogFactory.getFactory().getFeatureCatalog(registry, true);
        // this should probably be reset for other parts of wizard that use feature catalog
        FeatureCatalogFactory.getFactory().setValidating(false);

        // The selection comes from the target's real registry, while the features come from the
        // pseudo-registry catalog.
        Map prodCompMap =
            RegistryHelper.getHelper().getSelectedProductToComponentsMap(
                        target.getRegistryHandler().getRegistry(),
                        target.getName(),
                        target.getVersion().toString());
 
        Iterator pit = prodCompMap.keySet().iterator();
        while(pit.hasNext())
        {
            Product product = (Product)pit.next();
            List components = (List)prodCompMap.get(product);
            Iterator cit = components.iterator();
            while(cit.hasNext())
            {
                Component comp = (Component)cit.next();
                featureList.addAll(catalog.getProductFeatures(product, comp));
            }
        }

        return featureList;
    }

    /**
     * Creates FeatureInstallable instances for each feature in given list
     */
    private static List getFeatureInstallables(List features,
                                               HomeTarget target,
                                               Map spaceReqs,
                                               String moduleNumberedDir,
                                               SizeHelper sizeHelper)
        throws RegistryException
    {
        // Wraps each feature that has a definition location in a ModuleInstallableImpl and adds
        // its space map into spaceReqs. Features with no location are skipped without error. A
        // null or empty list gives an empty result.
        List featureList = new ArrayList();

        if (features != null && !features.isEmpty())
        {
            ProductFeature pf;
            FeatureInstallable fi;
            for (Iterator it = features.iterator(); it.hasNext();)
            {
                pf = (ProductFeature)it.next();

                if(pf.getFeatureDefinitionLocation() == null)
                {
                    s_log.debug("Skipping missing optional feature: " +
                            GprModelHelper.getHelper().getFeatureName(pf));
                    continue;
                }

                // moduleNumberedDir is the cache directory from callers; sizeHelper may be null.
                fi = new ModuleInstallableImpl(pf, target, moduleNumberedDir, sizeHelper);

                featureList.add(fi);

                // Added here so that callers which discard the list, such as getComponentSpace,
                // still get its space counted.
                updateFeatureSpaceReqs(fi, spaceReqs);
            }
        }

        return featureList;
    }

    /**
     * Returns a Map of ProductFeature instances to FileDefinitions for each
     * extended feature in list of features that is not yet installed.
     */
    private static Map getFeatureFileDefinitions(List features,
                                                 HomeTarget target,
                                                 IObjectStore objstr,
                                                 Map spaceReqs,
                                                 boolean predictiveMode)
        throws RegistryException
    {
        // Maps each extended feature that is not yet installed to its compacted definition.
        // Features with no definition location, non-extended features and installed features are
        // skipped. A definition that cannot be found or parsed throws MissingResourceException.
        Map featureFileDefMap = new HashMap();

        if (features != null && !features.isEmpty())
        {
            ProductFeature pf;

            for (Iterator it = features.iterator(); it.hasNext();)
            {
                pf = (ProductFeature)it.next();

                if(pf.getFeatureDefinitionLocation() == null)
                {
                    s_log.debug("Skipping missing optional feature: " +
                            GprModelHelper.getHelper().getFeatureName(pf));
                    continue;
                }

                // The cast assumes every feature definition here is a FeatureDefinitionExt.
                if (((FeatureDefinitionExt)pf.getFeatureDefinition()).isExtendedFeature() &&
                    !isFeatureInstalled(pf, target))
                {
                    String platform = objstr.getString(INSTALL_PLATFORM_KEY);
                    String arch = objstr.getString(INSTALL_ARCH_KEY);

                    // Names depend only on the feature, platform and arch, not on install type or
                    // locale.
                    String defName = ArchiveHelper.getHelper().getExtendedFeatureFileDefName(pf,
                                                                                             platform,
                                                                                             arch);

                    String archiveName = ArchiveHelper.getHelper().getExtendedFeatureArchiveName(pf,
                                                                                                 platform,
                                                                                                 arch);

                    FileDefinition fd = null;

                    try
                    {
                        String mediaDir = getCacheDir(objstr) +
                                          File.separator +
                                          InstallArtifactHelper.getInstallMediaDir();

                        // Predictive mode reads from the classpath size data, as in
                        // getFileDefinition.
                        if(predictiveMode)
                        {
                            s_log.debug("Loading feature file definition from size jar");
                            String xml = FILE_DEFINTION_LOCATION + defName;
                            URL sizeUrl = FileDefinitionHelper.class.getClassLoader().getResource("sizeinfo/" + xml);
                            fd = sizeUrl == null ? null : parseFileDefinition(sizeUrl);
                        }
                        else
                        {
                            // Outside predictive mode, the archive is looked up directly in the
                            // media directory, with the download-mode fallback inside
                            // parseFileDefinition.
                            File archive = new File(mediaDir, archiveName);
                            s_log.debug("Loading feature file definition from media archive " + archive);
                            fd = parseFileDefinition(defName, archive, objstr);
                        }
                    }
                    catch (IOException e)
                    {
                        s_log.error("Error parsing FileDefinition: " + defName, e);
                    } 
                    catch (XmlException e)
                    {
                        s_log.error("Error parsing FileDefinition: " + defName, e);
                    }

                    if (fd != null)
                    {
                        // Every component in a feature definition is treated as selected, so only
                        // rules and group inclusion can remove anything.
                        List compNames = new ArrayList();
                        ComponentType[] comps = fd.getComponentArray();
                        for (int x = 0; x < comps.length; x++)
                        {
                            compNames.add(comps[x].getName());
                        }

                        // A null product symbol means no product-specific user install directory
                        // is pushed for feature files.
                        compactFileDefinition(fd, compNames, objstr, spaceReqs, predictiveMode, null);
                        featureFileDefMap.put(pf, fd);
                    }
                    else
                    {
                        // This is serious, we will not be able to install a component
                        s_log.fatal("File definition missing: " + defName);
                        // I/O and XML errors leave fd null and end up here, so both are reported
                        // as a missing definition.
                        throw new MissingResourceException("File definition missing.",
                                                           FileDefinitionHelper.class.getName(),
                                                           defName);
                    }
                }
            }
        }

        return featureFileDefMap;
    }

    private static void updateFeatureSpaceReqs(FeatureInstallable fi, Map spaceReqs)
    {
        Map spaceMap = fi.getSpaceMap();
        String spaceKey;
        Long size;

        for (Iterator it = spaceMap.keySet().iterator(); it.hasNext();)
        {
            spaceKey = (String)it.next();
            size =(Long)spaceMap.get(spaceKey);
            // Null sizes are skipped; all others are added to the shared map under the
            // installable's own keys.
            if (size != null)
            {
                updateSpaceReq(spaceKey, size.longValue(), spaceReqs);
            }
        }
    }

    /**
     * Adds size to the running total for spaceKey. Example: 100 already stored plus 30 gives 130.
     */
    private static void updateSpaceReq(String spaceKey, long size, Map spaceReqs)
    {
        // A null key means "do not tally"; compactGroupType relies on this for entries inside
        // directories.
        if (spaceKey != null)
        {
            Long l = (Long)spaceReqs.get(spaceKey);
            spaceReqs.put(spaceKey, l == null ? new Long(size) :
                                                new Long(l.longValue() + size));
        }
    }

    /**
     * The jar sits in the installable's features directory under the name GprModelHelper gives the
     * feature.
     */
    public static File getClasspathJarLocation(FeatureInstallable fi)
        throws RegistryException
    {
        return new File(fi.getFeaturesDir(),
                        GprModelHelper.getHelper().getFeatureJarName(fi.getProductFeature()));
    }

    /*
     * Returns a default cpjar size as a ProductFeature does not specify the
     * length until the jar is generated
     */
    public static long getClasspathJarLength(FeatureInstallable fi)
    {
        // The installable is not consulted; every feature gets the same constant.
        return DEFAULT_CPJAR_LENGTH;
    }

    /**
     * A feature counts as installed when a file with its definition's name exists in the right
     * features directory. For common features that is the home's common features directory;
     * otherwise it is the features directory of the target product's installation.
     */
    public static boolean isFeatureInstalled(ProductFeature pf, HomeTarget target)
        throws RegistryException
    {
        File featuresDir;

        if (pf.isCommon())
        {
            File beaHome = target.getRegistryHandler().getHome();
            featuresDir = LocationService.getService().getCommonFeaturesDirectory(beaHome);
        }
        else
        {
            // The target must already contain a product matching the feature's id and version.
            Product targetProduct = target.getProductTarget(pf.getId(), pf.getVersion()).getProduct();
            File productDir = RegistryHelper.getHelper().getInstallationDir(targetProduct);

            featuresDir = LocationService.getService().getProductFeaturesDirectory(productDir);
        }

        // Only the file name of the definition is used; its source directory is ignored.
        File def = pf.getFeatureDefinitionLocation();

        // true means the feature definition is already installed
        return new File(featuresDir, def.getName()).exists();
    }

    /**
     * Returns map of file copy srcs to file copy dests.
     */
    public static Map getCopyFiles(IObjectStore objstr, HashMap spaceReq)
    {
        // Maps each file under the extras directory to a substituted destination, and tallies its
        // size under the relative path's leading variable. Returns null, not an empty map, when
        // the directory is missing or holds no files.
        String platform = objstr.getString(INSTALL_PLATFORM_KEY);
        String arch = objstr.getString(INSTALL_ARCH_KEY);
        String type = objstr.getString("install.type");
        String locale = objstr.getString(INSTALL_LOCALE_KEY);

        // The extras directory name varies with type, platform, arch and locale, like the archive
        // names.
        String extrasDir = InstallArtifactHelper.getCoreName(EXTRAS_DIR, type, platform, arch, locale);

        // The path is <cache dir>/<third-party dir>/<extras core name>.
        File copyFilesDir = new File(getCacheDir(objstr),
                                     InstallArtifactHelper.getInstall3rdpartyDir() +
                                     File.separator +
                                     extrasDir);

        if (copyFilesDir.exists())
        {
            List copyFilesList = new ArrayList();
            // The list is filled in place with File entries.
            IOUtil.getFileList(copyFilesDir, copyFilesList);
            if (!copyFilesList.isEmpty())
            {
                Map copyFilesMap = new HashMap();

                // The extra 1 skips the separator after the directory path, so the relative path
                // starts with its first segment.
                int trim = copyFilesDir.getAbsolutePath().length()+1;
                File f;
                String src;
                String dest;
                String key;

                for (Iterator it = copyFilesList.iterator(); it.hasNext();)
                {
                    f = (File)it.next();
                    src = f.getAbsolutePath();
                    // Example: "<dir>/$X$/a/b.txt" gives "$X$/a/b.txt", tallied under "$X$".
                    dest = src.substring(trim);

                    // Files whose relative path does not start with a variable are logged and left
                    // out of the map, and their size is not counted.
                    if(dest.startsWith("$"))
                    {
                        key = dest.substring(0, dest.indexOf('$', 1) + 1);
                        updateSpaceReq(key, f.length(), spaceReq);
                        // Substitution happens after the key is taken, because it removes the
                        // variable.
                        dest = objstr.substitute(dest);
                        copyFilesMap.put(src, dest);
                        s_log.debug("Added copy file src=" + src + " dest=" + dest);
                    }
                    else
                    {
                        s_log.error("Directory under copy files was not variable: " + src);
                    }
                }

                return copyFilesMap;
            }
        }

        // Also reached when the directory exists but is empty.
        return null;
    }

    /**
     * Copies srcFile to destFile.  Expected to be called with File refs that
     * point to actual files, no checking is performed other than to ensure
     * the destFile will have it's parent created.
     */
    public static void copyFile(File srcFile, File destFile)
        throws IOException
    {
        // Only the parent directory is created; the destination file is overwritten if it already
        // exists.
        if (!destFile.getParentFile().exists())
        {
            destFile.getParentFile().mkdirs();
        }

        // The input is opened first, so a missing source throws before the destination file is
        // created or truncated.
        FileInputStream fis = new FileInputStream(srcFile);
        try
        {
            // Nested try blocks close the output before the input, and the input is closed even if
            // opening the output fails.
            FileOutputStream fos = new FileOutputStream(destFile);
            try
            {
                s_log.debug("Copying " + srcFile + " to " + destFile);

                IOUtil.bufferedCopy(fis, fos);
                fos.flush();
            }
            finally
            {
                fos.close();
            }
        }
        finally
        {
            fis.close();
        }
    }


    /**
     * Allows other code in the wizard to make sure environment variables
     * are defined in the objectstore before processing the filedefinition.
     */
    public static void setObjectStoreValidation(boolean objectStoreValidation)
    {
        // Same static flag that getInstallFiles raises and then resets to false, so a value set
        // here does not survive a call to getInstallFiles.
        _objectStoreValidation = objectStoreValidation;
    }


}
