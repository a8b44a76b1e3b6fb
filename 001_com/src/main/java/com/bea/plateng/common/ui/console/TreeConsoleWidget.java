/*
 * Holds a TreeDataModel and hands its root to the TreePrinter installed at construction, which
 * prints the tree with a TreePrintVisitor.
 */
package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeDataModel;

/**
 * Shows a tree of a <code>TreeDataModel</code> through a <code>TreePrinter</code>.
 */
public class TreeConsoleWidget extends ConsoleWidget
{
  private TreeDataModel _model = null;

  public TreeConsoleWidget()
  {
    TreePrinter printer = new TreePrinter();
    printer.setVisitor(new TreePrintVisitor());
    setPrinter(printer);
  }

  public void setModel(TreeDataModel model)
  {
    _model = model;
  }

  public TreeDataModel getModel()
  {
    return _model;
  }

  public Tree getRoot()
  {
    // With no model set the root is null, and TreePrinter then prints nothing beyond what its
    // parent printer writes.
    return (_model == null) ? null : _model.getRoot();
  }

  public Tree createPromptTree()
  {
    return null;
  }
}
