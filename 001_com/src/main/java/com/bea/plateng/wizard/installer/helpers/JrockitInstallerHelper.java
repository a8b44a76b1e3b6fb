/*
 * Validates the target home for a JRockit JDK install, checks free disk space, detects an existing
 * JRockit JVM in a folder, and sets up Windows start menu and uninstaller paths. validate reads
 * the expected JDK name, vendor, version and home from the controller proxy into static fields,
 * and isJrockitInstalled compares the home's JDK entries against those fields. setSDKSize fills
 * cached megabyte sizes the first time enoughSpaceForSDK or enoughSpaceForPJRE runs, and the start
 * menu names are cached after the first call. Each check returns null on success; on failure it
 * stores a value under "jrockit.temp.string" and returns a localized message.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.JdkVersion;
import com.bea.plateng.common.util.JrockitInstaller;
import com.bea.plateng.common.util.Platform;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.plateng.gpr.model.BEAHome;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.gpr.model.GPRConstants;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class JrockitInstallerHelper {
  private static String _javaName = null;
  private static String _javaHome = null;
  private static String _javaVendor = null;
  private static String _javaVersion = null;
  private static String _arch = null;
  private static String _plat = null;
  private static String _product = null;
  private static String _version = null;

  /**
   * Set by setJrockitComponent from the basename key, or "jrockit" when that key holds nothing.
   */
  public static String COMPONENTNAME = null;
  public static final String JROCKIT_JDK_BASENAME = "jrockit.installer.basename";
  public static final String JROCKIT_JDK_DOWNLOAD_KEY = "jrockit.installer.jdk.download";
  public static final String JROCKIT_NAME_KEY = "jrockit.installer.jdk.name";
  public static final String JROCKIT_VENDOR_KEY = "jrockit.installer.jdk.vendor";
  public static final String JROCKIT_VERSION_KEY = "jrockit.installer.jdk.version";
  public static final String JROCKIT_JDK_ZIPFILE_KEY = "jrockit.installer.jdk.zipfile";

  public static final String JROCKIT_HOME_KEY = "jrockit.installer.jdk.homedir";

  public static final String JROCKIT_ARCH_KEY = "jrockit.installer.jdk.arch";

  public JrockitInstallerHelper() {
  }

  /**
   * Returns null when this is not a JRockit installer or when no matching JDK is found under
   * homedir. Returns the "broken" message when the download, name, version or vendor value is null
   * or empty, and the "installed" message when a match exists. The home key is read but not
   * required.
   */
  public static String validate(String homedir, IControllerProxy cp, String prefix) {

    if (!JrockitInstaller.isJrockitInstaller())
      return null;
	  
    String downloadString = 
	(String) cp.retrieveObject(prefix, JrockitInstallerHelper.JROCKIT_JDK_DOWNLOAD_KEY);
    
    _javaName    = 
	(String) cp.retrieveObject(prefix, JrockitInstallerHelper.JROCKIT_NAME_KEY);
    _javaVendor  = 
	(String) cp.retrieveObject(prefix, JrockitInstallerHelper.JROCKIT_VENDOR_KEY);
    _javaVersion = 
	(String) cp.retrieveObject(prefix, JrockitInstallerHelper.JROCKIT_VERSION_KEY);
    _javaHome    =
	(String) cp.retrieveObject(prefix, JrockitInstallerHelper.JROCKIT_HOME_KEY);

    if (downloadString == null ||
	"".equals(downloadString) ||
	_javaName == null ||
	"".equals(_javaName) ||
	_javaVersion == null ||
	"".equals(_javaVersion) ||
	_javaVendor == null ||
	"".equals(_javaVendor))
      return cp.subI18nString(prefix, "JrockitInstallerHelper.wizard.broken")+" JrockitInstallerHelper";

    // Architecture and platform are captured here so that isJrockitInstalled can compare them with
    // each JDK entry's attributes.
    _arch        = JrockitInstaller.getArch();
    _plat        = Platform.getPlatform();
    _product    = cp.substitute(prefix, "$installer.product.name$");
    _version    = cp.substitute(prefix, "$installer.product.version$");

    Tree homeTree = null;
    try {
      // trim drops whitespace around the typed path. Any exception while building the home leaves
      // homeTree null, which isJrockitInstalled treats as no JDK.
      homeTree = BEAHome.buildHome(new File(homedir.trim())).getTree();
    } catch (Exception e) {
      // an unreadable home holds no JDK
    }

    if (isJrockitInstalled(homeTree)) {
      return cp.subI18nString(prefix, "JrockitInstallerHelper.wizard.installed");
    }
    else
	return null;
  }

  ///
  /// If there is a JDK entry in the version of BEAHome that we are going to use and
  /// the JDK meets all of JrockitInstaller's criteria, return true.
  ///
  private static boolean isJrockitInstalled(Tree homeTree) {
    // Null when buildHome failed in validate.
    if (homeTree == null)
      return false;

    // Each returned tree's key is a GPRData whose attributes describe one registered JDK.
    List tl = GPRTreeHelper.getTreesByType(homeTree, GPRConstants.INSTALLED_JDK_TYPE);
      
    // if there's a JDK with a java_home that exists, we have a winner
    // but first we have to check to make sure it meets our criteria
    // we'll find out what we like to know from the attributes of the tree
    for (int i = 0; i < tl.size(); i++) {

      Tree t = (Tree)tl.get(i);
      GPRData d = (GPRData)t.getKey();
      Attributes attrs = d.getAttributes();


      // An entry matches only if its JavaHome directory exists and its name, platform,
      // architecture, version and vendor all agree with the values captured by validate. The first
      // entry that matches returns true.
      String home = (String)attrs.getAttribute("JavaHome");

      // check home
      if (home != null) {
	File jhome = new File(home);
	if (jhome.exists()) {

	  // if we have a home it still must have all the right attrs

	  // first check the name
	  String s = (String)attrs.getAttribute("name");
	  if (s != null && s.equals(_javaName)) {

	    // now the platform
	    s = (String)attrs.getAttribute("Platform");
	    if (s != null && s.equals(_plat)) {

	      // and the arch
	      s = (String)attrs.getAttribute("Architecture");
	      if (s != null && s.equals(_arch)) {

		// then the version; an installed 8100 build also counts for the 8110 one
		String version = (String)attrs.getAttribute("JavaVersion");
		// JdkVersion equality is tried first; the two literal pairs below accept installed builds
		// that equality would reject.
		JdkVersion v1 = new JdkVersion(version);
		JdkVersion v2 = new JdkVersion(_javaVersion);
		if (v1 != null && v2 != null && v1.equals(v2) ||
		    _javaVersion.equals("1.4.1_03-8110") && version.equals("1.4.1_03-8100") ||
		    _javaVersion.equals("1.4.1-8110") && version.equals("1.4.1-8100")) {

		  // finally the vendor
		  String vendor = (String)attrs.getAttribute("JavaVendor");
		  // The comparison is case-sensitive. Any mismatch falls through to the next entry, and
		  // false comes only after every entry fails.
		  if (vendor != null && vendor.equals(_javaVendor))
		    return true;
		}
	      }
	    }
	  }
	}
      }
    }
    return false;
  }

  public static void setJrockitComponent( IControllerProxy cp, String prefix) {
    // Get the componentName
    COMPONENTNAME = (String)cp.retrieveObject(prefix, JROCKIT_JDK_BASENAME);
    if(COMPONENTNAME==null)COMPONENTNAME = "jrockit";
  }

  /**
   * Sizes are in megabytes, and -1 means not computed yet. The first two are filled together by
   * setSDKSize; the third is cached separately by getPubJreSize_non_standalone.
   */
  private static long _sdk_size = -1;
  private static long _pjre_size = -1;
  private static long _pjre_size_non_standalone = -1;
  /**
   * The JRE kit and SDK kit values are comma-separated archive names, resolved against user.dir.
   * Inflated sizes are summed only for files that exist; a FileNotFoundException adds nothing for
   * that archive. The sum includes the SDK kit unless jreonly is set.
   */
  private static void setSDKSize(IControllerProxy cp, String prefix) {
    String temp = (String)cp.retrieveObject(prefix, "jrockit.installer.jreonly");
    // new Boolean(String) is true only for "true" in any case, so null or any other text gives
    // false.
    boolean jreonly = (new Boolean(temp)).booleanValue();
    temp = (String)cp.retrieveObject(prefix, "jrockit.java.plugin");
    boolean pubjre = (new Boolean(temp)).booleanValue();
    temp = (String)cp.retrieveObject(prefix, "jrockit.installer.jrekit");
    String sdk = (String)cp.retrieveObject(prefix, "jrockit.installer.sdkkit");
    String _cacheDir = (String)cp.retrieveObject(prefix, "user.dir");

    long jreleng = 0;
    StringTokenizer st = new StringTokenizer(temp,",");
    while(st.hasMoreTokens()){
	File file = new File(_cacheDir,st.nextToken());
	if(!file.exists())continue;
	try{
	    JNIUtil.ZipFile z = new JNIUtil.ZipFile(file.getPath()){
		protected void onInflate(long segSize) {
		    super.onInflate(segSize);
		}
	    };
	    jreleng += z.getInflateSize();
	}catch(FileNotFoundException fnfe){
	}
    }

    long sdkleng = 0;
    st = new StringTokenizer(sdk,",");
    while(st.hasMoreTokens()){
	File file = new File(_cacheDir,st.nextToken());
	if(!file.exists())continue;
	try{
	    JNIUtil.ZipFile z = new JNIUtil.ZipFile(file.getPath()){
		protected void onInflate(long segSize) {
		    super.onInflate(segSize);
		}
	    };
	    sdkleng += z.getInflateSize();
	}catch(FileNotFoundException fnfe){
	}
    }

    if(jreonly){
	_sdk_size = jreleng;
    }else{
	_sdk_size = jreleng+sdkleng;
    }
    // Shifting right by 20 converts bytes to megabytes rounding down, and +1 always rounds up. For
    // example, 5,500,000 bytes gives 5 + 1 = 6, and exactly 2,097,152 bytes gives 2 + 1 = 3.
    _sdk_size = (_sdk_size>>20) + 1;

    if(pubjre){
	_pjre_size = jreleng;
    }else{
	_pjre_size = 0;
    }
    // Without a public JRE the size is 0 before rounding, so it ends as 1 MB.
    _pjre_size = (_pjre_size>>20) + 1;
}

/**
 * Free space is shifted to megabytes to match _sdk_size. The check fails when the required size is
 * greater than or equal to the free space, so an exact tie also fails.
 */
public static String enoughSpaceForSDK(IControllerProxy cp,String prefix,String folder){
  File file = new File(folder);
  long freespace =  0;

  freespace = JNIUtil.getFreeSpace(file.getAbsolutePath());
  freespace >>= 20;

    if(_sdk_size==-1){
	setSDKSize(cp,prefix);
    }

    if(_sdk_size >= freespace){
	// The required megabytes are stored under jrockit.temp.string before the message is built.
	cp.storeObject(prefix, "jrockit.temp.string", ""+_sdk_size);
	return cp.
	    subI18nString(prefix,"JRockit.install.dir.nospace");
    }else{
	return null;
    }
}

/**
 * Drives are compared by the first three characters, such as "C:\". The public JRE size is added
 * to the product size if USER_INSTALL_DIR is on the same drive, and to the BEAHOME requirement if
 * BEAHOME is on the same drive. A null folder returns null.
 */
public static String enoughSpaceForPJRE_non_standalone(IControllerProxy cp,String prefix,String folder){
    if(folder==null)return null;
    String drive = folder.substring(0,3);
    
    long required = getPubJreSize_non_standalone(cp,prefix);

    String tmp = (String)cp.retrieveObject(prefix, "USER_INSTALL_DIR");
    if(tmp!=null){
	tmp = tmp.substring(0,3);
    }
    // equalsIgnoreCase(null) is false, so a missing USER_INSTALL_DIR adds nothing.
    if(drive.equalsIgnoreCase(tmp)){
	tmp = (String)cp.retrieveObject(prefix, "PRODUCT_SIZE_MB");
	if(tmp!=null){
	    // PRODUCT_SIZE_MB is parsed as megabytes; when it is absent, ProductDirHelper supplies the
	    // figure.
	    required += Long.parseLong(tmp);
	} else {
	    required +=
		ProductDirHelper.getRequiredSpace(cp, prefix);
	}
    }

    tmp = (String)cp.retrieveObject(prefix, "BEAHOME");
    if(tmp!=null){
	tmp = tmp.substring(0,3);
    } 
    if(drive.equalsIgnoreCase(tmp)){
	// Shifted right by 20 to match the megabyte units of required.
	required += FileDefinitionHelper.getRequiredSpaceForDirVar("BEAHOME", false, ObjectStoreManager.getObjectStore(prefix)) >> 20;
    }

    long freespace =  0;
    freespace = JNIUtil.getFreeSpace(new File(folder).getAbsolutePath());
    freespace >>= 20;

    if(required >= freespace){
	cp.
	    storeObject(prefix,
			"jrockit.temp.string",
			""+required);
	return cp.
	    subI18nString(prefix,"JRockit.public.jre.nospace");
    }else{
	return null;
    }
 }

    /**
     * The result is cached after the first call. Only the first JVM whose company is "BEA" is
     * used, because of the break, and 0 is cached when no such JVM exists. For each of its
     * archives the inflated size of entries matching "/jre*" is added.
     */
    private static long getPubJreSize_non_standalone(IControllerProxy cp,String prefix){
	if(_pjre_size_non_standalone!=-1){
	    return _pjre_size_non_standalone;
	}

	_pjre_size_non_standalone = 0;

	String inc[] = {"/jre*"};

	ArrayList jvms = JVMInstallHelper.getJVMs(cp,prefix);
	for(int i=0;i<jvms.size();i++){
	    JvmTarget jdk = (JvmTarget)(jvms.get(i));
	    if(!"BEA".equals(jdk.getJvm().getCompany()))continue;

	    List archives = jdk.getArchives();
	    for(int j=0;j<archives.size();j++){
		String zip = (String)archives.get(j);
		try{
		    JNIUtil.ZipFile zipFile = new JNIUtil.ZipFile(zip);
		    // Each archive is rounded down on its own, so two archives of 1.5 MB each add 1 + 1 =
		    // 2.
		    _pjre_size_non_standalone += zipFile.getInflateSize(inc,null)>>20;
		}catch(java.io.FileNotFoundException ioe){
		}
	    }
	    break;
	}
	return _pjre_size_non_standalone;
    }


  /**
   * The required size is the public JRE size, plus the SDK size when jrockit.install.dir and
   * jrockit.public.jre.dir share their first two characters, a drive letter and colon such as
   * "C:".
   */
  public static String enoughSpaceForPJRE(IControllerProxy cp,String prefix,String folder){
    File file = new File(folder);
    long freespace =  0;

    freespace = JNIUtil.getFreeSpace(file.getAbsolutePath());
    freespace >>= 20;

    if(_sdk_size==-1){
       setSDKSize(cp,prefix);
    }

    String installDir = (String)
	cp.retrieveObject(prefix, "jrockit.install.dir");
    String pJreDir = (String)
	cp.retrieveObject(prefix, "jrockit.public.jre.dir");

    long required = _pjre_size;
    if(installDir.substring(0,2).equalsIgnoreCase(pJreDir.substring(0,2))){
	required += _sdk_size;
    }
    if(required >= freespace){
	cp.storeObject(prefix, "jrockit.temp.string", ""+required);
	return cp.
	    subI18nString(prefix,"JRockit.public.jre.nospace");
    }else{
	return null;
    }
  }

  /**
   * Looks for a JRockit JVM library in both the JDK layout (under jre) and the JRE layout: jvm.dll
   * on Windows, and libjvm.so under i386 or ia64 elsewhere. The folder is stored for the message
   * when one is found.
   */
  public static String checkOverInstall(IControllerProxy cp,String prefix,String folder){
    boolean over_install = false;
    if(Platform.getOsType().equalsIgnoreCase("Windows")){
	File f1 = new File(folder+"\\jre\\bin\\jrockit\\jvm.dll");
	File f2 = new File(folder+"\\bin\\jrockit\\jvm.dll");
	if(f1.exists()||f2.exists())over_install=true;
    }else{
	File f1 = new File(folder+"/jre/lib/i386/jrockit/libjvm.so");
	File f2 = new File(folder+"/lib/i386/jrockit/libjvm.so");
	File f3 = new File(folder+"/jre/lib/ia64/jrockit/libjvm.so");
	File f4 = new File(folder+"/lib/ia64/jrockit/libjvm.so");
	if(f1.exists()||f2.exists()||f3.exists()||f4.exists())over_install=true;
    }

    if(over_install){
	cp.storeObject(prefix, "jrockit.temp.string", folder);
	return cp.subI18nString(prefix,"JRockit.install.dir.overinstall");
    }else{
	return null;
    }
  }

  /**
   * Once set, later calls return these names without storing anything again, so the standalone
   * flag of later calls has no effect.
   */
  private static String _startMenuDir = null;
  private static String _startMenuDir2 = null;

  public static String getStartMenuDir(IControllerProxy cp, String prefix) {
      return getStartMenuDir(cp,prefix,true);
  }

  /**
   * The default folder key depends on standalone, and its variables are substituted. The folder is
   * created under WIN_PROGRAMS_MENU, and the group name is stored as JRockitProgramGroupName or
   * ProgramGroupName.
   */
  public static String getStartMenuDir(IControllerProxy cp, String prefix,
				       boolean standalone) {
    if (_startMenuDir != null)
      return _startMenuDir;

    String dftDir = "";
    if(standalone){
	dftDir = (String)cp.retrieveObject(prefix,
					   "installer.default.startmenu.directory");
    }else{
	dftDir = (String)cp.retrieveObject(prefix,
					   "jrockit.default.startmenu.directory");
    }
    dftDir = cp.substitute(prefix, dftDir);
    String winProgMenu = (String)cp.retrieveObject(prefix,
      "WIN_PROGRAMS_MENU");
    
    cp.storeObject(prefix, "jrockit_win_programs_menu", winProgMenu);
    _startMenuDir = dftDir;
    File f = new File(winProgMenu+"\\"+_startMenuDir);
    // mkdirs returns true only when it created the folder now, so deletion at exit is scheduled
    // only for a newly created folder. File deletion removes a directory only if it is empty.
    if(f.mkdirs()){
        f.deleteOnExit();
    }

    if(!standalone){
	cp.storeObject(prefix, "JRockitProgramGroupName", _startMenuDir);
    }else{
	cp.storeObject(prefix, "ProgramGroupName", _startMenuDir);
    }
    cp.storeObject(prefix, "jrockit.start.menu.dir", winProgMenu+"\\"+_startMenuDir);

    // setup uninstaller, separated from program group
    String uninstDir = (String)cp.retrieveObject(prefix,
      "jrockit.uninstaller.dir");
    String windir = (String)cp.retrieveObject(prefix,
      "jrockit.installer.windir");
    // windir is read from the environment only when it is not already stored, and is then kept in
    // the proxy for later calls, including getStartMenuDir2.
    if(windir == null)
      {
      windir = JNIUtil.getEnvVariable("windir");
      cp.storeObject(prefix, "jrockit.installer.windir", windir);
      }
    uninstDir = cp.substitute(prefix, uninstDir);    
    String uninstSub = (String)cp.retrieveObject(prefix,
      "jrockit.uninstaller.sub.dir");
    uninstSub = cp.substitute(prefix, uninstSub);    
    // The parent is the substituted uninstaller dir, a backslash, and the substituted sub dir.
    cp.storeObject(prefix, "jrockit.uninstaller.parent.dir",
		   uninstDir+"\\"+uninstSub);
    
    return _startMenuDir;
  }

  /**
   * Mirrors getStartMenuDir for a second program group, using keys suffixed with 2; the default
   * folder name is stored without substitution.
   */
  public static String getStartMenuDir2(IControllerProxy cp, String prefix) {
    if (_startMenuDir2 != null)
      return _startMenuDir2;

    String dftDir = (String)cp.retrieveObject(prefix,
      "installer.default.startmenu.directory2");
    String winProgMenu = (String)cp.retrieveObject(prefix,
      "WIN_PROGRAMS_MENU");
    
    cp.storeObject(prefix, "jrockit_win_programs_menu2", winProgMenu);
    _startMenuDir2 = dftDir;
    File f = new File(winProgMenu+"\\"+_startMenuDir2);
    if(f.mkdirs()){
        f.deleteOnExit();
    }

    cp.storeObject(prefix, "ProgramGroupName2", _startMenuDir2);
    cp.storeObject(prefix, "jrockit.start.menu.dir2",
      winProgMenu+"\\"+_startMenuDir2);

    // setup uninstaller
    String uninstDir = (String)cp.retrieveObject(prefix,
      "jrockit.uninstaller.dir");
    String windir = (String)cp.retrieveObject(prefix,
      "jrockit.installer.windir");
    if(windir == null)
      {
      windir = JNIUtil.getEnvVariable("windir");
      cp.storeObject(prefix, "jrockit.installer.windir", windir);
      }
    uninstDir = cp.substitute(prefix, uninstDir);
    String uninstSub2 = (String)cp.retrieveObject(prefix,
      "jrockit.uninstaller.sub.dir2");
    uninstSub2 = cp.substitute(prefix, uninstSub2);
    cp.storeObject(prefix, "jrockit.uninstaller.parent.dir2", uninstDir+"\\"+uninstSub2);
    
    return _startMenuDir2;
  }

  /**
   * Returns true for null or empty input, and false at the first char above 0x7F, as with "café"
   * at é (0xE9).
   */
  public static boolean isThis7BitASCIIString(String str) {
      if (str == null) return true;

      int len = str.length();
      boolean result = true;

      for (int i = 0; i < len; ++i) {
	  int j = (int)str.charAt(i);
	  if (j > 0x007f) {
	      result = false;
	      break;
	  }
      }
      return result;
  }
}
