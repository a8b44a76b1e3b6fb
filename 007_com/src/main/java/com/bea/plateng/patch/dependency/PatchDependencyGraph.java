package com.bea.plateng.patch.dependency;

import com.bea.plateng.common.comdev.AdjacencyListGraph;

/**
 * A directed graph holding the patch dependencies of one dependency type. Vertices are keyed by
 * patch id; an edge from A to B means A has a rule of this type on B.
 */
public class PatchDependencyGraph extends AdjacencyListGraph {

    private PatchDependencyGraphManager.DependencyEnum _type;

    public PatchDependencyGraph(PatchDependencyGraphManager.DependencyEnum type) {
        super(true);
        _type = type;
    }

    /**
     * @return the type of dependency this graph holds.
     */
    public PatchDependencyGraphManager.DependencyEnum getDependencyType() {
        return _type;
    }
}
