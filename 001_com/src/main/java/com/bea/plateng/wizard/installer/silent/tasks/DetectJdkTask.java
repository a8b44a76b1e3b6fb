/*
 * Reads the running JVM's version, home and vendor system properties and normalizes the vendor and
 * home values. It stores them under the task namespace through the controller proxy as JAVA_HOME,
 * JDKDirectory, JDKVersion and JAVA_VENDOR, then advances. run simply delegates to execute, so
 * both entry points store the same values.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class DetectJdkTask
  extends AbstractSilentTask {
  private Log _log = LogFactory.getLog(DetectJdkTask.class);
  
  public DetectJdkTask() {}
  
  public void run() {
    execute();
  }
  
  public int execute() {
    String sJavaVersion = System.getProperty("java.version");
    String sJavaHome = System.getProperty("java.home");
    String sJavaVendor = System.getProperty("java.vendor");
    
    // Keeps only the vendor's first word, e.g. a vendor string "A B C" becomes "A".
    if (sJavaVendor.indexOf(' ') != -1) {
      sJavaVendor = sJavaVendor.substring(0, sJavaVendor.indexOf(' '));
    }
    
    // Only this one vendor name is abbreviated.
    if (sJavaVendor.equals("Hewlett-Packard")) {
      sJavaVendor = "HP";
    }
    
    // A home ending in "jre" (any case) is taken as the JRE inside a JDK, so the parent directory
    // is used, e.g. "/opt/jdk/jre" becomes "/opt/jdk"; assumes java.home is at least three
    // characters long.
    if (sJavaHome.substring(sJavaHome.length() - 3)
      .equalsIgnoreCase("jre")) {
      sJavaHome = sJavaHome.substring(0, sJavaHome.lastIndexOf(File.separator));
    }
    // Last path segment of the home, e.g. "/opt/jdk" gives "jdk".
    String sJdkDirectoryName = sJavaHome.substring(sJavaHome.lastIndexOf(File.separator) + 1);
    
    if (_log.isDebugEnabled()) {
      _log.debug("Setting Java Variables:");
      _log.debug("JAVA_HOME=" + sJavaHome);
      _log.debug("JDKDirectory=" + sJdkDirectoryName);
      _log.debug("JDKVersion=" + sJavaVersion);
      _log.debug("JAVA_VENDOR=" + sJavaVendor);
    }
    
    _iProxy.storeObject(_namespace, "JAVA_HOME", sJavaHome);
    _iProxy.storeObject(_namespace, "JDKDirectory", sJdkDirectoryName);
    _iProxy.storeObject(_namespace, "JDKVersion", sJavaVersion);
    _iProxy.storeObject(_namespace, "JAVA_VENDOR", sJavaVendor);
    
    _okNext = true;
    return goNext();
  }
}
