/*
 * A visit callback with a context, plus isDone, which traversals check.
 */
package com.bea.plateng.common.comdev;

public interface Visitor {
  public void visit(Object element, Object context);
  public boolean isDone();
}
