/*
 * Works out which aliases the selected uninstall removes and stores two flags for later steps. It
 * takes the home target from the wizard object store, has UninstallHelper set the uninstall
 * entries from it, and stores the returned flag. If that flag is true, it checks whether any
 * installed alias would survive the uninstall. Both flags are stored as "true" or "false" strings
 * under the public keys.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SetSelectedComponentsTask extends AbstractSilentTask implements
        SetSelectedComponentsTaskProperties {
  
  /**
   * Store key for the flag returned by setUninstallEntriesFromTarget, saved as a String.
   */
  public static final String ALIAS_UNINSTALLED_KEY = "uninstaller.alias.uninstalled";
  /**
   * Store key for whether no installed alias remains outside the set being uninstalled, saved as a
   * String.
   */
  public static final String LAST_ALIAS_UNINSTALLED_KEY = "uninstaller.last.alias.uninstalled";
  
  private final Log _log = LogFactory.getLog(SetSelectedComponentsTask.class);
  
  public SetSelectedComponentsTask() {
  }
  
  public int execute() {
    HomeTarget target =
        (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
    // When the target is missing the task exits with code -1 before storing either key.
    if (target == null) {
      _log.fatal("Home target is not set.");
      return goExit(_iProxy.getI18nString(_namespace,
          "InstallFiles.dialog.fatal.error"), -1, false);
    }
    
    boolean aliasUninstalled;
    try {
      aliasUninstalled = UninstallHelper.setUninstallEntriesFromTarget(target);
    } catch (RegistryException e) {
      _log.fatal(e);
      return goExit(_iProxy.getI18nString(_namespace,
          "InstallFiles.dialog.fatal.error"), -1, false);
    }
    
    _log.debug("Target alias uninstalled=" + aliasUninstalled);
    _iProxy.storeObject(_namespace, ALIAS_UNINSTALLED_KEY, String.valueOf(aliasUninstalled));
    
    // The flag stays false whenever aliasUninstalled is false, so it can be true only when the
    // first flag is also true.
    boolean lastAliasUninstalled = false;
    if (aliasUninstalled) {
      /*
       * Find all the aliases for all installs that are being uninstalled, given the
       * selected components in the target.
       */
      Collection markNotInstalledAliases =
          RegistryHelper.getHelper().getAliasesToUninstall(
              target.getRegistryHandler().getRegistry());
      
      /*
       * The last alias is uninstalled when no alias of the registry is still installed,
       * apart from those being uninstalled now.
       */
      lastAliasUninstalled = true;
      List aliasList = target.getRegistryHandler().getRegistry().getProductAliases();
      for (Iterator i = aliasList.iterator(); i.hasNext();) {
        ProductAlias alias = (ProductAlias) i.next();
        // Example: installed aliases A and B with only A to be uninstalled gives false because of
        // B; if both are to be uninstalled it stays true. Aliases that are not installed are
        // ignored. The contains test relies on ProductAlias equality.
        if (alias.getStatus().isInstalled() && !markNotInstalledAliases.contains(alias)) {
          lastAliasUninstalled = false;
          break;
        }
      }
    }
    
    _log.debug("Last alias uninstalled=" + lastAliasUninstalled);
    _iProxy.storeObject(_namespace, LAST_ALIAS_UNINSTALLED_KEY,
        String.valueOf(lastAliasUninstalled));
    
    return goNext(true);
  }
}
