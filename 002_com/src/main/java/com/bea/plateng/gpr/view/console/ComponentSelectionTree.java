/*
 * Console selection tree over the target's full tree data model, rendered through a print visitor
 * bound to the same target.
 */
package com.bea.plateng.gpr.view.console;

import com.bea.plateng.common.ui.console.SelectionTree;
import com.bea.plateng.common.ui.console.TreePrinter;
import com.bea.plateng.gpr.model.BEAHomeTarget;

public class ComponentSelectionTree extends SelectionTree
{
    private BEAHomeTarget _target;

    public ComponentSelectionTree(BEAHomeTarget target)
    {
        super( target.getTreeDataModel() );
        _target = target;

        TreePrinter    printer = (TreePrinter)getPrinter();
        // Row labels therefore show the target's version and its mode-specific disabled text.
        printer.setVisitor( new ComponentTreePrintVisitor(_target) );
    }
}
