package com.bea.plateng.common.comdev;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * Keeps a boolean tree attribute consistent across a tree, like PropogateSelectedChangeListener
 * but for any attribute name: a change is pushed down to the selectable, enabled children and,
 * unless turned off with setUpwardPropogated(false), up to the parent.
 */
public class TreeAttrChangeListener implements VetoableChangeListener
{
    private TreeDataModel _model;
    private String        _attr;
    private boolean       _upwardPropogated = true;

    public TreeAttrChangeListener(TreeDataModel model, String attr)
    {
        _model = model;
        _attr = attr;
    }

    public void setUpwardPropogated(boolean upward)
    {
        _upwardPropogated = upward;
    }

    public void vetoableChange(PropertyChangeEvent evt)
            throws PropertyVetoException
    {
        if(!evt.getPropertyName().equals(TreeDataModel.SET_ATTRIBUTE_EVENT + _attr)){
            return;
        }
        Boolean newVal = (Boolean)evt.getNewValue();
        if(newVal == null){
            return;
        }
        Tree t = (Tree)evt.getSource();
        int degree = _model.getDegree(null, t);
        for(int i = 0; i < degree; i++){
            Tree c = _model.getSubtree(null, t, i);
            if(TreeAttrHelper.isSelectable(c) && !TreeAttrHelper.isDisabled(c)
                    && TreeAttrHelper.getBooleanAttribute(c, _attr) != newVal.booleanValue()){
                _model.setAttribute(c, _attr, newVal);
            }
        }
        if(!_upwardPropogated){
            return;
        }
        Tree p = t.getParent();
        if(p == null || _model.getRoot() == p
                || !TreeAttrHelper.isSelectable(p) || TreeAttrHelper.isDisabled(p)
                || TreeAttrHelper.getBooleanAttribute(p, _attr) == newVal.booleanValue()){
            return;
        }
        if(!newVal.booleanValue()){
            // The parent stays set while another child is still set.
            for(int i = 0; i < _model.getDegree(null, p); i++){
                Tree c = _model.getSubtree(null, p, i);
                if(c != t && TreeAttrHelper.getBooleanAttribute(c, _attr)){
                    return;
                }
            }
        }
        _model.setAttribute(p, _attr, newVal);
    }
}
