/*
 * Exercises AdjacencyListGraph and GraphHelper on small graphs. A chain a→b→c is acyclic, sorts
 * topologically from a and transposes; adding c→a closes a cycle through all three vertices. A
 * second test removes vertices that carry self-loops, looks up duplicate vertex names, and inserts
 * an edge whose end belongs to another graph.
 */
package com.bea.plateng.common.comdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import org.junit.Test;

/**
 * The graph core under AdjacencyListGraph and GraphHelper: cycle detection (used by
 * BEAHomeBuilder on the component dependency graph), topological order and transpose.
 */
public class GraphTest {
    @Test
    public void cycleDetectionAndOrder() {
        Graph g = new AdjacencyListGraph(true);
        Vertex a = g.insertVertex("a");
        Vertex b = g.insertVertex("b");
        Vertex c = g.insertVertex("c");
        g.insertDirectedEdge(a, b, "ab");
        g.insertDirectedEdge(b, c, "bc");
        assertFalse(g.isCyclic());

        LinkedList order = GraphHelper.getTopologicalSort(g, a);
        // The order starting from a follows the edge direction.
        assertEquals("[a, b, c]", order.toString());

        Graph t = GraphHelper.transpose(g);
        // Transposing reverses the edges, so c now points to b while a has no outgoing edge.
        assertTrue(t.getOutgoingVertices(t.getVertex("c")).hasNext());
        assertFalse(t.getOutgoingVertices(t.getVertex("a")).hasNext());

        g.insertDirectedEdge(c, a, "ca");
        assertTrue(g.isCyclic());
        // The cycle a→b→c→a passes through every vertex, so three are reported.
        assertEquals(3, GraphHelper.getCyclicVertices(g, a).size());
        assertEquals("ca", g.getEdge("ca").getKey());
        // getMate gives the edge's other end as seen from c, here a.
        assertEquals(a, g.getEdge("ca").getMate(c));
    }

    @Test
    public void removalAndLookupsOnPlainGraphs() {
        Graph g = new AdjacencyListGraph(true);
        Vertex a = g.insertVertex("a");
        // Two vertices share the name "a"; after the first is removed, lookup by name must find
        // the second.
        Vertex a2 = g.insertVertex("a");
        g.insertDirectedEdge(a, a, "aa");
        // The edge is keyed null.
        g.insertDirectedEdge(a2, g.insertVertex("b"), null);
        g.removeVertex(a);
        assertEquals(a2, g.getVertex("a"));
        assertNull(g.getEdge("aa"));

        Graph u = new AdjacencyListGraph(false);
        Vertex v = u.insertVertex("v");
        // In an undirected graph, removing a vertex with a self-loop must leave no edges behind.
        u.insertEdge(v, v, "vv");
        u.removeVertex(v);
        assertEquals(0, u.getNumberOfEdges());

        Graph w = new AdjacencyListGraph(false);
        Vertex x = w.insertVertex("x");
        try {
            // x and y live in different graphs; whether insertEdge throws or not, x must end up
            // with no outgoing vertex.
            w.insertEdge(x, new AdjacencyListGraph(false).insertVertex("y"), "xy");
        } catch (RuntimeException expected) {
        }
        assertFalse(w.getOutgoingVertices(x).hasNext());
    }
}
