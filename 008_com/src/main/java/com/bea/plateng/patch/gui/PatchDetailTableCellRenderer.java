/*
 * Default renderer that reads the patch id from column 0 of the row for every cell. When
 * PatchSystem lists that id as invalid, it shows the cell value in red italic HTML instead, or
 * empty text for a null value.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.patch.PatchSystem;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PatchDetailTableCellRenderer extends DefaultTableCellRenderer
{
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      // the patch id is in the first column
      String patchId = (String)table.getValueAt(row, 0);
      if (PatchSystem.getInstance().getInvalidPatches().containsKey(patchId))
      {        
         String strikeThroughLabel =(value != null)?("<html> <FONT COLOR=\"red\"> <I>" + value + "</I></FONT></html>"):(""); 
         setText(strikeThroughLabel);
      }
      return this;
   }     
}
