package com.bea.cie.gpr.model.dao.gpr;

/**
 * Factory of the product definition (global product registry) values.
 */
public class GlobalRegistryFactory
{
    private static final GlobalRegistryFactory s_factory = new GlobalRegistryFactory();

    public static GlobalRegistryFactory getFactory()
    {
        return s_factory;
    }

    /**
     * @param name jrockit, other, existing or chosen
     * @return the type, or null for another name
     */
    public JvmType getJvmType(String name)
    {
        return JvmType.get(name);
    }
}
