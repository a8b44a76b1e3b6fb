/*
 * Prints a TreeConsoleWidget's tree after the parent printer's widget output, passing the widget's
 * output writer, special-character setting and model filter to a TreePrintVisitor that walks the
 * tree from its root.
 */
package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;

/**
 * Prints the tree of a <code>TreeConsoleWidget</code> with its <code>TreePrintVisitor</code>.
 */
public class TreePrinter extends ConsoleWidgetPrinter
{
  private TreePrintVisitor _visitor = null;

  public void setVisitor(TreePrintVisitor visitor)
  {
    _visitor = visitor;
  }

  public TreePrintVisitor getVisitor()
  {
    return _visitor;
  }

  public void print(ConsoleWidget widget)
  {
    super.print(widget);
    TreeConsoleWidget tw = (TreeConsoleWidget)widget;
    Tree root = tw.getRoot();
    if (root == null)
      return;
    // A missing visitor is replaced by a plain TreePrintVisitor, which marks no node as selectable
    // or selected.
    if (_visitor == null)
      _visitor = new TreePrintVisitor();
    _visitor.setOut(getOut());
    _visitor.setUseSpecialChar(widget.isUseSpecialChar());
    _visitor.setRoot(root);
    _visitor.visitTree(root, tw.getModel().getFilter());
    getOut().flush();
  }
}
