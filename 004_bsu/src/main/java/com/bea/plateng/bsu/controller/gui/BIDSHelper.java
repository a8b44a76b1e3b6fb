package com.bea.plateng.bsu.controller.gui;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.dao.gpr.FeatureRef;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.bsu.BSU;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.jni.NativeLibraryHelper;
import com.bea.plateng.common.ui.gui.AppManager;
import com.bea.plateng.common.util.Architecture;
import com.bea.plateng.common.util.FileCopy;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.RuntimeExec;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * <p>
 * Helper class to perform upgrades and downgrades using a BIDS instance launched in a separate JVM
 * </p>
 */
public class BIDSHelper {
  /** Logger */
  public static Log _log = LogFactory.getLog(BIDSHelper.class.getName());  

  /** Jar files to exclude from the tmp lib dir. */
  private static List _exclusionList = new ArrayList();
  /** The product properties file. */  
  public static final String PRODUCT_PROPERTIES = ".product.properties";  
  /** The platform properties file, relative to the install dir. */
  public static final String PLATFORM_PROPERTIES;
  
  /** The feature used to determine whether or not downgrade should be triggered from bids/uninstall. */
  public static final String UNINSTALL_LAUNCH_FEATURE = "com.bea.cie.uninstall.launch";
  
  static {
    // Jar names skipped when common/lib is copied to the temporary lib directory. The match is on
    // the exact file name.
    _exclusionList.add("config.jar");
    _exclusionList.add("config_rfid_edge.jar");
    _exclusionList.add("configwiz.jar");
    // Resolves to common/lib/platform.properties with the platform separator. It is the fallback
    // when the product properties file is absent.
    PLATFORM_PROPERTIES = new StringBuffer().append("common").append(File.separator).append("lib").append(File.separator).append("platform.properties").toString(); 
  }  
  
  /**
   * Launches the BIDS installer for an upgrade.
   * 
   * @param upgradeAlias ProductAlias - The alias to upgrade to.
   * @param bsu BSUController - The main BSU controller.
   * 
   * @return boolean 	always true.                               
   */
  public static boolean upgrade( ProductAlias upgradeAlias,
                                 BSUController bsu ) {

		
		// Build the bids upgrade directory.
    Version version = new Version( upgradeAlias.getVersion() );
    // The relative directory name resolves against the working directory. For example, major 10,
    // minor 3, build 0 and patch 1 give upg10301. Both the properties file and the installer jar
    // are expected in it.
    String destDir = new StringBuffer()
										 .append("upg")
                     .append(version.getMajor())
                     .append(version.getMinor())
                     .append(version.getBuild())
                     .append(version.getPatch())
                     .toString();
                     
    // Set up bids properties
    String beahome = bsu.getHomeController().getSelectedTarget().getRegistryHandler().getHome().getAbsolutePath();
    // A target must be selected in the home tree, because BEAHOME is taken from its registry
    // handler.
    Properties props = new Properties();
    props.setProperty( "installer.platform", Platform.getPlatform() );
    props.setProperty( "installer.arch", Architecture.getSystemArch() );
    props.setProperty( "install.type",  // Force Maint Mode
                       "MAINT" );
    props.setProperty( "BEAHOME", 
                       beahome );
    props.setProperty( "installer.version.server.url",
    									 new StringBuffer()
    									 .append(BSU._versionsUrl)
    									 .append("?name=")
    									 .toString() );
    									 
    String propsFile = new StringBuffer()
    											.append(destDir)
    											.append(File.separator)
    											.append("bids_bsu_namespace.properties")
    											.toString();
    // A write failure is only logged at debug level; the installer is launched anyway.
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream( propsFile );
      props.store( fos, null );
			fos.flush();
    } catch ( IOException ioe ) {
      _log.debug( new StringBuffer()
      						.append("Error writing ")
      						.append(propsFile)
      						.toString(), ioe );
    } finally {
      if ( fos != null ) {
        // Errors on close are ignored.
        try { fos.close(); } catch ( IOException e ) {}
      }
    }
		
		StringBuffer wizardArgs = new StringBuffer();
		wizardArgs.append("-log="); wizardArgs.append("bids.log");		
		wizardArgs.append(" ");
		wizardArgs.append("-log_priority="); wizardArgs.append(BSU._log.getLevel());
		wizardArgs.append(" ");
		wizardArgs.append("-mode="); wizardArgs.append("gui");
		
		// Find the installer jar to launch.
    File launchJar = new File(destDir, "installer.jar"); 
    // installer.jar is preferred and bids.jar is the fallback. The fallback's existence is not
    // checked.
    if ( !launchJar.exists() ) 
      launchJar = new File(destDir, "bids.jar");  
            
    File installDir = bsu.getHomeController().getSelectedTarget().getProductInstallDir();
    // Pass the proxy settings on as JVM args
    launch( getJavaCommand( installDir ), 
    				launchJar.getName(),
    				getProxySettings(),
    				wizardArgs.toString(),
    				destDir,
    				bsu,
    				null);                  
    // Always true. Launch failures are reported by launch through a dialog.
    return true;
  }

  /**
   * Launches the uninstaller to downgrade the selected product.
   * 
   * @param selectedProductAlias ProductAlias - The alias that was selected in the treeview.
   * @param downgradeAlias ProductAlias - Indicates downgrade to product alias.
   * @param bsu BSUController - The main BSU controller.
   * 
   * @return boolean 	always true.                               
   */
  public static boolean downgrade( ProductAlias selectedProductAlias, 
                             			 ProductAlias downgradeAlias,
                             			 BSUController bsu) {
    // Requires a selected target. The alias being downgraded comes from that target;
    // selectedProductAlias is used only to form bsu.downgrade.from.
    HomeTarget target = bsu.getHomeController().getSelectedTarget();
    ProductAlias alias = target.getProductAlias();
    File installDir = target.getProductInstallDir();
    File beahome = target.getRegistryHandler().getHome();
 				
		// Determine the system libiraries directory.
    String commonLib = new StringBuffer()
    										.append(installDir)
    										.append(File.separator)
    										.append("common")
    										.append(File.separator)
    										.append("lib")
    										.toString();
    										
    String uninstallDir = new StringBuffer()
    										.append(installDir)
    										.append(File.separator)
    										.append("uninstall")
    										.toString();
		
		StringBuffer vmArgs = new StringBuffer();
		vmArgs.append("-Xmx256m"); vmArgs.append(" ");
		
		// Yields rp or sp; see getDowngradeType.
		vmArgs.append("-Dbsu.rollback="); vmArgs.append( getDowngradeType(alias, downgradeAlias) );
		vmArgs.append(" ");
		
		// Handle downgrade of legacy products
		if ( alias.isLegacy() ) {
	    vmArgs.append("-Duninstall.dir="); vmArgs.append(uninstallDir); // Uninstall Dir
	    vmArgs.append(" ");
		} 
		// non-legacy triggered downgrade
		else {
			
			// Form the downgrade from value
		  StringBuffer sb = new StringBuffer( selectedProductAlias.getId().replaceAll(" ", "_") );
		  // Example: id "My Product" with version 1.2 gives My_Product:1.2.
		  sb.append(":");
		  sb.append(selectedProductAlias.getVersion());
		  
	    vmArgs.append("-Dbsu.downgrade.from=");
	    vmArgs.append(sb.toString());
	    vmArgs.append(" ");

	    vmArgs.append("-Dinstall.dir="); vmArgs.append(installDir); // Install Dir
	    vmArgs.append(" ");
	    vmArgs.append("-Dhome.dir="); vmArgs.append(beahome); // Home Dir
	    vmArgs.append(" ");
      // Native libraries for the child JVM are taken from the product's common/lib.
      vmArgs.append("-Djava.library.path="); vmArgs.append(commonLib); // System Libs
      vmArgs.append(" ");
      vmArgs.append("-Dprod.props.file="); vmArgs.append(installDir).append(File.separator).append(PRODUCT_PROPERTIES); // Product Props
      vmArgs.append(" ");
		}
		
		// Proxy options go last. Each option, including these, ends with a space.
		vmArgs.append( getProxySettings() );
		
		StringBuffer wizardArgs = new StringBuffer();
		wizardArgs.append("-log="); wizardArgs.append("rollback.log");		
		wizardArgs.append(" ");
		wizardArgs.append("-log_priority="); wizardArgs.append(BSU._log.getLevel());
		wizardArgs.append(" ");
		wizardArgs.append("-mode="); wizardArgs.append("gui");
		wizardArgs.append(" ");
		wizardArgs.append("-file="); wizardArgs.append("wcf/uninstall/uninstaller.xml");		
		wizardArgs.append(" ");
		wizardArgs.append("-target="); wizardArgs.append("bsu_gui");
		
   // Handle downgrade of legacy products
  if ( alias.isLegacy() ) {
   // Legacy path: uninstall.jar is run with a temporary copy of common/lib as its working
   // directory. That copy is deleted once launch returns.
   try {
    
		// Create a temporary lib directory to be used for downgrade.
  	String tmplibDir = getTempLibDir(commonLib);
    
    launch( getJavaCommand(installDir), 
    				"uninstall.jar", 
    				vmArgs.toString(),
    				wizardArgs.toString(),
    				tmplibDir,
    				bsu,
    				null);
    					
    // Delete tmp lib dir
    delFolder(new File(tmplibDir));
    } catch ( IOException e ) {
    	_log.error("Error invoking rollback.", e);
    }
	} // non-legacy triggered downgrade
	else {
		// Find the feature ref
		String version = null;
  	java.util.List products = RegistryHelper.getHelper().getInstalledProducts(target.getRegistryHandler().getRegistry(), alias);
  	// Stops at the first matching feature reference across all products and components. A non-null
  	// version ends all three loops.
  	for ( Iterator it=products.iterator(); it.hasNext() && (version==null); ) {
  		Product product = (Product)it.next();
  		java.util.List comps = product.getComponents();
  		for ( Iterator it2 = comps.iterator(); it2.hasNext() && (version==null); ) {
  			Component comp = (Component)it2.next();
  			java.util.List refs = comp.getFeatureRefs();
  			for ( Iterator it3 = refs.iterator(); it3.hasNext() && (version==null); ) {
  				FeatureRef ref = (FeatureRef)it3.next();
  				if ( UNINSTALL_LAUNCH_FEATURE.equals( ref.getFeature() ) ) {
  					version = ref.getFeatureVersion();
  				}
  			}
  		}
  	}
  	
  	// The version only decides whether to launch; it is not passed on. uninstall.jar comes from
  	// BEAHOME/utils/uninstall, not from the install dir, and runs in that directory.
  	if ( version != null ) {
  		
  		// Calcuate dir containing uninstall.jar
  		String utilUninstallDir = new File(beahome, new StringBuffer()
	    										.append("utils")
	    										.append("/")
	    										.append("uninstall")
	    										.toString() ).getAbsolutePath();
      File uninstallJar = new File( utilUninstallDir, "uninstall.jar" );												
      
	    launch( getJavaCommand(installDir), 
	    				uninstallJar.getAbsolutePath(), 
	    				vmArgs.toString(),
	    				wizardArgs.toString(),
	    				utilUninstallDir, 
	    				bsu, 
	    				null);  		  	  			
  	} else {
  		// Nothing is launched, yet the method still returns true.
  		_log.error("Error locating uninstall launch feature!");
  	}
	}
	return true;
  }
    
  /**
   * Deletes a folder.
   * 
   * @param folder File - The folder to delete.
   */
  private static void delFolder(File folder) {
    // Contents are deleted depth first, because File.delete fails on a non-empty directory.
    File[] files = folder.listFiles();
    for (int i = 0; i < files.length; i++) {
      if (files[i].isDirectory()) {
        delFolder(files[i]);
      }
      files[i].delete();
    }
    folder.delete();
  }
    
  /**
   * Make a temporary lib directory using common/lib as a source.
   * 
   * @param libDir String - The source lib directory.
   * 
   * @return String - The temporary lib directory.
   */
  private static String getTempLibDir(String libDir) throws IOException {    
    // The name looks like tmp1234567890123. The directory is created inside libDir itself. Only
    // plain files are copied, so subdirectories, including earlier tmp folders, are skipped.
    String tmpFolderName = new StringBuffer()
														.append("tmp")
														.append(System.currentTimeMillis())
														.toString();		
    File tmpLibDir = new File( new StringBuffer()
    .append(libDir)
    .append(File.separator)
    .append(tmpFolderName).toString() );
    
    // Copy over files.
    tmpLibDir.mkdirs();
    File[] files = new File(libDir).listFiles();
    for ( int i = 0; i < files.length; i++ ) {
      if ( files[i].isFile() ) {
        if (!_exclusionList.contains(files[i].getName())){
          FileCopy.copy(files[i], new File(tmpLibDir, files[i].getName()));
        }
      }
    }
    // Returned as a canonical path because it becomes the child's working directory.
    return tmpLibDir.getCanonicalPath();
  }

  /**
   * Get the downgrade type based on the matched and current aliases
   *
   * @param currentAlias ProductAlias - The current Product Alias.
   * @param downgradeAlias ProductAlias - The downgrade Product Alias.
   * 
   * @return String rp if the ids and major, minor and build versions match and the
   *                current patch level is lower, sp otherwise.
   */
  private static String getDowngradeType(ProductAlias currentAlias, ProductAlias downgradeAlias) {
    Version v1 = new Version( currentAlias.getVersion() );
    Version v2 = new Version( downgradeAlias.getVersion() );
    if ( currentAlias.getId().equals(downgradeAlias.getId()) &&
         (v1.getMajor() == v2.getMajor()) && 
         (v1.getMinor() == v2.getMinor()) &&
         (v1.getBuild() == v2.getBuild()) &&
		     (v1.getPatch() < v2.getPatch() ) ) {
      return "rp";
    }
    return "sp";       
  }
   
  /**
   * Launch the jar file using RuntimeExec.
   * 
   * @param javaCommand String - The java command
   * @param jar String - The jar file or jar like file to execute contained in the directory.
   * @param jvmArgs String - Additional command args when launching the bids progeam.
   * @param wizardArgs String - Additional command args when launching the bids program
   * @param dir String - The directory to run the command in.
   * @param bsu BSUController - The main Controller.
   * @param className String - (optional) class to execute
   */    
  private static void launch( String javaCommand, 
  														String jar, 
  														String jvmArgs, 
  														String wizardArgs, 
  														String dir, 
  														BSUController bsu,
  														String  className) {
  
    // Extract the native library into the run directory.
    NativeLibraryHelper.extractNativeLib(dir);
    
    // Order is java, JVM args, then -jar jar or -cp jar className, then wizard args. JVM options
    // must precede -jar, because the java launcher hands anything after the jar to the program.
    // Null or empty argument strings are omitted.
    StringBuffer command = new StringBuffer();  
    command.append(javaCommand);
    if ( (jvmArgs != null) && (! "".equals(jvmArgs)) )
      command.append(" ").append(jvmArgs);
    if ( className == null )
   		command.append(" ").append("-jar").append(" ").append(jar);
   	else
   		command.append(" ").append("-cp").append(" ").append(jar).append(" ").append(className);
    if ( (wizardArgs != null) && (! "".equals(wizardArgs)) )
      command.append(" ").append(wizardArgs);
          
	  // Mask proxy passwords before logging the command line
	  String loggedCommand = command.toString().replaceAll("(-Dhttps?\\.proxyPassword=)\\S*", "$1****");
	  // Only the log copy is masked. For example, -Dhttp.proxyPassword=abc is logged as
	  // -Dhttp.proxyPassword=****, while the unmasked command is what gets executed.
	  _log.debug(new StringBuffer().append("bsu launcher runtimeExec cmd line: ").append(loggedCommand).toString());
    _log.debug(new StringBuffer().append("run at directory: ").append(new File(dir).getAbsolutePath()).toString());
	  // The main window is hidden while the child runs. It is shown again after the refresh,
	  // whether or not the run succeeded.
	  AppManager.getInstance().setVisible(false);
	  if (! RuntimeExec.exec(command.toString(), new File(dir), System.out, true) ) {	      
	      _log.error("Upgrade/Downgrade Execution failed.");
	      JOptionPane.showMessageDialog(
	          null,
	          ResourceBundleManager.getString("bsu", "BIDSHelper.error.bids"), 
	          ResourceBundleManager.getString("comdev", "error"),
	          JOptionPane.ERROR_MESSAGE);
	  }
	  // Reloads the homes so the tree reflects the upgrade or downgrade.
	  bsu.refresh();
    AppManager.getInstance().setVisible(true);
  }
  
  /**
   * Get the jvmArgs required passing on the proxy settings required.
   * 
   * @return String
   */
  public static String getProxySettings() {
    // Copies only the proxy properties set in this JVM, as -D options each followed by a space.
    // Returns an empty string when none are set.
    StringBuffer vmArgs = new StringBuffer();
    
    // Handle Http Proxy settings
    String proxyHost = System.getProperty("http.proxyHost");
    String proxyPort = System.getProperty("http.proxyPort");
    String proxySet = System.getProperty("http.proxySet");    
    
    if ( proxyHost != null ) {
    	vmArgs.append("-Dhttp.proxyHost="); vmArgs.append(proxyHost); vmArgs.append(" ");
    }
    if ( proxyPort != null ) {
    	vmArgs.append("-Dhttp.proxyPort="); vmArgs.append(proxyPort); vmArgs.append(" ");
    }
    if ( proxySet != null ) {
    	vmArgs.append("-Dhttp.proxySet="); vmArgs.append(proxySet); vmArgs.append(" ");
    }
    
    // Handle Https Proxy settings
    proxyHost = System.getProperty("https.proxyHost");
    proxyPort = System.getProperty("https.proxyPort");
    proxySet = System.getProperty("https.proxySet");
    if ( proxyHost != null ) {
    	vmArgs.append("-Dhttps.proxyHost="); vmArgs.append(proxyHost); vmArgs.append(" ");
    }
    if ( proxyPort != null ) {
    	vmArgs.append("-Dhttps.proxyPort="); vmArgs.append(proxyPort); vmArgs.append(" ");
    }
    if ( proxySet != null ) {
    	vmArgs.append("-Dhttps.proxySet="); vmArgs.append(proxySet); vmArgs.append(" ");
    }
    
    // Manage the authentication information.
    String proxyUser = System.getProperty("http.proxyUser");
    String proxyPass = System.getProperty("http.proxyPassword");
    
    if ( proxyUser != null ) {
    	vmArgs.append("-Dhttp.proxyUser="); vmArgs.append(proxyUser); vmArgs.append(" ");
    }
    if ( proxyPass != null ) {
    	vmArgs.append("-Dhttp.proxyPassword="); vmArgs.append(proxyPass); vmArgs.append(" ");
    }    
        
    // Manage the authentication information.
    proxyUser = System.getProperty("https.proxyUser");
    proxyPass = System.getProperty("https.proxyPassword");
    
    if ( proxyUser != null ) {
    	vmArgs.append("-Dhttps.proxyUser="); vmArgs.append(proxyUser); vmArgs.append(" ");
    }
    if ( proxyPass != null ) {
    	vmArgs.append("-Dhttps.proxyPassword="); vmArgs.append(proxyPass); vmArgs.append(" ");
    }    
    return vmArgs.toString();
  }
  
  /**
   * Return the product properties from the install directory.
   * 
   * @param installDir File - The installation directory.
   * 
   * @return Properties - The product properties. Note that this method will never 
   *                      return null, but it is possible that the this Properties 
   *                      object might not contain any keys.
   */
  public static Properties getProductProperties(File installDir){
    // The product properties file is preferred, with platform.properties as the fallback. If
    // neither exists, empty Properties are returned; a load error is only logged.
    Properties props = new Properties();
    File prodProps = new File(installDir, PRODUCT_PROPERTIES);
    if(!prodProps.exists()){
      prodProps = new File(installDir, PLATFORM_PROPERTIES);
    }
    if (prodProps.exists()){
      FileInputStream fis = null;
      try{
        fis = new FileInputStream(prodProps);
        props.load(fis);
      } catch (IOException e){
         _log.error(new StringBuffer()
          .append("Error loading product properties from install dir ")
          .append(installDir)
          .toString(), e);
      } finally {
        if ( fis != null ) {
          try { fis.close(); } catch ( IOException e ) {}
        }
      }
    }
    return props;
  }  
  
  /**
   * Returns the java command to use (the JAVA_HOME from the product 
   * properties, if that is valid, else falls back to System property java.home)
   * 
   * @param installDir File - The installation directory.
   * 
   * @return the java command  to use.
   */
	public static String getJavaCommand(File installDir) {
		// JAVA_HOME is used only if it is non-empty and the path exists; otherwise this JVM's
		// java.home is used.
		Properties p = getProductProperties(installDir);
		String javaHome = p.getProperty("JAVA_HOME");		
		if ((javaHome == null) || (javaHome.length() < 1) ||
				(!(new File(javaHome).exists()))) {
			javaHome = System.getProperty("java.home");
		}
		String javaCommand = "";
		// On Windows the javaw.exe path is quoted because the whole command is handed over as one
		// string. Other platforms use bin/java unquoted.
		if (ComdevHelper.cIsWin32)
			javaCommand = new StringBuffer().append("\"").append(javaHome)
                         .append("\\bin\\javaw.exe\"").toString();
		else
			javaCommand = new StringBuffer().append(javaHome)
                         .append("/bin/java").toString();
		return javaCommand;
	}    
}
