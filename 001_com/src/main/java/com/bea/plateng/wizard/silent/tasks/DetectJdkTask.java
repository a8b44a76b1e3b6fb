package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;

/**
 * Gets information about the JDK being used by this JVM.  This task expects to find
 * the base directory in the system property <code>java.home</code>.
 * 
 * This task stores the information in the memory object store using the following destination keys:
 * 	JAVA_HOME="The root directory of the Java install (java.home)"
 * 	JDKDirectory="The leaf directory name of the JDK install"
 * 	JDKVersion="The JDK version"
 * 	JAVA_VENDOR="The JVM vendor. Set to 'HP' if the vendor is Hewlett-Packard"
 * 
 */
public class DetectJdkTask extends AbstractSilentTask implements DetectJdkTaskProperties {

  private Log _log = LogFactory.getLog(DetectJdkTask.class);

  public DetectJdkTask() {
  }

  /**
   * Runs the detection and discards the navigation result.
   */
  public void run() {
       execute();
  }

  /* (non-Javadoc)
   * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
   */
  public int execute() {
    String javaVersion = System.getProperty("java.version");
    String javaHome = System.getProperty("java.home");
    String javaVendor = System.getProperty("java.vendor");

    //strip off everything after the first space
    if(javaVendor.indexOf(' ') != -1) {
      javaVendor = javaVendor.substring(0, javaVendor.indexOf(' '));
    }

    if(javaVendor.equals("Hewlett-Packard")) {
       javaVendor = "HP";
    }

    // if java.home ends with jre, use its parent directory as the base
    if( javaHome.substring( javaHome.length()-3 ).equalsIgnoreCase("jre") )
      javaHome = javaHome.substring(0,javaHome.lastIndexOf( File.separator ));

    // Last path element, e.g. "/opt/jdk" gives "jdk". With no separator, lastIndexOf returns -1,
    // so the whole string is used.
    String javaDirectory = javaHome.substring( 
            javaHome.lastIndexOf( File.separator ) + 1 );

    if( _log.isDebugEnabled() ) {
      _log.debug("Setting Java Variables:" );
      _log.debug("JAVA_HOME="+javaHome );
      _log.debug("JDKDirectory="+javaDirectory );
      _log.debug("JDKVersion="+javaVersion );
      _log.debug("JAVA_VENDOR="+javaVendor ); 
    }

    // All four values go into the task's own namespace under fixed key names.
    this._iProxy.storeObject( this._namespace, 
            "JAVA_HOME", javaHome );
    this._iProxy.storeObject( this._namespace, 
            "JDKDirectory", javaDirectory );
    this._iProxy.storeObject( this._namespace,
            "JDKVersion", javaVersion );
    this._iProxy.storeObject( this._namespace, 
            "JAVA_VENDOR", javaVendor );
    this._okNext = true;

    return this.goNext();
  }
}
