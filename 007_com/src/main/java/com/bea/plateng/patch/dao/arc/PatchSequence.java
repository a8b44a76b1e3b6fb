/*
 * Wraps a handler holding a patch id and an integer sequence number, each read and written under
 * the name of a PatchSequenceEnum constant.
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class PatchSequence implements IDataHandlerWrapper {
    private IDataHandler _dataHandler = null;

    /**
     * Package-private, so only code in this package can wrap a handler.
     */
    PatchSequence(IDataHandler dataHandler) {
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    public String getPatchId() {
        return (String)_dataHandler.getSimpleValue(PatchSequenceEnum.patchId.name());
    }

        public void setPatchId(String patchId) {
        _dataHandler.setSimpleValue(PatchSequenceEnum.patchId.name(), patchId);
    }

    public int getSequence() {
        // Unboxes the stored Integer, so reading an unset sequence throws NullPointerException.
        return ((Integer)_dataHandler.getSimpleValue(PatchSequenceEnum.sequence.name())).intValue();
    }

        public void setSequence(int sequence) {
        _dataHandler.setSimpleValue(PatchSequenceEnum.sequence.name(), new Integer(sequence));
    }


    enum PatchSequenceEnum {
        patchId,
        sequence;
    }


}
