/*
 * Presents a fixed list of patch details as a three-column table of id, localized description and
 * download validation result. The PatchValidator is asked again for each validation cell. The list
 * is stored as passed rather than copied, and no method here fires change events, so later changes
 * to that list reach the table only when it next repaints or refreshes.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class PatchValidationConflictTableModel extends AbstractTableModel {
    
    private String[] _columnNames = new String[3];
    private List<PatchDetail> _patchDetailList = new ArrayList<PatchDetail>();
    private PatchValidator _validator;
    
    public static final int PATCH_ID = 0;
    public static final int DESCRITION = 1;
    public static final int VALIDATION = 2;
    
    final String PATCH_ID_TITLE = "patchDownloadValidation.conflictTable.patchID";
    final String DESCRIPTION_TITLE = "patchDownloadValidation.conflictTable.description";
    final String VALIDATION_TITLE = "patchDownloadValidation.conflictTable.validation";
    final String VALIDATION_OK = "patchDownloadValidation.conflictTable.OK";

    /**
     * Leaves the list empty and the validator null; with zero rows, getValueAt, the only user of
     * the validator, has no row to read.
     */
    public PatchValidationConflictTableModel() {
        _columnNames[PATCH_ID] = ResourceBundleManager.getString(PATCH_ID_TITLE);
        _columnNames[DESCRITION] = ResourceBundleManager.getString(DESCRIPTION_TITLE);
        _columnNames[VALIDATION] = ResourceBundleManager.getString(VALIDATION_TITLE);
    }
    
    public PatchValidationConflictTableModel(List<PatchDetail> patchDetails,
            PatchValidator validator) {
        this();
        _patchDetailList = patchDetails;
        _validator = validator;
    }
    
    public int getRowCount() {
        return _patchDetailList.size();
    }
    
    public String getColumnName(int col) {
        return ((col < _columnNames.length) && (col >= 0)) ? _columnNames[col] : "";
    }

    public int getColumnCount() {
        return _columnNames.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = "";
        PatchDetail detail = _patchDetailList.get(rowIndex);
        switch (columnIndex) {
        case PATCH_ID:
            value = detail.getId();
            break;
        case DESCRITION:
            value = PatchHelper.getLocalizedDescription(detail);
            break;
        case VALIDATION:
            // The cell shows the localized OK text only when the validator reports no download
            // conflict; a conflicting patch keeps the empty string.
            if(!_validator.hasDownloadConflict(detail)) {
                value = ResourceBundleManager.getString(VALIDATION_OK);
            }
            break;
        default:
        }
        return value;
    }
}
