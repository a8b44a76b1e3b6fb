/*
 * Wraps the manifest's root handler, which holds two child lists named patchBackup and patchInfo.
 * The getters rebuild their maps through PatchBackupHelper on every call. The addNew methods
 * append a child node and return a wrapper over it. The set methods replace a whole list with the
 * handlers of the given wrappers. The remove methods rebuild a list without the matching nodes,
 * where matching compares each handler's getObject() by equals rather than wrapper identity.
 */
package com.bea.plateng.patch.dao.bak;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PatchBackupManifest
        implements IDataHandlerWrapper {
    private IDataHandler _dataHandler = null;

    PatchBackupManifest(IDataHandler dataHandler) {
        this._dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    /**
     * Returns records grouped by target path, rebuilt on each call, so edits made since the last
     * call are reflected.
     */
    public Map<String, List<PatchBackup>> getPatchBackups() {
        return PatchBackupHelper.getPatchBackups(this);
    }

    /**
     * Replaces the whole patchBackup list. Existing records left out of the array are dropped.
     */
    public void setPatchBackups(PatchBackup[] backups) {
        IDataHandler[] handlers = new IDataHandler[backups.length];
        for (int x = 0; x < backups.length; x++) {
            handlers[x] = backups[x].getDataHandler();
        }
        _dataHandler.setComplexValue(PatchBackupManifestEnum.patchBackup.name(), handlers);
    }

    public PatchBackup addNewPatchBackup() {
        return new PatchBackup(_dataHandler.addComplexValue(PatchBackupManifestEnum.patchBackup.name()));
    }

    /**
     * Each requested record removes at most one node, the first whose object equals its own. A
     * null or empty list leaves the manifest unchanged.
     */
    public void removePatchBackups(List<PatchBackup> backups) {
        if ((backups == null) || (backups.isEmpty())) {
            return;
        }

        IDataHandler[] backupDataHandlers = _dataHandler.getComplexValue(PatchBackupManifestEnum.patchBackup.name());
        List<IDataHandler> handlers = new ArrayList<>();
        // Copies into an ArrayList because the list from Arrays.asList is fixed-size and cannot
        // remove elements.
        handlers.addAll(Arrays.asList(backupDataHandlers));

        for (PatchBackup backup : backups) {
            // Iterates the original array while removing from the copy, so the collection being
            // traversed is never modified.
            for (IDataHandler handler : backupDataHandlers) {
                if (handler.getObject().equals(backup.getDataHandler().getObject())) {
                    handlers.remove(handler);
                    break;
                }
            }
        }
        _dataHandler.setComplexValue(PatchBackupManifestEnum.patchBackup.name(), handlers.toArray(new IDataHandler[handlers.size()]));
    }

    public Map<String, PatchInfo> getPatchInfos() {
        return PatchBackupHelper.getPatchInfos(this);
    }

    public void setPatchInfos(PatchInfo[] infos) {
        IDataHandler[] handlers = new IDataHandler[infos.length];
        for (int x = 0; x < infos.length; x++) {
            handlers[x] = infos[x].getDataHandler();
        }
        _dataHandler.setComplexValue(PatchBackupManifestEnum.patchInfo.name(), handlers);
    }

    public PatchInfo addNewPatchInfo() {
        return new PatchInfo(_dataHandler.addComplexValue(PatchBackupManifestEnum.patchInfo.name()));
    }

    /**
     * Unlike removePatchBackups, this drops every patchInfo node whose object equals the given
     * info's, not just the first.
     */
    public void removePatchInfo(PatchInfo info) {
        if (info == null) {
            return;
        }

        IDataHandler[] backupDataHandlers = _dataHandler.getComplexValue(PatchBackupManifestEnum.patchInfo.name());
        List<IDataHandler> handlers = new ArrayList<>();
        for (int x = 0; x < backupDataHandlers.length; x++) {
            if (!backupDataHandlers[x].getObject().equals(info.getDataHandler().getObject())) {
                handlers.add(backupDataHandlers[x]);
            }
        }
        _dataHandler.setComplexValue(PatchBackupManifestEnum.patchInfo.name(), handlers.toArray(new IDataHandler[handlers.size()]));
    }

    /**
     * The constant names are the keys of the two child lists in the root handler.
     */
    enum PatchBackupManifestEnum {
        patchBackup,
        patchInfo;
    }
}
