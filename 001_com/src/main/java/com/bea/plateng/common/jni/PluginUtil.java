package com.bea.plateng.common.jni;

import com.bea.plateng.common.util.Platform;

/**
 * Native installer helpers from the "plugin" library, loaded through JNIUtil.loadLibrary so the
 * platform suffix fallback applies. The browser plug-in and its registry keys exist on Windows
 * only: elsewhere nothing is called, nothing is found installed, locked or in use, and an
 * install or uninstall does nothing and reports no warning or error (0).
 */
public class PluginUtil {

    static {
        // A missing library leaves the class usable for loading, but every native method here then
        // throws UnsatisfiedLinkError.
        try {
            JNIUtil.loadLibrary("plugin");
        } catch (UnsatisfiedLinkError ue) {
            // ignore, will not abort, but this will fail if run
        }
    }

    /**
     * @return a bitmask integer with warning(s) and/or error(s) encountered(if any)
     */
    public static int installSDK(String instDir,
                                        String jreDir,
                                        // should install rmi?
                                        boolean doRMI,
                                        // library suffix for the application
                                        String libSuffix,
                                        // GUID for creating registry key
                                        String javaKeyGuid,
                                        // tools.jar guid
                                        String toolsJarGuid,
                                        // de guid
                                        String deGuid,
                                        // j2eeua jar guid
                                        String j2eeuaJarGuid,
                                        // if need extra path to java key
                                        boolean includeJavaKey,
                                        // if need public JRE to be java compatible
                                        boolean inIE,
                                        // should install JVM?
                                        boolean doJVM) {
        return Platform.isWin() ? nativeInstallSDK(instDir, jreDir, doRMI, libSuffix, javaKeyGuid, toolsJarGuid, deGuid, j2eeuaJarGuid, includeJavaKey, inIE, doJVM) : 0;
    }

    private static native int nativeInstallSDK(String instDir, String jreDir, boolean doRMI, String libSuffix, String javaKeyGuid, String toolsJarGuid, String deGuid, String j2eeuaJarGuid, boolean includeJavaKey, boolean inIE, boolean doJVM);

    /**
     * @return a bitmask integer with warning(s) and/or error(s) encountered(if any)
     */
    public static int installJRE(String dir,
                                        String libSuffix,
                                        String javaKeyGuid,
                                        String jvmKeyGuid,
                                        String xmlKeyGuid,
                                        String xslKeyGuid,
                                        // if need extra path to java key
                                        boolean includeJavaKey,
                                        // if need year extra path to jvm and xml key
                                        boolean includeYearKeys,
                                        // if need public JRE to be java compatible
                                        boolean inIE) {
        return Platform.isWin() ? nativeInstallJRE(dir, libSuffix, javaKeyGuid, jvmKeyGuid, xmlKeyGuid, xslKeyGuid, includeJavaKey, includeYearKeys, inIE) : 0;
    }

    private static native int nativeInstallJRE(String dir, String libSuffix, String javaKeyGuid, String jvmKeyGuid, String xmlKeyGuid, String xslKeyGuid, boolean includeJavaKey, boolean includeYearKeys, boolean inIE);
    /**
     * @param jarfiles is in format of ;;marker1.jar;marker2.jar;marker3.jar;...
     */
    public static void removeJarfileExt(String jarfiles) {
        if (Platform.isWin()) {
            nativeRemoveJarfileExt(jarfiles);
        }
    }

    private static native void nativeRemoveJarfileExt(String jarfiles);

    public static boolean isJavaLocked() {
        return Platform.isWin() && nativeIsJavaLocked();
    }

    private static native boolean nativeIsJavaLocked();

    public static boolean isIEInstalled() {
        return Platform.isWin() && nativeIsIEInstalled();
    }

    private static native boolean nativeIsIEInstalled();

    public static boolean isNetScapeInstalled() {
        return Platform.isWin() && nativeIsNetScapeInstalled();
    }

    private static native boolean nativeIsNetScapeInstalled();

    public static boolean isMozillaInstalled() {
        return Platform.isWin() && nativeIsMozillaInstalled();
    }

    private static native boolean nativeIsMozillaInstalled();

    public static void setMajorMinorWinReg(String jrever, String accessPolicy) {
        if (Platform.isWin()) {
            nativeSetMajorMinorWinReg(jrever, accessPolicy);
        }
    }

    private static native void nativeSetMajorMinorWinReg(String jrever, String accessPolicy);



    /**
     * Besides the int result, failure can be reported through PluginException.
     */
    public static int uninstallSDK(String instDir,
                                          // library suffix for the application
                                          String libSuffix,
                                          // GUID for creating registry key
                                          String javaKeyGuid,
                                          // GUID for creating registry key
                                          String jvmKeyGuid,
                                          // xml guid
                                          String xmlKeyGuid,
                                          // xsl guid
                                          String xslKeyGuid,
                                          // if need extra path to java and jvm key
                                          boolean includeJavaJvmKey,
                                          // if need extra path to xml and xsl key
                                          boolean includeXmlXslKey,
                                          // if need public JRE to be java compatible
                                          boolean inIE)
            throws PluginException {
        return Platform.isWin() ? nativeUninstallSDK(instDir, libSuffix, javaKeyGuid, jvmKeyGuid, xmlKeyGuid, xslKeyGuid, includeJavaJvmKey, includeXmlXslKey, inIE) : 0;
    }

    private static native int nativeUninstallSDK(String instDir, String libSuffix, String javaKeyGuid, String jvmKeyGuid, String xmlKeyGuid, String xslKeyGuid, boolean includeJavaJvmKey, boolean includeXmlXslKey, boolean inIE) throws PluginException;


    public static int uninstallJRE(String dir,
                                          // library suffix for the application
                                          String libSuffix,
                                          // GUID for creating registry key
                                          String javaKeyGuid,
                                          // GUID for creating registry key
                                          String jvmKeyGuid,
                                          // xml guid
                                          String xmlKeyGuid,
                                          // xsl guid
                                          String xslKeyGuid,
                                          // if need extra path to java and jvm key
                                          boolean includeJavaJvmKey,
                                          // if need extra path to xml and xsl key
                                          boolean includeXmlXslKey,
                                          // if need public JRE to be java compatible
                                          boolean inIE)
            throws PluginException {
        return Platform.isWin() ? nativeUninstallJRE(dir, libSuffix, javaKeyGuid, jvmKeyGuid, xmlKeyGuid, xslKeyGuid, includeJavaJvmKey, includeXmlXslKey, inIE) : 0;
    }

    private static native int nativeUninstallJRE(String dir, String libSuffix, String javaKeyGuid, String jvmKeyGuid, String xmlKeyGuid, String xslKeyGuid, boolean includeJavaJvmKey, boolean includeXmlXslKey, boolean inIE) throws PluginException;

    /**
     * This can also report failure through PluginException, not just the boolean result.
     */
    public static boolean uninstallWinRegKey(boolean versions, String guid, String suffix, String productVersion, String productRegKey) throws PluginException {
        return Platform.isWin() && nativeUninstallWinRegKey(versions, guid, suffix, productVersion, productRegKey);
    }

    private static native boolean nativeUninstallWinRegKey(boolean versions, String guid, String suffix, String productVersion, String productRegKey) throws PluginException;

    public static boolean isJREInUse(String jreDir) {
        return Platform.isWin() && nativeIsJREInUse(jreDir);
    }

    private static native boolean nativeIsJREInUse(String jreDir);
    
    public static boolean isSDKInUse(String sdkDir) {
        return Platform.isWin() && nativeIsSDKInUse(sdkDir);
    }

    private static native boolean nativeIsSDKInUse(String sdkDir);

    /**
     * Checked exception declared by the native uninstall methods. It carries only a message, with
     * no cause.
     */
    public static class PluginException extends Exception {
        public PluginException(String msg) {
            super(msg);
        }
    }
}
