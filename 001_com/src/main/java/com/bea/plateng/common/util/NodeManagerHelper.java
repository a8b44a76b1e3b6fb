package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Keeps the node manager domain-to-directory properties file in step with domains that actually
 * exist on disk.
 */
public class NodeManagerHelper
{
	// (Relative to WL_HOME) file containing node manager domain->dir mapping
    public static final String NODE_MANAGER_DOMAINS_FILE      = "nodemanager.domains";



	// (Relative to WL_HOME) directory containing node manager domain<->dir file
    public static final String NODE_MANAGER_DOMAINS_DIRECTORY = "common/nodemanager/";



    // Title/description of node manager domain<->dir file
    public static final String NODE_MANAGER_DOMAINS_HEADER
	= "Domains and directories created by Configuration Wizard";


    private static final Log s_logger = LogFactory.getLog(com.bea.plateng.common.util.NodeManagerHelper.class);


    /**
     * Scans the nodemanager file to see if any of the registered domains
     * weren't successfully created (or who have since been deleted).
     * And if so, removes them.
     *
     * @param wlHome Path to WL_HOME
     */
    public static void refreshNodeManagerDomainsRegistry(String wlHome)
    {
		boolean dirtyFlag = false;
		File nmHome = null;

		if ((wlHome == null) || !(new File(wlHome)).exists())
		{
			s_logger.debug("WL_HOME is null or does not exist." );
			return;
		}

        nmHome
    			= new File(wlHome + File.separator + NODE_MANAGER_DOMAINS_DIRECTORY);

    	File nodeManagerDomainsFile = new File(nmHome, NODE_MANAGER_DOMAINS_FILE);

    	Properties prop = null;

    	if (nodeManagerDomainsFile.canRead() == false)
    	{
    	   	return;
    	}

    	prop = new Properties();

    	FileInputStream fis = null;
    	try
    	{
    		fis = new FileInputStream(nodeManagerDomainsFile);
    		// A read error is only logged at debug level. The loop then checks whatever entries
    		// were loaded, and with none the file is not rewritten.
    		prop.load(fis);
    	}
    	catch (Exception ex)
    	{
    		String err = "Got error in reading the node manager " + nodeManagerDomainsFile + " property file!";
    		s_logger.debug(err, ex);
    	}
    	finally
    	{
    		try
    		{
    			if (fis != null)
    			{
    				fis.close();
    			}
			}
			catch (Exception ex)
			{
    		}
    	}

    	Enumeration enu = prop.propertyNames();
    	String domainName = null;
    	String domainDirectory = null;
    	File configFile = null;

    	while (enu.hasMoreElements())
    	{
    	    domainName = (String) enu.nextElement();
    	    domainDirectory = prop.getProperty(domainName);
    	    // A domain counts as present only if <dir>/config/config.xml exists. For example
    	    // "mydomain=/u01/mydomain" checks "/u01/mydomain/config/config.xml".
    	    configFile = new File(domainDirectory + File.separator
    				 + "config" + File.separator + "config.xml");
    		if (!configFile.exists())
    		{
    			// Config file not found, domain was never created (or was deleted after being created).

    			dirtyFlag = true;
    			prop.remove(domainName);
			}
    	}

		// If no dirty flag(file config.xml found in all the domain directories)
		// then no really need to remove anything.
	    if ( !dirtyFlag )
	    {
			return;
		}

		// There is at least one domain which was never created (or was created
		// but later deleted).  Remove shadow information from
		// that domain in the node-manager config file.
		FileOutputStream fos = null;
		try
		{
			// The whole file is rewritten from the remaining entries under the fixed header.
			// Properties.store also writes a timestamp line, and earlier comments and entry order
			// are lost.
			fos = new FileOutputStream(nodeManagerDomainsFile);
			prop.store(fos, NODE_MANAGER_DOMAINS_HEADER);
		}
		catch (Exception ex)
		{
			// A write failure is only logged at debug level, so stale entries stay in the file.
			s_logger.debug("Can not updating the node manager " + nodeManagerDomainsFile + " property file!", ex);
		}
		finally
		{
			try
			{
				if (fos != null)
				{
			    	fos.close();
				}
			}
			catch (Exception ex)
			{
			}
		}
    }
}
