/*
 * Checks two cases of DirectoryBackup.performZip. One is entry naming when the directory is given
 * by a path relative to the working directory; the other is failure when a subdirectory cannot be
 * listed. Each builds its tree in a temporary folder and passes true, false, null and 0 for the
 * remaining arguments.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoryBackupTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A directory named by a relative path is zipped with entries relative to it. */
    @Test
    public void namesEntriesRelativeToARelativeDirectory() throws Exception {
        File sub = tmp.newFolder("utils", "sub");
        Files.write(new File(sub, "b.txt").toPath(), "b".getBytes("UTF-8"));
        // The absolute parent utils is turned into a path relative to the current directory; the
        // entries must still start at sub/ and not carry that relative prefix.
        File dir = Paths.get("").toAbsolutePath().relativize(sub.getParentFile().toPath()).toFile();
        File zip = new File(tmp.getRoot(), "utils.zip");
        DirectoryBackup.performZip(dir, true, zip, false, null, 0);
        ZipFile zf = new ZipFile(zip);
        List<String> names = new ArrayList<String>();
        for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) names.add(e.nextElement().getName());
        zf.close();
        assertEquals("[sub/, sub/b.txt]", names.toString());
    }

    /** A subdirectory that cannot be listed fails the backup with an IOException. */
    @Test(expected = IOException.class)
    public void unreadableSubdirectoryIsAnIOException() throws Exception {
        File locked = tmp.newFolder("config", "locked");
        locked.setReadable(false);
        try {
            // A superuser can still list the folder after setReadable(false), so the test is
            // skipped then instead of failing; the finally block restores the read bit so
            // TemporaryFolder can delete the folder.
            Assume.assumeTrue(locked.list() == null); // a superuser reads it anyway
            DirectoryBackup.performZip(locked.getParentFile(), true, new File(tmp.getRoot(), "config.zip"), false, null, 0);
        } finally {
            locked.setReadable(true);
        }
    }
}
