/*
 * Wraps another TreePrinter and adds a footer with the total install size. The visitor, writer and
 * content calls are all forwarded to the wrapped printer, so this class keeps no output state of
 * its own. print lets the wrapped printer draw the tree first, then writes a blank line and the
 * localized label with the formatted total from a SizeHelper built for the same target.
 */
package com.bea.plateng.wizard.installer.gpr.view.console;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.ui.console.ConsoleHelper;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.TreePrintVisitor;
import com.bea.plateng.common.ui.console.TreePrinter;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.SizeHelper;

import java.io.PrintWriter;

/**
 * A printer for the install component selection tree to display size
 */
public class ComponentTreeSizePrinter extends TreePrinter
{
  TreePrinter _printer;
  SizeHelper _sizeHelper;
  String _sizeLbl;
  
  public ComponentTreeSizePrinter(IControllerProxy proxy, String namespace, TreePrinter printer, HomeTarget target) {
    _printer = printer;
    _sizeHelper = new SizeHelper(proxy, namespace, target);
    _sizeLbl = proxy.getI18nString(namespace, "ComponentSelectionConsoleTask.panel.install.size.text");
  }
  public void setVisitor(TreePrintVisitor visitor) {
    _printer.setVisitor(visitor);
  }
  public TreePrintVisitor getVisitor() {
    return _printer.getVisitor();
  }
  public void print(ConsoleWidget widget) {
    _printer.print(widget);
    // getOut returns the wrapped printer's writer, so the footer goes to the same stream as the
    // tree.
    PrintWriter out = getOut();
    out.println();
    ConsoleHelper.shiftPrint(out, '*', _sizeLbl + " " + SizeHelper.getDisplaySize(_sizeHelper.getTotalSize()), false);
  }
  public String getContent() {
    return _printer.getContent();
  }
  public void setOut(PrintWriter out) {
    _printer.setOut(out);
  }
  public PrintWriter getOut() {
    return _printer.getOut();
  }
}
