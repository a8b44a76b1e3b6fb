/*
 * Removes the installed files through UninstallHelper.uninstallFiles, then moves on. Any exception
 * is logged as fatal, and the wizard exits with code -1 and the localized install-files fatal
 * error.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SilentUninstallFilesTask extends AbstractSilentTask implements
        SilentUninstallFilesTaskProperties {
  
  private final Log _logger = LogFactory.getLog(SilentUninstallFilesTask.class);
  
  /**
   * The base setup runs, but its result is discarded; this override returns true in every case.
   */
  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);
    return true;
  }
  
  public int execute() {
    try {
      UninstallHelper.uninstallFiles();
    } catch (Exception ex) {
      _logger.fatal("Unable to uninstall files", ex);
      return goExit(_iProxy.getI18nString(_namespace,
          "InstallFiles.dialog.fatal.error"), -1, false);
    }
    
    return goNext(true);
  }
  
}
