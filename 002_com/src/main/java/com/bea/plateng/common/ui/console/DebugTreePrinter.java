package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.AttributeData;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;

import external.org.apache.log4j.Logger;

/**
 * Logs a tree at debug level, one line a node, indented by its depth below the visitor's root:
 * the node, then its tree attributes and those of its AttributeData key. Used with
 * Tree.accept, which hands it every node in pre-order.
 */
public class DebugTreePrinter extends TreeVisitor
{
  private Logger _logger;

  public DebugTreePrinter(Logger logger)
  {
    _logger = logger;
  }

  public void visitTree(Tree t, TreeFilter filter)
  {
    if (!_logger.isDebugEnabled())
      return;
    StringBuffer sb = new StringBuffer();
    int depth = t.getDepth() - (getRoot() == null ? t.getDepth() : getRoot().getDepth());
    for (int i = 0; i < depth; i++)
      sb.append("  ");
    sb.append(t);
    if (t.hasAttributes())
      sb.append(' ').append(t.getAttributes());
    if (t.getKey() instanceof AttributeData)
    {
      Attributes attrs = ((AttributeData)t.getKey()).getAttributes();
      sb.append(' ').append(attrs);
    }
    _logger.debug(sb.toString());
  }
}
