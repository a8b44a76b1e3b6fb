package com.bea.plateng.common.comdev;

/**
 * The <code>Vertex</code> interface encapsulates a vertex in a graph.
 */
public interface Vertex extends Position {
}
