/*
 * Reads, writes and deletes Windows registry values and keys through native Win32Registry calls,
 * taking a full path such as "HKEY_LOCAL_MACHINE\Software\X". Each public method splits the path
 * in two. getStart maps the text before the first backslash to a root handle, or to -1, and
 * getSubkey keeps the rest. An unknown root stops the call early. Otherwise the method opens or
 * creates the subkey, acts on it and closes the handle, treating -1 from the open or create call
 * as failure. The logger is the only shared state.
 */
package com.bea.plateng.common.jni;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

public class WinRegistryHelper {
  /**
   * Shared by all the static methods; every native return code is written here at debug level
   * only.
   */
  public static Log s_logger = LogFactory.getLog(WinRegistryHelper.class);
  
  /**
   * Returns the value's data as text, or null when the root is unknown, the key cannot be
   * opened or the value does not exist.
   */
  public static String getRegistry(String key, String regname) {
    int start = getStart(key);
    if (start == -1) {
      s_logger.error("Invalid registry key specified: " + key);
      return null;
    } 
    String subkey = getSubkey(key);
    if (s_logger.isDebugEnabled()) {
      s_logger.debug("key=" + key);
      s_logger.debug("regname=" + regname);
      s_logger.debug("start=" + start);
      s_logger.debug("subkey=" + subkey);
    } 
    // 131097 = KEY_READ
    int bea = Win32Registry.RegOpenKeyExA(start, subkey, 131097);
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegOpenKeyExA return " + bea); 
    if (bea == -1) {
      s_logger.info("Open  key failed: " + key);
      return null;
    } 
    int[] typeA = new int[1];
    byte[] res = Win32Registry.RegQueryValueExA(bea, regname, typeA);
    // Bytes become text in the platform default charset; trim also strips trailing NUL characters,
    // since it drops every char at or below a space.
    String val = (res == null) ? null : (new String(res)).trim();
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegQueryValueExA return " + val + " type " + typeA[0]); 
    // The handle is closed whether or not the value was found.
    int ret = Win32Registry.RegCloseKey(bea);
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegCloseKey return " + ret); 
    return val;
  }
  
  public static boolean createRegistry(String key, String regname, String type, String value) {
    int start = getStart(key);
    if (start == -1) {
      s_logger.error("Invalid registry key specified: " + key);
      return false;
    } 
    String subkey = getSubkey(key);
    if (s_logger.isDebugEnabled()) {
      s_logger.debug("key=" + key);
      s_logger.debug("regname=" + regname);
      s_logger.debug("type=" + type);
      s_logger.debug("value=" + value);
      s_logger.debug("start=" + start);
      s_logger.debug("subkey=" + subkey);
    } 
    // Checked before the key is created, so this early false leaves no open handle behind.
    if (type == null || value == null)
      return false; 
    // 131078 = KEY_WRITE
    int bea = Win32Registry.RegCreateKeyExA(start, subkey, 0, 131078);
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegCreateKeyExA return " + bea); 
    if (bea == -1) {
      s_logger.warn("Create Key Failed: " + key);
      return false;
    } 
    int ret, intType = getRegType(type);
    // REG_DWORD and REG_DWORD_LITTLE_ENDIAN both map to 4 and are stored as numbers; a non-numeric
    // value such as "abc" is stored as -1 rather than rejected.
    if (intType == 4) {
      int intVal;
      try {
        intVal = Integer.parseInt(value);
      } catch (NumberFormatException nfe) {
        intVal = -1;
      } 
      ret = Win32Registry.RegSetValueEx(bea, regname, intVal);
    } else {
      // Every other type is passed on as the string, including unknown names, which getRegType
      // turns into 1.
      ret = Win32Registry.RegSetValueEx(bea, regname, intType, value);
    } 
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegSetValueEx return " + ret); 
    ret = Win32Registry.RegCloseKey(bea);
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegCloseKey return " + ret); 
    // True means the key was created or opened; the result of setting the value is only logged.
    return true;
  }
  
  public static boolean deleteRegistry(String key, String regname) {
    int start = getStart(key);
    if (start == -1) {
      s_logger.error("Invalid registry key specified: " + key);
      return false;
    } 
    String subkey = getSubkey(key);
    if (s_logger.isDebugEnabled()) {
      s_logger.debug("key=" + key);
      s_logger.debug("regname=" + regname);
      s_logger.debug("start=" + start);
      s_logger.debug("subkey=" + subkey);
    } 
    // 983103 = KEY_ALL_ACCESS
    int bea = Win32Registry.RegOpenKeyExA(start, subkey, 983103);
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegOpenKeyExA return " + bea); 
    if (bea == -1)
      return false; 
    int ret = Win32Registry.RegDeleteValueA(bea, regname);
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegDeleteValueA return " + ret); 
    ret = Win32Registry.RegCloseKey(bea);
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegCloseKey return " + ret); 
    // True once the key opened, whatever RegDeleteValueA returned.
    return true;
  }
  
  public static boolean deleteKey(String key) {
    int start = getStart(key);
    if (start == -1) {
      s_logger.error("Invalid registry key specified: " + key);
      return false;
    } 
    String subkey = getSubkey(key);
    if (s_logger.isDebugEnabled()) {
      s_logger.debug("key=" + key);
      s_logger.debug("start=" + start);
      s_logger.debug("subkey=" + subkey);
    } 
    int bea = Win32Registry.RegOpenKeyExA(start, subkey, 983103);
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegOpenKeyExA return " + bea); 
    if (bea == -1)
      return false; 
    // The open only proves the key exists and can be accessed. The handle is closed before the
    // delete, which works from the root handle and subkey path rather than from the opened handle.
    Win32Registry.RegCloseKey(bea);
    int ret = Win32Registry.RegDeleteKeyA(start, subkey);
    if (s_logger.isDebugEnabled())
      s_logger.debug("RegDeleteValueA return " + ret); 
    return true;
  }
  
  private static String getSubkey(String key) {
    // With no backslash, indexOf gives -1 and the whole key is kept: "HKEY_USERS" yields
    // "HKEY_USERS", while "HKEY_USERS\S\T" yields "S\T".
    return key.substring(key.indexOf("\\") + 1, key.length());
  }
  
  // Maps the root key name to its predefined HKEY handle value
  private static int getStart(String key) {
    if (key.indexOf('\\') >= 0)
      key = key.substring(0, key.indexOf("\\")); 
    // Names are compared ignoring case; -1 is kept for unknown roots, which every caller checks
    // before going on.
    if (key.equalsIgnoreCase("HKEY_LOCAL_MACHINE"))
      return -2147483646; 
    if (key.equalsIgnoreCase("HKEY_CLASSES_ROOT"))
      return Integer.MIN_VALUE; 
    if (key.equalsIgnoreCase("HKEY_CURRENT_USER"))
      return -2147483647; 
    if (key.equalsIgnoreCase("HKEY_USERS"))
      return -2147483645; 
    if (key.equalsIgnoreCase("HKEY_PERFORMANCE_DATA"))
      return -2147483644; 
    return -1;
  }
  
  /**
   * Turns a type name, ignoring case, into its numeric registry type; any unrecognised name falls
   * back to 1, the REG_SZ code.
   */
  private static int getRegType(String type) {
    if (type.equalsIgnoreCase("REG_NONE"))
      return 0; 
    if (type.equalsIgnoreCase("REG_SZ"))
      return 1; 
    if (type.equalsIgnoreCase("REG_EXPAND_SZ"))
      return 2; 
    if (type.equalsIgnoreCase("REG_BINARY"))
      return 3; 
    if (type.equalsIgnoreCase("REG_DWORD"))
      return 4; 
    if (type.equalsIgnoreCase("REG_DWORD_LITTLE_ENDIAN"))
      return 4; 
    if (type.equalsIgnoreCase("REG_DWORD_BIG_ENDIAN"))
      return 5; 
    if (type.equalsIgnoreCase("REG_LINK"))
      return 6; 
    if (type.equalsIgnoreCase("REG_MULTI_SZ"))
      return 7; 
    if (type.equalsIgnoreCase("REG_RESOURCE_LIST"))
      return 8; 
    if (type.equalsIgnoreCase("REG_FULL_RESOURCE_DESCRIPTOR"))
      return 9; 
    if (type.equalsIgnoreCase("REG_RESOURCE_REQUIREMENTS_LIST"))
      return 10; 
    return 1;
  }
}
