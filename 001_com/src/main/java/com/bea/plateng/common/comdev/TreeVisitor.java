package com.bea.plateng.common.comdev;

/**
 * Implements the Visitor interface, specializing to a visitor that visit a Tree.
 */
public abstract class TreeVisitor implements Visitor {
// ------------------------------------------------------------------------------
// Instance fields 
// ------------------------------------------------------------------------------
  private Tree _root;

// ------------------------------------------------------------------------------
// Implementation of the Visitor interface
// ------------------------------------------------------------------------------
  public void visit(Object o, Object filter) {
    visitTree((Tree)o, (TreeFilter)filter);
  }

  /**
   * By default a traversal never stops early.
   */
  public boolean isDone() {
    return false;
  }

// ------------------------------------------------------------------------------
// Utilities
// ------------------------------------------------------------------------------
  /**
   * Visit a Tree with a given TreeFilter.
   */
  public abstract void visitTree(Tree t, TreeFilter filter);

  /**
   * Only stored; nothing here reads it.
   */
  public void setRoot(Tree root) {
    _root = root;
  }
  
  public Tree getRoot() {
    return _root;
  }

}
