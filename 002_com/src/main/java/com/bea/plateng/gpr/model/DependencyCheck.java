package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.AdjacencyListGraph;
import com.bea.plateng.common.comdev.Graph;
import com.bea.plateng.common.comdev.GraphHelper;
import com.bea.plateng.common.comdev.PrePostVisitorAdapter;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeDataModel;
import com.bea.plateng.common.comdev.Vertex;

import external.org.apache.log4j.Logger;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

// Builds the dependency graph of a tree and finds the trees affected by a mark change.
public class DependencyCheck {
    // Logging Helper
    private static Logger s_logger = Logger.getLogger(DependencyCheck.class);

    /**
     * vertexMap gives each tree a single vertex, so a component with several dependency blocks
     * gathers edges from all of them.
     */
    public static Graph parseDependencyGraph(Tree root) {
        // build a directed graph with an edge from each component to every
        // tree named in its dependency blocks
        Graph g = new AdjacencyListGraph(true);
        Collection deps = new ArrayList();
        HashMap vertexMap = new HashMap();

        // loop through all dependency trees (REQ_GROUP_TYPE trees)
        Collection col = GPRTreeHelper.getTreesByType(root, GPRConstants.REQ_GROUP_TYPE);
        for (Iterator it = col.iterator(); it.hasNext(); ) {
            Tree req = (Tree)it.next();

            Tree component = req.getParent();

            // collect the trees named by each path entry in the dependency block
            for (int i=0; i<req.getDegree(); i++) {

                GPRData d = (GPRData)req.getSubtree(i).getKey();
                String path = (String)d.getAttributes().getAttribute("path");

                // parsePath appends to deps, and deps is cleared only after the edges are added,
                // so the entries of one block accumulate together.
                GPRTreeHelper.parsePath(component, path, deps, false);
            }

            // A block that names nothing adds no vertex.
            if (deps.size() > 0) {
                Vertex compVertex = (Vertex)vertexMap.get(component);
                if (compVertex == null) {
                    compVertex = g.insertVertex(component);
                    vertexMap.put(component, compVertex);
                }
                for (Iterator depIt = deps.iterator(); depIt.hasNext(); ) {
                    Object dep = depIt.next();
                    Vertex depVertex = (Vertex)vertexMap.get(dep);
                    if (depVertex == null) {
                        depVertex = g.insertVertex(dep);
                        vertexMap.put(dep, depVertex);
                    }
                    g.insertDirectedEdge(compVertex, depVertex, null);
                }
                deps.clear();
            }

        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(g.toString());
        }
        return g;
    }

    // Collect the trees reachable from t in the graph whose attrName value
    // differs from newVal.
    public static Collection getDependencies(Graph dep, Graph reverseDep, Tree t, Object attrName, boolean newVal) {

        // direction the graph we need to traverse depends on if the have a true or false
        Graph g = newVal ? dep : reverseDep;

        // Returns null when t is not in the chosen graph. A true newVal walks what t needs, and
        // false walks what needs t.
        Vertex start = g.getVertex(t);

        if (start == null)   return null;

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Looking for deps on: ");
            GPRTreeHelper.dumpTreePath(t, GPRTreeHelper.getRoot(t));
        }

        // create the list to hold the trees that need to change.
        final LinkedList ts = new LinkedList();
        PrePostVisitorAdapter visitor = new PrePostVisitorAdapter() {
            public void postVisit(Object o, Object filter) {
                Vertex v = (Vertex)o;
                Object key = v.getKey();
                Tree[] trees = null;
                // A vertex key is either a single Tree or a Tree[] group produced by parsePath.
                if (key.getClass().isArray()) {
                    trees = (Tree[]) key;
                } else {
                    trees = new Tree[]{(Tree) key};
                }

                // check to see if any of the trees match what we are looking for.
                Object found = null;
                for (int x=0; x<trees.length; x++) {

                    boolean b = TreeAttrHelper.getBooleanAttribute(trees[x], attrName);
                    if (s_logger.isDebugEnabled()) {
                        s_logger.debug("Checking dep: ");
                        GPRTreeHelper.dumpTreePath(trees[x], GPRTreeHelper.getRoot(trees[x]));
                        s_logger.debug(attrName + "=" + b);
                    }

                    // t itself is never collected. If any other group member already equals
                    // newVal, the vertex is skipped. Otherwise the last differing member that is
                    // not disabled is taken.
                    // With newVal true, {a=false,b=true} adds nothing and {a=false,b=false} adds
                    // b.
                    if (t != trees[x]) {
                        // check to see if the leaf has the same marks as trees[x]
                        if (!(b ^ newVal)) {
                            // prevent equality in an array from keeping us from clearing
                            // another leaf.
                            found = null;
                            break;
                        }
                        // skip if disabled.
                        if (!TreeAttrHelper.isDisabled(trees[x])) {
                            found = trees[x];
                        }
                    }
                }

                if (found != null) {
                    if (s_logger.isDebugEnabled()) {
                        s_logger.debug("found=");
                        GPRTreeHelper.dumpTreePath((Tree) found, GPRTreeHelper.getRoot((Tree) found));
                    }
                    ts.addLast(found);
                }
            }
        };

        GraphHelper.depthFirstTraversal(g, visitor, start);

        return ts;
    }

    /**
     * Sets attrName to newVal on every tree getDependencies returns. Does nothing when none are
     * returned.
     */
    public static void clearDependencies(Graph dep, Graph reverseDep, TreeDataModel model, Tree t, Object attrName, boolean newVal) {
        // run the check
        Collection col = getDependencies(dep, reverseDep, t, attrName, newVal);
        if (col == null || col.size() == 0) return;

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Dependency for ... " + t);
            for (Iterator it = col.iterator(); it.hasNext(); ) {
                Tree c = (Tree)it.next();
                s_logger.debug("... " + c);
            }
            s_logger.debug("====");
        }

        Boolean attrVal = newVal ? Boolean.TRUE : Boolean.FALSE;
        // tell the model that an effected node has changed.
        for (Iterator it = col.iterator(); it.hasNext(); ) {
            Tree c = (Tree)it.next();
            try {
                // Going through the model lets its listeners react. Vetoes are overridden, so
                // every collected tree ends with attrVal.
                model.setAttribute(c, attrName, attrVal);
            } catch (PropertyVetoException e) {
                // the change was vetoed; set the attribute directly.
                c.getAttributes().setAttribute(attrName, attrVal);
            }
        }
    }
}
