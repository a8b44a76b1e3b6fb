package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.JLabelIconActionCellEditor;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * A dialog for choosing patches from a predefined set. Uses 
 * PatchAlertBaseDialog to do the actual work of standing it up.
 */
public class PatchBrowseDialog extends PatchAlertBaseDialog {
    private JScrollPane _tableScroll;
    private JPanel _mainOuterPanel;
    private JTable _table;
    
    final static String STORE_TABLE_HEADER_RESIZING_ALLOWED = "patchStoreTable.header.resizingAllowed";
    final static String STORE_TABLE_HEADER_BACKGROUND = "patchStoreTable.header.background";
    final static String STORE_TABLE_HEADER_FOREGROUND = "patchStoreTable.header.foreground";
    private List<PatchDetail> _patchDetails;
    private boolean _isSingleSelection;
    private JFrame _frame = null;

    
    /**
     * Launches a dialog with the specified set of patches filled in it, that is modal if modal == true,
     * with single or multiple selection depending on isSingleSelection, with a swing frame to 
     * provide the owner/parent of this dialog, with the supplied title, and supplied button text.  
     *  
     * @param frame - The swing frame to provide the owner of this dialog.
     * @param modal - Whether the dialog should be modal or not
     * @param isSingleSelection - Whether the dialog should restrict the selection or not
     * @param patchDetails - The list of patches to show in the dialog. 
     * @param title - The title of the dialog
     * @param buttonText - The text for the continue button in this dialog.
     */
  public PatchBrowseDialog(JFrame frame, boolean modal, boolean isSingleSelection,List<PatchDetail> patchDetails, String title, 
		  String buttonText) {
    super( frame, modal);

    _frame = frame;

    // These fields must be set before init, because init builds the table from them through
    // makeDialogPanel.
    _patchDetails = patchDetails;
    _isSingleSelection = isSingleSelection;

    init(frame); 
    this.setTitle(title);
    // The button exists only after init; this text replaces the one from getContinueText.
    _continueButton.setText(buttonText);

  }


  protected JPanel makeDialogPanel() {
	_mainOuterPanel = new JPanel();
	Dimension outerDimension = new Dimension( 400, 250);
	_mainOuterPanel.setPreferredSize(outerDimension);
	_mainOuterPanel.setMinimumSize(outerDimension);
	
      // use to format cells in all columns
	JLabelRenderer renderer = new JLabelRenderer();
	
      // setup the table
      _table = new JTable( new PatchBrowseTableModel(_patchDetails));
      // One shared renderer for all columns; it resets colors and icon on every call.
      for( int i=0; i<_table.getColumnCount(); i++) {
           _table.getColumnModel().getColumn(i).setCellRenderer(renderer);
      }
      // Column 0 opens a modal detail view for the row read from the action's "row" value.
      _table.getColumnModel().getColumn(0).setCellEditor(
           new JLabelIconActionCellEditor(
                new AbstractAction() {
                         public void actionPerformed(ActionEvent e) {
                           PatchDetailViewDialog dv = 
                               new PatchDetailViewDialog(_frame,
                                                         true,
                                                         ((PatchBrowseTableModel)_table.getModel()).getPatchDetailForRow((Integer)getValue("row")));
                           dv.showDialog();
                         }
                     } ,
                new JLabelRenderer()));
    _table.addMouseListener(new MouseAdapter()
		{
    	   public void mouseClicked(MouseEvent e)
    	   {
				// A double click accepts the current selection like the continue button.
				if (e.getClickCount() == 2) {
					_action = PatchAlertBaseDialog.CONTINUE_ACTION;
					setVisible(false);
				}
		   }
		});

	setPreferredSizeForColumns(_table);
	
	setHeaderProperties(_table);
	
	if (_isSingleSelection) {
		// SINGLE_SELECTION allows only one row, so at most one patch can be returned.
		_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	// Runs after setHeaderProperties, so resizing is always allowed whatever the bundle value is.
	_table.getTableHeader().setResizingAllowed(true);
	
	_tableScroll = new JScrollPane(_table);
	
	// Runs alongside the base close listener: the dialog is hidden with CANCEL_ACTION and also
	// disposed.
	this.addWindowListener(new WindowAdapter(){
		public void windowClosing(WindowEvent evt) {
			dispose();
		}
	});

	
	_mainOuterPanel.setLayout( new BorderLayout());
	_mainOuterPanel.add(_tableScroll, BorderLayout.CENTER);

    return _mainOuterPanel;
  }

	/**
	 * Preferred widths in pixels for the first five columns in their initial order; fewer columns
	 * makes getColumn throw.
	 */
	private void setPreferredSizeForColumns(JTable _patchesT) {
		_patchesT.getColumnModel().getColumn(0).setPreferredWidth(65);
		_patchesT.getColumnModel().getColumn(1).setPreferredWidth(100);
		_patchesT.getColumnModel().getColumn(2).setPreferredWidth(60);
		_patchesT.getColumnModel().getColumn(3).setPreferredWidth(50);
		_patchesT.getColumnModel().getColumn(4).setPreferredWidth(55);
	}

	private void setHeaderProperties(JTable table)
	{
		JTableHeader header = table.getTableHeader();
		header.setBorder(LineBorder.createBlackLineBorder());
		// Color.decode needs a numeric string such as "#RRGGBB"; anything else throws
		// NumberFormatException.
		header.setBackground(
				Color.decode(ResourceBundleManager.getString(STORE_TABLE_HEADER_BACKGROUND)));
		header.setForeground(
				Color.decode(ResourceBundleManager.getString(STORE_TABLE_HEADER_FOREGROUND)));
		header.setResizingAllowed(
				Boolean.parseBoolean(
						ResourceBundleManager.getString(STORE_TABLE_HEADER_RESIZING_ALLOWED)));
	}

    /**
     * Each selected row is resolved by the patch id in the column headed like model column 0,
     * found by name so it still works after columns are dragged. An empty selection gives an empty
     * list.
     */
    public List<PatchDetail> getSelectedPatches() {
		List<PatchDetail> selectedPatches = new ArrayList<PatchDetail>();
		int [] selectedRows = _table.getSelectedRows();
		for (int i=0; i< selectedRows.length; i++) {
			PatchBrowseTableModel pbModel = (PatchBrowseTableModel) _table.getModel();
			String patchId = (String) _table.getValueAt(selectedRows[i],
					PatchGUIHelper.getDynamicColumnIndex(_table,pbModel.getColumnName(PatchBrowseTableModel.PATCH_ID)));
			
			selectedPatches.add(pbModel.getPatchDetail(patchId));
		}
    	return selectedPatches;    	
    }
	
    
	/**
	 * One instance paints every cell, so each call must set colors and icon again or values from
	 * the last cell carry over.
	 */
	class JLabelRenderer extends DefaultTableCellRenderer {
		ImageIcon patchSetIcon;
		ImageIcon patchIcon;

		public JLabelRenderer() {
			super();
			setOpaque(true);
			patchSetIcon  = PatchGUIHelper.loadIcon(ResourceBundleManager.getString("patchStoreTab.patchsetinfo.icon"));
			patchIcon  = PatchGUIHelper.loadIcon(ResourceBundleManager.getString("patchStoreTab.patchinfo.icon"));

		}
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			setHorizontalAlignment(SwingConstants.LEFT);
			setText((String) value);
			if (isSelected) {
				setBackground(table.getSelectionBackground());
				setForeground(table.getSelectionForeground());
			} else {
				setBackground(table.getBackground());
				setForeground(table.getForeground());
			}
			// Found by header name because the user may move columns.
			int patchIdColumn = PatchGUIHelper.getDynamicColumnIndex(table,table.getModel().getColumnName(PatchBrowseTableModel.PATCH_ID));
			if (column == patchIdColumn) {
		   	   if (value != null) {
		   	   	   PatchDetail pDetail = ((PatchBrowseTableModel)table.getModel()).getPatchDetail((String)value);
		   	   	   // A patch set gets a different icon from a single patch; other columns and null
		   	   	   // ids get none.
		   	   	   if (pDetail.isPatchSet()) {
		  			 setIcon(patchSetIcon);
		   	   	   } else {
		   	   		 setIcon(patchIcon);
		   	   	   }
		   	   } else {
		   		 setIcon(null);
		   	   }
			} else {
				setIcon(null);
			}
			return this;
		}			
	}
}
