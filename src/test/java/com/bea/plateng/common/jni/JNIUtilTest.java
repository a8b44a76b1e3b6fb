/*
 * Checks JNIUtil's Java code paths: zip extraction that honours include patterns and reports
 * progress, and environment variables that are read, set and removed, with the change shown in the
 * environment block.
 */
package com.bea.plateng.common.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The pure-Java paths of the JNI layer, taken because the native library is absent here.
 */
public class JNIUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * rt.jar holds 1000 bytes and bin/java 10; only rt.jar matches "/jre*".
     */
    private File zip() throws Exception {
        File zip = tmp.newFile("jdk.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            zos.putNextEntry(new ZipEntry("jre/lib/rt.jar"));
            zos.write(new byte[1000]);
            zos.putNextEntry(new ZipEntry("bin/java"));
            zos.write("#!/bin/sh\n".getBytes("UTF-8"));
        }
        return zip;
    }

    @Test
    public void zipFileHonoursIncludesAndReportsProgress() throws Exception {
        // A one-element array lets the anonymous subclass add to a total that the test reads
        // afterwards.
        final long[] inflated = {0};
        JNIUtil.ZipFile z = new JNIUtil.ZipFile(zip().getPath()) {
            // Calls super first so the class's own progress handling still runs before the test
            // keeps its total.
            protected void onInflate(long segSize, String fileName) {
                super.onInflate(segSize, fileName);
                inflated[0] += segSize;
            }
        };
        String[] inc = {"/jre*"};
        // Only the included entry counts: 1000 bytes, with bin/java's 10 left out.
        assertEquals(1000, z.getInflateSize(inc, null));
        File dir = new File(tmp.getRoot(), "jre-only");
        assertEquals(0, z.inflate(dir.getPath(), inc, null));
        assertTrue(new File(dir, "jre/lib/rt.jar").isFile());
        assertFalse(new File(dir, "bin/java").exists());
        // The progress segments add up to exactly the included entry's 1000 bytes.
        assertEquals(1000, inflated[0]);
    }

    @Test
    public void environmentSetForChildProcesses() {
        // A variable never set through JNIUtil must match the process environment.
        assertEquals(System.getenv("PATH"), JNIUtil.getEnvVariable("PATH"));
        assertTrue(JNIUtil.setEnvVariable("JNIUTIL_TEST_VAR", "v1"));
        assertEquals("v1", JNIUtil.getEnvVariable("JNIUTIL_TEST_VAR"));
        // Block entries take the form NAME=value.
        assertTrue(Arrays.asList(JNIUtil.getEnvBlock()).contains("JNIUTIL_TEST_VAR=v1"));
        // Setting null removes the variable, so its entry must leave the block.
        JNIUtil.setEnvVariable("JNIUTIL_TEST_VAR", null);
        assertFalse(Arrays.asList(JNIUtil.getEnvBlock()).contains("JNIUTIL_TEST_VAR=v1"));
    }
}
