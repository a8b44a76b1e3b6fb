package com.bea.plateng.common.comdev;

/**
 * The traversals in GraphHelper check isDone before entering each vertex and stop once it is true.
 */
public interface PrePostVisitor
{
    void preVisit(Object o1, Object o2);//o1 -- the visiting object, o2 -- an externsion parameter

    void inVisit(Object o1, Object o2);//o1 -- the visiting object, o2 -- an externsion parameter

    void postVisit(Object o1, Object o2);//o1 -- the visiting object, o2 -- an externsion parameter

    boolean isDone();
}
