/*
 * Tree print visitor that builds node labels for a selection tree. Each label is the key's text.
 * Nodes that are selectable and not disabled also get their index string, plus a mark when they
 * are selected.
 */
package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;

public class SelectionTreePrintVisitor extends TreePrintVisitor
{
  public boolean isSelectable(Tree t)
  {
    return TreeAttrHelper.isSelectable(t);
  }

  public boolean isDisabled(Tree t)
  {
    return TreeAttrHelper.isDisabled(t);
  }

  public boolean isSelected(Tree t)
  {
    return TreeAttrHelper.isSelected(t);
  }

  public String getKeyName(Object key)
  {
    return key.toString();
  }

  public String getName(Tree currTree)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(getKeyName(currTree.getKey()));

    if (!isDisabled(currTree) && isSelectable(currTree))
    {
      sb.append(getIndicesString());
      if (isSelected(currTree))
        sb.append(isUseSpecialChar()? (char)251: 'x');
    }

    return sb.toString();
  }
}
