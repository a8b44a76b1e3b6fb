/*
 * Offers static operations on the patch backup manifest stored at registry/patch-backup.xml under
 * the target's patch directory. Backups form a doubly linked chain per target path that starts at
 * a "base" record. insertPatchBackup appends to a chain, and removePatchBackups unlinks records
 * and joins their neighbours. Each lookup rebuilds its map from the manifest's data handler, and
 * the wrappers it returns share that handler's nodes, so setters called on them change the
 * manifest directly. savePatchBackup writes the file, or deletes it once the manifest has no
 * backups and no infos.
 */
package com.bea.plateng.patch.dao.bak;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.PatchProfile;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.arc.Type;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Pattern;

public class PatchBackupHelper {
    /**
     * This is the id of the first record in every target's chain. The insert and remove code
     * compares against the same value written as a literal.
     */
    public static final String BASE_PATCH_ID = "base";
    private static final String DELIMETER = "#";
    private static Log _log = LogFactory.getLog(PatchBackupHelper.class);

    /**
     * When the file is missing it returns a new empty manifest and writes nothing to disk.
     */
    public static PatchBackupManifest getPatchBackupManifest(IPatchTarget target)
            throws PatchException {
        PatchBackupManifest manifest = null;
        File manifestFile = new File(target.getPatchDir(),
                "registry" + File.separator + "patch-backup.xml");
        if (manifestFile.exists()) {
            manifest = PatchBackupManifestFactory.create(manifestFile);
        } else {
            manifest = PatchBackupManifestFactory.create();
            // Creates the registry directory so a later save has a parent directory to write into.
            manifestFile.getParentFile().mkdirs();
        }

        return manifest;
    }

    /**
     * Groups every backup record by its target path. Within a list, records follow manifest order,
     * not chain order.
     */
    public static Map<String, List<PatchBackup>> getPatchBackups(PatchBackupManifest manifest) {
        Map<String, List<PatchBackup>> backupMap = new HashMap<>();
        IDataHandler[] backupDataHandlers = manifest.getDataHandler().getComplexValue(
                PatchBackupManifest.PatchBackupManifestEnum.patchBackup.name());

        PatchBackup backup = null;
        for (IDataHandler backupDH : backupDataHandlers) {
            backup = new PatchBackup(backupDH);
            String target = backup.getTarget();

            List<PatchBackup> backups = backupMap.get(target);
            if (backups == null) {
                backups = new ArrayList<>();
            }

            backups.add(backup);

            // The put is needed for a newly created list. For an existing list it stores the same
            // list again.
            backupMap.put(target, backups);
        }

        return backupMap;
    }

    public static List<PatchBackup> getPatchBackupList(PatchBackupManifest manifest) {
        List<PatchBackup> backupList = new ArrayList<>();
        IDataHandler[] backupDataHandlers = manifest.getDataHandler().getComplexValue(
                PatchBackupManifest.PatchBackupManifestEnum.patchBackup.name());
        for (IDataHandler backupDH : backupDataHandlers) {
            backupList.add(new PatchBackup(backupDH));
        }
        return backupList;
    }

    /**
     * Maps each info by id. If two infos share an id, the later one in the manifest replaces the
     * earlier.
     */
    public static Map<String, PatchInfo> getPatchInfos(PatchBackupManifest manifest) {
        Map<String, PatchInfo> infoMap = new HashMap<>();
        IDataHandler[] infoDataHandlers = manifest.getDataHandler().getComplexValue(
                PatchBackupManifest.PatchBackupManifestEnum.patchInfo.name());

        PatchInfo info = null;
        for (IDataHandler infoDH : infoDataHandlers) {
            info = new PatchInfo(infoDH);
            String id = info.getId();
            infoMap.put(id, info);
        }

        return infoMap;
    }

    public static List<PatchInfo> getPatchInfoList(PatchBackupManifest manifest) {
        List<PatchInfo> infoList = new ArrayList<>();
        IDataHandler[] infoDataHandlers = manifest.getDataHandler().getComplexValue(
                PatchBackupManifest.PatchBackupManifestEnum.patchInfo.name());
        for (IDataHandler infoDH : infoDataHandlers) {
            infoList.add(new PatchInfo(infoDH));
        }
        return infoList;
    }

    /**
     * The LinkedHashMap keeps manifest order. Descriptors with the same control jar collapse to
     * the last one.
     */
    public static Map<String, InfoDesc> getInfoDescs(PatchInfo info) {
        Map<String, InfoDesc> descs = new LinkedHashMap<>();
        IDataHandler[] descDataHandlers = info.getDataHandler().getComplexValue(
                PatchInfo.PatchInfoEnum.desc.name());
        InfoDesc desc = null;
        for (IDataHandler descDH : descDataHandlers) {
            desc = new InfoDesc(descDH);
            descs.put(desc.getControlJar(), desc);
        }

        return descs;
    }

    public static List<PatchBackup> getPatchBackupsForPatch(PatchBackupManifest manifest, PatchDetail detail) {
        return getPatchBackupsForPatch(manifest, detail.getId());
    }

    /**
     * Scans every target and collects the records whose own id equals id. The order follows
     * HashMap iteration across targets.
     */
    public static List<PatchBackup> getPatchBackupsForPatch(PatchBackupManifest manifest, String id) {
        List<PatchBackup> withThis = new ArrayList<PatchBackup>();
        Map<String, List<PatchBackup>> backupMap = getPatchBackups(manifest);
        _log.debug("id: " + id);
        for (List<PatchBackup> backups : backupMap.values()) {
            for (PatchBackup backup : backups) {
                if (backup.getThisPatch().equals(id)) {
                    withThis.add(backup);
                }
            }
        }
        return withThis;
    }

    public static PatchInfo getPatchInfoForPatch(PatchBackupManifest manifest, PatchDetail detail) {
        return getPatchInfoForPatch(manifest, detail.getId());
    }

    public static PatchInfo getPatchInfoForPatch(PatchBackupManifest manifest, String id) {
        Map<String, PatchInfo> infoMap = getPatchInfos(manifest);
        return infoMap.get(id);
    }

    /**
     * Finds the predecessor of patch id on one target, meaning the record whose next is id. It
     * returns the first match in manifest order, or null when the target has no records or no
     * record matches.
     */
    public static PatchBackup getPatchBackupWithNext(PatchBackupManifest manifest, String target,
                                                     String id) {
        Map<String, List<PatchBackup>> backupMap = getPatchBackups(manifest);

        List<PatchBackup> backups = backupMap.get(target);
        if ((backups != null) && (!backups.isEmpty())) {
            for (PatchBackup backup : backups) {
                if (id.equals(backup.getNextPatch())) {
                    return backup;
                }
            }
        }

        return null;
    }

    /**
     * Finds the successor of patch id on one target, meaning the record whose prior is id, or null
     * when there is none.
     */
    public static PatchBackup getPatchBackupWithPrior(PatchBackupManifest manifest, String target,
                                                      String id) {
        Map<String, List<PatchBackup>> backupMap = getPatchBackups(manifest);

        List<PatchBackup> backups = backupMap.get(target);
        if ((backups != null) && (!backups.isEmpty())) {
            for (PatchBackup backup : backups) {
                if (id.equals(backup.getPriorPatch())) {
                    return backup;
                }
            }
        }

        return null;
    }

    /**
     * Appends patch id to the tail of target's chain. For an empty target it first creates a base
     * record, then sets base.next=id and base.entry=entry, and adds the record id with prior=base.
     * A second call with id2 finds the id record as the tail (its next is unset), sets next=id2
     * and the entry on it, and adds id2 with prior=id. The entry therefore lands on the
     * predecessor, and the new record becomes the tail with no next.
     */
    public static void insertPatchBackup(PatchBackupManifest manifest, String id, String target,
                                         String entry) {
        Map<String, List<PatchBackup>> backupMap = getPatchBackups(manifest);

        List<PatchBackup> backups = backupMap.get(target);
        PatchBackup lastBackup = null;
        if ((backups == null) || (backups.isEmpty())) {
            // first backup for this target: start the chain at the base entry
            lastBackup = manifest.addNewPatchBackup();
            lastBackup.setTarget(target);
            lastBackup.setThisPatch("base");
        } else {
            // the tail of the chain is the backup with no next patch
            for (PatchBackup backup : backups) {
                String next = backup.getNextPatch();
                // An empty-string next counts as unset, the same as null.
                if ((next == null) || ("".equals(next))) {
                    lastBackup = backup;
                    break;
                }
            }
        }

        // This is checked only when assertions are enabled. Otherwise a chain with no tail fails
        // at the next line with a NullPointerException.
        assert (lastBackup != null);

        lastBackup.setNextPatch(id);

        lastBackup.setEntry(entry);

        PatchBackup patchBackup = manifest.addNewPatchBackup();
        patchBackup.setTarget(target);
        patchBackup.setThisPatch(id);
        patchBackup.setPriorPatch(lastBackup.getThisPatch());
    }

    /**
     * Creates the info for id if it is missing. A new control jar gets a descriptor with the given
     * content jars and type. For an existing control jar the content jars are merged without
     * duplicates, existing ones first, and its type is left unchanged. Example: existing [a,b]
     * plus [b,c] gives [a,b,c].
     */
    public static void insertPatchInfo(PatchBackupManifest manifest, String id,
                                       String controlJarName, String[] contentJars,
                                       Type type) {
        PatchInfo info = getPatchInfoForPatch(manifest, id);
        if (info == null) {
            info = manifest.addNewPatchInfo();
        }
        info.setId(id);
        Map<String, InfoDesc> descs = info.getInfoDescs();

        InfoDesc infoDesc = descs.get(controlJarName);
        if (infoDesc == null) {
            infoDesc = info.addNewInfoDesc();
            infoDesc.setControlJar(controlJarName);
            infoDesc.setContentJars(contentJars);
            infoDesc.setType(type);
        } else {
            ArrayList<String> descList = new ArrayList<String>();
            descList.addAll(Arrays.asList(infoDesc.getContentJars()));

            for (String jar : contentJars) {
                if (!descList.contains(jar)) {
                    descList.add(jar);
                }
            }

            infoDesc.setContentJars(descList.toArray(new String[descList.size()]));
        }
    }

    /**
     * For each record it finds the predecessor. If the record is the tail and the predecessor is
     * base, both go, leaving the target empty; otherwise the predecessor becomes the tail with its
     * next and entry cleared. A middle record has its predecessor and successor linked to each
     * other. Example: in base→p1→p2, removing p2 leaves p1 as the tail, and removing p1 as well
     * removes base. Removals happen together at the end, so lookups in later iterations still see
     * every record.
     */
    public static void removePatchBackups(PatchBackupManifest manifest, List<PatchBackup> backups) {
        List<PatchBackup> removes = new ArrayList<>();
        for (PatchBackup backup : backups) {
            PatchBackup prior = getPatchBackupWithNext(manifest, backup.getTarget(),
                    backup.getThisPatch());
            if ((backup.getNextPatch() == null) || ("".equals(backup.getNextPatch()))) {
                if ("base".equals(prior.getThisPatch())) {
                    removes.add(prior);
                } else {
                    prior.setNextPatch(null);
                    prior.setEntry(null);
                }
            } else {
                PatchBackup next = getPatchBackupWithPrior(manifest, backup.getTarget(),
                        backup.getThisPatch());
                prior.setNextPatch(next.getThisPatch());
                next.setPriorPatch(prior.getThisPatch());
            }
            removes.add(backup);
        }
        manifest.removePatchBackups(removes);
    }

    /**
     * It uses the same path as getPatchBackupManifest. A DataHandlerException from saving is
     * wrapped in PatchException.
     */
    public static void savePatchBackup(PatchBackupManifest manifest, IPatchTarget target)
            throws PatchException {
        File manifestFile = new File(target.getPatchDir(),
                "registry" + File.separator + "patch-backup.xml");
        if ((manifest.getPatchBackups().isEmpty()) && (manifest.getPatchInfos().isEmpty())) {
            // A file that exists but cannot be deleted raises PatchException with a localized
            // message followed by the file path.
            if ((manifestFile.exists()) &&
                    (!manifestFile.delete()))
                throw new PatchException(
                        ResourceBundleManager.getString(
                                "PatchBackupHelper.error.manifest.delete.failed") + " " +
                                manifestFile);
        } else
            try {
                manifest.getDataHandler().save(manifestFile);
            } catch (DataHandlerException e) {
                throw new PatchException(e);
            }
    }

    /**
     * Copies backup records for the top-level entries of the source profile's native, archives and
     * module directories to matching paths under the destination profile. Entry and links are
     * copied unchanged, so the copies form a parallel chain with the same patch ids. Matching uses
     * the absolute path string, so only records whose target is stored in that exact form are
     * copied.
     */
    public static void copyBackupsToNewProfile(PatchBackupManifest manifest,
                                               PatchProfile srcProfile, PatchProfile destProfile) {
        ArrayList<File> srcFiles = new ArrayList<>();
        File[] dirs = {srcProfile.getNativeDir(), srcProfile.getArchivesDir(),
                srcProfile.getModuleDir()};

        for (File d : dirs) {
            File[] files = null;
            // listFiles returns null for a non-directory or on an I/O error; such directories are
            // skipped.
            if ((d != null) && (d.exists()) && ((files = d.listFiles()) != null)) {
                srcFiles.addAll(Arrays.asList(files));
            }
        }

        if ((srcFiles == null) || (srcFiles.isEmpty()))
            return;
        Map<String, List<PatchBackup>> backups = getPatchBackups(manifest);

        if ((backups == null) || (backups.isEmpty())) {
            return;
        }
        for (File file : srcFiles) {
            String absPath = file.getAbsolutePath();
            List<PatchBackup> backup = backups.get(absPath);

            if ((backup == null) || (backup.isEmpty())) {
                continue;
            }
            // The destination path is the destination profile directory plus whatever follows the
            // source profile path. Example: source /p/a, file /p/a/modules/x.jar, destination /p/b
            // gives /p/b/modules/x.jar.
            File destFile = new File(destProfile.getProfileDir(),
                    absPath.substring(srcProfile.getProfileDir().getAbsolutePath().length()));

            for (PatchBackup pb : backup) {
                // The map was built before the loop, so records added here are not visited again.
                PatchBackup patchBackup = manifest.addNewPatchBackup();

                patchBackup.setTarget(destFile.getAbsolutePath());
                patchBackup.setEntry(pb.getEntry());
                patchBackup.setNextPatch(pb.getNextPatch());
                patchBackup.setPriorPatch(pb.getPriorPatch());
                patchBackup.setThisPatch(pb.getThisPatch());
            }
        }
    }

    /**
     * Wraps the handler's copy(). The manager edits this copy and keeps the loaded manifest for
     * restore.
     */
    public static PatchBackupManifest copyPatchBackupManifest(PatchBackupManifest manifest) {
        return new PatchBackupManifest(manifest.getDataHandler().copy());
    }

    /**
     * Returns true if any backup record's entry equals entry. A null manifest or entry gives
     * false.
     */
    public static boolean hasPatchBackupsWithEntry(PatchBackupManifest manifest, String entry) {
        if ((manifest != null) && (entry != null)) {
            Map<String, List<PatchBackup>> backupMap = getPatchBackups(manifest);
            for (List<PatchBackup> backups : backupMap.values()) {
                for (PatchBackup backup : backups) {
                    String e = backup.getEntry();
                    if (entry.equals(e)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both sides are upper-cased and use forward slashes, so the comparison ignores case. The
     * [\w]+ class is appended after upper-casing so \w does not become \W. Example: patch dir
     * /opt/p gives /OPT/P/PROFILES/[\w]+/MODULES/.+, which matches
     * /opt/p/profiles/default/modules/a.jar. The target is not made canonical, so it must already
     * have the same form as the canonical patch dir.
     */
    private static boolean isModuleTarget(IPatchTarget target, String moduleTarget)
            throws IOException {
        // matches <PATCHDIR>/PROFILES/<profile>/MODULES/<anything>, compared in upper case
        String moduleFilePattern = (target.getPatchDir().getCanonicalPath().replace('\\', '/') +
                "/" + "profiles").toUpperCase() + "/" + "[" + '\\' + "w]+/" +
                "modules".toUpperCase() + "/" + ".+";
        _log.debug("moduleFilePattern: " + moduleFilePattern);

        Pattern pattern = Pattern.compile(moduleFilePattern);

        _log.debug("moduleTarget in uppercase: " + moduleTarget.toUpperCase().replace('\\', '/'));

        return pattern.matcher(moduleTarget.toUpperCase().replace('\\', '/')).matches();
    }

    /**
     * For each target that is a module path inside a profile, it collects "patchId#profile"
     * strings from the next, this and prior ids of its records, in first-seen order, leaving out
     * base and missing ids. Example: base(next=p1) and p1(prior=base) under profile default yield
     * {p1#default}. Targets that are not module paths do not appear in the result.
     */
    public static Map<String, Set<String>> getModuleTargetToPatchProfileMap(IPatchTarget target,
                                                                            Map<String, List<PatchBackup>> targetToBackupsMap)
            throws IOException {
        Set<String> targetSet = targetToBackupsMap.keySet();
        Map<String, Set<String>> targetToPatchProfileMap = new HashMap<>();

        for (String moduleTarget : targetSet) {
            _log.debug("moduleTarget: " + moduleTarget);

            if (!isModuleTarget(target, moduleTarget))
                continue;
            _log.debug("Entering here....");

            List<PatchBackup> patchBackupList = targetToBackupsMap.get(moduleTarget);
            for (PatchBackup pBackup : patchBackupList) {
                _log.debug("Entering here too....");
                String nextPatch = pBackup.getNextPatch();
                String thisPatch = pBackup.getThisPatch();
                String priorPatch = pBackup.getPriorPatch();

                if (targetToPatchProfileMap.get(moduleTarget) == null) {
                    targetToPatchProfileMap.put(moduleTarget, new LinkedHashSet<>());
                }

                Set<String> patchProfileSet = targetToPatchProfileMap.get(moduleTarget);
                String profile = getProfileFromTargetString(target, moduleTarget);

                patchProfileSet.add(nextPatch + "#" + profile);
                patchProfileSet.add(thisPatch + "#" + profile);
                patchProfileSet.add(priorPatch + "#" + profile);

                // drop the base entry and entries built from a missing patch id
                patchProfileSet.remove("base#" + profile);
                // Concatenating a null String gives "null", so this removes the strings built from
                // an unset next or prior id.
                patchProfileSet.remove(((String) null) + "#" + profile);
            }

        }

        return targetToPatchProfileMap;
    }

    /**
     * Skips the canonical patch dir plus "/profiles/" by length and returns the next path segment.
     * Example: /opt/p gives 6+1+8+1=16, and /opt/p/profiles/default/modules/a.jar from index 16
     * gives default.
     */
    private static String getProfileFromTargetString(IPatchTarget target, String moduleTarget)
            throws IOException {
        int profilesDirLength = target.getPatchDir().getCanonicalPath().replace('\\', '/').length() +
                "/".length() + "profiles".length() + "/".length();

        String remain = moduleTarget.substring(profilesDirLength, moduleTarget.length());
        // Backslashes are converted first so Windows-style paths split on the same delimiter.
        Scanner sc = new Scanner(remain.replace('\\', '/'));
        sc.useDelimiter("/");
        return sc.next();
    }
}
