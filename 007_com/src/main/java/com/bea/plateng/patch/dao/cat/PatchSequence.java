/*
 * Typed view over a data handler record that holds a patch id and a sequence number. Each getter
 * and setter reads or writes a simple value keyed by the name of a PatchSequenceEnum constant, so
 * those enum names are the record's keys. Instances are built only from within this package,
 * around an existing handler.
 */
package com.bea.plateng.patch.dao.cat;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class PatchSequence implements IDataHandlerWrapper
{
    private IDataHandler _dataHandler = null;
    
    PatchSequence( IDataHandler dataHandler )
    {
        this._dataHandler = dataHandler;
    }
    
    public IDataHandler getDataHandler()
    {
        return this._dataHandler;
    }
    
    public String getPatchId()
    {
        return (String)this._dataHandler.getSimpleValue(PatchSequenceEnum.patchId.name());
    }
    public void setPatchId( String patchId )
    {
        this._dataHandler.setSimpleValue(PatchSequenceEnum.patchId.name(), patchId);
    }
    
    public int getSequence()
    {
        // The stored value is cast to Integer and unboxed; a null from the handler throws
        // NullPointerException here.
        return ((Integer)this._dataHandler.getSimpleValue(PatchSequenceEnum.sequence.name())).intValue();
    }
    public void setSequence( int sequence )
    {
        // Stored boxed as Integer so that the cast in getSequence holds.
        this._dataHandler.setSimpleValue(PatchSequenceEnum.sequence.name(), new Integer(sequence));
    }
    
    public static enum PatchSequenceEnum
    {
        patchId, sequence
    }

}
