/*
 * Runs UninstallHelper.executeTasks with this task's proxy and namespace, then moves on. Any
 * exception is logged as fatal and ends the wizard with code -1 and the localized install-files
 * fatal error.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SilentUninstallNodeManagerTask extends AbstractSilentTask implements
        SilentUninstallNodeManagerTaskProperties {
  
  private final Log _logger = LogFactory.getLog(SilentUninstallNodeManagerTask.class);
  
  /**
   * The base result is discarded; true is returned in every case.
   */
  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);
    return true;
  }
  
  public int execute() {
    try {
      // Both the proxy and the namespace are passed on, so the helper works with the same wizard
      // state as this task.
      UninstallHelper.executeTasks(_iProxy, _namespace);
    } catch (Exception ex) {
      _logger.fatal("Unable to uninstall files", ex);
      return goExit(_iProxy.getI18nString(_namespace,
          "InstallFiles.dialog.fatal.error"), -1, false);
    }
    
    return goNext(true);
  }
}
