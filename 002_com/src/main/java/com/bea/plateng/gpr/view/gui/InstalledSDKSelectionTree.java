/*
 * Swing check-box tree over the target's installed-SDK tree model. When a selection change is
 * vetoed because of a dependency, it forces the component selection through GPRTreeHelper.
 */
package com.bea.plateng.gpr.view.gui;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.ui.gui.CheckTreeTreeImpl;
import com.bea.plateng.common.ui.gui.TreeJTreeModel;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRTreeHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

public class InstalledSDKSelectionTree extends CheckTreeTreeImpl
{
    private BEAHomeTarget _target;

    public InstalledSDKSelectionTree(BEAHomeTarget target)
    {
        super( new TreeJTreeModel( target.getInstalledSDKTreeDataModel() ) );
        _target = target;
    }

    /**
     * This method is public here, where the console version is protected. It acts only when the
     * veto message equals "Dependency", and passes on the event's source node together with the
     * key and value to be forced.
     */
    public void attributeVetoed(Tree t, Object key, Object value,
                                PropertyVetoException e)
    {
        PropertyChangeEvent evt = e.getPropertyChangeEvent();

        if (e.getMessage().equals("Dependency") )
        {
            GPRTreeHelper.forceComponentSelect( _target,
                                                t,
                                                (Tree)evt.getSource(),
                                                key,
                                                value );
        }
    }
}
