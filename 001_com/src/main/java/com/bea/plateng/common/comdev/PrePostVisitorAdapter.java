/*
 * No-op PrePostVisitor to subclass; isDone always returns false, so a walk stops early only if
 * overridden.
 */
package com.bea.plateng.common.comdev;

public class PrePostVisitorAdapter implements PrePostVisitor
{
    public void preVisit(Object o1, Object o2)
    {
    }

    public void inVisit(Object o1, Object o2)
    {
    }

    public void postVisit(Object o1, Object o2)
    {
    }

    public boolean isDone()
    {
        return false;
    }
}
