/*
 * Forwards only preVisit to a plain Visitor and delegates isDone, turning a depth-first walk into
 * pre-order visits.
 */
package com.bea.plateng.common.comdev;

public class PreOrder extends PrePostVisitorAdapter
{
    private Visitor _visitor;

    public PreOrder(Visitor visitor)
    {
        _visitor = visitor;
    }

    public void preVisit(Object o1, Object o2)
    {
        _visitor.visit(o1, o2);
    }

    public boolean isDone()
    {
        return _visitor.isDone();
    }
}
