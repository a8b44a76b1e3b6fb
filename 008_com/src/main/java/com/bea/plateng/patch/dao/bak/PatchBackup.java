/*
 * Describes one record in a per-target chain of patch backups. Records are linked by patch ids:
 * thisPatch is this record's id, and priorPatch and nextPatch point to its neighbours on the same
 * target. The entry value sits on the record that points to the next patch. Every field is read
 * from and written to the wrapped data handler, so edits go straight into the manifest. Equality
 * and hashing use only target and thisPatch.
 */
package com.bea.plateng.patch.dao.bak;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class PatchBackup
        implements IDataHandlerWrapper {
    private IDataHandler _dataHandler = null;

    PatchBackup(IDataHandler dataHandler) {
        this._dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    public String getTarget() {
        return (String) _dataHandler.getSimpleValue(PatchBackupEnum.target.name());
    }

    public void setTarget(String target) {
        _dataHandler.setSimpleValue(PatchBackupEnum.target.name(), target);
    }

    public String getEntry() {
        return (String) _dataHandler.getSimpleValue(PatchBackupEnum.entry.name());
    }

    public void setEntry(String entry) {
        _dataHandler.setSimpleValue(PatchBackupEnum.entry.name(), entry);
    }

    public String getThisPatch() {
        return (String) _dataHandler.getSimpleValue(PatchBackupEnum.thisPatch.name());
    }

    public void setThisPatch(String patch) {
        _dataHandler.setSimpleValue(PatchBackupEnum.thisPatch.name(), patch);
    }

    public String getPriorPatch() {
        return (String) _dataHandler.getSimpleValue(PatchBackupEnum.priorPatch.name());
    }

    public void setPriorPatch(String patch) {
        _dataHandler.setSimpleValue(PatchBackupEnum.priorPatch.name(), patch);
    }

    public String getNextPatch() {
        return (String) _dataHandler.getSimpleValue(PatchBackupEnum.nextPatch.name());
    }

    public void setNextPatch(String patch) {
        _dataHandler.setSimpleValue(PatchBackupEnum.nextPatch.name(), patch);
    }

    @Override
    public boolean equals(Object obj) {
        // Exact class match is required, so a subclass instance is never equal to a PatchBackup.
        if (this == obj) return true;

        if ((obj == null) || (obj.getClass() != getClass())) {
            return false;
        }

        PatchBackup backup = (PatchBackup) obj;

        String target1 = getTarget();
        String thisPatch1 = getThisPatch();

        String target2 = backup.getTarget();
        String thisPatch2 = backup.getThisPatch();

        // Null-safe comparison where two nulls match. Entry and the prior and next links are
        // ignored, so two records for the same target and patch id are equal even when their links
        // differ.
        return ((((target1 == null) && (target2 == null))
                || ((target1 != null) && (target1.equals(target2))))
                && (((thisPatch1 == null) && (thisPatch2 == null))
                || ((thisPatch1 != null) && (thisPatch1.equals(thisPatch2)))));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal records hash alike. With both fields null
        // the result is 31 * 7 = 217.
        int hash = 7;
        if (getTarget() != null) {
            hash += getTarget().hashCode();
        }
        if (getThisPatch() != null) {
            hash += getThisPatch().hashCode();
        }
        return 31 * hash;
    }

    /**
     * The constant names are the handler keys for each field.
     */
    enum PatchBackupEnum {
        target,
        entry,
        thisPatch,
        priorPatch,
        nextPatch;
    }
}
