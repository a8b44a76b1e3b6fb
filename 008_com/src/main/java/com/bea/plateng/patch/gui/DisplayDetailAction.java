/*
 * Opens a PatchDetailViewDialog for one table row, taking the JTable and row index from this
 * action's own stored "table" and "row" values.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class DisplayDetailAction extends PatchAction {

    public DisplayDetailAction(Icon enabled, Icon disabled) {
        super("displayPatch", enabled, disabled);
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // The caller must store both values before firing: they are cast unchecked, the model must
        // implement IPatchDetailTableModel, and an unset "table" fails at getModel.
        JTable table = (JTable)getValue("table");
        IPatchDetailTableModel model = (IPatchDetailTableModel)table.getModel();
        int row = ((Integer)getValue("row")).intValue();
        PatchDetail detail = model.getPatchDetailForRow(row);
        // The dialog's parent is the JFrame enclosing the table, or null if there is none.
        PatchDetailViewDialog dv = new PatchDetailViewDialog((JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, table), true,
                detail);
        dv.showDialog();
    }
}
