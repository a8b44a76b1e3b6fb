package com.bea.plateng.common.comdev;

/**
 * The vertex used by the graphs in this package: a key with attributes.
 */
public class GraphVertex extends SimplePosition implements Vertex
{
    public GraphVertex(Object key)
    {
        super(key);
    }

    public String toString()
    {
        return String.valueOf(getKey());
    }
}
