/*
 * Lets the user choose, in the console, whether Eclipse extended features go into the kit's own
 * Eclipse home ("kit") or are installed as plugins ("plugin"), and records the result in the proxy
 * object store under ECLIPSE32_HOME and INSTALL_ECLIPSE_TYPE. doBefore counts the features to
 * install and stores that count. It then either skips the task, shows it to revisit an earlier
 * install, shows the options, or, in typical non-generic mode, picks "kit" silently and runs
 * discovery on each feature. getChoices builds the options shown, and doAfter stores the chosen
 * option plus the feature list, which doBefore must have filled first.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.api.ExtendedFeature;
import com.bea.cie.gpr.api.ExtendedFeatureDependencyException;
import com.bea.cie.gpr.api.ExtendedFeatureException;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ChoiceConsoleTask;
import com.bea.plateng.wizard.helpers.ChoiceTaskChoice;
import com.bea.plateng.wizard.installer.helpers.InstallToolsHelper;

import java.text.MessageFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This implements a task to allow users to choose how the eclipse extended features are installed.
 */
public class InstallEclipseOptionsExtFtrConsoleTask extends ChoiceConsoleTask implements
  InstallEclipseOptionsExtFtrConsoleTaskProperties {
  private Log _log = LogFactory.getLog(InstallEclipseOptionsExtFtrConsoleTask.class);
  private String _eclipseHome = null;
  private String _installEclipseType = null;
  private String _typical_or_custom = null;
  private List _eclipseExtFtrList; 
  private String _existingEclipseHome;
  private boolean _generic = false;

  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);
    // A generic platform forces the options screen below and removes the "kit" choice in
    // getChoices.
    _generic = "GENERIC".equalsIgnoreCase(_proxy.getString(_namespace, "installer.platform"));
    
    //grab all the eclipse extended features to be installed
    _eclipseExtFtrList = InstallToolsHelper.findEclipseExtendedFeaturesToInstall(proxy, _namespace);
  
    int referenceCounter = _eclipseExtFtrList.size();
    // The count is stored as a string; for example, three features store "3".
    _proxy.storeObject(_namespace, "ECLIPSE32_REFERENCE_COUNTER", ""+referenceCounter);
    _log.debug("Number of eclipse extended features to be installed. eclipse reference counter = "+referenceCounter);
    
    // With nothing new to install, whether the task shows depends on whether an earlier Eclipse
    // home was recorded.
    if (referenceCounter == 0) {
      _existingEclipseHome = proxy.getString(_namespace, 
              "EXISTING_ECLIPSE_HOME");
        
      // A null or empty earlier home means type "nothing" and the task is skipped entirely.
      if (_existingEclipseHome == null || "".equals(_existingEclipseHome)) {
        _installEclipseType = "nothing";
        _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);
        _log.debug("No Eclipse extended features to be installed");
        return false;
      } else {    
          // The earlier home and type are reused, and returning true shows the options so the
          // earlier install can be reviewed.
          _eclipseHome = _existingEclipseHome;
          _installEclipseType = proxy.getString(_namespace, "INSTALL_ECLIPSE_TYPE");          
          _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
          _log.debug("Extended features have previously been installed to eclipse Home: " + _eclipseHome);
          _log.debug("Eclipse install type: " + _installEclipseType);
          return true;
      }        
    } 
    
      
    //install typical is still selected, in that case, instead of running
    //through the options, we will automatically put it in the kit dir  
    _typical_or_custom = (String)_proxy.retrieveObject(_namespace,
                          "common.installSet");
                          
    // Options are shown when the install set is unknown (null), "custom", or the platform is
    // generic; any other value, such as a typical set, takes the silent branch.
    if ((_typical_or_custom == null) ||
      ("custom".equals(_typical_or_custom)) ||
      (_generic == true)) {
      _eclipseHome = (String) _proxy.retrieveObject(_namespace,
      		"ECLIPSE32_HOME");
      String installType = (String) proxy.retrieveObject(_namespace,
      		"INSTALL_ECLIPSE_TYPE");
      // The type is forced to "kit" only when unset or already "kit"; a stored "plugin" is left
      // alone, so getChoices preselects the plugin choice.
      if (installType == null || "kit"
        .equals(installType) ) {
      	    _installEclipseType = "kit";
        _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);
      }
      
      //Present the options screen
      return true;
    } else {
      _eclipseHome = InstallToolsHelper.getDefaultEclipseHome(proxy);
      _installEclipseType = "kit";
      _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
      _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);
      _log.debug("Typical install mode Eclipse Home: " + _eclipseHome);
      _log.debug("Eclipse install type: " + _installEclipseType);

      // Each feature whose id passes shouldDiscover is discovered against the home just stored;
      // every exception is logged and the loop continues, so one failing feature does not stop the
      // rest.
      for (Iterator iter = _eclipseExtFtrList.iterator(); iter.hasNext();) {
        ProductFeature pf = (ProductFeature) iter.next();
        try {
          String fid = pf.getId();
          if (InstallToolsHelper.shouldDiscover(fid)) {
            ExtendedFeature ef =
              ((FeatureDefinitionExt) pf.getFeatureDefinition()).getExtendedFeature(pf);
            ef.discover();
          }
        } catch (RegistryException re) {
          _log.error("Unable to get feature id.", re);
        } catch (ExtendedFeatureDependencyException efde) {
          // Dependency failures are logged with a message the helper builds under the
          // "InstallEclipseOptionsExtFtrTask" key.
          String errMsg = InstallToolsHelper.getErrMsg(_proxy, _namespace, efde, 
                            "InstallEclipseOptionsExtFtrTask");
          _log.error("Eclipse home: " + _eclipseHome + " is invalid. " + errMsg);
        } catch (ExtendedFeatureException efe) {
          String errMsg =
            _proxy.getI18nString(
              _namespace,
              "InstallEclipseOptionsTask.eclipse.invalid.home.discover.msg");
          _log.error("Error in discovering: " + errMsg, efe);
        }
      }
    }
    //The task is not shown in typical mode
    return false;
  }
  
  
  /**
   * Stores the eclipse home and install type for the chosen option.
   */
  public String doAfter() {
    // s is the id of the selected choice; any id other than "kit" is handled as the plugin option
    // with an empty home.
    String s = super.doAfter();
    if (s.equals("kit")) { //full install choice
      _eclipseHome = InstallToolsHelper.getDefaultEclipseHome(_proxy);
      _installEclipseType = "kit";
      _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
      _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);
    } else {
      _eclipseHome = "";
      _installEclipseType = "plugin";
      _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
      _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);
    }
    // Shown only to review an earlier install (nothing new to install): its home is kept.
    if (_eclipseExtFtrList.isEmpty()) {
      // Only the home is replaced here; the install type just stored is kept.
      _eclipseHome = _existingEclipseHome;
      _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
    }
    // The feature list is stored under EXTENDED_FEATURE_LIST after every choice, including an
    // empty list.
    _proxy.storeObject(_namespace,"EXTENDED_FEATURE_LIST",_eclipseExtFtrList);
  
    return s;
  }

  protected AbstractList getChoices() {
    //preselect the complete choice if the kit type was chosen before
    String existingType = _proxy.getString(_namespace,
                                  "INSTALL_ECLIPSE_TYPE");
    // On a generic platform isKit is always false because the kit choice does not exist, so the
    // plugin choice is preselected.
    boolean isKit = !_generic && "kit".equals(existingType);
    //Figure out the choice list and set the checked value
    ArrayList choices = new ArrayList();
    if (!_generic) {
        //Create fully installing choice
        String title = _proxy.getI18nString(_namespace, "InstallEclipseOptionsExtFtrConsoleTask.label.complete.text");
        String desc = _proxy.getI18nString(_namespace, "InstallEclipseOptionsExtFtrConsoleTask.label.complete.description");
        Object[] args = {InstallToolsHelper.getDefaultEclipseHome(_proxy)};
        // The default Eclipse home fills placeholder {0} of the description text.
        desc = MessageFormat.format(desc,args);
        ChoiceTaskChoice c = new ChoiceTaskChoice("kit",
                              title, desc, null, isKit, true);
        choices.add(c);
    }
    //Create plugin installing choice
    String desc = _proxy.getI18nString(_namespace, "InstallEclipseOptionsExtFtrConsoleTask.label.custom.description");
    // The plugin choice is checked exactly when the kit choice is not, so one choice is always
    // preselected.
    ChoiceTaskChoice c = new ChoiceTaskChoice("plugin",
                            _proxy.getI18nString(_namespace, "InstallEclipseOptionsExtFtrConsoleTask.label.custom.text"),
                            desc, null, !isKit, true);
    choices.add(c);
    return (choices);
  }
}
