/*
 * Rewrites the per-product local inventory files of a home directory from its product registry,
 * then attaches or detaches the home in the master inventory when the proxy is usable.
 * updateInventory must run first: it sets the proxy, home index, registry and helper fields that
 * the private methods read. It deletes the inventory directories of non-hidden products marked as
 * not installed. For each non-hidden installed product it then writes
 * inventory/ContentsXML/comps.xml, holding an entry for the product, one for each installed
 * component and each installed JVM the product references, and dependency lists naming them. How
 * many files were written decides between attaching and detaching.
 */
package com.bea.cie.oui.impl;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.dao.gpr.JvmRef;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.InstallInfo;
import com.bea.cie.gpr.model.dao.reg.Jvm;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.cie.oui.Inventory;
import com.bea.cie.oui.InventoryException;
import com.bea.cie.oui.xml.COMPDocument;
import com.bea.cie.oui.xml.COMPLISTDocument;
import com.bea.cie.oui.xml.DEPDocument;
import com.bea.cie.oui.xml.DEPGRPDocument;
import com.bea.cie.oui.xml.DEPGRPLISTDocument;
import com.bea.cie.oui.xml.DEPLISTDocument;
import com.bea.cie.oui.xml.LANGIDXMAPDocument;
import com.bea.cie.oui.xml.PLATIDXMAPDocument;
import com.bea.cie.oui.xml.PRDLISTDocument;
import com.bea.cie.oui.xml.TLLISTDocument;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlAnySimpleType;

/**
 *  Default implementation of the <code>Inventory</code> interface. Provides operations for the management of 
 *  Product Inventory. 
 */
public class InventoryImpl implements Inventory 
{
	private static Log log = LogFactory.getLog(InventoryImpl.class);
	private RegistryHandler registryHandler;
	private Registry registry;
	private RegistryHelper registryHelper;
	private OUIProxy ouiProxy;
	/**
	 * Index the proxy reports for this home, or 0 when it reports none or the lookup fails; above
	 * 0 it prevents a new attach and is written as HOMEIDX on each direct dependency.
	 */
	private int homeIndex = 0;
	
	/**
	 * Written verbatim before the serialized document in every comps.xml, so the document text
	 * follows this XML declaration and notice directly.
	 */
	private static final String COPYRIGHT = "<?xml version=\"1.0\" standalone=\"yes\" ?>\n" +
	"<!-- Copyright (c) 1999, 2009, Example Corp. All rights reserved. -->\n" +
	"<!-- Do not modify the contents of this file by hand. -->\n";
	
	public void updateInventory(File fmwHome, String homeName) throws InventoryException 
	{
		// A null or missing home fails before any proxy or registry work is done.
		if (fmwHome == null)
			throw new InventoryException("Home specified is null!");
			
		if (!fmwHome.exists())
			throw new InventoryException("Specified home not found!");
		
		ouiProxy = OUIProxyFactory.getProxy();

		try
		{
			// An init failure is only logged, so local files are still written; the isInited check
			// below decides whether the master inventory is touched.
			ouiProxy.init(fmwHome, null);	
		}
		catch (InventoryException ie)
		{
			log.warn("OUIProxy not initialized.", ie);
		}
		
		try
		{
			homeIndex = ouiProxy.getHomeIndex();
			log.debug("HomeIndex for " + fmwHome.getAbsolutePath() + " is : " + homeIndex);
		}
		catch (InventoryException ie)
		{
			// A failed lookup is treated like an unregistered home.
			homeIndex = 0;
			log.warn("OracleHomeIndex:", ie);	
		}
		
		try
		{
		    registryHandler = GprModelFactory.getFactory().getRegistryHandler(fmwHome);
		}
		catch (RegistryException e)
		{
		    // An unreadable registry is the only failure after the checks above that aborts the
		    // whole update.
		    throw new InventoryException("Unable to read Registry from: " + fmwHome.getAbsolutePath(), e);
		}
		registry = registryHandler.getRegistry();
		registryHelper = RegistryHelper.getHelper();
		
		// tidy any uninstalled products local inventory info
		uninstalledProductsInventory();
		
		// create the local oui inventory files for the installed products of this home
		Product[] list = getInstalledProductList(fmwHome);
		// Counts only products whose comps.xml was actually written, not all installed products.
		int productsRegistered = 0;
		for (int i=0; i<list.length; i++)
		{
			if (createCompsXML(list[i]))
				productsRegistered++;	
		}
		
		// attach this home to the master inventory only if it contains
		// a registered product, otherwise detach the home
		if (!ouiProxy.isInited())
		{
			log.warn("Oracle master inventory interface not available. Only local Inventory being generated.");
		}
		else if (productsRegistered > 0)
		{
			// A home the proxy already knows is left as is rather than attached a second time
			// under a new name.
			if (homeIndex > 0)
			{	log.warn("Home: "+fmwHome.getAbsolutePath()+" already registered within Oracle Home with index = "+homeIndex);	
			}
			else
			{
				String name = getUniqueHomeName(homeName);
				ouiProxy.attachHome(name);
			}
		}
		else
		{
		    // With a usable proxy but no file written, the home is detached from the master
		    // inventory.
		    ouiProxy.detachHome();	
		}
	}
	

	private void uninstalledProductsInventory()
	{
		List products = registry.getProducts();
		Iterator i = products.iterator();
		while (i.hasNext())
		{
			Product p = (Product)i.next();
			
			if (p.isHidden())
				continue;

			Status s = p.getStatus();
			
			// A product with no status at all is left alone; only an explicit not-installed status
			// triggers cleanup.
			if (s != null && !s.isInstalled())				
			{
				InstallInfo ii = p.getInstallInfo();
				if (ii != null)
				{
					String installDir = ii.getInstallDir();
				    if (installDir != null)
				    {
				        File d = new File(installDir);
				        removeLocalInventory(d);
				    }
				}
			}
		}
	}
	
	/**
	 * Empties ContentsXML before deleting it because File.delete removes only empty directories;
	 * delete results are ignored, so any entry that cannot be removed leaves inventory in place.
	 */
	private void removeLocalInventory(File installDir)
	{
		File inventory = new File(installDir, "inventory");
		if (!inventory.exists() || !inventory.isDirectory())
			return ;
		
		File contentsXML = new File(inventory, "ContentsXML");
		if (contentsXML.exists() && contentsXML.isDirectory())
		{
		    File[] files = contentsXML.listFiles();
		    for (int i=0; i<files.length; i++)
		        files[i].delete();
		}
		contentsXML.delete();
		
		File[] otherInvFiles = inventory.listFiles();
		for (int i=0; i<otherInvFiles.length; i++)
		    otherInvFiles[i].delete();
		inventory.delete();
	}
	
	
	private Product[] getInstalledProductList(File home) throws InventoryException
	{
		List installedProducts = new ArrayList();
		List paList = registryHelper.getInstalledProductAliases(registry);
		Iterator i = paList.iterator();
		while (i.hasNext())
		{
			ProductAlias pa = (ProductAlias)i.next();
			List pList = registryHelper.getInstalledProducts(registry, pa);
			Iterator j = pList.iterator();
			while (j.hasNext())
			{
				Product p = (Product)j.next();
				// A product returned for several aliases is added once; contains relies on
				// Product's equals.
				if (p.isHidden() || installedProducts.contains(p))
					continue;
					
				installedProducts.add(p);
			}
		}
		
		return (Product[])installedProducts.toArray(new Product[0]);
	}
	
	/**
	 * Returns true only when comps.xml was fully written; a missing install directory or an
	 * IOException returns false and is logged.
	 */
	private boolean createCompsXML(Product product)
	{
	    // retrieve the product's install directory
		File productInstallDir = null;
		InstallInfo ii = product.getInstallInfo();
		if (ii != null && ii.getInstallDir() != null)
			productInstallDir = new File(ii.getInstallDir());
		
		if (productInstallDir == null)
		{
			log.warn("Product " + product.getId() + " does not have an Install Dir, no local Inventory being generated.");
			return false;
		}
		if (!productInstallDir.exists())
		{
			log.warn("Product " + product.getId() + " Install Dir " + productInstallDir.getAbsolutePath() + " not found." +
			        " No local Inventory being generated.");
			return false;
		}
		
	    // create a comps.xml document for this product
		PRDLISTDocument doc = PRDLISTDocument.Factory.newInstance();
		// TLLIST gets the single top-level entry for the product, while COMPLIST collects the
		// component and JVM entries added during population.
		PRDLISTDocument.PRDLIST prdList = doc.addNewPRDLIST();
		TLLISTDocument.TLLIST tlList = prdList.addNewTLLIST();
		COMPLISTDocument.COMPLIST compList = prdList.addNewCOMPLIST();
		COMPDocument.COMP ouiP = tlList.addNewCOMP();
		
		// populate the comps.xml comps with the product/components from the registry
		addProductToCompsXML(product, ouiP, compList);
		// The one-off list stays empty and is added after the product and component entries.
		prdList.addNewONEOFFLIST();
		
		// save the comps xml to file
		String xml = doc.toString();
		try
		{
		    File compsFile = new File(productInstallDir, "inventory" + File.separator + "ContentsXML" + File.separator + "comps.xml");
		    // An old file is removed, otherwise the ContentsXML directories are created;
		    // createNewFile then makes the empty file the stream writes into.
		    if (compsFile.exists())
		        compsFile.delete(); 
		    else
		        compsFile.getParentFile().mkdirs();
		    compsFile.createNewFile();
		    log.info("Saving Local Inventory for " + product.getId() + " to " + compsFile.getAbsolutePath());
		    
		    FileOutputStream out = new FileOutputStream(compsFile);
		    try
		    {
		    // getBytes uses the platform default charset for both the header and the document.
		    out.write(COPYRIGHT.getBytes());
			out.write(xml.getBytes());
			out.flush();
		    }
		    finally
		    {
			out.close();
		    }
			
			return true;
		}
		catch(IOException e){
			log.warn("Unable to create local comps.xml", e);
		}
		
		return false;
	}
	
	private String getUniqueHomeName(String suppliedName) throws InventoryException
	{
		// Checks the name, then name_1 up to name_18, e.g. "home", "home_1", and so on; if all 19
		// exist, "home_19" is returned without being checked.
		String N = suppliedName;
		int MAX_HOMES = 20;
		for (int i=1; i<MAX_HOMES; i++)
		{
			if (!ouiProxy.homeExists(N))
				return N;
			else
				N = suppliedName + "_" + i;
		}
		return N;
	}
	
	private void addProductToCompsXML(Product p, COMPDocument.COMP ouiP, COMPLISTDocument.COMPLIST compList)
	{
		ouiP.setNAME(p.getId());
		ouiP.setVER(p.getVersion());
		ouiP.setRELEASE("Production");
		// Every entry, whether product, component or JVM, gets these same fixed release, build
		// number and REPVER values.
		ouiP.setBUILDNUMBER(new BigInteger("0"));
		ouiP.setREPVER("0.0.0.0.0");
	    ouiP.setEXTNAME(p.getId());
				
	    // product information
		InstallInfo ii = p.getInstallInfo();
		// INSTLOC is set only for the product entry and only when its install directory is known.
		if (ii != null && ii.getInstallDir() != null)
		{
		    XmlAnySimpleType t = XmlAnySimpleType.Factory.newInstance();
		    t.setStringValue(ii.getInstallDir());
		    ouiP.setINSTLOC(t);		
		}
		ouiP.setDESC("");
		ouiP.setDESCID("");
		
		LANGIDXMAPDocument.LANGIDXMAP langidxmap = LANGIDXMAPDocument.LANGIDXMAP.Factory.newInstance();
		ouiP.setLANGIDXMAP(langidxmap);
		
		PLATIDXMAPDocument.PLATIDXMAP platidxmap = PLATIDXMAPDocument.PLATIDXMAP.Factory.newInstance();
		ouiP.setPLATIDXMAP(platidxmap);
		
		// inner dep list for the grouped components
		DEPLISTDocument.DEPLIST depList = ouiP.addNewDEPLIST();
		// Two dependency lists are filled in step: depList sits directly under the product and
		// carries group name and optional HOMEIDX; depList2 sits inside the one optional group
		// (type "O") with only name and version.
		DEPGRPLISTDocument.DEPGRPLIST depGroupList = ouiP.addNewDEPGRPLIST();
		DEPGRPDocument.DEPGRP depGroup = depGroupList.addNewDEPGRP();
		depGroup.setNAME(getProductGroup(p));
		depGroup.setEXTNAME(getProductGroup(p));
		depGroup.setTYPE("O");
		DEPLISTDocument.DEPLIST depList2 = depGroup.addNewDEPLIST();
		
		// add each of the product's installed components to the comps.xml
		List components = p.getComponents();
		Iterator i = components.iterator();
		while (i.hasNext())
		{
			Component cp = (Component)i.next();
			Status s = cp.getStatus();
			// Components not installed get neither a COMPLIST entry nor a dependency.
			if (!s.isInstalled())
				continue;
				
			COMPDocument.COMP ouiComp = compList.addNewCOMP();
			addComponentToCompsXML(cp, ouiComp, ii);
			
			DEPDocument.DEP dep = depList.addNewDEP();
			dep.setNAME(cp.getId());
			dep.setVER(cp.getVersion());
			dep.setDEPGRPNAME(getProductGroup(p));
			// HOMEIDX is written only when the proxy gave a positive home index.
			if (homeIndex > 0)
				dep.setHOMEIDX(new BigInteger(String.valueOf(homeIndex)));
			DEPDocument.DEP dep2 = depList2.addNewDEP();
			dep2.setNAME(cp.getId());
			dep2.setVER(cp.getVersion());
		}
		
		List allInstalledJvms = registry.getJvms();
		List productJvms = p.getJvmRefs();
		
		// Without JVMs on either side, the method returns here; the component entries already
		// added remain in the document.
		if (allInstalledJvms == null || productJvms == null || allInstalledJvms.isEmpty() || productJvms.isEmpty())
		{
			log.warn("No JVMs to register for Product "+p.getId());	
			return;
		}

		// installed JVMs referenced by this product
		List jvmsToRegister = new ArrayList();
		
		Iterator i1 = allInstalledJvms.iterator();
		while (i1.hasNext())
		{
			Jvm installedJvm = (Jvm)i1.next();
			// Only JVMs whose registry status equals Status.installed are candidates.
			if (!installedJvm.getStatus().equals(Status.installed))
				continue;

			Iterator pi = productJvms.iterator();
			while (pi.hasNext())
			{
				JvmRef productJvm = (JvmRef)pi.next();
				// Ids match ignoring case, and the break adds each installed JVM at most once even
				// if the product references it twice.
				if (installedJvm.getId().equalsIgnoreCase(productJvm.getId()))
				{
					jvmsToRegister.add(installedJvm);
					break;
				}
			}
		}
	
		
		Iterator i2 = jvmsToRegister.iterator();
		while (i2.hasNext())
		{
			Jvm jvm = (Jvm)i2.next();
			COMPDocument.COMP ouiComp = compList.addNewCOMP();
			addJVMToCompsXML(jvm, ouiComp);
			
			DEPDocument.DEP dep = depList.addNewDEP();
			dep.setNAME(jvm.getId());
			// JVM dependencies carry an empty version because only the JVM's id is used.
			dep.setVER("");
			dep.setDEPGRPNAME(getProductGroup(p));
			if (homeIndex > 0)
				dep.setHOMEIDX(new BigInteger(String.valueOf(homeIndex)));
			DEPDocument.DEP dep2 = depList2.addNewDEP();
			dep2.setNAME(jvm.getId());
			dep2.setVER("");
		}
	}
	
	
	// a single fixed dependency group, called Required, is used for every product
	private String getProductGroup(Product p)
	{
		return "Required";
	}
	
	private void addJVMToCompsXML(Jvm jvm, COMPDocument.COMP ouiC)
	{
		// Same fixed fields as a component entry, but named after the JVM id with an empty version
		// and no INSTLOC.
		ouiC.setNAME(jvm.getId());
		ouiC.setVER("");
		ouiC.setRELEASE("Production");
		ouiC.setBUILDNUMBER(new BigInteger("0"));
		ouiC.setREPVER("0.0.0.0.0");
	    ouiC.setEXTNAME(jvm.getId());
				
		ouiC.setDESC("");
		ouiC.setDESCID("");
		
		LANGIDXMAPDocument.LANGIDXMAP langidxmap = LANGIDXMAPDocument.LANGIDXMAP.Factory.newInstance();
		ouiC.setLANGIDXMAP(langidxmap);
		
		PLATIDXMAPDocument.PLATIDXMAP platidxmap = PLATIDXMAPDocument.PLATIDXMAP.Factory.newInstance();
		ouiC.setPLATIDXMAP(platidxmap);
	}
	
	private void addComponentToCompsXML(Component c, COMPDocument.COMP ouiC, InstallInfo ii)
	{
		// Component entries carry no INSTLOC; only the product entry receives the install
		// location.
		ouiC.setNAME(c.getId());
		ouiC.setVER(c.getVersion());
		ouiC.setRELEASE("Production");
		ouiC.setBUILDNUMBER(new BigInteger("0"));
		ouiC.setREPVER("0.0.0.0.0");
	    ouiC.setEXTNAME(c.getId());
				
		ouiC.setDESC("");
		ouiC.setDESCID("");
		
		LANGIDXMAPDocument.LANGIDXMAP langidxmap = LANGIDXMAPDocument.LANGIDXMAP.Factory.newInstance();
		ouiC.setLANGIDXMAP(langidxmap);
		
		PLATIDXMAPDocument.PLATIDXMAP platidxmap = PLATIDXMAPDocument.PLATIDXMAP.Factory.newInstance();
		ouiC.setPLATIDXMAP(platidxmap);
	}
}
