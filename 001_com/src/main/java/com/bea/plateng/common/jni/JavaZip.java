/*
 * Counts and unpacks the entries of a zip in pure Java. getInflateSize only totals the sizes of
 * the accepted file entries, while inflate writes them under a directory and restores each one's
 * time and mode. Both report each handled file entry to an optional Listener. Failures come back
 * as -1 rather than as exceptions.
 */
package com.bea.plateng.common.jni;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.regex.Pattern;

import org.apache.tools.ant.util.PermissionUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * The pure-Java unzip behind JNIUtil.ZipFile and NativeZipFile when the "jni" native library is
 * not there; like the native unzip it keeps the entries' Unix modes. Include and exclude patterns
 * are matched against "/" + entry name, '*' standing for any characters (so "/jre*" takes
 * everything under jre/); null means no restriction.
 */
class JavaZip
{
    /**
     * Told about each file entry as it is counted or inflated.
     */
    interface Listener
    {
        /**
         * size is the entry's size during counting and the number of bytes written during
         * inflating; name is the entry name during counting and the written file path during
         * inflating.
         */
        void onEntry(long size, String name);

        /**
         * Polled by inflate before each entry, so an abort raised during a large entry takes
         * effect only at the next one.
         */
        boolean isAborted();
    }

    /**
     * Total uncompressed size of the accepted file entries; -1 when the zip cannot be read.
     */
    static long getInflateSize(String zipName, String[] includes, String[] excludes, Listener l)
    {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipName);
            long total = 0;
            for (Enumeration en = zip.getEntries(); en.hasMoreElements(); ) {
                ZipEntry e = (ZipEntry)en.nextElement();
                // Directories add nothing to the total.
                if (!e.isDirectory() && accept(e.getName(), includes, excludes)) {
                    // An unknown size (-1) counts as 0, so the total stays a lower bound instead
                    // of shrinking.
                    long size = Math.max(0, e.getSize());
                    total += size;
                    if (l != null) {
                        l.onEntry(size, e.getName());
                    }
                }
            }
            return total;
        } catch (IOException ioe) {
            // A zip that cannot be read gives -1, which callers must tell apart from a real total
            // of 0.
            return -1;
        } finally {
            close(zip);
        }
    }

    /**
     * Inflates the accepted entries under dir.
     * @return 0 on success, -1 on an error or when aborted
     */
    static int inflate(String zipName, String dir, String[] includes, String[] excludes, Listener l)
    {
        ZipFile zip = null;
        byte[] buf = new byte[8192];
        try {
            zip = new ZipFile(zipName);
            // The root is canonical, so the containment check below compares against a resolved
            // path.
            File root = new File(dir).getCanonicalFile();
            for (Enumeration en = zip.getEntries(); en.hasMoreElements(); ) {
                if (l != null && l.isAborted()) {
                    return -1;
                }
                ZipEntry e = (ZipEntry)en.nextElement();
                if (!accept(e.getName(), includes, excludes)) {
                    continue;
                }
                File f = new File(root, e.getName());
                // An entry that resolves outside the root, such as "../x", stops the whole inflate
                // with -1; files already written are left in place.
                if (!f.toPath().normalize().startsWith(root.toPath())) {
                    return -1;
                }
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                // The parent directories are created here because a file entry may come before its
                // directory entry, or with no directory entry at all.
                f.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(e);
                OutputStream out = new FileOutputStream(f);
                long size = 0;
                try {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        size += n;
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // -1 means the entry has no time, so the file keeps the time at which it was
                // written.
                if (e.getTime() != -1) {
                    f.setLastModified(e.getTime());
                }
                // A zero mode is left alone, and the file keeps the permissions it was created
                // with.
                if (e.getUnixMode() != 0) {
                    Files.setPosixFilePermissions(f.toPath(), PermissionUtils.permissionsFromMode(e.getUnixMode()));
                }
                if (l != null) {
                    l.onEntry(size, f.getPath());
                }
            }
            return 0;
        } catch (IOException ioe) {
            return -1;
        } finally {
            // Closing in finally covers every exit, including the abort and containment returns.
            close(zip);
        }
    }

    static boolean accept(String name, String[] includes, String[] excludes)
    {
        // The leading "/" makes patterns start at the zip root. Excludes win over includes: with
        // no includes and the excludes {"/jre*"}, "jre/lib/rt.jar" becomes "/jre/lib/rt.jar" and
        // is rejected.
        String path = "/" + name;
        return (includes == null || matchesAny(path, includes)) && !matchesAny(path, excludes);
    }

    private static boolean matchesAny(String path, String[] patterns)
    {
        for (int i = 0; patterns != null && i < patterns.length; i++) {
            // The limit -1 keeps the trailing empty part, so "/jre*" splits into "/jre" and "" and
            // gives the regex \Q/jre\E.*\Q\E. Pattern.matches needs the whole path to match, so a
            // pattern without '*' such as "/lib" matches only "/lib", not "/lib/a".
            String[] parts = patterns[i].split("\\*", -1);
            StringBuffer re = new StringBuffer();
            for (int j = 0; j < parts.length; j++) {
                if (j > 0) {
                    re.append(".*");
                }
                re.append(Pattern.quote(parts[j]));
            }
            if (Pattern.matches(re.toString(), path)) {
                return true;
            }
        }
        return false;
    }

    private static void close(ZipFile zip)
    {
        try {
            if (zip != null) {
                // An error on close is dropped, so it cannot replace the result the caller already
                // has.
                zip.close();
            }
        } catch (IOException ioe) {
        }
    }
}
