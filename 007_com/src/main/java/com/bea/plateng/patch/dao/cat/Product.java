/*
 * Typed view of a product record over a data handler: the name is a simple value, and the versions
 * are a complex value built from each Version's own handler and read back as a list through
 * PatchCatalogHelper. equals and hashCode use only the name, so two products with the same name
 * but different versions are equal. toString walks every ProductEnum constant to print each stored
 * property.
 */
package com.bea.plateng.patch.dao.cat;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class Product implements IDataHandlerWrapper
{
    private IDataHandler _dataHandler = null;
    
    Product( IDataHandler dataHandler )
    {
        this._dataHandler = dataHandler;
    }
    
    public IDataHandler getDataHandler()
    {
        return this._dataHandler;
    }
    
    public String getName()
    {
        return (String)this._dataHandler.getSimpleValue(ProductEnum.name.name());
    }
    public void setName( String productName )
    {
        this._dataHandler.setSimpleValue(ProductEnum.name.name(), productName);
    }

    public java.util.List<Version> getVersion()
    {
        return PatchCatalogHelper.getVersions(this);
    }
    public void setVersion( Version[] version )
    {
        // Each Version contributes its handler at the same index; the whole array replaces the
        // version value, and a null element throws NullPointerException.
        IDataHandler[] handlers = new IDataHandler[version.length];
        for( int x=0; x<version.length; x++ )
        {
            handlers[x] = version[x].getDataHandler();
        }
        this._dataHandler.setComplexValue(ProductEnum.version.name(), handlers);
    }
    
    /**
     * Lists each property name with its stored value.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder(500);
        sb.append("[");
        sb.append(Product.class.getName());
        sb.append(" @").append(this.hashCode()).append(" ");
        for(ProductEnum pd : ProductEnum.values())
        {
            sb.append(pd.toString()).append("='");
            // The cast to Object gives both branches one type; the name constant prints the
            // string, and the other prints the version list.
            sb.append(pd == ProductEnum.name ? (Object) getName() : getVersion());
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
        Product product = (Product)obj;
        String p1 = product.getName();
        String p2 = this.getName();
        // Equal when both names are null or both are equal strings.
        return (p1 == null && p2 == null) || (p1 != null && p1.equals(p2)); 
    }

    public int hashCode()
    {
        // Start at 7, add the name's hash, then multiply by 31: name "a" (hash 97) gives
        // 31*104=3224, and a null name gives 217. It agrees with equals because both use only the
        // name.
        int hash = 7;
        if(this.getName() != null)
            hash += this.getName().hashCode();
        hash = 31 * hash;
        return hash;
    }

    public static enum ProductEnum
    {
        name, version
    }

}
