package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.api.ExtendedFeature;
import com.bea.cie.gpr.api.ExtendedFeatureDependencyException;
import com.bea.cie.gpr.api.ExtendedFeatureException;
import com.bea.cie.gpr.feature.FeatureCatalog;
import com.bea.cie.gpr.feature.FeatureCatalogFactory;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.ftr.Extension;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Helper class for installing Tools and the Eclipse they depend on.
 * 
 * It will
 * - validate a given Eclipse home against the core, WTP and required patch components.
 * - find the extended features of the selected products that have Eclipse dependencies.
 * - invoke the discover mechanism for the extended features of the products to be installed.
 * - persist the meta data (eclipse home dir and install type) in tools.properties.
 * - check whether an Eclipse home lies in or links to another existing BEA home.
 * 
 */
public class InstallToolsHelper {
	/**
	 * This key is used both in the proxy and inside tools.properties.
	 */
	public final static String ECLIPSE_HOME_KEY = "ECLIPSE32_HOME";
  public final static String INSTALL_ECLIPSE_TYPE_KEY = "INSTALL_ECLIPSE_TYPE";
  public final static String ECLIPSE_REFERENCE_COUNTER = "ECLIPSE32_REFERENCE_COUNTER";

	/**
	 * This proxy key holds the home reported by an already configured core Eclipse feature.
	 */
	public final static String EXISTING_ECLIPSE_HOME = "EXISTING_ECLIPSE_HOME";
    
  public final static String TOOLS_PROPERTIES_FILE_NAME = "tools.properties";
  public final static String INSTALL_ECLIPSE_KIT = "kit";
  public final static String INSTALL_ECLIPSE_PLUGIN = "plugin";
  public final static String INSTALL_ECLIPSE_NOOP = "nothing";
  public final static String INSTALL_ECLIPSE_ALREADY = "already";
  
  public final static String LINK_PATH_ATTRIBUTE_KEY="path";

	public final static String FEATURES = "features";
	public final static String PLUGINS = "plugins";
 
	public final static String EXTENDED_FEATURE_LIST="EXTENDED_FEATURE_LIST";
	// Meta info in wcf.xml
	public final static String ECLIPSE_CORE_FEATURES_ID = "eclipse.core.feature.components";
	public final static String ECLIPSE_CORE_FEATURES_VERSION_ID = "eclipse.core.features.version";
	public final static String WTP_CORE_FEATURES_ID = "eclipse.wtp.feature.components";
	public final static String WTP_CORE_FEATURES_VERSION_ID = "eclipse.wtp.features.version";
	public final static String REQUIRED_PATCHED_PLUGINS_ID = "eclipse.required.patched.plugins";
	public final static String EXCLUDED_PLUGINS_ID = "excluded.plugins";
	public final static String ECLIPSE_HOME_DIRECTORY_NAME_ID = "eclipse.home.directory.name";
	public final static String ECLIPSE_HOME_RELATIVE_PATH_ID = "eclipse.home.relative.path";
	
	private static List _eclipseExtFtrIDList;
	private static String ECLIPSE_CORE_322 = "tools.eclipse.core.322";
    
    private static Log s_logger = LogFactory.getLog(InstallToolsHelper.class);

	public static String getDefaultEclipseHome(IControllerProxy proxy) {
		String beaHome = (String) proxy.retrieveObject("bids", "BEAHOME") ;
		String eclisepHomeDirName = (String) proxy.retrieveObject("bids",ECLIPSE_HOME_DIRECTORY_NAME_ID);
		if(eclisepHomeDirName == null) {
			eclisepHomeDirName="eclipse32";
		}
        // For example, BEAHOME "/bea" with no directory name configured gives
        // "/bea/tools/eclipse32/eclipse".
        String eclipse32 = beaHome + File.separator + "tools"
            + File.separator + eclisepHomeDirName +  File.separator + "eclipse";
		
		// Allow retriving of the default eclipse home from a relative path of the beaHome.
		String eclipseRelativePath = (String) proxy.retrieveObject("bids",ECLIPSE_HOME_RELATIVE_PATH_ID) ;
		// When a relative path is configured, it replaces the whole default path below BEAHOME
		// instead of being appended to it.
		if(eclipseRelativePath != null) {
			eclipse32 = beaHome + File.separator + eclipseRelativePath;
		}

		boolean isWin = System.getProperty("os.name").toLowerCase().startsWith("win");

		// Fix the slashes according to the target system.
		if ( isWin ) 
			eclipse32 = eclipse32.replace('/','\\');
		else
			eclipse32 = eclipse32.replace('\\','/');
		return eclipse32; 
	}// getDefaultEclipseHome()
	
	/**
	 * This should only be called when we are sure an eclipse is already installed.
	 * @param proxy
	 * @return the eclipse home from the tools.properties file of the current beahome, or null.
	 */
	public static String getExistingInstalledEclipseHome(IControllerProxy proxy) {
        String beaHome = (String) proxy.retrieveObject("bids", "BEAHOME") ;
	    File propFile=new File(beaHome + File.separator+"tools"+ File.separator + TOOLS_PROPERTIES_FILE_NAME);
	    // Returns null when the file cannot be read, cannot be loaded, or has no ECLIPSE32_HOME
	    // entry.
	    if( propFile.canRead() ) {
	        try {
	        InputStream is=new FileInputStream(propFile);
	        Properties p = new Properties();
	        try { p.load(is); } finally { try { is.close(); } catch(IOException e) { } }
	        return p.getProperty(ECLIPSE_HOME_KEY);
	        }
	        catch(Exception x) {
	            return null;
	        }
	    }// if we can read the old tools.properties file for the current beahome.
		return null;
	}//getExistingInstalledEclipseHome()
	
	
	/**
	 * Returns true if Eclipse has already been installed with one of the EclipseDependencyProducts.
	 * @param proxy
	 * @return
	 */
	public static boolean isEcliseAlreadyInstalled(IControllerProxy proxy) {
		// Always looks in the "bids" namespace, whatever module calls it.
		String[] eclipseProdSymbols=getEclipseProductSymbolList(proxy,"bids");		
		for(int i=0; i<eclipseProdSymbols.length; i++) {
			if ( isProductCoreInstalled(eclipseProdSymbols[i],proxy,"bids")) 
				return true;
			
		}// for each eclipse dependent product
		return false;
	}//isEcliseAlreadyInstalled()
    
	
	/**
	 * This should only be called when we are sure an eclipse is already installed.
	 * @param proxy
	 * @return the eclipse install type from the tools.properties file of the current beahome, or null.
	 */
	public static String getExistingInstalledEclipseType(IControllerProxy proxy) {
        String beaHome = (String) proxy.retrieveObject("bids", "BEAHOME") ;
	    File propFile=new File(beaHome + File.separator+"tools"+ File.separator + TOOLS_PROPERTIES_FILE_NAME);
	    // Returns null when the file cannot be read, cannot be loaded, or has no
	    // INSTALL_ECLIPSE_TYPE entry.
	    if( propFile.canRead() ) {
	        try {
	        InputStream is=new FileInputStream(propFile);
	        Properties p = new Properties();
	        try { p.load(is); } finally { try { is.close(); } catch(IOException e) { } }
	        return p.getProperty(INSTALL_ECLIPSE_TYPE_KEY);
	        }
	        catch(Exception x) {
              s_logger.debug("Got error in reading the tools.properties file." , x);
              return null;
            }
	    }// if we can read the old tools.properties file for the current beahome.
		return null;
	}//getExistingInstalledEclipseType()
    
	/**
	 * @param eclipseHome
	 * @return 0 if it's a valid eclipse dir. -1 if it is not. -2 if the eclipse home is empty. The caller should know the beahome at the time of calling this method.
	 */
	public static int isValidEclipseHome(String eclipseHome,IControllerProxy proxy) {
		// Return codes: 0 means valid, -1 means a required component is missing, -2 means no home
		// was given.
		if( (eclipseHome==null) || (eclipseHome.trim().equals("")) )
			return -2;
		
		// Test First for the core Features/Plugin
		boolean test = testInstalledEclipseComponents(getEclipseCompVersion(ECLIPSE_CORE_FEATURES_VERSION_ID,proxy), getFeaturesArray(ECLIPSE_CORE_FEATURES_ID,proxy), eclipseHome, FEATURES);
		if( !test ) 
			return -1;
				
		// Test for the Eclipse WTP 
		boolean wtpTest = testInstalledEclipseComponents(getEclipseCompVersion(WTP_CORE_FEATURES_VERSION_ID,proxy), getFeaturesArray(WTP_CORE_FEATURES_ID,proxy), eclipseHome, FEATURES);
		// Alternatively, check the extension homes the ECLIPSE_HOME/links folder points to.
		wtpTest = wtpTest || testInstalledEclipseComponentsThroughLinks(getEclipseCompVersion(WTP_CORE_FEATURES_VERSION_ID,proxy), getFeaturesArray(WTP_CORE_FEATURES_ID,proxy), eclipseHome, FEATURES);
								 				
		if( !wtpTest )
			return -1;			
		
		// If the installation qualifies then Test for the required patch.
		String[] patchInfo = getRequiredPatchInfo(proxy);
		// When no patch is configured, the patch check is skipped and the home can still be valid.
		if( patchInfo!=null) { 		
			boolean patchInstallTest=testInstalledEclipseComponents(patchInfo[1], new String[]{patchInfo[0]}, eclipseHome, PLUGINS );
			patchInstallTest= patchInstallTest || 
                              testInstalledEclipseComponentsThroughLinks(patchInfo[1], new String[]{patchInfo[0]}, eclipseHome, PLUGINS ) ;
			if( !patchInstallTest )
				return -1;
		}
		
		// DO NOT TEST Excluded Plugins at this point.  This will need to be done AFTER we have discovered the plugins!
		return 0;
	}// isValidEclipseHome()
	
	
	
	/**
	 * 
	 * @param linksDir is the "eclipse/links" directory
	 * @return a list of strings that tells the directories where such links point to
	 */
	public static List getExtensionHomeFromLinks( String linksDir) {
		List pluginDirs = new ArrayList();
		if( linksDir==null) return pluginDirs;

		// Find out all the ".link" files in this directory
		File linksDirFile = new File(linksDir);
		// A missing links directory makes listFiles return null, which gives an empty list.
		File[] linkFiles=linksDirFile.listFiles(
			new FilenameFilter() {
				public boolean accept(File dir, String name) {
                    if (name == null) {
                       return false;
                    }
                    // The suffix test ignores case, so "X.LINK" is read as well.
                    // doesEclipseLinkToOtherExistingBEAHOME only accepts a lowercase ".link".
                    if (name.toLowerCase().endsWith(".link") ) {
                       return true;
                    }                        
					return false;
				}
			}
		);
		if( linkFiles==null) return pluginDirs;

		for(int i=0; i<linkFiles.length;i++) {			
			File aLink = linkFiles[i];			
			if(aLink.canRead() ) {
				try {
					InputStream is=new FileInputStream(aLink);
					Properties p = new Properties();
					// Each link file is parsed as a properties file, and only its "path" entry is
					// used.
					try { p.load(is); } finally { try { is.close(); } catch(IOException e) { } }
					String path=p.getProperty(LINK_PATH_ATTRIBUTE_KEY);
				    pluginDirs.add(path);
				}
				catch(Exception x) {
					// unreadable link files are skipped
				}
			} // end if
			        
		} // end for
		return pluginDirs;
	} 


	/**
	 * Try to find ECLIPSE_HOME/links/*.link file that has path line, then check the path dir.   
	 * 
	 * @param eclipseHome
	 * @return return true if any of the core components can be found through the links file.
	 */
	private static boolean testInstalledEclipseComponentsThroughLinks( String reqVersion, String[] coreComponentsBasename, String eclipseHome, String mode) {
		List extensionHomeList = getExtensionHomeFromLinks(eclipseHome + File.separator + "links");
		
		for(int i=0; i<extensionHomeList.size(); i++) {
			// An extension location keeps its features and plugins one level down in an "eclipse"
			// folder. For example, path=/opt/ext is checked as /opt/ext/eclipse/features.
			String extensionHome = (String)extensionHomeList.get(i) + File.separator + "eclipse";
			boolean retCode = testInstalledEclipseComponents(reqVersion, coreComponentsBasename, extensionHome, mode );
			if(retCode) return true;
		}
		return false;
	}




	/**
	 * @param eclipseHome
	 * @param mode either FEATURES or PLUGINS 
	 * @return true if the right version of any of the core components is there for the eclipse home. 
	 */
	private static boolean testInstalledEclipseComponents(String reqVersion, String[] coreComponentsBasename, String eclipseHome, String mode) {
		String[] bags=null;
			File dir = new File(eclipseHome, mode);
			bags=dir.list();
		// A missing or unreadable features/plugins directory makes list() return null, which means
		// the component is not installed.
		if(bags==null) return false;
		for(int i=0; i<bags.length; i++) {
			// One matching name is enough; the names are alternatives, not a set that must all be
			// present.
			for(int j=0; j<coreComponentsBasename.length; j++) {
				// A component counts as present when any entry in eclipseHome/mode starts with
				// "basename_version". For example, "org.eclipse.platform" with version "3.2.2"
				// matches a folder named "org.eclipse.platform_3.2.2.xyz". Because this is a
				// prefix test, version "3.2" also matches "3.2.2", and an empty version matches
				// any version of that name.
				String compareStr=coreComponentsBasename[j]+"_"+reqVersion;
				if( bags[i].startsWith(compareStr) )
					return true;
			}// for each one of the required core features
		}// for each item in the installed features
		return false;
	}// testInstalledEclipseComponents()
  
  
  
	private static String[] getFeaturesArray(String coreFeaturesID, IControllerProxy controller) {
		String coreFeaturesStr=(String)controller.retrieveObject("bids", coreFeaturesID );
		if(coreFeaturesStr==null) {
			s_logger.fatal("The eclipse core features meta information is not set in the wcf xml file.");
			return null;
		}
		// Entries are split on commas without trimming, so spaces in the configured list stay part
		// of each name.
		return coreFeaturesStr.split(",");
	}
                  
  
	public static String getEclipseCompVersion( String compVersionID, IControllerProxy controller) {
		String coreVersionStr=(String)controller.retrieveObject("bids", compVersionID );
		if(coreVersionStr==null) {
			s_logger.fatal("The eclipse core component version number is not set in the wcf xml file.");
			// An empty version makes the prefix test match any installed version of the component.
			return "";
		}
		return coreVersionStr;	  
	}

	/**
	 * @return The RequiredPatchInfo is of the form "baseName:version", such as org.eclipse.orbadapter:3.1.0 
	 */
	public static String[] getRequiredPatchInfo(IControllerProxy controller) {
		String retStr[] = new String[2];
		String patchStr=(String)controller.retrieveObject("bids", REQUIRED_PATCHED_PLUGINS_ID);
		if(patchStr==null) {
			s_logger.debug("The eclipse required patch component information is not set in the wcf xml file. Skipping...");
			return null;
		}
		// "name:version" splits into {name, version}. For example, "org.eclipse.orbadapter:3.1.0"
		// becomes {"org.eclipse.orbadapter", "3.1.0"}. Callers read index 0 as the name and index
		// 1 as the version.
		return patchStr.split(":");
	}
  
	public static boolean shouldDiscover(String fid) {
		return _eclipseExtFtrIDList.contains(fid);
	}

	public static String getErrMsg(IControllerProxy controller,String namespace,ExtendedFeatureDependencyException efe,String className) {		
		String errMsg;
		Object[] args;
		int type = efe.getType();
		// Types 0 to 3 select the notEqual, notGreater, notLess and notExcluded messages. Each one
		// fills {0} with the required Eclipse message and {1} with the plugins and versions. Any
		// other type uses the general message unformatted.
		switch (type) {
		case 0:
			errMsg = controller.getI18nString(namespace,className+".eclipse.invalid.home.error.notEqual.msg");
			args = new Object[]{efe.getRequiredEclipseMessage(),efe.getPluginsAndVers()};
			errMsg=MessageFormat.format( errMsg, args);
			break;
		case 1:
			errMsg = controller.getI18nString(namespace,className+".eclipse.invalid.home.error.notGreater.msg");
			args = new String[]{efe.getRequiredEclipseMessage(),efe.getPluginsAndVers()};
			errMsg=MessageFormat.format( errMsg, args);
			break;
		case 2:
			errMsg = controller.getI18nString(namespace,className+".eclipse.invalid.home.error.notLess.msg");
			args = new String[]{efe.getRequiredEclipseMessage(),efe.getPluginsAndVers()};
			errMsg=MessageFormat.format( errMsg, args);
			break;
		case 3:
			errMsg = controller.getI18nString(namespace,className+".eclipse.invalid.home.error.notExcluded.msg");
			args = new String[]{efe.getRequiredEclipseMessage(),efe.getPluginsAndVers()};
			errMsg=MessageFormat.format( errMsg, args);
			break;
		default:
			errMsg = controller.getI18nString(namespace,className+".eclipse.invalid.general.msg");
			break;
		}
		
		return errMsg;
	}
	/**
	 * <p>
	 * This method goes through excluded plugins found in the wcf xml file and
	 * test if they have been installed in the given Eclipse home.
	 * </p>
	 * <p>
	 * Format: excludedName1:version1,excludedName2:version2, ....
	 * Example to exclude version 6.1.0.v1_1_415_53675 of com.genuitec.eclipse.wstext:
	 * excluded.plugins=com.genuitec.eclipse.wstext:6.1.0.v1_1_415_53675
	 * </p>
	 * @param eclipseHome The eclipse home folder path.
	 * @param controller  The controller of installer wizard.
	 * @return If any excluded excluded plugin is detected in the given eclipse,
	 * then return the excluded plugins, otherwise return null.
	 */
	public static String checkExcludedFeatures(String eclipseHome, IControllerProxy controller) {
		String exclStr = (String) controller.retrieveObject("bids", EXCLUDED_PLUGINS_ID);
		s_logger.debug("Excluded plugins to check are: " + exclStr);
		if (exclStr == null) {
			return null;
		}
		// Format is "name:version" entries separated by commas. Each entry is checked directly and
		// through links.
		String[] plugins = exclStr.split(",");
		String returnStr = null;
		for (int i = 0 ; i < plugins.length; i++) {
			String[] pluginInfo = plugins[i].split(":");
			if (pluginInfo != null) {
				boolean installed = 
					testInstalledEclipseComponents(pluginInfo[1], 
							                               new String[] {pluginInfo[0]}, 
							                               eclipseHome, PLUGINS) || 
					testInstalledEclipseComponentsThroughLinks(pluginInfo[1], 
							                                           new String[] {pluginInfo[0]}, 
							                                           eclipseHome, PLUGINS);
				if (installed) {
					if (returnStr == null) {
						// Hits are joined with ", ". For example, "a_1.0, b_2.0". The result is
						// null when nothing is found or no list is configured.
						returnStr = pluginInfo[0] + "_" + pluginInfo[1];
					}
					else {
						returnStr += ", " + pluginInfo[0] + "_"+ pluginInfo[1];
					}
				}//if (installed)
			}//if (pluginInfo != null)
		}//for (int i = 0 ; i < plugins.length; i++)
		if (returnStr != null) {
			s_logger.warn("Excluded plugins that have been detected are: " + returnStr);
		}
		else {
			s_logger.debug("No excluded plugins have been detected.");
		}
		return returnStr;
	}//public static String checkExcludedFeatures(String eclipseHome, IControllerProxy controller)
    
	public static String runPlugins(IControllerProxy proxy,String namespace) throws ExtendedFeatureException {
		s_logger.debug("Going to run plugins.");
		HomeTarget homeTarget = (HomeTarget) proxy.retrieveObject(namespace,"BEAHOME_TARGET");
		Registry reg = homeTarget.getRegistryHandler().getRegistry();
		String exclusiveConflicts = null;
        try {
            FeatureCatalog fc = FeatureCatalogFactory.getFactory().getFeatureCatalog(reg);
            List products=getProductsToBeInstalled(reg);
            // Only available products are visited, and only their selected components. An extended
            // feature whose ExtendedFeature is null is skipped without discovery.
            for (Iterator iter = products.iterator(); iter.hasNext();) {
                    Product prod = (Product) iter.next();
					List compList = prod.getComponents();
					
					// Go through each component, if it's not selected, skip that.
					for (Iterator iter3 = compList.iterator(); iter3.hasNext();) {
						Component comp = (Component)iter3.next();
						if( !comp.isSelected() )
							continue;
						
					    List pfs = fc.getProductFeatures(prod, comp);
					    for (Iterator iter2 = pfs.iterator(); iter2.hasNext();) {
					        ProductFeature pf = (ProductFeature) iter2.next();
					        /* Look for extended features */
					        if(((FeatureDefinitionExt)pf.getFeatureDefinition()).isExtendedFeature()) {					          						        	
					            ExtendedFeature plugin = ((FeatureDefinitionExt)pf.getFeatureDefinition()).getExtendedFeature(pf);
					            if (plugin == null) {
					              continue;
					            }
					            Extension ext = ((FeatureDefinitionExt)pf.getFeatureDefinition()).getExtension();
                                        s_logger.info("Found plugin " + ext.getId() + " for component " + comp);
                                        // This could throw ExtendedFeatureDependencyException
                                        s_logger.info("Going to run plugin " + ext.getId());
                                        plugin.discover();
                                        // The message is read again after each discovery. A run
                                        // that discovers nothing returns null, and a registry
                                        // failure returns "".
                                        exclusiveConflicts = proxy.getString(namespace,"WORKSHOP_PORTAL_PLUGIN_ERR_MSG");
					        }//						if(((FeatureDefinitionExt)pf.getFeatureDefinition()).isExtendedFeature())
					    }//for (Iterator iter2 = pfs.iterator(); iter2.hasNext();)
					}//for (Iterator iter3 = compList.iterator(); iter3.hasNext();) 
            }//for (Iterator iter = products.iterator(); iter.hasNext();)
            return exclusiveConflicts;	                        
        } catch (RegistryException re) {
            s_logger.warn("Unable to get feature catalog.", re);
			return "";
        }	
	}//public static String runPlugins(IControllerProxy proxy,String namespace)

	
	/**
	 * Finds the list of extended features of the selected products that need to be discovered.
	 * The extended features need to have an Eclipse dependency, that is their ids are listed in
	 * "eclipse.extendedFeatures". Features that are already configured in the target registry are
	 * removed from the list.
	 * @param proxy
	 * @param namespace
	 * @return the list of ProductFeatures to install
	 */
	public static List findEclipseExtendedFeaturesToInstall(IControllerProxy proxy,String namespace) {
		String ecHome=getExistingInstalledEclipseHome(proxy);
		if(ecHome!=null) {
			// See if there is some old Eclispe home and propagate it to ECLIPSE32_HOME so that the 2nd round execution
			// can see it.
			proxy.storeObject(namespace,ECLIPSE_HOME_KEY,ecHome);			
		}
	
		// A LinkedList is used because removeFromListAndSave deletes entries through the iterator.
		List extFtrList = new LinkedList();
		String eclipseExtFtrStr = (String)proxy.retrieveObject(namespace,"eclipse.extendedFeatures");
		if (eclipseExtFtrStr == null) {
			return new ArrayList(0);
		}
	
		s_logger.debug("eclipse.extendedFeatures="+eclipseExtFtrStr);
		// This list is set only when eclipse.extendedFeatures is present. shouldDiscover reads it,
		// so it depends on this method having run first.
		_eclipseExtFtrIDList = Arrays.asList(eclipseExtFtrStr.split(","));
					
		HomeTarget homeTarget = (HomeTarget) proxy.retrieveObject(namespace,"BEAHOME_TARGET");
        try {
            // Build a pseudo registry from the self extraction dir so we can get the plugins to run
            List pfList = new ArrayList();
            // The pseudo registry is built from the kit's self-extraction directory. It lists the
            // features the kit can install, not the ones already on disk.
            Registry registry = GprModelHelper.getHelper().createPsuedoRegistry(
                    FileDefinitionHelper.getSelfExtractionDir(namespace), homeTarget.getName(),
                    homeTarget.getVersion().toString());
            FeatureCatalog catalog = FeatureCatalogFactory
                    .getFactory().getFeatureCatalog(registry, true);
            List ptList = homeTarget.getProductTargets();
            Map cachedFeatureSelectedState = RegistryHelper.getHelper().getFeatureSelectedCacheMap(homeTarget);
            for (Iterator ptIter = ptList.iterator(); ptIter.hasNext();) {
                ProductTarget pt = (ProductTarget) ptIter.next();
                Product product = pt.getProduct();
                List subList = catalog.getProductFeatures(product);
                for (Iterator subIter = subList.iterator(); subIter.hasNext();) {
                    ProductFeature pf = (ProductFeature) subIter.next();
                    // The cache key is id and version concatenated with no separator. For example,
                    // id "a.b" with version "1.0" gives "a.b1.0". The contains check stops a
                    // feature shared by several products from being added twice.
                    if (!pfList.contains(pf) && cachedFeatureSelectedState.containsKey(pf.getId() + pf.getVersion())) {
                        pfList.add(pf);
                    }
                }
            }
            // See if the features have eclipse dependencies that need to be added
            for (Iterator pfIter = pfList.iterator(); pfIter.hasNext();) {
                ProductFeature pf = (ProductFeature) pfIter.next();
                if (_eclipseExtFtrIDList.contains(pf.getId())) {
                    s_logger.debug("adding ext feature that has eclipse dependencies: " + pf.getId() + " for product: "
                            + pf.getProductId());
                    extFtrList.add(pf);
                }
            }
            
            // If there aren't any features with eclipse dependencies save some cycles
            if(extFtrList.size() == 0) {
                return extFtrList;
            }
            // Now remove the features that have already configured target features.
            Registry reg = homeTarget.getRegistryHandler().getRegistry();
            FeatureCatalog installCat = FeatureCatalogFactory.getFactory().getFeatureCatalog(reg);            
            for (Iterator ptIter = ptList.iterator(); ptIter.hasNext();) {
                ProductTarget pt = (ProductTarget) ptIter.next();
                Product product = pt.getProduct();
                List subList = installCat.getProductFeatures(product);
                for (Iterator subIter = subList.iterator(); subIter.hasNext();) {
                    ProductFeature pf = (ProductFeature) subIter.next();
                    // A non-null definition location marks a feature that is already configured in
                    // the target home. Its entries are dropped from the list.
                    if (pf.getFeatureDefinitionLocation() != null) {
                        // Found a target config feature;
                        // Remove it from the extFtrList
                        String featID = pf.getId();
                        if (_eclipseExtFtrIDList.contains(featID)) {
                            removeFromListAndSave(proxy,namespace,extFtrList,featID);
                        }
                    }//if (pf.getFeatureDefinitionLocation() != null)
                }//for (Iterator subIter = subList.iterator(); subIter.hasNext();)
            }//	for (Iterator ptIter = ptList.iterator(); ptIter.hasNext();)
            return extFtrList;
            
        } catch (RegistryException re) {
            s_logger.warn("Unable to get feature catalog.", re);
			return new ArrayList(0);
        }
	}
	
	
	private static List getProductsToBeInstalled(Registry reg) {
		List products=new ArrayList();
        List productList = reg.getProducts();
        for (int i = 0; i < productList.size(); i++) {
            Product product = (Product) productList.get(i);
            if(product.isAvailable())
                products.add(product);
        } 
        return products;		
	}// getProductsToBeInstalled()


    private static void removeFromListAndSave(IControllerProxy proxy,String namespace, List extFtrList, String featId) throws RegistryException {
        for (Iterator iter = extFtrList.iterator(); iter.hasNext();) {
            ProductFeature pf = (ProductFeature) iter.next();
            // Every entry with this id is removed, not just the first one. The loop continues
            // after each removal.
            if (featId.equals(pf.getId())) {
                // Should only remove the features the we've just installed, not all of them.
                // That is because each product may have it's own set of features that need to go thru the same checks.
                iter.remove();
                // Only the core Eclipse feature carries the home and install type that are copied
                // back into the proxy. They are stored as EXISTING_ECLIPSE_HOME and
                // INSTALL_ECLIPSE_TYPE.
                if (ECLIPSE_CORE_322.equals(pf.getId())) {
                // Save its home and install type so we can update our file.
                ExtendedFeature plugin = ((FeatureDefinitionExt)pf.getFeatureDefinition()).getExtendedFeature(pf);
                // The break ends the whole scan, so later entries with this id stay in the list.
                if(plugin==null) 
                    break;
                String existingEclipseHome = plugin.getProperty(ECLIPSE_HOME_KEY);
                proxy.storeObject(namespace, EXISTING_ECLIPSE_HOME, existingEclipseHome);
                String installType= plugin.getProperty(INSTALL_ECLIPSE_TYPE_KEY);
                proxy.storeObject(namespace, INSTALL_ECLIPSE_TYPE_KEY, installType);
                }
            }
        }//for (Iterator iter = extFtrList.iterator(); iter.hasNext();) 
    }//removeFromListAndSave()	
    
    
    /**
     * Returns true if the currently selected Eclipse installation directory resides in or under the 
     * another pre-existing BEA HOME.
     * @param proxy a handle to the global wizard framework.
     * @param namespace the installer module namespace.
     * @return true if Eclispe resides under another BEA HOME, false if it does not.
     */
     public static boolean isEclipseWithinOtherExistingBEAHOME(IControllerProxy proxy,String namespace) {
        Collection homeList=HomeListHelper.getHelper().getHomeList(false);            
        String eclipseHome=(String)proxy.retrieveObject(namespace, ECLIPSE_HOME_KEY);
        String currBEAHome=(String)proxy.retrieveObject(namespace, "BEAHOME");
        if( (eclipseHome==null) || (currBEAHome==null) ) {
            s_logger.warn("Unable to validate Eclipse Location, ECLIPSE32_HOME or BEAHOME is null.");
            return false;
        }
        File currentBEAHomeFile = new File(currBEAHome);
        File eclipseHomePath = new File(eclipseHome);
        // An Eclipse under the current home is never reported, even when the current home also
        // appears in the home list.
        if(isAncestorFile(currentBEAHomeFile, eclipseHomePath))
            return false;
            
        if(homeList != null) {
            for(Iterator it = homeList.iterator(); it.hasNext(); ) {
                File beaHome = (File)it.next();
                // Homes in the list that no longer exist on disk are skipped.
                if(beaHome.exists())
                    if(isAncestorFile(beaHome, eclipseHomePath))
                        return true;        
            }
        }
        return false;
    }// isEclipseWithinOtherExistingBEAHOME()
    
    /**
     * Returns true if the currently selected Eclipse installation directory has a link to  
     * another pre-existing BEA HOME, located in the Eclipse Home /links/*.link files.
     * @param proxy a handle to the global wizard framework.
     * @param namespace the installer module namespace.
     * @return true if Eclipse has a link to a BEA product that exists, false is one does not.
     */
     public static boolean doesEclipseLinkToOtherExistingBEAHOME(IControllerProxy proxy,String namespace) {
        String eclipseHome=(String)proxy.retrieveObject(namespace, ECLIPSE_HOME_KEY);
        String currentBEAHome=(String)proxy.retrieveObject(namespace, "BEAHOME");
        if( (eclipseHome==null) || (currentBEAHome==null) ) {
            s_logger.warn("Unable to validate Eclipse Location, ECLIPSE32_HOME or BEAHOME is null.");
            return false;
        }
        try {
            File currentBEAHomeFile = new File(currentBEAHome);
            File eclipseHomePath = new File(eclipseHome);
            // An Eclipse inside the current home is not checked through its links at all.
            if(isAncestorFile(currentBEAHomeFile, eclipseHomePath))
                return false;
                
            File linksPath = new File(eclipseHome, "links");
            if(!linksPath.exists())
                return false;
            
            File[] links = linksPath.listFiles(new FileFilter() {
                    public boolean accept(File path) {
                        if(!path.isFile() || !path.getName().endsWith(".link"))
                            return false;
                        return true;
                    }        
                });
            String link;            
            Collection homeList=HomeListHelper.getHelper().getHomeList(false);            
            for(int i = 0; links != null && i < links.length; i++) {
                // Each link's raw "path=" line is used here instead of properties parsing. The
                // target must exist and lie in or under a listed home.
                if((link = getPathLink(links[i])) != null) {
                    File linkFile = new File(link);
                    if(linkFile.exists()) {                                        
                        for(Iterator it = homeList.iterator(); it.hasNext(); ) {
                            File beaHome = (File)it.next();    
                            if(isAncestorFile(beaHome, linkFile))       
                                return true;
                        }
                    }
                }
            }            
        } catch(IOException ioe) {
            s_logger.warn("Unable to validate Eclipse Location");
            return false;        
        }        
        return false;
    }//doesEclipseLinkToOtherExistingBEAHOME()
    
    /** 
     * @param ancestor Test to see if this is an ancestor file thru parentFile.  
     * @param aFile the child file.
     * @return boolean true if ancestor is an ancestor file.
     */
    public static boolean isAncestorFile(final File ancestor, File  aFile) {
        // this uses an algorithm of starting at the lowest child, then checking all parents for a match, traveling up.
        if(ancestor == null || !ancestor.exists()) {
            return false;
        }
        
        File file = aFile;
        if(file == null) {
            return false;
        }
        boolean isParentFile = false;
        boolean hasParent = true;
        // go lowest to highest, traverse the heirarchy of the file.
        while(hasParent && !isParentFile) {
            // A file counts as its own ancestor, so an Eclipse home equal to a home directory is a
            // match. The comparison uses File.equals on the path as written, so relative paths,
            // symlinks and differently spelled paths do not match.
            if(file.equals(ancestor)) {
                isParentFile = true;
                break;
            }

            // get the parents		
            file = file.getParentFile();            
            if(file == null) {
                hasParent = false;
            } 

        }// while we still have parents        
        return isParentFile;
    }// isAncestorFile()
                                                            
                                                                              
    private static String getPathLink(File f) throws IOException {
        String s = null;
        BufferedReader reader = new BufferedReader(new FileReader(f));
        try {
        for(String line = reader.readLine(); line != null; line = reader.readLine())
            if(line.startsWith("path=")) {
                s = line.substring("path=".length());
                break;
            }
        } finally {
            reader.close();
        }

        return s;
    }// getPathLink()


	/**
	 * Saves some meta info of Eclipse installation to the tools.properties file.
     * @param ecType the type of Eclipse installation, one of INSTALL_ECLIPSE_KIT, INSTALL_ECLIPSE_NOOP, or INSTALL_ECLIPSE_PLUGIN.
     * @param ecHome the complete path to the eclipse installation home directory.
     * @param ecRefCounter the current reference counter.  If this is null, it defaults to 1.
     * @param beaHome the complete path to the home directory in which the Eclipse executables reside.
	 * @return Nothing
     * @exception Exception If disk write fails.
	 */
	public static void persistMetaParams(String ecType, String ecHome, String ecRefCounter, String beaHome) throws Exception {

		if (ecRefCounter == null) {
			ecRefCounter = "1";
		}
		String refCounterTotal = ecRefCounter;
		
		File propFile=new File( beaHome + File.separator+"tools"+ File.separator+TOOLS_PROPERTIES_FILE_NAME);
		
		// A "nothing" install writes no file and registers no file definition.
		if( INSTALL_ECLIPSE_NOOP.equals(ecType) ) {
			return;
		}else{// just write out all the props.
			// The file is rewritten with only the type and home keys, and any other entries it
			// held are dropped. Properties rejects null values, so ecType and ecHome must be
			// non-null here.
			Properties p_out=new Properties();
			p_out.setProperty(INSTALL_ECLIPSE_TYPE_KEY, ecType);
			p_out.setProperty(ECLIPSE_HOME_KEY, ecHome);
	
			// Make sure that we create the tools directory.
			File parentDir=propFile.getParentFile();
			// Creates BEAHOME/tools when it is missing; otherwise the stream cannot open the file.
			parentDir.mkdirs();
			
			OutputStream os=new FileOutputStream(propFile);
			p_out.store(os, "BEA Eclipse install meta information ");
			try {
			  os.close();
			}
			catch(Exception ex) {
				// this is ok
                s_logger.debug("Can not close the output stream for " + propFile, ex);
			}
		}// if none of the above
		// The written file is registered with the install info only after a successful write.
		InstallInfoManager.updateFileDef( propFile.getAbsolutePath() );	  
	}// persistMetaParams()


	/**
	 * Returns true if the given product symbol is an Eclipse Product.
	 * @param inSymbol
	 * @param controller
	 * @param ns
	 * @return
	 */
	public static boolean isEclipseProduct( String inSymbol, IControllerProxy controller, String ns ) {
				
		if(inSymbol==null)
			return false;
			
		String[] aliasArray = getEclipseProductSymbolList(controller,ns);
		
		for(int i=0; i<aliasArray.length; i++) {
			String aSymbol = aliasArray[i];
			if( aSymbol.equals(inSymbol) ) {
				return true;
			}
		} // for each Eclipse dependent component
				
		return false;
	}// isEclipseProduct()
	

	/**
	 * Gets a list of all selected Eclipse products that will actually be installed,
     * only if they are not yet installed.
     * @param controller the global wizard framework handle.
     * @param ns the current installer module namespace.
     * @return a List of ProductTargets that relate to Eclipse products that will be installed if available in the distribution.
	 */
	public static List getWillBeInstaledEclipsedProducts(IControllerProxy controller,String ns ) {
		
		HomeTarget target = (HomeTarget)controller.retrieveObject(ns, "BEAHOME_TARGET");				
		List list = new ArrayList();		
		Collection prodTargets = target.getSelectedProductsTargets();
		for ( Iterator it = prodTargets.iterator(); it.hasNext();) {
			ProductTarget productTarget = (ProductTarget) it.next();
			Product product = productTarget.getProduct();
			String symbol = product.getSymbol();
			if ( isEclipseProduct(symbol, controller,ns) ) {
                /* Skip products that have been installed previously. */ 
                if( !isProductCoreInstalled(symbol, controller, ns) ) {
					list.add(productTarget);
				} 
			}// if isEclipseProduct
		}// for Each Product currently selected
		
		// if we did not find anything that was about to be installed.  If we already have Eclipse install on the system use it.
		if( list.size()==0 && isEcliseAlreadyInstalled(controller) ) {
			controller.storeObject(ns, ECLIPSE_HOME_KEY, getExistingInstalledEclipseHome(controller));
		}		
		return list;
	}// getWillBeInstaledEclipsedProducts()
	  

	/** 
	 * Generates a list of products that are dependent on Eclipse.  This information will be read
     * in from the "installer.eclipse.dependent.product.alias.list" property.
     * @param controller the wizard framework global handle.
     * @param ns the namespace of the current module.
     * @return a String array of Eclipse Product Symbols.  May be blank if none are found.
	 */
	public static String[] getEclipseProductSymbolList( IControllerProxy controller, String ns ) {

		String aliasString=(String)controller.retrieveObject(ns, "installer.eclipse.dependent.product.alias.list");
		if(aliasString==null) {
			s_logger.warn("No Eclipse dependent products are found...");
			return new String[0];
		}
		
		// Both the whole string and each entry are trimmed. For example, " wls , wlp " gives
		// {"wls", "wlp"}.
		aliasString=aliasString.trim();
		String[] s = aliasString.split(",");
		for(int i=0; i<s.length; i++) {
			s[i] = s[i].trim();
		}
		
		return s;		
	}// getEclipseProductSymbolList()			
  
	/**
	 * Tells if the given product is among the selected product targets and is already installed
     * in the current BEA_HOME.
     * @param prodSymbol the ~ unique short string identifier of the Product.
     * @param controller the global wizard framework handle.
     * @param ns the current module namespace.
     * @return false if it is not yet installed.  If it is installed or is partially installed, then it is treated as already installed.
	 */
	public static boolean isProductCoreInstalled(String prodSymbol, IControllerProxy controller, String ns) {

			// search the selected product targets for the product
			HomeTarget target = (HomeTarget)controller.retrieveObject(ns, "BEAHOME_TARGET");				
			// Only selected product targets are searched. A product that is not selected counts as
			// not installed, and a partial install counts as installed.
			Collection productTargets=target.getSelectedProductsTargets();
			Iterator it = productTargets.iterator();
			while( it.hasNext() ) {
				ProductTarget prodTarget = (ProductTarget)it.next();
				Product prod = prodTarget.getProduct();
				if( prod.getSymbol().equals(prodSymbol) && ( prodTarget.isPartiallyInstalled() || prodTarget.isFullyInstalled() )) {
					return true; 
				}
			}// for each product target
			
			return false;		
	}// isProductCoreInstalled()

    
	/**
	 * This just tells if all the Eclipse Dependent Products are installed. 
	 * @param controller
	 * @param ns
	 * @return
	 */
	public static boolean areAllEclipseroductsInstalled(IControllerProxy controller, String ns) {
		// With no configured products, this returns true.
		String[] aliasList = getEclipseProductSymbolList(controller, ns);
		for(int i=0; i<aliasList.length; i++) {
			if(!isProductCoreInstalled(aliasList[i],controller,ns))
				return false;
		}		
		return true;
	}//areAllEclipseroductsInstalled()

} // class
