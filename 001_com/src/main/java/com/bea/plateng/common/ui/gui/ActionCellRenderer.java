package com.bea.plateng.common.ui.gui;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a table cell as a link-like label of an action: the cell value as text and the
 * action's "enabledIcon" (or "disabledIcon" while the action is disabled, else its small icon).
 */
public class ActionCellRenderer extends JLabel implements TableCellRenderer
{
  protected Action _action;

  public ActionCellRenderer(Action action)
  {
    _action = action;
    setOpaque(true);
  }

  public Action getAction()
  {
    return _action;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
    boolean hasFocus, int row, int column)
  {
    // The action may ask for an icon only ("showText" false) and an alignment ("horizontal.alignment").
    boolean showText = !Boolean.FALSE.equals(_action.getValue("showText"));
    setText(value == null || !showText ? "" : value.toString());
    Integer align = (Integer)_action.getValue("horizontal.alignment");
    if (align != null)
      setHorizontalAlignment(align.intValue());
    Icon icon = (Icon)_action.getValue(_action.isEnabled() ? "enabledIcon" : "disabledIcon");
    if (icon == null)
      icon = (Icon)_action.getValue(Action.SMALL_ICON);
    setIcon(icon);
    setEnabled(_action.isEnabled());
    setFont(table.getFont());
    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    return this;
  }
}
