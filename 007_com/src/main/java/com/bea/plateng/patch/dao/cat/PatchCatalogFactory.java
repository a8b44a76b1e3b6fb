/*
 * Builds the catalog object model, where each wrapper class is backed by a data handler. Handlers
 * come from a provider loaded by class name and are created under a fixed namespace and element
 * id. Catalogs can be parsed from a string, file, URL or stream. The file and URL paths open a
 * stream, pass it to the stream path, and close it afterwards. Child objects are made either
 * detached, as new roots, or inside a parent through the parent's own handler.
 */
package com.bea.plateng.patch.dao.cat;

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
 * Factory for creating and parsing patch catalog.
 */
public class PatchCatalogFactory extends AbstractDaoFactory {

    /**
     * Namespace passed to every handler the provider creates; the id constants below name the
     * element each handler represents.
     */
    public static final String NAMESPACE = "http://www.bea.com/ns/weblogic/100/patchcatalog";
    public static final String CATALOG_ID = "patchCatalog";
    public static final String DEPENDENCY_ID = "patchDependency";
    public static final String DETAIL_ID = "patchDetail";
    public static final String COMBO_DETAIL_ID = "comboPatchDetail";
    public static final String SEQUENCE_ID = "patchSequence";
    public static final String PRODUCT_ID = "product";
    public static final String VERSION_ID = "version";
    public static final String PLATFORM_ID = "platform";

    /**
     * Resolves the provider anew on each call, loading the named XBean-based implementation
     * through this class's loader; every createDataHandler overload goes through here.
     */
    protected static DataHandlerSpi getProvider() {
        return getProvider(PatchCatalogFactory.class.getClassLoader(),
                           "com.bea.cie.common.dao.xbean.XBeanDataHandlerSpiImpl");
    }

    protected static IDataHandler createDataHandler(String id) {
        return getProvider().create(NAMESPACE, id,
                                    PatchCatalogFactory.class.getClassLoader());
    }

    /**
     * Parses the XML text as an element of the given id; a parse failure comes back as
     * DataHandlerException.
     */
    protected static IDataHandler createDataHandler(String id, String xml)
            throws DataHandlerException {
        return getProvider().create(NAMESPACE, id, xml,
                                    PatchCatalogFactory.class.getClassLoader());
    }

    protected static IDataHandler createDataHandler(String id,
                                                    InputStream is) throws DataHandlerException {
        return getProvider().create(NAMESPACE, id, is,
                                    PatchCatalogFactory.class.getClassLoader());
    }

    /**
     * Sets version 0 so a freshly built catalog already holds the value that getVersion reads and
     * unboxes.
     */
    public static PatchCatalog create() {
        PatchCatalog catalog = new PatchCatalog(createDataHandler(CATALOG_ID));
        catalog.setVersion(0);
        return catalog;
    }

    public static PatchCatalog create(String xmlstr) throws PatchException {
        try {
            return new PatchCatalog(createDataHandler(CATALOG_ID, xmlstr));
        } catch (DataHandlerException e) {
            // The message embeds the whole input string, so large inputs give long messages.
            throw new PatchException("Unable to create PatchCatalog from string: " +
                                     xmlstr, e);
        }
    }

    /**
     * Boolean.getBoolean is true only when the system property ending in plaintext is set to
     * "true" in any case, so by default obscure is true and the stream is XOR-decoded; setting the
     * property makes it read plain XML. The URL and stream overloads use the same default.
     */
    public static PatchCatalog create(File f) throws PatchException {
        return create(f, !Boolean.getBoolean("com.bea.plateng.patch.dao.cat.PatchCatalogHelper.plaintext"));
    }

    public static PatchCatalog create(File f,
                                      boolean obscure) throws PatchException {
        InputStream is = null;
        // Rejects null, missing paths and directories up front, so the FileInputStream below fails
        // only in cases such as an unreadable file.
        if (f == null || !f.isFile()) { // does not exist or not a file
            throw new PatchException("A valid file must be provided!");
        }
        try {
            is = new FileInputStream(f);
            return create(is, obscure);
        } catch (FileNotFoundException fnfx) {
            throw new PatchException("Unable to create PatchCatalog from file: " +
                                     f.getName(), fnfx);
        } finally {
            // Runs only after create(is, obscure) has finished parsing, so closing here does not
            // cut the read short; a failure to close is ignored and does not replace the result or
            // the exception.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException iox) {}
            }
        }
    }

    public static PatchCatalog create(URL url) throws PatchException {
        return create(url, !Boolean.getBoolean("com.bea.plateng.patch.dao.cat.PatchCatalogHelper.plaintext"));
    }

    public static PatchCatalog create(URL url,
                                      boolean obscure) throws PatchException {
        if (url == null) {
            throw new PatchException("A valid url must be provided!");
        }
        InputStream is = null;
        try {
            is = url.openStream();
            // Only url.openStream can throw IOException here; parse failures already arrive as
            // PatchException from the stream overload, so they are not reported with the URL.
            return create(is, obscure);
        } catch (IOException iox) {
            throw new PatchException("Unable to create PatchCatalog from url: " +
                                     url.toExternalForm(), iox);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException iox) {}
            }
        }
    }

    public static PatchCatalog create(InputStream is) throws PatchException {
        return create(is, !Boolean.getBoolean("com.bea.plateng.patch.dao.cat.PatchCatalogHelper.plaintext"));
    }

    /**
     * Never closes the stream; the caller owns it, which is why the File and URL overloads close
     * their own.
     */
    public static PatchCatalog create(InputStream is,
                                      boolean obscure) throws PatchException {
        if (is == null) {
            throw new PatchException("A valid stream must be provided!");
        }
        try {
            // With obscure set, each byte is decoded by XorInputStream with the fixed key before
            // parsing; otherwise the bytes are parsed as read, so the flag has to match how the
            // catalog was written.
            if (obscure) {
                is = new XorInputStream(is, (byte) 0x55);
            }
            return new PatchCatalog(createDataHandler(CATALOG_ID, is));
        } catch (DataHandlerException e) {
            throw new PatchException("Unable to create PatchCatalog from stream!",
                                     e);
        }
    }

    public static Product createProduct() {
        return new Product(createDataHandler(PRODUCT_ID));
    }

    /**
     * Builds a detached platform and sets both fields; neither value is checked, so null goes
     * straight to the setters.
     */
    public static Platform createPlatform(String os, String arch) {
        Platform platform =
                new Platform(createDataHandler(PLATFORM_ID));
        platform.setOS(os);
        platform.setArch(arch);
        return (platform);
    }

    /**
     * Unlike createProduct(), the handler comes from the catalog's own handler through
     * addComplexValue under the product key, so the product is made inside that catalog rather
     * than as a separate root that would later need setProducts.
     */
    public static Product createProduct(PatchCatalog catalog) {
        return new Product(catalog.getDataHandler().
                addComplexValue(PatchCatalog.PatchCatalogEnum.product.name()));
    }

    public static Version createVersion() {
        return new Version(createDataHandler(VERSION_ID));
    }

    /**
     * Same pattern one level down: the new version's handler is added under the product's version
     * key.
     */
    public static Version createVersion(Product product) {
        return new Version(product.getDataHandler().
                addComplexValue(Product.ProductEnum.version.name()));
    }

    public static PatchDetail createPatchDetail() {
        return new PatchDetail(createDataHandler(DETAIL_ID));
    }

    /**
     * The detail's handler is added under the version's patchDetail key, so it belongs to that
     * version.
     */
    public static PatchDetail createPatchDetail(Version version) {
        return new PatchDetail(version.getDataHandler().
                addComplexValue(Version.VersionEnum.patchDetail.name()));
    }

    public static ComboPatchDetail createComboPatchDetail() {
        return new ComboPatchDetail(createDataHandler(COMBO_DETAIL_ID));
    }

    /**
     * Same as createPatchDetail(Version) but under the version's comboPatchDetail key.
     */
    public static ComboPatchDetail createComboPatchDetail(Version version) {
        return new ComboPatchDetail(version.getDataHandler().
                addComplexValue(Version.VersionEnum.comboPatchDetail.name()));
    }

    /**
     * Starts from a detached combo detail and copies the given detail's data in through populate;
     * the result is not attached to any version.
     */
    public static ComboPatchDetail createComboPatchDetail(PatchDetail detail) {
        ComboPatchDetail comboDetail =
                new ComboPatchDetail(createDataHandler(COMBO_DETAIL_ID));
        comboDetail.populate(detail);
        return comboDetail;
    }

    public static PatchDependency createPatchDependency() {
        return new PatchDependency(createDataHandler(DEPENDENCY_ID));
    }

    /**
     * The dependency is added under the version's patchDependency key, separate from any
     * dependencies set on the catalog itself.
     */
    public static PatchDependency createPatchDependency(Version version) {
        return new PatchDependency(version.getDataHandler().
                addComplexValue(Version.VersionEnum.patchDependency.name()));
    }

    public static PatchSequence createPatchSequence() {
        return new PatchSequence(createDataHandler(SEQUENCE_ID));
    }

    /**
     * Adds the sequence under the combo detail's patchSequence key.
     */
    public static PatchSequence createPatchSequence(ComboPatchDetail comboDetail) {
        return new PatchSequence(comboDetail.getDataHandler().
                addComplexValue(ComboPatchDetail.ComboPatchDetailEnum.patchSequence.name()));
    }
}
