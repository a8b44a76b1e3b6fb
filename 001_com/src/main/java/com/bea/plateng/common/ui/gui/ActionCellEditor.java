package com.bea.plateng.common.ui.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell "editor" that runs an action when a cell is clicked. The clicked (model) row
 * is put into the action as the Integer value "row", and the table as "table", before it runs;
 * the event's command is the action's name. The cell value is left unchanged.
 */
public class ActionCellEditor extends AbstractCellEditor implements TableCellEditor
{
  protected Action _action;
  private TableCellRenderer _renderer;
  private Object _value;

  public ActionCellEditor(Action action)
  {
    this(action, new ActionCellRenderer(action));
  }

  public ActionCellEditor(Action action, TableCellRenderer renderer)
  {
    _action = action;
    _renderer = renderer;
  }

  public boolean isCellEditable(EventObject e)
  {
    if (!_action.isEnabled())
      return false;
    return !(e instanceof MouseEvent) || ((MouseEvent)e).getClickCount() >= 1;
  }

  public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected,
    final int row, int column)
  {
    _value = value;
    Component c = _renderer.getTableCellRendererComponent(table, value, true, true, row, column);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        stopCellEditing();
        _action.putValue("row", new Integer(table.convertRowIndexToModel(row)));
        _action.putValue("table", table);
        _action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, (String)_action.getValue(Action.NAME)));
      }
    });
    return c;
  }

  public Object getCellEditorValue()
  {
    return _value;
  }
}
