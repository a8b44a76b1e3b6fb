package com.bea.plateng.common.jni;

/**
 * Windows registry access through the "jni" native library. Windows only: callers check
 * ComdevHelper.cIsWin32 first; elsewhere every method throws UnsatisfiedLinkError.
 * Handles are the Win32 HKEY values as ints (0x80000001 HKEY_CURRENT_USER, 0x80000002
 * HKEY_LOCAL_MACHINE); a result of 0 or below means failure.
 */
public class Win32Registry
{
    static {
        try {
            JNIUtil.loadLibrary("jni");
        } catch (UnsatisfiedLinkError ue) {
            // not on Windows or no library: the natives fail when called
        }
    }

    public static native int RegOpenKeyExA(int hkey, String subKey, int access);

    public static native int RegCreateKeyExA(int hkey, String subKey, int options, int access);

    public static native int RegCloseKey(int hkey);

    /**
     * Off Windows there is no registry: nothing is deleted and 0 (failure) is returned.
     */
    public static int RegDeleteKeyA(int hkey, String subKey) {
        return com.bea.plateng.common.util.Platform.isWin() ? nativeRegDeleteKeyA(hkey, subKey) : 0;
    }

    private static native int nativeRegDeleteKeyA(int hkey, String subKey);

    public static native int RegDeleteValueA(int hkey, String valueName);

    /**
     * @param type receives the value type in type[0]
     * @return the value data, or null when the value does not exist
     */
    public static native byte[] RegQueryValueExA(int hkey, String valueName, int[] type);

    /**
     * Sets a REG_DWORD value.
     */
    public static native int RegSetValueEx(int hkey, String valueName, int value);

    /**
     * Sets a string value of the given type (REG_SZ, REG_EXPAND_SZ).
     */
    public static native int RegSetValueEx(int hkey, String valueName, int type, String value);
}
