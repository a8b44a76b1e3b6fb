package com.bea.plateng.common.comdev;

/**
 * Base class of the graphs: the algorithms that only need the Graph methods.
 */
public abstract class AbstractGraph implements Graph
{
    public boolean isCyclic()
    {
        return GraphHelper.getCyclicVertices(this).size() > 0;
    }
}
