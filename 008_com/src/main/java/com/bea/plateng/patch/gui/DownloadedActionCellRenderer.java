package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.ActionCellRenderer;
import com.bea.plateng.patch.PatchSystem;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

/**
 * Renderer for the action column of the downloaded patches table: the action's icon, shown
 * inactive for a patch that is listed as invalid (the action ignores those).
 */
public class DownloadedActionCellRenderer extends ActionCellRenderer
{
   public DownloadedActionCellRenderer(PatchAction action)
   {
      super(action);
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
         int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (value != null && PatchSystem.getInstance().getInvalidPatches().containsValue(value))
      {
         Icon disabled = (Icon) _action.getValue("disabledIcon");
         if (disabled != null)
            setIcon(disabled);
      }
      return this;
   }
}
