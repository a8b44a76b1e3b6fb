package com.bea.plateng.common.comdev;

/**
 * A filter to mimic a Tree structure. The nodes exposed by a TreeFilter only consist those accepted.
 */
public interface TreeFilter {
  public void setRoot(Tree t);
  public Tree getRoot();

  public Tree getSubtree(Tree t, int index);
  public int  getDegree(Tree t);
  public int  getIndexOfSubtree(Tree t1, Tree t2);
  public boolean isLeaf(Tree t);
}
