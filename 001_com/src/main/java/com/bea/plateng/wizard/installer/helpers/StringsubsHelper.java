package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.ArchiveHelper;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.StringsubsEngine;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.file.InstallArtifacts;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Executes stringsubs files from media.
 */
public class StringsubsHelper
{
    private static Log _log = LogFactory.getLog(StringsubsHelper.class);

    public static final String INSTALL_ARTIFACTS_KEY = "common.InstallArtifacts";

    public static final String STRINGSUBS_DEFINITION_LOCATION="resources/";
    public static final String INSTALL_PLATFORM_KEY = "installer.platform";
    public static final String INSTALL_ARCH_KEY = "installer.arch";
    public static final String INSTALL_LOCALE_KEY = "installer.locale";

    public static final String INSTALLER_BUILD_KEY = "installer.build";


    public StringsubsHelper()
    {
    }

    /**
     * Look in cached media for stringsubs configuration files that correspond to
     * installable archives. For each found, run stringsubs on it. Save list of
     * files processed by stringsubs into object store per product.
     * @param namespace the name space in which context to get configuration data.
     */
    public static void  execute(String namespace)
    {
        IObjectStore objStore = ObjectStoreManager.getObjectStore(namespace);
        execute(objStore);
    }

    /**
     * Look in cached media for stringsubs configuration files that correspond to
     * installable archives. For each found, run stringsubs on it. Save list of
     * files processed by stringsubs into object store per product.
     * @param objstr an IObjectStore containing data for stringsub execution.
     */
    public static void  execute(IObjectStore objstr)
    {
        // The archive-to-components map comes from the same object store.
        Map compMap = FileDefinitionHelper.getComponentMap(objstr);
        execute(objstr, compMap);
    }

    /**
     * Look in cached media for stringsubs configuration files that correspond to
     * installable archives. For each found, run stringsubs on it. Save list of
     * files processed by stringsubs into object store per product.
     * @param objstr an IObjectStore containing data for stringsub execution.
     * @param compMap a Map with keys for product archive names, values being a
     * List of components within the archive name key.
     */
    public static void  execute(IObjectStore objstr, Map compMap)
    {

        // These values are read once and shared by every archive and feature below.
        String cacheDir = FileDefinitionHelper.getCacheDir(objstr);
        String platform = objstr.getString(INSTALL_PLATFORM_KEY);
        String arch     = objstr.getString(INSTALL_ARCH_KEY);
        String type     = objstr.getString("install.type");
        String locale   = objstr.getString(INSTALL_LOCALE_KEY);
        String installMediaDir = InstallArtifactHelper.getInstallMediaDir();

        // iterate across archives
        for (Iterator iter = compMap.keySet().iterator(); iter.hasNext(); )
        {
            String baseName = (String) iter.next();
            List components = (List) compMap.get(baseName);

            String archiveName;
            String subsName;

            // A legacy build version selects the older naming scheme for both the archive and its
            // stringsubs definition. Otherwise the current scheme is used.
            String legacyBuildVersion = FileDefinitionHelper.getLegacyArchiveBuildVersion(baseName, type, platform, arch, locale, objstr);
            if(legacyBuildVersion!=null){
               archiveName = ArchiveHelper.getHelper().getArchiveName(baseName, 
                         legacyBuildVersion, type, platform, arch, locale);
               subsName = STRINGSUBS_DEFINITION_LOCATION
                       + ArchiveHelper.getHelper().getStringsubsDefinitionName(baseName, 
                               legacyBuildVersion, type, platform, arch, locale);

            }else{
               archiveName  = InstallArtifactHelper.getArchiveName(baseName, type, platform, arch, locale);
               subsName     = STRINGSUBS_DEFINITION_LOCATION+InstallArtifactHelper.getStringsubsDefinitionName(baseName, type, platform, arch, locale);
            }

            // bulletproof, only work on one component archives
            if(components.size()!=1){
               // Only single-component archives are processed, because that one component id is
               // passed to the engine and keys the recorded file set.
               _log.warn("Unexpected: archive " + archiveName + 
                         " contains components " + components +
                         ", expected 1 component");
               continue;
            }
            String componentId = (String)components.get(0);

            String productSymbol = FileDefinitionHelper.getProductSymbolFromBaseName(baseName, objstr);

            _log.debug("archiveName=" + archiveName + " subsName=" + subsName + " componentId=" + componentId +" cacheDir="
                    + cacheDir + " productSymbol="+productSymbol);

            // Null means the archive jar is not in the media directory. The archive is then
            // skipped.
            URL url = getStringsubsConfigURL(cacheDir, installMediaDir, archiveName, subsName);
            if (url == null)
            {
                _log.warn("Invalid URL for stringsubs configuration file "+ subsName);
                continue;
            }

            // now, run stringsubs on URL
            StringsubsEngine ssEngine   = null;
            // Fetch the StringsubsEngine and execute
            try
            {
                // A failing constructor is treated as "no stringsubs file for this archive" and
                // logged only at debug level.
                ssEngine   = new StringsubsEngine(objstr.getNamespace(), url);

            }
            catch (StringsubsEngine.StringsubsEngineException sse)
            {
                // This may be OK, no stringsubs file
                _log.debug("Missing stringsubs configuration file "+ subsName);
                continue;
            }

            if (ssEngine != null && ssEngine.isValid())
            {
                _log.debug("componentId="+componentId+" productSymbol="+productSymbol);

                // push the USER_INSTALL_DIR for the product onto the object store
                UserInstallDirHelper.pushUserInstallDir(objstr, productSymbol);

                // The engine runs while USER_INSTALL_DIR points at this product's directory. The
                // previous value is restored right after, whatever the result.
                boolean ret = ssEngine.execute(componentId);
                if (!ret)
                {
                    _log.error("Execution error for stringsubs configuration file " + url.toExternalForm());
                }
                else
                {
                    // get List of files processed by the stringsub definition
                    List fileNameList = ssEngine.getFileNameList();
                    if (fileNameList != null && !fileNameList.isEmpty())
                    {
                        // record the String Sub'd files for this component
                        Set cloneStringSubSet = (Set)objstr.retrieveObject(productSymbol+"_stringsub_clone_"+componentId);
                        // The set is stored once and then filled in place, so later additions are
                        // visible through the store without storing it again. With productSymbol
                        // "wls" and component "core" the key is "wls_stringsub_clone_core".
                        if (cloneStringSubSet == null)
                        {
                            cloneStringSubSet = new HashSet();
                            objstr.storeObject(productSymbol+"_stringsub_clone_"+componentId, cloneStringSubSet);
                        }

                        for (Iterator iter2=fileNameList.iterator(); iter2.hasNext();)
                        {
                            String f = (String)iter2.next();
                            cloneStringSubSet.add(f);
                            InstallInfoManager.updateFileDef(f, false);
                        }

                    }

                }
                // pop the USER_INSTALL_DIR
                UserInstallDirHelper.popUserInstallDir(objstr);
            }
            else
            {
                _log.error("Invalid stringsubs configuration file " + url.toExternalForm());
            }

        }

        // process extended features
        InstallArtifacts ia =
            (InstallArtifacts)objstr.retrieveObject(INSTALL_ARTIFACTS_KEY);
        // Without InstallArtifacts the extended features are skipped and the method ends here.
        if(ia == null)
        {
            _log.debug("InstallArtifacts null, skipping string substitutions " +
                       "for extended features");
            return;
        }

        Map featureFileDefs = ia.getFeatureFileDefs();
        if(featureFileDefs != null)
        {
            // iterate across archives (features)
            for (Iterator iter = featureFileDefs.keySet().iterator(); iter.hasNext(); )
            {
                // Keys of the feature file definitions are ProductFeature objects.
                ProductFeature pf = (ProductFeature)iter.next();
                String subsName = null;
                String archiveName = null;
                try
                {
                    // A feature without a definition location is skipped before its definition is
                    // read.
                    if(pf.getFeatureDefinitionLocation() == null)
                    {
                        _log.warn("Internal error: skipping missing optional feature that should not appear in featureFileDefs: " +
                                  GprModelHelper.getHelper().getFeatureName(pf));
                        continue;
                    }
                    if(!(((FeatureDefinitionExt)pf.getFeatureDefinition()).isExtendedFeature()))
                    {
                        _log.warn("Internal error: not extended feature but appears in featureFileDefs: " +
                                  GprModelHelper.getHelper().getFeatureName(pf));
                        continue;
                    }


                    subsName     = STRINGSUBS_DEFINITION_LOCATION +
                        ArchiveHelper.getHelper().getExtendedFeatureStringsubsDefName(pf, platform, arch);
                    archiveName  = ArchiveHelper.getHelper().getExtendedFeatureArchiveName(pf, platform,
                                                                                           arch);

                    _log.debug("Processing stringsubs for extended feature " +
                               GprModelHelper.getHelper().getFeatureName(pf));


                    URL url = getStringsubsConfigURL(cacheDir, installMediaDir, archiveName,
                                                     subsName);
                    if (url == null)
                    {
                        _log.warn("Invalid URL for stringsubs configuration file "+ subsName);
                        continue;
                    }

                    // now, run stringsubs on URL
                    StringsubsEngine ssEngine   = null;
                    // Fetch the StringsubsEngine and execute
                    try
                    {
                        ssEngine   = new StringsubsEngine(objstr.getNamespace(), url);
                    }
                    catch (StringsubsEngine.StringsubsEngineException sse)
                    {
                        _log.debug("Missing stringsubs configuration file for extended feature "
                                + subsName);
                        continue;
                    }
                    if (ssEngine != null && ssEngine.isValid())
                    {
                        // Extended features run with a null component id and without pushing
                        // USER_INSTALL_DIR. Their files go into one shared "stringsub_clone" set.
                        boolean ret = ssEngine.execute(null);
                        if (!ret)
                        {
                            _log.error("Execution error for stringsubs configuration file " + url.toExternalForm());
                            // On failure the processed files are not recorded.
                            continue;
                        }

                        // get List of files processed by the stringsub definition
                        List fileNameList = ssEngine.getFileNameList();
                        if (fileNameList != null && !fileNameList.isEmpty())
                        {
                            // record the String Sub'd files
                            Set cloneStringSubSet = (Set)objstr.retrieveObject("stringsub_clone");
                            if (cloneStringSubSet == null)
                            {
                                cloneStringSubSet = new HashSet();
                                objstr.storeObject("stringsub_clone", cloneStringSubSet);
                            }

                            for (Iterator iter2=fileNameList.iterator(); iter2.hasNext();)
                            {
                                String f = (String)iter2.next();
                                if (cloneStringSubSet != null)
                                {
                                    cloneStringSubSet.add(f);
                                }
                                InstallInfoManager.updateFileDef(f, false);
                            }
                        }

                    }
                    else
                    {
                        _log.error("Invalid stringsubs configuration file " +
                                   url.toExternalForm());
                    }
                }
                catch(RegistryException re)
                {
                    // Errors are caught per feature, so one failing feature does not stop the
                    // others.
                    _log.error("Error processing features!", re);
                }
                catch(Exception e)
                {
                    _log.error("Unexpected exception when processing stringsubs for extended feature "
                            + subsName + ", " + e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Get URL to a stringsubs configuration file within an archive jar.
     * @param cacheDir cache directory containing install media.
     * @param mediaDir directory relative to cache directory where jars reside.
     * @param archiveName name of jar file from which to get stringsubs configuration file.
     * @param subsName name of stringsubs configuration file.
     * @return the URL, or null if the jar does not exist.
     */
    private static URL getStringsubsConfigURL(String cacheDir,
                                              String mediaDir, String archiveName,
                                              String subsName)
    {
        // Builds a URL like "jar:file:/cache/media/a.jar!/resources/a.xml". Returns null when the
        // jar is missing or the URL cannot be formed.
        _log.debug("getStringsubsConfigURL(" + cacheDir + "," + mediaDir + "," +
                   archiveName + "," + subsName + ")");

        URL url = null;
        try
        {
            // jar may not exist
            File archiveFile = new File(cacheDir, mediaDir + "/" + archiveName);
            // Only the jar's existence is checked. A missing entry inside it shows up when the
            // engine opens the URL.
            if(archiveFile.exists())
            {
                url = new URL("jar:" + archiveFile.toURL() + "!/" + subsName);
            }
        }
        catch (IOException ioe)
        {
            // MalformedURLException is an IOException, so it also ends up here and yields null.
            _log.debug("Caught IOException for cacheDir " + cacheDir + " archiveName " + archiveName + " subsName " + subsName, ioe);
        }

        return (url);
    }
}
