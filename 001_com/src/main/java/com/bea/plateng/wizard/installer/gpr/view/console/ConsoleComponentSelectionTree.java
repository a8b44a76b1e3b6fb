/*
 * Builds a console selection tree over a HomeTarget and sends each selection change back to that
 * target. The constructor turns the home's visible products and components into a tree with three
 * levels (home, products, components). In install mode it wraps the default printer with a size
 * footer, and it attaches a labelling visitor. onSelect passes the node to
 * checkSelectionDependencies, which works out the product id, the version and an optional
 * component id from the node's position and hands them to the HomeTarget.
 */
package com.bea.plateng.wizard.installer.gpr.view.console;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Selectable;
import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeDataModel;
import com.bea.plateng.common.ui.console.SelectionTree;
import com.bea.plateng.common.ui.console.TreePrinter;
import com.bea.plateng.wizard.IControllerProxy;

import java.util.Iterator;
import java.util.List;

/**
 * A Registry tree widget for the Component Selection Console
 */

public class ConsoleComponentSelectionTree extends SelectionTree
{
  private HomeTarget _target;
  
  public ConsoleComponentSelectionTree(HomeTarget target, IControllerProxy proxy, String namespace) {
    // getTreeModel is static because it runs inside the super call, before _target has been
    // assigned.
    super(getTreeModel(target));
    _target = target;
    // Only install mode shows the total size; any other mode keeps the printer the superclass
    // created.
    TreePrinter currPrinter = (target.getMode() == TargetMode.install) ?
                                new ComponentTreeSizePrinter(proxy, namespace, ((TreePrinter)super.getPrinter()), target) : (TreePrinter)getPrinter();
    setPrinter(currPrinter);
    // The visitor is set after setPrinter so that it reaches the printer in use; a size printer
    // forwards it to the printer it wraps.
    currPrinter.setVisitor(new ComponentTreePrintVisitor(_target, namespace));
  }
  
  public void onSelect(Tree select) {
    checkSelectionDependencies(select);
  }
  public boolean isSelectable(Tree t) {
    Selectable s = (Selectable)t.getKey();
    return s.isSelectable();
  }
  public boolean isDisabled(Tree t) {
    Selectable s = (Selectable)t.getKey();
    return s.isDisabled();
  }
  private static TreeDataModel getTreeModel(HomeTarget homeTarget)
  {
    Tree root = new GeneralTree(homeTarget);
    List targets = homeTarget.getProductTargets();
    for (Iterator it = targets.iterator(); it.hasNext(); ) {
      ProductTarget target = (ProductTarget)it.next();
      if (target.getProduct().isHidden()) {
        continue;
      }
      // Product nodes hold target.getTarget() rather than getProduct(); a hidden product is
      // dropped together with all of its components.
      Tree productTree = new GeneralTree(target.getTarget());
      root.addSubtree(productTree);
      List components = target.getComponents();
      for (Iterator cit = components.iterator(); cit.hasNext(); ) {
        Component comp = (Component)cit.next();
        if (comp.isHidden()) {
          continue;
        }
        Tree compTree = new GeneralTree(comp);
        productTree.addSubtree(compTree);
      }
    }
    return new TreeDataModel(root);
  }
  public void checkSelectionDependencies(Tree t) {
    // The root holds the HomeTarget rather than a Selectable, so selecting it triggers no check.
    if (t != getModel().getRoot()) {
      HomeTarget target = (HomeTarget)getModel().getRoot().getKey();
      Selectable s = (Selectable)t.getKey();
      // Nodes below a product are components and take their product id and version from the parent
      // node. Nodes directly under the root are products and pass a null component id.
      boolean isComponent = t.getParent() != getModel().getRoot();
      Selectable productNode = isComponent ? (Selectable)t.getParent().getKey() : s;
      // For example, selecting component C under product P passes P's id, P's version, C's id and
      // C's selected flag, while selecting P itself passes P's id, P's version, null and P's flag.
      target.checkSelectionDependencies(productNode.getId(), productNode.getVersion(),
                                        (isComponent ? s.getId() : null), s.isSelected());
    }
  }

}
