/*
 * Wraps an IDataHandler that holds a version string and a repeated complex value of patch install
 * entries, with keys taken from the nested enum's constant names. Each entry is itself a wrapper
 * over a child handler, and entries are either appended one at a time or replaced as a whole list.
 */
package com.bea.plateng.patch.dao.reg;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.List;

public class Version implements IDataHandlerWrapper {

	private IDataHandler _dataHandler = null;
	
    Version(IDataHandler dh) {
    	_dataHandler = dh;
    }
    
    @Override
	public IDataHandler getDataHandler() {
		return _dataHandler;
	}

	public String getVersion() {
		return (String)_dataHandler.getSimpleValue(VersionEnum.version.name());
	}

	public void setVersion(String version) {
		_dataHandler.setSimpleValue(VersionEnum.version.name(), version);
	}

	public List<PatchInstallEntry> getPatchInstallEntry() {
		return PatchRegistryHelper.getPatchInstallEntries(this);
	}
	
	public PatchInstallEntry addNewPatchInstallEntry() {
		return new PatchInstallEntry(_dataHandler.addComplexValue(VersionEnum.patchInstallEntry.name()));
	}

	/**
	 * Entries are unwrapped in array order, so a null array or a null element throws before
	 * setComplexValue runs, and nothing is written.
	 */
	public void setPatchInstallEntries(PatchInstallEntry[] patchInstallEntryArray) {
		IDataHandler[] dataHandler = new IDataHandler[patchInstallEntryArray.length];
		for (int x=0; x< patchInstallEntryArray.length; x++) {
			dataHandler[x] = patchInstallEntryArray[x].getDataHandler();
		}
		_dataHandler.setComplexValue(VersionEnum.patchInstallEntry.name(), dataHandler);
	}
	
    enum VersionEnum {
    	version,
    	patchInstallEntry
    }
}
