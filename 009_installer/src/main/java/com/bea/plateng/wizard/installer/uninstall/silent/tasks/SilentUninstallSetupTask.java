/*
 * Checks the preconditions for a silent uninstall. A home target must be stored under
 * "BEAHOME_TARGET" and must have a non-empty component selection. If either check fails, the task
 * logs a fatal message and exits with code -1 and a localized error; otherwise the wizard moves
 * on.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SilentUninstallSetupTask extends AbstractSilentTask implements
        SilentUninstallSetupTaskProperties {
  
  private static Log _log = LogFactory.getLog(SilentUninstallSetupTask.class);
  
  /*
   * (non-Javadoc)
   * 
   * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
   */
  public int execute() {
    HomeTarget target =
        (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
    if (target == null) {
      _log.fatal("Home target is not set.");
      return goExit(_iProxy.getI18nString(_namespace,
          "InstallFiles.dialog.fatal.error"), -1, false);
    }
    
    // An empty selection uses the component-selection error key rather than the generic
    // fatal-error key.
    if (target.isSelectionEmpty()) {
      _log.fatal("Nothing selected for uninstall.");
      return goExit(_iProxy.getI18nString(_namespace,
          "ComponentSelectionTask.error.emptySelection"), -1, false);
    }
    return goNext(true);
  }
}
