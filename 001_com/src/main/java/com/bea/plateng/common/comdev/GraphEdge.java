package com.bea.plateng.common.comdev;

/**
 * The edge used by the graphs in this package. Two edges are equal when they join the same
 * vertex objects in the same order and have equal keys.
 */
public class GraphEdge extends SimplePosition implements Edge
{
    private Vertex _v0;
    private Vertex _v1;

    public GraphEdge(Vertex v0, Vertex v1, Object key)
    {
        super(key);
        _v0 = v0;
        _v1 = v1;
    }

    public Vertex getV0()
    {
        return _v0;
    }

    public Vertex getV1()
    {
        return _v1;
    }

    public Vertex getMate(Vertex v)
    {
        if(v == _v0){
            return _v1;
        }
        if(v == _v1){
            return _v0;
        }
        return null;
    }

    public boolean equals(Object o)
    {
        if(!(o instanceof GraphEdge)){
            return false;
        }
        GraphEdge e = (GraphEdge)o;
        Object key = getKey();
        return e._v0 == _v0 && e._v1 == _v1
                && (key == null? e.getKey() == null : key.equals(e.getKey()));
    }

    public int hashCode()
    {
        Object key = getKey();
        return System.identityHashCode(_v0) ^ System.identityHashCode(_v1)
                ^ (key == null? 0 : key.hashCode());
    }

    public String toString()
    {
        return _v0 + "->" + _v1 + "(" + getKey() + ")";
    }
}
