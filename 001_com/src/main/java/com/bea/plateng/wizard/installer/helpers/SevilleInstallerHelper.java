/*
 * Static helpers for an installer wizard. They check user input (server ports, passwords, yes/no
 * answers, NTFS volumes), choose a JDK for the install, and keep track of which install type is
 * running. Every method works through the wizard context, an IControllerProxy keyed by wizId, and
 * many of them cache what they read in static fields, so the first values read stay in effect for
 * the rest of the JVM. The home-list methods form one pipeline: getWLESHomeList reads a properties
 * file keyed by product version, and generateProductList scans each listed home for matching
 * releases, fills the admin, SSM and SCM sets, then rewrites the file through writeWLESHomeList.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.JdkVersion;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.SevilleInstaller;
import com.bea.plateng.gpr.model.BEAHome;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRConstants;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Every member is static, so cached values and sets are shared by every wizard id and caller in
 * the JVM, and are never cleared.
 */
public class SevilleInstallerHelper {
	/**
	 * Holds the canonical host name, resolved once when the class loads. It falls back to
	 * "localhost" when the local host cannot be resolved, and set_localAddr can replace it later.
	 */
	private static String _localAddr = "localhost";

	/**
	 * Holds the plain host name, without a canonical lookup. It gets its own try block so that a
	 * failure in one lookup does not affect the other field.
	 */
	private static String _shortAddr = "localhost";
	static{
		try{
			_localAddr = InetAddress.getLocalHost().getCanonicalHostName();
			
		}catch(UnknownHostException unhe){
			_localAddr = "localhost";
		}
		
		try{
			_shortAddr = InetAddress.getLocalHost().getHostName();
			
		}catch(UnknownHostException unhe){
			_shortAddr = "localhost";
		}
	}
	
    /**
     * Returns true only when the port is in 1..65535, a ServerSocket can bind it, and that socket
     * closes without error. For example, 0 gives false at once, and a port held by another process
     * throws on bind, so the flag stays true and the result is false.
     */
    static boolean checkServerPort(int port){
        // Check for a valid port
        if((port <= 0) || (port > 65535)){
            return false;
        }
        
        // Starts as true so that a failed bind leaves the port reported as unavailable; only a
        // successful bind clears it.
        boolean exists = true;
        ServerSocket sock = null;
        try{
            sock = new ServerSocket(port);
            exists = false;
            
        }catch(IOException ex){
            // This port is in use
        }
        
        // Close what we opened; a failed close counts as unavailable
        if(sock != null){
            try{
                sock.close();
            }catch(IOException ex1){
                return false;
            }
        }
        
        return (exists == false);
    }
    

    /**
     * Operator codes 0 to 4 mean EQ, GE, GT, LE and LT, the same mapping validateJavaHome builds.
     * A null version or an unknown code gives false.
     */
    private static boolean cmpVersion(Version v1, Version v2, int operator){
        if(v1 == null || v2 == null)
            return false;

        boolean result = false;
        switch(operator){
        case 0: //EQ
            result = v1.isSame(v2);
            break;
            
        case 1: //GE
            result = v1.isSameOrLater(v2);
            break;
            
        case 2: //GT
            result = v1.isLater(v2);
            break;
            
        case 3: //LE
            result = v1.isSameOrEarlier(v2);
            break;
            
        case 4: //LT
            result = v1.isEarlier(v2);
            break;
            
        default:
            result = false;
            break;
        }
        return result;
    }

    /**
     * The first setInitTrustArgs call adopts the caller's table itself rather than a copy. Later
     * calls merge into that same table, so later keys overwrite earlier ones and the caller's
     * first table changes too.
     */
    private static Hashtable _args = null;
    public static Hashtable getInitTrustArgs(){
        return _args;
    }
    /**
     * Merges into the current table with putAll once one is set; before that, the argument becomes
     * the table.
     */
    public static void setInitTrustArgs(Hashtable args){
        if (_args == null) _args = args;
        else _args.putAll(args);
    }

    private static boolean _init = false;
    private static String _javaName = null;
    private static String _javaHome = null;
    private static String _javaVendor = null;
    private static String _javaVersion = null;

    private static String _arch = null;
    private static String _plat = null;

    private static String _product = null;
    private static String _version = null;
    private static int _match = 0; //eq

    private static String _prodName = null;
    private static Version _prodVer = null;

    public static String COMPONENTNAME = null;
    //Help methods related to Java Home validation
    public static final String SEVILLE_INSTALL_JRE        = "seville.install.jre";
    /**
     * Context keys read by validateJavaHome: the JDK directory relative to the home, the required
     * vendor and version, whether a matching JDK must already exist, and the comparison operator.
     */
    public static final String SEVILLE_JDK_HOME           = "seville.jdk.home";
    public static final String SEVILLE_JDK_VENDOR         = "seville.required.jdk.vendor";
    public static final String SEVILLE_JDK_VERSION        = "seville.required.jdk.version";
    public static final String SEVILLE_JDK_MUST_EXIST     = "seville.required.jdk.must.exist";
    /**
     * Despite its name, this key holds an operator string: ">=", ">", "<=" or "<". An absent
     * value, or any other text, means an exact version match.
     */
    public static final String SEVILLE_JDK_VERSION_EXACT_MATCH = "seville.required.jdk.version.exact.match";

    public static final String SEVILLE_PROD_NAME   = "seville.required.prod.name";
    public static final String SEVILLE_PROD_VERSION   = "seville.required.prod.version";
    public static final String SEVILLE_PROD_VERSION_EXACT_MATCH = "seville.required.prod.version.exact.match";
    
    
    public static final String SEVILLE_WLS_HOME = "WLS_INSTALL_DIR";

    /**
     * Hands the directory to validateJavaHome and drops the returned error string. A missing
     * required JDK is therefore not reported here, but the context entries the validation stores
     * are still written.
     */
    public static void setJavaHome(IControllerProxy cxt,String wizId, String local_BeaHome){	
	    //compare if the java home on _localAddr matchs 
	    //the specs in _javaVersion and _javaVendor
        String javaHome = local_BeaHome;     
	    validateJavaHome(cxt, wizId, javaHome);
    }

/**
 * Verifies the JDK.
 * @param param the BEA home to search for an installed JDK
 * @return error string if any error, otherwise null
 */
    public static String validateJavaHome(IControllerProxy cxt, String wizId, String param)
    {
    	// Make sure this is a Seville install
    	if(!SevilleInstaller.isSevilleInstaller())
    		return null;
	    String local_BeaHome=param;        
        
        // Maps the operator string to a code. For example, ">=" gives 1, which means the installed
        // JDK must be the same as or later than the required version.
        int cmpOper = 0; //EQ
	    String vendor = (String)cxt.retrieveObject(wizId, SEVILLE_JDK_VERSION_EXACT_MATCH);
	    if(vendor == null)
	        cmpOper = 0; //EQ
	    else if(vendor.equals(">="))
	       cmpOper = 1; //GE
	    else if(vendor.equals(">"))
	        cmpOper = 2; //GT
   	    else if(vendor.equals("<="))
	        cmpOper = 3; //LE
	    else if(vendor.equals("<"))
	        cmpOper = 4; //LT
	     

       // Only the text "true", in any case, turns this on. An absent value or any other text
       // leaves it false, so a missing JDK falls back to the bundled one.
       boolean mustExist =false;        
        
	    
	    //get the vendor and version from mgr
	    vendor = (String)cxt.retrieveObject(wizId, SEVILLE_JDK_MUST_EXIST);
        if (vendor==null)
	         mustExist = false;
        else 
	      mustExist = (new Boolean(vendor)).booleanValue();
	      
	      
	      // The variable named vendor is reused here and now holds the required vendor.
	      vendor = (String)cxt.retrieveObject(wizId, SEVILLE_JDK_VENDOR);
	      String version = (String)cxt.retrieveObject(wizId, SEVILLE_JDK_VERSION);
	      // Kept in static fields so that the fallback branch and the stored context values both
	      // use the same pair.
	      _javaVendor = vendor;
	      _javaVersion = version;

      
 	      // When no required vendor is configured, no JDK check runs, the context is left
 	      // untouched, and null is returned.
 	      if(vendor != null && vendor.length() != 0){
	          
                _plat = Platform.getPlatform();
                // The target is cached in the context, so later calls reuse it without rebuilding.
                // buildTarget yields null on failure, and a stored null makes the next call try
                // again. The parameter must be non-null whenever nothing is cached, because it is
                // trimmed.
                BEAHomeTarget primTarget = (BEAHomeTarget) cxt.retrieveObject(wizId, "BEAHOME_TARGET");
                if (primTarget == null ) {
                    String beaHome = local_BeaHome.trim();
               		primTarget =  buildTarget(beaHome, cxt, wizId);
                    cxt.storeObject(wizId, "BEAHOME_TARGET", primTarget);
                }
               		if (primTarget != null){
               		    // Walks every installed-JDK tree in the home registry, and the first one
               		    // that passes every check wins. Entries missing JavaHome, whose directory
               		    // no longer exists, or whose Platform differs from the current platform
               		    // are skipped.
               		    List lst = GPRTreeHelper.getTreesByType(primTarget.getHome().getTree(),GPRConstants.INSTALLED_JDK_TYPE);
               		    for (int ii=0 ; ii < lst.size(); ii++){
               		        Tree ct = (Tree)lst.get(ii);
               		        Attributes ats = ((GPRData)ct.getKey()).getAttributes();
     
     		                String localDir = (String)ats.getAttribute("JavaHome");
     		                
                            if (localDir !=null){
                                File dirf = new File(localDir);
                                if (dirf.exists()) {
                                    String pf = (String)ats.getAttribute("Platform");
                                    if (pf !=null && pf.equals(_plat)) {
                                        String ver = (String)ats.getAttribute("JavaVersion");
                                        JdkVersion hostVersion = new JdkVersion(ver);
                                        JdkVersion ddkVersion = new JdkVersion(_javaVersion);
                                        if ( (hostVersion) != null && (ddkVersion != null ) ){
                                             boolean valid = false;
                                             // GE and LE are expressed as the negation of
                                             // greaterThan. For example, with ">=", a required
                                             // 1.5.0 and an installed 1.6.0,
                                             // required.greaterThan(installed) is false, so valid
                                             // becomes true.
                                             switch (cmpOper){
                                                case 0:
                                                    valid = hostVersion.equals(ddkVersion);
                                                    break;
                                                case 1:
                                                    valid = !ddkVersion.greaterThan(hostVersion);
                                                    break;
                                                case 2:
                                                    valid = hostVersion.greaterThan(ddkVersion);
                                                    break;
                                                case 3:
                                                    valid = !hostVersion.greaterThan(ddkVersion);
                                                    break;
                                                case 4:
                                                    valid = ddkVersion.greaterThan(hostVersion);
                                                    break;
                                                default:
                                                    break;
                                             }
                                             if (valid){
                                                    String cvendor = (String)ats.getAttribute("JavaVendor");
                                                        // The vendor must match the required vendor exactly,
                                                        // case-sensitively, in addition to the version test.
                                                        if (cvendor!= null && _javaVendor != null && _javaVendor.equals(cvendor)) {
	                                                    // On a match, no JRE install is needed. JRE_HOME
	                                                    // becomes the JDK directory plus a separator plus
	                                                    // "jre", so /opt/jdk gives /opt/jdk/jre.
	                                                    cxt.storeObject(wizId, SEVILLE_INSTALL_JRE, "false");
      	                                                cxt.storeObject(wizId, "JAVA_HOME", dirf.toString());
                                                        cxt.storeObject(wizId, "JDKVersion", _javaVersion);
                                                        cxt.storeObject(wizId, "JAVA_VENDOR", _javaVendor);
                                                        cxt.storeObject(wizId, "JRE_HOME", dirf.toString()+File.separator+"jre");
                                                        return null;
                                                     }
                                               }           
                                         }
                                    }
                                }
                            } 
                         }
               		}
                 // if no matching local JDK was found
                if (!mustExist) {
                       // Fallback to the bundled JDK: JAVA_HOME is the BEAHOME value, a separator,
                       // then the seville.jdk.home value. Here JRE_HOME is the same directory with
                       // no "jre" suffix, and a JRE install is requested.
                       _javaHome = (String) cxt.retrieveObject(wizId, "BEAHOME") + File.separator + (String) cxt.retrieveObject(wizId, SEVILLE_JDK_HOME);
         	           cxt.storeObject(wizId, "JAVA_HOME", _javaHome);
                       cxt.storeObject(wizId, "JDKVersion", _javaVersion);
                       cxt.storeObject(wizId, "JAVA_VENDOR", _javaVendor);
                       cxt.storeObject(wizId, SEVILLE_INSTALL_JRE,"true");
	    	           cxt.storeObject(wizId, "JRE_HOME", _javaHome);
      	                return null;
                } else {
                   	    // Builds a suffix for the localized error text, which is stored under
                   	    // seville.temp.string for the message to substitute. For example, GE gives
                   	    // " or higher" and EQ gives an empty suffix.
                   	    String op ="";
         	            switch (cmpOper){
                                            case 0:
                                                op = "";
                                                break;
                                            case 1:
                                                op = " or higher";
                                                break;
                                            case 2:
                                                op = "(higher)";
                                                break;
                                            case 3:
                                                op = " or lower";
                                                break;
                                            case 4:
                                                op = "(lower)";
                                                break;
                                            default:
                                                op = "";
                                                break;
                          }
                    	  cxt.storeObject(wizId, "seville.temp.string", op);
                    	  // getErrMsg substitutes the default text when the key has no localized
                    	  // message.
                    	  return (getErrMsg(cxt, wizId, "seville.error.msg.JDK.required"));
      	        }
    }
    
    return null;
}

         
    /**
     * Checks the path only on Windows, where a non-NTFS volume yields the localized message. That
     * message is returned as the lookup gives it, without the default fallback that getErrMsg
     * applies. Other systems, and non-Seville installs, always pass.
     */
    public static String validate(String filenav, IControllerProxy cxt, String wizId){ //BEA_HOME
    	// Make sure this is a Seville install
    	if(!SevilleInstaller.isSevilleInstaller())
    		return null;
    	
        if(Platform.getOsType().equalsIgnoreCase("Windows") == true){
            boolean ntfs = JNIUtil.isNTFS(filenav);
            if(ntfs == false){
                String key = "seville.installer.helper.NTFS";
                return cxt.subI18nString(wizId, key);
            }
        }
        
        return null;
    }

    public static String get_localAddr(){
	    return _localAddr;
    }
    public static String get_shortLocalAddr(){
	    return _shortAddr;
    }

    /**
     * Replaces only the canonical name; the short name stays as it was resolved at class load.
     */
    public static void set_localAddr(String addr){
	    _localAddr = addr;
    }
    
    /**
     * The fixed text used whenever a localized message lookup returns null.
     */
    public static String getDftErrMsg(){
    	return "Error!!!";
    }
    
   
    /**
     * Treats null, and strings that are empty after trimming, as empty. For example, "  " trims to
     * length 0 and gets the message, while " a " passes.
     */
    public static String validate_none_empty_input(IControllerProxy cxt, String wizId, String val)
    {
    	if ((val!=null) && (val.trim().length()!=0))
    		return null;
    	String key = "seville.error.msg.EMPTY_INPUT";
    	String msg = cxt.subI18nString(wizId, key);
    	
    	if (msg==null)
    		msg = getDftErrMsg();
    	return msg;
    }
    
    /**
     * When not required, only val1 must be non-empty. When required, val2 must be non-empty and
     * then equal to val1 exactly. For example, val1 "abc" with val2 "abd" gives the VERIFY_PWD1
     * message.
     */
    public static String validate_password(IControllerProxy cxt, String wizId, String val1, String val2, boolean required)
    { 
    	
    	if (!required) {  //if val2 is disabled
    		    String msg1 = validate_none_empty_input(cxt, wizId, val1);
    		    if (msg1 !=null) {
    		    	return msg1;
    		    }
    	}  else {
    		    String msg1 = validate_none_empty_input(cxt, wizId, val2);
    		    if (msg1 !=null) {
    		    	return msg1;
    		    }

    		    // Calling equals on val2 cannot fail here because the emptiness check above
    		    // already returned for null.
    		    if (!val2.equals(val1))	{
                   		String msg2 = cxt.subI18nString(wizId, "seville.error.msg.VERIFY_PWD1");
    	               	if (msg2 ==null)
    		                  msg2 = getDftErrMsg();
    		                  return msg2;
                }
            }    		
    	    return null;
    }
    
    private static boolean _isSevilleAdmin =false;
    /**
     * Records the flag statically and mirrors it into the context as the string "true" or "false".
     */
    public static void setSevilleAdmin(IControllerProxy cxt, String wizId, boolean isSevilleAdmin) {
	     _isSevilleAdmin = isSevilleAdmin;
	     if (isSevilleAdmin) {
	    	 cxt.storeObject(wizId, "seville.admin.install","true");
	     }    else {
	    	 cxt.storeObject(wizId, "seville.admin.install","false");
	     }
    }

    private static boolean _installSCM =false;
    /**
     * Reads the context on every call and refreshes the static flag. Null, or any text other than
     * "true" in any case, gives false.
     */
    public static boolean isInstallSCM(IControllerProxy cxt, String wizId) {
        String temp = (String)cxt.retrieveObject(wizId, "seville.INSTALL_SCM");
        _installSCM = Boolean.valueOf(temp).booleanValue();
        return _installSCM;
    }   
    
    public static void setInstallSCM(IControllerProxy cxt, String wizId, boolean installSCM){
         _installSCM = installSCM;
         if (installSCM) {
             cxt.storeObject(wizId, "seville.INSTALL_SCM", "true");
         } else {
             cxt.storeObject(wizId, "seville.INSTALL_SCM", "false");
         } 
    }
    
    /**
     * Looks up the key in the wizard's localized strings and substitutes getDftErrMsg when the
     * lookup yields null.
     */
    public static String getErrMsg(IControllerProxy cxt, String wizId, String key) {
      String msg = cxt.subI18nString(wizId, key);	
      if (msg == null) {
       	  msg = getDftErrMsg(); 
      }
      return msg;
    }
    
    /**
     * Accepts "yes" or "no" in any case; param must be non-null.
     */
    public static String validate_yes_no_option(IControllerProxy cxt, String wizId, String param)
    {
    	if (param.equalsIgnoreCase("yes") || param.equalsIgnoreCase("no"))
    		return null;
    	return getErrMsg(cxt, wizId, "seville.error.msg.INVALID_INPUT");
    }
    
    /**
     * Case-insensitive test for "yes"; any other text, including "no", gives false.
     */
    public static boolean yes_option(String opt)
    {
    	if (opt.equalsIgnoreCase("yes"))
    		return true;
    	return false;
    }
    /**
     * Shared by the three install-type checks. Once a non-null value is read it is never read
     * again, even for another wizId, while a null read is retried on the next call.
     */
    private static String _installType = null;
    private static final String INSTALLER_TYPE_KEY = "seville.installer.type";
    private static final String SCM   = "scm";
    private static final String ADMIN = "admin";
    private static final String SSM = "ssm";
    private static File _ssmParent = null;
    
    public static boolean isSevilleSCM(IControllerProxy cxt, String wizId) {
        if(_installType == null) {
            _installType = (String)
                cxt.retrieveObject(wizId, INSTALLER_TYPE_KEY);
        }

        if(_installType == null) {
            return false;
        }
        
        // Compares case-insensitively with "scm"; an absent type counts as not SCM.
        return _installType.equalsIgnoreCase(SCM);
    }
    
   public static boolean isSevilleSSM(IControllerProxy cxt, String wizId) {
        if(_installType == null) {
            _installType = (String)
                cxt.retrieveObject(wizId, INSTALLER_TYPE_KEY);
        }

        if(_installType == null) {
            return false;
        }
        
        return _installType.equalsIgnoreCase(SSM);
    }
   
    public static boolean isSevilleAdmin(IControllerProxy cxt, String wizId) {
        if(_installType == null) {
            _installType =(String)cxt.retrieveObject(wizId, INSTALLER_TYPE_KEY);
        }

        if(_installType == null) {
            return false;
        }
        
        return _installType.equalsIgnoreCase(ADMIN);
    }
    
     private static File _scmInstallDir = null;
     private static boolean _noSCMInstallDir = false;
     /**
      * Fixed directory used on non-Windows systems for SSM.properties.
      */
     private static final String _scmParentUnixStr = "/usr/local/bea";
     
    /**
     * Returns "config" under the SCM install directory. When no SCM directory was found, the
     * parent is null and the result is just the relative path "config".
     */
    public static File getSCMPropDir(IControllerProxy cxt, String wizId) {
        return new File(getSCMInstallDir(cxt, wizId), "config");
    }
    
    /**
     * The result is cached after the first call. On Windows it is "bea" under the home parent.
     * Elsewhere the fixed directory is created if needed and returned.
     */
    public static File getSSMPropDir() {
        if (_ssmParent != null) {
            return _ssmParent;
        }
        if (Platform.getOsType().equals("Windows")) {
            _ssmParent = new File(BEAHome.getHomeParent() + File.separator + "bea");
        } else {
            _ssmParent = new File(BEAHome.getHomeParent() + File.separator + "bea");
            File oldssmfile = new File(_ssmParent,"SSM.properties");
            File dir = new File(_scmParentUnixStr);
            if (!dir.exists())
                dir.mkdirs();
            File scmfile =new File(dir, "SSM.properties");
            // Moves SSM.properties from the old "bea" location only when the fixed directory lacks
            // one, so an existing file there is never overwritten.
            if (!scmfile.exists() && oldssmfile.exists()) {
                if (oldssmfile.renameTo(scmfile)) {
                    oldssmfile.delete();
                }
            }
            _ssmParent = dir;
        }
        return _ssmParent;
    }
    
    /**
     * When an earlier scan found no SCM directory, this returns null without scanning again.
     * Otherwise every call reruns generateProductList, which also rewrites the home-list file.
     */
    public static File getSCMInstallDir(IControllerProxy cxt, String wizId) {
        if (_noSCMInstallDir)
            return _scmInstallDir;
        generateProductList(cxt, wizId);
        return _scmInstallDir;
    }
    //Characters from the following ranges will appear in the generated passwords
    //   0-9
    //   A-Z
    //   a-z
    public static String generateRandomPass(int passLen) {
        // Each character comes from 62 symbols: indexes 0-25 give lowercase letters, 26-51
        // uppercase letters, and 52-61 digits. For example, 30 gives 'E' and 55 gives '3'. A
        // passLen of zero or less yields an empty string.
        StringBuffer pass = new StringBuffer();
        SecureRandom rand = new SecureRandom();
        
        for (int i = 0; i < passLen; i++) {
            // The remainder of nextInt ranges from -61 to 61, and negating a negative value folds
            // it into 0..61. For example, -7 becomes 7.
            int index = rand.nextInt() % 62; // 26 + 26 + 10
            if (index < 0) {
                index = index * -1;
            }
            int randNum = index;
            char ch;
            if (randNum < 26) {
                ch = (char)('a'+randNum);
            }else if (randNum < 52) {
                ch = (char)('A'+(randNum-26));
            }else {
                ch = (char)('0'+(randNum-52));
            }
            pass.append(ch);
        }
        return pass.toString();
    }

    /** The WLESHlist file */
    private static File _wleslistFile = null;
    private final static String WLES_HOME_LIST = "wleshomelist";

    /**
     * @return a File Object that points to the wleshomelist file.
     */
    public static File getWLESHomeListFile() {
        // The path is cached after the first call. On Windows it is wleshomelist under "bea"
        // beneath the windir directory, or beneath the home parent when windir is unset. Elsewhere
        // it is a fixed path.
        if (_wleslistFile != null) {
            return _wleslistFile;
        }
        String aname = null;
        if(Platform.getOsType().equals("Windows") == true) {
            aname = JNIUtil.getEnvVariable("windir");
            if(aname != null) {
                _wleslistFile = new File(aname + "\\bea\\" + WLES_HOME_LIST);
            } else {
                _wleslistFile = new File(BEAHome.getHomeParent()+ "\\bea\\" + WLES_HOME_LIST);
            }
        }
        else {
            _wleslistFile = new File("/usr/local/bea/" + WLES_HOME_LIST);
        }
        return _wleslistFile;
    }

    private static String _wleslist = null;

    /**
     * @return "," seperated list of WLES Home locations.
     */
    public static String getWLESHomeList(IControllerProxy cxt, String wizId) {
       
        // A cached value, including "" after a read failure, is returned as is. A file without a
        // property for this version yields null, which is not cached, so the next call reads the
        // file again.
        if (_wleslist != null) {
            return _wleslist;
        }
        
        try {
            File wlesHomeListFile = getWLESHomeListFile();
             Properties prop = new Properties();
             FileInputStream fin = new FileInputStream(wlesHomeListFile);
             try {
             prop.load(fin);
             // The property key is the installer product version, and its value is a
             // comma-separated list of home directories.
             _wleslist = prop.getProperty(getVersion(cxt, wizId));
             } finally {
                 fin.close();
             }
        }
        catch (IOException ioex) {
            // Any IOException, such as a missing file, is treated as an empty list.
            _wleslist = "";
        }
        return _wleslist;
    }
    /**
     * Sets of install directories as File objects. _wlesHomeCleanList instead holds the homes
     * where a release of this version was found, and it is what gets written back to the list
     * file.
     */
    private static HashSet _scmlist = null;
    private static HashSet _ssmlist = null;
    private static HashSet _adminlist = null;
    private static HashSet _wlesHomeCleanList = null;
    private static String _ver = null;

    /**
     * Scans only while the set is still null; each scan leaves all three sets non-null, so later
     * calls reuse them. The result is null when the set is empty.
     */
    public static String getSCMList(IControllerProxy cxt, String wizId) {
        if (_scmlist != null)
            return generateFileList(_scmlist);
        generateProductList(cxt, wizId);
        return generateFileList(_scmlist);
    }

    public static String getSSMList(IControllerProxy cxt, String wizId) {
        if (_ssmlist != null)
            return generateFileList(_ssmlist);
        generateProductList(cxt, wizId);
        return generateFileList(_ssmlist);
    }

    public static String getAdminList(IControllerProxy cxt, String wizId) {
        if (_adminlist != null)
            return generateFileList(_adminlist);
        generateProductList(cxt, wizId);
        return generateFileList(_adminlist);
    }

    /**
     * Codes that map product names to the set their install directory is added to.
     */
    public final static int SSM_KEY = 0;
    public final static int SCM_KEY = 1;
    public final static int ADMIN_KEY = 2;

    public static final String ADMIN_PROD_NAMES = "seville.admin.product.names";
    public static final String SCM_PROD_NAMES = "seville.scm.product.names";
    public static final String SSM_PROD_NAMES = "seville.ssm.product.names";

    /**
     * Builds a name-to-key map from three comma lists in the context. Each home in the list file
     * is then opened, and its products with those names are scanned for releases whose installed
     * maintenance version equals the installer version. Each match records the home and its
     * install directory.
     */
    private static void generateProductList(IControllerProxy cxt, String wizId) {
        String wlesHomeList = getWLESHomeList(cxt, wizId);
        String localEntry = null;
        int prodKey = 0;
        HashMap prodNameToId = new HashMap();
        if (wlesHomeList == null)
            wlesHomeList = "";
        String temp = (String)cxt.retrieveObject(wizId, ADMIN_PROD_NAMES);
        if(temp == null)
            temp = "";
        StringTokenizer tempTokn = new StringTokenizer(temp, ",");
        while(tempTokn.hasMoreTokens()) {
            String tempEntry = tempTokn.nextToken();
            // A name listed under several keys keeps the last one put, in the order admin, SSM,
            // SCM. For example, a name listed under both admin and SCM ends up as SCM_KEY.
            prodNameToId.put(tempEntry, new Integer(ADMIN_KEY));
        }
        temp = (String)cxt.retrieveObject(wizId, SSM_PROD_NAMES);
        if(temp == null)
            temp = "";
        tempTokn = new StringTokenizer(temp, ",");
        while(tempTokn.hasMoreTokens()) {
            String tempEntry = tempTokn.nextToken();
            prodNameToId.put(tempEntry, new Integer(SSM_KEY));
        }
        temp = (String)cxt.retrieveObject(wizId, SCM_PROD_NAMES);
        if(temp == null)
            temp = "";
        tempTokn = new StringTokenizer(temp, ",");
        while(tempTokn.hasMoreTokens()) {
            String tempEntry = tempTokn.nextToken();
            prodNameToId.put(tempEntry, new Integer(SCM_KEY));
        }
        Version verToCheck = new Version(getVersion(cxt, wizId));
        if (_wlesHomeCleanList == null)
            _wlesHomeCleanList = new HashSet();
        StringTokenizer stringToken = new StringTokenizer(wlesHomeList, ",");
        while (stringToken.hasMoreTokens()) {
            localEntry = stringToken.nextToken();
            // Entries are trimmed before use. Homes that cannot be read, or that have no target
            // for this installer's product, are skipped.
            BEAHomeTarget primTarget = buildTarget(localEntry.trim(), cxt, wizId);
            if (primTarget == null)
                continue;
            List prodList = GPRTreeHelper.getTreesByType(primTarget.getHome().getTree(), GPRConstants.PRODUCT_TYPE);
            for(int jj = 0; jj < prodList.size(); jj++) {
                Tree prodTree = (Tree)prodList.get(jj);
                String keyName = (String)(((GPRData)prodTree.getKey()).getAttributes().getAttribute("name"));
                if(keyName != null) {
                    if(prodNameToId.containsKey(keyName)) {
                        List localList = GPRTreeHelper.getTreesByType(prodTree, GPRConstants.RELEASE_TYPE);
                        for (int ii = 0; ii < localList.size(); ii++){
                            Tree localTree = (Tree)localList.get(ii);

                            // Releases without an installedMaint attribute are skipped.
                            Tree mTree = (Tree)localTree.getAttributes().getAttribute("installedMaint");
                            if (mTree !=null){
                                Version mVersion = GPRTreeHelper.getVersion(mTree, false);
                                // On an exact version match, the home joins the clean list even
                                // when no install tree is found, so it is written back to the list
                                // file.
                                if(mVersion.isSame(verToCheck) == true) {
                                    _wlesHomeCleanList.add(new File(localEntry));
                                    Tree installTree = GPRTreeHelper.getInstallTree(mTree);
                                    if (installTree != null) {
                                        String instLoc = (String)((GPRData)installTree.getKey()).getAttributes().getAttribute("dir");
                                        switch(((Integer)prodNameToId.get(keyName)).intValue()) {
                                        case ADMIN_KEY:
                                            if (_adminlist == null)
                                                _adminlist = new HashSet();
                                            _adminlist.add(new File(instLoc));
                                            break;
                                        case SSM_KEY:
                                            if (_ssmlist == null)
                                                _ssmlist = new HashSet();
                                            _ssmlist.add(new File(instLoc));
                                            break;
                                        case SCM_KEY:
                                            if (_scmlist == null)
                                                _scmlist = new HashSet();
                                            _scmlist.add(new File(instLoc));
                                            // When several homes hold a matching SCM release, the
                                            // last one scanned becomes the SCM install directory.
                                            _scmInstallDir = new File(instLoc);
                                            break;
                                        default:
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }       
                }
            }
        }
        // All sets are left non-null, so the getters and writeWLESHomeList do not start another
        // scan.
        if (_scmlist == null)
            _scmlist = new HashSet();
        if (_adminlist == null)
            _adminlist = new HashSet();
        if (_ssmlist == null)
            _ssmlist = new HashSet();
        if (_wlesHomeCleanList == null)
            _wlesHomeCleanList = new HashSet();
        // Remembered so that getSCMInstallDir stops rescanning when no SCM directory was found.
        if (_scmInstallDir == null) {
            _noSCMInstallDir = true;
        }
        
        // Writes the clean list back under this version's key, so listed homes without a matching
        // release disappear from the file.
        writeWLESHomeList(cxt, wizId, null);
            
    }

    /**
     * Joins the clean-list paths, plus newEntry when given, with commas and stores them under the
     * product version. Other versions' entries in the file are kept. When the list is empty,
     * nothing is written and the old entry stays. IOExceptions are ignored.
     */
    public static void writeWLESHomeList(IControllerProxy cxt, String wizId, File newEntry) {
        // This cannot recurse indefinitely: generateProductList makes the clean list non-null
        // before it calls back here.
        if (_wlesHomeCleanList == null)
            generateProductList(cxt, wizId);
        if (newEntry != null) {
            if (_wlesHomeCleanList == null)
                _wlesHomeCleanList = new HashSet(); 
            _wlesHomeCleanList.add(newEntry);
        }
        try {
            StringBuffer stringBuf = null;
            Iterator it = _wlesHomeCleanList.iterator();
            while (it.hasNext()) {
                if (stringBuf == null) {
                    stringBuf = new StringBuffer();
                }
                else {
                    stringBuf.append(",");
                }
                stringBuf.append(((File)it.next()).getPath());
            }
            if (stringBuf == null)
                return;
            File wlesListFile = getWLESHomeListFile();
            Properties prop = new Properties();
            // A missing file has its parent directories created. An existing file is loaded first,
            // so that its other keys survive the rewrite.
            if (!wlesListFile.exists()) {
                File parent = wlesListFile.getParentFile();
                if (!parent.exists())
                    parent.mkdirs();
            }
            else {
                FileInputStream fin = new FileInputStream(wlesListFile);
                try {
                    prop.load(fin);
                } finally {
                    fin.close();
                }
            }
            // For example, homes /a and /b give "/a,/b", in set iteration order, under this
            // version's key.
            prop.setProperty(getVersion(cxt, wizId), stringBuf.toString());
            FileOutputStream fout = new FileOutputStream(wlesListFile);
            try {
                prop.store(fout, null);
            } finally {
                fout.close();
            }
        }catch(IOException ioex) {}
    }

    /**
     * The target of this installer's product (installer.product.name and version) in the given
     * home of the older registry model, in install mode with the components of COMPONENT_PATHS
     * selected (else the typical ones); null when the home cannot be read or offers no such
     * product.
     */
    private static BEAHomeTarget buildTarget(String homeDir, IControllerProxy cxt, String wizId) {
        try {
            BEAHome home = BEAHome.buildHome(new File(homeDir));
            BEAHomeTarget target = home.getTarget((String)cxt.retrieveObject(wizId, "installer.product.name"),
                                  new Version(getVersion(cxt, wizId)));
            if (target != null) {
                target.setMode(BEAHomeTarget.Mode.INSTALL);
                target.setSelections((String)cxt.retrieveObject(wizId, "COMPONENT_PATHS"));
            }
            return target;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The first non-null read is cached for good; a null read is retried on the next call.
     */
    private static String getVersion(IControllerProxy cxt, String wizId) {
        if (_ver == null)
            _ver = (String)cxt.retrieveObject(wizId, "installer.product.version");
        return _ver;

    }
    /**
     * Returns null for an empty set and skips non-File elements. Otherwise it joins the paths with
     * commas in set iteration order, which a HashSet does not fix. For example, two directories
     * give "x,y".
     */
    private static String generateFileList(Set list) {
        Iterator it = list.iterator();
        if (!it.hasNext())
            return null;
        StringBuffer stringBuf = new StringBuffer();
        boolean first = true;
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof File) {
                File dir = (File)next;
                if (first) {
                    first = false;
                    stringBuf.append(dir.getPath());
                }
                else {
                    stringBuf.append(",");
                    stringBuf.append(dir.getPath());
                }
            }
        }
        return stringBuf.toString();
    }
}
