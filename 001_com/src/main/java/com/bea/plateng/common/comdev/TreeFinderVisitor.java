package com.bea.plateng.common.comdev;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * A TreeVisitor that is used to search for a certain tree in a Tree structure according to
 * the given Comparator.
 * The comparator should return 0 when the tree is as desired.
 */
public class TreeFinderVisitor extends TreeVisitor {
// ------------------------------------------------------------------------------
// Instance fields
// ------------------------------------------------------------------------------
  private Comparator _comparator;
  /**
   * The comparator receives this value first and the visited tree second.
   */
  private Object     _toBeMatched;
  private Collection _result = new LinkedList();
  /**
   * Zero or below means no limit on the number of results.
   */
  private int        _maxCount = -1;

// ------------------------------------------------------------------------------
// Constructor
// ------------------------------------------------------------------------------
  public TreeFinderVisitor(Comparator comp, Object match) {
    _comparator = comp;
    _toBeMatched = match;
  }

// ------------------------------------------------------------------------------
// Utility methods
// ------------------------------------------------------------------------------
  public void setMaxCount(int count) {
    _maxCount = count;
  }

  public Collection getResult() {
    return _result;
  }

  public void visitTree(Tree t, TreeFilter filter) {
    if (_comparator.compare(_toBeMatched, t) == 0) {
      _result.add(t);
    }
  }

  /**
   * A null comparator ends the search at once; otherwise it ends when the limit is reached.
   */
  public boolean isDone() {
    return (_comparator == null ||
            (_maxCount > 0 && _result.size() >= _maxCount))? true : false;
  }

}
