package com.bea.plateng.common.jni.dispatch;

/**
 * A C pointer returned by a CFunction. Windows only.
 */
public class CPointer
{
    private long _address;

    CPointer(long address)
    {
        _address = address;
    }

    /**
     * The NUL-terminated string at the given byte offset; null for a NULL pointer.
     */
    public String getString(int offset)
    {
        return (_address == 0)? null : getString(_address, offset);
    }

    private static native String getString(long address, int offset);
}
