/*
 * Validates ARME name, port and ASI domain by delegating: name and domain go to the non-empty
 * check, and port goes to the SCM port validator. store_arme_input writes the three values and
 * derives the enrollment URL from the stored PD URL.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.wizard.IControllerProxy;

import java.net.MalformedURLException;
import java.net.URL;

public class SevilleARMEInputHelper {
    public static String validate_arme_name(IControllerProxy cp, String prefix, String name)
    {
        return SevilleInstallerHelper.validate_none_empty_input(cp, prefix, name);
    }
    public static String validate_arme_port(IControllerProxy cp, String prefix, String port)
    {
        return SevilleSCMInputHelper.validate_scm_port(cp, prefix, port);
    }
    public static String validate_arme_asidomain(IControllerProxy cp, String prefix, String domain)
    {
        return SevilleInstallerHelper.validate_none_empty_input(cp, prefix, domain);
    }

    public static void store_arme_input(IControllerProxy cp, String prefix, String name,
		        String port, String domain)
        {
    	cp.storeObject(prefix, "seville.arme.port", port);
	cp.storeObject(prefix, "seville.arme.name", name);
	cp.storeObject(prefix, "seville.ASI_DOMAIN", domain);

	String pdurl = (String)cp.retrieveObject(prefix, "seville.PD_URL");
	try {
	    URL url = new URL(pdurl);
	    String host = url.getHost();
	    // With no explicit port 443 is used, so a PD URL on port 9443 gives enrollment port 9442,
	    // and one without a port gives 442. A malformed PD URL leaves the enrollment URL unset.
	    int pdport = url.getPort();
	    if (pdport == -1)
		pdport = 443;
	    
	    // the enrollment service listens one port below the PD port
	    cp.storeObject(prefix, "seville.enrollmenturl", "https://" + host + ":" + (pdport - 1) + "/asi/enroll");
	}
	catch (MalformedURLException mue) {
	    // ignore
	}
    }
}
