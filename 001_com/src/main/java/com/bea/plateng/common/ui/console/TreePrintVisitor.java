package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Prints a tree one node a line, indented by depth. Each node below the root has an index
 * path, e.g. <code>[1.2]</code> for the second child of the first child of the root, which
 * selection widgets take as input.
 */
public class TreePrintVisitor extends TreeVisitor
{
  protected Tree _currTree = null;
  private PrintWriter _out = null;
  private boolean _useSpecialChar = false;
  private ArrayList _indices = new ArrayList();

  public TreePrintVisitor()
  {
  }

  public void setOut(PrintWriter out)
  {
    _out = out;
  }

  public boolean isUseSpecialChar()
  {
    return _useSpecialChar;
  }

  public void setUseSpecialChar(boolean b)
  {
    _useSpecialChar = b;
  }

  /**
   * @return the index path of the node being printed, e.g. " [1.2]" ("" for the root).
   */
  public String getIndicesString()
  {
    if (_indices.isEmpty())
      return "";
    StringBuffer sb = new StringBuffer(" [");
    for (int i = 0; i < _indices.size(); i++)
    {
      if (i > 0)
        sb.append('.');
      sb.append(_indices.get(i));
    }
    return sb.append(']').toString();
  }

  /**
   * Prints the tree below and including t.
   */
  public void visitTree(Tree t, TreeFilter filter)
  {
    _currTree = t;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < _indices.size(); i++)
      sb.append(i == _indices.size() - 1 ? (_useSpecialChar ? "\u00c3\u00c4 " : "+- ") : "   ");
    sb.append(getName(t));
    _out.println(sb.toString());
    int degree = (filter == null) ? t.getDegree() : filter.getDegree(t);
    for (int i = 0; i < degree; i++)
    {
      Tree child = (filter == null) ? t.getSubtree(i) : filter.getSubtree(t, i);
      _indices.add(new Integer(i + 1));
      visitTree(child, filter);
      _indices.remove(_indices.size() - 1);
    }
    _currTree = t;
  }

  public String getName(Tree t)
  {
    return getKeyName(t.getKey()) + (isSelectable(t) && !isDisabled(t) ? getIndicesString() : "")
      + (isSelected(t) ? (_useSpecialChar ? " \u00fb" : " x") : "");
  }

  public String getKeyName(Object key)
  {
    return String.valueOf(key);
  }

  public boolean isSelectable(Tree t)
  {
    return false;
  }

  public boolean isDisabled(Tree t)
  {
    return false;
  }

  public boolean isSelected(Tree t)
  {
    return false;
  }
}
