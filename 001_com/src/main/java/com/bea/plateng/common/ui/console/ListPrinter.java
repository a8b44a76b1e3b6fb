/*
 * Prints a list widget to the console with one numbered row per model element, after the parent
 * printer's output. Selected rows are flagged with an arrow. A null or empty model prints a single
 * tab-indented localized notice instead of rows.
 */
package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.io.PrintWriter;

import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public class ListPrinter extends ConsoleWidgetPrinter
{
  public void print(ConsoleWidget widget)
  {
    super.print(widget);

    PrintWriter out = getOut();
    ListConsoleWidget list = (ListConsoleWidget)widget;
    ListModel model = list.getModel();
    ListSelectionModel sm = list.getSelectionModel();
    // A null model is handled the same way as an empty one, so the loop below never touches a null
    // model.
    if (model == null || model.getSize() == 0)
    {
      out.println("\t" +
        ResourceBundleManager.getString("comdev", "list.empty"));
      return;
    }

    for (int i = 0; i < model.getSize(); i++)
      printRow(list, i, sm.isSelectedIndex(i));
  }

  private void printRow(ListConsoleWidget list, int row, boolean marked)
  {
    PrintWriter out = getOut();
    ListModel model = list.getModel();

    // append a mark
    StringBuffer sb = new StringBuffer();
    if (marked)
      sb.append("->");

    // append an index
    sb.append(row + 1);
    ConsoleHelper.alignPrint(out, 2, sb.toString());

    // append a list row value, separated by a special char if it can be
    // handled, otherwise by '|'
    ConsoleHelper.shiftPrint(out,
      list._useSpecialChar? (char)179: '|',
      model.getElementAt(row).toString(), true);
    out.flush();
  }
}
