package com.bea.plateng.bsu;

import com.bea.plateng.bsu.controller.gui.BSUFrame;
import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.appboot.AppBoot;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Start class of the update manager (<code>java -jar bsu.jar [-log=file] [-log_priority=level]</code>).
 * Registers the "bsu" bundle, sets up logging and opens the BSU frame.
 *
 * The server addresses are settings (system properties):
 * <ul>
 * <li><code>BSU.versions.url</code>: the version server queried for upgrades</li>
 * <li><code>BSU.credentials.url</code>: the credential check, the encoded password and username are appended</li>
 * <li><code>BSU.gpr.url</code>: the global product registry (product definitions)</li>
 * </ul>
 */
public class BSU
{
  public static final String VERSION = "1.0.0.0";

  private static final String DEFAULT_SERVER = "http://127.0.0.1:7081";

  public static String _versionsUrl =
    System.getProperty("BSU.versions.url", DEFAULT_SERVER + "/bsu/versions");
  public static String _credentialsUrl =
    System.getProperty("BSU.credentials.url", DEFAULT_SERVER + "/bsu/credentials/");
  public static String _gprUrl =
    System.getProperty("BSU.gpr.url", DEFAULT_SERVER + "/files/gpr.xml");

  public static Log _log = LogFactory.getLog("com.bea");

  /**
   * @return the global product registry location, as text
   */
  public static String getGprUrl()
  {
    return _gprUrl;
  }

  /**
   * @return the global product registry location given to each home's registry handler,
   *         null when the setting is no URL
   */
  public static URL getGPR()
  {
    try {
      return new URL(_gprUrl);
    } catch (MalformedURLException e) {
      _log.error("Bad product registry URL: " + _gprUrl, e);
      return null;
    }
  }

  public static void main(String[] args)
  {
    String logFile = null;
    String logLevel = null;
    for (int i = 0; i < args.length; i++) {
      if (args[i].startsWith("-log="))
        logFile = args[i].substring("-log=".length());
      else if (args[i].startsWith("-log_priority="))
        logLevel = args[i].substring("-log_priority=".length());
    }
    AppBoot.setupLogging(_log, logFile, logLevel);
    ResourceBundleManager.manageBundle("comdev", "resources/comdev/comdev");
    ResourceBundleManager.manageBundle("bsu", "resources/bsu/bsu");
    GUIHelper.initPLAF();
    _log.info("BSU " + VERSION + " versions=" + _versionsUrl + " gpr=" + _gprUrl);
    BSUFrame.getBSUFrame().setVisible(true);
  }
}
