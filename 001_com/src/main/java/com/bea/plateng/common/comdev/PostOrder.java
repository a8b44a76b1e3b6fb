/*
 * Forwards only postVisit to a plain Visitor and delegates isDone, turning a depth-first walk into
 * post-order visits.
 */
package com.bea.plateng.common.comdev;

public class PostOrder extends PrePostVisitorAdapter
{

    private Visitor _visitor;

    public PostOrder(Visitor visitor)
    {
        _visitor = visitor;
    }

    public void postVisit(Object o1, Object o2)
    {
        _visitor.visit(o1, o2);
    }

    public boolean isDone()
    {
        return _visitor.isDone();
    }
}
