package com.bea.cie.gpr.model.dao.gpr;

/**
 * One required component, a <code>req-path</code> element: <code>PRODUCT/COMPONENT</code> (or just
 * <code>PRODUCT</code>), with the product release in the optional <code>release</code> attribute.
 */
public class Dependency
{
    private String _product;
    private String _release;
    private String _component;

    public Dependency(String product, String release, String component)
    {
        _product = product;
        _release = release;
        _component = component;
    }

    public String getProduct()
    {
        return _product;
    }

    /**
     * @return the product release, or null for any
     */
    public String getRelease()
    {
        return _release;
    }

    public void setRelease(String release)
    {
        _release = release;
    }

    /**
     * @return the component id, or null when the whole product is required
     */
    public String getComponent()
    {
        return _component;
    }
}
