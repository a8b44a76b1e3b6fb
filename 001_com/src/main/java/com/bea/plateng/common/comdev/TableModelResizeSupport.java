package com.bea.plateng.common.comdev;

import javax.swing.table.TableModel;

/**
 * Row and column edits on the TableModel from getModel. setRowCount and setColumnCount may be
 * ignored, as noted.
 */
public interface TableModelResizeSupport
{
    TableModel getModel();

    void setRowCount(int rowCount);//Ignorable

    int addRow(Object[] rowValue);//throws IndexOutOfBoundsException
    void removeRow(int row);//throws IndexOutOfBoundsException
    int insertRow(int row, Object[] rowData);//throws IndexOutOfBoundsException

    void setColumnCount(int columnCount);//Ignorable

    void addColumn(Object columnName);
    void removeColumn(int column);//throws IndexOutOfBoundsException
    void insertColumn(int column);//throws IndexOutOfBoundsException
}
