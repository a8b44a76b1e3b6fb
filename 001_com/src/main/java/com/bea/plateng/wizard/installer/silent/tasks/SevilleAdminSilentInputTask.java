/*
 * Checks the answers of a silent (non-interactive) admin install run and stores them for the tasks
 * that follow. execute first requires three directory keys, then validateAdminInput checks ports,
 * domain, certificate lifetime, database settings and key-store passwords, and finally calls
 * validateAdminSCMInput for user and group names, Windows user passwords and the interface list.
 * Every value is read through getStr from the controller proxy's namespace, and every check result
 * goes through validate, which calls goExit on any error message. Each group of values is handed
 * to a helper's store method after that group's checks have run.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.SevilleCreateUserHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleDBInputHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInitialTrustHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleSCMInputHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class SevilleAdminSilentInputTask extends AbstractSilentTask {
	private Log _log = LogFactory.getLog(SevilleAdminSilentInputTask.class);

	/**
	 * Set at the start of execute and read in validateAdminSCMInput to decide whether user
	 * passwords are required, so execute must run before the validation methods.
	 */
	private boolean _isWin;

	public SevilleAdminSilentInputTask() {
		super();
	}

	public int execute() {
		// The OS type is compared with "Windows" ignoring case, so "windows" also counts.
		_isWin = Platform.getOsType().equalsIgnoreCase("Windows");
		
		String err1 = _iProxy.subI18nString(_namespace,
		"seville.error.msg.MISSINPUT");
		String err2 = _iProxy.subI18nString(_namespace,
		"seville.error.msg.INVALID_PORT");
		String err3 = _iProxy.subI18nString(_namespace,
		"seville.error.msg.USED_PORT");
		String err4 = _iProxy.subI18nString(_namespace,
		"seville.error.msg.PORT_2001");
		
		// input panel 1
		// check whether all input is available
		// note, NOT prompt for user
		String tmp = null;
		String key = "BEAHOME"; // BEAHOME dir
		tmp = getStr(key);
		// A missing directory key calls goExit with the error text followed by the key name, and
		// return 0 leaves execute without reaching goNext or any later check.
		if (tmp.length() == 0) {
			_iProxy.goExit(err1+" "+key, -1, false);
			return 0;
		}

		key = "USER_INSTALL_DIR"; // ADMIN dir
		tmp = getStr(key);
		if (tmp.length() == 0) {
			_iProxy.goExit(err1+" "+key, -1, false);
			return 0;
		}
		
		key = "SCM_INSTALL_DIR"; // SCM dir
		tmp = getStr(key);
		if (tmp.length() == 0) {
			_iProxy.goExit(err1+" "+key, -1, false);
			return 0;
		}

		// validate admin input
		validateAdminInput();

		// _okNext is set only after all of validateAdminInput has run, and goNext's result becomes
		// execute's result.
		_okNext = true;

		return goNext();
	}
	/*
	 * exits the installer if an error message is given
	 */
	private void validate(String key, String errmsg) {
		// A null message means the check passed, and the method returns without doing anything; a
		// non-null message is logged as fatal with the key in brackets before goExit.
		if (errmsg != null) {
			_log.fatal("["+key+"] "+errmsg);
			_iProxy.goExit("["+key+"] "+errmsg, -1, false);
		}
	}

	private String getStr(String key) {
		// The stored object is cast to String, so every key read here must hold a String or null
		// in the namespace.
		String tmp = (String) _iProxy.retrieveObject(_namespace, key);

		// Any key containing "PASS" is masked in the debug log, e.g. DATABASE_LOGIN_PASS and
		// ADMIN_USER_PASSWORD both log as "****".
		if (_log.isDebugEnabled()) {
			// do not log password values
			_log.debug(getClass() + " [" + key + "]="
					+ (key.indexOf("PASS") >= 0 ? "****" : tmp));
		}

		// Null and blank values both come back as "", and other values are trimmed, so callers get
		// a non-null string; "  7001 " becomes "7001".
		if (tmp == null || tmp.trim().length() == 0) {
			return "";
		} else {
			return tmp.trim();
		}
	}

	private void validateAdminInput() {
		String tmp;
		String key;
		// input 1
		// check invalid string

		// 1st
		key = "ADMIN_APP_PORT";
		tmp = null;
		String admport = getStr(key);
		
		// The admin port is read before the SSL port because the SSL check also receives admport.
		tmp = SevilleSCMInputHelper.validate_admin_scm_admin_port(_iProxy,
				_namespace, admport);
		validate(key,tmp);

		key = "ADMIN_APP_SSL_PORT";
		tmp = null; 
		String ssl = getStr(key);
		tmp = SevilleSCMInputHelper
				.validate_admin_scm_admin_ssl_port(_iProxy, 
				_namespace, ssl, admport);
		validate(key,tmp);

		key = "ENTERPRISE_DOMAIN_NAME"; // pdname
		tmp = null;
		String pdname = getStr(key);
		tmp = SevilleSCMInputHelper.validate_enterprise_domain_name(_iProxy,
				_namespace, pdname);
		validate(key,tmp);

		key = "SECONDARY_SERVER_URL";
		tmp = null;
		String secondary_server_url = getStr(key);
		// can be empty
		if (secondary_server_url == null) {
			secondary_server_url = "";
		} // end if
		// A blank secondary URL skips validation entirely and is stored as "".
		if (secondary_server_url.trim().length() > 0) {
			tmp = SevilleSCMInputHelper
					.validate_2nd_url(_iProxy, _namespace,
							secondary_server_url);
			validate(key,tmp);
		}

		key = "CERTIFICATE_DURATION";
		tmp = null;
		String cadur = getStr(key);
		tmp = SevilleInitialTrustHelper
				.validate_ca_validity(_iProxy, _namespace, cadur);
		validate(key, tmp);

		// validate all inputs before store
		SevilleSCMInputHelper.store_admin_scm_input(_iProxy, _namespace, admport,
				ssl, pdname, cadur, secondary_server_url);

		// 2nd
		// db client

		key = "DATABASE_CLIENT";
		tmp = null;
		String dbclient = getStr(key);
		tmp = SevilleDBInputHelper.validate_db_client(_iProxy, _namespace,
				dbclient);
		validate(key,tmp);
		// The index derived from the client string selects between the Oracle and Sybase branches
		// and is the value stored with the database input, not the raw client text.
		int dbindex = SevilleDBInputHelper.get_db_index(dbclient);

		String dbserver = null;
		String dbname = ""; // can be empty. default db. sybase
		// For Oracle the service name goes into dbserver and dbname stays ""; the Sybase branch
		// reads both a host name and a database name.
		if (SevilleDBInputHelper.isOracle(dbindex)) {
			key = "ORACLE_SERVICE_NAME"; // oracle
			tmp = null;
			dbserver = getStr(key);
			tmp = SevilleDBInputHelper
					.validate_db_sid(_iProxy, _namespace, dbserver);
			validate(key,tmp);
		} else {
			key = "SYBASE_DATABASE_HOSTNAME"; // sybase
			tmp = null;
			dbserver = getStr(key);
			tmp = SevilleDBInputHelper.validate_db_server(_iProxy,
					_namespace, dbserver);
			validate(key,tmp);

			key = "SYBASE_DATABASE_NAME"; // sybase
			tmp = null;
			dbname = getStr(key);
			tmp = SevilleDBInputHelper.validate_db_sybaseDBName(
					_iProxy, _namespace, dbname);
			validate(key,tmp);
			// dbname can be empty
		}

		key = "DATABASE_LOGIN_ID";
		tmp = null;
		String dblogin = getStr(key);
		tmp = SevilleDBInputHelper.validate_db_login(_iProxy,
				_namespace, dblogin);
		validate(key,tmp);

		// The password, JDBC URL and JDBC driver are all checked with the same validate_db_login
		// helper as the login id.
		key = "DATABASE_LOGIN_PASS";
		tmp = null;
		String dbpass = getStr(key);
		tmp = SevilleDBInputHelper.validate_db_login(_iProxy,
				_namespace, dbpass);
		validate(key,tmp);
		// can be empty

		key = "JDBC_URL";
		tmp = null;
		String dburl = getStr(key);
		tmp = SevilleDBInputHelper.validate_db_login(_iProxy,
				_namespace, dburl); // can be empty
		validate(key,tmp);

		key = "JDBC_DRIVER";
		tmp = null;
		String dbdriver = getStr(key);
		tmp = SevilleDBInputHelper.validate_db_login(_iProxy,
				_namespace, dbdriver);
		validate(key,tmp);

		// validate all inputs before store
		SevilleDBInputHelper.store_db_input(_iProxy, _namespace,
				dbindex, dbserver, dblogin, dbpass, dbname, dburl,
				dbdriver);

		// input 2
		key = "CA_KEY_PASS";
		tmp = null;
		String cakeypass = getStr(key);
		// can be empty, let generate it
		if (cakeypass == null || cakeypass.trim().length() == 0) {
			// A blank key password is replaced by the result of generateRandomPass(16) and still
			// goes through validate_pass, so generated values must pass the same check as supplied
			// ones.
			cakeypass = SevilleInstallerHelper.generateRandomPass(16);
		}
		tmp = SevilleInitialTrustHelper.validate_pass(_iProxy,
				_namespace, cakeypass);
		validate(key,tmp);

		// The seven key passwords are stored in three groups: the CA password alone, then
		// identity, peer and trusted CA, then SCM, SSM and admin.
		SevilleInitialTrustHelper.store_input_1(_iProxy, _namespace,
				cakeypass);

		key = "IDENTITY_KEY_PASS";
		tmp = null;
		String identpass = getStr(key);
		// can be empty, let generate it
		if (identpass == null || identpass.trim().length() == 0) {
			identpass = SevilleInstallerHelper.generateRandomPass(16);
		}
		tmp = SevilleInitialTrustHelper.validate_pass(_iProxy,
				_namespace, identpass);
		validate(key,tmp);

		key = "PEER_KEY_PASS";
		tmp = null;
		String peerpass = getStr(key);
		// can be empty, let generate it
		if (peerpass == null || peerpass.trim().length() == 0) {
			peerpass = SevilleInstallerHelper.generateRandomPass(16);
		}
		tmp = SevilleInitialTrustHelper.validate_pass(_iProxy,
				_namespace, peerpass);
		validate(key,tmp);

		key = "TRUSTED_CA_KEY_PASS";
		tmp = null;
		String trustpass = getStr(key);
		// can be empty, let generate it
		if (trustpass == null || trustpass.trim().length() == 0) {
			trustpass = SevilleInstallerHelper.generateRandomPass(16);
		}
		tmp = SevilleInitialTrustHelper.validate_pass(_iProxy,
				_namespace, trustpass);
		validate(key,tmp);

		SevilleInitialTrustHelper.store_input_2(_iProxy, _namespace,
				identpass, peerpass, trustpass);

		// input 3
		key = "SCM_KEY_PASS";
		tmp = null;
		String scmpass = getStr(key); // can be empty, let generate it
		if (scmpass == null || scmpass.trim().length() == 0) {
			scmpass = SevilleInstallerHelper.generateRandomPass(16);
		}
		tmp = SevilleInitialTrustHelper.validate_pass(_iProxy,
				_namespace, scmpass);
		validate(key, tmp);

		key = "SSM_KEY_PASS";
		tmp = null;
		String ssmpass = getStr(key);
		// can be empty, let generate it
		if (ssmpass == null || ssmpass.trim().length() == 0) {
			ssmpass = SevilleInstallerHelper.generateRandomPass(16);
		}
		tmp = SevilleInitialTrustHelper.validate_pass(_iProxy,
				_namespace, ssmpass);
		validate(key, tmp);

		key = "ADMIN_KEY_PASS";
		tmp = null;
		String adminpass = getStr(key);
		// can be empty, let generate it
		if (adminpass == null || adminpass.trim().length() == 0) {
			adminpass = SevilleInstallerHelper.generateRandomPass(16);
		}
		tmp = SevilleInitialTrustHelper.validate_pass(_iProxy,
				_namespace, adminpass);
		validate(key, tmp);

		SevilleInitialTrustHelper.store_input_3(_iProxy, _namespace,
				scmpass, ssmpass, adminpass);

		// last step, install db schema
		key = "INSTALL_DB_SCHEMA";
		tmp = null; 
		String dbschema = getStr(key);
		// The raw answer is validated first; yes_option then decides between "true" and "false"
		// for the stored flag.
		tmp = SevilleInstallerHelper.validate_yes_no_option(_iProxy,
				_namespace, dbschema);
		validate(key, tmp);
		// Stores the answer as the string "true" or "false".
		if (SevilleInstallerHelper.yes_option(dbschema)) {
			_iProxy.storeObject(_namespace, "seville.install.dbschema",
					"true");
		} else {
			_iProxy.storeObject(_namespace, "seville.install.dbschema",
					"false");
		}
		// input 2 admin
		validateAdminSCMInput();

	}
	
	/**
	 * Runs last in validateAdminInput, after the database and key-store input has been stored.
	 */
	private void validateAdminSCMInput() {
		String tmp;
		String key;
		// input 4 user inputs
		key = "ADMIN_USER_NAME";
		tmp = null;
		String adminuser = getStr(key);
		tmp = SevilleCreateUserHelper.validate_user_name(_iProxy,
				_namespace, adminuser);
		validate(key, tmp);

		key = "ADMIN_GROUP_NAME";
		tmp = null;
		String admingroup = getStr(key);
		tmp = SevilleCreateUserHelper.validate_group_name(_iProxy,
				_namespace, admingroup);
		validate(key, tmp);

		key = "SCM_USER_NAME";
		tmp = null;
		String scmuser = getStr(key);
		tmp = SevilleCreateUserHelper.validate_user_name(_iProxy,
				_namespace, scmuser);
		validate(key, tmp);

		key = "SECURITY_GROUP_NAME";
		tmp = null;
		String scmgroup = getStr(key);
		tmp = SevilleCreateUserHelper.validate_group_name(_iProxy,
				_namespace, scmgroup);
		validate(key, tmp);

		SevilleCreateUserHelper.store_user_input(_iProxy, _namespace,
				adminuser, admingroup, scmuser, scmgroup);

		// Windows, ask for user passwords
		if (_isWin) {
			// reject invalid char/pattern
			key = "ADMIN_USER_PASSWORD";
			tmp = null;
			String adminpass = getStr(key);
			tmp = SevilleInstallerHelper.validate_password(_iProxy,
					_namespace, adminpass, null, false);
			validate(key, tmp);

			key = "SCM_USER_PASSWORD";
			tmp = null;
			String scmpass = getStr(key);
			tmp = SevilleInstallerHelper.validate_password(_iProxy,
					_namespace, scmpass, null, false);
			validate(key, tmp);

			// Both Windows user passwords are handed over only after both have been checked.
			SevilleCreateUserHelper.setAdminUserPass(
					_iProxy, _namespace, adminpass);
			SevilleCreateUserHelper.setSCMUserPass(
					_iProxy, _namespace, scmpass);
			// no confirm password since no verify here
		} // end if

		key = "SCM_INTERFACE_LIST";
		String error = null;
		String interfaceList = this.getStr(key);
		boolean validInterface = true;
		// An empty list sets the empty-input message, but the loop below still runs on it.
		if(interfaceList != null && !"".equals(interfaceList)){
			validInterface = true;
		} else{
			error = _iProxy.subI18nString(_namespace,"seville.error.msg.EMPTY_INPUT");
			validInterface = false;
		}
		// Splitting "" gives one empty entry, which matches no address, so an empty list ends with
		// the invalid-interface message rather than the empty-input one.
		String[] interfaceListArray = interfaceList.split(",");
		List list = this.getNetworkInterfaces();

		// every listed address must belong to one of the local interfaces
		for(int i=0; i< interfaceListArray.length; i++){
			String address = interfaceListArray[i];
			boolean found = false;
			for(int j=0; j<list.size(); j++)
				if(address.equals(((InetAddress)list.get(j)).getHostAddress())){
					found = true;
				}
			if(!found){
				// The message lists every local non-loopback address, and a later failing entry
				// overwrites an earlier one's message.
				error =  _iProxy.subI18nString(_namespace,"seville.error.invalid.interface.list")+ this.getAll(list);
				validInterface = false;
			}
		}
		// validate runs once for the whole list, after every entry has been checked.
		tmp = error;
		validate(key, tmp);
		
		// The untouched comma-separated input is stored, not a parsed list.
		_iProxy.storeObject(_namespace,"SCM_INTERFACE_LIST",interfaceList);

	}

	/**
	 * Collects every non-loopback address of every local interface, IPv4 and IPv6 alike.
	 */
	private List getNetworkInterfaces() {
		List list = new ArrayList();
		try {
			Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
			while (enumeration != null && enumeration.hasMoreElements()) {
				NetworkInterface ints = (NetworkInterface) enumeration.nextElement();
				Enumeration add = ints.getInetAddresses();
				while (add.hasMoreElements()) {
					InetAddress addr = (InetAddress) add.nextElement();
					// skip loopback addresses
					if (!addr.isLoopbackAddress()) {
						list.add(addr);
					}
				}
			}
		} catch (SocketException s) {
			// A SocketException is only debug-logged and the addresses gathered so far are
			// returned; an empty result makes every interface entry fail.
			_log.debug(s);
		}
		return list;
	}

	private String getAll(java.util.List list) {
		String str = "";
		for (int i = 0; i < list.size(); i++) {
			InetAddress addr = (InetAddress) list.get(i);
			if (str.equals("")) {
				str = str + addr.getHostAddress();
			} else {
				str = str + "," + addr.getHostAddress();
			}
		}
		return str;
	}
}
