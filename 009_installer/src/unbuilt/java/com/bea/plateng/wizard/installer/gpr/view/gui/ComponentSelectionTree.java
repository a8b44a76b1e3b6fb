/*
 * Checkbox tree over the model from RegistryViewHelper, or one passed in, whose root holds the
 * HomeTarget and whose other nodes are DefaultMutableTreeNodes holding Selectables. Every accessor
 * goes through getSelectableFromTreeNode, which yields null for the root, so setters and getters
 * both return false there. Selection changes go to HomeTarget.checkSelectionDependencies, and
 * toggleSelected then fires a change on the root so model listeners hear it.
 */
package com.bea.plateng.wizard.installer.gpr.view.gui;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.dao.reg.Selectable;
import com.bea.plateng.common.ui.gui.CheckTree;
import com.bea.plateng.wizard.installer.gpr.view.RegistryViewHelper;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ComponentSelectionTree extends CheckTree
{
  public ComponentSelectionTree( HomeTarget homeTarget )
  {
    super( RegistryViewHelper.getTreeModel( homeTarget ) );
  }

  public ComponentSelectionTree( TreeModel m )
  {
    super( m );
  }

  private HomeTarget getHomeTarget()
  {
    // A model given to the second constructor must also keep the HomeTarget as the root's user
    // object, or this cast fails.
    return (HomeTarget)((DefaultMutableTreeNode)getModel().getRoot()).getUserObject();
  }

  public boolean toggleSelected( TreePath path )
  {
    Object value = path.getLastPathComponent();
    // The path must not end at the root, where s would be null.
    Selectable s =  getSelectableFromTreeNode( value );
    // The null value sent next for the root path is swapped for the root's current object only by
    // the RegistryViewHelper model, so the HomeTarget stays while listeners are notified.
    boolean rtn = setSelected( value, !s.isSelected() );
    // force a value changed on the root so any listener gets the treeChanged event.
    getModel().valueForPathChanged (new TreePath( (Object)getModel().getRoot() ), (Object)null);
    return rtn;
  }

  public boolean toggleSelectable( TreePath path )
  {
    Object value = path.getLastPathComponent();
    Selectable s =  getSelectableFromTreeNode( value );
    return setSelectable( value, !s.isSelectable() );
  }

  public boolean setSelectable( Object value, boolean b )
  {
    Selectable s =  getSelectableFromTreeNode( value );
    if (s != null)
    {
      s.setSelectable( b );
      return true;
    }
    return false;
  }

  public boolean isSelectable( Object value )
  {
    Selectable s =  getSelectableFromTreeNode( value );
    return s != null && s.isSelectable();
  }

  public boolean setSelected( Object value, boolean b )
  {
    Selectable s =  getSelectableFromTreeNode( value );
    if (s != null)
    {
      checkSelectionDependencies( value );
      return true;
    }
    return false;
  }

  public boolean isSelected( Object value )
  {
    Selectable s =  getSelectableFromTreeNode( value );
    return s != null && s.isSelected();
  }

  public boolean setDisabled( Object value, boolean b )
  {
    Selectable s =  getSelectableFromTreeNode( value );
    if (s != null)
    {
      s.setDisabled( b );
      return true;
    }
    return false;
  }

  public boolean isDisabled( Object value )
  {
    Selectable s =  getSelectableFromTreeNode( value );
    return s != null && s.isDisabled();
  }

  public Selectable getSelectableFromTreeNode( Object node )
  {
    if (node != getModel().getRoot())
      return (Selectable)((DefaultMutableTreeNode)node).getUserObject();
    return null;
  }

  /**
   * Same product/component split as the console tree. A node below a product takes its product
   * from the parent node.
   */
  public void checkSelectionDependencies( Object value )
  {
    if (value != getModel().getRoot())
    {
      HomeTarget target = getHomeTarget();
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
      Selectable s = getSelectableFromTreeNode( node );
      // find the product node.
      boolean isComponent = node.getParent() != getModel().getRoot();
      // A node whose parent is not the root is a component and takes its product id and version
      // from that parent. A product passes its own id and version with a null component id.
      // Example: component C under product P sends P's id, P's version, C's id and C's selected
      // state.
      Selectable productNode = getSelectableFromTreeNode( isComponent ? node.getParent() : node );

      target.checkSelectionDependencies(
                             productNode.getId(),
                             productNode.getVersion(),
                             isComponent ? s.getId() : null,
                             s.isSelected() );
   }
  }


}
