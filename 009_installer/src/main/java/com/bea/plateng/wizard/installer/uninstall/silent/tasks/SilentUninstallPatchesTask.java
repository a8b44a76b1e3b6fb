/*
 * Removes patches beneath the BEA home directory. The directory is read from the wizard proxy in
 * doBefore and then used in execute. A failure is logged as fatal, and the wizard exits with code
 * -1 and a localized error message specific to patch removal.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SilentUninstallPatchesTask extends AbstractSilentTask implements
        SilentUninstallPatchesTaskProperties {
  
  private final Log _log = LogFactory.getLog(SilentUninstallPatchesTask.class);
  /**
   * Set only in doBefore from the "BEAHOME" string, so execute relies on doBefore having run
   * first.
   */
  String _beaHome;
  
  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);
    _beaHome = proxy.getString(_namespace, "BEAHOME");
    return true;
  }
  
  public int execute() {
    try {
      UninstallHelper.uninstallPatches(_beaHome);
    } catch (Exception ex) {
      _log.fatal("Unable to uninstall patches", ex);
      return goExit(_iProxy.getI18nString(_namespace, "UninstallPatches.dialog.fatal.error"), -1,
          false);
    }
    
    return goNext(true);
  }
  
}
