package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * The properties needed to store a property in the property map:
 * <li>Key - the key </li>
 * <li>Value - the value of the the poperty we are storing</li>
 *
 */

public interface SetMapPropertyTaskProperties
{
    /**
     * Sets the product symbol which will be used to
     * retrieve the property map.
     */

    public void setProductSymbol(String prodSymbol);

    /**
     * Sets the key.
     */
    public void setKey( final String key );

    /**
     * Sets the value.
     */
    public void setValue(final String value);

    /**
     * Sets the prepend value
     */
    public void setPrepend(final String prepend);
}
