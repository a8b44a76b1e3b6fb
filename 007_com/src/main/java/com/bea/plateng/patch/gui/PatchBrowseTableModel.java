/*
 * Supplies a Swing table of patch catalog entries, one row per PatchDetail, with five localized
 * string columns: ID, description, CRs, product and category. Rows start out in a set ordered by
 * PatchDetailComparator, until setPatchDetails swaps in a caller's list. Every add, remove or
 * replace fires a full table-data-changed event. Cells are not stored but worked out on each read
 * from the detail at that row position. The product column is looked up each time in the catalog
 * of the PatchSystem singleton, and getPatchDetailForRow maps a row back to its detail through the
 * ID cell.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetailComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

/**
 * This is the table model that is used for displaying patch
 * information - when browsing the patch catalog.
 */
public class PatchBrowseTableModel
extends AbstractTableModel
implements IPatchDetailTableModel {

  /** Column Names. */
  static final String PATCH_ID_COLUMN_NAME = "patchStoreTab.patchStoreTable.patchID";
  static final String DESCRIPTION_COLUMN_NAME = "patchStoreTab.patchStoreTable.description";
  static final String PRODUCT_COLUMN_NAME = "patchStoreTab.patchStoreTable.component";
  static final String SIZE_COLUMN_NAME = "patchStoreTab.patchStoreTable.size";
  static final String CATEGORY_COLUMN_NAME = "patchStoreTab.patchStoreTable.category";
  static final String ACTION_COLUMN_NAME = "patchStoreTab.patchStoreTable.action";
  static final String CR_COLUMN_NAME = "patchStoreTab.patchStoreTable.cr";

  /** Column Header Information. */
  private static String [] s_columnNames = new String [5];
  /**
   * Fills the header labels once per class load, in the same order as the column index constants
   * below. Index 2 is the CR column even though its key is declared after the others;
   * getColumnCount and getColumnName both read this array.
   */
  static
  {
    s_columnNames[0] = ResourceBundleManager.getString(PATCH_ID_COLUMN_NAME);
    s_columnNames[1] = ResourceBundleManager.getString(DESCRIPTION_COLUMN_NAME);
    s_columnNames[2] = ResourceBundleManager.getString(CR_COLUMN_NAME);
    s_columnNames[3] = ResourceBundleManager.getString(PRODUCT_COLUMN_NAME);
    s_columnNames[4] = ResourceBundleManager.getString(CATEGORY_COLUMN_NAME);
  }

  /**
   * Returns the shared static array itself, so a caller that changes an entry changes the headers
   * that every instance of this model reports.
   */
  public static String[] getColumnNames() {
    return s_columnNames;
  }

  /** Columns information. */
  final static int PATCH_ID = 0;
  /**
   * These indexes must match the positions filled in the static block, because getValueAt switches
   * on them to pick a cell's content.
   */
  final static int DESCRITION = 1;
  final static int CR = 2;
  final static int PRODUCT = 3;
  final static int CATEGORY = 4;

  /** Model data. */
  private Collection<PatchDetail> _patchDetailList =
      new TreeSet<PatchDetail>( new PatchDetailComparator() );

  /** Default constructor. */
  public PatchBrowseTableModel () {
  }

  /**
   * @param patchDetails - list of PatchDetail objects to set the table model with.
   */
  public PatchBrowseTableModel( List<PatchDetail> patchDetails ) {
    // The list is copied into the comparator-ordered set, so rows appear in comparator order and
    // entries the comparator ranks equal are kept once.
    _patchDetailList.addAll( patchDetails );
  }

  /**
   * Scans in row order comparing IDs with equals and returns the first match; it returns null when
   * no entry has the ID.
   */
  public PatchDetail getPatchDetail( String patchId ) {
    for( PatchDetail pd : _patchDetailList ) {
      if( pd.getId().equals( patchId ) )
        return pd;
    }
    return null;
  }

  /**
   * Resolves a view row in two passes: getValueAt walks to the row to read its ID cell, then
   * getPatchDetail scans again for that ID.
   */
  public PatchDetail getPatchDetailForRow( int row ) {
    return getPatchDetail( (String)getValueAt( row, PATCH_ID ) );
  }

  void setPatchDetails( List<PatchDetail> patchDetails ) {
    if( patchDetails == null )
      throw new IllegalArgumentException( "Patch Details must be non-null!" );
    // Replaces the sorted set with the caller's list object itself. From here on, row order is the
    // list's order, duplicates are kept, and later add and remove calls change that list.
    _patchDetailList = patchDetails;
    fireTableDataChanged();
  }

  List<PatchDetail> getPatchDetails() {
    // Returns a new list, so callers can change it without changing the table rows.
    return new ArrayList<PatchDetail>( _patchDetailList );
  }

  void removePatchDetails( List<PatchDetail> patchDetails ) {
    _patchDetailList.removeAll( patchDetails );
    fireTableDataChanged();
  }

  void addPatchDetails( List<PatchDetail> patchDetails ) {
    for( Iterator i = patchDetails.iterator(); i.hasNext(); ) {
      PatchDetail patchDetail = (PatchDetail)i.next();
      // On the sorted set, contains goes through the comparator; after setPatchDetails it is the
      // list's equals-based lookup, and this check keeps the list from gaining duplicate rows.
      if( !_patchDetailList.contains( patchDetail ) )
        _patchDetailList.add( patchDetail );
    }
    fireTableDataChanged();
  }

  /** Return the number of rows. */
  public int getRowCount()
  {
    return _patchDetailList.size();
  }

  /**
   * Return the name for a given column. Override the default and return the
   * localized version.
   */
  public String getColumnName( int col )
  {
    // Out-of-range column indexes yield an empty name instead of an exception.
    return col < s_columnNames.length && col >= 0 ? s_columnNames[col] : "";
  }

  /** @return The number of columns in this table model. */
  public int getColumnCount()
  {
    return s_columnNames.length;
  }

  /** Return the value of a cell. */
  public Object getValueAt( int rowIndex, int columnIndex )
  {
    // Rows have no index, so the row is found by counting through the collection in iteration
    // order, and each cell read costs time in proportion to the row number.
    Object value = "";
    PatchDetail detail = null;
    int count = -1;
    for( PatchDetail pd : _patchDetailList ) {
      ++count;
      if( count == rowIndex ) {
        detail = pd;
        break;
      }
    }
    switch(columnIndex) {
      case PATCH_ID :
        value = detail.getId();
        break;
      case DESCRITION:
        value = PatchHelper.getLocalizedDescription( detail );
        break;
      case CR:
        // A multi-valued CR array is shown as one comma-joined string, and the category column
        // below does the same.
        value = StringUtil.separateArray( ",", detail.getCr() );
        break;
      case PRODUCT:
        // The product name is not held on the detail; it is looked up on each read against the
        // current catalog from the PatchSystem singleton.
        value = PatchCatalogHelper.getProductNameForPatchId( detail.getId(),
            PatchSystem.getInstance().getPatchCatalog() );
        break;
      case CATEGORY:
        value = StringUtil.separateArray( ",", detail.getCategory() );
        break;
      default:
        break;
    }
    return value;
  }

  /** Only the patch ID column is editable. */
  public boolean isCellEditable( int row, int col )
  {
    if( col == PATCH_ID )
      return true;
    else
      return false;
  }

  /** Edits are ignored. */
  public void setValueAt( Object val, int row, int col )
  {
  }

  /**
   * Return the objects class for a given column.
   */
  public Class getColumnClass( int c )
  {
    Class retVal = null;

    // Every column reports String, matching what getValueAt returns in each case.
    retVal = String.class;

    return retVal;
  }

}
