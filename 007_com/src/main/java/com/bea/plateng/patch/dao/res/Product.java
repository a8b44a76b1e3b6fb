/*
 * Wraps one product element of a resources document: the name is a simple value and the versions
 * are child elements reached through the data handler. getVersion builds a new list on each call,
 * so edits to that list take effect only after setVersion writes the handlers back. equals and
 * hashCode use only the name, so two products with the same name are equal whatever versions they
 * hold.
 */
package com.bea.plateng.patch.dao.res;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.List;

/**
 * Wrapper to provide programmatic access to the Patch
 * product schema.
 */
public class Product implements IDataHandlerWrapper
{
    /**
     * The constant names are the element keys passed to the data handler.
     */
    public static enum ProductEnum {
        name,
        version
    }

    // -- creation is only available to the factory since it
    //    does not provide public constructors.

    private IDataHandler _dataHandler = null;

    /**
     * Package-private; instances come from the factory and helpers in this package.
     */
    Product(IDataHandler dataHandler)
    {
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler()
    {
        return _dataHandler;
    }
    
    public String getName()
    {
        return (String)_dataHandler.getSimpleValue(
            ProductEnum.name.name());
    }

    public void setName(String name)
    {
        _dataHandler.setSimpleValue(ProductEnum.name.name(), name);
    }
    
    public List<Version> getVersion()
    {
        return PatchResourcesHelper.getVersions(this);
    }
    
    /**
     * Replaces all version children with the given handlers, in array order.
     */
    public void setVersion(Version[] version)
    {
        IDataHandler [] handlers = new IDataHandler[version.length];
        for (int x = 0; x < version.length; x++)
        {
            handlers[x] = version[x].getDataHandler();
        }
        _dataHandler.setComplexValue(ProductEnum.version.name(),
            handlers);
    }

    public String toString() 
    {
        final StringBuilder sb = new StringBuilder(500);
        sb.append("[").append(Product.class.getName());
        sb.append(" @").append(hashCode()).append(" ");
        for ( final ProductEnum pd : ProductEnum.values() )
        {
            sb.append( pd.toString() ).append( "='" );
            // The cast to Object gives both branches of the conditional a common type; the
            // versions print through the List's toString.
            sb.append( pd == ProductEnum.name ? (Object) getName() : getVersion() );
            sb.append("' ");
        }
        sb.append("]");
        return sb.toString();
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        else if ((obj == null) || (obj.getClass() !=
             this.getClass()))
        {
            return false;
        }
        else
        {
            Product product = (Product) obj;
            String p1 = product.getName();
            String p2 = getName();
            // Equal when both names are null or both names match.
            if (((p1==null) && (p2==null)) || 
                ((p1!=null) && (p1.equals(p2))))
                return true;         
        }

        return false;
    }

    public int hashCode()
    {
        // Item is based on its name, so we'll base hashCode on the same value.
        int hash = 7;
        if (getName() != null)
            hash += getName().hashCode();
        // Consistent with equals: a null name gives 31 * 7 = 217; otherwise 31 * (7 +
        // name.hashCode()), subject to int overflow.
        return 31 * hash;
    }

}
