/*
 * Sets the program folder of the BEA home target to the configured group, after substitution, and
 * then advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

/**
 * Set the program folder of the BEA home target
 */
public class SevilleForceProgramGroupTask extends AbstractSilentTask {
    private String _group = null;

    public void setGroup(String entry) {
        _group = entry;
    }

    public int execute() {

        _group = _iProxy.substitute(_namespace, _group);

        BEAHomeTarget target = (BEAHomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        // When no BEAHOME_TARGET is stored in the namespace, nothing is changed and the task still
        // advances.
        if (target != null) {
            target.setProgramFolder(new File(_group));
        }

        _okNext = true;

        return goNext();
    }

}
