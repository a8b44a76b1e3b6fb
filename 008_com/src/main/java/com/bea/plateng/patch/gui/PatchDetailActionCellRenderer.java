/*
 * Renders table cells through the action renderer it extends, then decorates the first column
 * only. For that column it looks up the row's patch id in the table model, which must implement
 * IPatchDetailTableModel, to pick a patch-set or single-patch icon. It redraws the text in red
 * italic HTML when the shared PatchSystem lists the id as invalid.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.ActionCellRenderer;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
 * Renderer for the patch's action
 *
 */
public class PatchDetailActionCellRenderer extends ActionCellRenderer
{
   /**
    * Both icons load once, at class initialisation, from paths read from the resource bundle.
    */
   public static final ImageIcon PATCH_SET_ICON = PatchGUIHelper.loadIcon(ResourceBundleManager.getString("downloadedPatchesTable.patchsetID.icon"));
   public static final ImageIcon PATCH_ICON = PatchGUIHelper.loadIcon(ResourceBundleManager.getString("downloadedPatchesTable.patchID.icon"));

   public PatchDetailActionCellRenderer(PatchAction action)
   {
      super(action);
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
         int column)
   {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // the patch id column
      int pos = 0;
      // pos fixes the patch id column at index 0; other columns keep the superclass output
      // unchanged.
      if (column == pos)
      {
         String patchId = (String) table.getValueAt(row, pos);
         PatchDetail pdetail = ((IPatchDetailTableModel) table.getModel()).getPatchDetail(patchId);
         // An id the model does not know yields null, and the icon set by the superclass is left
         // as is.
         if (pdetail != null)
         {
            if (pdetail.isPatchSet())
               setIcon(PATCH_SET_ICON);
            else
               setIcon(PATCH_ICON);
         }

         if (PatchSystem.getInstance().getInvalidPatches().containsKey(patchId))
         {
            String strikeThroughLabel = (value != null) ? ("<html> <FONT COLOR=\"red\"> <I>" + value + "</I></FONT></html>") : ("");
            setText(strikeThroughLabel);
         }
      }

      return this;
   }

   
}
