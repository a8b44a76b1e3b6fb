/*
 * Collects and checks installer input for an admin/SCM setup and turns it into named string values
 * stored under a namespace through IControllerProxy.storeObject. Each validate_ method returns
 * null when the input is acceptable. Otherwise it returns an error message looked up through
 * SevilleInstallerHelper.getErrMsg, often with the offending value appended in brackets. The two
 * store methods derive a family of ports from one base port by fixed offsets (+1 PD, +2 BLM, +5
 * AUDIT, and also +3 ARME and +4 SCM on the admin path). They fill the backup host and port keys
 * from a second URL or, failing that, from the primary values. Unparsable numbers become -1
 * instead of raising errors, so stored values can be derived from -1.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.wizard.IControllerProxy;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class SevilleSCMInputHelper {

    /**
     * The ports derive from the SSL port, not the HTTP port. With ssl_port 7002, the stored PD,
     * BLM, ARME, SCM and AUDIT ports are 7003 through 7007, the same block that
     * validate_admin_scm_admin_ssl_port checks as free.
     */
    public static void store_admin_scm_input(IControllerProxy proxy,
					     String namespace, 
					     String port,
					     String ssl_port,  
					     String pd_name, 
					     String caDur,
					     String url
					     ) {
	
	int admin_port = -1;
	int admin_port_ssl = -1;
	int dur = -1;
	// A blank or non-numeric field leaves -1, so a bad ssl_port gives PD_PORT "0" and BLM_PORT "1"
	// instead of failing.
	try { admin_port = Integer.parseInt(port); } catch(NumberFormatException nfe) { }
	try { admin_port_ssl = Integer.parseInt(ssl_port); } catch(NumberFormatException nfe1) { }
	try { dur = Integer.parseInt(caDur); } catch(NumberFormatException nfe2) { }
	
	proxy.storeObject(namespace,
			  "ENTERPRISE_DOMAIN_NAME",
			  pd_name);

	proxy.storeObject(namespace, 
			  "ADMIN_HTTP_PORT", 
			  ""+admin_port);
	// ADMIN_PORT keeps the raw ssl_port text, while ADMIN_HTTP_PORT stores the parsed number (or
	// -1).
	proxy.storeObject(namespace,
			  "ADMIN_PORT",
			  ""+ssl_port);
	proxy.storeObject(namespace,
			  "PD_PORT",
			  ""+(admin_port_ssl + 1));
	proxy.storeObject(namespace,
			  "BLM_PORT",
			  ""+(admin_port_ssl + 2));
	// The ARME offset is stored under two keys with the same value.
	proxy.storeObject(namespace,
			  "seville.arme.port",
			  ""+(admin_port_ssl + 3));
	proxy.storeObject(namespace,
			  "ARME_PORT",
			  ""+(admin_port_ssl + 3));
	proxy.storeObject(namespace,
			  "SCM_PORT",
			  ""+(admin_port_ssl + 4));
	proxy.storeObject(namespace,
			  "AUDIT_PORT",
			  ""+(admin_port_ssl + 5));

	// One local host value fills the admin, host-name and backup-host keys; the backup one is
	// replaced below when a usable second URL is given.
	String shortHost = SevilleInstallerHelper.get_shortLocalAddr();

	proxy.storeObject(namespace,
			  "ADMIN_HOST",
			  shortHost);
	proxy.storeObject(namespace,
			  "HOST_NAME",
			  shortHost);
	proxy.storeObject(namespace,
			  "SCM_BACKUP_ADMIN_HOST",
			  shortHost);
	proxy.storeObject(namespace,
			  "SCM_PRIMARY_ADMIN_URL",
			  "https://" + shortHost + ":" + ssl_port);
	
	URL parsedUrl = null;
	
	try {
	    // A null or malformed url leaves parsedUrl null, which the next test treats like an empty
	    // one.
	    parsedUrl = new URL(url);
	}
	catch (java.net.MalformedURLException mue) {
	    // parsedUrl stays null
	}
	
	// Without a usable second URL, the backup entries mirror the primary: the local host, the SSL
	// port, and that port +1 and +2.
	if (url == null ||
	    url.trim().length() == 0 ||
	    parsedUrl == null) { // 2nd admin url is not specified or invalid
	    proxy.storeObject(namespace, 
			      "SCM_BACKUP_ADMIN_HOST",
			      shortHost);
	    proxy.storeObject(namespace, 
			      "SCM_BACKUP_ADMIN_PORT",
			      "" + ssl_port);
	    proxy.storeObject(namespace,
			      "BACKUP_PD_PORT",
			      ""+(admin_port_ssl + 1));
	    proxy.storeObject(namespace,
			      "BACKUP_BLM_PORT",
			      ""+(admin_port_ssl + 2));
	    proxy.storeObject(namespace, 
			      "SCM_BACKUP_ADMIN_URL",
			      "https://" + shortHost + ":" + ssl_port);
	}
	else { // 2nd admin url is specified
	    String backupHost = parsedUrl.getHost();
	    // getPort returns -1 when the URL has no explicit port, so the scheme's default port
	    // is used instead.
	    int backupPort = parsedUrl.getPort() < 0 ? parsedUrl.getDefaultPort() : parsedUrl.getPort();
	    
	    proxy.storeObject(namespace, 
			      "SCM_BACKUP_ADMIN_HOST",
			      backupHost);
	    proxy.storeObject(namespace, 
			      "SCM_BACKUP_ADMIN_PORT",
			      "" + backupPort);
	    proxy.storeObject(namespace,
			      "BACKUP_PD_PORT",
			      ""+(backupPort + 1));
	    proxy.storeObject(namespace,
			      "BACKUP_BLM_PORT",
			      ""+(backupPort + 2));
	    // The URL is stored as typed here and then overwritten further down by the substitute
	    // call.
	    proxy.storeObject(namespace, 
			      "SCM_BACKUP_ADMIN_URL",
			      url);
	}
	
	proxy.storeObject(namespace, 
			  "SCM_LOGICAL_NAME",
			  "scm");
	
	// Both admin URLs are stored again here, overwriting the earlier values; these calls come
	// after the host and port keys that their $-delimited templates name have been stored.
	proxy.storeObject(namespace, 
			  "SCM_PRIMARY_ADMIN_URL", 
			  proxy.substitute(namespace, "https://$ADMIN_HOST$:$ADMIN_PORT$/"));
	
	proxy.storeObject(namespace, 
			  "SCM_BACKUP_ADMIN_URL", 
			  proxy.substitute(namespace, "https://$SCM_BACKUP_ADMIN_HOST$:$SCM_BACKUP_ADMIN_PORT$/"));
	
	// PD_URL uses the SSL port + 1, matching PD_PORT; a bad SSL port yields port 0 in it.
	proxy.storeObject(namespace, 
			  "PD_URL",
			  "https://" + shortHost + ":" + (admin_port_ssl+1));
	
	// The CA validity is stored as the raw caDur text.
	proxy.storeObject(namespace,
			  "seville.ca.validity",
			  caDur);
	
    }

    /**
     * Accepts 1..65535 when checkServerPort reports the port free. A non-numeric value shows as
     * [-1] in the invalid-port message, since the parsed int is appended there, while the
     * used-port message shows the raw text.
     */
    public static String validate_admin_scm_admin_port(IControllerProxy proxy,
						       String namespace,
						       String admin_port) {
	int port = -1;

	try { port = Integer.parseInt(admin_port); } catch(NumberFormatException ex) { }
	
	if(port <= 0 || port >= 65536) {
	    String errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace, 
							     "seville.error.msg.INVALID_PORT");
	    return errmsg + " [" + port + "]";
	}
	
	if(!SevilleInstallerHelper.checkServerPort(port)) {
	    String errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace, 
							     "seville.error.msg.USED_PORT");
	    return errmsg + " [" + admin_port + "]";
	}
	
	return null;
    }
    
    /**
     * The SSL port is the base of the six-port block the admin store method assigns, so each of
     * port..port+5 must pass checkServerPort; it returns at the first one that fails.
     */
    public static String validate_admin_scm_admin_ssl_port(IControllerProxy proxy, 
							   String namespace, 
							   String admin_ssl_port,
							   String admin_port) {
	int port = -1;
	int port_admin = -1;
	
	try { port = Integer.parseInt(admin_ssl_port); } catch(NumberFormatException ex) { }
	try { port_admin = Integer.parseInt(admin_port); } catch(NumberFormatException ex) { }

	if(port <= 0 || port >= 65536) {
	    String errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace, 
							     "seville.error.msg.INVALID_PORT");
	    return errmsg + " [" + admin_ssl_port + "]";
	}
	
	// the SSL port and the five ports after it must all be free
	for(int i = port; i < (port+6); ++i) {
	    if(!SevilleInstallerHelper.checkServerPort(i)) {
		String errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace, 
								 "seville.error.msg.USED_ADMIN_PORT");
		return errmsg + " [" + i + "]";
	    }
	}
	// Also rejects an HTTP port inside port..port+6; for example, SSL 7002 with HTTP 7005 reports
	// [7005]. A non-numeric HTTP port is -1 and never matches, since port is at least 1 here.
	if(port <= port_admin && (port+6) >= port_admin) {
	    String errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace, 
							     "seville.error.msg.USED_ADMIN_PORT");
	    return errmsg + " [" + port_admin + "]";
	}
	
	return null;
    }
    
    public static String validate_admin_scm_pd_name(IControllerProxy proxy,
						    String namespace, 
						    String pd_name) {
	return SevilleInstallerHelper.validate_none_empty_input(proxy, namespace, pd_name);
	
    }

    /**
     * Requires input that validate_none_empty_input accepts and that toLowerCase in the default
     * locale leaves unchanged: "sales" passes, "Sales" fails.
     */
    public static String validate_enterprise_domain_name(IControllerProxy proxy, 
							 String namespace, 
							 String pd_name) {
	String errmsg = SevilleInstallerHelper.validate_none_empty_input(proxy, 
									 namespace, 
									 pd_name);
	if(errmsg != null) {
	    return errmsg;
	}

	if (!pd_name.toLowerCase().equals(pd_name)) {
	    return SevilleInstallerHelper.getErrMsg(proxy, namespace,
	    					    "seville.low.case.enterprise.domain.name"); 
	}

	return null;
    }

    public static String validate_scm_name(IControllerProxy proxy, 
					   String namespace,
					   String scmname) {
	return SevilleInstallerHelper.validate_none_empty_input(proxy, namespace, scmname);
    }

    /**
     * Same range and free-port checks as the admin port check, but both messages append the raw
     * scmport text.
     */
    public static String validate_scm_port(IControllerProxy proxy,
					   String namespace,
					   String scmport) {
	int port = -1;
	
	try {
	    port = Integer.parseInt(scmport);
	}
	catch(NumberFormatException ex) {
	    // do nothing here. the port should stay as -1
	}
	
	if( port <= 0 || port >= 65536) {
	    String errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace, 
							     "seville.error.msg.INVALID_PORT");
	    return errmsg + " [" + scmport + "]";
	}
	
	if(!SevilleInstallerHelper.checkServerPort(port)) {
	    String errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace, 
							     "seville.error.msg.USED_PORT");
	    return errmsg + " [" + scmport + "]";
	}
	
	return null;
    }

    /**
     * Checks in order: non-empty, parsable by java.net.URL, then a scheme equal to https ignoring
     * case; the first failure's message is returned.
     */
    public static String validate_scm_pdurl(IControllerProxy proxy, 
					    String namespace,
					    String pdurl) {
	URL url;
	String errmsg;

	errmsg = SevilleInstallerHelper.validate_none_empty_input(proxy, namespace, pdurl);
	if(errmsg != null) {
	    return errmsg;
	}

	try {
	    url = new URL(pdurl);
	} 
	catch(MalformedURLException mue) {
	    url = null;
	}
	
	if(url == null) {
	    return SevilleInstallerHelper.getErrMsg(proxy, namespace,
						    "seville.error.msg.INVALID_URL");
	}
	
	// only https urls are accepted

	if(url != null) {
 	    String schema = url.getProtocol();
 	    if(schema == null ||
 	       !(schema.equalsIgnoreCase("https"))) {
 		return SevilleInstallerHelper.getErrMsg(proxy, 
							namespace,
							"seville.error.msg.HTTPS_ONLY");
 	    }
 	}

	return null;
    }

    public static void storeEnterpriseDomainInput(IControllerProxy proxy, 
						  String namespace, 
						  String pd_name,
						  String logicalName,
						  String port, 
						  String primaryAdmin, 
						  String backupAdmin) {

	int scmPort = -1;
	String primaryAdminHost = null;
	String backupAdminHost = "";
	int primaryAdminPort = -1;
	int backupAdminPort = -1;
	
	try { 
	    scmPort = Integer.parseInt(port); 
	} catch(NumberFormatException ne) 
	{
	}
	
	try {
	    URL primaryAdminURL = new URL(primaryAdmin);
	    primaryAdminHost = primaryAdminURL.getHost();
	    primaryAdminPort = primaryAdminURL.getPort();
	    // With no explicit port, http maps to 80 and any other scheme to 443. A malformed primary
	    // URL leaves the host null and the port -1, so BLM_PORT becomes "1".
	    if(primaryAdminPort < 0) {
		if(primaryAdminURL.getProtocol().equalsIgnoreCase("http")) {
		    primaryAdminPort = 80;
		}
		else {
		    primaryAdminPort = 443;
		}
	    }
	}
	catch(MalformedURLException me) {
	}

	try {
	    // An empty backup falls back to the primary URL, so the backup keys then repeat the
	    // primary host and port.
	    if(backupAdmin == null || ("".equals(backupAdmin))) {
		backupAdmin = primaryAdmin;
	    }
	    URL backupAdminURL = new URL(backupAdmin);
	    backupAdminHost = backupAdminURL.getHost();
	    backupAdminPort = backupAdminURL.getPort();
	    if(backupAdminPort < 0) {
		if(backupAdminURL.getProtocol().equalsIgnoreCase("http")){
		    backupAdminPort = 80;
		}
		else {
		    backupAdminPort = 443;
		}
	    }
	}
	catch(MalformedURLException me) {
	}
	String fullHostName = null, shortHostName = null;
	try {
	    // Both names come from the local machine, not from the admin URLs; if the lookup fails,
	    // localhost is stored for both.
	    fullHostName = InetAddress.getLocalHost().getCanonicalHostName();
	    shortHostName = InetAddress.getLocalHost().getHostName();
	}
	catch (UnknownHostException u) {
	    // fall back to localhost
	    fullHostName = "localhost";
	    shortHostName = "localhost";
	}
	
	proxy.storeObject(namespace, 
			  "ENTERPRISE_DOMAIN_NAME", 
			  pd_name);
	proxy.storeObject(namespace, 
			  "SCM_LOGICAL_NAME",
			  logicalName);
	
	proxy.storeObject(namespace,
			  "SCM_PORT", 
			  ""+scmPort);
	proxy.storeObject(namespace, "SCM_PRIMARY_ADMIN_URL", primaryAdmin);
	proxy.storeObject(namespace, "SCM_BACKUP_ADMIN_URL", backupAdmin);
	
	proxy.storeObject(namespace, "ADMIN_HOST", primaryAdminHost);
	proxy.storeObject(namespace, "ADMIN_PORT", "" + primaryAdminPort);
	proxy.storeObject(namespace, "SCM_BACKUP_ADMIN_HOST", backupAdminHost);

	proxy.storeObject(namespace,
			  "BLM_PORT", 
			  primaryAdminPort + 2 + "");
	proxy.storeObject(namespace,
			  "PD_PORT", 
			  primaryAdminPort + 1 + "");
	proxy.storeObject(namespace,
			  "AUDIT_PORT", 
			  primaryAdminPort + 5 + "");

	// Because an empty backupAdmin was replaced by primaryAdmin, the else branch runs only when
	// primaryAdmin is itself null or empty, and it stores empty backup ports.
	if(backupAdmin != null && (!("".equals(backupAdmin)))) {
	    proxy.storeObject(namespace,
			      "SCM_BACKUP_ADMIN_PORT", 
			      "" + backupAdminPort);

	    proxy.storeObject(namespace,
			      "BACKUP_PD_PORT", 
			      backupAdminPort + 1 + "");
	    proxy.storeObject(namespace,
			      "BACKUP_BLM_PORT", 
			      backupAdminPort + 2 + "");
	}
	else {
	    proxy.storeObject(namespace,
			      "SCM_BACKUP_ADMIN_PORT", 
			      "");
	    proxy.storeObject(namespace,
			  "BACKUP_PD_PORT", 
			  "");
	    proxy.storeObject(namespace,
			  "BACKUP_BLM_PORT", 
			  "");
	}
	// PD_URL is https with the primary port + 1 even when the primary URL was http.
	proxy.storeObject(namespace, 
			  "PD_URL",
			  "https://" + primaryAdminHost + ":" + (primaryAdminPort+1));
	// local host name, as reported by the OS and in canonical form
	proxy.storeObject(namespace,
			  "HOST_NAME", 
			  shortHostName);
	proxy.storeObject(namespace,
			  "FULL_HOST_NAME", 
			  fullHostName);
    }
    
    private static String getShortHostName(String hostName) {
	
	String shortHostName;
	
	int dotIndex = hostName.indexOf('.');

	if ((dotIndex != -1) && (dotIndex !=0)) {
	    // contains a dot. so strip off dot and everything
	    // after that
	    shortHostName = hostName.substring(0, dotIndex);
	} else {
	    // doesn't contains a dot, so short name is same
	    // as fully qualified  name
	    shortHostName = hostName;
	}
	
	return shortHostName;
    }
    
    /**
     * An empty string means no second URL and is accepted; any other value must pass the same
     * checks as validate_scm_pdurl.
     */
    public static String validate_2nd_url(IControllerProxy proxy, 
					  String namespace,
					  String pdurl) {
	URL url;
	String errmsg;
	
	if(pdurl.length() == 0) {
	    return null;
	}
	errmsg = SevilleInstallerHelper.validate_none_empty_input(proxy, namespace, pdurl);
	if(errmsg != null) {
	    return errmsg;
	}
	
	try {
	    url = new URL(pdurl);
	} 
	catch(MalformedURLException mue) {
	    url = null;
	}
	
	if(url == null) {
	    return SevilleInstallerHelper.getErrMsg(proxy, namespace,
						    "seville.error.msg.INVALID_URL");
	}
	
	// only https urls are accepted
	
	if(url != null) {
 	    String schema = url.getProtocol();
 	    if(schema == null ||
 	       !(schema.equalsIgnoreCase("https"))) {
 		return SevilleInstallerHelper.getErrMsg(proxy, 
							namespace,
							"seville.error.msg.HTTPS_ONLY");
 	    }
 	}

	return null;
    }

}
