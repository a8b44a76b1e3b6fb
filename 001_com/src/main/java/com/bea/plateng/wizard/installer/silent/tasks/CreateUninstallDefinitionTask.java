/*
 * Builds an UninstallDefinition from installer.product.name and installer.product.version and
 * stores it under UNINSTALLER, the key BuildRPMSpecTask reads before generating a spec.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.Version;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class CreateUninstallDefinitionTask extends AbstractSilentTask {
    public CreateUninstallDefinitionTask() {
    }

    /**
     * run delegates to execute, so the definition is created and stored the same way through
     * either entry point.
     */
    public void run() {
        execute();
    }

    public int execute() {
        UninstallDefinition ud;

        ud = new UninstallDefinition(_iProxy.getString(_namespace,
                "installer.product.name"),
                new Version(_iProxy.getString(_namespace,
                "installer.product.version")));

        _iProxy.storeObject(_namespace, "UNINSTALLER", ud);

        _okNext = true;

        return goNext();
    }
}
