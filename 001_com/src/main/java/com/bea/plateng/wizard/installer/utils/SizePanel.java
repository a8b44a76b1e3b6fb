/*
 * Builds a small borderless Swing table of label-like cells, such as item names shown against
 * their sizes, from a two-dimensional array of values. The panel wraps a JTable over an inner
 * model that reads and writes the caller's array directly. One shared renderer gives each column
 * its alignment and, if asked, a left gap in the first column. Per-column minimum widths and
 * per-row heights are applied where given, and missing entries keep the table's defaults.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * This class generates size utilities table from array data.  Data passed to class provides the cotent, the
 * alignments of the cell contents, height of the table rows, as well as the minimum width of the cells.
 */
public class SizePanel extends JPanel
{
    private Log _log = LogFactory.getLog( SizePanel.class );

    /**
     * Demo window with four rows of HTML labels and sizes; the last row gets a taller height for
     * its two-line note.
     */
    public static void main( String[] args )
    {
        JFrame mainFrame = new JFrame();
        mainFrame.setTitle( "Size Display Table Application" );
        //test data
        Object[][] data = {
            {"<html>Selected JDK and common artifacts</html>", "147.1 Mb"},
            {"<html>Selected item:</html>", "62.4 Mb"},
            {"<html><p><b>Total of all selected items: </b></p></html>", "395.2Mb"},
            {"<html>*Installer requires free disk space<br>approximately 2x this total</html>", ""}};

        mainFrame.getContentPane().add( new SizePanel( new int[]{235, 60},
            new int[]{SwingConstants.LEFT, SwingConstants.RIGHT}, new int[]{20, 20, 20, 40}, data ) );

        mainFrame.pack();
        mainFrame.setVisible( true );
    }


    /**
     * Stays null when the constructor returns early, so setValueAt and getValueAt need a fully
     * built panel.
     */
    SizeTableModel _mtm = null;


    public SizePanel( int[] minColumnWidths, int[] columnTextAlignments, int[] rowHeights, Object[][] data,
        boolean gapRequired )
    {
        // Any null argument leaves an empty panel with no table and no model.
        if ( minColumnWidths == null || columnTextAlignments == null || rowHeights == null || data == null )
        {
            _log.warn( "Unequal arguments...." );
            return;
        }

        setLayout( new BorderLayout() );

        _mtm = new SizeTableModel( data );
        JTable table = new JTable( _mtm );
        table.setFocusable( false );
        SizeCellRenderer mcr = new SizeCellRenderer( columnTextAlignments, gapRequired );
        // The table takes the panel's background, and with no grid, header or cell spacing it
        // reads as plain labels.
        table.setBackground( getBackground() );
        table.setShowGrid( false );

        // Arrays shorter than the column count are allowed, and extra columns get no width
        // setting; the width is used as both minimum and preferred, so columns start at that size.
        for ( int c = 0; c < table.getColumnCount(); c++ )
        {
            table.getColumnModel().getColumn( c ).setCellRenderer( mcr );

            if ( c < minColumnWidths.length )
            {
                table.getColumnModel().getColumn( c ).setMinWidth( minColumnWidths[c] );
            }

            if ( c < minColumnWidths.length )
            {
                table.getColumnModel().getColumn( c ).setPreferredWidth( minColumnWidths[c] );
            }
        }

        // Example: rowHeights {20, 20, 20, 40} on four rows makes the last row 40 pixels high; a
        // fifth row would keep the default height.
        for ( int r = 0; r < table.getRowCount(); r++ )
        {
            if ( r < rowHeights.length )
            {
                table.setRowHeight( r, rowHeights[r] );
            }
        }

        table.setIntercellSpacing( new Dimension( 0, 0 ) );
        table.setTableHeader( null );
        add( table, BorderLayout.CENTER );

    }


    public SizePanel( int[] minColumnWidths, int[] columnTextAlignments, int[] rowHeights, Object[][] data )
    {
        this( minColumnWidths, columnTextAlignments, rowHeights, data, false );
    }


    public void setValueAt( Object value, int row, int col )
    {
        _mtm.setValueAt( value, row, col );
    }


    public Object getValueAt( int row, int col )
    {
        return _mtm.getValueAt( row, col );
    }


    /**
     * A single JLabel is reconfigured and returned for every cell, so each call must set every
     * property it relies on.
     */
    class SizeCellRenderer extends JLabel implements TableCellRenderer
    {
        int[] _alignments = null;
        boolean _gapRequired = false;
        Border _emptyBorder = BorderFactory.createEmptyBorder( 0, 0, 0, 0 );
        Border _leftGapBorder = BorderFactory.createEmptyBorder( 0, 5, 0, 0 );


        public SizeCellRenderer( int[] alignments )
        {
            _alignments = alignments;
        }


        public SizeCellRenderer( int[] alignments, boolean gapRequired )
        {
            _alignments = alignments;
            _gapRequired = gapRequired;
        }


        public Component getTableCellRendererComponent( JTable table, Object obj,
                                                        boolean isSelected, boolean hasFocus,
                                                        int row, int column )
        {
            if ( column < _alignments.length )
            {
                setHorizontalAlignment( _alignments[column] );
            }

            // Reset on every call because the label is shared; otherwise the first column's gap
            // would carry over into other columns.
            setBorder( _emptyBorder );

            if ( column == 0 && _gapRequired )
            {
                setBorder( _leftGapBorder );
            }

            // JLabel renders text that starts with <html> as HTML, which is how the demo's bold
            // text and line breaks display.
            setText( ( obj != null ) ? obj.toString() : null );

            return this;
        }

    }


    class SizeTableModel extends AbstractTableModel
    {
        /**
         * Holds the caller's array itself, so setValueAt changes the caller's data.
         */
        Object[][] _data = ( Object[][] ) null;


        SizeTableModel( Object[][] data )
        {
            _data = data;
        }


        public int getColumnCount()
        {
            // The column count comes from the first row, so data needs at least one row and is
            // expected to have rows of equal length.
            return _data[0].length;
        }


        public int getRowCount()
        {
            return _data.length;
        }


        public String getColumnName( int col )
        {
            return "";
        }


        public Object getValueAt( int row, int col )
        {
            return _data[row][col];
        }


        public Class getColumnClass( int c )
        {
            // Taken from the value in row 0 of that column, which must not be null.
            return getValueAt( 0, c ).getClass();
        }


        public void setValueAt( Object value, int row, int col )
        {
            _data[row][col] = value;
            // Notifies the table so the changed cell is repainted.
            fireTableCellUpdated( row, col );
        }

    }

}
