package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;

import external.org.apache.log4j.Logger;

/**
 * Tree visitor that writes each visited node at debug level, indented by its depth
 * below the visited root.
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
    int depth = 0;
    for (Tree p = t; p != null && p != getRoot(); p = p.getParent())
      depth++;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < depth; i++)
      sb.append("  ");
    sb.append(t.getKey());
    _logger.debug(sb.toString());
  }
}
