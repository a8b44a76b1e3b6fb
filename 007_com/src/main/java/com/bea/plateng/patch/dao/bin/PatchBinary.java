package com.bea.plateng.patch.dao.bin;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

/**
 *
 * Represents a specific product patch binary (patch bundle) for a
 * particular platform.
 *
 * To get a PatchBinary for a particular product, first check the
 * PatchBinaries catalog, containing of all of the latest patches, this in
 * turn will allow you to get access to this domain object.
 * 
 * 
 */
public class PatchBinary implements IDataHandlerWrapper {


    /**
     * Wraps a handler owned by the enclosing document. Every setter writes straight into it.
     */
    private IDataHandler _dataHandler = null;

    /**
     * Package-private: instances come only from PatchBinariesHelper and the other wrappers in this
     * package.
     */
    PatchBinary(IDataHandler dataHandler) {
        this._dataHandler = dataHandler;
    }

    // IDataHandlerWrapper implementation
    public IDataHandler getDataHandler() {
        return this._dataHandler;
    }



    /**
     * Get the path to the binary.
     *
     * @return path The path that will relocate the binaries to the
     * application installation output location.
     */
    public String getPath() {
        return (String)this._dataHandler.getSimpleValue(PatchBinaryEnum.path.name());
    }
    

    /**
     * @param path path the binary path to location of deployment
     */
    public void setPath(String path) {
        this._dataHandler.setSimpleValue(PatchBinaryEnum.path.name(),path);
    }


    /**
     * Get the patchId to which this platform specific binary refers to.
     * 
     * This element has a one to many relationship with the patch catalog.
     *
     * @return   The Patch id, identifying the id of the patch "product" / bundle.
     */
    public String[] getPatchId() {
        return (String[])this._dataHandler.getSimpleValue(PatchBinaryEnum.patchId.name());
    }

    /**
     * Add a patch Id.
     * @param patchId Patch id
     */
    public void addPatchId(String patchId) {
        // Builds a new array one longer and stores it. Example: [p1, p2] plus p3 gives [p1, p2,
        // p3]. A null array gives [p3]. Duplicates are not checked.
        String[] existing = getPatchId();
        String[] added = null;
        if (existing != null) {
            added = new String[existing.length + 1];
            System.arraycopy(existing, 0 , added, 0, existing.length);
            added[existing.length] = patchId;
        } else {
            added = new String[1];
            added[0] = patchId;
        }

        setPatchId(added);
    }


    /**
     * Sets the patchId.
     *
     * @param patchId the patch Id
     */
    public void setPatchId(String[] patchId) {
        this._dataHandler.setSimpleValue(PatchBinaryEnum.patchId.name(), patchId);
    }


    /**************************************************************************
     * Enum for encapsulation of field names
     */
    public enum PatchBinaryEnum {
        /**
         * Constant names are used as the field keys in the data handler. Renaming one changes
         * which field is read or written.
         */
        path,     // path to thos binary
        patchId // id of the patch this binary represents
    }
}
