package com.bea.plateng.patch.dao.cat;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.List;
import java.util.Map;

/**
 * The patch catalog.
 */
public class PatchCatalog implements IDataHandlerWrapper {
    /**
     * All catalog state lives in this handler; the class holds no other fields.
     */
    private IDataHandler _dataHandler = null;

    PatchCatalog(IDataHandler dh) {
        _dataHandler = dh;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    /**
     * Constant names are the element keys in the handler, so renaming one breaks reading stored
     * catalogs.
     */
    public static enum PatchCatalogEnum {
        version, product, patchDependency
    };

    /**
     * @return version of this patch catalog
     */
    public int getVersion() {
        // Fails if version was never set or is not an Integer. The factory's create() sets 0 on
        // new catalogs so this call works.
        return ((Integer) _dataHandler.
                getSimpleValue(PatchCatalogEnum.version.name())).intValue();
    }

    /**
     * @param version version of the patch catalog
     */
    public void setVersion(int version) {
        _dataHandler.setSimpleValue(PatchCatalogEnum.version.name(),
                                    version);
    }

    /**
     * Get a map of all the products in this catalog.
     *
     * @return a map of the products in this catalog.
     */
    public Map<String, Product> getProducts() {
        return PatchCatalogHelper.getProducts(this);
    }

    /**
     * Set an array of the products in this patch catalog.
     *
     * @param product array of the products in this patch catalog.
     */
    public void setProducts(Product[] product) {
        // Replaces the entire product list with the given products' handlers. A null array or
        // element throws.
        IDataHandler[] handlers = new IDataHandler[product.length];
        for (int x = 0; x < product.length; x++) {
            handlers[x] = product[x].getDataHandler();
        }
        _dataHandler.setComplexValue(PatchCatalogEnum.product.name(),
                                     handlers);
    }

    /**
     * @return Get a list of the dependencies in this patch catalog
     */

    public List<PatchDependency> getPatchDependencies() {
        return PatchCatalogHelper.getPatchDependencies(this);
    }

    /**
     * @param patchDependency Set a list of the dependencies in this patch catalog
     */
    public void setPatchDependencies(List<PatchDependency> patchDependency) {
        // Converts to an array and delegates. A null list throws.
        setPatchDependencies(
                patchDependency.
                toArray(new PatchDependency[patchDependency.size()]));
    }

    public void setPatchDependencies(PatchDependency[] patchDependency) {
        IDataHandler[] handlers = new IDataHandler[patchDependency.length];
        for (int x = 0; x < patchDependency.length; x++) {
            handlers[x] = patchDependency[x].getDataHandler();
        }
        // Replaces the entire dependency list; an empty array leaves the catalog with no
        // dependencies.
        _dataHandler.setComplexValue(PatchCatalogEnum.patchDependency.name(),
                                     handlers);
    }
}
