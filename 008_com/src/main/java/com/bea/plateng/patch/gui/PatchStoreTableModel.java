/*
 * Backs a Swing table of patch details that has a checkbox column for choosing patches. Details
 * are held in a TreeSet ordered by PatchDetailComparator. A row exists only for a detail that
 * passes every filter in _filters, so getRowCount and getValueAt work out the rows by walking the
 * set on each call. A separate map records each detail's checkbox state. Every bulk change to the
 * details resets that map to false and fires a full table refresh, while setValueAt changes one
 * entry.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetailComparator;
import com.bea.plateng.patch.dao.cat.PatchDetailFilter;
import com.bea.plateng.patch.dao.cat.PatchDetailSeverityFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

public class PatchStoreTableModel extends AbstractTableModel implements IPatchDetailTableModel {

    static final String PATCH_ID_COLUMN_NAME = "patchStoreTab.patchStoreTable.patchID";
    static final String DESCRIPTION_COLUMN_NAME = "patchStoreTab.patchStoreTable.description";
    static final String COMPONENT_COLUMN_NAME = "patchStoreTab.patchStoreTable.component";
    static final String CR_COLUMN_NAME = "patchStoreTab.patchStoreTable.cr";   
    static final String CATEGORY_COLUMN_NAME = "patchStoreTab.patchStoreTable.category";
    static final String ACTION_COLUMN_NAME = "patchStoreTab.patchStoreTable.action";
    
    /**
     * Filled once when the class loads; the slot order must match the column index constants
     * PATCH_ID through ACTION declared below.
     */
    private static String[] s_columnNames = new String[6];
    static {
        s_columnNames[0] = ResourceBundleManager.getString(PATCH_ID_COLUMN_NAME);
        s_columnNames[1] = ResourceBundleManager.getString(DESCRIPTION_COLUMN_NAME);
        s_columnNames[2] = ResourceBundleManager.getString(COMPONENT_COLUMN_NAME);
        s_columnNames[3] = ResourceBundleManager.getString(CR_COLUMN_NAME);
        s_columnNames[4] = ResourceBundleManager.getString(CATEGORY_COLUMN_NAME);
        s_columnNames[5] = ResourceBundleManager.getString(ACTION_COLUMN_NAME);
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes the headers of
     * every instance.
     */
    public static String[] getColumnNames() {
        return s_columnNames;
    }

    static final int PATCH_ID = 0;
    static final int DESCRITION = 1;
    static final int PRODUCT = 2;
    static final int CR = 3;
    static final int CATEGORY = 4;
    static final int ACTION = 5;
    
    /**
     * Both the ordering and the dropping of duplicates follow PatchDetailComparator: a detail it
     * ranks equal to one already present is not added.
     */
    private Set<PatchDetail> _patchDetailList = new TreeSet<PatchDetail>(new PatchDetailComparator());
    /**
     * Holds an entry for every stored detail, whether hidden or not, and each entry goes back to
     * FALSE after any bulk change.
     */
    private Map<PatchDetail, Boolean> _selected = new HashMap<PatchDetail, Boolean>();
    /**
     * Used by the constructors that take no filters; the constructors that take an array replace
     * it.
     */
    private PatchDetailFilter[] _filters = new PatchDetailFilter[] {
            new PatchDetailSeverityFilter()
        };
    
    public PatchStoreTableModel() {
        
    }
    
    /**
     * Starts with no details and an empty selection map; the given array replaces the default
     * filters.
     */
    public PatchStoreTableModel(PatchDetailFilter[] filters) {
        _filters = filters;
    }
    
    public PatchStoreTableModel(List<PatchDetail> patchDetails) {
        _patchDetailList.addAll(patchDetails);
        this.unselectAll();
    }

    public PatchStoreTableModel(List<PatchDetail> patchDetails,
            PatchDetailFilter[] filters) {
        this(patchDetails);
        _filters = filters;
    }
    
    private void unselectAll() {
        _selected.clear();
        for (PatchDetail pd : _patchDetailList) {
            _selected.put(pd, Boolean.FALSE);
        }
    }
    
    /**
     * A detail is visible only if every filter accepts it; an empty array lets every detail
     * through.
     */
    private boolean filter(PatchDetail pd) {
        for (PatchDetailFilter f : _filters) {
            if(!f.filter(pd)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns the first visible detail in set order whose id equals patchId, or null when nothing
     * matches or the match is filtered out.
     */
    public PatchDetail getPatchDetail(String patchId) {
        for (PatchDetail pd : _patchDetailList) {
            if (pd.getId().equals(patchId) && filter(pd)) {
                return pd;
            }
        }
        return null;
    }

    /**
     * Maps a row back to its detail through the id shown in the PATCH_ID column.
     */
    public PatchDetail getPatchDetailForRow(int row) {
        return getPatchDetail((String) getValueAt(row, PATCH_ID));
    }
    
    void setPatchDetails(List<PatchDetail> patchDetails) {
        if(patchDetails == null) {
            throw new IllegalArgumentException("Patch Details must be non-null!");
        }
        _patchDetailList.clear();
        _patchDetailList.addAll(patchDetails);
        unselectAll();
        fireTableDataChanged();
    }
    
    /**
     * Returns a new list in comparator order; changing it leaves the model untouched.
     */
    List<PatchDetail> getPatchDetails() {
        return new ArrayList<PatchDetail>(_patchDetailList);
    }
    
    void removePatchDetails(List<PatchDetail> patchDetails) {
        // The remaining details go into a fresh set with the same comparator, which then replaces
        // the field.
        Set<PatchDetail> patchDetailList = new TreeSet<PatchDetail>(new PatchDetailComparator());
        patchDetailList.addAll(_patchDetailList);
        patchDetailList.removeAll(patchDetails);
        _patchDetailList = patchDetailList;
        this.unselectAll();
        fireTableDataChanged();
    }
    
    void addPatchDetails(List<PatchDetail> patchDetails) {
        _patchDetailList.addAll(patchDetails);
        this.unselectAll();
        fireTableDataChanged();
    }
    
    /**
     * Counts the visible details on every call, so the result always follows the filters' current
     * answers.
     */
    public int getRowCount() {
        int count = 0;
        for (PatchDetail pd : _patchDetailList) {
            count += (filter(pd) ? 1 : 0);
        }
        return count;
    }
    
    public String getColumnName(int col) {
        return ((col < s_columnNames.length) && (col >= 0)) ? s_columnNames[col] : "";
    }

    public int getColumnCount() {
        return s_columnNames.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = "";
        PatchDetail detail = null;
        // Starts at -1 so the first visible detail brings it to 0, while hidden details leave it
        // unchanged. With A visible, B hidden and C visible, row 1 goes A to 0, B stays at 0, and
        // C goes to 1, so C is picked.
        int count = -1;
        for (PatchDetail pd : _patchDetailList) {
            count += (filter(pd) ? 1 : 0);
            if(count == rowIndex) {
                detail = pd;
                break;
            }
        }
        switch (columnIndex) {
        case PATCH_ID:
            value = detail.getId();
            break;
        case DESCRITION:
            value = PatchHelper.getLocalizedDescription(detail);
            break;
        case PRODUCT:
            value = PatchCatalogHelper.getProductNameForPatchId(detail.getId(), PatchSystem.getInstance().getPatchCatalog()); 
            break;
        case CR:    
            value = StringUtil.separateArray(",", detail.getCr());
            break;
        case CATEGORY:
            value = StringUtil.separateArray(",", detail.getCategory());
            break;
        case ACTION:
            // This Boolean drives the checkbox because getColumnClass reports Boolean for this
            // column.
            value = _selected.get(detail);
            break;
        default:
        }
        return value;
    }
    
    /**
     * Both PATCH_ID and ACTION cells accept edits, but setValueAt stores only ACTION values, so an
     * edit in the id column leaves the model unchanged.
     */
    public boolean isCellEditable(int row, int col) {
        return (col == PATCH_ID || col == ACTION);
    }
    
    public void setValueAt(Object val, int row, int col) {
        if (col == ACTION) {
            // The cast relies on the table editor supplying a Boolean, which it does because the
            // Boolean column class gives this column a checkbox editor.
            _selected.put(getPatchDetailForRow(row), (Boolean) val);
            fireTableCellUpdated(row, col);
        }
    }
    
    /**
     * Checks every entry, including details the filters currently hide.
     */
    public boolean hasSelectedPatches() {
        boolean hasSelected = false;
        for (Boolean b : _selected.values()) {
            if(b) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    /**
     * The order follows the HashMap's iteration order, not the row order of the table.
     */
    public List<PatchDetail> getSelectedPatches() {
        List<PatchDetail> selected = new ArrayList<PatchDetail>();
        for (PatchDetail pd : _selected.keySet()) {
            if (_selected.get(pd)) {
                selected.add(pd);
            }
        }
        return selected;
    }
    
    public Class<?> getColumnClass(int c) {
        if(c == PatchStoreTableModel.ACTION) {
            return Boolean.class;
        } else {
            return String.class;
        }
    }
}
