package com.bea.cie.common.dao;

/**
 * Base of the DAO factories: finds the <code>DataHandlerSpi</code> they read and write through.
 */
public abstract class AbstractDaoFactory
{
    /**
     * The provider used when none is named: the XMLBeans one.
     */
    public static final String DEFAULT_PROVIDER = "com.bea.cie.common.dao.xbean.XBeanDataHandlerSpiImpl";

    protected static DataHandlerSpi getProvider(ClassLoader loader)
    {
        return getProvider(loader, DEFAULT_PROVIDER);
    }

    /**
     * Loads the named provider class through the given loader (this class's loader when null)
     * and returns a new instance of it.
     *
     * @throws IllegalStateException if the class cannot be loaded or made
     */
    protected static DataHandlerSpi getProvider(ClassLoader loader, String spiClassName)
    {
        try
        {
            Class spiClass = Class.forName(spiClassName, true,
                (loader != null) ? loader : AbstractDaoFactory.class.getClassLoader());
            return (DataHandlerSpi) spiClass.newInstance();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Unable to create data handler provider " + spiClassName + ": " + e);
        }
    }
}
