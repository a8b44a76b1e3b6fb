/*
 * Wraps an IDataHandler so product info can be read and written by key: a version stored as a
 * simple value, and products stored as a complex value made of the products' own data handlers.
 */
package com.bea.plateng.patch.dao.pio;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.List;

/**
 * An internal wrapper class to do the operations on the IDataHandler.
 */
@SuppressWarnings("unchecked")
public class ProductInfo implements IDataHandlerWrapper
{
    private IDataHandler _dataHandler = null;

    public static enum ProductInfoEnum
    {
        version,
        product
    }

    ProductInfo(IDataHandler dataHandler)
    {
        this._dataHandler = dataHandler;
    }

    @Override
    public IDataHandler getDataHandler()
    {
        return _dataHandler;
    }

    public int getVersion()
    {
        Integer version = (Integer) _dataHandler.getSimpleValue(ProductInfoEnum.version.name());
        // A missing version reads as 0.
        return version == null ? 0 : version.intValue();
    }

    public void setVersion(int version)
    {
        _dataHandler.setSimpleValue(ProductInfoEnum.version.name(), version);
    }

    public List<Product> getProductList()
    {
        return PatchProductInfoHelper.getProducts(this);
    }

    public void setProduct(Product[] product)
    {
        // Each Product contributes its data handler in input order; an empty array stores an empty
        // handler array, and a null array throws NullPointerException here.
        IDataHandler[] handlers = new IDataHandler[product.length];
        for (int x=0; x<product.length; x++)
        {
            handlers[x] = product[x].getDataHandler();
        }
        _dataHandler.setComplexValue(ProductInfoEnum.product.name(), handlers);
    }

}
