/*
 * Copies the native libraries for the running platform out of native.jar into the same directory
 * that holds the jar. It builds an id from Platform.getPlatform plus Architecture.getSystemArch
 * and takes every non-directory jar entry under "<id>/". Each entry is written to the directory
 * under its last path segment. On systems other than Windows, each written file is set to mode
 * 555.
 */
package com.bea.plateng.common.jni;

import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.Architecture;
import com.bea.plateng.common.util.Chmod;
import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.Iterator;

/**
 * Utility to extract native libraries from the <code>native.jar</code>.
 *
 * 
 */
public class NativeLibraryHelper {
    protected static final Log s_logger = LogFactory.getLog(NativeLibraryHelper.class.getName());
    public static final String NATIVE_JAR = "native.jar";

    /**
     * Extract native libraries.
     * 
     * @param dir the directory to extract the native libraries to.
     */
    public static void extractNativeLib(String dir) {
        s_logger.info("Extracting native libraries ...");

        // Native libs are included in native.jar in the given directory.
        File nativeJarFile = new File(dir, NATIVE_JAR);
        // A missing or unreadable jar is not an error: it is logged at debug level and nothing is
        // extracted.
        if (!nativeJarFile.canRead()) {
            s_logger.debug("Unable to read from file " + nativeJarFile
                    + " native libs will not be extracted.");
            return;
        }

        // Get the platform+arch id string 
        String platform = Platform.getPlatform() + Architecture.getSystemArch();
        s_logger.debug("os platform+arch is: " + platform);

        JarHelper jar = null;
        try {
            jar = new JarHelper(nativeJarFile);
            for (Iterator entries = jar.getEntries().iterator(); entries.hasNext(); ) {
                String entry = (String)entries.next();
                if (entry.startsWith(platform + "/") && !entry.endsWith("/")) {
                    // Subfolders below the platform prefix are flattened. The substring keeps the
                    // slash before the last segment, and File joins it to dir, so entry
                    // "id/sub/libx.so" becomes dir/libx.so.
                    File file = new File(dir, entry.substring(entry.lastIndexOf("/")));
                    s_logger.debug("Writing native library file: " + file);
                    jar.extract(entry, file);
                    if (!ComdevHelper.cIsWin32) {
                        s_logger.info("Fixing permissions on native library file: " + file);
                        Chmod.chmod(file.getPath(), "555", false);
                    }
                }
            }
        } catch(Exception e) {
            // Any failure ends the loop; files already written stay in place, and the jar is still
            // closed in finally.
            s_logger.error("Error encountered extracting " + nativeJarFile + "!", e);
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
    }

}
