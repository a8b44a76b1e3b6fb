package com.bea.plateng.common.comdev;

/**
 * Base interface for Graph and Tree
 *
 */
public interface Position
{
    Object     getKey();
    void       setKey(Object key);

    Attributes getAttributes();

    /**
     * Lets callers check for attributes without calling getAttributes, which SimplePosition
     * creates on demand.
     */
    boolean    hasAttributes();
}
