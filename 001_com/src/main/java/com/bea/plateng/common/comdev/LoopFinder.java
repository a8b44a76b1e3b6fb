/*
 * Depth-first visitor that finds a cycle through _start: preVisit appends each vertex to the
 * caller's list and sets done once that vertex has an edge to _start, and postVisit removes
 * finished vertices until then, so the list ends as the path from _start to that vertex.
 */
package com.bea.plateng.common.comdev;

import java.util.Iterator;
import java.util.LinkedList;

public class LoopFinder extends PrePostVisitorAdapter
{
    Vertex        _start;
    LinkedList _vertices;
    Graph         _g;
    boolean       _isDone;

    public LoopFinder(Graph g, Vertex start, LinkedList vertices)
    {
        _g = g;
        _start = start;
        _vertices = vertices;
    }

    public void preVisit(Object o, Object filter)
    {
        _vertices.add(o);

        Iterator it = _g.getOutgoingVertices((Vertex)o);
        while(it.hasNext()){
            Vertex to = (Vertex)it.next();
            if(_start == to){
                _isDone = true;
                break;
            }
        }
    }

    public void postVisit(Object o, Object filter)
    {
        if(!_isDone){
            _vertices.remove(o);
        }
    }

    public boolean isDone()
    {
        return _isDone;
    }
}
