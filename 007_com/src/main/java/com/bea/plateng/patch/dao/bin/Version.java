/*
 * Wraps one version entry of the patch-binaries data handler, reading and writing its version
 * string as a simple value and its patch binaries as a list of child handlers. The getter rebuilds
 * PatchBinary wrappers through PatchBinariesHelper, and the three setters narrow a map or
 * collection down to an array of handlers. Equality and hashing depend only on the version string.
 */
package com.bea.plateng.patch.dao.bin;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.Collection;
import java.util.Map;

public class Version implements IDataHandlerWrapper {

	private IDataHandler _dataHandler = null;

    Version(IDataHandler dataHandler) {
        this._dataHandler = dataHandler;
    }
    
    public IDataHandler getDataHandler() {
    	return this._dataHandler;
    }
    
    /**
     * @return the release version of the product
     */
	public String getVersion() {
	    return (String)this._dataHandler.getSimpleValue(VersionEnum.version.name());
	}
	
	/**
	 * @param version the product releases version
	 */
	public void setVersion(String version) {
	    this._dataHandler.setSimpleValue(VersionEnum.version.name(),version);
	}
	
	/**
	 * @return a Map of the patch binaries.
	 */
	public Map<String, PatchBinary> getPatchBinaries() {
		// A new map keyed by path is built on every call, so edits to the returned map only take
		// effect once it is passed back to a setter.
		return PatchBinariesHelper.getPatchBinaries(this);
	}
	
	/**
	 * @param patchBinary a map of PatchBinary
	 */
	public void setPatchBinaries(Map<String, PatchBinary> patchBinary) {
	    setPatchBinaries(patchBinary.values());
	}
	
	public void setPatchBinaries(Collection<PatchBinary> patchBinary) {
	    PatchBinary[] pb = null;
	    if (patchBinary != null) {
            pb = patchBinary.toArray(new PatchBinary[patchBinary.size()]);
        } else {
            // A null collection becomes an empty array, which clears the version's binaries rather
            // than keeping the old ones.
            pb = new PatchBinary[0];
        }
		setPatchBinaries(pb);
	}
		
	public void setPatchBinaries(PatchBinary[] patchBinary) {
		IDataHandler[] handlers = new IDataHandler[patchBinary.length];
		for(int x=0; x< patchBinary.length; x++) {
			// Each PatchBinary contributes its own handler, in the array's order.
			handlers[x] = patchBinary[x].getDataHandler();
		}
		this._dataHandler.setComplexValue(VersionEnum.patchBinary.name(), handlers);
	}
	
	
	/**
     *
     * @see Object#toString()
     */
    public String toString() {

        StringBuilder sb = new StringBuilder(500);
        sb.append("[");
        sb.append(Version.class.getName());
        sb.append(" @").append(hashCode()).append(" ");
        for (VersionEnum pd : VersionEnum.values()) {
            sb.append(pd.toString()).append("='");
            sb.append(pd == VersionEnum.version ? (Object) getVersion() : getPatchBinaries());
            sb.append("' ");
        }
        sb.append("]");

        return sb.toString();
    }

    /**
     * version string must be the same
     * @see Object#equals
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;

        Version version_obj = (Version) obj;
        String v1 = version_obj.getVersion();
        String v2 = this.getVersion();

        // Check equality
        if ((v1 == null && v2 == null) || (v1 != null && v1.equals(v2))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Override hash for identity.
     * @see Object#hashCode
     */
    public int hashCode() {
        int hash = 7;
        if (this.getVersion() != null) {
            // Gives (7 + version.hashCode()) * 31, or 7 * 31 = 217 for a null version, which keeps
            // it consistent with equals.
            hash += this.getVersion().hashCode();
        }
        hash *= 31;
        return hash;
    }
    
	
	/**************************************************************************
     * Enum for accessing version fields
     *
     */
    public enum VersionEnum {
        version,
        patchBinary
    }
}
