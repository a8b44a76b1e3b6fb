/*
 * Reports whether every requested product or component name is already among the selections of the
 * target home. Each of the four setters appends its value to a shared list. execute removes from
 * that list the name of each selected product target and the id of each of its components. It
 * stores true when nothing is left and false when some requested name was not selected. It stores
 * unknown when no name was set or no home target is stored.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckNewComponentSelectionTask extends AbstractSilentTask implements CheckNewComponentSelectionTaskProperties
{
    private Log _log = LogFactory.getLog(CheckNewComponentSelectionTask.class);

    protected String _resultKey = "CheckComponentSelectionResultKey";
    protected String _component1 = null;
    protected String _component2 = null;
    protected String _component3 = null;
    protected String _component4 = null;
    /**
     * Holds the requested names; execute consumes it, so a second run on the same instance sees
     * only what was left.
     */
    protected ArrayList _desiredNewSelectionList = new ArrayList();

    /**
     *  Constructor
     */
    public CheckNewComponentSelectionTask()
    {
        super();
    }

    /**
     * Methods from Task
     */
    public void setResultKey(String key)
    {
        _resultKey = key;
    }

    public void setComponent1(String component1)
    {
        _component1 = component1;
        // Every call appends, so setting the same slot twice adds two entries, and the earlier
        // value stays in the list.
        _desiredNewSelectionList.add(_component1);
    }

    public void setComponent2(String component2)
    {
        _component2 = component2;
        _desiredNewSelectionList.add(_component2);
    }

    public void setComponent3(String component3)
    {
        _component3 = component3;
        _desiredNewSelectionList.add(_component3);
    }

    public void setComponent4(String component4)
    {
        _component4 = component4;
        _desiredNewSelectionList.add(_component4);
    }
    
    public int execute()
    {
        _okNext = true;

        // The result is unknown only when all four slots are still null; one set slot is enough to
        // go on.
        if (_component1 == null && _component2 == null
                && _component3 == null && _component4 == null) {
            _log.debug("component and/or subCompoent key were not set");
            _iProxy.storeObject(_namespace, _resultKey, "unknown");
            return goNext();
        }

        HomeTarget target = (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        if (target == null) {
            _log.debug("Can't retrieve HomeTarget from object store");
            _iProxy.storeObject(_namespace, _resultKey, "unknown");
            return goNext();
        }

        List productTargets = target.getSelectedProductsTargets();

        for (Iterator it = productTargets.iterator(); it.hasNext(); ) {
            ProductTarget productTarget = (ProductTarget) it.next();
            // ArrayList.remove drops only the first equal entry, so a name requested twice must be
            // matched twice; for example, with A listed twice and one selected A, one entry stays
            // and the result is false.
            _desiredNewSelectionList.remove(productTarget.getName());
            List components = productTarget.getComponents();
            for (Iterator cit = components.iterator(); cit.hasNext(); ) {
                Component comp = (Component) cit.next();
                _desiredNewSelectionList.remove(comp.getId());
            }
        }

        _desiredNewSelectionList.trimToSize();
        _log.debug("_desiredNewSelectionList.size(): " + _desiredNewSelectionList.size());

        // An empty list means each requested name was found among the selections.
        _iProxy.storeObject(_namespace, _resultKey, _desiredNewSelectionList.size() == 0 ? "true" : "false");

        // controller will disambig..
        return goNext();
    }
}
