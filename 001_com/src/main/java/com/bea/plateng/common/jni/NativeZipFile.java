/*
 * Unpacks a zip file and measures its unpacked size, either through the jni native library or,
 * when that library fails to load, through JavaZip. Instances come only from open, which registers
 * each one in the static cFiles table keyed by File; close removes the entry unless work is
 * running. Progress reaches the attached Callback in two ways: on the Java path through the
 * listener built for each call, and by file name through the static callback method. A typical run
 * is open, setCallback, getInflateSize, inflate, then close.
 */
package com.bea.plateng.common.jni;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Zip file unpacked by the native library, or by java.util.zip (JavaZip) without it. Progress arrives through the static callback method,
 * which finds the instance by file or canonical name in cFiles. At most one open instance exists per File.
 */
public class NativeZipFile {
    private File _file;
    private String _name;
    /**
     * True while getInflateSize or inflate runs; close reads it to decide whether to abort instead
     * of unregistering.
     */
    private volatile boolean _working;
    private Callback _callback;

    /**
     * Open instances keyed by their File. File equality compares path strings, so one file opened
     * under two spellings gets two entries.
     */
    private static Hashtable cFiles;

    /**
     * Progress type codes, shared by the static callback and the Java-path listener to pick onSize
     * or onInflate.
     */
    private static final int ON_SIZE = 1;
    private static final int ON_INFLATE = 2;

    public static interface Callback {
        public void onSize(NativeZipFile z, long segSize);
        public void onInflate(NativeZipFile z, long segSize);
    }
    
    /**
     * Without the native library the pure-Java JavaZip does the work.
     */
    private static boolean cNative;
    /**
     * Set by abort and polled by the Java-path listener; volatile so that a call from another
     * thread is seen while inflate runs.
     */
    private volatile boolean _aborted;

    static {
        try {
            JNIUtil.loadLibrary("jni");
            cNative = true;
        } catch (UnsatisfiedLinkError ue) {
            cNative = false;
        }
        cFiles = new Hashtable();
    }

    private NativeZipFile(File f) {
        _file = f;
        _name = _file.getAbsolutePath();
        try {
            _name = _file.getCanonicalPath();
        } catch (IOException e) {
        }
    }

    public void setCallback(Callback cb) {
        _callback = cb;
    }

    public Callback getCallback() {
        return _callback;
    }

    /**
     * Returns the total unpacked size; on the Java path each file is also reported to onSize as it
     * is counted.
     */
    public int getInflateSize() {
        _working = true;
        int ret = cNative ? getInflateSize(_name)
                          : (int)JavaZip.getInflateSize(_name, null, null, listener(ON_SIZE));
        _working = false;
        return ret;
    }

    /**
     * Returns -1 when dir names an existing file or cannot be created. Otherwise it returns the
     * native or JavaZip result, with dir passed in canonical form when that can be computed.
     */
    public int inflate(String dir) {
        File d = new File(dir);
        if (d.exists() && !d.isDirectory()) {
            // this is a file
            return -1;
        }

        if (!d.exists() && !d.mkdirs()) {
            return -1;
        }

        dir = d.getAbsolutePath();
        try {
            dir = d.getCanonicalPath();
        } catch (IOException e) {
        }

        _working = true;
        // Clearing the flag here means an abort from an earlier run does not stop this one.
        _aborted = false;
        int ret = cNative ? inflate(_name, dir)
                          : JavaZip.inflate(_name, dir, null, null, listener(ON_INFLATE));
        _working = false;
        return ret;
    }

    /**
     * Reports each file to the callback as the native library does.
     */
    private JavaZip.Listener listener(final int type) {
        return new JavaZip.Listener() {
            public void onEntry(long size, String name) {
                // Read once into a local, so the null check and the call use the same callback
                // even if setCallback runs in the meantime.
                Callback cb = _callback;
                if (cb != null) {
                    if (type == ON_SIZE) {
                        cb.onSize(NativeZipFile.this, size);
                    } else {
                        cb.onInflate(NativeZipFile.this, size);
                    }
                }
            }
            public boolean isAborted() {
                return _aborted;
            }
        };
    }

    /**
     * Stops a running inflate.
     */
    public void abort() {
        // On the Java path the flag alone stops the run at the next listener poll; the native side
        // is also told directly.
        _aborted = true;
        if (cNative) {
            nativeAbort();
        }
    }

    private native void nativeAbort();

    private static native int getInflateSize(String zipName);

    private static native int inflate(String zipName, String dir);

    /**
     * Throws for a missing file, and returns null rather than the existing instance when an equal
     * File is already open.
     */
    public static NativeZipFile open(File f) throws FileNotFoundException {
        if (!f.exists()) {
            throw new FileNotFoundException(f.toString());
        }

        if (cFiles.containsKey(f)) {
            return null;
        }

        NativeZipFile z = new NativeZipFile(f);
        cFiles.put(f, z);
        return z;
    }

    /**
     * A busy instance is aborted, stays registered, and false is returned. The caller must call
     * close again after the work has ended before the File can be opened again.
     */
    public static boolean close(NativeZipFile z) {
        if (z._working) {
            z.abort();
            return false;
        }

        cFiles.remove(z._file);
        return true;
    }

    /**
     * Looks up by a File built from fname first, then by canonical name. A report that gives a
     * canonical path therefore still finds an instance opened under another spelling. Unknown type
     * codes, unmatched names and a missing callback are ignored.
     */
    public static void callback(int type, String fname, long segSize) {
        NativeZipFile z = (NativeZipFile) cFiles.get(new File(fname));
        if (z == null) {
            z = findByName(fname);
        }
        if (z != null) {
            Callback cb = z.getCallback();
            if (cb != null) {
                switch (type) {
                    case ON_SIZE:
                        cb.onSize(z, segSize);
                        break;
                    case ON_INFLATE:
                        cb.onInflate(z, segSize);
                        break;
                }
            }
        }
    }

    private static NativeZipFile findByName(String name) {
        for (Enumeration e = cFiles.elements(); e.hasMoreElements();) {
            NativeZipFile z = (NativeZipFile) e.nextElement();
            if (z._name.equals(name)) {
                return z;
            }
        }
        return null;
    }

    /**
     * Expects a zip path and a target directory. The onSize reports add up the total that
     * onInflate divides by: with a total of 200 and 50 bytes inflated so far, it prints 25%.
     */
    public static void main(String args[]) throws Exception {
        if (args.length == 2) {
            NativeZipFile z = NativeZipFile.open(new File(args[0]));

            final long totalInflateSize[] = new long[] {0};
            final long currInflateSize[] = new long[] {0};
            Callback cb = new Callback() {
                public void onSize(NativeZipFile z, long segSize) {
                    totalInflateSize[0] += segSize;
                }

                public void onInflate(NativeZipFile z, long segSize) {
                    currInflateSize[0] += segSize;
                    System.err.println("Inflate " + currInflateSize[0] * 100 / totalInflateSize[0] + '%');
                }
            };
            z.setCallback(cb);
            z.getInflateSize();
            System.err.println("Total size is " + totalInflateSize[0]);

            z.inflate(args[1]);
        }
    }
}
