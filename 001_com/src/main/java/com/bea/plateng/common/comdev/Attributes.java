package com.bea.plateng.common.comdev;

/**
 * Named values attached to a Position (tree node, vertex or edge) or to an AttributeData.
 */
public interface Attributes
{
    Object getAttribute(Object key);

    /**
     * @return the value of key, or defaultValue when the key is not set; the default is not stored
     */
    Object getAttribute(Object key, Object defaultValue);

    void setAttribute(Object key, Object value);

    void removeAttribute(Object key);

    /**
     * Keys in the order they were first set.
     */
    Object[] getKeys();

    /**
     * Values in the same order as getKeys.
     */
    Object[] getValues();
}
