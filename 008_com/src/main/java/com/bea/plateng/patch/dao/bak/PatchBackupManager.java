/*
 * Loads the manifest once, keeps that loaded instance unchanged, and hands out a copy for edits.
 * save writes the copy and records that the file changed. restore rewrites the loaded manifest
 * only after a save, returning the file to its state at construction.
 */
package com.bea.plateng.patch.dao.bak;

import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.dao.PatchException;

public class PatchBackupManager {
    final IPatchTarget _target;
    final PatchBackupManifest _manifest;
    final PatchBackupManifest _manifestBackup;
    /**
     * Stays false until a save, so calling restore before any save writes nothing.
     */
    boolean _manifestUpdated = false;

    public PatchBackupManager(IPatchTarget target) throws PatchException {
        this._target = target;
        this._manifestBackup = PatchBackupHelper.getPatchBackupManifest(target);
        this._manifest = PatchBackupHelper.copyPatchBackupManifest(this._manifestBackup);
    }

    public PatchBackupManifest getManifest() {
        return _manifest;
    }

    public void save() throws PatchException {
        if (_manifest != null) {
            PatchBackupHelper.savePatchBackup(_manifest, _target);
            _manifestUpdated = true;
        }
    }

    public void restore() throws PatchException {
        if (_manifestUpdated)
            PatchBackupHelper.savePatchBackup(_manifestBackup, _target);
    }
}
