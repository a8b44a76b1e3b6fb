package com.bea.plateng.patch;

/**
 * A simple class to hold a productName and Version of the installed product.
 */
public class ProductIdentity
{
    /**
     * Fields are package-private, so classes in this package can change them after construction.
     */
    String productName;
    String version;

    public ProductIdentity (String productName, String version)
    {
        this.productName = productName;
        this.version = version;
    }

    public String getProductName ()
    {
        return productName;
    }

    public String getVersion ()
    {
        return version;
    }
}
