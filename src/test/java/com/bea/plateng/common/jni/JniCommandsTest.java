/*
 * Runs NativeZipFile's main in a separate process through Mains.run on a zip with two entries,
 * then checks the exit code, the printed total size, the progress line and the extracted content.
 */
package com.bea.plateng.common.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.common.util.Mains;

/** NativeZipFile, run from its main without the native library. */
public class JniCommandsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File zip() throws Exception {
        File zip = new File(tmp.getRoot(), "in.zip");
        // The entries hold "hello", 5 bytes, and "world!", 6 bytes, which make the total of 11
        // checked below.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("dir/a.txt"));
        out.write("hello".getBytes("UTF-8"));
        out.putNextEntry(new ZipEntry("b.txt"));
        out.write("world!".getBytes("UTF-8"));
        out.close();
        return zip;
    }

    @Test
    public void nativeZipFileUnzipsIntoTheDirectory() throws Exception {
        File dir = tmp.newFolder("out");
        Mains.Result r = Mains.run(tmp.getRoot(), NativeZipFile.class.getName(), zip().getPath(), dir.getPath());
        // r.toString as the message shows the process output if the exit code is not 0.
        assertEquals(r.toString(), 0, r.code);
        assertTrue(r.out, r.out.contains("Total size is 11") && r.out.contains("Inflate 100%"));
        // The entry under dir/ must be extracted into its own subdirectory.
        assertEquals("hello", new String(Files.readAllBytes(new File(dir, "dir/a.txt").toPath()), "UTF-8"));
    }
}
