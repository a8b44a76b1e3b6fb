package com.bea.plateng.patch.dao.bin;

import com.bea.cie.common.dao.AbstractDaoFactory;
import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.DataHandlerSpi;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.common.util.io.XorInputStream;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Create instances of patch binary types.
 *
 */
public class PatchBinariesFactory extends AbstractDaoFactory
{
    public static final String NAMESPACE = "http://www.bea.com/ns/weblogic/90/patchbinaries";
    public static final String BINARIES_ID = "patchBinaries";
    public static final String BINARY_ID = "patchBinary";
    public static final String PRODUCT_ID = "product";
    public static final String VERSION_ID = "version";

    protected static DataHandlerSpi getProvider()
    {
        // The provider is looked up by class name through this class's loader, so that
        // implementation must be visible to it.
        return getProvider(PatchBinariesFactory.class.getClassLoader(),
                           "com.bea.cie.common.dao.xbean.XBeanDataHandlerSpiImpl");
    }
    protected static IDataHandler createDataHandler(String id)
    {
        return getProvider().create(NAMESPACE, id, PatchBinariesFactory.class.getClassLoader());
    }
    protected static IDataHandler createDataHandler(String id, String xmlstr) throws DataHandlerException
    {
        return getProvider().create(NAMESPACE, id, xmlstr, PatchBinariesFactory.class.getClassLoader());
    }
    protected static IDataHandler createDataHandler(String id, InputStream is) throws DataHandlerException
    {
        return getProvider().create(NAMESPACE, id, is, PatchBinariesFactory.class.getClassLoader());
    }

    /**
     * Create a PatchBinaries instance.
     * @return PatchBinaries instance
     */
    public static PatchBinaries create()
    {
        // A newly built instance always starts with version 0.
        PatchBinaries binaries = new PatchBinaries(createDataHandler(BINARIES_ID));
        binaries.setVersion(0);
        return binaries;
    }

    /**
     * Create a PatchBinaries instance.
     * @param xmlstr XML content
     * @return PatchBinaries instance
     * @throws PatchException
     */
    public static PatchBinaries create(String xmlstr) throws PatchException
    {
        // The full XML text goes into the error message.
        try { return new PatchBinaries(createDataHandler(BINARIES_ID, xmlstr)); }
        catch (DataHandlerException e)
        { throw new PatchException("Unable to create PatchBinaries from string: " + xmlstr, e); }
    }
    /**
     * Create a PatchBinaries instance.  By default the file is treated as encoded,
     * unless the PatchBinariesHelper ".plaintext" system property is set.
     * @param f xml file
     * @return PatchBinaries instance
     * @throws PatchException
     */
    public static PatchBinaries create(File f) throws PatchException
    { return create(f, !Boolean.getBoolean(PatchBinariesHelper.class.getName() + ".plaintext")); }

    /**
     * Create a PatchBinaries instance.
     * @param f xml file
     * @param obscure true if the content is obscured (encoded), false if plaintext
     * @return PatchBinaries instance
     * @throws PatchException
     */
    public static PatchBinaries create(File f, boolean obscure) throws PatchException
    {
        // A null, missing or non-regular file, such as a directory, ends in the "valid file"
        // exception below.
        if (f != null && f.isFile())
        {
            InputStream is = null;
            try
            {
                is = new FileInputStream(f);
                // The stream is closed in finally once create returns, so the content must be read
                // completely inside that call; close errors are ignored.
                return create(is, obscure);
            }
            catch (FileNotFoundException fnfx)
            { throw new PatchException("Unable to create PatchBinaries from file: " + f.getName(), fnfx); }
            finally
            { if (is != null) { try {is.close();} catch (IOException iox) {} } }
        }
        throw new PatchException("A valid file must be provided!");
    }

    /**
     * Create a PatchBinaries instance.  By default the url content is treated as encoded,
     * unless the PatchBinariesHelper ".plaintext" system property is set.
     * @param url xml content url
     * @return PatchBinaries instance
     * @throws PatchException
     */
    public static PatchBinaries create(URL url) throws PatchException
    { return create(url, !Boolean.getBoolean(PatchBinariesHelper.class.getName() + ".plaintext")); }

    /**
     * Create a PatchBinaries instance.
     * @param url xml content url
     * @param obscure true if the content is obscured (encoded), false if plaintext
     * @return PatchBinaries instance
     * @throws PatchException
     */
    public static PatchBinaries create(URL url, boolean obscure) throws PatchException
    {
        // A null url is rejected before any I/O is attempted.
        if (url == null)
            throw new PatchException("A valid url must be provided!");

        InputStream is = null;
        try
        {
            is = url.openStream();
            // Closed in finally; a close error is ignored so it does not replace the result or the
            // original exception.
            return create(is, obscure);
        }
        catch (IOException iox)
        { throw new PatchException("Unable to create PatchBinaries from url: " + url.toExternalForm(), iox); }
        finally
        { if (is != null) { try {is.close();} catch (IOException iox) {} } }
    }

    /**
     * Create a PatchBinaries instance.
     * @param is xml content stream
     * @return PatchBinaries instance
     * @throws PatchException
     */
    public static PatchBinaries create(InputStream is) throws PatchException
    { return create(is, !Boolean.getBoolean(PatchBinariesHelper.class.getName() + ".plaintext")); }

    /**
     * Create a PatchBinaries instance.
     * @param is xml content stream
     * @param obscure true if the content is obscured (encoded), false if plaintext
     * @return PatchBinaries instance
     * @throws PatchException
     */
    public static PatchBinaries create(InputStream is, boolean obscure) throws PatchException
    {
        if (is == null)
            throw new PatchException("A valid stream must be provided!");

        // Any failure while wrapping or parsing, including runtime exceptions, comes back as
        // PatchException.
        try
        {
            // The one-argument overloads pass true unless the system property named after
            // PatchBinariesHelper plus ".plaintext" equals "true", ignoring case. Any other value,
            // or no value, means encoded input.
            if (obscure)
            {
                // Encoded content is xor-ed byte by byte with this fixed key, so whatever writes
                // it must use the same key.
                byte xorKey = 'U';
                is = new XorInputStream(is, xorKey);
            }
            // This method never closes is; whoever opened the stream owns it.
            return new PatchBinaries(createDataHandler(BINARIES_ID, is));
        }
        catch (Exception x)
        { throw new PatchException("Unable to create PatchBinaries from stream!", x); }
    }

    /**
     * Create a product.  Patch binaries store a map of named products.
     * @return Product instance
     */
    public static Product createProduct()
    {
        // A standalone product that belongs to no PatchBinaries until it is passed to setProducts.
        return new Product(createDataHandler(PRODUCT_ID));
    }

    /**
     * Create and add a product to patch binaries.  Patch binaries store a map of named products.
     * @param binaries PatchBinaries instance.
     * @return Product instance added to binaries.
     */
    public static Product createProduct(PatchBinaries binaries)
    {
        // Adds a new product element to binaries and wraps the handler for it, so the product is
        // part of binaries from the start.
        return new Product(binaries.getDataHandler().addComplexValue(PatchBinaries.PatchBinariesEnum.product.name()));
    }

    /**
     * Create a Version instance.  Products contain a list of versions.
     * @return Version instance.
     */
    public static Version createVersion()
    {
        // A standalone version, not attached to any product.
        return new Version(createDataHandler(VERSION_ID));
    }

    /**
     * Create and add a Version to a product instance.  Products contain a list of versions.
     * @param product Product instance.
     * @return Version instance added to product.
     */
    public static Version createVersion(Product product)
    {
        // Appends a version element to the product and wraps the handler for it.
        return new Version(product.getDataHandler().addComplexValue(Product.ProductEnum.version.name()));
    }

    /**
     * Create a PatchBinary instance.  Versions contain a list of patch binaries.
     * @return PatchBinary instance.
     */
    public static PatchBinary createPatchBinary()
    {
        // A standalone patch binary, not attached to any version.
        return new PatchBinary(createDataHandler(BINARY_ID));
    }

    /**
     * Create and add a PatchBinary to a version instance.  Versions contain a list of patch binaries.
     * @param version Version instance.
     * @return PatchBinary instance added to version.
     */
    public static PatchBinary createPatchBinary(Version version)
    {
        // Appends a patchBinary element to the version and wraps the handler for it.
        return new PatchBinary(version.getDataHandler().addComplexValue(Version.VersionEnum.patchBinary.name()));
    }

}
