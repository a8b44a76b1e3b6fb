/*
 * Exposes one patch-info record stored in an IDataHandler. The id is kept as a simple value and
 * each description as a complex child wrapped in an InfoDesc, both keyed by the names of the
 * nested enum constants. Equality and hashing go by id alone and read it from the handler on every
 * call, so changing the id changes how an instance compares.
 */
package com.bea.plateng.patch.dao.bak;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.Map;

public class PatchInfo implements IDataHandlerWrapper
{
    private IDataHandler _dataHandler                   = null;
    
    PatchInfo(IDataHandler dataHandler) {
        _dataHandler = dataHandler;
    }
    
    public IDataHandler getDataHandler() {
        return _dataHandler;
    }
    
    public String getId()
    {
    	return (String)_dataHandler.getSimpleValue( PatchInfoEnum.id.name() );
    }
    
    public void setId(String id ) 
    {
    	_dataHandler.setSimpleValue(PatchInfoEnum.id.name(), id );
    }
    
    public Map<String, InfoDesc>   getInfoDescs() {
    	return PatchBackupHelper.getInfoDescs(this);
    }
    
      
    public InfoDesc addNewInfoDesc() {
    	// Each call appends another desc child, so calling it twice yields two descriptions.
    	return new InfoDesc(_dataHandler.addComplexValue(PatchInfoEnum.desc.name()));
    }
    
     
    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || obj.getClass() != this.getClass())
			return false;

		PatchInfo other = (PatchInfo) obj; // cast allowed (cast to exact same
										   // class & not a base class)

		String id1 = getId();
		String id2 = other.getId();

		// Two null ids count as equal, which matches hashCode giving both the same value.
		if ((id1 == null && id2 == null) || (id1 != null && id1.equals( id2)))
			return true;
		return false;
	}
 	   
	@Override
	public int hashCode() {
		// the 7 can be any prime number
		int hash = 7;
		// Example: a null id gives 7 * 31 = 217, and a non-null id gives (7 + id.hashCode()) * 31,
		// so equal ids always hash alike.
		if (getId() != null) {
			hash += getId().hashCode();
		}
		int prime = 31;
		hash = prime * hash;

		return hash;
	}
 
	enum PatchInfoEnum 
    {
    	id, 
    	desc,
    }

 
}
