package com.bea.plateng.common.comdev;

/**
 * The <code>Edge</code> interface encapsulates an edge in a graph, from V0 to V1.
 */
public interface Edge extends Position
{
    Vertex getV0();

    Vertex getV1();

    /**
     * The other end of the edge: V1 for V0 and V0 for V1; null when v is neither end.
     */
    Vertex getMate(Vertex v);
}
