/*
 * Adapts a comdev TreeDataModel for JTree. Each child query passes the data model's root along
 * with the parent Tree, so counts, children and indexes come from the data model's view of the
 * whole tree. This class keeps its own listener list. valueForPathChanged stores nothing and only
 * broadcasts a nodes-changed event.
 */
package com.bea.plateng.common.ui.gui;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeDataModel;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Swing <code>TreeModel</code> over a comdev <code>TreeDataModel</code>; the nodes are the
 * comdev <code>Tree</code>s, seen through the data model's filter.
 */
public class TreeJTreeModel implements TreeModel
{
  private TreeDataModel _dataModel;
  private EventListenerList _listeners = new EventListenerList();

  public TreeJTreeModel(TreeDataModel dataModel)
  {
    _dataModel = dataModel;
  }

  public TreeDataModel getTreeDataModel()
  {
    return _dataModel;
  }

  public Object getRoot()
  {
    return _dataModel.getRoot();
  }

  public Object getChild(Object parent, int index)
  {
    // Nodes passed in must be Tree objects, or the cast throws ClassCastException.
    return _dataModel.getSubtree(_dataModel.getRoot(), (Tree)parent, index);
  }

  public int getChildCount(Object parent)
  {
    return _dataModel.getDegree(_dataModel.getRoot(), (Tree)parent);
  }

  public boolean isLeaf(Object node)
  {
    // A node whose degree in the data model is zero is shown as a leaf.
    return getChildCount(node) == 0;
  }

  public int getIndexOfChild(Object parent, Object child)
  {
    return _dataModel.getIndexOfSubtree(_dataModel.getRoot(), (Tree)parent, (Tree)child);
  }

  /**
   * Tells the listeners that the nodes below the path changed (e.g. their selection).
   */
  public void valueForPathChanged(TreePath path, Object newValue)
  {
    // The event carries only the path, with no child indices, and newValue is ignored.
    TreeModelEvent e = new TreeModelEvent(this, path);
    Object[] ls = _listeners.getListenerList();
    // EventListenerList stores (class, listener) pairs in one array, so the walk steps back by
    // two; the listener added last is told first.
    for (int i = ls.length - 2; i >= 0; i -= 2)
    {
      if (ls[i] == TreeModelListener.class)
        ((TreeModelListener)ls[i + 1]).treeNodesChanged(e);
    }
  }

  public void addTreeModelListener(TreeModelListener l)
  {
    _listeners.add(TreeModelListener.class, l);
  }

  public void removeTreeModelListener(TreeModelListener l)
  {
    _listeners.remove(TreeModelListener.class, l);
  }
}
