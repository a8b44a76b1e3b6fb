/*
 * Console selection tree over the target's installed-SDK tree model. It is printed with the same
 * target-bound visitor as the component tree, and it reacts to vetoed selection changes by forcing
 * the dependent selection.
 */
package com.bea.plateng.gpr.view.console;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.ui.console.SelectionTree;
import com.bea.plateng.common.ui.console.TreePrinter;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRTreeHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

public class InstalledSDKSelectionTree extends SelectionTree
{
    private BEAHomeTarget _target;

    public InstalledSDKSelectionTree(BEAHomeTarget target)
    {
        super( target.getInstalledSDKTreeDataModel() );
        _target = target;

        TreePrinter    printer = (TreePrinter)getPrinter();
        printer.setVisitor( new ComponentTreePrintVisitor(_target) );
    }

    /**
     * Handles a vetoed selection change of Tree "t", Object "key" and
     *   Object "value".  When the veto was caused by a dependency,
     *   the component selection is forced.
     */
    protected void attributeVetoed(Tree t, Object key, Object value,
                                   PropertyVetoException e)
    {
        PropertyChangeEvent evt = e.getPropertyChangeEvent();

        // Only a veto whose message is exactly "Dependency" is acted on; any other veto leaves the
        // selection as it was.
        if (e.getMessage().equals("Dependency") )
        {
            // The event source is cast to Tree, and the vetoed key and value are passed on so the
            // helper can apply the change anyway.
            GPRTreeHelper.forceComponentSelect( _target,
                                                t,
                                                (Tree)evt.getSource(),
                                                key,
                                                value );
        }
    }
}
