/*
 * Builds a Swing tree model from a HomeTarget for the GUI selection tree, and derives resource
 * keys for node descriptions. The root node holds the HomeTarget, its children hold each visible
 * Product, and their children hold each visible Component, in list order. getDescriptionKey walks
 * that same shape upward, so it relies on every node below the root holding a Selectable.
 */
package com.bea.plateng.wizard.installer.gpr.view;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Selectable;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.installer.gpr.view.gui.ComponentSelectionTree;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class RegistryViewHelper
{
  public static TreeModel getTreeModel( HomeTarget homeTarget )
  {
    //create the node tree
    DefaultMutableTreeNode root = new DefaultMutableTreeNode( homeTarget );
    List targets = homeTarget.getProductTargets();
    Iterator it = targets.iterator();
    while (it.hasNext())
    {
      ProductTarget target = (ProductTarget) it.next();
      Product product = target.getProduct();
      // Skipping a hidden product also drops all of its components, visible or not.
      if (!product.isHidden())
      {
        DefaultMutableTreeNode productNode = new DefaultMutableTreeNode( product );
        root.add( productNode );
        List components = target.getComponents();
        Iterator cit = components.iterator();
        while (cit.hasNext())
        {
          Component comp = (Component) cit.next();
          if (!comp.isHidden())
          {
            DefaultMutableTreeNode compNode = new DefaultMutableTreeNode( comp );
            productNode.add( compNode );
          }
        }
      }
    }
    // hacked version of default tree model where we allow toggling
    // using the listeners of valueChanged.
    return new DefaultTreeModel( root )
    {
      // A null new value is replaced by the node's current user object, so a call with null keeps
      // the value but still fires the nodes-changed event; ComponentSelectionTree.toggleSelected
      // relies on this for the root.
      public void valueForPathChanged(TreePath path, Object newValue)
      {
        if (newValue == null)
          newValue = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        super.valueForPathChanged( path, newValue );
      }
    };
  }

  public static String getDescriptionKey( ComponentSelectionTree tree, DefaultMutableTreeNode node )
  {
    // the root node has no description
    if (node == null || node.isRoot())
      return "";
    String prefix = "";
    String suffix = null;
    // each node has its own id that is prepended to make the final Key.
    // e.g. foo.bar.component.description.text, or foo.product.description.text
    if (node.getUserObject() instanceof Component)
      suffix = "component.description.text";
    else
      suffix = "product.description.text";
    // loop up the tree and get the prefixes
    DefaultMutableTreeNode parent = node;
    // The do-while adds the node's own id first, then each ancestor's, stopping before the root,
    // which has no Selectable; whitespace is stripped from each id. Example: component "baz" under
    // product "foo bar" gives "baz." then "foobar.baz.", so the key is
    // foobar.baz.component.description.text.
    do
    {
      Selectable s = tree.getSelectableFromTreeNode( parent );
      prefix = StringUtil.removeWhitespace( s.getId() ) + "." + prefix;
      parent = (DefaultMutableTreeNode) parent.getParent();
    } while (parent != null && !parent.isRoot());
    return prefix + suffix;
  }
}
