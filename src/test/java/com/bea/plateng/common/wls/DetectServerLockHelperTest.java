/*
 * Checks DetectServerLockHelper on a lock file that no server holds. isServerRunning must report
 * false and leave the file's content unchanged. getAllServerLocks must return nothing when it is
 * given the file's path.
 */
package com.bea.plateng.common.wls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Server lock checks of the installer on a stopped server's lock file.
 */
public class DetectServerLockHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void checkKeepsLockFileAndSkipsPlainFiles() throws Exception {
        File lok = tmp.newFile("AdminServer.lok");
        Files.write(lok.toPath(), "1234".getBytes("UTF-8"));
        assertFalse(DetectServerLockHelper.isServerRunning(lok));
        assertEquals("1234", new String(Files.readAllBytes(lok.toPath()), "UTF-8"));
        // The array names the .lok file itself rather than a directory, and that yields an empty
        // result.
        assertEquals(0, DetectServerLockHelper.getAllServerLocks(new String[] { lok.getPath() }).size());
    }
}
