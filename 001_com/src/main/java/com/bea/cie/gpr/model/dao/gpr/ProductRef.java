package com.bea.cie.gpr.model.dao.gpr;

/**
 * A product that belongs to a product alias: product id and its release.
 */
public class ProductRef
{
    private String _product;
    private String _release;

    public ProductRef(String product, String release)
    {
        _product = product;
        _release = release;
    }

    public String getProduct()
    {
        return _product;
    }

    public String getRelease()
    {
        return _release;
    }
}
