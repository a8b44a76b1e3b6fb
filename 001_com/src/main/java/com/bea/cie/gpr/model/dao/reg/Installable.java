package com.bea.cie.gpr.model.dao.reg;

/**
 * Something the registry records as installed: a product alias, a product or a component.
 */
public interface Installable
{
    /**
     * @return the id (name) of the item
     */
    public String getId();

    /**
     * @return the version of the item
     */
    public String getVersion();
}
