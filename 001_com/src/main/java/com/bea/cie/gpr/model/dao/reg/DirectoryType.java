package com.bea.cie.gpr.model.dao.reg;

/**
 * Whether a product has its own directory (<code>product</code>) or installs into the home or its
 * alias directory (<code>none</code>); attribute <code>directoryType</code> of a product.
 */
public class DirectoryType
{
    public static final DirectoryType product = new DirectoryType("product");
    public static final DirectoryType none = new DirectoryType("none");

    private String _name;

    private DirectoryType(String name)
    {
        _name = name;
    }

    /**
     * @return the type of that name; anything but "none" is product
     */
    public static DirectoryType getType(String name)
    {
        return "none".equals(name) ? none : product;
    }

    public boolean isNone()
    {
        return this == none;
    }

    public String toString()
    {
        return _name;
    }
}
