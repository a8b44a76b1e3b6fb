/*
 * Typed view of a version record over a data handler. The version string is a simple value, while
 * patch details and combo patch details are complex values built from the wrapped objects'
 * handlers and read back as maps through PatchCatalogHelper. The map setters keep only the values
 * and pass them on to the array setters, which replace the whole stored list. equals and hashCode
 * use only the version string, so versions holding different patch details but the same string are
 * equal.
 */
package com.bea.plateng.patch.dao.cat;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class Version implements IDataHandlerWrapper
{
    private IDataHandler _dataHandler = null;
    
    Version( IDataHandler dataHandler )
    {
        this._dataHandler = dataHandler;
    }
    
    public IDataHandler getDataHandler()
    {
        return this._dataHandler;
    }
    
    public String getVersion()
    {
        return (String)this._dataHandler.getSimpleValue(VersionEnum.version.name());
    }
    public void setVersion( String productName )
    {
        this._dataHandler.setSimpleValue(VersionEnum.version.name(), productName);
    }

    public java.util.Map<String,PatchDetail> getPatchDetails()
    {
        return PatchCatalogHelper.getPatchDetails(this);
    }
    public void setPatchDetails( java.util.Map<String,PatchDetail> patchDetail )
    {
        // Keys are dropped and only the values are stored, in the map's iteration order; the keys
        // of the map that getPatchDetails returns are rebuilt by PatchCatalogHelper, not read from
        // what is stored here.
        this.setPatchDetails(patchDetail.values().toArray(new PatchDetail[patchDetail.size()]));
    }
    public void setPatchDetails( PatchDetail[] patchDetail )
    {
        // Each detail's handler goes to the same index, and the result replaces the whole
        // patchDetail value; an empty array stores no details.
        IDataHandler[] handlers = new IDataHandler[patchDetail.length];
        for( int x=0; x<patchDetail.length; x++ )
        {
            handlers[x] = patchDetail[x].getDataHandler();
        }
        this._dataHandler.setComplexValue(VersionEnum.patchDetail.name(), handlers);
    }
    
    public java.util.Map<String,ComboPatchDetail> getComboPatchDetails()
    {
        return PatchCatalogHelper.getComboPatchDetails(this);
    }
    public void setComboPatchDetails( java.util.Map<String,ComboPatchDetail> comboPatchDetail )
    {
        // Same as the patch detail setter: values only, in the map's iteration order.
        this.setComboPatchDetails(comboPatchDetail.values().toArray(new ComboPatchDetail[comboPatchDetail.size()]));
    }
    public void setComboPatchDetails( ComboPatchDetail[] comboPatchDetail )
    {
        IDataHandler[] handlers = new IDataHandler[comboPatchDetail.length];
        for( int x=0; x<comboPatchDetail.length; x++ )
        {
            handlers[x] = comboPatchDetail[x].getDataHandler();
        }
        this._dataHandler.setComplexValue(VersionEnum.comboPatchDetail.name(), handlers);
    }
    
    /**
     * Lists each property name with its stored value; patchBinary and patchDependency, which the
     * catalog schema lacks, stay empty.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder(500);
        sb.append("[");
        sb.append(Version.class.getName());
        sb.append(" @").append(this.hashCode()).append(" ");
        // Constants come in declaration order, so the output lists version, patchDetail and
        // comboPatchDetail before the two empty entries.
        for(VersionEnum pd : VersionEnum.values())
        {
            sb.append(pd.toString()).append("='");
            sb.append(pd == VersionEnum.version ? (Object) getVersion() : pd == VersionEnum.patchDetail ? (Object) getPatchDetails()
                      : pd == VersionEnum.comboPatchDetail ? (Object) getComboPatchDetails() : "");
            sb.append("' ");
        }
        sb.append("]");
        return sb.toString();
    }
    
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || obj.getClass() != this.getClass())
            return false;
        Version version = (Version)obj;
        String v1 = version.getVersion();
        String v2 = this.getVersion();
        // Equal when both version strings are null or both are equal strings.
        return (v1 == null && v2 == null) || (v1 != null && v1.equals(v2)); 
    }

    public int hashCode()
    {
        // Start at 7, add the version's hash, then multiply by 31: version "1" (hash 49) gives
        // 31*56=1736, and a null version gives 217.
        int hash = 7;
        if(this.getVersion() != null)
            hash += this.getVersion().hashCode();
        hash = 31 * hash;
        return hash;
    }

    public static enum VersionEnum
    {
        version, patchDetail, comboPatchDetail, patchBinary, patchDependency
    }
}
