/*
 * Validates the answers of a silent install and stores the accepted ones back into the object
 * store for later steps. execute first requires BEAHOME and USER_INSTALL_DIR, then picks one of
 * three validation paths by the installed component: admin, SSM (which validates only when the SCM
 * is also installed) or SCM. Most fields follow the same order: getStr reads and trims the value,
 * a helper returns an error message or null, and validate reports a non-null message through
 * goExit. Grouped values are stored after all fields of the group have been through validate. The
 * Windows flag set in execute decides whether NT service and user password fields are read.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.SevilleCreateUserHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleDBInputHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInitialTrustHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleNTServiceHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleSCMInputHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class SevilleSilentInputTask extends AbstractSilentTask {

    private Log _log = LogFactory.getLog( SevilleSilentInputTask.class );
    /**
     * Set at the start of execute by comparing the platform's OS type to "Windows"
     * case-insensitively; the validation methods read it, so they must run after execute has set
     * it.
     */
    private boolean _isWin;

    /**
     * Constructor
     */
    public SevilleSilentInputTask() {
    }

    public int execute() {
        
        String errmsg = null;
        String value = null;

        _isWin = Platform.getOsType().equalsIgnoreCase( "Windows" );

        // Only the MISSINPUT text is kept; it prefixes the name of a missing required key, giving
        // for example "<message> BEAHOME".
        errmsg = _iProxy.subI18nString( _namespace, "seville.error.msg.MISSINPUT" );
        _iProxy.subI18nString( _namespace, "seville.error.msg.INVALID_PORT" );
        _iProxy.subI18nString( _namespace, "seville.error.msg.USED_PORT" );
        _iProxy.subI18nString( _namespace, "seville.error.msg.PORT_2001" );

        value = getStr( "BEAHOME" );
        // A blank or absent BEAHOME ends the task through goExit with -1, and the method returns 0
        // without calling goNext.
        if( value == null ) {_iProxy.goExit( errmsg +" BEAHOME", -1, false ); return 0;}
        value = getStr( "USER_INSTALL_DIR" );
        if( value == null ) {_iProxy.goExit( errmsg +" USER_INSTALL_DIR", -1, false ); return 0;}

        // The checks are exclusive and tested in this order, so an install that matches admin
        // never runs the SSM or SCM path; if none matches, no component input is validated.
        if(SevilleInstallerHelper.isSevilleAdmin(_iProxy, _namespace)) {
            validateAdminInput();
        } else if(SevilleInstallerHelper.isSevilleSSM(_iProxy, _namespace)) {
            validateSSMInput();
        } else if(SevilleInstallerHelper.isSevilleSCM(_iProxy, _namespace)) {
            validateSCMInput();
        }

    	// Reached after the chosen validation method returns; errors found there have already been
    	// reported through goExit inside validate.
    	_okNext = true;

    	return goNext();
    }

    /**
     * Does nothing for a null message; otherwise logs it as fatal and passes it to goExit with the
     * key in brackets, so the text "bad" for ADMIN_APP_PORT is shown as "[ADMIN_APP_PORT] bad".
     */
    private void validate(String key, String errmsg) {

        if( errmsg != null ) {
            _log.fatal( "["+key+"] "+errmsg );

            _iProxy.goExit("["+key+"] "+errmsg, -1, false );
        }

    }

    /**
     * Reads a key from the object store as a String and returns it trimmed, or null when it is
     * absent or only whitespace, so callers and validators see a single null case for missing
     * input.
     */
    private String getStr( String key ) {

        String value = (String) _iProxy.retrieveObject(_namespace, key);
        if( _log.isDebugEnabled() ) {
            // password values are never written to the log
            String shown = key.indexOf( "PASS" ) != -1 ? "********" : value;
            _log.debug( this.getClass() +" ["+key+"]="+shown );
        }
        if( value == null || value.trim().length()==0 ) {
            return null;
        }

        return value.trim();
    }

    /**
     * Checks the administration server answers: ports, domain, database connection, CA and key
     * passwords, then the NT service and schema options, storing each group once its fields have
     * been validated.
     */
    private void validateAdminInput(){
        
        String key = null;
        String errmsg = null;
        String value = null;

        int dbindex;

        key = "ADMIN_APP_PORT";
        value = getStr( key );
        errmsg = SevilleSCMInputHelper.validate_admin_scm_admin_port(_iProxy, _namespace, value);
        validate(key, errmsg);
    	String admport = value;

        key = "ADMIN_APP_SSL_PORT";
        value = getStr( key );
        // The admin port read above is passed along so the SSL port is checked against it.
        errmsg = SevilleSCMInputHelper.validate_admin_scm_admin_ssl_port(_iProxy, _namespace, value, admport);
        validate(key, errmsg);
    	String ssl = value;

        key = "ENTERPRISE_DOMAIN_NAME";
        value = getStr( key );
        errmsg = SevilleSCMInputHelper.validate_enterprise_domain_name(_iProxy, _namespace, value);
        validate(key, errmsg);
        String pdname = value;
        
        key = "DATABASE_CLIENT";
        value = getStr( key );
        errmsg = SevilleDBInputHelper.validate_db_client(_iProxy, _namespace, value);
        validate(key, errmsg);
        String dbclient = value;
        // The index derived from the client choice later decides whether an Oracle service name or
        // a Sybase database name is required.
        dbindex = SevilleDBInputHelper.get_db_index( dbclient );

        key = "DATABASE_SERVER_NAME";
        value = getStr( key );
        errmsg = SevilleDBInputHelper.validate_db_server( _iProxy, _namespace, value );
        validate(key, errmsg);
        String dbserver = value;

        key = "DATABASE_LISTEN_ADDRESS";
        value = getStr( key );
        errmsg = SevilleDBInputHelper.validate_db_addr( _iProxy, _namespace, value );
        validate(key, errmsg);
        String dbaddr = value;

        key = "DATABASE_LISTEN_PORT";
        value = getStr( key );
        errmsg = SevilleDBInputHelper.validate_db_port( _iProxy, _namespace, value );
        validate(key, errmsg);
        String dbport = value;

        // Both database names are read before the branch, but only the one matching the client
        // type is validated; the other is ignored.
        key = "ORACLE_SERVICE_NAME";
        value = getStr( key );
        String sid = value;
        key = "SYBASE_DATABASE_NAME";
        value = getStr( key );
        String sybname = value;
        if( SevilleDBInputHelper.isOracle( dbindex ) ) {
            validate("ORACLE_SERVICE_NAME", SevilleDBInputHelper.validate_db_sid( _iProxy, _namespace, sid ) );
        } else {
            // key still holds SYBASE_DATABASE_NAME here, so a failure is reported under that key.
            validate(key, SevilleDBInputHelper.validate_db_sybaseDBName( _iProxy, _namespace, sybname ) );
        }

        key = "DATABASE_LOGIN_ID";
        value = getStr( key );
        errmsg = SevilleDBInputHelper.validate_db_login( _iProxy, _namespace, value );
        validate(key, errmsg);
        String dblogin = value;

        key = "DATABASE_LOGIN_PASS";
        value = getStr( key );
        errmsg = SevilleDBInputHelper.validate_db_login( _iProxy, _namespace, value );
        validate(key, errmsg);
        String dbpass = value;

        // The CA key password and certificate duration complete the first trust group, stored
        // together with the admin ports and domain below.
        key = "CA_KEY_PASS";
        value = getStr( key );
        errmsg = SevilleInitialTrustHelper.validate_pass( _iProxy, _namespace, value);
        validate(key, errmsg);
        String cakeypass = value;

        key = "CERTIFICATE_DURATION";
        value = getStr( key );
        errmsg = SevilleInitialTrustHelper.validate_ca_validity( _iProxy, _namespace, value);
        validate(key, errmsg);
        String cavalidity = value;
        // the administration server's ports, domain and CA settings, as the admin and console
        // pages store them; the initial trust reads them
        SevilleSCMInputHelper.store_admin_scm_input(_iProxy, _namespace, admport, ssl, pdname, cavalidity, "");
        SevilleInitialTrustHelper.store_input_1(_iProxy, _namespace, cakeypass);

        key = "IDENTITY_KEY_PASS";
        value = getStr( key );
        errmsg = SevilleInitialTrustHelper.validate_pass( _iProxy, _namespace, value);
        validate(key, errmsg);
        String identpass = value;

        key = "PEER_KEY_PASS";
        value = getStr( key );
        errmsg = SevilleInitialTrustHelper.validate_pass( _iProxy, _namespace, value);
        validate(key, errmsg);
        String peerpass = value;

        key = "TRUSTED_CA_KEY_PASS";
        value = getStr( key );
        errmsg = SevilleInitialTrustHelper.validate_pass( _iProxy, _namespace, value);
        validate(key, errmsg);
        String trustpass = value;

        // The identity, peer and trusted CA key passwords are stored as one group, after all three
        // have been through validate.
        SevilleInitialTrustHelper.store_input_2(_iProxy, _namespace, identpass, peerpass, trustpass);

        key = "SCM_KEY_PASS";
        value = getStr( key );
        errmsg = SevilleInitialTrustHelper.validate_pass( _iProxy, _namespace, value);
        validate(key, errmsg);
        String scmpass = value;

        key = "SSM_KEY_PASS";
        value = getStr( key );
        errmsg = SevilleInitialTrustHelper.validate_pass( _iProxy, _namespace, value);
        validate(key, errmsg);
        String ssmpass = value;

        key = "ADMIN_KEY_PASS";
        value = getStr( key );
        errmsg = SevilleInitialTrustHelper.validate_pass( _iProxy, _namespace, value);
        validate(key, errmsg);
        String adminpass = value;

        SevilleInitialTrustHelper.store_input_3(_iProxy, _namespace, scmpass, ssmpass, adminpass);

        // The NT service answer is only read and stored on Windows; on other platforms the key is
        // ignored even if present.
        if( _isWin ) {
            key = "INSTALL_NT_SERVICE";
            value = getStr( key );
            errmsg = SevilleInstallerHelper.validate_yes_no_option( _iProxy, _namespace, value);
            validate(key, errmsg);
            
            SevilleNTServiceHelper.store_input(_iProxy, _namespace, SevilleInstallerHelper.yes_option( value ) );
        }

        // Unlike the NT service option, the schema option is required on every platform.
        key = "INSTALL_DB_SCHEMA";
        value = getStr( key );
        errmsg = SevilleInstallerHelper.validate_yes_no_option( _iProxy, _namespace, value);
        validate(key, errmsg);
        // Stored as the string "true" or "false".
        if( SevilleInstallerHelper.yes_option( value ) ) {
            _iProxy.storeObject(_namespace, "seville.install.dbschema", "true" );
        } else {
            _iProxy.storeObject(_namespace, "seville.install.dbschema", "false" );
        }

    }

    /**
     * From the SSM installer the SCM fields are only checked when the SCM is also being installed;
     * otherwise this path validates nothing.
     */
    private void validateSSMInput(){
        if (SevilleInstallerHelper.isInstallSCM(_iProxy, _namespace)){
            _log.debug("We are going to validate SCM input from SSM installer");
            validateSCMInput();
        }
    }

    /**
     * Validates the SCM answers: admin and SCM users and groups, their passwords on Windows, the
     * SCM name, port, domain, primary and optional backup admin URL, and the list of listening
     * interfaces, storing each group after it has been through validate.
     */
    private void validateSCMInput() {
        String key = null;
        String errmsg = null;
        String value = null;
        
        key = "ADMIN_USER_NAME";
        value = getStr( key );
        errmsg = SevilleCreateUserHelper.validate_user_name(_iProxy, _namespace, value);
        validate(key, errmsg);
        String adminuser = value;

        key = "ADMIN_GROUP_NAME";
        value = getStr( key );
        errmsg = SevilleCreateUserHelper.validate_group_name(_iProxy, _namespace, value);
        validate(key, errmsg);
        String admingroup = value;

        key = "SCM_USER_NAME";
        value = getStr( key );
        errmsg = SevilleCreateUserHelper.validate_user_name(_iProxy, _namespace, value);
        validate(key, errmsg);
        String scmuser = value;

        key = "SECURITY_GROUP_NAME";
        value = getStr( key );
        errmsg = SevilleCreateUserHelper.validate_group_name(_iProxy, _namespace, value);
        validate(key, errmsg);
        String scmgroup = value;

	// User and group names are stored before the Windows passwords are read, so the passwords are
	// kept separately through the two setters below.
	SevilleCreateUserHelper.store_user_input(_iProxy, _namespace,
	                                         adminuser, admingroup,
	                                         scmuser,   scmgroup );

        if( _isWin ) {
            key = "ADMIN_USER_PASSWORD";
            value = getStr( key );
            errmsg = SevilleInstallerHelper.validate_password( _iProxy, _namespace, value, null, false);
            validate(key, errmsg);
            String adminpass = value;
            
            key = "SCM_USER_PASSWORD";
            value = getStr( key );
            errmsg = SevilleInstallerHelper.validate_password( _iProxy, _namespace, value, null, false);
            validate(key, errmsg);
            String scmpass = value;

            SevilleCreateUserHelper.setAdminUserPass( _iProxy, _namespace, adminpass );
            SevilleCreateUserHelper.setSCMUserPass( _iProxy, _namespace, scmpass );
        }

        //SCM name
        key = "SCM_NAME";
        value = getStr( key );
        errmsg = SevilleSCMInputHelper.validate_scm_name( _iProxy, _namespace, value);
        validate(key, errmsg);
        String scmname = value;

        //SCM port
        key = "SCM_PORT";
        value = getStr( key );
        errmsg = SevilleSCMInputHelper.validate_scm_port( _iProxy, _namespace, value);
        validate(key, errmsg);
        String scmport = value;

        //Domain name
        key = "ENTERPRISE_DOMAIN_NAME";
        value = getStr( key );
        errmsg = SevilleSCMInputHelper.validate_enterprise_domain_name( _iProxy, _namespace, value);
        validate(key, errmsg);
        String domainName = value;

        //Primary Domain URL for SCM
        key = "SCM_PRIMARY_ADMIN_URL";
        value = getStr( key );
        errmsg = SevilleSCMInputHelper.validate_scm_pdurl( _iProxy, _namespace, value );
        validate(key, errmsg);
        String primaryURL = value;
            
        //Backup Domain URL for SCM (optional)
        key = "SCM_BACKUP_ADMIN_URL";
        value = getStr( key );
	// A missing backup URL becomes the empty string, which skips its validation and is stored as
	// empty rather than null.
	if( value == null ) value = "";
        if( !"".equals(value) ) {
            errmsg = SevilleSCMInputHelper.validate_scm_pdurl( _iProxy, _namespace, value );
            validate(key, errmsg);
        }
        String backupURL = value;

        // Store the validated enterprise domain input.
        SevilleSCMInputHelper.storeEnterpriseDomainInput( _iProxy, _namespace,
                domainName, scmname, scmport, primaryURL, backupURL );

        
	// interfaceSet records whether the most recent address matched; errmsg is cleared so only this
	// check's outcome reaches validate.
	boolean interfaceSet = true;
	errmsg = null;
	key = "SCM_INTERFACE_LIST";
        value = getStr(key);

	// getStr already maps blank input to null, so an empty list produces the EMPTY_INPUT message
	// and the matching loop below is skipped.
	if (value == null || "".equals(value)) {
          errmsg = _iProxy.subI18nString(_namespace, "seville.error.msg.EMPTY_INPUT");
          interfaceSet = false;
        }

	// Every listed address must belong to a local non-loopback interface.
	if (value != null) {
        String[] interfaceList = value.split(",");
        List    nicList    = getNetworkInterfaces();
	for (int count = 0; count < interfaceList.length; count++) {
	        String currentIP = interfaceList[count];
	        interfaceSet = false;
		
		for (int j =0; j < nicList.size(); j++) {
		      interfaceSet = false;
		      String nixIp = ((InetAddress)nicList.get(j)).getHostAddress();
		      if (currentIP.equals(nixIp)) {
	                 interfaceSet = true;
			 break;
		      }
		}
	        if (interfaceSet == false){
	                errmsg = _iProxy.subI18nString(_namespace, 
				"seville.error.invalid.interface.list") +  getAll(nicList);


		}
	}
	}
        validate(key, errmsg);
        // The list is stored as entered, after validate has reported any error.
        _iProxy.storeObject(_namespace, "SCM_INTERFACE_LIST", value);


        return;
    }


    public void validateSCMCalculatedInput() {
    }
    
    /**
     * Collects every address of every network interface except loopback ones, so IPv4 and IPv6
     * addresses both appear; if enumeration fails with SocketException, the failure is only logged
     * at debug level and the addresses gathered so far, possibly none, are returned.
     */
    private List getNetworkInterfaces() {
        
	List   list = new ArrayList();

        
	    try {
		    Enumeration e = NetworkInterface.getNetworkInterfaces();

		    // getNetworkInterfaces may return null when no interface is found, which yields an
		    // empty list here.
		    while (e != null && e.hasMoreElements()) { 
			  NetworkInterface ints = (NetworkInterface)e.nextElement();
			  Enumeration add = ints.getInetAddresses();
			  while(add.hasMoreElements()) {
			     InetAddress addr = (InetAddress) add.nextElement();
			     if(!addr.isLoopbackAddress()){
			    	 list.add(addr);
			     }
			  }
		    } 
	    }catch(SocketException s) {
		_log.debug(s);
	    } 

	return list;
    }
    private String getAll(List list) {
	
	 String str = "";
	   for (int i = 0; i< list.size(); i++) {
		  InetAddress addr = (InetAddress) list.get(i);
		  if("".equals(str))
			  str = str +   addr.getHostAddress();
		  else
		      str = str +  "," + addr.getHostAddress();
	    } 

	return str;

    }

}
