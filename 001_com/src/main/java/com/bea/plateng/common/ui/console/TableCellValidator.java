/*
 * Checks and converts text typed into a table cell. isValid returns null when the text is
 * acceptable and an error message otherwise.
 */
package com.bea.plateng.common.ui.console;

import javax.swing.table.TableModel;

public interface TableCellValidator
{
  public String isValid(TableModel model, String val, int row, int col);
  public Object toObject(TableModel model, String val, int row, int col)
    throws Exception;
  public Object getDefaultValue(TableModel model, int row, int col);  
}
