package com.bea.plateng.common.ui.gui;

import javax.swing.Action;
import javax.swing.table.TableCellRenderer;

/**
 * <code>ActionCellEditor</code> for a label-with-icon cell (e.g. an id that opens a detail
 * view when clicked).
 */
public class JLabelIconActionCellEditor extends ActionCellEditor
{
  public JLabelIconActionCellEditor(Action action)
  {
    super(action);
  }

  public JLabelIconActionCellEditor(Action action, TableCellRenderer renderer)
  {
    super(action, renderer);
  }
}
