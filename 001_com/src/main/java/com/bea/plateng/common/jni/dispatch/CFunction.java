package com.bea.plateng.common.jni.dispatch;

import com.bea.plateng.common.jni.JNIUtil;

/**
 * A C function of a Windows DLL, called through the dispatch part of the "jni" native library.
 * Windows only (used by Win32Shell.getEnv on 32-bit Windows).
 */
public class CFunction
{
    static {
        try {
            JNIUtil.loadLibrary("jni");
        } catch (UnsatisfiedLinkError ue) {
            // not on Windows or no library: calls fail with UnsatisfiedLinkError
        }
    }

    private String _lib;
    private String _name;

    public CFunction(String lib, String name)
    {
        _lib = lib;
        _name = name;
    }

    /**
     * Calls the function with the given arguments (Strings and Integers) and returns its
     * pointer result.
     */
    public CPointer callCPointer(Object[] args)
    {
        return new CPointer(callPointer(_lib, _name, args));
    }

    private static native long callPointer(String lib, String name, Object[] args);
}
