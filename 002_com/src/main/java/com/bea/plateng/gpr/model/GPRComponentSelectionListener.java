package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.PropogateSelectedChangeListener;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeDataModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Collection;

/**
 * Guards the component selections of a BEAHomeTarget's tree model. A "selected" change is vetoed
 * with the message "Dependency" while the dependency graph of the target asks for other trees to
 * change with it (selecting needs what the component requires; deselecting needs what requires
 * the component); GPRTreeHelper.forceComponentSelect makes those changes and retries. An accepted
 * change is propagated to the children and the parent.
 */
public class GPRComponentSelectionListener extends PropogateSelectedChangeListener
{
    private BEAHomeTarget _target;

    public GPRComponentSelectionListener(BEAHomeTarget target, TreeDataModel model)
    {
        super(model);
        _target = target;
    }

    public void vetoableChange(PropertyChangeEvent evt)
            throws PropertyVetoException
    {
        if (!(TreeDataModel.SET_ATTRIBUTE_EVENT + "selected").equals(evt.getPropertyName())
                || !(evt.getNewValue() instanceof Boolean))
        {
            return;
        }
        Tree t = (Tree)evt.getSource();
        boolean newVal = ((Boolean)evt.getNewValue()).booleanValue();
        Collection deps = DependencyCheck.getDependencies(_target.getDependency(false),
            _target.getDependency(true), t, "selected", newVal);
        if (deps != null && deps.size() > 0)
        {
            throw new PropertyVetoException("Dependency", evt);
        }
        super.vetoableChange(evt);
    }
}
