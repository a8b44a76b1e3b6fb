package com.bea.plateng.patch.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the validation column of the download conflict table: a conflicting patch
 * (blank cell, see PatchValidationConflictTableModel) shows the caution icon, a patch without
 * conflict its OK text.
 */
public class PatchValidationConflictCellRenderer extends DefaultTableCellRenderer
{
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
         int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      boolean conflict = (value == null) || "".equals(value);
      setIcon(conflict ? PatchMediator.CAUTION_ICON : null);
      return this;
   }
}
