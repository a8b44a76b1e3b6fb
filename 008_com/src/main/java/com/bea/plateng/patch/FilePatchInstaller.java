package com.bea.plateng.patch;

import com.bea.plateng.common.RuleEvals;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.arc.FileDescription;
import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.arc.Rule;
import com.bea.plateng.patch.dao.bak.PatchBackupHelper;
import com.bea.plateng.patch.dao.bak.PatchBackupManifest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Patch installer for file-style patches.
 *
 */
public class FilePatchInstaller extends AbstractPatchInstaller {
    private static Log _log = LogFactory.getLog(FilePatchInstaller.class);
    
    /**
     * All fields are fixed at construction, and _fileMap is computed once from the archive
     * descriptor and the profiles.
     */
    protected final IPatchTarget _target;
    protected final PatchArchive _archive;
    protected final Map<File, String> _fileMap;
    protected final Collection<String> _profiles;
    protected final PatchBackupManifest _manifest;
    protected final IObjectStore _objstr = ObjectStoreManager.getObjectStore("patch");

    public FilePatchInstaller(IPatchTarget target, PatchArchive archive,
                              Collection<String> profiles,
                              PatchBackupManifest manifest) {
        _target = target;
        _archive = archive;
        _profiles = profiles;
        _manifest = manifest;

        // Computed in the constructor, so rule evaluation and object-store substitution use the
        // state at that moment.
        _fileMap = getFileMap();
    }

    /**
     * Get a map of destination File objects to source strings.
     */
    protected Map<File, String> getFileMap() {
        // Keyed by destination. If two descriptions resolve to the same file, the later one wins.
        HashMap<File, String> filesMap = new HashMap<File, String>();
        PatchDescriptor descriptor = _archive.getDescriptor();

        // Get replacement files
        List<FileDescription> fileList = descriptor.getReplacementFileDescriptions();
        for (FileDescription desc: fileList) {
            if(evalRule(desc.getRules())) {
                // The destination path has object-store variables substituted. The source stays a
                // path inside the patch jar.
                filesMap.put(new File(_objstr.substitute(desc.getDest())), desc.getSrc());
            }
        }

        // Get native files
        fileList = descriptor.getNativeFileDescriptions();
        for (FileDescription desc: fileList) {
            if(evalRule(desc.getRules())) {
               String src = desc.getSrc();
               String dest = src;
               int index = src.lastIndexOf('/');
               if (index > -1) {
                   // The kept substring includes the leading slash. For example "lib/x.so" gives
                   // "/x.so", which File(parent, child) resolves under the native dir.
                   dest = src.substring(index);
               }
               
               // Each native file is copied into the native directory of every selected profile,
               // so one source can map to several destinations.
               for (String profileName : _profiles) {
                   filesMap.put(new File(_target.getProfiles().get(profileName).getNativeDir(),
                             dest), src);
                }
            }
        }

        return filesMap;
    }

    /**
     * Evaluates the given rules and returns true if they pass, false otherwise.
     */
    protected boolean evalRule(List<Rule> rules) {
        // Every rule must pass. Rules without an eval expression are skipped, and an empty list
        // passes.
        for (Rule rule : rules) {
            if (rule.getEval() != null &&
                    !RuleEvals.evaluate(rule.getName(), rule.getValue(), rule.getEval(),
                    _objstr, "patch")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void install() throws PatchInstallationException {
        JarHelper jarHelper = null;
        try {
            for (File dest : _fileMap.keySet()) {
                // Opened lazily, so an empty file map never opens the patch jar.
                if (jarHelper == null) {
                    jarHelper = new JarHelper(_archive.getPatchJar());
                }

                String src = _fileMap.get(dest);

                // set state
                notify(PatchInstallState.extracting_file.setText(dest.getPath()));

                // create parent directories
                dest.getParentFile().mkdirs();

                // The existing file is renamed aside and the rename is registered before
                // extraction overwrites it. A new file is registered as created, so rollback can
                // delete it.
                if (dest.exists()) {
                   // Register the backup with rollback manager
                    addRenamedFile(dest,PatchHelper.backupFile(dest, false));
                } else {
                    addCreatedFile(dest);
                }

                // extract the file from the correct jar
                jarHelper.extract(src, dest);
            }
        } catch (Exception e) {
            throw new PatchInstallationException(e);
        } finally {
            // Closed even when extraction fails partway. Rollback of the files already written
            // relies on the registrations made above.
            if(jarHelper!=null)jarHelper.close();
        }
    }

    @Override
    public void backup() throws PatchInstallationException {
        try {
            List<File> backupFiles = new ArrayList<File>();
            for (File f : _fileMap.keySet()) {
                // Only files that already exist are copied into the backup jar.
                if (f.exists()) {
                    backupFiles.add(f);
                } else {
                    // just create a row in the manifest
                    PatchBackupHelper.insertPatchBackup(_manifest, _archive.getId(),
                            f.getPath(), null);
                }
            }

            if (!backupFiles.isEmpty()) {
                backupFiles(_manifest, backupFiles, _target.getBackupArchive());
            }
        } catch (Exception e) {
            throw new PatchInstallationException(e);
        }
    }

    /**
     * Backup the given list of files and copy to the given archive file.  This method will
     * insert the appropriate records into the manifest. This method uses a numbering
     * scheme for each file in the archive.
     */
    protected void backupFiles(PatchBackupManifest manifest, List<File> files, File archive)
            throws IOException {
        // make sure old copy of the file is backed up
        File backupOfBackup = null;
        try {
            // The backup archive itself is saved before it is changed, so a failed run can be
            // rolled back to the earlier archive.
            File backupArchive = _target.getBackupArchive();
            if(backupArchive.exists()) {
                backupOfBackup = PatchHelper.backupFile(backupArchive, true);
                addRenamedFile(backupArchive,backupOfBackup);
            } else {
                addCreatedFile(backupArchive);
            }
        } catch (IOException e) {
            // Non-null here only if the copy succeeded and registering the rename then failed. The
            // stray copy is deleted before rethrowing.
            if(backupOfBackup!=null) {
                backupOfBackup.delete();
            }

            _log.error("Unable to create backup of backup archive.");
            throw e;
        }

        JarHelper backupJar = null;
        // UPDATE an existing jar, CREATE a new one
        int mode = JarHelper.UPDATE;
        if (!archive.exists()) {
            // create parent directories
            archive.getParentFile().mkdirs();
            mode = JarHelper.CREATE;
        }
        
        backupJar = new JarHelper(archive, mode);
        try {
        HashMap<String,File> backup = new HashMap<String,File>();
        // Cloned so that new names can be reserved below without changing the jar helper's own
        // entry list.
        List entries = (List)backupJar.getEntries().clone();
        
        for (File dest : files) {        
            String jarEntry = null;
            
            notify(PatchInstallState.backup.setText(dest.getPath()).setText2(
                _target.getBackupArchive().getPath()));
            
            // Eg if the dir has following files already:  mybea.license, mybea[1].license, mybea[2].license
            // next should be mybea[3].license etc
            String fileName = dest.getName();
            jarEntry = fileName; // 1st backup will have same name
            int x = 1;
            int index = fileName.lastIndexOf(".");
            // Picks the lowest free suffix. If "a.txt" and "a[1].txt" are taken, the result is
            // "a[2].txt". The suffix goes before the last dot, so "a.tar.gz" becomes
            // "a.tar[1].gz".
            while(entries.contains(jarEntry)){
                if (index != -1) {
                    // eg. mybea[1].license for a 2nd instance of file "mybea.license"
                    jarEntry = fileName.substring(0, index) + "[" + x + "]" + fileName.substring(index, fileName.length());
                } else {
                    // eg. mybea[1] for a 2nd instance of file "mybea"
                    jarEntry = fileName + "[" + x + "]";
                }
                x++;        
            }
            // Reserved right away, so two files with the same name in one batch get different
            // entries.
            entries.add(jarEntry);
            backup.put(jarEntry, dest);
            
            // update manifest table
            PatchBackupHelper.insertPatchBackup(manifest, _archive.getId(), dest.getPath(), jarEntry);
        }
        
        // now update the backup jar. Append if its new, else just update.
        if (mode == JarHelper.CREATE) {
            // A newly created jar gets every entry appended. An existing jar is updated in one
            // call with the whole map.
            for(String entry:backup.keySet()){
                backupJar.append(entry, backup.get(entry));    
            }
        } else {
            backupJar.update(backup);    
        }
        } finally {
            backupJar.close();
        }
    }
}
