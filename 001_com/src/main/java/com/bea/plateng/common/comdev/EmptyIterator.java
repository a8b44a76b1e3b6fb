/*
 * An iterator with no elements. Since it holds no state, one shared instance serves all callers.
 */
package com.bea.plateng.common.comdev;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over nothing; one shared instance.
 */
public class EmptyIterator implements Iterator
{
    private static final EmptyIterator cInstance = new EmptyIterator();

    private EmptyIterator(){}

    public static Iterator getInstance()
    {
        return cInstance;
    }

    public boolean hasNext()
    {
        return false;
    }

    public Object next()
    {
        throw new NoSuchElementException();
    }

    public void remove()
    {
        // next never succeeds, so there is never a current element to remove.
        throw new IllegalStateException();
    }
}
