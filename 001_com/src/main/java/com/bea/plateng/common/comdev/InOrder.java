/*
 * Adapts a plain Visitor to a PrePostVisitor: only inVisit forwards to it, and isDone delegates to
 * it.
 */
package com.bea.plateng.common.comdev;

public class InOrder extends PrePostVisitorAdapter
{
    private Visitor m_visitor;

    public InOrder(Visitor visitor)
    {
        m_visitor = visitor;
    }

    public void inVisit(Object o, Object filter)
    {
        m_visitor.visit(o, filter);
    }

    public boolean isDone()
    {
        return m_visitor.isDone();
    }
}
