package com.bea.plateng.patch;

import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.bak.PatchBackup;
import com.bea.plateng.patch.dao.bak.PatchBackupHelper;
import com.bea.plateng.patch.dao.bak.PatchBackupManifest;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Removes a file patch by restoring, from the target's backup archive, the files the patch
 * replaced. It also drops archive entries that no other patch still uses. prepare() fills
 * _filesToRestore and must run before removePatch().
 */
public class FilePatchRemover extends AbstractPatchRemover {
  private static Log _log = LogFactory.getLog(FilePatchRemover.class);

  private final IPatchTarget _target;
  private final PatchDetail _detail;
  private final Collection<PatchProfile> _profiles;
  private final PatchBackupManifest _manifest;
  private final boolean _fullyRemove;
  /**
   * Maps a backup archive entry name to the file it is extracted over. The value is null when the
   * backup row is only dropped and nothing is restored.
   */
  private HashMap<String, File> _filesToRestore = new HashMap<String, File>();

  /**
   * Constructor.
   * 
   * @param target
   *          The target to revert.
   * @param detail
   *          The detail describing the patch that is being removed.
   * @param profiles
   *          A list of profiles that the patch should be removed from.
   * @param manifest
   *          The manifest containing a list of patches installed on the target.
   * @param fullyRemove
   *          Whether to fully remove this patch.
   */
  public FilePatchRemover(IPatchTarget target, PatchDetail detail,
          Collection<PatchProfile> profiles, PatchBackupManifest manifest, boolean fullyRemove) {
    _log.debug("target: " + target.getPatchTargetName() + " version: "+target.getPatchTargetVersion());
    _target = target;
    _detail = detail;
    _log.debug("detail: " + _detail.getId());
    _profiles = profiles;
    _log.debug("profiles: " + _profiles);
    _manifest = manifest;
    _log.debug("manifest: " + _manifest);
    _fullyRemove = fullyRemove;
    _log.debug("fullyremove: " + _fullyRemove);
  }

  /**
   * Prepare to remove the patch. This determines which files will be restored from the backup archive.
   * 
   * @throws PatchRemovalException
   *           Throws if there are errors with the removal.
   */
  @Override
  public void prepare() throws PatchRemovalException {

    // Find all the backups
    List<PatchBackup> backups = PatchBackupHelper.getPatchBackupsForPatch(_manifest, _detail);
    _log.debug("backups: " + backups);
    // No backups, nothing left to do.
    if (backups == null || backups.isEmpty())
      return;
    _log.debug("entering if backups...... ");
    // Keep only the backups that are relevant to the profiles provided.
    if (!_fullyRemove) {
      _log.debug("entering _fullyRemove section...... ");
      ArrayList<PatchBackup> newBackups = new ArrayList<PatchBackup>();
      for (PatchBackup backup : backups) {
        String backupTarget = backup.getTarget();
        _log.debug("backupTarget......   " + backupTarget);
 
        _log.debug("profiles dir: "+_target.getProfilesDir().getAbsolutePath());
        // Plain prefix test on absolute paths; a target outside the profiles directory belongs to
        // no profile.
        if (backupTarget.startsWith(_target.getProfilesDir().getAbsolutePath())) {
          for (PatchProfile profile : _profiles) {
            _log.debug("profile.getNativeDir().getAbsolutePath(): "+profile.getNativeDir().getAbsolutePath());
            _log.debug("profile.getArchivesDir().getAbsolutePath(): "+profile.getArchivesDir().getAbsolutePath());
            if (backupTarget.startsWith(profile.getNativeDir().getAbsolutePath())
                    || backupTarget.startsWith(profile.getArchivesDir().getAbsolutePath())) {
              _log.debug("Adding backup here");
              newBackups.add(backup);
              // One matching profile is enough, and the break keeps the same backup from being
              // added twice.
              break;
            }
          }
        } else {
          _log.debug("Adding backup here too");
          newBackups.add(backup);
        }
      }
      backups = newBackups;
    }

    // Process the list of patch backups indicating which files will be restored.
    for (PatchBackup backup : backups) {

      // No next patch means this patch was the last to change the file. The file then comes back
      // from the backup whose next patch is this one.
      if (backup.getNextPatch() == null || "".equals(backup.getNextPatch())) {

        // File needs to be restored from a previous backup.
        PatchBackup priorBackup = PatchBackupHelper.getPatchBackupWithNext(_manifest, backup
                .getTarget(), backup.getThisPatch());
        File targetFile = new File(priorBackup.getTarget());
        // The patched file is handed to addFileToRename before removePatch() extracts over it.
        if (targetFile.exists())
          addFileToRename(targetFile);
        // Keyed by the prior backup's entry, because that entry holds the content to restore.
        _filesToRestore.put(priorBackup.getEntry(), targetFile);
      } else {

        // No file to restore; only the backup entry may be removed.
        _filesToRestore.put(backup.getEntry(), null);
      } // end else
    } // end for

    // Remove the rows from the manifest file.
    PatchBackupHelper.removePatchBackups(_manifest, backups);
  } // end prepare()

  /**
   * Remove the patch.
   * 
   * @throws PatchRemovalException
   *           Throws if there are errors with the patch removal.
   */
  @Override
  public void removePatch() throws PatchRemovalException {

    // Empty when prepare() found no backups.
    if (_filesToRestore == null || _filesToRestore.isEmpty())
      return;

    JarHelper jar = null;
    HashMap<String, File> jarRemoves = new HashMap<String, File>();

    // Find the files to restore and delete, then restore and delete them.
    try {

      for (String key : _filesToRestore.keySet()) {
        // A null or empty entry name names nothing in the archive.
        if (key == null || key.length() <= 0)
          continue;
        File file = _filesToRestore.get(key);

        if (file != null) {
          // The archive is opened lazily, only once a file actually has to be restored.
          if (jar == null)
            jar = new JarHelper(_target.getBackupArchive());

          notify(PatchInstallState.restore.setText(file.getPath()).setText2(
                  _target.getBackupArchive().getPath()));
          jar.extract(key, file);
        }

        // If not part of any other patches, then remove from jar archive.
        if (!PatchBackupHelper.hasPatchBackupsWithEntry(_manifest, key))
          jarRemoves.put(key, null);
      } // end for

      if (jar != null)
        jar.close();
    } catch (Exception e) {
      try {
        if (jar != null)
          jar.close();
      } catch (Exception ignored) {
      }
      _log.error("Error restoring files from backup archive.");
      throw new PatchRemovalException(e);
    } // end catch

    // Remove entries that are no longer needed in the backup archive.
    if (jarRemoves == null || jarRemoves.isEmpty())
      return;

    // The backup archive is copied aside and registered with addRenamedFile before it is
    // rewritten. If that fails, the partial copy is deleted.
    File backupOfBackup = null;
    try {
      File backupArchive = _target.getBackupArchive();
      backupOfBackup = PatchHelper.backupFile(backupArchive, true);
      addRenamedFile(backupArchive, backupOfBackup);
    } catch (Exception e) {
      if (backupOfBackup != null)
        backupOfBackup.delete();
      _log.error("Unable to create backup of backup archive.");
      throw new PatchRemovalException(e);
    } // end catch

    try {
      // Mode 2 is the update mode backupFiles also uses for an existing archive.
      jar = new JarHelper(_target.getBackupArchive(), JarHelper.UPDATE);
      jar.update(jarRemoves);
      jar.close();
    } catch (Exception e) {
      try {
        if (jar != null)
          jar.close();
      } catch (Exception ignored) {
      }
      _log.error("Error updating backup archive.");
      throw new PatchRemovalException(e);
    } // end catch
  } // end removePatch()

  /**
   * Checks whether the given file will be removed.
   * 
   * @param file
   *          The file to check for removal.
   * @return True if the file will be removed as part of this patch removal process.
   */
  @Override
  public boolean fileWillBeRemoved(File file) {

    // Checks to see if the file will be removed by this patch removal.
    return !_filesToRestore.containsValue(file);
  } // end fileWillBeRemoved()
} // end class FilePatchRemover
