/*
 * Migrates security provider settings from the other product installations in the same home into
 * the current product directory. execute builds a classpath to the server jar, either from
 * settings or from the core product alias, and resolves the current product directory from the
 * store. Unless the target is a partially installed upgrade, it passes the work to
 * upgradeSecurityProvider. That method lists the other product directories from the home's
 * registry and, for each one, calls a static migration method reflectively through a fresh class
 * loader. Migration failures are logged at debug level, and the task still moves on.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.registry.ProductInfo;
import com.bea.plateng.gpr.registry.RegistryInfo;
import com.bea.plateng.gpr.registry.RegistryInfoImpl;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class UpgradeSecurityProviderTask extends AbstractSilentTask 
	implements UpgradeSecurityProviderTaskProperties {
	
    private Log  _log = LogFactory.getLog(UpgradeSecurityProviderTask.class);
    private HomeTarget _target = null;
    private String _weblogicPath = null;
    
    /**
     * Classpath to the server jar, possibly with placeholders; it comes from setClasspath or is
     * derived in execute.
     */
    private String _classpath = null;
    /**
     * Used as the store key whose value is the current product directory, e.g.
     * "$CORE_INSTALL_DIR$".
     */
    private String _installDir = null;
    
    private File _thisHomeDir = null;
    
    /**
     * Path of the server jar relative to the product install directory.
     */
    private String DEFAULT_CLASSPATH = File.separator + "server" + File.separator 
             + "lib" + File.separator + "weblogic.jar";

	public int execute() {

		_okNext = true;
		
		_log.debug("Upgrading security provider task starting...");
		
		//get the target information 
        _target =
                    (HomeTarget) _iProxy.retrieveObject(_namespace,
                                                        "BEAHOME_TARGET");

        String beahome = _iProxy.getString(_namespace, "BEAHOME");
        
        if (_classpath==null) {
			// derive the classpath and install dir from the core product alias
			String coreProduct = (String) _iProxy.retrieveObject(_namespace, "product.weblogic.server.alias");

			if (coreProduct != null) {
				// Example: alias "core" gives _classpath "$CORE_INSTALL_DIR$" followed by
				// DEFAULT_CLASSPATH, and _installDir "$CORE_INSTALL_DIR$".
				_classpath = "$" + coreProduct.toUpperCase() + "_INSTALL_DIR$"+DEFAULT_CLASSPATH;
				_installDir = "$" + coreProduct.toUpperCase() + "_INSTALL_DIR$"; 
			} else {
				_log.fatal("Jar path for weblogic.jar not defined");
			}
		}
		if (beahome != null) {
			_thisHomeDir = new File(beahome);
			if ( _thisHomeDir != null ){
				_log.debug("Upgrading security provider task for HomeDir = "+
						   _thisHomeDir);
			}
		}	
		// Without a BEAHOME value there is no registry to search, so the step is skipped.
		if ( _thisHomeDir == null ) {
		     _log.debug("Nothing to do since this BEA home is a NULL.");
		     return goNext();
		}
			 
		// The install-dir string serves as a store key, not as a path; if nothing is stored under
		// it, the step is skipped.
		String prodDirectory = (String)
			       _iProxy.retrieveObject( _namespace, _installDir );

		if (prodDirectory == null) {
			_log.debug("No valid prodDirectory, skipping upgrading security provider!");
					  return goNext();
		}
		_log.debug("Valid prodDirectory is "+prodDirectory);
		String javaHome = (String) _iProxy.retrieveObject(_namespace, "JAVA_HOME");
		// Expands the placeholders so the classpath names a real jar.
		_weblogicPath = _iProxy.substitute(_namespace, _classpath);
				
        _log.debug("Weblogic classpth = "+_weblogicPath);
        
        // Migration is skipped only when the target is in upgrade mode and partially installed;
        // every other case runs it.
        if ( !(_target.getMode() == TargetMode.upgrade && 
                _target.isPartiallyInstalled())) {
               try {
                  // The tools.jar under JAVA_HOME/lib becomes the third argument of the migration
                  // method.
                  upgradeSecurityProvider(prodDirectory, 
                                          javaHome + File.separator + "lib"
					                      + File.separator + "tools.jar", _weblogicPath);  
               } catch (Exception re) {
               	  _log.debug("Caught a unknown runtime exception: ", re);
               }

        }
		return goNext();
	}
	private void upgradeSecurityProvider(String defaultProductDir, 
                String toolJarPath, String weblogicPath){
			
		List productDirs = getAllProductInstallDir(new File(defaultProductDir));
		// A null list means the registry could not be read; an empty list simply runs no
		// migrations.
		if (productDirs==null) return;
			
		for (int i=0; i<productDirs.size(); i++) {
			String oldProductDir = (String)productDirs.get(i);
			// Arguments are the old directory, the current directory and the tools.jar path,
			// matching the three String parameter types on the next line.
			Object[] parms = new String[] {oldProductDir, defaultProductDir, toolJarPath};
			Class[] classTypes = { java.lang.String.class, java.lang.String.class, java.lang.String.class};
			// Each directory is tried on its own, so one failure does not stop the rest.
			try {
				_log.debug("Upgrading secirityProvider from " + oldProductDir + " to "+ defaultProductDir + " ...");
				invokeMethod(weblogicPath, 
				"weblogic.management.security.internal.MigrateOldProviders", 
				"installerUpgradeSecurityProvider", parms, classTypes);
			} catch(Exception e) {
				_log.debug("Error: upgrading security provider from " + oldProductDir + " to "+ defaultProductDir, e);
			}
		}
	}
		
	/**
	* get all existing installation directories, except the defaultInstallDir
	**/
	private List getAllProductInstallDir(File defaultOne) {
		
		List allProdDirList = new ArrayList(); 
		RegistryInfo regInfo = null;
		ProductInfo[] prodInfos = null;
		
		try {
			// Reads the product registry under the current home. Any exception here makes the
			// method return null.
			regInfo = new RegistryInfoImpl(""+_thisHomeDir.getAbsolutePath());
			prodInfos = regInfo.getProductInfos();
			
			for (int i=0; i<prodInfos.length; i++) {
				String prodDir = prodInfos[i].getProductDir();
				
				_log.debug("This product dir is: " + prodDir);
					
				// File.equals compares the paths as written, without resolving them.
				if (!defaultOne.equals(new File(prodDir))) {
					_log.debug("Adding product install directory: "+prodDir +" into the list");
					allProdDirList.add(prodDir);
				}
			}
				
		} catch (Exception e) {
			_log.debug("Encountering problems when retrieving the product directory information from beahomes and their regisries.", e);
			return null;
		}
		
		if ( allProdDirList.size() == 0 ) {
			 _log.debug("The size of product directory list is zero!");
		}
			
		return allProdDirList;
	}	
		
	
	/**
	 * Loads classstring from the jars listed in classpath, split on the platform path separator,
	 * and calls its methodname. The loader's parent is the system class loader.
	 */
	private Object invokeMethod(String classpath, String classstring, 
					String methodname, Object[] parameters, 
					Class[] parametertypes) throws Exception {
		
	    StringTokenizer toke = new StringTokenizer(classpath, 
	    	File.pathSeparator);
	    URL[] urlClasspath = new URL[toke.countTokens()];
	    
	    int x = 0;
	    String path;
	    while (toke.hasMoreTokens()) {
	    	path = toke.nextToken().replace('\\', '/');
	    	if (path.charAt(0) != '/'){
	    		path = "/"+path;
	    	}
	    	path = "file://"+path;
	    	urlClasspath[x++] = new URL(path);
	    }
	    
	    URLClassLoader myClassLoader = new URLClassLoader(urlClasspath);
	    try {
	        Class myClass = myClassLoader.loadClass(classstring);
	        Method myMethod = myClass.getDeclaredMethod(methodname, parametertypes);
	        
	        // A null receiver means the method must be static; its return value goes back to the
	        // caller.
	        return myMethod.invoke(null, parameters);
	    } finally {
	        // Closing the loader after the call releases the jar files it opened.
	        myClassLoader.close();
	    }
	    
	}    
    
    public void setClasspath(String wlpath){
		_classpath = wlpath;
	}
	
	public void setInstallDir(String dir){
		_installDir = dir;
	}

}
