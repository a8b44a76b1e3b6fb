package com.bea.plateng.common.comdev;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * Keeps "selected" consistent across a tree. A change is pushed down to the children and up to the
 * parent, and every setAttribute it makes re-enters this listener for the next level.
 */
public class PropogateSelectedChangeListener implements VetoableChangeListener
{
    private TreeDataModel _model;
    /**
     * Events with any other property name are ignored.
     */
    private String        _attrName = "setAttrselected";

    public PropogateSelectedChangeListener(TreeDataModel model)
    {
        _model = model;
    }

    public void vetoableChange(PropertyChangeEvent evt)
            throws PropertyVetoException
    {
        if(!evt.getPropertyName().equals(_attrName)){
            return;
        }
        Boolean oldVal = (Boolean)evt.getOldValue();
        Boolean newVal = (Boolean)evt.getNewValue();
        Tree    t = (Tree)evt.getSource();

        if(newVal == null){
            return;
        }

        //DEAL WITH THE CHILDREN -- DOWNWARD PROPOGATE
        //If the value set to true, set ALL children to true.
        //else: Set ALL it's children to false
        downwardPropogate(t, newVal);

        //DEAL WITH THE PARENT -- UPWARD PROPOGATE
        //If the valued set to true, set all it's parent to true
        //else: if no other children are true, set all it's parent to false
        upwardPropogate(t, newVal);
    }

    protected void downwardPropogate(Tree p, Boolean newValue)
    {
        // Does nothing when the children already agree. For example, setting true while some child
        // is already selected changes no child.
        if(newValue.booleanValue() == anyChildSelected(p, null)){
            return;
        }
        int degree = _model.getDegree(null, p);
        for(int i = 0; i < degree; i++){
            Tree c = _model.getSubtree(null, p, i);

            //if the attr is chaned, the method will be called again automatically
            if(TreeAttrHelper.isSelectable(c) && !TreeAttrHelper.isDisabled(c)){
                // Children that cannot be selected or are disabled keep their value.
                try{
                    _model.setAttribute(c, "selected", newValue);
                }
                catch(PropertyVetoException e){
                    // The first veto stops the loop, and the remaining children keep their value.
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    protected void upwardPropogate(Tree t, Boolean newValue)
    {
        Tree p = t.getParent();
        // Propagation stops at the model root and at a parent that cannot be selected or is
        // disabled.
        if(p == null || _model.getRoot() == p
                || !TreeAttrHelper.isSelectable(p) || TreeAttrHelper.isDisabled(p)){
            return;
        }
        // An already selected parent stays selected while another child is still selected.
        if(anyChildSelected(p, t) && TreeAttrHelper.isSelected(p)){
            return;
        }

        try{
            _model.setAttribute(p, "selected", newValue);
        }
        catch(PropertyVetoException e){
            e.printStackTrace();
        }
    }

    //return true if any children is selected except the source
    private boolean anyChildSelected(Tree p, Tree source)
    {
        int degree = _model.getDegree(null, p);
        for(int i = 0; i < degree; i++){
            Tree c = _model.getSubtree(null, p, i);
            // Children that cannot be selected never count.
            if(c != source && TreeAttrHelper.isSelectable(c) && TreeAttrHelper.isSelected(c)){
                return true;
            }
        }
        return false;
    }
}
