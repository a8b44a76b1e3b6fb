/*
 * Turns one PatchDetail into a read-only, two-column table of label and value, with one row for
 * each attribute that has content. The constructor does all the work: it visits the attributes in
 * a fixed order and, for each one present, appends its localized label to nameList and stores its
 * display string in infoMap under the current row number. Because rowIndex advances only when a
 * row is added, the keys run 0..n-1 and line up with the label positions. Product data comes from
 * the PatchSystem catalog, and replacement data from its base catalog. Values that span several
 * lines are HTML with <br> breaks.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * This is the table model that is used for displaying patch information one
 * at a time in a vertical table.
 */
public class PatchDetailVerticalModel extends AbstractTableModel
{
  /**
   * Labels in display order. Its length is the row count, and position i pairs with the infoMap
   * key "i".
   */
  private String[] _rowNames;
  private PatchDetail _patchDetail = null;
  private String _productVersion = "";
  private String _productName = "";

  static final int NAME_COLUMN = 0;
  static final int VALUE_COLUMN = 1;

  /**
   * Display values keyed by the row index written as a decimal string, such as "0" or "1".
   */
  private Map<String, String> infoMap = new HashMap<String, String>();
  private ArrayList<String> nameList = new ArrayList<String>();

  private final String _publicString =
    ResourceBundleManager.getString("patchDetailsDialog.public");
  private final String _privateString =
    ResourceBundleManager.getString("patchDetailsDialog.private");

  public PatchDetailVerticalModel(PatchDetail detail)
  {
    _patchDetail = detail;
    String[] prodInfo = PatchCatalogHelper.getProductNameAndVersion(
      PatchSystem.getInstance().getPatchCatalog(), _patchDetail);
    // The array from getProductNameAndVersion holds the name at index 0 and the version at index
    // 1.
    _productName =  prodInfo[0];
    _productVersion = prodInfo[1];
    int rowIndex = 0;

    String product = _productName;
    if (product != null) {
      product = product.trim();
      if (product.length() > 0) {
        product = StringUtil.capitalize(product);
        // The product name is wrapped in html tags, so the table cell renders it as HTML.
        infoMap.put(String.valueOf(rowIndex++), "<html>" + product + "</html>");
        nameList.add(
          ResourceBundleManager.getString("patchDetailsDialog.product"));
      }
    }

    if ((_productVersion != null) && (_productVersion.trim().length() > 0)) {
      infoMap.put(String.valueOf(rowIndex++), _productVersion);
      nameList.add(
        ResourceBundleManager.getString("patchDetailsDialog.version"));
    }

    String os = PatchCatalogHelper.getOS(_patchDetail);
    if (os != null) {
      os = os.trim();
      if (os.length() > 0) {
        os = StringUtil.capitalize(os);
        infoMap.put(String.valueOf(rowIndex++), os);
        nameList.add(ResourceBundleManager.getString("patchDetailsDialog.os"));
      }
    }

    if (_patchDetail.getSeverity() != null) {
      String severity = _patchDetail.getSeverity().toString().trim();
      if ((severity != null) && (severity.length() > 0)) {
        severity = StringUtil.capitalize(severity);
        infoMap.put(String.valueOf(rowIndex++), severity);
        nameList.add(
          ResourceBundleManager.getString("patchDetailsDialog.severity"));
      }
    }

    String[] categories = _patchDetail.getCategory();
    if ((categories != null) && (categories.length > 0)) {
      ArrayList<String> cats = new ArrayList<String>();
      for (int x = 0; x < categories.length; x++)
        if (categories[x] != null) {
          // Trimmed values are written back into the array returned by getCategory, and null or
          // blank entries are dropped before joining with <br>. If every entry is blank, the row
          // is still added with an empty html value.
          categories[x] = categories[x].trim();
          if (categories[x].length() > 0)
            cats.add(StringUtil.capitalize(categories[x]));
        }

      infoMap.put(String.valueOf(rowIndex++), "<html>" +
        StringUtil.separateArray("<br>", cats.toArray()) + "</html>");

      nameList.add(
        ResourceBundleManager.getString("patchDetailsDialog.category"));
    }

    String[] crs = _patchDetail.getCr();
    if ((crs != null) && (crs.length > 0)) {
      ArrayList<String> crsl = new ArrayList<String>();
      for (int x = 0; x < crs.length; x++)
        if (crs[x] != null) {
          // CRs get the same handling as categories: trimmed in place in the getCategory-style
          // array from getCr, blanks dropped, capitalized and joined with <br>.
          crs[x] = crs[x].trim();
          if (crs[x].length() > 0)
            crsl.add(StringUtil.capitalize(crs[x]));
        }

      infoMap.put(String.valueOf(rowIndex++), "<html>" +
        StringUtil.separateArray("<br>", crsl.toArray()) + "</html>");

      nameList.add(ResourceBundleManager.getString("patchDetailsDialog.cr"));
    }

    if (_patchDetail.getRestart() != null) {
      String restart = _patchDetail.getRestart();
      // A blank restart value is kept unchanged rather than skipped, so the restart row appears
      // whenever getRestart is non-null.
      if ((restart != null) && (restart.trim().length() > 0)) {
        restart = restart.trim();
        restart = StringUtil.capitalize(restart);
      }
      infoMap.put(String.valueOf(rowIndex++), restart);
      nameList.add(ResourceBundleManager.getString(
        "patchDetailsDialog.restart"));
    }

    // Converts the size from bytes to thousands, rounded up: 1,234,567 bytes gives ceil(1234.567)
    // = 1235. String.valueOf never returns null, so the size row is always added.
    String size = String.valueOf(
      ((long)Math.ceil(_patchDetail.getSize() / 1000.0)));
    if ((size != null) && (size.trim().length() > 0)) {

      // Insert a thousands separator before the last three digits.
      if (size.trim().length() > 3)
          size = size.substring(0, size.length() - 3) + "," +
            size.substring(size.length() - 3);
      // With 1235 the separator step yields "1,235", while a value of three digits or fewer, such
      // as 999, passes through unchanged.
      infoMap.put(String.valueOf(rowIndex++), size);
      nameList.add(
        ResourceBundleManager.getString("patchDetailsDialog.size"));
    }

    // The status row is always present: the localized public text when getExternal is true, and
    // the private text otherwise.
    infoMap.put(String.valueOf(rowIndex++), _patchDetail.getExternal() ?
      _publicString : _privateString);

    nameList.add(ResourceBundleManager.getString("patchDetailsDialog.status"));

    // Does this patch belong to any patch sets?
    String patchSets = PatchCatalogHelper.getPatchSets( _patchDetail.getId() );
    if( patchSets != null && patchSets.trim().length() > 0 ) {
      infoMap.put( String.valueOf(rowIndex++), patchSets );
      nameList.add(ResourceBundleManager.getString(
                   "patchDetailsDialog.inpatchsets"));
    }

    String replacementPatch = PatchCatalogHelper.getReplacementPatch(
      _patchDetail, PatchSystem.getInstance().getBasePatchCatalog());

    // The replacement row is skipped when the catalog gives the literal "No replacement." text, or
    // when the replacement is itself in the invalid-patch map. When shown, the value is prefixed
    // with the localized use text and labelled as invalidated.
    if ((replacementPatch != null) && (replacementPatch.trim().length() > 0) &&
      (!replacementPatch.equals("No replacement.")) && (!PatchSystem.
          getInstance().getInvalidPatches().containsKey(replacementPatch))) {

      replacementPatch = ResourceBundleManager.getString(
        "patchDetailsDialog.use.text") + " " + replacementPatch;

      infoMap.put(String.valueOf(rowIndex++), replacementPatch);

      nameList.add(ResourceBundleManager.getString(
        "patchDetailsDialog.invalidated"));
    }

    String replacedPatch = PatchCatalogHelper.getReplacedPatch(
      _patchDetail, PatchSystem.getInstance().getBasePatchCatalog());

    if ((replacedPatch != null) && (replacedPatch.trim().length() > 0)) {
      infoMap.put(String.valueOf(rowIndex++), replacedPatch);

      nameList.add(ResourceBundleManager.getString(
        "patchDetailsDialog.replaces"));
    }

    nameList.trimToSize();
    // Fixes the label array that getRowCount reads; its length equals the number of infoMap
    // entries written above.
    _rowNames = nameList.toArray(new String[nameList.size()]);
  }

  /** Return the number of rows. */
  public int getRowCount()
  {
    return _rowNames.length;
  }

  /** @return The number of columns in this table model. */
  public int getColumnCount()
  {
    return 2;
  }

  /** Return the value of a cell. */
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    StringBuilder value = new StringBuilder();

    // Both known columns return a String, and any other column index yields an empty string.
    switch (columnIndex) {
    case NAME_COLUMN:
      value.append(_rowNames[rowIndex]);
      break;
    case VALUE_COLUMN:
      value.append(infoMap.get(String.valueOf(rowIndex)));
    }

    return value.toString();
  }
}
