package com.bea.plateng.patch.dao.res;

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
 * Provides instantiation of PatchResources documents and their entries.
 */
public class PatchResourcesFactory extends AbstractDaoFactory
{
    public static final String NAMESPACE =
        "http://www.bea.com/ns/weblogic/90/patchresources";
    
    public static final String RESOURCES_ID = "patchResources";
    public static final String PRODUCT_ID = "product";
    public static final String VERSION_ID = "version";
    public static final String RESOURCE_ID = "resource";
    
    // -- DataHandlerSpi interface
    @SuppressWarnings("unchecked")
	protected static DataHandlerSpi getProvider()
    {
        // The provider is resolved by class name through this class's own loader, so that
        // implementation must be visible to it.
        return getProvider(
            PatchResourcesFactory.class.getClassLoader(),
            "com.bea.cie.common.dao.xbean.XBeanDataHandlerSpiImpl");
    }
    
    /**
     * Create a data handler for the specified namespace, but based on an 
     * empty entry.
     */
    protected static IDataHandler createDataHandler(String id)
    {
        return getProvider().create(
            NAMESPACE, id, PatchResourcesFactory.class.getClassLoader());
    }
    
    /**
     * Create a data handler for the specified namespace, using the
     * specified XML as the base data.
     */
    protected static IDataHandler createDataHandler(String id, String xml)
        throws DataHandlerException
    {
        return getProvider().create(
            NAMESPACE, id, xml, PatchResourcesFactory.class.getClassLoader());
    }

    /**
     * Create a data handler for the specified namespace, using the
     * data from the given stream as the base data.
     */
    protected static IDataHandler createDataHandler(String id, InputStream is)
        throws DataHandlerException
    {
        return getProvider().create(
            NAMESPACE, id, is, PatchResourcesFactory.class.getClassLoader());
    }

    // -- creation methods
    
    /**
     * Create a new PatchResources (patch product resources).
     */
    public static PatchResources create()
    {
        // A new document starts at version 0. downloadPatchResources also sends 0 when there are
        // no current resources.
        PatchResources resources =
            new PatchResources(PatchResourcesFactory.createDataHandler(RESOURCES_ID));
        resources.setVersion(0);
        return resources;
    }

    /**
     * Create a PatchResources document from the string representation.
     */
    public static PatchResources create(String xmlstr)
        throws PatchException
    {
        try
        {
            return new PatchResources(
                createDataHandler(RESOURCES_ID, xmlstr));
        }
        catch (DataHandlerException x)
        {
            // The whole XML string goes into the message.
            throw new PatchException(
                "Unable to create PatchResources from string: " + xmlstr, x);
        }
    }

    /**
     * Creates a PatchResources document from the item provided.  Will create
     * from a stream by de-obfuscating using the std algorithm.
     */
    public static PatchResources create(File f)
        throws PatchException
    {    
        // Boolean.getBoolean is true only when the property equals "true", ignoring case. In every
        // other case the file is read through the XOR stream. This property name must match
        // PLAIN_TEXT_RESOURCES_PROPERTY in PatchResourcesHelper so reads and saves agree.
        return create(f, !Boolean.getBoolean(
                "com.bea.plateng.patch.dao.res.PatchResourcesHelper.plaintext"));
    }

    /**
     * Creates a PatchResources document from the item provided.  If the 
     * unobfuscate flag is set, will create an XorInputStream based on the
     * standard password.  Otherwise, will do nothing.
     */
    public static PatchResources create(File f, boolean unobfuscate)
        throws PatchException
    {
        // Directories, missing paths and null are all rejected with a PatchException before
        // anything is opened.
        if ((f != null) && (f.isFile()))
        {
            InputStream is = null;
            try
            {
                is = new FileInputStream(f);
                return create(is, unobfuscate);
            }
            catch (FileNotFoundException fnfx)
            {
                throw new PatchException(
                    "Unable to create PatchResources from file: " + f.getName(), fnfx);
            }
            finally
            {
                // The stream opened here is always closed, even when parsing fails. A close
                // failure is ignored so it cannot replace the result or the original exception.
                if (is != null) try { is.close(); } catch (IOException iox) {}
            }
        }
        else
        {
            throw new PatchException(
                "A valid file must be provided!");
        }
    }

    /**
     * Creates a PatchResources document from the item provided.  Will create
     * from a stream by de-obfuscating using the std algorithm.
     */
    public static PatchResources create(URL url)
        throws PatchException
    {
        return create(url, !Boolean.getBoolean(
            "com.bea.plateng.patch.dao.res.PatchResourcesHelper.plaintext"));
    }

    /**
     * Creates a PatchResources document from the item provided.  If the 
     * unobfuscate flag is set, will create an XorInputStream based on the
     * standard password.  Otherwise, will do nothing.
     *
     * NOTE: If url is passed as using a "file:" protocol and it doesn't deobfuscate
     * you might as well just use the File version.
     */
    public static PatchResources create(URL url, boolean unobfuscate)
        throws PatchException
    {
        if (url != null)
        {
            InputStream is = null;
            try
            {
                is = url.openStream();
                // Any IOException, whether from opening the URL or from a nested cause, becomes a
                // PatchException that names the URL. The stream is always closed in the finally
                // below.
                return create(is, unobfuscate);
            }
            catch (IOException iox)
            {
                throw new PatchException(
                    "Unable to create PatchResources from url: " +
                    url.toExternalForm(), iox);
            }
            finally
            {
                if (is != null) try { is.close(); } catch (IOException iox) {}
            }
        }
        else
        {
            throw new PatchException(
                "A valid url must be provided!");
        }
    }

    /**
     * Creates a PatchResources document from the item provided.  Will create
     * from a stream by de-obfuscating using the std algorithm.
     */
    public static PatchResources create(InputStream is)
        throws PatchException
    {
        return create(is, !Boolean.getBoolean(
                "com.bea.plateng.patch.dao.res.PatchResourcesHelper.plaintext"));
    }

    /**
     * Creates a PatchResources document from the item provided.  If the
     * unobfuscate flag is set, will create an XorInputStream based on the
     * standard password.  Otherwise, will do nothing..
     */
    public static PatchResources create(InputStream is, boolean unobfuscate)
        throws PatchException
    {
        if (is != null)
        {
            // This overload never closes the stream; the caller owns it. The key byte must match
            // the one savePatchResources writes with. If the flag does not match how the data was
            // written, the parser sees scrambled bytes. Every failure becomes a PatchException.
            try
            {
                // If the unobfuscate flag is set, then wrap the incoming
                // stream with a decryptor.  Otherwise, simply assume
                // it is plain text.
                if (unobfuscate) is = new XorInputStream(is, (byte) 85);
                return new PatchResources(
                    createDataHandler(RESOURCES_ID, is));
            }
            catch (Exception x)
            {
                // Ok -- we wrap any exception in this case
                throw new PatchException("Unable to create PatchResources from stream!", x);
            }
        }
        else
        {
            throw new PatchException (
                "A valid stream must be provided!");
        }
    }    

    /**
     * Create a new Product entry for the PatchResources instance.
     */
    public static Product createProduct()
    {
        // Makes a detached entry in its own handler that belongs to no document. The overload that
        // takes a PatchResources appends to that document instead.
        return new Product(
            createDataHandler(PRODUCT_ID));
    }
    
    /**
     * Create a Product entry and add to the PatchResources instance.
     */
    public static Product createProduct(PatchResources resources)
    {
        // Each call appends a new product element. Nothing checks for an existing product with the
        // same name.
        return new Product(
            resources.getDataHandler().addComplexValue(
                PatchResources.PatchResourcesEnum.product.name()));
    }

    /**
     * Create a new Version entry for the PatchResources instance.
     */
    public static Version createVersion()
    {
        return new Version(
            createDataHandler(VERSION_ID));
    }

    /**
     * Create and add a Version entry to the given Product.
     */
    public static Version createVersion(Product product)
    {
        // Appends a new version element to the product on each call. Duplicates are not checked.
        return new Version(
            product.getDataHandler().addComplexValue(Product.ProductEnum.version.name()));
    }
    
    /**
     * Create a new resource entry for the PatchResources instance.
     */
    public static Resource createPatchResource()
    {
        return new Resource(
            createDataHandler(RESOURCE_ID));
    }

    /**
     * Create and add a resource entry to the given Version.
     */
    public static Resource createPatchResource(Version version)
    {
        // Appends a new resource element to the version on each call. Duplicate ids are not
        // checked.
        return new Resource(
            version.getDataHandler().addComplexValue(Version.VersionEnum.resource.name()));
    }

}
