/*
 * Prints a widget's title, then a header of column names, then each row numbered from 1, with
 * cells joined by the widget's separator character.
 */
package com.bea.plateng.common.ui.console;

import java.io.PrintWriter;

import javax.swing.table.TableModel;

/**
 * Prints the table of a <code>TableConsoleWidget</code>: a header line with the column
 * names, then one numbered line per row.
 */
public class TablePrinter extends ConsoleWidgetPrinter
{
  public void print(ConsoleWidget widget)
  {
    super.print(widget);
    PrintWriter out = getOut();
    TableModel model = ((TableConsoleWidget)widget).getModel();
    char sep = widget.isUseSpecialChar() ? (char)179 : '|';
    StringBuffer sb = new StringBuffer();
    for (int c = 0; c < model.getColumnCount(); c++)
    {
      if (c > 0)
        sb.append(' ').append(sep).append(' ');
      sb.append(model.getColumnName(c));
    }
    // Width 2 pads every number column to five characters, e.g. row 1 gives three spaces, the 1
    // and a space, matching shiftPrint's five-space continuation indent.
    ConsoleHelper.alignPrint(out, 2, "");
    ConsoleHelper.shiftPrint(out, sep, sb.toString(), true);
    for (int r = 0; r < model.getRowCount(); r++)
    {
      sb.setLength(0);
      for (int c = 0; c < model.getColumnCount(); c++)
      {
        if (c > 0)
          sb.append(' ').append(sep).append(' ');
        // Null cells print as empty text, so each row keeps all its separators.
        Object v = model.getValueAt(r, c);
        sb.append(v == null ? "" : v.toString());
      }
      ConsoleHelper.alignPrint(out, 2, String.valueOf(r + 1));
      ConsoleHelper.shiftPrint(out, sep, sb.toString(), true);
    }
    out.flush();
  }
}
