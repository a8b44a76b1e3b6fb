package com.bea.plateng.common.comdev;

import java.util.Iterator;

/**
 * A graph of Vertex objects joined by Edge objects, directed or not.
 *
 * @see AdjacencyListGraph
 */
public interface Graph
{
    Vertex insertVertex(Object key);

    /**
     * Undirected graphs: adds a new vertex joined to v.
     */
    Vertex attachVertex(Vertex v, Object key, Object edgeKey);

    /**
     * Directed graphs: adds a new vertex with an edge from v to it.
     */
    Vertex attachVertexFrom(Vertex v, Object key, Object edgeKey);

    /**
     * Directed graphs: adds a new vertex with an edge from it to v.
     */
    Vertex attachVertexTo(Vertex v, Object key, Object edgeKey);

    Edge insertEdge(Vertex v0, Vertex v1, Object key);

    Edge insertDirectedEdge(Vertex from, Vertex to, Object key);

    /**
     * @return the key of the removed vertex, or null when it is not in the graph
     */
    Object removeVertex(Vertex v);

    /**
     * @return the key of the removed edge, or null when it is not in the graph
     */
    Object removeEdge(Edge e);

    Iterator getIncomingEdges(Vertex v);

    Iterator getOutgoingEdges(Vertex v);

    Iterator getIncomingVertices(Vertex v);

    Iterator getOutgoingVertices(Vertex v);

    int getNumberOfEdges();

    int getNumberOfVertices();

    Vertex getVertex(Object key);

    Edge getEdge(Object key);

    Iterator getVertices();

    Iterator getEdges();

    boolean isDirected();

    /**
     * True when some vertex lies on a cycle.
     */
    boolean isCyclic();
}
