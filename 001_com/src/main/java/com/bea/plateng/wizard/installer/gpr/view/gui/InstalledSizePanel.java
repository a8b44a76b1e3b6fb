/*
 * Keeps a four-row size table in a SizePanel current while the user moves through a
 * ComponentSelectionTree and changes what is selected. The constructor fills the label column from
 * localized strings and builds a SizeHelper for the install target. Tree selection events refill
 * the selected-node row, and tree model change events, such as those
 * ComponentSelectionTree.toggleSelected raises, refill the total row. The common row is written
 * only when a caller invokes setCommonSize. Register one instance as both selection listener and
 * model listener of the tree so that both rows follow the user's actions.
 */
package com.bea.plateng.wizard.installer.gpr.view.gui;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Selectable;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.SizeHelper;
import com.bea.plateng.wizard.installer.utils.SizePanel;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class InstalledSizePanel implements TreeSelectionListener, TreeModelListener
{
    /**
     * Row indices into the size table: the selected size is the top row, the common size is
     * second, the total is third, and the footnote is fourth.
     */
    private static final int COMMON_DATA_ROW = 1;
    private static final int SELECTED_DATA_ROW = 0;
    private static final int TOTAL_DATA_ROW = 2;
    private static final int FOOTNOTE_ROW = 3;
    
    private static final int LABEL_COL = 0;
    private static final int DATA_COL = 1;
    
    private Log _log = LogFactory.getLog(InstalledSizePanel.class);
    private String _selectedLbl;

    private SizePanel _sizePanel;
    private SizeHelper _sizeHelper;
    
    public InstalledSizePanel(IControllerProxy proxy, String ns, HomeTarget target)
    {
        // Four rows by two columns. The data cells of the first three rows stay null until the set
        // methods fill them, and the footnote's data cell is set to empty text.
        String[][] sizeData = new String[4][2];
        
        
        sizeData[COMMON_DATA_ROW][LABEL_COL] = proxy.getI18nString(ns, "ComponentSelectionTask.label.commonSize.text");
        _selectedLbl = sizeData[SELECTED_DATA_ROW][LABEL_COL] = proxy.getI18nString(ns, "ComponentSelectionTask.label.selectedSize.text");
        
        // Bold the total size
        sizeData[TOTAL_DATA_ROW][LABEL_COL] = "<html><b>" + proxy.getI18nString(ns, "ComponentSelectionTask.label.totalSize.text") + "</b></html>";
        
        sizeData[FOOTNOTE_ROW][LABEL_COL] = proxy.getI18nString(ns, "ComponentSelectionTask.label.footnote.text");
        sizeData[FOOTNOTE_ROW][DATA_COL] = "";
        
        // Column widths, column alignments and row heights
        _sizePanel = new SizePanel(new int[] {200, 60}, new int[] {2, 4}, new int[] {19, 19, 19, 38}, sizeData);
        // SizeHelper answers every size query for this target; all three set methods read from it.
        _sizeHelper = new SizeHelper(proxy, ns, target);
    }
    
    public SizePanel getPanel()
    {
        return _sizePanel;
    }

    /**
     * Sets the selected size.
     */
    public void valueChanged(TreeSelectionEvent e)
    {
        Object src = e.getSource();
        
        // Events from other sources are ignored, because setSelectedSize needs the tree's
        // getSelectableFromTreeNode to turn a node into a Selectable.
        if (!(src instanceof ComponentSelectionTree))
            return;
        
        // The lead path is null when the selection is cleared, and setSelectedSize then blanks the
        // selected row.
        TreePath selPath = e.getNewLeadSelectionPath();
        
        setSelectedSize((ComponentSelectionTree)src, selPath);
    }
    
    public void treeNodesChanged(TreeModelEvent e)
    {
        // Make sure we have the right total depending of what's selected/not.
        setTotalSize();
    }
    
    public void treeNodesInserted(TreeModelEvent e)
    {
    }
    
    public void treeNodesRemoved(TreeModelEvent e)
    {
    }
    
    public void treeStructureChanged(TreeModelEvent e)
    {
    }

    public void setCommonSize()
    {
        _sizePanel.setValueAt(SizeHelper.getDisplaySize(_sizeHelper.getCommonSize()), COMMON_DATA_ROW, DATA_COL);
    }
    
    /**
     * Chooses the lookup key from the node type. A component node is priced by its parent
     * product's id plus its own id, and a product node by its id with a null component id. The
     * root carries no Selectable, so selecting it logs an error and still queries getSize(null,
     * null).
     */
    public void setSelectedSize(ComponentSelectionTree tree, TreePath selection)
    {
        if (selection != null)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) selection.getLastPathComponent();
            
            String prod = null;
            String comp = null;
            
            Selectable selectable = tree.getSelectableFromTreeNode(node);
            
            if (selectable instanceof Component)
            {
                comp = selectable.getId();
                prod = tree.getSelectableFromTreeNode(node.getParent()).getId();
            }
            else if (selectable instanceof Product)
            {
                prod = selectable.getId();
            }
            else
            {
                _log.error("Unexpected item was selected: " + selectable);
            }
            
            _sizePanel.setValueAt(SizeHelper.getDisplaySize(_sizeHelper.getSize(prod, comp)), SELECTED_DATA_ROW, DATA_COL);
        }
        else
        {
            _sizePanel.setValueAt(" ", SELECTED_DATA_ROW, DATA_COL);
        }
    }
    
    public void setTotalSize()
    {
        // Wrapped in bold HTML so the value matches the bold total label set in the constructor.
        _sizePanel.setValueAt("<html><b>" + SizeHelper.getDisplaySize(_sizeHelper.getTotalSize()) + "</b></html>",
                              TOTAL_DATA_ROW, DATA_COL);
    }
}
