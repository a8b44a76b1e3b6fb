/*
 * Records one file in the uninstall information for a component and subcomponent, as one step of a
 * silent task sequence. The three setters only store raw values. execute substitutes variables in
 * the file path through the controller proxy, passes component, subcomponent and path to
 * InstallInfoManager.updateFileEntry, then advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class AddFileUninstallDefEntryTask extends AbstractSilentTask implements AddFileUninstallDefEntryTaskProperties {
    //
    // Variables
    //
    private Log _log = LogFactory.getLog(AddFileUninstallDefEntryTask.class);
    private String _file = null;
    private String _subComp = null;
    private String _comp = null;

    //
    // Constructors
    //
    public AddFileUninstallDefEntryTask() {
    }

    //
    // Methods
    //
    /*
     * (non-Javadoc)
     *
     * @see AddFileUninstallDefEntryTaskProperties#setFile(java.lang.String)
     */
    public void setFile(String file) {
        _file = file;
    }

    /*
     * (non-Javadoc)
     *
     * @see AddFileUninstallDefEntryTaskProperties#setSubComp(java.lang.String)
     */
    public void setSubComp(String subComp) {
        _subComp = subComp;
    }

    /*
     * (non-Javadoc)
     *
     * @see AddFileUninstallDefEntryTaskProperties#setComponent(java.lang.String)
     */
    public void setComponent(String comp) {
        _comp = comp;
    }

    /*
     * (non-Javadoc)
     *
     * @see AbstractSilentTask#execute()
     */
    public int execute() {
        // Only the file path is substituted; component and subcomponent go through exactly as set.
        // The result overwrites _file, so a second execute would substitute the already
        // substituted path.
        _file = _iProxy.substitute(_namespace, _file);
        InstallInfoManager.updateFileEntry(_comp, _subComp, _file);
        // This is set whether or not the entry update worked.
        _okNext = true;

        return goNext();
    }
}
