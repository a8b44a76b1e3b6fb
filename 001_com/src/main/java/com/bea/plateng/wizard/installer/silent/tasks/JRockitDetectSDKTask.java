/*
 * Sets installer decision keys in the proxy store for a runtime install. Browser plug-in flags are
 * first reset to "false" on every platform; outside Windows the task then just advances. On
 * Windows it checks for administrator rights, then looks for earlier JRE and SDK installations at
 * paths already stored in the namespace and marks them for removal or exits. Finally it decides
 * which browser plug-ins to install. Several keys are written and later re-read within the same
 * run, so the order of the checks matters.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class JRockitDetectSDKTask
  extends AbstractSilentTask
{
  private Log _log = LogFactory.getLog(JRockitDetectSDKTask.class);
  

  /**
   * When false, missing admin rights only disable the Java plug-in and replacing an install turns
   * off plug-in or public-JRE options; when true, missing admin rights end the install.
   */
  boolean _standalone = true;
  

  public int execute()
  {
    boolean flag = false;
    String temp = (String)_iProxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
    if (temp != null) {
      // new Boolean(String) yields true only for "true" ignoring case; any other text gives false.
      flag = new Boolean(temp).booleanValue();
    }
    // Reset so that only browsers detected below end up with a "true" plug-in flag.
    _iProxy.storeObject(_namespace, "jrockit.install.ie.plugin", "false");
    _iProxy.storeObject(_namespace, "jrockit.install.netscape.plugin", "false");
    _iProxy.storeObject(_namespace, "jrockit.install.mozilla.plugin", "false");
    
    if (Platform.getOsType().equals("Windows"))
    {
      // Installing the SDK on Windows needs administrator rights
      if (!JNIUtil.isAdmin()) {
        if (!_standalone) {
          _log.warn(_iProxy.subI18nString(_namespace, "JRockit.install.sdk.AdminOnly"));
          _iProxy.storeObject(_namespace, "jrockit.java.plugin", "false");
          _okNext = true;
          return goNext();
        }
        _log.fatal(_iProxy.subI18nString(_namespace, "JRockit.install.sdk.AdminOnly"));
        _iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.install.sdk.AdminOnly"), -1, false);
      }
      // A missing or non-numeric value makes the Long constructor throw NumberFormatException,
      // leaving 0.
      long requiredMem = 0L;
      temp = (String)_iProxy.retrieveObject(_namespace, "JRockit.install.required.memory");
      try {
        requiredMem = new Long(temp).longValue();
      }
      catch (NumberFormatException nfe) {}
      temp = (String)_iProxy.retrieveObject(_namespace, "jrockit.java.plugin");
      // The earlier-JRE check runs when either the Java plug-in or a JRE-only install is
      // requested.
      boolean bFlag = false;
      if (temp != null) {
        bFlag = new Boolean(temp).booleanValue();
      }
      temp = (String)_iProxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
      if (temp != null) {
        bFlag |= new Boolean(temp).booleanValue();
      }
      // Decides whether finding a previous installation exits with -1 or marks it for removal.
      temp = (String)_iProxy.retrieveObject(_namespace, "EXIT_IF_ALREADY_INSTALLED");
      boolean exitIfInstalled = false;
      if (temp != null) {
        exitIfInstalled = new Boolean(temp).booleanValue();
      }
      // Check for an existing JRE installation
      if (bFlag) {
        String javahome = (String)_iProxy.retrieveObject(_namespace, "jrockit.previous.jre.installation");
        if ((javahome != null) && (javahome.trim().length() > 0)) {
          // A JRE counts as installed only if its jvm.dll exists under the stored path, built with
          // Windows separators.
          File f2 = new File(javahome + "\\bin\\jrockit\\jvm.dll");
          if (f2.exists()) {
            // Records the found path; if an SDK is also found below, its path overwrites this one.
            _iProxy.storeObject(_namespace, "jrockit.temp.string", javahome);
            if (!exitIfInstalled) {
              _log.warn(_iProxy.subI18nString(_namespace, "JRockit.install.sdk.overinstall"));
              _iProxy.storeObject(_namespace, "jrockit.remove.previous.jre.installation", "true");
              // This write is read again below when choosing browsers, so it turns off plug-in
              // selection too.
              if (!_standalone) {
                _iProxy.storeObject(_namespace, "jrockit.java.plugin", "false");
              }
            } else {
              _log.fatal(_iProxy.subI18nString(_namespace, "JRockit.install.sdk.overinstall"));
              _iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.install.sdk.overinstall"), -1, false);
            }
          }
        }
      }
      

      // Check for an existing SDK installation
      if (!flag) {
        // Defaults to installing the public JRE alongside the SDK.
        _iProxy.storeObject(_namespace, "jrockit.install.public.jre", "true");
        String javahome = (String)_iProxy.retrieveObject(_namespace, "jrockit.previous.sdk.installation");
        if ((javahome != null) && (javahome.trim().length() > 0)) {
          // An SDK is detected by the jvm.dll of its bundled jre directory.
          File f1 = new File(javahome + "\\jre\\bin\\jrockit\\jvm.dll");
          if (f1.exists()) {
            _iProxy.storeObject(_namespace, "jrockit.temp.string", javahome);
            if (!_standalone)
            {
              _iProxy.storeObject(_namespace, "jrockit.install.public.jre", "false");
            }
            if (!exitIfInstalled) {
              _log.warn(_iProxy.subI18nString(_namespace, "JRockit.install.sdk.overinstall"));
              _iProxy.storeObject(_namespace, "jrockit.remove.previous.sdk.installation", "true");
            } else {
              _log.fatal(_iProxy.subI18nString(_namespace, "JRockit.install.sdk.overinstall"));
              _iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.install.sdk.overinstall"), -1, false);
            }
          }
        }
      }
      

      boolean choosePlugin = false;
      // Read again because the checks above may have changed this key to "false".
      temp = (String)_iProxy.retrieveObject(_namespace, "jrockit.java.plugin");
      if (temp != null) {
        choosePlugin = new Boolean(temp).booleanValue();
      }
      if (!choosePlugin) {
        _iProxy.storeObject(_namespace, "jrockit.choose.browser", "false");
      } else {
        boolean isIEInstalled = PluginUtil.isIEInstalled();
        boolean isNetscapeInstalled = PluginUtil.isNetScapeInstalled();
        boolean isMozillaInstalled = PluginUtil.isMozillaInstalled();
        
        // With no supported browser found, browser choice is off and all three plug-in flags stay
        // "false".
        if ((!isIEInstalled) && (!isNetscapeInstalled) && (!isMozillaInstalled)) {
          _iProxy.storeObject(_namespace, "jrockit.choose.browser", "false");
        } else {
          // Each detected browser gets its own plug-in flag.
          _iProxy.storeObject(_namespace, "jrockit.choose.browser", "true");
          if (isIEInstalled)
            _iProxy.storeObject(_namespace, "jrockit.install.ie.plugin", "true");
          if (isNetscapeInstalled)
            _iProxy.storeObject(_namespace, "jrockit.install.netscape.plugin", "true");
          if (isMozillaInstalled) {
            _iProxy.storeObject(_namespace, "jrockit.install.mozilla.plugin", "true");
          }
        }
      }
    }
    // Reached on every path that does not exit, including non-Windows platforms.
    _okNext = true;
    return goNext();
  }
  
  public void setStandalone(String flag) {
    // Parsed with StringUtil.isTrueOrYes rather than the Boolean parsing used for stored values.
    _standalone = StringUtil.isTrueOrYes(flag);
  }
}
