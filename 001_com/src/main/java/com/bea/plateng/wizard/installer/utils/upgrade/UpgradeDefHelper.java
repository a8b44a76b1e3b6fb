/*
 * Finds an upgrade definition by product. It reads the product name and version from the
 * IObjectStore for a namespace and builds a resource path from them. That resource is then either
 * parsed through UpgradeDefParser or copied byte for byte into a jar as an entry named
 * upgrade.xml. A second lookup parses the entry upgrade.xml from a given JarFile, so a jar written
 * by copyUpgradeDefinition can be read back the same way. The lookups return null rather than
 * throw, and failures are logged.
 */
package com.bea.plateng.wizard.installer.utils.upgrade;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * UpgradeDefHelper.java - Loads upgrade definitions from resources or jar files
 * and copies the upgrade definition into a jar.
 */
public class UpgradeDefHelper
{
	private final static Log s_logger = LogFactory.getLog(UpgradeDefHelper.class);
	/** The classic name for resolving the upgrade definition. */
	public static final String XML_NAME = "upgrade.xml";
	/** The key for retreiving the upgrade definition from an IObjectStore. */
	public static final String KEY_NAME = "common.install.upgrade.definition.key";

	public static UpgradeDefinition getUpgradeDefinition(String namespace)
	{
		UpgradeDefinition def = null;
		
		IObjectStore objstr = ObjectStoreManager.getObjectStore(namespace);
		String product = (String) objstr.retrieveObject("installer.product.name");
		String version = (String) objstr.retrieveObject("installer.product.version");

		// With namespace "ns", product "P" and version "10" this gives
		// "/resources/ns/P10_upgrade.xml".
		String xmlFile = "/resources/"+
						 namespace+
						 "/"+product+version+"_"+UpgradeDefHelper.XML_NAME;

		if(s_logger.isDebugEnabled())
			s_logger.debug("Getting upgrade definition from file: "+xmlFile);
		
		// Every exception from the parser, the unchecked IllegalArgumentException included, is
		// caught below and turned into a null result.
		try 
		{
			UpgradeDefParser udp = new UpgradeDefParser(xmlFile);
			def = udp.getUpgradeDefinition();
			if(def != null)
			{
				return def;
			}
			else 
			{
				s_logger.warn("No UpgradeDefinitions found in "+xmlFile);
			}
		}
		catch (Exception e) 
		{
			s_logger.error("Error parsing xml file: "+xmlFile+" "+e);
		}
		
		return null;
	}

	public static UpgradeDefinition getUpgradeDefinition(JarFile jar)
	{
		UpgradeDefinition def = null;
		
		if (jar == null)
		{ 
		    s_logger.error("jar parameter is null");
		    return null;
		}
	
		try 
		{
			// The entry is looked up under the bare name, the same name copyUpgradeDefinition
			// gives the entry it writes.
			UpgradeDefParser udp = new UpgradeDefParser(jar, UpgradeDefHelper.XML_NAME);
			def = udp.getUpgradeDefinition();
			if(def != null)
			{
				return def;
			}
			else 
			{
				s_logger.warn("No UpgradeDefinitions found in the jar file");
			}
		}
		catch (Exception e) 
		{
			s_logger.error("Error parsing upgrade xml file "+UpgradeDefHelper.XML_NAME+" "+e);
		}
		
		return null;
	}
	
	public static boolean copyUpgradeDefinition(String namespace, JarOutputStream jos)
	{
		if (jos == null)
		{
			s_logger.error("The JarOutputStream parameter is null");
			return false;
		}
		IObjectStore objstr = ObjectStoreManager.getObjectStore(namespace);
		String product = (String) objstr.retrieveObject("installer.product.name");
		String version = (String) objstr.retrieveObject("installer.product.version");

		// Built the same way as in getUpgradeDefinition(String), so the copied bytes come from the
		// same resource that method would parse.
		String xmlFile = "/resources/"+
						namespace+
						"/"+product+version+"_"+UpgradeDefHelper.XML_NAME;
		if (s_logger.isDebugEnabled())
		{
			s_logger.debug("Copying from file: "+xmlFile);
		}
		BufferedInputStream bis = new BufferedInputStream(UpgradeDefHelper.class.getResourceAsStream(xmlFile));
		try
		{
			// putNextEntry starts a new entry that the bytes below go into. The entry is left open
			// here; the caller's next putNextEntry or close finishes it.
			jos.putNextEntry(new JarEntry(UpgradeDefHelper.XML_NAME));
			byte[] b = new byte[256];
			int i = -1;
			// Copies 256 bytes at a time. read returns the count actually read, so a final chunk
			// of 40 bytes writes exactly 40, and -1 ends the loop.
			while((i = bis.read(b, 0, 256)) != -1)
			{
				jos.write(b, 0, i);
			}	
			bis.close();				
			return true;
		}
		catch(IOException ioe)
		{
			s_logger.error(" got IOException while copying "+UpgradeDefHelper.XML_NAME+" "+ioe);
			try { bis.close(); } catch(IOException ce) { }
		}
		// Reached only after an IOException has been logged.
		return false;
	}
}
