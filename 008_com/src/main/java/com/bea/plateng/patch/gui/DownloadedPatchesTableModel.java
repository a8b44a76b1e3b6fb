/*
 * Backs a Swing table of downloaded patches with six columns. It keeps two sets sorted by
 * PatchDetailComparator: every detail it was given, and the subset that
 * PatchInstallationHelper.filterPatchesInSets returns for them. Each call to getRowCount and
 * getValueAt reads the PatchPreferences display-all flag to choose which set supplies the rows.
 * Each mutator updates the sets and then fires a data-changed event so an attached JTable re-reads
 * rows. The ACTION cell returns the PatchDetail object itself, and getPatchDetailForRow depends on
 * that.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchInstallationHelper;
import com.bea.plateng.patch.PatchPreferences;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetailComparator;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The model that represents the downloaded patches.
 */
public class DownloadedPatchesTableModel extends AbstractTableModel implements IPatchDetailTableModel
{
   /**
    * Static, so header text is shared by every instance; its length fixes getColumnCount at six.
    */
   static private String[] s_columnNames = new String[6];

   /**
    * A TreeSet orders and de-duplicates by the comparator, not by equals, so a detail the
    * comparator ranks equal to one already present is not added.
    */
   private Set<PatchDetail> _patchDetailList = new TreeSet<PatchDetail>(new PatchDetailComparator());
   /**
    * Derived from _patchDetailList and never filled directly from caller input; it has to be
    * rebuilt whenever the full set gains entries.
    */
   private Set<PatchDetail> _filteredPatchDetailList = new TreeSet<PatchDetail>(new PatchDetailComparator());
   

   /**
    * Column indexes must agree with the header slots filled in the static block, with the switch
    * in getValueAt and with getColumnClass.
    */
   static final int PATCH_ID        = 0;
   static final int CR              = 1;
   static final int DESCRIPTION     = 2;
   static final int PRODUCT         = 3;
   static final int CATEGORY        = 4;
   static final int ACTION          = 5;
   
   static final String PATCH_ID_TITLE    = "downloadedPatchesTable.patchID";
   static final String DESCRIPTION_TITLE = "downloadedPatchesTable.description";
   static final String COMPONENT_TITLE   = "downloadedPatchesTable.component";
   static final String CR_TITLE          = "downloadedPatchesTable.cr";
   static final String CATEGORY_TITLE    = "downloadedPatchesTable.category";
   static final String APPLY_ACTION_TITLE     = "downloadedPatchesTable.action.apply";
   static final String DELETE_ACTION_TITLE    = "downloadedPatchesTable.action.delete";
   
   /**
    * Runs once when the class loads; the ACTION header uses the apply key, and the delete key is
    * not read here.
    */
   static
   {
      s_columnNames[PATCH_ID]    = ResourceBundleManager.getString(PATCH_ID_TITLE);
      s_columnNames[CR]          = ResourceBundleManager.getString(CR_TITLE);
      s_columnNames[DESCRIPTION] = ResourceBundleManager.getString(DESCRIPTION_TITLE);
      s_columnNames[PRODUCT]     = ResourceBundleManager.getString(COMPONENT_TITLE);
      s_columnNames[CATEGORY]    = ResourceBundleManager.getString(CATEGORY_TITLE);
      s_columnNames[ACTION]      = ResourceBundleManager.getString(APPLY_ACTION_TITLE);
   }
   
   public DownloadedPatchesTableModel()
   {
      super();
   }
   
   public DownloadedPatchesTableModel(List<PatchDetail> patchDetails)
   {
      this();
      _patchDetailList.addAll(patchDetails);
      // No event is fired here, since nothing can be listening before the constructor returns.
      _filteredPatchDetailList.addAll(
         PatchInstallationHelper.filterPatchesInSets(_patchDetailList));
   }
   
   /**
    * Writing to the static array renames the column for every instance of this model, not only for
    * the given table. col must be a valid index both in the array and in the table's column model.
    */
   public void setColumnName(int col, String name, JTable table)
   {
      s_columnNames[col] = name;
      table.getColumnModel().getColumn(col).setHeaderValue(s_columnNames[col]);
      table.getTableHeader().resizeAndRepaint();
   }
   
   void setPatchDetails(List<PatchDetail> patchDetails)
   {
      // The check comes before clear(), so a null argument leaves the current rows untouched.
      if (patchDetails == null)
         throw new IllegalArgumentException("Patch Details must be non-null!");
      
      _patchDetailList.clear();
      _patchDetailList.addAll(patchDetails);
      
      _filteredPatchDetailList.clear();
      // The filter is fed the whole updated set rather than the argument, so the subset always
      // reflects everything now held.
      _filteredPatchDetailList.addAll(
         PatchInstallationHelper.filterPatchesInSets(_patchDetailList));
      
      fireTableDataChanged();
   }
   
   void removePatchDetails(List<PatchDetail> patchDetails)
   {
      _patchDetailList.removeAll(patchDetails);
      // Removal is applied to both sets directly, without re-running the filter.
      _filteredPatchDetailList.removeAll(patchDetails);

      fireTableDataChanged();
   }
   
   void addPatchDetails(List<PatchDetail> patchDetails)
   {
      _patchDetailList.addAll(patchDetails);

      // The filter receives the whole set, so the subset is recomputed from scratch instead of
      // merging in only the new items.
      _filteredPatchDetailList.clear();
      _filteredPatchDetailList.addAll(
         PatchInstallationHelper.filterPatchesInSets(_patchDetailList));
      
      fireTableDataChanged();
   }

   /**
    * Scans the full set whatever the display preference is, and returns the first detail whose id
    * equals patchId, or null. patchId must not be null.
    */
   public PatchDetail getPatchDetail(String patchId)
   {
      for(Iterator iter = _patchDetailList.iterator(); iter.hasNext();)
      {
         PatchDetail detail = (PatchDetail) iter.next();
         if (patchId.equals(detail.getId()))
            return detail;
      }
      return null;
   }
   
   public PatchDetail getPatchDetailForRow(int row)
   {
      // Works because the ACTION column hands back the row's PatchDetail.
      return (PatchDetail) getValueAt(row, ACTION);
   }
   
   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getRowCount()
    */
   public int getRowCount()
   {
      // The preference is read on every call, so the row count follows the flag without any change
      // to the model.
      return ((PatchPreferences.getInstance().getDisplayAllPatches()) ?
            _patchDetailList.size() :
            _filteredPatchDetailList.size());
   }

   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getColumnName(int)
    */
   public String getColumnName(int col)
   {
      // An out-of-range index gives an empty header instead of an exception.
      return (col < s_columnNames.length) && (col >= 0) ?
         s_columnNames[col] : "";
   }

   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getColumnCount()
    */
   public int getColumnCount()
   {
      return s_columnNames.length;
   }

   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getValueAt(int, int)
    */
   public Object getValueAt(int rowIndex, int columnIndex)
   {
      // Same choice as getRowCount, so row indexes match the count the table was given.
      Set<PatchDetail> patchDetails = (PatchPreferences.getInstance().getDisplayAllPatches()) ?
         _patchDetailList :
         _filteredPatchDetailList;
      
      Object value = "";
      PatchDetail detail = null;      
      // Starting at -1 makes the first pre-increment equal 0. For rowIndex 2 the loop stops at the
      // third detail in comparator order, so each cell costs a walk of up to rowIndex elements.
      int count = -1;
      for (PatchDetail pd : patchDetails)
      {
         if ( ++count == rowIndex)
         {
            detail = pd;
            break;
         }
      }
      
      switch (columnIndex)
      {
         case PATCH_ID:
         {
            value = detail.getId();
            break;
         }
         case DESCRIPTION:
         {
            value = PatchHelper.getLocalizedDescription(detail);
            break;
         }
         
         case CR:
         {
            // A bug id other than -1 is shown as a number, for example 1234 becomes "1234".
            // Otherwise the first element of getCr() is shown.
            String bugId = (detail.getBugId() != -1 ? String.valueOf(detail.getBugId()) : detail.getCr()[0]);
            value = bugId;
            break;
         }
         case CATEGORY:
         {
            // Multiple categories are joined into one comma-separated string.
            value = StringUtil.separateArray(",", detail.getCategory());
            break;
         }         
         case PRODUCT:
         {
            // The product name is resolved from the patch catalog by patch id, not taken from the
            // detail.
            value =
               PatchCatalogHelper.getProductNameForPatchId(detail.getId(), 
                  PatchSystem.getInstance().getPatchCatalog());
            break;
         }
         
         case ACTION:
         {
            // The cell value is the PatchDetail object itself, which matches the class reported by
            // getColumnClass.
            value = detail;
            break;
         }
      }

      return value;
   }

   public Class<?> getColumnClass(int c)
   {
      // Reporting PatchDetail for ACTION lets JTable choose the renderer and editor registered for
      // that class; every other column is treated as text.
      if (c == ACTION)
         return PatchDetail.class;
      else
         return String.class;
   }

   public boolean isCellEditable(int row, int col)
   {
      //Note that the data in columns 0 and 5 is editable.
      return ((col == PATCH_ID) || (col == ACTION));
   }
}
