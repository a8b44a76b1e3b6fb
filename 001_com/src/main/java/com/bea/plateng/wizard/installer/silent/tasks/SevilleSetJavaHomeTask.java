/*
 * Reads BEAHOME from the namespace, passes it to the helper's setJavaHome, then marks the task
 * done and advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SevilleSetJavaHomeTask extends AbstractSilentTask {
  public int execute() {

    String homedir = (String)_iProxy.retrieveObject(_namespace, "BEAHOME");
    SevilleInstallerHelper.setJavaHome(_iProxy,_namespace,homedir);

    _okNext = true;
    return goNext();
  }
}
