/*
 * Builds Cloning objects over data handlers from a DataHandlerSpi provider, either empty or read
 * from a file, URL or stream, all under one namespace and root id. Each reader checks its argument
 * before calling the provider, then wraps any provider failure in a CloningException that names
 * the source.
 */
package com.bea.cie.clone.dao;

import com.bea.cie.clone.CloningException;
import com.bea.cie.common.dao.AbstractDaoFactory;
import com.bea.cie.common.dao.DataHandlerSpi;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class ProductCloneFactory extends AbstractDaoFactory
{
    public static final String NAMESPACE = "http://xmlns.oracle.com/cie/install/clone";
    public static final String CLONING_ID = "cloning";

    /**
     * Finds the provider through the inherited lookup, by implementation class name and with this
     * class's loader.
     */
    protected static DataHandlerSpi getProvider()
    {
        return getProvider(ProductCloneFactory.class.getClassLoader(), "com.bea.cie.common.dao.xbean.XBeanDataHandlerSpiImpl");
    }

    public static Cloning create()
    {
        return new Cloning(getProvider().create(NAMESPACE, CLONING_ID));
    }

    public static Cloning create(File f) throws CloningException
    {
        // A null file, a directory or a path that does not exist all fail here, since isFile
        // returns false for each.
        if (f == null || f.isFile() == false)
        {
            throw new CloningException("A valid file must be provided!");
        }

        try
        {
            return new Cloning(getProvider().create(NAMESPACE, CLONING_ID, f));
        }
        catch (Exception x)
        {
            // Catches any Exception, checked or not, and keeps it as the cause; the message
            // carries only the file's last name, not its full path.
            throw new CloningException("Unable to create cloning from file: " + f.getName(), x);
        }
    }

    public static Cloning create(URL url) throws CloningException
    {
        if (url == null)
        {
            throw new CloningException("A valid url must be provided!");
        }

        try
        {
            return new Cloning(getProvider().create(NAMESPACE, CLONING_ID, url));
        }
        catch (Exception x)
        {
            throw new CloningException("Unable to create cloning from url: " + url.toExternalForm(), x);
        }
    }

    public static Cloning create(InputStream is) throws CloningException
    {
        if (is == null)
        {
            throw new CloningException("A valid stream must be provided!");
        }

        try
        {
            return new Cloning(getProvider().create(NAMESPACE, CLONING_ID, is));
        }
        catch (Exception x)
        {
            // A stream has no name to report, so the message is fixed.
            throw new CloningException("Unable to create cloning from stream!", x);
        }
    }
}
