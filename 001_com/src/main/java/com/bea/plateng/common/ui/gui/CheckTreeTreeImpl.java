package com.bea.plateng.common.ui.gui;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;

import java.beans.PropertyVetoException;

import javax.swing.tree.TreePath;

/**
 * A <code>CheckTree</code> over comdev trees: the "selected", "selectable" and "disabled"
 * attributes of the nodes hold the state, and selection changes go through the
 * <code>TreeDataModel</code> so its listeners may veto them.
 */
public class CheckTreeTreeImpl extends CheckTree
{
  public CheckTreeTreeImpl(TreeJTreeModel model)
  {
    super(model);
  }

  public boolean toggleSelected(TreePath path)
  {
    Tree t = (Tree)path.getLastPathComponent();
    boolean rtn = setSelected(t, !isSelected(t));
    getModel().valueForPathChanged(new TreePath(getModel().getRoot()), null);
    return rtn;
  }

  public boolean toggleSelectable(TreePath path)
  {
    Tree t = (Tree)path.getLastPathComponent();
    return setSelectable(t, !isSelectable(t));
  }

  public boolean setSelectable(Object value, boolean selectable)
  {
    TreeAttrHelper.setSelectable((Tree)value, selectable);
    return true;
  }

  public boolean isSelectable(Object value)
  {
    return TreeAttrHelper.isSelectable((Tree)value);
  }

  /**
   * @return false when a listener of the data model vetoed the change
   */
  public boolean setSelected(Object value, boolean selected)
  {
    Tree t = (Tree)value;
    Boolean newValue = Boolean.valueOf(selected);
    try
    {
      ((TreeJTreeModel)getModel()).getTreeDataModel().setAttribute(t, "selected", newValue);
      return true;
    }
    catch (PropertyVetoException pe)
    {
      attributeVetoed(t, "selected", newValue, pe);
      return false;
    }
  }

  public boolean isSelected(Object value)
  {
    return TreeAttrHelper.isSelected((Tree)value);
  }

  public boolean setDisabled(Object value, boolean disabled)
  {
    TreeAttrHelper.setDisabled((Tree)value, disabled);
    return true;
  }

  public boolean isDisabled(Object value)
  {
    return TreeAttrHelper.isDisabled((Tree)value);
  }

  /**
   * Called when a selection change was vetoed; does nothing by default.
   */
  public void attributeVetoed(Tree t, Object key, Object value, PropertyVetoException e)
  {
  }
}
