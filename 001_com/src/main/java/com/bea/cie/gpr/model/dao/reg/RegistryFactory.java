/*
 * Hands out new, empty Jvm, Component, ProductAlias, Product and Registry objects through one
 * shared instance from getFactory; each get call builds a fresh object, so callers never share an
 * entry.
 */
package com.bea.cie.gpr.model.dao.reg;

/**
 * Makes new, empty registry entries.
 */
public class RegistryFactory
{
    private static final RegistryFactory s_factory = new RegistryFactory();

    public static RegistryFactory getFactory()
    {
        return s_factory;
    }

    public Jvm getJvm()
    {
        return new Jvm();
    }

    public Component getComponent()
    {
        return new Component();
    }

    public ProductAlias getProductAlias()
    {
        return new ProductAlias();
    }

    public Product getProduct()
    {
        return new Product();
    }

    public Registry getRegistry()
    {
        return new Registry();
    }
}
