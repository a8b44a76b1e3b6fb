/*
 * Presents a generic IDataHandler as patch-binaries data: an integer "version" and a list of
 * "product" child handlers. Values are read and written under the names of the PatchBinariesEnum
 * constants.
 */
package com.bea.plateng.patch.dao.bin;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.Map;

/**
 * Patch binaries.
 *
 */
public class PatchBinaries implements IDataHandlerWrapper
{
    public enum PatchBinariesEnum {version, product}
    private IDataHandler _dataHandler = null;

    /**
     * Constructor.
     */
    PatchBinaries(IDataHandler dh)
    {
        _dataHandler = dh;
    }

    @Override
    public IDataHandler getDataHandler()
    {
        return _dataHandler;
    }

    /**
     * Get version.
     */
    public int getVersion()
    {
        // The stored value is cast to Integer and then unboxed to int.
        return (Integer)_dataHandler.getSimpleValue(PatchBinariesEnum.version.name());
    }

    /**
     * Set version.
     */
    public void setVersion(int version)
    {
        _dataHandler.setSimpleValue(PatchBinariesEnum.version.name(), version);
    }

    /**
     * Get the patchBinary product mappings.
     */
    public Map<String, Product> getProducts()
    {
        // PatchBinariesHelper builds the product map from this wrapper.
        return PatchBinariesHelper.getProducts(this);
    }

    /**
     * Set the patchBinary product mappings.
     */
    public void setProducts(Product[] product)
    {
        // Each Product contributes its own handler, and all of them go to setComplexValue together
        // in array order; a null array fails at product.length before the handler is touched.
        IDataHandler[] handlers = new IDataHandler[product.length];
        for (int x=0; x < product.length; x++) { handlers[x] = product[x].getDataHandler(); }
        _dataHandler.setComplexValue(PatchBinariesEnum.product.name(), handlers);
    }
}
