package com.bea.cie.clone.dao;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

/**
 * Contains the Cloning information of a product.
 * @label Product
 * @icon 
 * @state exp
 */
public class Product implements IDataHandlerWrapper
{
    private IDataHandler _dataHandler = null;

    /**
     * Wraps the given handler without copying it, so every getter and setter works on that
     * handler's data.
     */
    public Product(IDataHandler dataHandler)
    {
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler()
    {
        return _dataHandler;
    }

    /**
     * Get the name of the product.
     * @return The name of the product.
     * @label Name
     * @icon 
     * @editable True
     */
    public String getName()
    {
        return (String) this._dataHandler.getAttributeValue(NAME);
    }
    /**
     * Declaring these constants after their use is fine, because static final Strings with literal
     * values are compile-time constants.
     */
    private static final String NAME = "name";

    public void setName(String name)
    {
        this._dataHandler.setAttributeValue(NAME, name);
    }

    /**
     * Get the release of the product.
     * @return The release of the product.
     * @label Release
     * @icon 
     * @editable True
     */
    public String getRelease()
    {
        return (String) this._dataHandler.getAttributeValue(RELEASE);
    }
    private static final String RELEASE = "release";

    public void setRelease(String release)
    {
        this._dataHandler.setAttributeValue(RELEASE, release);
    }

    /**
     * Get the clone for the product.
     * @return The product clone, or null if there is none.
     * @label Clone
     * @icon 
     * @see Clone
     */
    public Clone getClone()
    {
        // Only the first clone child is returned; any further ones are ignored. Null means there
        // is none.
        IDataHandler[] handlers = this._dataHandler.getComplexValue(CLONE);

        if (handlers.length > 0)
        {
            return new Clone(handlers[0]);
        }
        else
        {
            return null;
        }
    }
    private static final String CLONE = "clone";

    /**
     * Add a new clone to the product.
     * @return The new product clone.
     * @label Clone
     * @see Clone
     * @icon 
     */
    public Clone addNewClone()
    {
        // getClone reads only the first clone child, so a clone added when one already exists may
        // never be returned by getClone.
        return new Clone(this._dataHandler.addComplexValue(CLONE));
    }

    public ProductAlias getProductAlias()
    {
        // Same rule as getClone: only the first product-alias child is used, and null means there
        // is none.
        IDataHandler[] handlers = this._dataHandler.getComplexValue(PRODUCT_ALIAS);

        if (handlers.length > 0)
        {
            return new ProductAlias(handlers[0]);
        }
        else
        {
            return null;
        }
    }
    private static final String PRODUCT_ALIAS = "product-alias";


    /**
     * Add a new product alias to the product.
     * @return The new product alias.
     * @label Product Alias
     * @icon 
     * @see ProductAlias
     */
    public ProductAlias addNewProductAlias()
    {
        return new ProductAlias(this._dataHandler.addComplexValue(PRODUCT_ALIAS));
    }

    /**
     * Get the OptionalFiles for the product.
     * @return The OptionalFiles for the product.
     * @label OptionalFiles
     * @icon 
     */
    public String getOptionalFiles()
    {
        // Optional and required files are stored as simple values, unlike name and release, which
        // are attributes. Getter and setter must use the same kind of call.
        return (String) this._dataHandler.getSimpleValue(OPTIONAL_FILES);
    }
    private static final String OPTIONAL_FILES = "optional-files";

    public void setOptionalFiles(String includefiles)
    {
        this._dataHandler.setSimpleValue(OPTIONAL_FILES, includefiles);
    }
    
    public String getRequiredFiles()
    {
        return (String) this._dataHandler.getSimpleValue(REQUIRED_FILES);
    }
    private static final String REQUIRED_FILES = "required-files";

    public void setRequiredFiles(String includefiles)
    {
        this._dataHandler.setSimpleValue(REQUIRED_FILES, includefiles);
    }
}
