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
 * A SelectionTree that allows selection of components of installables.
 */
public class ConsoleComponentSelectionTree extends SelectionTree
{

  private HomeTarget _target;

  public ConsoleComponentSelectionTree( HomeTarget target, IControllerProxy proxy, String namespace )
  {
    super( getTreeModel( target ) );
    _target = target;

    // if we are installing then use the ComponentTreeSizePrinter instead of the default printer.
    TreePrinter printer = target.getMode() == TargetMode.install ?
      new ComponentTreeSizePrinter( proxy, namespace, (TreePrinter)getPrinter(), target ) :
      (TreePrinter)getPrinter();

    setPrinter( printer );
    // The visitor goes on whichever printer ended up set, so both modes get the same labels.
    printer.setVisitor (new ComponentTreePrintVisitor( _target, namespace ));

  }

  /* When we select, we need to update selections.
   */
  public void onSelect( Tree select )
  {
    // Each selection change is passed to the HomeTarget so that dependent products and components
    // are updated as well.
    checkSelectionDependencies( select );
  }

  /**
   * Returns true if the node can be selected.
   */
  public boolean isSelectable( Tree t )
  {
    Selectable s = (Selectable)t.getKey();
    return s.isSelectable();
  }

  /**
   * Returns true if the node is darked out
   */
  public boolean isDisabled( Tree t )
  {
    Selectable s = (Selectable) t.getKey();
    return s.isDisabled();
  }

  /**
   * Given a HomeTarget that represents the componentsList
   * return the treemodel for it.
   */
  private static TreeDataModel getTreeModel( HomeTarget homeTarget )
  {
    // create the node tree
    Tree root = new GeneralTree( homeTarget );
    List targets = homeTarget.getProductTargets();
    Iterator it = targets.iterator();
    while (it.hasNext())
    {
      ProductTarget target = (ProductTarget)it.next();
      if (!target.getProduct().isHidden())
      {
        // The product node is keyed by target.getTarget(). Later code reads that key as a
        // Selectable for its id and version.
        Tree productTree = new GeneralTree(target.getTarget());
        root.addSubtree( productTree );
        List components = target.getComponents();
        Iterator cit = components.iterator();
        while (cit.hasNext())
        {
          Component comp = (Component)cit.next();
          if (!comp.isHidden())
          {
            Tree compTree = new GeneralTree( comp );
            productTree.addSubtree( compTree );
          }
        }
      }
    }
    return new TreeDataModel( root );
  }

  /**
   * The root is ignored. For a node below a product, the product id and version come from its
   * parent and the component id is passed. For a node under the root, the node itself is the
   * product and the component id is null.
   */
  public void checkSelectionDependencies( Tree t )
  {
    if (t != getModel().getRoot())
    {
      HomeTarget target = (HomeTarget)getModel().getRoot().getKey();
      Selectable s = (Selectable)t.getKey();
      // find the product node.
      boolean isComponent = t.getParent() != getModel().getRoot();
      Selectable productNode = isComponent ? (Selectable)t.getParent().getKey() : s;

      target.checkSelectionDependencies( productNode.getId(), productNode.getVersion(),
        isComponent ? s.getId() : null, s.isSelected() );
    }
  }

}
