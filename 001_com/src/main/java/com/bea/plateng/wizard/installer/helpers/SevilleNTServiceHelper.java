/*
 * Records, under the given namespace, which components are to be registered as NT services and
 * with what start type. It reads the admin and SCM flags through SevilleInstallerHelper and writes
 * "true" or "false" for the pd, blm, arme, wlx and scm service keys, then stores AUTO_START as the
 * start type.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.wizard.IControllerProxy;

public class SevilleNTServiceHelper {
    
    /**
     * install only turns on the keys that the admin and SCM flags select, and every other key is
     * written "false", so all five service keys are stored on each call.
     */
    public static void store_input(IControllerProxy proxy,
				   String namespace,
				   boolean install) {
	boolean installAdmin = SevilleInstallerHelper.isSevilleAdmin(proxy, namespace);
	boolean installSCM = SevilleInstallerHelper.isInstallSCM(proxy, namespace);
	
	// for BI-Seville agent and server installation. 
	//
	if(installAdmin) {	// install Server and Agent together
	    proxy.storeObject(namespace, 
			      "seville.pd.NTService", 
			      install?"true":"false"); 
	    proxy.storeObject(namespace,
			      "seville.blm.NTService",
			      install?"true":"false"); 
	    proxy.storeObject(namespace, 
			      "seville.arme.NTService",
			      install?"true":"false");
	    // wlx is stored "false" in both branches, whatever install is.
	    proxy.storeObject(namespace, 
			      "seville.wlx.NTService",
			      "false");
	    proxy.storeObject(namespace, 
			      "seville.scm.NTService",
			      install?"true":"false");
	    
	}
	else {			// install Agent only
	    proxy.storeObject(namespace, 
			      "seville.pd.NTService",
			      "false");
	    proxy.storeObject(namespace, 
			      "seville.blm.NTService",
			      "false");
	    proxy.storeObject(namespace, 
			      "seville.wlx.NTService",
			      "false");
	    proxy.storeObject(namespace, 
			      "seville.arme.NTService",
			      "false");
	    if(installSCM) {
		proxy.storeObject(namespace, 
				  "seville.scm.NTService",
				  install?"true":"false");
	    }
	    else {
		proxy.storeObject(namespace,
				  "seville.scm.NTService",
				  "false");
	    }
	}

	/* The NT Service start type always defaults to Automatic Start Type. 
	 */
	proxy.storeObject(namespace,
			  "seville.service.start.type",
			  "AUTO_START");
    }
    
}
