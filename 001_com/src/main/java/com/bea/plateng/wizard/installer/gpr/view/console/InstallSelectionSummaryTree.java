/*
 * Builds the console summary shown before an install: what will be installed and how much space it
 * takes. The root is named from the product alias. It has one branch for each selected, visible
 * product that is not fully installed, holding its selected components that are available, visible
 * and not yet installed, plus a JDKs branch for selected JVMs that are not yet installed. The
 * constructor builds this tree, then computes the total size and reads the label that the custom
 * printer prints after the tree.
 */
package com.bea.plateng.wizard.installer.gpr.view.console;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeDataModel;
import com.bea.plateng.common.ui.console.ConsoleHelper;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.TreeConsoleWidget;
import com.bea.plateng.common.ui.console.TreePrintVisitor;
import com.bea.plateng.common.ui.console.TreePrinter;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.file.SizeHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A console widget to show the summary of the install selection 
 */
public class InstallSelectionSummaryTree extends TreeConsoleWidget
{
  private static Log _log = LogFactory.getLog(InstallSelectionSummaryTree.class);
  /**
   * Computed once in the constructor; the printer reads it on every print, so it does not follow
   * later selection changes.
   */
  private long _totalSize;
  private String _sizeLbl;
  
  public InstallSelectionSummaryTree(HomeTarget target, List jvms, IControllerProxy proxy, String namespace) {
    TreeDataModel model = getTreeModel(target, jvms);
    setModel(model);
    _totalSize = getTotalSize(jvms, namespace);
    _sizeLbl = proxy.getI18nString(namespace, "InstallSelectionSummaryConsoleTask.panel.install.size.text");
    TreePrinter printer = new CustomTreePrinter();
    setPrinter(printer);
    printer.setVisitor(new TreePrintVisitor());
  }
  
  private long getTotalSize(List jvms, String namespace) {
    long totalSize = 0;
    try {
      // If this lookup throws, the file part of the local total stays 0 and only the JVM sizes are
      // added.
      totalSize = FileDefinitionHelper.getTotalSize(false, namespace);
    }
    catch (RegistryException e) {
      _totalSize = 0;
      _log.warn("Unable to find total installation size", e);
    }
    // Uses the same filter as the JDKs branch, so the total counts exactly the JVMs that the tree
    // lists.
    JvmTarget[] jvmTargets = getJVMtargetForDisplay(jvms);
    for (int i = 0; i < jvmTargets.length; i++) {
      totalSize += jvmTargets[i].getSize();
    }
    return totalSize;
  }
  class CustomTreePrinter extends TreePrinter
  {
    public void print(ConsoleWidget widget) {
      super.print(widget);
      PrintWriter out = getOut();
      // The footer is left out when there is no writer, no label or a total that is not above
      // zero.
      if ((out != null) && (_sizeLbl != null) && (_totalSize > 0)) {
        out.println();
        ConsoleHelper.shiftPrint(out, '*', _sizeLbl + " " + SizeHelper.getDisplaySize(_totalSize), false);
      }
    }
  }
  private TreeDataModel getTreeModel(HomeTarget homeTarget, List jvms)
  {
    String rootName = homeTarget.toString();
    String id = homeTarget.getProductAlias().getId();
    String version = homeTarget.getProductAlias().getVersion();
    // The alias replaces toString only when both parts are non-null; for example, id "X" with
    // version "1.0" gives the root "X 1.0".
    if ((id != null) && (version != null)) {
      rootName = id + " " + version;
    }
    
    Tree root = new GeneralTree(rootName);
    List targets = homeTarget.getProductTargets();
    for (Iterator it = targets.iterator(); it.hasNext(); ) {
      ProductTarget pt = (ProductTarget)it.next();
      // Fully installed products are skipped, so the summary lists only what this run adds.
      if ((!pt.isSelected()) || (pt.isFullyInstalled()) || pt.getProduct().isHidden()) {
        continue;
      }
      Tree productTree = new GeneralTree(pt.getTarget());
      root.addSubtree(productTree);
      List components = pt.getComponents();
      for (Iterator cit = components.iterator(); cit.hasNext(); ) {
        Component c = (Component)cit.next();
        // A component must pass every check; a selected component whose status is installed is
        // still skipped.
        if ((!c.isSelected()) || (!c.isAvailable()) || (c.isHidden()) ||
            c.getStatus().equals(Status.installed))
        {
          continue;
        }
        Tree compTree = new GeneralTree(c);
        productTree.addSubtree(compTree);
      }
    }
    JvmTarget[] jvmtargets = getJVMtargetForDisplay(jvms);
    // The JDKs branch is added only when at least one JVM qualifies, so no empty group is shown.
    if (jvmtargets.length > 0) {
        Tree jvmsTree = new GeneralTree("JDKs");
        root.addSubtree(jvmsTree);
        for (int i = 0; i < jvmtargets.length; i++) {
            Tree jt = new GeneralTree(jvmtargets[i]);
            jvmsTree.addSubtree(jt);
        }
    }

    
    return new TreeDataModel(root);
  }
  private JvmTarget[] getJVMtargetForDisplay(List jvms) {
      ArrayList l = new ArrayList();
      // A null list counts as no JVMs, and the empty array lets both callers loop without a null
      // check.
      if (jvms == null) {
          return new JvmTarget[0];
      }
      for (Iterator it = jvms.iterator(); it.hasNext(); ) {
          JvmTarget j = (JvmTarget)it.next();
          if (j.isSelected() && (!j.isInstalled())) {
              l.add(j);
          }
      }
	  return (JvmTarget[])l.toArray(new JvmTarget[0]);
  }

}
