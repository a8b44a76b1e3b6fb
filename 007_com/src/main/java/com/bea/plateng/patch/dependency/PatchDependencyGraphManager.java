/*
 * Turns a catalog's patch dependency rules into one directed graph per DependencyEnum, all held in
 * depGraphMap. The constructor fills the map once through buildCatDependencyGraphMap and
 * buildGraphs. Each rule is stored in its forward graph and its reverse or symmetric graph, and
 * prerequisite and unilateral rules also go into a shared precedence graph. Queries such as
 * getDependencyList and getInvalidatedPatches read these graphs and never create them. A missing
 * graph or vertex yields an empty result. Subclasses can add or remove edges through the protected
 * addDependency and removeDependency.
 */
package com.bea.plateng.patch.dependency;

import com.bea.plateng.common.comdev.Graph;
import com.bea.plateng.common.comdev.GraphHelper;
import com.bea.plateng.common.comdev.Vertex;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDependency;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Maintains dependency relationships between patches and patch sets.
 *
 */
public class PatchDependencyGraphManager implements PatchDependencyGraphServices {
           
    public static final String PREREQ = "Prerequisite";     
    public static final String INVAL = "Invalidated";
    public static final String UNI_EXC = "Unilateral Exclusive";    
    public static final String BI_EXC  = "Bilateral Exclusive";

    public static final String PREREQ_REVERSED = "Prerequisite Reversed";     
    public static final String INVAL_REVERSED = "Invalidated Reversed";
    public static final String UNI_EXC_REVERSED = "Unilateral Exclusive Reversed" ;    
        
    public static final String PREC = "Precedence";
    
    public static final String DEFER = "Defered";
    
    /**
     * A single zero-length array used as the element of every edge. removeDependency passes this
     * same object to removeEdge that insertDirectedEdge received.
     */
    private static byte[] dummy = new byte[0];    
    private static Log _log = LogFactory.getLog(PatchDependencyGraphManager.class);
    
    /**
     * Keys are enum constants, which their class keeps strongly reachable, so entries are not
     * dropped by the weak map. Each type has at most one graph, and graphs are created lazily by
     * getGraph.
     */
    protected Map<DependencyEnum, PatchDependencyGraph> depGraphMap = new WeakHashMap<DependencyEnum, PatchDependencyGraph>();   
    protected PatchCatalog _originalCat;       
    
    public PatchDependencyGraphManager(PatchCatalog cat) {
        this._originalCat = cat;
        buildCatDependencyGraphMap(cat);
    }  
  
    protected PatchDependencyGraphManager() {}
    
    
    protected void buildCatDependencyGraphMap(PatchCatalog cat) {
        List<PatchDependency> list = PatchCatalogHelper.getPatchDependencies(cat);
        buildGraphs(list, this.depGraphMap);
    }   
   
    
    /**
     * Reads the existing graph without creating it. A null graph flows into the helper below,
     * which returns an empty list.
     */
    public List<String> getDependencyList(String targetPatchId, DependencyEnum type) {
        PatchDependencyGraph graph = getGraph(type, false);
        return getDependencyList(graph, targetPatchId);
    }      
    
    
    public boolean isPatchInvalidated(String targetPatchID) {
        Set<String> invalidSet = getInvalidatedPatches();
        return invalidSet.contains(targetPatchID);
    }
    
    /**
     * Works on the reverse graph, in which an invalidated rule (A, B) becomes the edge B -> A. B
     * has an outgoing edge, so it is counted, while A has only an incoming edge and is not. A rule
     * with an empty or null ID leaves a lone vertex: for (blank, C), the reverse edge is skipped
     * and C stands alone, so it is also counted.
     */
    public Set<String> getInvalidatedPatches() {
        Set<String> invalidSet = new HashSet<String>();
        PatchDependencyGraph invalidatedGraph = getGraph(DependencyEnum.INVALIDATED_REVERSE, false);
        
        if (invalidatedGraph == null) {
            return invalidSet; 
        }
        
        Set vertexSet = invalidatedGraph.getVertexSet();
        for (Object o : vertexSet) {
            Vertex v = (Vertex)o;
            
            if((invalidatedGraph.getOutgoingVertexList(v).size() != 0)
                || ((invalidatedGraph.getOutgoingVertexList(v).size() == 0) 
                    && (invalidatedGraph.getIncomingVertexList(v).size() == 0))) {
                invalidSet.add((String)v.getKey());
            }
        }       
        
        return invalidSet;
    }    
    
    
    /**
     * Returns an empty list when the graph or the start vertex is absent. The start vertex itself
     * is never included in the result.
     */
    protected List<String> getDependencyList(PatchDependencyGraph graph, String targetPatchId) {        
        List<String> dependencyList = new LinkedList<String>();
        
        if(graph == null) {
            return dependencyList; //empty list
        }        
        Vertex start = getVertex(graph, targetPatchId, false);
        if (start == null) 
            return dependencyList; //return empty list
        
        DependencyEnum type = graph.getDependencyType();
        
        List vertexList;
        // Bilateral exclusion is stored in both directions and is not transitive, so only direct
        // neighbours count. Every other type uses the ordering from GraphHelper.getTopologicalSort
        // starting at the target.
        if (type == DependencyEnum.BILATERAL_EXCLUSIVE) {
            vertexList = graph.getOutgoingVertexList(start);
        } else {            
            vertexList = GraphHelper.getTopologicalSort(graph, start);
        }
        
        for (Object obj : vertexList) {
            Vertex v = (Vertex)obj;
             
            if(v == start) continue;
            dependencyList.add((String)v.getKey());            
        }         
        
        return dependencyList;
    }
    
    
    /**
     * Each catalog rule produces two or three insertions. Take a prereq rule (A, B): it adds
     * PREREQUISITE A -> B, PREREQUISITE_REVERSE B -> A and PRECEDENCE A -> B. A bilateral rule (A,
     * B) instead adds A -> B and B -> A in the same graph. The rule name is mapped with
     * usePrecedence false, so prereq and unilateral keep their own types here.
     */
    protected void buildGraphs(List<PatchDependency> list, Map<DependencyEnum, PatchDependencyGraph> map) {
        for (PatchDependency dep : list) {
            String rule = dep.getRule().name();
            DependencyEnum type = getDependencyEnum(rule, false);
            String id1 = dep.getPatchId1();
            String id2 = dep.getPatchId2();
            
            addDependency(map, type, id1, id2); 
        
            if (type == DependencyEnum.BILATERAL_EXCLUSIVE) {
                addDependency(map, type, id2, id1);
            } else {
                DependencyEnum newType = getReverseDependencyEnum(type);
                addDependency(map, newType, id2, id1);
            }  
            
            // PRECEDENCE gathers prerequisite and unilateral rules into one graph that mixes both
            // kinds of ordering.
            if (type == DependencyEnum.PREREQUISITE ||
                type == DependencyEnum.UNILATERAL_EXCLUSIVE) {
                addDependency(map, DependencyEnum.PRECEDENCE, id1, id2);
            }
              
        }
       
        
    }
    
    /**
     * Creates the graph if it is missing. When one ID is null or empty, it only ensures that the
     * other ID's vertex exists and adds no edge, which is how isolated vertices arise. When both
     * IDs are present, it creates both vertices as needed and inserts a directed edge from id1 to
     * id2.
     */
    protected void addDependency(Map<DependencyEnum, PatchDependencyGraph> graphs, 
        DependencyEnum type, String id1, String id2) {
        
        PatchDependencyGraph graph = getGraph(graphs, type, true/*create if needed*/);
        if (id1 == null || "".equals(id1)) {
            getVertex(graph, id2, true/*create if needed*/);
        } 
        else if (id2 == null || "".equals(id2)) {
            getVertex(graph, id1, true/*create if needed*/);
        } else{
            Vertex start = getVertex(graph, id1, true/*create if needed*/);
            Vertex end = getVertex(graph, id2, true/*create if needed*/);
            
            graph.insertDirectedEdge(start, end, dummy);  
        } 
    }  
    
    
    /**
     * Adds a dependency to the map of graphs (depGraphMap).
     */    
    protected void addDependency(DependencyEnum type, String id1, String id2) {        
        addDependency(depGraphMap, type, id1, id2);
    }    
       
    /**
     * Never creates graphs or vertices. It returns false when the graph or either vertex is
     * missing. Otherwise it reports whether removeEdge returned a non-null key for the id1 -> id2
     * edge.
     */
    protected boolean removeDependency(String product, String version, DependencyEnum type, String id1, String id2) {
        PatchDependencyGraph graph = getGraph(type, false/*create if needed*/);
        if (graph == null) return false;
        
        Vertex start = getVertex(graph, id1, false/*create if needed*/);
        Vertex end = getVertex(graph, id2, false/*create if needed*/);
        
        if ((start == null) || (end == null)) return false;
        Object returnedKey = graph.removeEdge(start, end, dummy);
        
        return (returnedKey != null);
    }
       
    
    protected PatchDependencyGraph getGraph(DependencyEnum rule, boolean create) {
        return getGraph(this.depGraphMap, rule, create);
    }

    /**
     * Looks up the vertex by key, and inserts it only when it is missing and create is true.
     * Otherwise it may return null.
     */
    protected Vertex getVertex(Graph g, Object obj, boolean create) {
        Vertex v = g.getVertex(obj);
        if (v == null && create) {
            v = g.insertVertex(obj);
        } 
        return v;
    }   
    
    /**
     * When create is true, a new graph tagged with its type is stored in the given map, so later
     * lookups return that same graph.
     */
    private PatchDependencyGraph getGraph(Map<DependencyEnum,PatchDependencyGraph> graphs, 
        DependencyEnum type, boolean create) {
        PatchDependencyGraph graph = graphs.get(type);
        if (graph == null && create) {
            graph = new PatchDependencyGraph(type);
            graphs.put(type, graph);
        } 
        return graph;
    }    
    
    /**
     * Maps catalog rule names to graph types. When usePrecedence is true, both prereq and
     * unilateral become PRECEDENCE. An unrecognized name is logged and yields null. No rule name
     * maps to DEFERED.
     */
    protected static DependencyEnum getDependencyEnum(String rule, boolean usePrecedence) {
        if ("prereq".equals(rule)) {
            if (usePrecedence) {
                return DependencyEnum.PRECEDENCE;
            } else {
                return DependencyEnum.PREREQUISITE;
            }
        } else if ("invalidated".equals(rule)) {
            return DependencyEnum.INVALIDATED;
        } else if ("unilateral".equals(rule)) {
            if (usePrecedence) {
                return DependencyEnum.PRECEDENCE;
            } else {
                return DependencyEnum.UNILATERAL_EXCLUSIVE;
            }
        } else if ("bilateral".equals(rule)) {
            return DependencyEnum.BILATERAL_EXCLUSIVE;
        } else if ("prereq_reverse".equals(rule)) {
            return DependencyEnum.PREREQUISITE_REVERSE;
        } else if ("invalidated_reverse".equals(rule)) {
            return DependencyEnum.INVALIDATED_REVERSE;
        } else if ("unilateral_reverse".equals(rule)) {
            return DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE;
        } else {
            _log.error("Rule " + rule + " unrecognized");
        }
        
        return null;
    }    
    

    
    /**
     * get reverse dependency graph
     */
    protected static DependencyEnum getReverseDependencyEnum(DependencyEnum originalType) {
        // Only the three forward directional types have reverse types. Any other input is logged
        // and yields null.
        if (originalType == DependencyEnum.PREREQUISITE) {
            return DependencyEnum.PREREQUISITE_REVERSE;
        } else if (originalType == DependencyEnum.INVALIDATED) {
            return DependencyEnum.INVALIDATED_REVERSE;
        } else if (originalType == DependencyEnum.UNILATERAL_EXCLUSIVE) {
            return DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE;
        } else {
            _log.error("No reverse graph for dependency enum " + originalType.getName());
        }
        
        return null;
    }    
    
    /**
     * Prints, for every existing graph, the type name and then the ordering reachable from the
     * patch, excluding the patch itself. If the patch has no vertex in a graph, the method reports
     * this and moves on to the next type.
     */
    protected void printDependencies(String patchId) {
        for (DependencyEnum type : DependencyEnum.values()) {
            PatchDependencyGraph g = getGraph(type, false/*create if needed*/);
            if (g != null) {
                System.out.println(g.getDependencyType().getName());
                Vertex start = g.getVertex(patchId);
                if (start == null) {
                    System.out.println("Vertex " + patchId + " not found" );
                    continue;
                } else {
                    System.out.println();
                }
                
                LinkedList dependencyList = GraphHelper.getTopologicalSort(g, start);
                for (Object it : dependencyList) {
                    Vertex v = (Vertex)it;
                    if (v == start) continue;
                    String id = (String)v.getKey();
                    System.out.print(id + "  ");
                }
                System.out.println();
            }
        }
    }

    /**
     * One constant per graph kind held in depGraphMap. Each carries the display name from the
     * string constants above, which getName returns.
     */
    public static enum DependencyEnum {
        PREREQUISITE(PREREQ), 
        INVALIDATED(INVAL), 
        UNILATERAL_EXCLUSIVE(UNI_EXC),  
        BILATERAL_EXCLUSIVE(BI_EXC),
        PREREQUISITE_REVERSE(PREREQ_REVERSED), 
        INVALIDATED_REVERSE(INVAL_REVERSED), 
        UNILATERAL_EXCLUSIVE_REVERSE(UNI_EXC_REVERSED),
        PRECEDENCE(PREC),
        DEFERED(DEFER);

        private String name;
        DependencyEnum(String aName) {
            name = aName;
        }
        public String getName() {
            return name;
        }
    }    
    
}
