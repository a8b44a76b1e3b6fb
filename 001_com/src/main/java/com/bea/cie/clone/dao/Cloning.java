package com.bea.cie.clone.dao;

import com.bea.cie.clone.ProductCloneHelper;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

/**
 *
 * @state exp
 * @label Cloning
 * @icon 
 */
public class Cloning implements IDataHandlerWrapper
{

    private IDataHandler _dataHandler = null;

    /**
     * Package-private, so code outside this package gets a Cloning from ProductCloneFactory.
     */
    Cloning(IDataHandler dataHandler)
    {
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler()
    {
        return _dataHandler;
    }

    private static String PRODUCT = "product";

    public Product[] getProducts()
    {
        return ProductCloneHelper.getProducts(this);
    }

    /**
     * Add a new Product to the cloning.
     * @return The new <code>Product</code>.
     * @label Add New Product
     * @icon 
     * @see Product
     */
    public Product addNewProduct()
    {
        return new Product(_dataHandler.addComplexValue(PRODUCT));
    }

    /**
     * Replaces the product children with the given array, in its order. A null array or null
     * element throws NullPointerException before setComplexValue runs, so nothing is written.
     */
    public void setProducts(Product[] products)
    {

        IDataHandler[] handlers = new IDataHandler[products.length];

        for (int x = 0; x < products.length; x++)
        {
            handlers[x] = products[x].getDataHandler();
        }

        _dataHandler.setComplexValue(PRODUCT, handlers);
    }
}
