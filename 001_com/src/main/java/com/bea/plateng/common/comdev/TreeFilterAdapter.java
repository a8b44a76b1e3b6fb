/*
 * Gives TreeFilter navigation over an unfiltered Tree by skipping every child that the subclass's
 * isAccepted rejects. Filtered indices and degrees therefore count only accepted children, and
 * each query rescans the parent's children.
 */
package com.bea.plateng.common.comdev;

/**
 * A base-class for a tree filter.
 */
public abstract class TreeFilterAdapter implements TreeFilter {
  private Tree _root;

  public TreeFilterAdapter(Tree root) {
    _root = root;
  }

  public TreeFilterAdapter() {}

  public void setRoot(Tree t) {
    _root = t; 
  }

  public Tree getRoot() {
    return _root;
  }

  public Tree getSubtree(Tree parent, int index) {
    int count = 0;
    int i = 0;
    // Stops once index+1 accepted children have been seen, which leaves i one past the match. For
    // children rejected, accepted, accepted and index 1, count ends at 2 and i at 3, so child 2 is
    // returned. Too few accepted children gives null.
    for (; i < parent.getDegree() && index > count-1; i++) {
      Tree t = parent.getSubtree(i);
      if (isAccepted(t)) count++;
    }
    return (index == count-1)? parent.getSubtree(i-1) : null;
  }

  public int getDegree(Tree t) {
    return getChildCount(t);
  }

  public int getIndexOfSubtree(Tree parent, Tree child) {
    int index = -1;
    for (int i = 0; i < parent.getDegree(); i++) {
      Tree t = parent.getSubtree(i);
      if (isAccepted(t)) {
        index++;
        if (t == child) return index;
      }
    }
    return -1;
  }

  public boolean isLeaf(Tree node) {
    return (node.isLeaf() || getChildCount(node) == 0)? true : false;
  }

  public abstract boolean isAccepted(Tree t);

  // ------------------------------------------------------------------------------
  // helpers
  // ------------------------------------------------------------------------------
  private int getChildCount(Tree t) {
    int count = 0;
    for (int i = 0; i < t.getDegree(); i++) {
      Tree c = t.getSubtree(i);
      if (isAccepted(c)) count++;
    }
    return count;
  }

}
