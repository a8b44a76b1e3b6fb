package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.common.NVPair;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;

import java.util.Collection;

/**
 * This class is a helper visitor used to enumerate all of the selected and available components, and then adds those
 * components to the collection of selected components for the properties
 * 
 */
public class DetermineSelectedComponentsTreeVisitor extends TreeVisitor {

    private static Log s_log = LogFactory.getLog(DetermineSelectedComponentsTreeVisitor.class);

    /* holds the componentNames */
    protected Collection _listOfComponentNames = null;

    /**
     * construct a DetermineSelectedComponentsTreeVisitor that adds to the given collection
     * 
     * @param listOfComponentNames
     */
    DetermineSelectedComponentsTreeVisitor(Collection listOfComponentNames) {
        // Names are added to the caller's own collection, so the caller sees the results after the
        // visit.
        _listOfComponentNames = listOfComponentNames;
    }

    /**
     * for selected, available components put them into a listOfComponentNames
     * 
     * @see com.bea.plateng.common.comdev.TreeVisitor#visitTree(com.bea.plateng.common.comdev.Tree,
     *      com.bea.plateng.common.comdev.TreeFilter)
     */
    public void visitTree(Tree t, TreeFilter f) {

        // Unselected, disabled and unavailable nodes add nothing. The checks run in that order,
        // and only the later two are logged.
        if (!TreeAttrHelper.isSelected(t)) {
            return;
        }
        GPRData gprdata = (GPRData) t.getKey();

        String cn = (String) gprdata.getAttributes().getAttribute("name");
        if (s_log.isDebugEnabled()) {
            s_log.debug("component name is " + cn);
        }
        if (TreeAttrHelper.isDisabled(t)) {
            s_log.debug("Component is disabled: " + cn);
            return;
        }
        if (!GPRTreeHelper.isAvailable(t)) {
            s_log.debug("Component is not available: " + cn);
            return;
        }
        // The parent name stays null for a node that has no parent.
        String cnp = null;
        Tree parent = t.getParent();
        if (parent != null) {
            gprdata = (GPRData) parent.getKey();
            cnp = (String) gprdata.getAttributes().getAttribute("name");
            s_log.debug("component name " + cn + " parent: " + cnp);
        }
        // Each entry pairs the component name with its parent's name. Whether duplicates are kept
        // depends on the collection passed in.
        _listOfComponentNames.add(new NVPair(cn, cnp));
    }

}
