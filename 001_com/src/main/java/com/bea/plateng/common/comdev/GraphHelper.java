/*
 * Runs traversals and analyses over a Graph: breadth-first, depth-first, topological ordering by
 * reverse postorder or by in-degree counting, edge reversal and cycle finding. Progress lives in
 * each vertex's attributes under "color" (W unvisited, G reached, B finished) or "inDegree", so
 * each traversal first resets them and two traversals of one graph must not interleave. Callers
 * plug in behaviour through Visitor or PrePostVisitor objects, whose isDone stops a run early.
 */
package com.bea.plateng.common.comdev;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Graph算法辅助类
 *
 */
public class GraphHelper
{
    protected static final String  COLOR_ATTR = "color";
    /**
     * Only index 0 is tested, so a vertex is queued or descended into at most once.
     */
    protected static final String[] VISIT_COLORS = {"W", "G", "B"};
    protected static final String  IN_DEGREE = "inDegree";

    /**
     * Visits only vertices reachable from start; a null start means the first vertex returned by
     * getVertices.
     */
    public static void breadthFirstTraversal(Graph g, Visitor visitor, Vertex start)
    {
        Iterator it = g.getVertices();
        while(it.hasNext()){
            Vertex v = (Vertex)it.next();
            if(start == null){
                start = v;
            }
            v.getAttributes().setAttribute(COLOR_ATTR, VISIT_COLORS[0]);
        }

        LinkedList queue = new LinkedList();
        //put start into queue
        queue.addLast(start);

        int depth = 0;
        //v is visited
        start.getAttributes().setAttribute(COLOR_ATTR, VISIT_COLORS[1]);

        while(!queue.isEmpty() && !visitor.isDone()){
            Vertex v = (Vertex)queue.removeFirst();
            visitor.visit(v, null);

            Iterator it1 = g.getOutgoingVertices(v);
            while(it1.hasNext()){
                Vertex to = (Vertex)it1.next();
                String color = (String)to.getAttributes().getAttribute(COLOR_ATTR);
                if(VISIT_COLORS[0].equals(color)){
                    ++depth;
                    to.getAttributes().setAttribute(COLOR_ATTR, VISIT_COLORS[1]);
                    queue.addLast(to);
                }
            }
            v.getAttributes().setAttribute(COLOR_ATTR, VISIT_COLORS[2]);
        }
    }

    /**
     * A null start begins a new walk from every vertex still white, covering the whole graph;
     * otherwise only vertices reachable from start are visited.
     */
    public static void depthFirstTraversal(Graph g, PrePostVisitor visitor, Vertex start)
    {
        Iterator it = g.getVertices();
        while(it.hasNext()){
            Vertex v = (Vertex)it.next();
            v.getAttributes().setAttribute(COLOR_ATTR, VISIT_COLORS[0]);
        }

        int time = 0;

        if(start == null){
            Iterator it1 = g.getVertices();
            while(it1.hasNext()){
                Vertex v = (Vertex)it1.next();

                Object color = v.getAttributes().getAttribute(COLOR_ATTR);
                if(VISIT_COLORS[0].equals(color)){
                    depthFirstTraversalVisit(g, visitor, v, time);
                }
            }
        }
        else{
            depthFirstTraversalVisit(g, visitor, start, time);
        }
    }

    /**
     * Gray on entry, descend into white successors, then black and postVisit; recursion depth
     * grows with the longest chain of newly reached vertices.
     */
    private static void depthFirstTraversalVisit(Graph g, PrePostVisitor visitor, Vertex v/*current vertex*/, int time)
    {
        // Once done, later calls return at once, but frames already on the stack still finish and
        // call postVisit for their vertex.
        if(visitor.isDone()){
            return;
        }

        Attributes attrs = v.getAttributes();

        attrs.setAttribute(COLOR_ATTR, VISIT_COLORS[1]);
        visitor.preVisit(v, null);
        ++time;

        //explore the edges starting from v
        Iterator it = g.getOutgoingVertices(v);
        while(it.hasNext()){
            Vertex to = (Vertex)it.next();
            Object color = to.getAttributes().getAttribute(COLOR_ATTR);
            if(VISIT_COLORS[0].equals(color)){
                depthFirstTraversalVisit(g, visitor, to, time);
            }
        }
        attrs.setAttribute(COLOR_ATTR, VISIT_COLORS[2]);

        ++time;
        visitor.postVisit(v, null);
    }

    /**
     * Reverse postorder: A→B, B→C finishes C, B, A and addFirst yields A, B, C. On acyclic graphs
     * this is a topological order; with a cycle some edge points backwards.
     */
    public static LinkedList getTopologicalSort(Graph g, Vertex start)
    {
        final LinkedList ts = new LinkedList();
        PrePostVisitorAdapter visitor = new PrePostVisitorAdapter(){
            public void postVisit(Object o, Object filter)
            {
                ts.addFirst(o);
            }
        };

        depthFirstTraversal(g, visitor, start);
        return ts;
    }

    /**
     * The visitor's isDone is not consulted; every sorted vertex is visited.
     */
    public static void topologicalOrderTraversalDFS(Graph g, Visitor visitor)
    {
        LinkedList ts = getTopologicalSort(g, null);
        Iterator it = ts.iterator();
        while(it.hasNext()){
            Vertex v = (Vertex)it.next();
            visitor.visit(v, null);
        }
    }

    /**
     * In-degrees are one-element int arrays so they can be decremented in place. E.g. A→B, A→C,
     * B→C gives 0, 1, 2 and the order A, B, C; vertices on or behind a cycle never reach zero and
     * are never visited.
     */
    public static void topologicalOrderTraversalIndegree(Graph g, Visitor visitor)
    {
        //calculate in-degree
        Iterator it = g.getVertices();
        while(it.hasNext()){
            ((Vertex)it.next()).getAttributes().setAttribute(IN_DEGREE, new int[]{0});
        }
        it = g.getEdges();
        while(it.hasNext()){
            Edge edge = (Edge)it.next();
            Vertex to = edge.getV1();
            Attributes attrs = to.getAttributes();
            int[] inDegree = (int[])attrs.getAttribute(IN_DEGREE, new int[]{0});
            ++inDegree[0];

            attrs.setAttribute(IN_DEGREE, inDegree);
        }

        LinkedList queue = new LinkedList();

        //collect all the vertex whose in-degree is zero
        it = g.getVertices();
        while(it.hasNext()){
            Vertex v = (Vertex)it.next();
            Attributes attrs = v.getAttributes();
            int[] inDegree = (int[])attrs.getAttribute(IN_DEGREE);
            // A vertex with no incoming edge keeps a zero counter; a missing counter also counts as zero.
            if(inDegree == null || inDegree[0] == 0){
                queue.addLast(v);
            }
        }

        while(!queue.isEmpty() && !visitor.isDone()){
            Vertex v = (Vertex)queue.removeFirst();
            visitor.visit(v, null);

            Iterator it1 = g.getOutgoingVertices(v);
            while(it1.hasNext()){
                Vertex to = (Vertex)it1.next();
                Attributes attrs = to.getAttributes();
                int[] inDegree = (int[])attrs.getAttribute(IN_DEGREE);
                --inDegree[0];

                attrs.setAttribute(IN_DEGREE, inDegree);

                if(inDegree[0] == 0){
                    queue.addLast(to);
                }
            }
        }
    }

    /**
     * Keeps vertex and edge keys but not vertex attributes; an undirected graph comes back as the
     * same instance, and any directed type other than AdjacencyListGraph raises
     * UnsupportedOperationException.
     */
    public static Graph transpose(Graph in)
    {
        if(!in.isDirected()){
            return in;
        }
        if(in instanceof AdjacencyListGraph){
            Graph out = new AdjacencyListGraph(true);
            HashMap vertexMap = new HashMap();
            Iterator it = in.getVertices();
            while(it.hasNext()){
                Vertex v = (Vertex)it.next();
                vertexMap.put(v, out.insertVertex(v.getKey()));
            }
            it = in.getEdges();
            while(it.hasNext()){
                Edge e = (Edge)it.next();

                Vertex v0 = (Vertex)vertexMap.get(e.getV0());
                // Endpoints not listed by getVertices get a copy on demand.
                if(v0 == null){
                    v0 = out.insertVertex(e.getV0().getKey());
                    vertexMap.put(e.getV0(), v0);
                }
                Vertex v1 = (Vertex)vertexMap.get(e.getV1());
                if(v1 == null){
                    v1 = out.insertVertex(e.getV1().getKey());
                    vertexMap.put(e.getV1(), v1);
                }
                // Swapped ends: A→B with key k becomes B'→A' with key k.
                out.insertDirectedEdge(v1, v0, e.getKey());
            }
            vertexMap.clear();
            return out;
        }
        else{
            throw new UnsupportedOperationException("only support AdjacencyListGraph");
        }
    }

    public static LinkedList getCyclicVertices(Graph g, String startID)
    {
        Vertex start = g.getVertex(startID);
        if(start == null){
            return new LinkedList();
        }
        return getCyclicVertices(g, start);
    }

    /**
     * The result is the depth-first path from start to a vertex with an edge back to start, e.g.
     * A→B, B→C, C→A gives A, B, C; it is empty if start lies on no cycle.
     */
    public static LinkedList getCyclicVertices(Graph g, Vertex start)
    {
        Iterator it = g.getVertices();
        while(it.hasNext()){
            Vertex v = (Vertex)it.next();
            v.getAttributes().setAttribute(COLOR_ATTR, VISIT_COLORS[0]);
        }

        LinkedList ts = new LinkedList();
        LoopFinder visitor = new LoopFinder(g, start, ts);

        GraphHelper.depthFirstTraversalVisit(g, visitor, start);
        return ts;
    }

    /**
     * Tries each vertex as start and returns the first cycle found, or an empty list; worst case
     * one full walk per vertex.
     */
    public static LinkedList getCyclicVertices(Graph g)
    {
        LinkedList cyclicVertices = new LinkedList();

        Iterator it = g.getVertices();
        while(it.hasNext()){
            // Reset on every attempt, since the previous walk leaves its vertices black.
            Iterator iter = g.getVertices();
            while(iter.hasNext()){
                Vertex v = (Vertex)iter.next();
                v.getAttributes().setAttribute(GraphHelper.COLOR_ATTR, GraphHelper.VISIT_COLORS[0]);
            }

            Vertex start = (Vertex)it.next();
            // The list is shared across attempts; a failed attempt leaves it empty because
            // LoopFinder removes each vertex in postVisit until it is done.
            LoopFinder visitor = new LoopFinder(g, start, cyclicVertices);

            GraphHelper.depthFirstTraversalVisit(g, visitor, start);

            if(cyclicVertices.size() > 0){
                break;
            }
        }
        return cyclicVertices;
    }

    /**
     * Same walk as the overload with a time argument, used by cycle finding.
     */
    private static void depthFirstTraversalVisit(Graph g, PrePostVisitor visitor, Vertex v/*current vertex*/)
    {
        if(visitor.isDone()){
            return;
        }

        Attributes attrs = v.getAttributes();

        attrs.setAttribute(COLOR_ATTR, VISIT_COLORS[1]);
        visitor.preVisit(v, null);

        //explore the edges starting from v
        Iterator it = g.getOutgoingVertices(v);
        while(it.hasNext()){
            Vertex to = (Vertex)it.next();
            Object color = to.getAttributes().getAttribute(COLOR_ATTR);
            if(VISIT_COLORS[0].equals(color)){
                depthFirstTraversalVisit(g, visitor, to);
            }
        }
        attrs.setAttribute(COLOR_ATTR, VISIT_COLORS[2]);

        visitor.postVisit(v, null);
    }
}
