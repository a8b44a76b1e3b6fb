/*
 * Chooses the Eclipse home and install type for Eclipse-related products in silent mode. It stores
 * ECLIPSE32_REFERENCE_COUNTER, ECLIPSE32_HOME and INSTALL_ECLIPSE_TYPE. With no products the type
 * is "nothing", and an Eclipse that is already installed gives "already" with its home. Otherwise
 * the stored home, or the default, decides between "kit" and "plugin". An invalid or conflicting
 * home falls back to the default as "kit" with a warning, never stopping the install.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.InstallToolsHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

public class InstallEclipseOptionsSilentTask extends AbstractSilentTask
  implements InstallEclipseOptionsSilentTaskProperties
{
  private String _installEclipseType = null;
  private String _eclipseHome = null;
  private Log _log = LogFactory.getLog(InstallEclipseOptionsSilentTask.class);

  public boolean doBefore(IControllerProxy iProxy) {
    super.doBefore(iProxy);

    return true;
  }

  public int execute()
  {
    this._okNext = true;

    String eclipseHome_default = InstallToolsHelper.getDefaultEclipseHome(this._iProxy);
    // Computed before the product count, but used only when there is at least one product.
    boolean isEclipseAlreadyInstalled = InstallToolsHelper.isEcliseAlreadyInstalled(this._iProxy);

    List prodTargetList = InstallToolsHelper.getWillBeInstaledEclipsedProducts(this._iProxy, this._namespace);
    int referenceCounter = prodTargetList.size();
    this._iProxy.storeObject(this._namespace, "ECLIPSE32_REFERENCE_COUNTER", "" + referenceCounter);

    this._log.debug("Number of eclipse products to be installed. eclipse reference counter = " + referenceCounter);

    // Zero products stores only the type, leaving ECLIPSE32_HOME untouched.
    if (referenceCounter == 0) {
      this._installEclipseType = "nothing";
      this._iProxy.storeObject(this._namespace, "INSTALL_ECLIPSE_TYPE", this._installEclipseType);
      this._log.debug("Found no Eclipse related products to be installed");
      return goNext();
    }

    // An installed Eclipse wins over any home stored in the object store.
    if (isEclipseAlreadyInstalled) {
      this._eclipseHome = InstallToolsHelper.getExistingInstalledEclipseHome(this._iProxy);
      this._installEclipseType = "already";
      this._iProxy.storeObject(this._namespace, "ECLIPSE32_HOME", this._eclipseHome);
      this._iProxy.storeObject(this._namespace, "INSTALL_ECLIPSE_TYPE", this._installEclipseType);

      this._log.debug("Already installed Eclipse Home: " + this._eclipseHome);
      this._log.debug("Eclipse install type: " + this._installEclipseType);
      return goNext();
    }

    this._eclipseHome = ((String)this._iProxy.retrieveObject(this._namespace, "ECLIPSE32_HOME"));
    this._installEclipseType = ((String)this._iProxy.retrieveObject(this._namespace, "INSTALL_ECLIPSE_TYPE"));

    this._log.debug("The default Eclipse home: " + eclipseHome_default);
    this._log.debug("The specified Eclipse home: " + this._eclipseHome);

    // With no stored home the default is used, which the comparison below then turns into "kit".
    if (this._eclipseHome == null) {
      this._eclipseHome = eclipseHome_default;
    }

    File ecHome = new File(this._eclipseHome);
    File ecHome_default_file = new File(eclipseHome_default);
    // File.equals compares pathnames, not resolved locations, so a relative spelling of the
    // default home counts as a different home and goes through validation.
    if (ecHome.equals(ecHome_default_file)) {
      this._installEclipseType = "kit";
      this._log.debug("The specified Eclipse home is the same as the default Eclipse home.");
    } else {
      this._log.debug("A new Eclipse home is specified: " + this._eclipseHome);
      this._installEclipseType = "plugin";
      // Any nonzero result means invalid: the home reverts to the default as "kit". The warning
      // fills {0} with the core version and {1} with the WTP version.
      if (InstallToolsHelper.isValidEclipseHome(this._eclipseHome, this._iProxy) != 0)
      {
        this._installEclipseType = "kit";
        this._eclipseHome = eclipseHome_default;
        String installMsg = this._iProxy.getI18nString(this._namespace, "InstallEclipseOptionsSilentTask.eclipse.invalid.home.error.msg");

        Object[] args = { InstallToolsHelper.getEclipseCompVersion("eclipse.core.features.version", this._iProxy), InstallToolsHelper.getEclipseCompVersion("eclipse.wtp.features.version", this._iProxy) };

        installMsg = MessageFormat.format(installMsg, args);
        this._log.warn(installMsg);
      }
    }

    // Runs on whichever home survived, including the default. A non-null result lists the
    // conflicts, which fill {0}, and forces "kit" at the default home again.
    String exclusiveConflicts = InstallToolsHelper.checkExcludedFeatures(this._eclipseHome, this._iProxy);
    if (exclusiveConflicts != null) {
      this._installEclipseType = "kit";
      this._eclipseHome = eclipseHome_default;
      String errMsg = this._iProxy.getI18nString(this._namespace, "InstallEclipseOptionsSilentTask.eclipse.invalid.home.excluded.error.msg");

      Object[] args = { exclusiveConflicts };
      errMsg = MessageFormat.format(errMsg, args);
      this._log.warn(errMsg);
    }

    // The home and type are stored only here on this path, after both fallbacks.
    this._iProxy.storeObject(this._namespace, "ECLIPSE32_HOME", this._eclipseHome);
    this._iProxy.storeObject(this._namespace, "INSTALL_ECLIPSE_TYPE", this._installEclipseType);

    return goNext();
  }
}
