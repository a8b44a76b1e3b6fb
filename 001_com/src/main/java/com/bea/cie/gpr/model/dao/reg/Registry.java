package com.bea.cie.gpr.model.dao.reg;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry of one home (registry.xml), or a set of product definitions: product aliases,
 * the products they hold, and JVMs.
 */
public class Registry
{
    private String _home;
    private List _productAliases = new ArrayList();
    private List _products = new ArrayList();
    private List _jvms = new ArrayList();

    /**
     * @return the home directory path, or null for product definitions
     */
    public String getHome()
    {
        return _home;
    }

    public void setHome(String home)
    {
        _home = home;
    }

    /**
     * @return the live ProductAlias list
     */
    public List getProductAliases()
    {
        return _productAliases;
    }

    /**
     * @return the live Product list
     */
    public List getProducts()
    {
        return _products;
    }

    /**
     * @return the live Jvm list
     */
    public List getJvms()
    {
        return _jvms;
    }
}
