package com.bea.plateng.wizard.installer.gpr.view.gui;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.dao.reg.Selectable;
import com.bea.plateng.common.ui.gui.CheckTree;
import com.bea.plateng.wizard.installer.gpr.view.RegistryViewHelper;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Combines the CheckTree component with the Model to provide the GUI
 * tree from which components for installation can be selected.
 */
public class ComponentSelectionTree extends CheckTree
{
    /**
     * ComponentSelectionTree Constructor
     * 
     * @param homeTarget the HomeTarget on which all components represented by this
     *            tree are being installed.
     */
    public ComponentSelectionTree(HomeTarget homeTarget)
    {
        super(RegistryViewHelper.getTreeModel(homeTarget));
    }

    /**
     * ComponentSelectionTree Constructor
     * 
     * @param model the TreeModel.
     */
    public ComponentSelectionTree(TreeModel model)
    {
        super(model);
    }

    /**
     * The root node's user object is the HomeTarget, while every other node carries a Selectable,
     * so this cast depends on that tree layout.
     */
    private HomeTarget getHomeTarget()
    {
        return (HomeTarget)((DefaultMutableTreeNode)getModel().getRoot()).getUserObject();
    }
    
    /**
     * Returns whether the node carried a Selectable. The change is then reported on the root path,
     * so model listeners can refresh anything that depends on the whole selection.
     */
    public boolean toggleSelected(TreePath path)
    {
        Object value = path.getLastPathComponent();
        Selectable s = getSelectableFromTreeNode(value);
        
        boolean rtn = setSelected(value, !s.isSelected());
        
        getModel().valueForPathChanged(new TreePath(getModel().getRoot()), null);
        
        return rtn;
    }

    public boolean toggleSelectable(TreePath path)
    {
        Object value = path.getLastPathComponent();
        Selectable s = getSelectableFromTreeNode(value);
        return setSelectable(value, !s.isSelectable());
    }  

    /**
     * Returns false and changes nothing for the root or any node without a Selectable.
     */
    public boolean setSelectable(Object value, boolean selectable)
    {
        Selectable s = getSelectableFromTreeNode(value);

        if (s != null)
        {
            s.setSelectable(selectable);
            return true;
        }
        return false;
    }

    public boolean isSelectable(Object value)
    {
        Selectable s = getSelectableFromTreeNode(value);
        return (s != null && s.isSelectable());
    }

    public boolean setSelected(Object value, boolean selected)
    {
        Selectable s = getSelectableFromTreeNode(value);
        if (s != null)
        {
            checkSelectionDependencies(value);
            return true;
        }
        return false;        
    }

    public boolean isSelected(Object value)
    {
        Selectable s = getSelectableFromTreeNode(value);
        return (s != null && s.isSelected());
    }

    public boolean setDisabled(Object value, boolean disabled)
    {
        Selectable s = getSelectableFromTreeNode(value);
        if (s != null)
        {
            s.setDisabled(disabled);
            return true;
        }
        return false;        
    }

    public boolean isDisabled(Object value)
    {
        Selectable s = getSelectableFromTreeNode(value);
        return (s != null && s.isDisabled());
    }

    /**
     * Returns null for the root. Any other node must be a DefaultMutableTreeNode holding a
     * Selectable, or the cast fails.
     */
    public Selectable getSelectableFromTreeNode(Object node)
    {
        Selectable rtn = null;
        
        // The root node carries no Selectable
        if (node != getModel().getRoot())
        {
            rtn = (Selectable)((DefaultMutableTreeNode)node).getUserObject();
        }
        
        return rtn;
    }

    public void checkSelectionDependencies(Object value)
    {
        if (value != getModel().getRoot())
        {
            HomeTarget target = getHomeTarget();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            Selectable s = getSelectableFromTreeNode(node);
            // A node below a product is a component, and a node directly under the root is the
            // product itself, even with no components shown. The product id and version therefore
            // always come from the product level, and the component id is null when a product changed.
            boolean isComponent = node.getParent() != getModel().getRoot();
            Selectable productNode = getSelectableFromTreeNode(isComponent ? node.getParent() : node);
            target.checkSelectionDependencies(productNode.getId(), productNode.getVersion(), isComponent ? s.getId() : null, s.isSelected());
        }
    }
    
}
