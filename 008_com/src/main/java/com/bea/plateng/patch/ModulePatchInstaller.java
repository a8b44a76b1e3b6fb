package com.bea.plateng.patch;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.gpr.modpatch.ModulePatchListManager;
import com.bea.plateng.common.util.FileCopy;
import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.arc.ClasspathDescription;
import com.bea.plateng.patch.dao.arc.ModuleDescription;
import com.bea.plateng.patch.dao.arc.PatchArchiveHelper;
import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.bak.PatchBackupHelper;
import com.bea.plateng.patch.dao.bak.PatchBackupManifest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Class used to merge the contained archives into the module archives of the patch profiles and
 * register the patched modules.
 */
public class ModulePatchInstaller extends AbstractPatchInstaller {
    /**
     * Set only by installAsClasspathPatch(). It stays null if install() fails earlier, which is
     * why cleanup() checks it.
     */
    private ClasspathPatchInstaller _cpInstaller;

    private PatchArchive _archive;
    private IPatchTarget _target;
    private static final String IMP_PACKAGE = "Import-Package";
    private static final String EXP_PACKAGE = "Export-Package";
    /**
     * Module files live at <patch dir>/profiles/<profile>/modules/<module>. install() and backup()
     * must build this path the same way, or the backup misses the file being merged.
     */
    public static final String MODULES_DIR = "modules";
    private static final String PROFILES_DIR = "profiles";
    private static final String REGISTRY_DIR = "registry";
    /**
     * Any casing of this name is mapped to this spelling, so "Default" and "DEFAULT" share one
     * directory.
     */
    private static final String DEFAULT_PROFILE = "default";
    private PatchBackupManifest _manifest;
    private Collection<String> _profiles;

    private static Log _log = LogFactory.getLog(ModulePatchInstaller.class);

    /**
     * Constructs an instance of this class.
     * 
     * @param target
     *            The target being installed into.
     * @param archive
     *            The archive containing the patch being installed.
     * @param profiles
     *            The profiles to install the modules into.
     * @param manifest
     *            The manifest for tracking archive changes.
     */
    public ModulePatchInstaller(IPatchTarget target, PatchArchive archive,
            Collection<String> profiles, PatchBackupManifest manifest) {
        _archive = archive;
        _target = target;
        _manifest = manifest;
        _profiles = profiles;
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.patch.IPatchInstaller#install()
     */
    @Override
    public void install() throws PatchInstallationException {

        // Declared outside the try so the finally block can close them.
        JarHelper jarHelper = null;
        JarHelper destJar = null;
        JarHelper tmpDestJar = null;
        List<ModuleDescription> moduleDescList = _archive.getDescriptor()
                .getModuleDescriptions();

        try {

            // Process the list of ModuleDescription headers.
            for (ModuleDescription desc : moduleDescList) {

                // Determine whether or not the product is sheared
                ModuleFileInfo currModuleFileInfo = PatchInstallationHelper.getModuleFileInfo(
                        _target, desc.getModule());

                // Install the module into each profile.
                for (String profile : _profiles) {
                    profile = (profile.equalsIgnoreCase(DEFAULT_PROFILE)) ? DEFAULT_PROFILE : profile;

                    // The directory we need to copy the modules over to.
                    File modules_dir = new File(_target.getPatchDir(), PROFILES_DIR + File.separator
                            + profile + File.separator + MODULES_DIR);

                    _log.debug("modules_dir: " + modules_dir);

                    // Create the modules directory if needed.
                    if (!modules_dir.exists()) {
                        // A false result means the directory could not be made. The outer catch
                        // wraps the exception into PatchInstallationException.
                        boolean mkDirBool = modules_dir.mkdirs();
                        if (!mkDirBool) {
                            throw new IllegalStateException("Unable to create module directory.");
                        }
                    }

                    File dest = new File(modules_dir, desc.getModule());

                    _log.debug("dest: " + dest);
                    // The original module is copied into the profile only once. Later content jars
                    // and later patches merge into that copy.
                    if (!dest.exists()) {
                        File srcFile = currModuleFileInfo.getModuleFile();
                        _log.debug("srcFile: " + srcFile);
                        FileCopy.copy(srcFile, dest);
                    }

                    // Create a JarHelper for extracting and merging archive files later.
                    if (jarHelper == null) {
                        _log.debug("_archive.getPatchJar(): " + _archive.getPatchJar());
                        jarHelper = new JarHelper(_archive.getPatchJar());
                    }

                    String[] contentJars = desc.getContentJarName();

                    for (int i = 0; i < contentJars.length; i++) {
                        // Content jars are read from the "jars/" folder of the patch jar.
                        String jarEntry = "jars/" + contentJars[i];

                        _log.debug("jarEntry: " + jarEntry);

                        // Each content jar is extracted beside dest and registered with
                        // addCreatedFile before the merge.
                        File tmpDest = PatchHelper.getTemporaryFile(dest, ".tmp");

                        _log.debug("tmpDest: " + tmpDest);
                        notify(PatchInstallState.extracting_file.setText(tmpDest.getPath()));
                        tmpDest.getParentFile().mkdirs();
                        jarHelper.extract(jarEntry, tmpDest);
                        // Track the extracted temporary file.
                        addCreatedFile(tmpDest);

                        // Need to back up the archive and then merge into it.
                        File backupFile = PatchHelper.backupFile(dest, true);
                        _log.debug("backupFile: " + backupFile);
                        addRenamedFile(dest, backupFile);

                        notify(PatchInstallState.merging_archives.setText(tmpDest.getPath())
                                .setText2(dest.getPath()));
                        // The merged jar is written with getCombinedManifest's result, so the
                        // module's manifest survives with the patch's attributes laid over it.
                        destJar = new JarHelper(dest, JarHelper.MERGE, getCombinedManifest(dest,
                                tmpDest));
                        destJar.merge(tmpDest);
                        destJar.close();

                        tmpDest.delete();
                    }

                    // A registration failure is only logged; the merged file stays in place and
                    // installation continues.
                    try {
                        // Add the patch
                        ModulePatchListManager.getManager().addPatch(
                                _target.getPatchTargetName(),
                                _target.getPatchTargetVersion(),
                                desc.getModule(),
                                (currModuleFileInfo.isShearable()) ? _target.getBeaHomeDir()
                                        : _target.getProdDir(), currModuleFileInfo.isShearable(),
                                profile, modules_dir.getCanonicalPath() + File.separator
                                        + desc.getModule(),
                                ModulePatchInstaller.class.getClassLoader());
                    } catch (DataHandlerException dhe) {
                        _log.error("Got Exception: " + dhe.toString()
                                + " from ModulePatchListManager.getManager().addPatch");
                    }

                } // end for profile

            } // end for module Desc

        } catch (Exception e) {
            throw new PatchInstallationException(e);
        } finally {
            // Close any open jars.
            if (jarHelper != null)
                jarHelper.close();
            if (destJar != null)
                destJar.close();
            if (tmpDestJar != null)
                tmpDestJar.close();
        }

        // Runs only after all module jars are closed. A PatchInstallationException is rethrown as
        // is so it is not wrapped twice.
        try {
            // Also install the modules as a classpath patch.
            _log.debug("Calling classpath patch installer ");
            installAsClasspathPatch();
            _log.debug("Called classpath patch installer ");
        } catch (PatchInstallationException e) {
            throw e;
        } catch (Exception e) {
            throw new PatchInstallationException(e);
        }
    } // end install()

    /**
     * Method to merge two jar manifests together. This keeps the manifest from the original jar and adds in
     * the main attributes and entries of the patch jar's manifest.
     * 
     * @param dest The original jar file to be merged.
     * @param patchJar The patch jar file to be merged.
     * @return The modified manifest.
     */
    private static Manifest getCombinedManifest( File dest, File patchJar ) throws PatchInstallationException  {

        // Patch main attributes overwrite same-named ones: dest Bundle-Version 1.0 and patch
        // Bundle-Version 1.1 give 1.1. Named sections merge attribute by attribute, and unknown
        // sections are added.
        try {
            JarFile destJarFile = new JarFile(dest);
            Manifest destManifest = destJarFile.getManifest();
            destJarFile.close();

            JarFile patchJarFile = new JarFile(patchJar);
            Manifest patchJarManifest = patchJarFile.getManifest();
            patchJarFile.close();

            // A patch jar without a manifest leaves the module's manifest untouched.
            if (patchJarManifest == null)
                return destManifest;

            // Add the main attributes from the patch jar file.
            if (patchJarManifest.getMainAttributes() != null)
                destManifest.getMainAttributes().putAll( patchJarManifest.getMainAttributes());

            // Also add in entries from the patch jar file
            if (patchJarManifest.getEntries() != null) {
                if (!patchJarManifest.getEntries().isEmpty()) {
                    Set<String> sections = patchJarManifest.getEntries().keySet();
                    for (String section : sections) {
                        // getAttributes returns null for an unknown section, so a new section is
                        // put into the entries before it is filled.
                        Attributes attbs = destManifest.getAttributes(section);
                        if (attbs == null) {
                            attbs = new Attributes();
                            destManifest.getEntries().put(section, attbs);
                        }
                        attbs.putAll(patchJarManifest.getAttributes(section));
                    }
                }
            }

            // Return the destination (native) jar files manifest.
            return destManifest;
        } catch (IOException e) {
            _log.error(e.toString());
            // Only the message of the IOException is carried on.
            throw new PatchInstallationException(e.toString());
        }
    }

    /*
     * Support method to convert the patch archive from a module patch to a classpath patch. 
     */
    private void installAsClasspathPatch() throws PatchInstallationException {
        // The module descriptions become the classpath descriptions of a descriptor from
        // copyPatchDescriptor. The classpath installer then gets a new PatchArchive over the same
        // patch jar.
        List<ModuleDescription> moduleDescList = _archive.getDescriptor().getModuleDescriptions();
        List<ClasspathDescription> moduleClasspathDesc = new ArrayList<ClasspathDescription>();
        for (ModuleDescription md : moduleDescList) {
            ((List) moduleClasspathDesc).add(md);
        }
        PatchDescriptor descriptor = PatchArchiveHelper.copyPatchDescriptor(_archive.getDescriptor());
        descriptor.setClasspathDescriptions(moduleClasspathDesc.toArray(new ClasspathDescription[0]));
        PatchArchive archive = new PatchArchive(_archive.getPatchJar(), descriptor, _archive
                .getLocalCatalog(), _archive.getLocalResources());
        // Kept in a field so cleanup() can reach the classpath installer.
        _cpInstaller = new ClasspathPatchInstaller(_target, archive, _profiles, _manifest);
        _cpInstaller.install();
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.patch.IPatchInstaller#backup()
     */
    @Override
    public void backup() throws PatchInstallationException {
        // An existing module file in a profile is archived. A missing one gets a manifest row with
        // a null entry, marking that no earlier file exists to restore.
        try {

            // Create a list of Files that need to be backed up.
            List<File> backupFiles = new ArrayList<File>();

            List<ModuleDescription> moduleDescList = _archive.getDescriptor()
                    .getModuleDescriptions();

            // Process the list of ModuleDesciption headers.
            for (ModuleDescription md : moduleDescList) {

                for (String profile : _profiles) {
                    // Same normalization as install(), so the path backed up is the path later
                    // merged into.
                    profile = (profile.equalsIgnoreCase(DEFAULT_PROFILE)) ? DEFAULT_PROFILE
                            : profile;
                    // The module file in the profile's modules directory.
                    File f = new File(_target.getPatchDir(), PROFILES_DIR + File.separator + profile
                            + File.separator + MODULES_DIR + File.separator + md.getModule());

                    _log.debug("f: " + f.getCanonicalPath());
                    _log.debug("f.exists(): " + f.exists());

                    // If we have any local versions, then need to update those.
                    if (f.exists())
                        backupFiles.add(f);
                    else
                        PatchBackupHelper.insertPatchBackup(_manifest, _archive.getId(), f
                                .getPath(), null);
                } //end for profile

            } // end for ModuleDescription

            // If we have a list of files to back up, then do so.
            if (!backupFiles.isEmpty()) {
                _log.debug("_target.getBackupArchive(): "
                        + _target.getBackupArchive().getCanonicalPath());
                _log.debug("backupFiles: " + backupFiles);
                // Skipped when every module file was missing, so no archive is created for
                // nothing.
                backupFiles(_manifest, backupFiles, _target.getBackupArchive());
            }
        } catch (Exception e) {
            throw new PatchInstallationException(e);
        } // end catch
    } // end backup()

    /**
     * Backup all the Files into the archive provided.
     * 
     * @param manifest revisionManifest
     *            The manifest containing information about the backup.
     * @param files files
     *            A list of files to backup.
     * @param archive archive
     *            An archive to back files up to and maintain the manifest.
     */
    protected void backupFiles(PatchBackupManifest manifest, List<File> files, File archive)
            throws IOException {

        File backupOfBackup = null;

        // Backup the backup archive, if it exists, so we can restore it on error.
        try {
            File backupArchive = _target.getBackupArchive();
            // An existing archive is copied aside and registered as renamed; a new one is
            // registered as created.
            if (backupArchive.exists()) {
                backupOfBackup = PatchHelper.backupFile(backupArchive, true);
                addRenamedFile(backupArchive, backupOfBackup);
            } else {
                addCreatedFile(backupArchive);
            }
        } catch (IOException e) {
            // The partial copy is deleted before the exception propagates.
            if (backupOfBackup != null)
                backupOfBackup.delete();
            throw e;
        } // end catch

        // Backup the files in the provided list.
        JarHelper backupJar = null;

        // Default to updating the existing jar.
        int mode = JarHelper.UPDATE;

        // If the backup file doesn't exist, then create it and append to it.
        if (!archive.exists()) {
            archive.getParentFile().mkdirs();
            // A new archive is written in CREATE mode instead of UPDATE mode.
            mode = JarHelper.CREATE;
        }

        backupJar = new JarHelper(archive, mode);
        try {

        // Create a list of files to backup.
        HashMap<String, File> backup = new HashMap<String, File>();

        // Get a list of existing entries in the archive.
        List entries = (List) backupJar.getEntries().clone();

        // Process the list of files to cache them in the new JAR.
        for (File dest : files) {
            String jarEntry = null;

            // Notify the progress listeners of the change.
            notify(PatchInstallState.backup.setText(dest.getPath()).setText2(
                    _target.getBackupArchive().getPath()));

            String fileName = dest.getName();

            // Check if the file with this name already exists. If so, then need to append an index.
            jarEntry = fileName;
            // Name clashes get an index before the extension. If "lib.jar" is taken, the entry
            // becomes "lib[1].jar", then "lib[2].jar". A name without a dot, such as "README",
            // becomes "README[1]". The index is built from the original name, so indexes never
            // stack.
            int x = 1;
            int index = fileName.lastIndexOf(".");
            while (entries.contains(jarEntry)) {
                if (index != -1)
                    jarEntry = fileName.substring(0, index) + "[" + x + "]"
                            + fileName.substring(index, fileName.length());
                else
                    jarEntry = fileName + "[" + x + "]";
                x++;
            } //end while

            // Add the jar entry to the list of entries needed for comparisons.
            entries.add(jarEntry);

            backup.put(jarEntry, dest);

            // Update the manifest with a line indicating what was done.
            PatchBackupHelper.insertPatchBackup(manifest, _archive.getId(), dest.getPath(), jarEntry);

        } // end for

        // Add in the entries, for a new archive we can just do a blind append, for an existing one we need to
        // compare and decide to append or replace.
        if (mode == JarHelper.CREATE) {
            // A fresh archive has no entries to replace, so a blind append is enough.
            for (String entry : backup.keySet())
                backupJar.append(entry, backup.get(entry));
        } else {
            backupJar.update(backup);
        } // end else

        } finally {
            backupJar.close();
        }
    } // end backupFiles()

    /* (non-Javadoc)
     * @see com.bea.plateng.patch.AbstractPatchInstaller#cleanup()
     */
    @Override
    public void cleanup() {
        // The parent cleanup runs first, then the classpath installer's cleanup if one was
        // created.
        super.cleanup();
        if (_cpInstaller != null)
            _cpInstaller.cleanup();
    }

} // end class ModulePatchInstaller
