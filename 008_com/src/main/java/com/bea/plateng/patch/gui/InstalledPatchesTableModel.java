/*
 * Backs a Swing table of installed patches with six columns. It uses a single set sorted by
 * PatchDetailComparator, with no filtered view and no preference check, so every held detail is a
 * row. Header text comes from resource-bundle keys once per class load. Each mutator changes the
 * set and then fires a data-changed event. getValueAt finds a row by walking the set in sorted
 * order. Its ACTION cell returns the PatchDetail itself, and getPatchDetailForRow uses that.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetailComparator;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

/**
 * The model that represents the installed patches.
 */
public class InstalledPatchesTableModel extends AbstractTableModel implements IPatchDetailTableModel
{
   
   /**
    * Column indexes; the slots in the static block, the switch in getValueAt and getColumnClass
    * all rely on these values.
    */
   static final int PATCH_ID        = 0;
   static final int CR              = 1;
   static final int DESCRITION      = 2;
   static final int PRODUCT         = 3;
   static final int CATEGORY        = 4;
   static final int ACTION          = 5;
   
   static final String PATCH_ID_COLUMN_NAME    = "patchManagementTab.installedPatchesTable.patchID";
   static final String DESCRIPTION_COLUMN_NAME = "patchManagementTab.installedPatchesTable.description";
   static final String COMPONENT_COLUMN_NAME   = "patchManagementTab.installedPatchesTable.component";
   static final String CATEGORY_COLUMN_NAME    = "patchManagementTab.installedPatchesTable.category";
   static final String CR_COLUMN_NAME          = "patchManagementTab.installedPatchesTable.cr";
   static final String ACTION_COLUMN_NAME      = "patchManagementTab.installedPatchesTable.action";
   
   /**
    * Static, so every instance of this model shares one header array; its length is the column
    * count.
    */
   private static String[] s_columnNames = new String[6];

   /**
    * The comparator decides both the row order and which details count as duplicates, because
    * TreeSet does not consult equals.
    */
   private Set<PatchDetail> _patchDetailList = new TreeSet<PatchDetail>(new PatchDetailComparator());
   
   /**
    * Runs once at class load; each column reads its own key, including a separate key for the
    * action header.
    */
   static
   {
      s_columnNames[PATCH_ID] = ResourceBundleManager.getString(PATCH_ID_COLUMN_NAME);
      s_columnNames[CR] = ResourceBundleManager.getString(CR_COLUMN_NAME);
      s_columnNames[DESCRITION] = ResourceBundleManager.getString(DESCRIPTION_COLUMN_NAME);
      s_columnNames[PRODUCT] = ResourceBundleManager.getString(COMPONENT_COLUMN_NAME);
      s_columnNames[CATEGORY] = ResourceBundleManager.getString(CATEGORY_COLUMN_NAME);
      s_columnNames[ACTION] = ResourceBundleManager.getString(ACTION_COLUMN_NAME);
   }
   
   public InstalledPatchesTableModel()
   {
      super();
   }
   
   public InstalledPatchesTableModel(List<PatchDetail> patchDetails)
   {
      this();
      // No event is fired, because listeners cannot be registered before construction finishes.
      _patchDetailList.addAll(patchDetails);
   }
   
   /**
    * Linear scan that returns the first detail whose id equals patchId, or null; patchId must not
    * be null.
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
   
   void setPatchDetails(List<PatchDetail> patchDetails)
   {
      // Rejected before clear(), so the existing rows survive a null argument.
      if (patchDetails == null)
         throw new IllegalArgumentException("Patch Details must be non-null!");
      
      _patchDetailList.clear();
      _patchDetailList.addAll(patchDetails);
      
      fireTableDataChanged();
   }
   
   void removePatchDetails(List<PatchDetail> patchDetails)
   {
      // Only details the set recognises through its comparator are removed; the event fires even
      // if nothing changed.
      _patchDetailList.removeAll(patchDetails);

      fireTableDataChanged();
   }
   
   void addPatchDetails(List<PatchDetail> patchDetails)
   {
      // Details the comparator ranks equal to ones already held are skipped by the set.
      _patchDetailList.addAll(patchDetails);
      
      fireTableDataChanged();
   }
   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getRowCount()
    */
   public int getRowCount()
   {
      return _patchDetailList.size();
   }

   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getColumnName(int)
    */
   public String getColumnName(int col)
   {
      // Returns an empty name for any index outside 0 to 5 instead of throwing.
      return (col < s_columnNames.length) && (col >= 0) ?
         s_columnNames[col] : "";
   }

   public Class<?> getColumnClass(int c)
   {
      // ACTION reports PatchDetail so the table can use a renderer or editor for that class; other
      // columns are plain strings.
      if (c == ACTION)
         return PatchDetail.class;
      else
         return String.class;
   }
   
   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getColumnCount()
    */
   public int getColumnCount()
   {
      return s_columnNames.length;
   }

   public PatchDetail getPatchDetailForRow(int row)
   {
      // Relies on the ACTION column returning the row's PatchDetail object.
      return (PatchDetail) getValueAt(row, ACTION);
   }

   /* (non-Javadoc)
    * @see javax.swing.table.TableModel#getValueAt(int, int)
    */
   public Object getValueAt(int rowIndex, int columnIndex)
   {
      Object value = "";
      PatchDetail detail = null;
      
      // The pre-increment from -1 makes the first element row 0; for rowIndex 3 the fourth detail
      // in sorted order is used.
      int count = -1;
      for (PatchDetail pd : _patchDetailList)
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
         case DESCRITION:
         {
            value = PatchHelper.getLocalizedDescription(detail);
            break;
         }
         
         case CR:
         {
            // A bug id other than -1 is shown as its decimal text; otherwise the first element of
            // getCr() is shown.
            String bugId = (detail.getBugId() != -1 ? String.valueOf(detail.getBugId()) : detail.getCr()[0]);
            value = bugId;
            break;
         }
         case CATEGORY:
         {
            // Categories are joined with commas into a single cell string.
            value = StringUtil.separateArray(",", detail.getCategory());
            break;
         }
         case PRODUCT:
         {
            // The product name comes from a catalog lookup by patch id.
            value =
               PatchCatalogHelper.getProductNameForPatchId(detail.getId(), 
                  PatchSystem.getInstance().getPatchCatalog());
            break;
         }
         
         
         case ACTION:
         {
            // Hands the detail object itself to the cell, matching getColumnClass.
            value = detail;
            break;
         }
      }

      return value;
   }
   

   public boolean isCellEditable(int row, int col)
   {
      //Note that the data in columns 0 and 5 is editable.
      return ((col == PATCH_ID) || (col == ACTION));
   }
}
