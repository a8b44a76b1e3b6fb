/*
 * Keeps install records for features installed or removed through the Eclipse update manager, so
 * that a separate uninstaller can later clean up their files. It tracks installed feature IDs in a
 * properties file and lists each feature's files and directories in an XML uninstall definition.
 * initialize loads the saved ID set and makes sure the handler's own jar is listed in the
 * definition. On install, completeInstall records the target site, and installCompleted scans the
 * feature tree, saves the IDs and rewrites the definition. On uninstall, uninstallInitiated scans
 * while the files still exist, and uninstallCompleted saves both records. All callbacks share
 * instance fields, so initialize must run first, and every path is built from directories read
 * from a classpath properties resource.
 */
package com.bea.plateng.wsih.impl;

import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinitionParser;
import com.bea.plateng.wizard.installer.uninstall.UninstallDirectoryDef;
import com.bea.plateng.wizard.installer.uninstall.UninstallFileDef;
import com.bea.plateng.wizard.installer.uninstall.UninstallFileGroup;
import com.bea.plateng.wizard.installer.uninstall.UninstallXMLWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.update.core.BaseInstallHandler;
import org.eclipse.update.core.ContentReference;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IFeatureContentConsumer;
import org.eclipse.update.core.IFeatureContentProvider;
import org.eclipse.update.core.IIncludedFeatureReference;
import org.eclipse.update.core.IInstallHandler;
import org.eclipse.update.core.IInstallHandlerEntry;
import org.eclipse.update.core.INonPluginEntry;
import org.eclipse.update.core.IPluginEntry;
import org.eclipse.update.core.ISite;
import org.eclipse.update.core.ISiteFeatureReference;
import org.eclipse.update.core.InstallMonitor;
import org.eclipse.update.core.Utilities;

/**
 * Install handler for BEA Workshop.  In addition of the base functionality for
 * enabling needed updates to the Eclipse registry, this handler's more important
 * function is to create BEA Workshop for Weblogic uninstall entries in the platform
 * installation.  In particular, this handler registers itself as a new uninstall
 * component in the platform uninstall definition.  In addition, it updates the
 * set of files to remove for the same uninstall component if necessary.  Finally, this
 * handler also maintains the set of installed feature IDs (PLAT_INST_FEATURES_PROP)
 * in Workshop's properties file.  While that set may be obtained by querying the Eclipse
 * registry directly, this approach has the advantage of making the list of installed
 * features immediately available (without requiring the need of locating the Eclipse
 * installation).
 *
 * This handler reads the USER_INSTALL_DIR and WLW_INSTALL_DIR properties from
 * platform.properties which is supposed to already exist within the handler's
 * calling ClassLoader.
 *
 */
public class InstallHandlerImpl extends BaseInstallHandler
{
    /**
     * Classpath resource read once by getPlatProperty; its USER_INSTALL_DIR and WLW_INSTALL_DIR
     * values are prefixed to the path constants below to build absolute paths.
     */
    private static final String PLATFORM_PROPS = "platform.properties";
    private static final String PLAT_UNINST_FILE = "/uninstall/uninstall.xml";
    private static final String WSIH_JAR = "/common/lib/wsih.jar";
    /**
     * Its canonical path is what updateUninstallDef searches for to pick which uninstall file
     * group this handler maintains.
     */
    private static final String WS_FILE_TOCHECK = "/eclipse/links/com.bea.wlw.workshop.link";
    private static final String PLAT_WS_PROPS_FILE = "/common/lib/platform_ws.properties";
    /**
     * The value joins versioned feature identifiers with the separator below, for example
     * "a_1.0.0;b_2.0.0".
     */
    private static final String PLAT_INST_FEATURES_PROP = "WS_INSTALLED_FEATURES";
    private static final String PLAT_INST_FEATURES_PROP_SEP = ";";
    /**
     * The leading slash makes Class.getResourceAsStream resolve this from the classpath root
     * rather than from this class's package.
     */
    private static final String UNINSTALL_DTD_RES_LOCATION = "/resources/bids/uninstall.dtd";

    /**
     * Null until the first getPlatProperty call, then cached for the handler's lifetime.
     */
    private Properties _pp;

    /**
     * Filled by addFileDir2Lists across the whole feature tree and read by updateUninstallDef;
     * nothing here clears them, so they only grow within one handler instance.
     */
    private List<File> _dirList;
    private List<File> _fileList;
    /**
     * A set, so installing the same versioned feature twice records it only once.
     */
    private Set<String> _instFeatures;
    /**
     * Assigned only in completeInstall, so it stays null during an uninstall.
     */
    private ISite _instTargetSite;

    /**
     * The lists are created before anything can fill them; a failure in loading platform
     * properties or in registerItself aborts initialization with a CoreException.
     */
    public void initialize(int type, IFeature feature, IInstallHandlerEntry entry,
                           InstallMonitor monitor) throws CoreException {
        super.initialize(type, feature, entry, monitor);
        _dirList = new ArrayList<File>();
        _fileList = new ArrayList<File>();
        loadFeatureProps();
        registerItself();
    }

    public void completeInstall(IFeatureContentConsumer consumer) throws CoreException {
        super.completeInstall(consumer);
        // Keeps the site the content was written to, so getInstalledFeature can search that site's
        // feature references after the install.
        _instTargetSite = consumer.getFeature().getSite();
    }

    public void installCompleted(boolean success) throws CoreException {
        super.installCompleted(success);
        if(success) {
            if(monitor!=null) {
                monitor.subTask("[BEA] Updating installation information...");
            }
            // Runs only after a successful install, when the content is on disk, so the collected
            // lists name files that really exist.
            updateFeatureInfo(feature, _instTargetSite);
            if(monitor!=null) {
                monitor.subTask("[BEA] Saving installation information...");
            }
            // Properties are saved before the uninstall definition; if saving them throws, the
            // definition is left unchanged.
            saveFeatureProps();
            updateUninstallDef();
        }
    }

    public void uninstallInitiated() throws CoreException {
        super.uninstallInitiated();
        if(monitor!=null) {
            monitor.subTask("[BEA] Updating installation information...");
        }
        // installedTarget not available for uninstall, but uninstall to the feature's
        // install Site seems like a natural assumption
        updateFeatureInfo(feature, null);
    }

    public void uninstallCompleted(boolean success) throws CoreException {
        super.uninstallCompleted(success);
        if(success) {
            if(monitor!=null) {
                monitor.subTask("[BEA] Saving installation information...");
            }
            // The lists gathered in uninstallInitiated are compared against the disk in
            // updateUninstallDef, which drops the entries whose files are now gone.
            saveFeatureProps();
            updateUninstallDef();
        }
    }


    /**
     * Loads the resource through this class's ClassLoader on first use and answers from the cache
     * after that; a key that is not present yields null.
     */
    private String getPlatProperty(String key) throws CoreException {
        if (_pp==null) {
            try {
                // The Properties object is assigned before loading, so if loading throws, later
                // calls see a non-null cache and do not retry.
                _pp = new Properties();
                InputStream in = this.getClass().getClassLoader().getResourceAsStream(PLATFORM_PROPS);
                try {
                    _pp.load(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } catch (IOException ex) {
                throw Utilities.newCoreException("Invalid Workshop for Weblogic Platform installation",
                                                 IStatus.ERROR,
                                                 ex);
            }
        }
        return _pp.getProperty(key);
    }
    
    /**
     * Rebuilds the ID set from disk; if the file is absent the set stays empty, and any read or
     * parse error is ignored, since saveFeatureProps rewrites the whole file anyway.
     */
    private void loadFeatureProps() throws CoreException {
        _instFeatures = new HashSet<String>();
        File pfile = getWSPropsFile();
        if(pfile.isFile()) {
            try {
                Properties p = new Properties();
                FileInputStream in = new FileInputStream(pfile);
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
                String featuresProp = p.getProperty(PLAT_INST_FEATURES_PROP);
                if(featuresProp!=null) {
                    _instFeatures.addAll(Arrays.asList(featuresProp.split(PLAT_INST_FEATURES_PROP_SEP)));
                }
            } catch (Exception ignore) {
                // will recreate file when saving anyway
            }
        }
    }
    
    /**
     * type is the handler action passed to initialize; adds the versioned ID on install and
     * removes it on uninstall, and does nothing for any other action.
     */
    private void updateFeatureProps(IFeature f) throws CoreException {
        switch(type) {
            case IInstallHandler.HANDLER_ACTION_INSTALL:
                _instFeatures.add(f.getVersionedIdentifier().toString());
                break;
            case IInstallHandler.HANDLER_ACTION_UNINSTALL:
                _instFeatures.remove(f.getVersionedIdentifier().toString());
                break;
            default:
                break;
        }
    }
    
    /**
     * Joins the set with the separator, so {a, b} becomes "a;b" in HashSet iteration order, then
     * overwrites the file with a Properties object holding only this key.
     */
    private void saveFeatureProps() throws CoreException {
        StringBuilder sb = new StringBuilder();
        for (String instFeature : _instFeatures) {
            if(sb.length() > 0) {
                sb.append(PLAT_INST_FEATURES_PROP_SEP);
            }
            sb.append(instFeature);
        }
        
        Properties p = new Properties();
        p.setProperty(PLAT_INST_FEATURES_PROP, sb.toString());
        try {
            FileOutputStream out = new FileOutputStream(getWSPropsFile());
            try {
                // A null comment means store writes only its timestamp line before the key.
                p.store(out, null);
            } finally {
                out.close();
            }

        } catch (Exception ex) {
            throw Utilities.newCoreException("Unable to update registry",
                                             IStatus.ERROR,
                                             ex);
        }
    }

    private File getWSPropsFile() throws CoreException {
        return new File(getPlatProperty("USER_INSTALL_DIR") + PLAT_WS_PROPS_FILE);
    }
    
    /**
     * Makes sure the handler's own jar appears exactly once in the group looked up by the names
     * "Common", "Common". Canonical paths are compared, so different spellings of one path still
     * match, and the definition is rewritten only when an entry is added, with the jar's current
     * length.
     */
    private void registerItself() throws CoreException {
        UninstallDefinition udef = getUninstallDef();
        try {
            File jar = new File(getPlatProperty("USER_INSTALL_DIR") + WSIH_JAR).getCanonicalFile();
            boolean match = false;
            UninstallFileGroup comfg = udef.getFileGroup("Common", "Common");
            for (UninstallFileDef fdef : (List<UninstallFileDef>) comfg.getEntries()) {
                if(new File(fdef.getDest()).getCanonicalFile().equals(jar)) {
                    match = true;
                    break;
                }
            }
            if(!match) {
                comfg.add(new UninstallFileDef(jar.getAbsolutePath(), jar.length()));
                saveUninstallDef(udef);
            }
        } catch (Exception ex) {
            // Any failure, including a missing uninstall file, is rethrown as a CoreException
            // carrying only the message.
            throw Utilities.newCoreException(ex.getMessage(),
                                             IStatus.ERROR,
                                             null);
        }
    }


    /**
     * Parses the uninstall XML under USER_INSTALL_DIR; if it is not a regular file, the result is
     * a CoreException with the message "Missing uninstall definition.".
     */
    private UninstallDefinition getUninstallDef() throws CoreException {
        try {
            // get uninstall file
            File ufile = getUninstFile();
            if(!ufile.isFile()) {
                throw new Exception("Missing uninstall definition.");
            }
            return (new UninstallDefinitionParser(ufile)).extractDefinition();
        } catch (Exception ex) {
            throw Utilities.newCoreException(ex.getMessage(),
                                             IStatus.ERROR,
                                             null);
        }
    }


    /**
     * Hands the definition and the DTD stream to UninstallXMLWriter aimed at the uninstall file; a
     * CoreException from building that path is rethrown unchanged, and any other failure becomes a
     * generic CoreException.
     */
    private void saveUninstallDef(UninstallDefinition udef) throws CoreException {
        try {
            InputStream dtd = this.getClass().getResourceAsStream(UNINSTALL_DTD_RES_LOCATION);

            UninstallXMLWriter uxw = new UninstallXMLWriter(getUninstFile(),
                                                            dtd);
            uxw.setUninstallDefinition(udef);
            uxw.generate();
            uxw.print();
        } catch(CoreException ex) {
            throw ex;
        } catch (Exception ex) {
            throw Utilities.newCoreException("Unable to save uninstall definition",
                                             IStatus.ERROR,
                                             null);
        }
    }

    private File getUninstFile() throws CoreException {
        return new File(getPlatProperty("USER_INSTALL_DIR") + PLAT_UNINST_FILE);
    }

    private void updateUninstallDef() throws CoreException {
        // To update uninstall definitions, at this point we assume that an uninstall.xml
        // file already exists: it may not exist if the platform is not Weblogic Server - but
        // we will check this condition first...
        UninstallDefinition udef = getUninstallDef();
        UninstallFileGroup fgrp = null;
        try {
            // The link file must exist before its path is made canonical; the loop below picks the
            // first file group with an entry that resolves to the same canonical file, skipping
            // groups that have no entry list.
            File fileToCheck = new File(getPlatProperty("WLW_INSTALL_DIR") + WS_FILE_TOCHECK);
            if(!fileToCheck.exists()) {
                throw new Exception("Unable to locate " + fileToCheck);
            }
            fileToCheck = fileToCheck.getCanonicalFile();

            // find the file group that contains the Workshop link file
            for (UninstallFileGroup fg : (List<UninstallFileGroup>) udef.getFileGroups()) {
                List<UninstallFileDef> fdefs = fg.getEntries();
                if(fdefs==null) {
                    continue;
                }
                for (UninstallFileDef fdef : fdefs) {
                    if(new File(fdef.getDest()).getCanonicalFile().equals(fileToCheck)) {
                        fgrp = fg;
                        break;
                    }
                }
                if(fgrp!=null) {
                    break;
                }
            }
            if(fgrp==null) {
                throw new Exception("Unable to locate file group");
            }
        } catch (Exception ex) {
            throw Utilities.newCoreException(ex.getMessage(),
                                             IStatus.ERROR,
                                             ex);
        }

        // Built only for its fixSlashes helper, so paths stored here use the same form that
        // getFileDef and getDirectoryDef look up.
        UninstallDirectoryDef dummyDef = new UninstallDirectoryDef(".");
        switch(type) {
            // On install, only paths not already in the group are added, so a reinstall or a file
            // shared by several features does not create duplicate entries.
            case IInstallHandler.HANDLER_ACTION_INSTALL:
                // files
                for (File f : _fileList) {
                    String path = dummyDef.fixSlashes(f.getAbsolutePath());
                    if(fgrp.getFileDef(path)==null) {
                        fgrp.add(new UninstallFileDef(dummyDef.fixSlashes(
                                                f.getAbsolutePath()),
                                                      f.length()));
                    }
                }
                // dirs
                for (File d : _dirList) {
                    String path = dummyDef.fixSlashes(d.getAbsolutePath());
                    if(fgrp.getDirectoryDef(path)==null) {
                        fgrp.addDirectoryDef(new UninstallDirectoryDef(path));
                    }
                }
                break;
            // On uninstall, an entry is removed only if its file or directory is gone from disk;
            // anything still present, for example left by another feature, stays listed.
            case IInstallHandler.HANDLER_ACTION_UNINSTALL:
                // files
                for (File f : _fileList) {
                    if(!f.exists()) {
                        fgrp.remove(fgrp.getFileDef(dummyDef.fixSlashes(f.getAbsolutePath())));
                    }
                }
                // dirs
                for (File d : _dirList) {
                    if(!d.exists()) {
                        fgrp.removeDirectoryDef(fgrp.getDirectoryDef(dummyDef.fixSlashes(d.getAbsolutePath())));
                    }
                }
                break;
            default:
                break;
        }

        // finalize by generating output file
        saveUninstallDef(udef);
    }

    /**
     * Depth-first, so included features are handled before their parent; each feature found
     * installed adds its files to the lists and its ID to the set.
     */
    private void updateFeatureInfo(IFeature f, ISite site) throws CoreException {
        // do this recursively (also update all child-features)
        IIncludedFeatureReference[] inclfrefs = f.getIncludedFeatureReferences();
        for (IIncludedFeatureReference inclfref : inclfrefs) {
            updateFeatureInfo(inclfref.getFeature(null), site);
        }
        IFeature instf = getInstalledFeature(f, site);
        if(instf!=null) {
            populateFileLists(instf);
            updateFeatureProps(instf);
        }
    }

    /**
     * With a null site the feature itself is returned. Otherwise the recorded install site is
     * searched for a feature equal to f, and null, which makes the caller skip that feature, comes
     * back when none matches.
     */
    private IFeature getInstalledFeature(IFeature f, ISite site) throws CoreException {
        if(site==null) {
            return f;
        }
        ISiteFeatureReference[] references = this._instTargetSite.getFeatureReferences();
        IFeature instf = null;
        for (ISiteFeatureReference sfr : references) {
            IFeature cur = sfr.getFeature(null);
            if(f.equals(cur)) {
                instf = cur;
                break;
            }
        }
        return instf;
    }

    /**
     * Collects local files from four kinds of content reference: feature entry archives, feature
     * archives, plug-in archives and non-plug-in archives; a reference whose asFile throws
     * IOException is skipped without stopping the scan.
     */
    private void populateFileLists(IFeature f) throws CoreException {
        if(f!=null) {
            IFeatureContentProvider p = f.getFeatureContentProvider();
            if(p!=null) {
                // base feature
                for (ContentReference r : p.getFeatureEntryArchiveReferences(null)) {
                    try {
                        addFileDir2Lists(r.asFile());
                    } catch (IOException ignore) {
                    }
                }
                for (ContentReference r : p.getArchiveReferences(null)) {
                    try {
                        addFileDir2Lists(r.asFile());
                    } catch (IOException ignore) {
                    }
                }

                // plugin entries
                IPluginEntry[] pentries = f.getPluginEntries();
                for (IPluginEntry pl : pentries) {
                    for (ContentReference r : p.getPluginEntryArchiveReferences(pl, null)) {
                        try {
                            addFileDir2Lists(r.asFile());
                        } catch (IOException ignore) {
                        }
                    }
                }
                // non-plugin entries
                INonPluginEntry[] npentries = f.getNonPluginEntries();
                for (INonPluginEntry np : npentries) {
                    for (ContentReference r : p.getNonPluginEntryArchiveReferences(np, null)) {
                        try {
                            addFileDir2Lists(r.asFile());
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        }

    }
    
    /**
     * Adds each directory before its contents, so for d holding x.jar and sub/y the lists become
     * dirs [d, d/sub] and files [d/x.jar, d/sub/y]; a path that is neither a file nor a directory,
     * for example one that is missing, is ignored.
     */
    private void addFileDir2Lists(File file) {
        if(file.isDirectory()) {
            // always add current directory, then its contents recursively
            _dirList.add(file);
            File[] children = file.listFiles();
            for (File f : children) {
                addFileDir2Lists(f);
            }
        } else if(file.isFile()) {
            // always add new file
            _fileList.add(file); 
        }
    }
}
