/*
 * Swing check-box tree showing the target's full tree data model, adapted for JTree by
 * TreeJTreeModel.
 */
package com.bea.plateng.gpr.view.gui;

import com.bea.plateng.common.ui.gui.CheckTreeTreeImpl;
import com.bea.plateng.common.ui.gui.TreeJTreeModel;
import com.bea.plateng.gpr.model.BEAHomeTarget;

public class ComponentSelectionTree extends CheckTreeTreeImpl
{
    private BEAHomeTarget _target;

    public ComponentSelectionTree(BEAHomeTarget target)
    {
        super( new TreeJTreeModel( target.getTreeDataModel() ) );
        _target = target;
    }
}
