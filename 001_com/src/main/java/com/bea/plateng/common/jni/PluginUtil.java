package com.bea.plateng.common.jni;

/**
 * Native installer helpers from the "plugin" library, loaded through JNIUtil.loadLibrary so the
 * platform suffix fallback applies.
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
    public static native int installSDK(String instDir,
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
                                        boolean doJVM);

    /**
     * @return a bitmask integer with warning(s) and/or error(s) encountered(if any)
     */
    public static native int installJRE(String dir,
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
                                        boolean inIE);
    /**
     * @param jarfiles is in format of ;;marker1.jar;marker2.jar;marker3.jar;...
     */
    public static native void removeJarfileExt(String jarfiles);

    public static native boolean isJavaLocked();

    public static native boolean isIEInstalled();

    public static native boolean isNetScapeInstalled();

    public static native boolean isMozillaInstalled();

    public static native void setMajorMinorWinReg(String jrever, String accessPolicy);



    /**
     * Besides the int result, failure can be reported through PluginException.
     */
    public static native int uninstallSDK(String instDir,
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
            throws PluginException;


    public static native int uninstallJRE(String dir,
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
            throws PluginException;

    /**
     * This can also report failure through PluginException, not just the boolean result.
     */
    public static native boolean uninstallWinRegKey(boolean versions, String guid, String suffix, String productVersion, String productRegKey) throws PluginException;

    public static native boolean isJREInUse(String jreDir);
    
    public static native boolean isSDKInUse(String sdkDir);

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
