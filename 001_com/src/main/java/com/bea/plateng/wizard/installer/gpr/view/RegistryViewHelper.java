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

/**
 * This is a helper class for registry viewers such as the console
 * and GUI.
 */
public class RegistryViewHelper
{
  /**
   * This creates the Java Swing Tree view of the registry.
   * @param homeTarget the installation home
   * @return the tree which is the hierarchical representation
   */
  public static TreeModel getTreeModel(HomeTarget homeTarget)
  {
    // The root holds the HomeTarget itself. Products sit below it and components below their
    // product, so the tree is at most three levels deep.
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(homeTarget);
    List targets = homeTarget.getProductTargets();
    for (Iterator it = targets.iterator(); it.hasNext(); ) {
      ProductTarget target = (ProductTarget)it.next();
      Product product = target.getProduct();
      // Skipping a hidden product also drops all of its components, even visible ones.
      if (product.isHidden()) {
        continue;
      }
      DefaultMutableTreeNode productNode = new DefaultMutableTreeNode(product);
      root.add(productNode);
      List components = target.getComponents();
      for (Iterator cit = components.iterator(); cit.hasNext(); ) {
        Component comp = (Component)cit.next();
        if (comp.isHidden()) {
          continue;
        }
        DefaultMutableTreeNode compNode = new DefaultMutableTreeNode(comp);
        productNode.add(compNode);
      }
    }
    // When an edit commits a null value, the node keeps its existing user object instead of being
    // cleared.
    return new DefaultTreeModel(root) {
      public void valueForPathChanged(TreePath path, Object newValue) {
        if (newValue == null)
          newValue = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
        super.valueForPathChanged(path, newValue);
      }
    };
  }

  /**
   * This gets the bundle key used to retrieve a description string
   * of a product or component which is associated with the tree node.  
   * @param tree the tree
   * @param node the tree node
   * @return the key to the description
   */
  public static String getDescriptionKey(ComponentSelectionTree tree, DefaultMutableTreeNode node)
  {
    // The root and a missing node have no description, so callers get an empty key.
    if ((node == null) || (node.isRoot())) {
      return "";
    }
    String prefix = "";
    String suffix = null;
    // Only a component node gets the component suffix; a product with no visible components is
    // also a leaf but keeps the product suffix.
    if (node.getUserObject() instanceof Component) {
      suffix = "component.description.text";
    }
    else {
      suffix = "product.description.text";
    }
    // prefix is built from the ids of the node and its ancestors below the root
    DefaultMutableTreeNode parent = node;
    do {
      Selectable s = tree.getSelectableFromTreeNode(parent);
      // Ids are prepended, so the root-most id comes first. For example, component "comp 1" under
      // product "prod A" gives "prodA.comp1.component.description.text".
      prefix = StringUtil.removeWhitespace(s.getId()) + "." + prefix;
      parent = (DefaultMutableTreeNode)parent.getParent();
    }
    while ((parent != null) && (!parent.isRoot()));
    return (prefix + suffix);
  }
}
