package com.bea.cie.clone.dao;

import com.bea.cie.common.dao.IDataHandler;

/**
 * Contains the alias information of another product.
 *
 * @state exp
 */
public class ProductAlias
{
    private IDataHandler _iDataHandler;

    /**
     * Does not implement IDataHandlerWrapper, so the wrapped handler cannot be read back from an
     * alias.
     */
    public ProductAlias(IDataHandler iDataHandler)
    {
        _iDataHandler = iDataHandler;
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
        return (String) this._iDataHandler.getAttributeValue(NAME);
    }
    /**
     * Same key values as Product's name and release, but declared separately; a change to one
     * class's keys does not reach the other.
     */
    private static final String NAME = "name";

    public void setName(String name)
    {
        this._iDataHandler.setAttributeValue(NAME, name);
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
        return (String) this._iDataHandler.getAttributeValue(RELEASE);
    }
    private static final String RELEASE = "release";

    public void setRelease(String release)
    {
        this._iDataHandler.setAttributeValue(RELEASE, release);
    }
}
