/*
 * Lets table models look up a PatchDetail by patch id or row.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.patch.dao.cat.PatchDetail;

public interface IPatchDetailTableModel {
    PatchDetail getPatchDetail(String patchId);
    PatchDetail getPatchDetailForRow(int row);
}
