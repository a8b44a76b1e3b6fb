/*
 * Records which files under the home directory a product's string substitution touched, then
 * registers that product in the home's utils/clone/clone.xml. execute finds the selected product
 * target whose id matches the configured name, ignoring case. addToStringSubCloning then appends
 * path lists to text files in the alias uninstall directory. A product entry is added unless one
 * for the same name#release already exists, carrying the configured file lists, the clone
 * feature's version and the home target's product alias. Every outcome ends by advancing to the
 * next task, including a missing product, a missing clone feature or a logged IO or cloning error.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.clone.CloningException;
import com.bea.cie.clone.ProductCloneHelper;
import com.bea.cie.clone.dao.Clone;
import com.bea.cie.clone.dao.Cloning;
import com.bea.cie.clone.dao.Product;
import com.bea.cie.clone.dao.ProductAlias;
import com.bea.cie.clone.dao.ProductCloneFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.gpr.FeatureRef;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ModifyCloneXMLTask extends AbstractSilentTask implements ModifyCloneXMLTaskProperties 
{
	private String _productName;
	private String _optionalFiles;
	private String _requiredFiles;
	
	/**
	 * Feature id searched for among the selected components' feature refs to obtain the clone
	 * version.
	 */
	private final static String CLONE_FEATURE_NAME = "com.bea.cie.clone";
	
	Log _log =LogFactory.getLog(ModifyCloneXMLTask.class);
	
	public void setProductName(String productName) {
		_productName = productName;
		_log.debug("Product Name: " + productName);
	}
	public void setOptionalFiles(String includeFiles) {
		_optionalFiles = includeFiles;
		_log.debug("Opitonal Files: " + includeFiles);
	}
	public void setRequiredFiles(String includeFiles) {
		_requiredFiles = includeFiles;
		_log.debug("Required Files: " + includeFiles);
	}
	/**
	 * Prefix test that requires a separator after the home: with home /opt/h, both /opt/h and
	 * /opt/h/lib match but /opt/hx does not; a home already ending in a separator is used as is.
	 */
	private static boolean isUnderHome(String file, String home) {
		return file.equals(home) || file.startsWith(home.endsWith(File.separator) ? home : home + File.separator);
	}
	
	public int execute()
	{
		try {
			//
			// GET productName, productVersion, and productSymbol
			//
			HomeTarget target = (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
            	File beaHome = target.getRegistryHandler().getHome();

			List prodTargetList = target.getSelectedProductsTargets();

			ProductTarget currentProductTarget = null;
			Iterator it = prodTargetList.iterator();
			while(it.hasNext())
			{
				ProductTarget prodT = (ProductTarget)it.next();
				// A null product name never matches here, so it also ends at the exit for a
				// missing target below.
				if(prodT.getProduct().getId().equalsIgnoreCase(_productName))
				{
					currentProductTarget = prodT;
					break;
				}
			}

			String productVersion = null;
			String productSymbol = null;

			if(currentProductTarget == null)
			{
				_log.debug("Unable to locate selected product target for " + _productName);
				_okNext = true;
				
				return goNext();				
			}
			
			productVersion = currentProductTarget.getProduct().getRelease();
			_log.debug("productVersion: " + productVersion);
			//
			// Get productSymbol
			//			
			productSymbol = currentProductTarget.getProduct().getSymbol();
			_log.debug("productSymbol: " + productSymbol);
			
			//if any of the required values are not found, do nothing return.
			if((_productName == null) || (productVersion == null) || (productSymbol == null))
			{
				_log.error("The required value is found null");
				_okNext = true;
				
				return goNext();
			}

			// Runs before the duplicate check, so the path lists are appended even when clone.xml
			// already lists this product.
			addToStringSubCloning(beaHome, target, currentProductTarget, productSymbol);
			//Check for manually updating clone.xml
			File cloneXMLFile = new File(beaHome, "utils/clone/clone.xml");
                                                                                                                          			Cloning cloning = null;
                                                                                                                          			boolean addProduct = true;
			if(cloneXMLFile.exists())
			{
				cloning = ProductCloneFactory.create(cloneXMLFile);
     			Set prodInfoSet = ProductCloneHelper.getProductInfos(cloning);
                // Entries are compared as name#release, for example MyProd#1.0.
                addProduct = !prodInfoSet.contains(_productName + "#" + productVersion);
			}
                                                                                                                          			if(!addProduct)
                                                                                                                          			{
				_log.debug("Entry for " + _productName + "#" + productVersion + " already exists in clone.xml, skipping...");
				_okNext = true;

				return goNext();
                                                                                                                          			}

			boolean cloneFeatureFound = false;
			String cloneVersion = null;
			
			Iterator it1 = prodTargetList.iterator();
			// Scans every selected product, not only the current one, and stops at the first
			// matching feature ref.
			while(it1.hasNext() && !cloneFeatureFound)
			{
				ProductTarget ptarget = (ProductTarget)it1.next();
				Iterator cit = ptarget.getSelectedComponents().iterator();
				
				while(cit.hasNext() && !cloneFeatureFound)
				{
					Component comp = (Component) cit.next();
					List features = comp.getFeatureRefs();
					
					Iterator fit = features.iterator();
					while(fit.hasNext() && !cloneFeatureFound)
					{
						FeatureRef feature = (FeatureRef) fit.next();
						if(CLONE_FEATURE_NAME.equals(feature.getFeature()))
						{
							cloneFeatureFound = true;
							cloneVersion = feature.getFeatureVersion();
						}
					}
				}
			}
				
			if(cloneVersion == null)
			{
				//Unable to locate clone feature version
				_log.error("Unable to locate clone feature version.");
				_okNext = true;
				
				return goNext();
			}
			
			//If the file doesn't exist then we need to create a new cloning data
			if(cloning == null)
				cloning = ProductCloneFactory.create();
			
			// When no clone.xml existed, a new cloning document was created just above. The
			// optional and required file lists are set only when configured, and the alias name
			// and release come from the home target rather than the product.
			Product product = cloning.addNewProduct();
			product.setName(_productName);
			product.setRelease(productVersion);

			//optional and required files for manual cloning
			if(_optionalFiles != null)
				product.setOptionalFiles(_optionalFiles);
			

			if(_requiredFiles != null)
				product.setRequiredFiles(_requiredFiles);
			
			Clone clone = product.addNewClone();
			clone.setVersion(cloneVersion);
			
			//add entries for AliasName, AliasVersion
			ProductAlias pAlias = product.addNewProductAlias();
			pAlias.setName(target.getProductAlias().getId());
			pAlias.setRelease(target.getProductAlias().getVersion());
			
			ProductCloneHelper.saveCloning(cloning, cloneXMLFile);
			
		} catch (IOException e) {
			_log.error("Error updating clone data.", e);
		}
		catch(CloningException et)
		{
			_log.error("CloningException", et);
		}
			
		
		_okNext = true;

		return goNext();
	}
	
	/**
	 * Appends one line per collected path that lies under the canonical home, removing the home
	 * prefix but keeping the leading separator: home /opt/h and file /opt/h/lib/a.xml give
	 * /lib/a.xml. Per-component sets are looked up for all of the product's components, not only
	 * the selected ones; the shared stringsub_clone set goes to a file named after the home's
	 * product alias.
	 */
	private void addToStringSubCloning(File beaHome, HomeTarget homeTarget, ProductTarget productTarget, String productSymbol) throws IOException
	{
		File aliasUninstallDir = InstallInfoManager.getAliasUninstallDirectory();
		if(!aliasUninstallDir.exists())
			aliasUninstallDir.mkdirs();

		com.bea.cie.gpr.model.dao.reg.Product product = productTarget.getProduct();
		List comps = product.getComponents();

		Iterator compIt = comps.iterator();
		while(compIt.hasNext())
		{
			Component comp = (Component)compIt.next();
			// Example key for symbol ABC and component core: ABC_stringsub_clone_core.
			Set cloneStringSubSet = (Set)_iProxy.retrieveObject(_namespace, productSymbol + "_stringsub_clone_" + comp.getId());
			// Spaces in the product and component ids become underscores in the file name: id My
			// Prod, release 1.0 and component Core A write My_Prod_1.0_Core_A.txt.
			if((cloneStringSubSet != null) && !cloneStringSubSet.isEmpty())
			{
				//
				// write to productName_productRelease_componentName.txt
				//
				PrintWriter out = new PrintWriter(
									new BufferedWriter(
										new FileWriter(new File(aliasUninstallDir , product.getId().replace(' ', '_')+ "_" + product.getRelease() + "_" + comp.getId().replace(' ', '_') + ".txt"), true)));

				Iterator it = cloneStringSubSet.iterator();
				while(it.hasNext())
				{
					String file = (String)it.next();
					// Canonicalized so the prefix test and substring compare the same form as the
					// canonical home.
					file = new File(file).getCanonicalPath();			
					if(beaHome != null && file != null && isUnderHome(file, beaHome.getCanonicalPath()))
					{
						out.println(file.substring(beaHome.getCanonicalPath().length()));
					}
				}
				
				out.flush();
				out.close();
			}
		}
		
		//
		// Write to the aliasName_aliasRelease.txt
		//
		Set cloneStringSubSet = (Set)_iProxy.retrieveObject(_namespace, "stringsub_clone");
		// Only the alias id has its spaces replaced in this file name; the alias version is used
		// as is.
		if((cloneStringSubSet != null) && !cloneStringSubSet.isEmpty())
		{
			PrintWriter out = new PrintWriter(
								new BufferedWriter(
									new FileWriter(new File(aliasUninstallDir , homeTarget.getProductAlias().getId().replace(' ', '_')+ "_" + homeTarget.getProductAlias().getVersion() + ".txt"), true)));

			Iterator it = cloneStringSubSet.iterator();
			while(it.hasNext())
			{
				String file = (String)it.next();
				_log.debug("file: " + file);
				_log.debug("beaHome: " + beaHome);
				file = new File(file).getCanonicalPath();			
				if(beaHome != null && file != null && isUnderHome(file, beaHome.getCanonicalPath()))
				{
					out.println(file.substring(beaHome.getCanonicalPath().length()));
				}
			}
			
			out.flush();
			out.close();
		}		
	}	
}
