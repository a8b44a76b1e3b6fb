package com.bea.plateng.common.comdev;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;

/**
 * Static methods helpful for working with a Tree structure.
 * @see Tree
 */
public class TreeHelper {
  
  public static Iterator getIterator(Tree t, TreeFilter filter) {
    return new TreeIterator(t, filter);
  }
  
// ------------------------------------------------------------------------------
// Traversal algorithms
// ------------------------------------------------------------------------------
  /**
   * Perform a depth first traversal over the Tree, calling the visitor before and
   * after each subtree. Starts at the given root.
   */
  public static void depthFirstTraversal(Tree t, PrePostVisitor visitor) {
    depthFirstTraversal(t, visitor, null);
  }

  /**
   * Perform a depth first traversal over the Tree with the given TreeFilter,
   * calling the visitor before and after each subtree.
   * Starts at the given root.
   */
  public static void depthFirstTraversal(Tree t, PrePostVisitor visitor, TreeFilter filter) {
    if (visitor.isDone()) return;

    visitor.preVisit(t, filter);

    int degree = (filter == null)? t.getDegree() : filter.getDegree(t);
    for (int i = 0; i < degree; i++) {
      Tree child = (filter == null)? t.getSubtree(i) : filter.getSubtree(t, i);
      depthFirstTraversal(child, visitor, filter);
    }

    visitor.postVisit(t, filter);
  }

  /**
   * Perform a depth first traversal on two trees in parallel, following the shape
   * of the first one. Starts at the given roots.
   */
  public static void coDdepthFirstTraversal(Tree t1, Tree t2, PrePostVisitor visitor) {
    if (visitor.isDone()) return;

    visitor.preVisit(t1, t2);

    for (int i = 0; i < t1.getDegree(); i++) {
      Tree c1 = t1.getSubtree(i);
      Tree c2 = t2.getSubtree(i);
      coDdepthFirstTraversal(c1, c2, visitor);
    }

    visitor.postVisit(t1, t2);
  }

  /**
   * Perform a breadth first traversal over the Tree. Starts at the given root.
   */
  public static void breadthFirstTraversal(Tree t, TreeVisitor visitor) {
    breadthFirstTraversal(t, visitor, null);
  }

  /**
   * Perform a breadth first traversal over the Tree with the given TreeFilter.
   * Starts at the given root.
   */
  public static void breadthFirstTraversal(Tree t, TreeVisitor visitor, TreeFilter filter) {
    LinkedList queue = new LinkedList();
    queue.addLast(t);

    while (!queue.isEmpty()) {
      if (visitor.isDone()) return;

      Tree head = (Tree)queue.removeFirst();
      visitor.visitTree(head, filter);

      int degree = (filter == null)? head.getDegree() : filter.getDegree(head);
      for (int i = 0; i < degree; i++) {
        Tree child = (filter == null)? head.getSubtree(i) : filter.getSubtree(head, i);
        queue.addLast(child);
      }
    }
  }

  // ------------------------------------------------------------------------------
  // Searching algorithms
  // ------------------------------------------------------------------------------

  public static Tree matchPath(Tree root, Tree[] path, Comparator comp, TreeFilter filter) {
    ArrayList paths = (ArrayList)matchAllPaths(root, path, comp, filter);
    if (paths.size() == 0) return null;
    return (Tree)paths.get(0);
  }

  /**
   * path must hold at least one element. Every tree that accept passes to the visitor and matches
   * path[0] is a start point. Each later element is matched against the direct children of the
   * previous matches, without the filter. The result holds the trees matching the last element.
   * The comparator gets the tree first and the path element second.
   */
  public static Collection matchAllPaths(Tree root, final Tree[] path,
                                         final Comparator comp, TreeFilter filter) {
    final Collection col = new ArrayList();

    TreeVisitor v = new TreeVisitor() {
      public void visitTree(Tree t, TreeFilter filter) {
        if (comp.compare(t, path[0]) == 0) col.add(t);
      }
      public boolean isDone() { return false; }
    };

    root.accept(v, filter);
    Collection parent = col;
    Collection child = new ArrayList();
    
    for (int i = 1; i < path.length; i++) {
      for (Iterator it = parent.iterator(); it.hasNext(); ) {
        Tree p = (Tree) it.next();
        for (int j = 0; j < p.getDegree(); j++) {
          Tree c = p.getSubtree(j);
          if (comp.compare(c, path[i]) == 0) {
            child.add(c);
          }
        }
      }

      // The two lists swap roles each step, so the cleared one is reused for the next level.
      Collection temp = parent;
      parent = child;
      child = temp;
      child.clear();
    }

    return parent;
  }

  /**
   * Pre-order over the nodes below t, excluding t itself. For a root with children A and B, where
   * A has child C, the order is A, C, B.
   */
  static class TreeIterator implements Iterator {
    private Stack m_stack = new Stack();
    private TreeFilter m_filter;

    public TreeIterator(Tree t) {
      this(t, null);
    }
    
    public TreeIterator(Tree t, TreeFilter filter) {
      m_filter = filter;
      pushSubtrees(t);
    }
    
    public boolean hasNext() {
      return !m_stack.empty();
    }
    
    public Object next() {
      Tree top = (Tree)m_stack.pop();
      pushSubtrees(top);
      return top;
    }
    
    public void remove() {
      throw new UnsupportedOperationException("TreeIterator");
    }
    
    private void pushSubtrees(Tree t) {
      int degree = (m_filter == null)? t.getDegree() : m_filter.getDegree(t);
      // Children are pushed last to first so the first child is popped first.
      for (int i = degree - 1; i >= 0; i--) {
        Tree child = (m_filter == null)? t.getSubtree(i) : m_filter.getSubtree(t, i);
        m_stack.push(child);
      }
    }
  }
  
}
