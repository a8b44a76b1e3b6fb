package com.bea.plateng.common.comdev;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents a graph. This graph is implemented as an adjacency list
 * i.e {@link #_adjacencyMap} is an IdentityHashMap of vertex -> all
 * outgoing vertices (the vertices connected to it).
 * <p>
 * Since the adjacency list is backed by a <code>java.util.IdentityHashMap</code>
 * it is fast with respect to look-up, addition and deletion. On the other hand
 * the space complexity is (n+m) where n= number of vertices and m = number of
 * edges.
 * </p>
 */
public class AdjacencyListGraph extends AbstractGraph {

    private boolean _isDirected;
    /**
     * This map is keyed by identity, so each Vertex object is a distinct vertex whatever its key.
     * A null list means the vertex has no neighbours yet, and lists are created on the first edge.
     * Undirected graphs record every edge in both endpoints' lists; directed graphs record it only
     * in the source's list.
     */
    protected IdentityHashMap<Vertex, LinkedList<Vertex>> _adjacencyMap;
    /**
     * Lookups here use equals on the key. A later vertex with an equal key replaces the earlier
     * one here, while both stay in _adjacencyMap.
     */
    private Map<Object, Vertex> _key2Vertex;
    /**
     * Each edge is held once here, even in an undirected graph, so getNumberOfEdges counts it
     * once.
     */
    private LinkedList<Edge> _edges;

    public AdjacencyListGraph(boolean isDirected) {
        _isDirected = isDirected;
        _adjacencyMap = new IdentityHashMap<Vertex, LinkedList<Vertex>>();
        _key2Vertex = new HashMap<Object, Vertex>();
        _edges = new LinkedList<Edge>();
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: Add v to the set V
    // //
    @Override
    public Vertex insertVertex(Object key) {
        Vertex v = new GraphVertex(key);
        _key2Vertex.put(key, v);
        // A null value stands for "no neighbours", and every reader of the map has to handle it.
        _adjacencyMap.put(v, null);
        return v;
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: Add a new vertex v' and add it as a child of v
    // //
    @Override
    public Vertex attachVertex(Vertex v, Object key, Object edgeKey) {

        if (isDirected()) {
            throw new UnsupportedOperationException("not supported in DAG");
        }

        // Unlike the other edge and attach methods, an unknown vertex gives null here rather than
        // an exception.
        if (!_adjacencyMap.containsKey(v)) {
            // the vertex does not exist in the current hash map.
            // cannot perform this operation
            return null;
        }

        LinkedList<Vertex> children = _adjacencyMap.get(v);

        // create the children list if it is missing
        if (children == null) {
            children = new LinkedList<Vertex>();
            _adjacencyMap.put(v, children);
        }

        // create new vertex
        Vertex newV = new GraphVertex(key);
        children.addLast(newV);

        // enter new node in the adjacency list. Create a separate node for it.
        LinkedList newChildren = new LinkedList();
        newChildren.addLast(v);
        _adjacencyMap.put(newV, newChildren);
        _key2Vertex.put(newV.getKey(), newV);

        Edge e = new GraphEdge(v, newV, edgeKey);
        _edges.addLast(e);
        return newV;
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: Add a new vertex v' as a child of v
    // //
    @Override
    public Vertex attachVertexFrom(Vertex v, Object key, Object edgeKey) {
        if (!isDirected()) {
            throw new UnsupportedOperationException("only supported in DAG");
        }
        if (!_adjacencyMap.containsKey(v)) {
            throw new RuntimeException(
                    "Improper graph usage detected. The vertex " + v
                            + " is not part of the graph.");
        }
        LinkedList<Vertex> children = _adjacencyMap.get(v);

        if (children == null) {
            children = new LinkedList<Vertex>();
            _adjacencyMap.put(v, children);
        }

        // create new vertex
        Vertex newV = new GraphVertex(key);
        children.addLast(newV);

        // Directed lists hold only outgoing vertices, so the new leaf starts with none.
        _adjacencyMap.put(newV, null);
        _key2Vertex.put(newV.getKey(), newV);

        Edge e = new GraphEdge(v, newV, edgeKey);
        _edges.addLast(e);
        return newV;
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: Add a new vertex v' as a parent of v
    // //
    @Override
    public Vertex attachVertexTo(Vertex v, Object key, Object edgeKey) {
        if (!isDirected()) {
            throw new UnsupportedOperationException("only supported in DAG");
        }
        if (!_adjacencyMap.containsKey(v)) {
            throw new RuntimeException(
                    "Improper graph usage detected. The vertex " + v
                            + " is not part of the graph.");
        }
        // create new vertex
        Vertex newV = new GraphVertex(key);
        // The edge runs from newV to v. The list of v is left as is, because it holds only
        // outgoing neighbours.
        LinkedList<Vertex> newChildren = new LinkedList<Vertex>();
        newChildren.addLast(v);

        _adjacencyMap.put(newV, newChildren);
        _key2Vertex.put(newV.getKey(), newV);

        Edge e = new GraphEdge(newV, v, edgeKey);
        _edges.addLast(e);
        return newV;

    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: Adds the edge <v,v'> in the adjacency lists
    // //
    @Override
    public Edge insertEdge(Vertex v, Vertex v1, Object key) {
        if (isDirected()) {
            throw new UnsupportedOperationException("not supported in DAG");
        }
        if (!_adjacencyMap.containsKey(v)) {
            throw new RuntimeException(
                    "Improper graph usage detected. The vertex " + v
                            + " is not part of the graph.");

        }
        if (!_adjacencyMap.containsKey(v1)) {
            throw new RuntimeException(
                    "Improper graph usage detected. The vertex " + v1
                            + " is not part of the graph.");
        }
        LinkedList<Vertex> children = _adjacencyMap.get(v);
        // create the children list if it is missing
        if (children == null) {
            children = new LinkedList<Vertex>();
            _adjacencyMap.put(v, children);
        }
        // add the second vertex to the children.
        children.addLast(v1);
        children = _adjacencyMap.get(v1);
        if (children == null) {
            children = new LinkedList<Vertex>();
            _adjacencyMap.put(v1, children);
        }
        // add the first vertex to the children of the second.
        children.addLast(v);
        // Repeated calls are not detected. Each call adds another edge and another list entry on
        // both sides.
        Edge e = new GraphEdge(v, v1, key);
        _edges.addLast(e);
        return e;
    }

    // //
    // PRE-CONDITIONS: v, v1 need to be valid vertices
    // POST CONDITIONS: Add a directed edge from v to v1.
    // //
    @Override
    public Edge insertDirectedEdge(Vertex v, Vertex v1, Object key) {
        if (!isDirected()) {
            throw new UnsupportedOperationException("only supported in DAG");
        }

        if (!_adjacencyMap.containsKey(v)) {
            throw new RuntimeException(
                    "Improper graph usage detected. The vertex " + v
                            + " is not part of the graph.");
        }
        LinkedList<Vertex> children = _adjacencyMap.get(v);
        // create the children list if it is missing
        if (children == null) {
            children = new LinkedList<Vertex>();
            _adjacencyMap.put(v, children);
        }
        // add the second vertex to the children.
        children.addLast(v1);
        Edge e = new GraphEdge(v, v1, key);
        _edges.addLast(e);
        return e;
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS:remove v and all its edges from the adjacency lists
    // //
    @Override
    public Object removeVertex(Vertex v) {
        if (!_adjacencyMap.containsKey(v)) {
            return null;
        }
        _adjacencyMap.remove(v);
        if (_key2Vertex.get(v.getKey()) == v) {
            _key2Vertex.remove(v.getKey());
        }
        LinkedList<Edge> newEdges = new LinkedList();
        for (Edge e : _edges) {
            if (isDirected()) {
                // An edge ending at v removes v from its source's list. Edges starting at v are
                // dropped without list work, because v's own list is already gone.
                // LinkedList.remove drops only the first match, once per edge, so each parallel
                // edge takes out one entry.
                if (e.getV1() == v) {
                    Vertex child = e.getV0();
                    if (child != v) {
                        _adjacencyMap.get(child).remove(v);
                    }
                } else if (e.getV0() != v) {
                    newEdges.addLast(e);
                }
            } else {
                // For an edge touching v, the other endpoint loses v from its list. Edges for
                // which getMate gives null are kept.
                Vertex child = e.getMate(v);
                if (child != null) {
                    if (child != v) {
                        _adjacencyMap.get(child).remove(v);
                    }
                } else {
                    newEdges.addLast(e);
                }
            }
        }
        _edges = null;
        _edges = newEdges;
        return v.getKey();
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS:remove e from the adjacency lists
    // //
    @Override
    public Object removeEdge(Edge e) {
        // LinkedList.remove uses equals and takes out the first match. The adjacency lists are
        // likewise trimmed by one entry per side.
        if (!_edges.remove(e)) {
            return null;
        }
        _adjacencyMap.get(e.getV0()).remove(e.getV1());
        if (!isDirected()) {
            _adjacencyMap.get(e.getV1()).remove(e.getV0());
        }
        return e.getKey();
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: remove the edge <v0,v1> with the given key from the adjacency lists
    // //
    public Object removeEdge(Vertex v0, Vertex v1, Object key) {
        // A stored edge is found only if it equals this newly built one, so GraphEdge equality
        // decides the match. The key returned is the one passed in.
        Edge e = new GraphEdge(v0, v1, key);
        if (!_edges.remove(e)) {
            return null;
        }
        _adjacencyMap.get(e.getV0()).remove(e.getV1());
        if (!isDirected()) {
            _adjacencyMap.get(e.getV1()).remove(e.getV0());
        }
        return e.getKey();
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: return a iterator of edges that has v as its mate
    // //
    @Override
    public Iterator getIncomingEdges(Vertex v) {
        Collection<Edge> incomingEdges = new ArrayList<Edge>();
        Iterator iter = getEdges();

        // Each call walks every edge, so the cost grows with the number of edges, not with the
        // degree of v.
        while (iter.hasNext()) {
            Edge e = (Edge) iter.next();
            if (isDirected()) {
                if (e.getV1() == v) {
                    incomingEdges.add(e);
                }
            } else {
                // In an undirected graph any edge touching v counts as incoming, so this gives the
                // same edges as getOutgoingEdges.
                if (e.getV0() == v || e.getV1() == v) {
                    incomingEdges.add(e);
                }
            }
        }
        return incomingEdges.iterator();
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: return a iterator of edges that start at v
    // //
    @Override
    public Iterator getOutgoingEdges(Vertex v) {
        Collection<Edge> outGoingEdges = new ArrayList<Edge>();
        Iterator iter = getEdges();

        while (iter.hasNext()) {
            Edge e = (Edge) iter.next();
            if (isDirected()) {
                if (e.getV0() == v) {
                    outGoingEdges.add(e);
                }
            } else {
                if (e.getV0() == v || e.getV1() == v) {
                    outGoingEdges.add(e);
                }
            }
        }
        return outGoingEdges.iterator();
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: return a iterator of vertices that has v as its child
    // //
    @Override
    public Iterator getIncomingVertices(Vertex v) {
        if (!isDirected()) {
            // Undirected lists already hold every neighbour, so incoming and outgoing vertices
            // coincide.
            return getOutgoingVertices(v);
        }
        List<Vertex> parentV = new ArrayList<Vertex>();
        for (Edge e : _edges) {
            if (e.getV1() == v) {
                parentV.add(e.getV0());
            }
        }
        return parentV.iterator();
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: return a list of vertices that has v as its child
    // //
    public List getIncomingVertexList(Vertex v) {
        if (!isDirected()) {
            return getOutgoingVertexList(v);
        }
        List<Vertex> parentV = new ArrayList<Vertex>();
        for (Edge e : _edges) {
            if (e.getV1() == v) {
                parentV.add(e.getV0());
            }
        }
        return parentV;
    }

    // //
    // PRE-CONDITIONS:
    // POST CONDITIONS: return a iterator of outgoing vertices
    // //
    @Override
    public Iterator getOutgoingVertices(Vertex v) {
        LinkedList<Vertex> children = _adjacencyMap.get(v);
        return (children == null) ? EmptyIterator.getInstance() : children
                .iterator();
    }

    public List getOutgoingVertexList(Vertex v) {
        LinkedList<Vertex> children = _adjacencyMap.get(v);
        // A present list is returned live, so changes to it alter the graph. A missing list gives
        // a fresh, detached empty one.
        return (children == null) ? new LinkedList<Vertex>() : children;
    }

    /**
     * Return the number of edges in this graph
     */
    @Override
    public int getNumberOfEdges() {
        return _edges.size();
    }

    /**
     * Return the number of vertices in this graph
     */
    @Override
    public int getNumberOfVertices() {
        // This counts map keys, so vertices with no edges (a null list) are included.
        return _adjacencyMap.size();
    }

    /**
     * Returns the vertex object that matches key Object
     * <i>key</i>, otherwise <code>null</code> if not found.
     */
    @Override
    public Vertex getVertex(Object key) {
        return _key2Vertex.get(key);
    }

    /**
     * Returns the edge corresponding to key Object <i>key</i>. If no edge
     * could be found that corresponds to key Object <i>key</i> we will
     * return <code>null</code> instead.
     * <p>
     * This is obviously an inefficient operation so you should use it with
     * care.
     * </p>
     */
    @Override
    public Edge getEdge(Object key) {
        Iterator it = getEdges();
        Edge curEdge;
        while (it.hasNext()) {
            curEdge = (Edge) it.next();
            if (curEdge.getKey() == null ? key == null : curEdge.getKey().equals(key)) {
                return curEdge;
            }
        }
        return null;
    }

    /**
     * Returns an <code>Iterator</code> of all vertices. The iterator is
     * backed by the graph.
     * <p>
     * NOTE: Use with responsibility.
     */
    @Override
    public Iterator getVertices() {
        // The key set is live, and its order follows identity hashing, not insertion. Adding or
        // removing vertices during iteration makes the iterator throw
        // ConcurrentModificationException.
        return _adjacencyMap.keySet().iterator();
    }

    public Set getVertexSet() {
        return _adjacencyMap.keySet();
    }

    /**
     * Returns an <code>Iterator</code> of all edges. The iterator is backed
     * by the graph.
     * <p>
     * NOTE: Use with responsibility.
     */
    @Override
    public Iterator getEdges() {
        return _edges.iterator();
    }

    @Override
    public boolean isDirected() {
        return _isDirected;
    }

    @Override
    public String toString() {
        StringBuffer bf = new StringBuffer();
        bf.append("Adacency List Graph\n");
        Iterator iter = getVertices();
        while (iter.hasNext()) {
            Vertex v = (Vertex) iter.next();
            LinkedList<Vertex> children = _adjacencyMap.get(v);
            bf.append("\t").append(v).append(" = {");
            if (children == null) {
                // "null" here marks a vertex that has no neighbours yet.
                bf.append("null");
            } else {
                for (Object o : children) {
                    bf.append(o).append(", ");
                }
            }
            bf.append("}\n");
        }
        return bf.toString();
    }
}
