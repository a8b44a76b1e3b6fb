/*
 * Chooses the Eclipse home and install type for Eclipse extended features, stores both in the
 * proxy object store, then runs discovery on each feature. execute first stores the feature count
 * as ECLIPSE32_REFERENCE_COUNTER. With no features it records "nothing" or reuses
 * EXISTING_ECLIPSE_HOME. Otherwise it keeps a previously stored install type, or picks either an
 * external home, which it validates, as "plugin", or the default home as "kit". Validation and
 * discovery failures stop the task through goExit with code -1; _iProxy and _namespace are
 * inherited from AbstractSilentTask.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.api.ExtendedFeature;
import com.bea.cie.gpr.api.ExtendedFeatureDependencyException;
import com.bea.cie.gpr.api.ExtendedFeatureException;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.InstallToolsHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class InstallEclipseOptionsExtFtrSilentTask extends AbstractSilentTask
  implements InstallEclipseOptionsExtFtrSilentTaskProperties
{
  private String _installEclipseType = null;
  private String _eclipseHome = null;
  /**
   * execute reads this key by its literal string rather than through this constant.
   */
  public static final String USE_EXTERNAL_ECLIPSE_KEY = "USE_EXTERNAL_ECLIPSE";
  public static final String EXTERNAL_ECLIPSE_DIR_KEY = "EXTERNAL_ECLIPSE_DIR";
  /**
   * ProductFeature objects; the list size is the reference counter, and the discovery loop walks
   * the same list.
   */
  private List _eclipseExtFtrList;
  /**
   * Assigned only on the zero-feature path.
   */
  private String _existingEclipseHome;
  private Log _log = LogFactory.getLog(InstallEclipseOptionsExtFtrSilentTask.class);

  public boolean doBefore(IControllerProxy iProxy) {
    super.doBefore(iProxy);

    return true;
  }

  public int execute()
  {
    // Set before any branch, so exit paths also leave it true.
    this._okNext = true;

    // The constant is the receiver, so a null platform string yields false instead of an
    // exception.
    boolean generic = "GENERIC".equalsIgnoreCase(this._iProxy.getString(this._namespace, "installer.platform"));
    String eclipseHome_default = InstallToolsHelper.getDefaultEclipseHome(this._iProxy);
    // Read before the feature list; used only when USE_EXTERNAL_ECLIPSE is absent from the store.
    String specifiedEclipseHome = (String)this._iProxy.retrieveObject(this._namespace, "ECLIPSE32_HOME");

    this._eclipseExtFtrList = InstallToolsHelper.findEclipseExtendedFeaturesToInstall(this._iProxy, this._namespace);
    int referenceCounter = this._eclipseExtFtrList.size();
    // Stored as a string, e.g. three features give "3".
    this._iProxy.storeObject(this._namespace, "ECLIPSE32_REFERENCE_COUNTER", "" + referenceCounter);
    this._log.debug("Number of eclipse extended features to be installed. eclipse reference counter = " + referenceCounter);

    if (referenceCounter == 0) {
      this._existingEclipseHome = this._iProxy.getString(this._namespace, "EXISTING_ECLIPSE_HOME");

      // A null or empty existing home means no Eclipse is involved, so the type becomes "nothing".
      if ((this._existingEclipseHome == null) || ("".equals(this._existingEclipseHome)))
      {
        this._installEclipseType = "nothing";
        this._iProxy.storeObject(this._namespace, "INSTALL_ECLIPSE_TYPE", this._installEclipseType);
        this._log.debug("No Eclipse extended features to be installed");
        return goNext();
      }
      this._eclipseHome = this._existingEclipseHome;
      // The install type is whatever the store already holds; it is not recomputed here.
      this._installEclipseType = this._iProxy.getString(this._namespace, "INSTALL_ECLIPSE_TYPE");
      this._iProxy.storeObject(this._namespace, "ECLIPSE32_HOME", this._eclipseHome);

      this._log.debug("Extended features have previously been installed to eclipse Home: " + this._eclipseHome);

      this._log.debug("Eclipse install type: " + this._installEclipseType);
      return goNext();
    }

    this._eclipseHome = ((String)this._iProxy.retrieveObject(this._namespace, "ECLIPSE32_HOME"));
    // A stored install type skips the whole selection block below, and the stored home is kept as
    // is.
    this._installEclipseType = ((String)this._iProxy.retrieveObject(this._namespace, "INSTALL_ECLIPSE_TYPE"));

    this._log.debug("The default Eclipse home: " + eclipseHome_default);
    this._log.debug("The specified Eclipse home: " + specifiedEclipseHome);
    this._log.debug("The installed Eclipse type: " + this._installEclipseType);

    if (this._installEclipseType == null)
    {
      String extEclipseDir = null;
      String useExternal = (String)this._iProxy.retrieveObject(this._namespace, "USE_EXTERNAL_ECLIPSE");

      // Absent key: use ECLIPSE32_HOME. True or yes: use EXTERNAL_ECLIPSE_DIR. Any other value
      // leaves null, so a non-generic platform gets the default home as "kit".
      if (useExternal == null) {
        extEclipseDir = specifiedEclipseHome;
      } else if (StringUtil.isTrueOrYes(useExternal)) {
        extEclipseDir = this._iProxy.getString(this._namespace, "EXTERNAL_ECLIPSE_DIR");
      }

      // A generic platform has no internal fallback. The log shows _eclipseHome, which here still
      // holds the stored ECLIPSE32_HOME value, not extEclipseDir.
      if ((generic) && (extEclipseDir == null)) {
        String errMsg = "An external Eclipse Home must be specified when using the generic installer.";
        this._log.fatal("Eclipse home: " + this._eclipseHome + " is invalid. " + errMsg);

        return goExit(errMsg, -1, false);
      }if (extEclipseDir != null)
      {
        String errMsg = null;

        this._eclipseHome = extEclipseDir;
        this._log.debug("An external Eclipse home is specified: " + this._eclipseHome);
        // Set before validation; a failed check exits before anything is stored.
        this._installEclipseType = "plugin";

        File eclipseHomePath = new File(this._eclipseHome);
        // Checks run in order: existence first, then other BEA homes, then the current BEA home.
        // The link check after them only warns and never blocks.
        if (!eclipseHomePath.exists())
        {
          errMsg = "The specified Eclipse Home does not exist:  " + this._eclipseHome;
        }
        else if (InstallToolsHelper.isEclipseWithinOtherExistingBEAHOME(this._iProxy, this._namespace))
        {
          errMsg = "User selected Eclipse Home cannot be within any BEA_Home";
        }
        else
        {
          String currBEAHome = (String)this._iProxy.retrieveObject(this._namespace, "BEAHOME");
          File currentBEAHomeFile = new File(currBEAHome);
          // Rejects an Eclipse home that lies under the current BEAHOME directory.
          if (InstallToolsHelper.isAncestorFile(currentBEAHomeFile, eclipseHomePath))
            errMsg = "User selected Eclipse Home should not be within the same BEA_Home";
          if (InstallToolsHelper.doesEclipseLinkToOtherExistingBEAHOME(this._iProxy, this._namespace)) {
            this._log.warn("The selected Eclipse location has links to an existing BEA Home directory.");
          }
        }

        if (errMsg != null) {
          this._log.fatal("Eclipse home: " + this._eclipseHome + " is invalid. " + errMsg);

          return goExit(errMsg, -1, false);
        }
      } else {
        this._log.debug("Using new internal Eclipse");
        this._eclipseHome = eclipseHome_default;
        this._installEclipseType = "kit";
      }
    }

    // Reached by every path that did not exit, including the one that kept a prior install type.
    this._iProxy.storeObject(this._namespace, "ECLIPSE32_HOME", this._eclipseHome);
    this._iProxy.storeObject(this._namespace, "INSTALL_ECLIPSE_TYPE", this._installEclipseType);

    Iterator iter = this._eclipseExtFtrList.iterator();
    ProductFeature pf = null;
    while (iter.hasNext()) {
      pf = (ProductFeature)iter.next();
      try {
        String fid = pf.getId();
        // Features whose id fails shouldDiscover are skipped without error.
        if (InstallToolsHelper.shouldDiscover(fid)) {
          FeatureDefinitionExt fd = (FeatureDefinitionExt)pf.getFeatureDefinition();
          ExtendedFeature ef = fd.getExtendedFeature(pf);
          ef.discover();
        }
      }
      catch (RegistryException re)
      {
        this._log.error("Unable to get feature id.", re);
        String errMsg = this._iProxy.getI18nString(this._namespace, "InstallEclipseOptionsExtFtrSilentTask.eclipse.invalid.home.registry.msg");

        this._log.fatal(errMsg);

        return goExit(errMsg, -1, false);
      }
      catch (ExtendedFeatureDependencyException efde) {
        this._log.error("Error in doing discover for extended feature.", efde);
        // Unlike the other two catches, this message is built from the exception with the task
        // name as the message key prefix.
        String errMsg = InstallToolsHelper.getErrMsg(this._iProxy, this._namespace, efde, "InstallEclipseOptionsExtFtrSilentTask");

        this._log.fatal("Eclipse home: " + this._eclipseHome + " is invalid. " + errMsg);

        return goExit(errMsg, -1, false);
      }
      catch (ExtendedFeatureException efe)
      {
        this._log.error("Error in discovering.", efe);
        String errMsg = this._iProxy.getI18nString(this._namespace, "InstallEclipseOptionsExtFtrSilentTask.eclipse.invalid.home.discover.msg");

        this._log.fatal(errMsg);

        return goExit(errMsg, -1, false);
      }
    }

    return goNext();
  }
}
