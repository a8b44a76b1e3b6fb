/*
 * Windows shell helpers: creating a Start menu shortcut through a native call, reading environment
 * variables, and looking up shell folder paths in the registry. The jni library is loaded only
 * when ComdevHelper.cIsWin64 is set. Otherwise getEnv reaches the C runtime getenv through the
 * CFunction dispatch instead of the native method. Shell folders are read from the Explorer Shell
 * Folders key with Win32Registry, and each opened key is closed before its value is turned into a
 * File.
 */
package com.bea.plateng.common.jni;

import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.jni.dispatch.CFunction;
import com.bea.plateng.common.jni.dispatch.CPointer;

import java.io.File;

public class Win32Shell {

    public static final boolean kDebug = false;

    static {
        if (ComdevHelper.cIsWin64)
            JNIUtil.loadLibrary("jni");
    }

    private native static int CreateStartMenu(String programGroup, String folder,
            String program, String linkName, String workingDir, String args,
            String description, String iconFile, int iconIndex);

    private native static String getenv(String envName);

    public static final Integer ZERO = new Integer(0);

    /**
     * Same as the full form, with an empty description.
     */
    public final static boolean createStartMenu(String programGroup, String folder,
            String program, String linkName, String workingDir, String args,
            String iconFile, int iconIndex) {
        return createStartMenu(programGroup, folder, program, linkName, workingDir, args,
                "", iconFile, iconIndex);
    }

    public final static boolean createStartMenu(String programGroup, String folder,
            String program, String linkName, String workingDir, String args,
            String description, String iconFile, int iconIndex) {
        // Success means the native call returned exactly 1; any other value gives false.
        return CreateStartMenu(programGroup, folder, program, linkName, workingDir, args,
                description, iconFile, iconIndex) == 1;
    }

    public final static String getEnv(String varName) {
        if (ComdevHelper.cIsWin64)
            return getenv(varName);
        else {
            // Calls getenv from msvcrt and reads the C string that the returned pointer points to,
            // starting at offset 0.
            CFunction getenvImpl = new CFunction("msvcrt", "getenv");
            CPointer path = getenvImpl.callCPointer(new Object[] { varName });
            return path.getString(0);
        }
    }

    public final static File getShellFolder(String key) {
        // HKEY_CURRENT_USER
        int folders = Win32Registry.RegOpenKeyExA(0x80000001,
                "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
                1);

        // A handle above zero means the key opened; the value is then read and the key closed
        // before the bytes are used.
        if (folders > 0) {
            int[] typeid = new int[1];
            byte[] value = Win32Registry.RegQueryValueExA(folders, key, typeid);
            Win32Registry.RegCloseKey(folders);

            // The bytes become a String in the default charset. Trim also drops trailing NUL
            // characters, since they sort below space.
            if (value != null) return new File((new String(value)).trim());
        }

        return null;
    }

    public final static File getShellFolder(boolean common, String key) {
        try {
            int folders;
            // common picks the machine-wide hive, otherwise the current user's.
            if (common) {
                // HKEY_LOCAL_MACHINE
                folders = Win32Registry.RegOpenKeyExA(
                                0x80000002,
                                "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
                                1);
            } else {
                // HKEY_CURRENT_USER
                folders = Win32Registry.RegOpenKeyExA(
                                0x80000001,
                                "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
                                1);
            }

            if (folders <= 0) {
                return null;
            }

            int[] typeid = new int[1];
            byte[] value = Win32Registry.RegQueryValueExA(folders, key, typeid);
            Win32Registry.RegCloseKey(folders);

            if (value == null) return null;
            return new File((new String(value)).trim());
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
