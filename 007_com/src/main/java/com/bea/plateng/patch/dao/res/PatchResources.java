package com.bea.plateng.patch.dao.res;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.Map;

/**
 * Wrapper to provide programmatic access to the Patch
 * product resources.
 */
public class PatchResources implements IDataHandlerWrapper
{
    /**
     * Elements in the XML
     */
    public static enum PatchResourcesEnum {
        version,
        locale,
        product
    }

    // -- creation is only available to the factory since it
    //    does not provide public constructors.

    private IDataHandler _dataHandler = null;
    
    /**
     * Package-private, so instances come only from the factory or from wrapping an existing
     * handler. The handler is stored as given and is not checked for null.
     */
    PatchResources(IDataHandler dh)
    {
        _dataHandler = dh;
    }

    public IDataHandler getDataHandler()
    {
        return _dataHandler;
    }
    
    /** 
     * Get the version
     */ 
    public int getVersion()
    {
        // If the handler returns null for a missing version, the Integer unboxing throws
        // NullPointerException instead of returning zero.
        return (Integer)_dataHandler.getSimpleValue(
            PatchResourcesEnum.version.name());
    }
    
    /**
     * Set the version
     */
    public void setVersion(int version)
    {
        _dataHandler.setSimpleValue(PatchResourcesEnum.version.name(), version);
    }
    
    /**
     * Get the locale
     */
    public String getLocale()
    {
        return (String)_dataHandler.getSimpleValue(
            PatchResourcesEnum.locale.name());
    } 
    
    /**
     * Set the locale
     */
    public void setLocale(String locale)
    {
        _dataHandler.setSimpleValue(PatchResourcesEnum.locale.name(), locale);
    }
    
    /**
     * Get the product list
     */
    public Map<String,Product> getProducts()
    {
        // Built fresh on each call. Adding or removing map entries is not written back; use
        // setProducts for that.
        return PatchResourcesHelper.getProducts(this);
    }
    
    /**
     * Set the products list
     */
    public void setProducts(Product[] product)
    {
        // Replaces the whole product list with these handlers, in array order. An empty array
        // clears the list and a null array throws.
        IDataHandler [] handlers = new IDataHandler[product.length];
        for (int x = 0; x < product.length; x++)
        {
            handlers[x] = product[x].getDataHandler();
        }
        _dataHandler.setComplexValue(PatchResourcesEnum.product.name(), 
            handlers);
    }
   

}
