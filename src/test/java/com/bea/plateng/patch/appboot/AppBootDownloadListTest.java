/*
 * Checks that AppBoot.makeDownloadFiles, given one download element whose name is a relative path
 * to an existing file, targets a sibling file with UPDATE_EXTENSION appended and leaves the
 * existing file in place.
 */
package com.bea.plateng.patch.appboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class AppBootDownloadListTest {
    /** A name outside the home goes to an update file beside the live one; the live file stays. */
    @Test
    public void plainNameDownloadsToAnUpdateFile() throws Exception {
        // Created under target so that the relative name built below resolves, from the working
        // directory, to this same file.
        File dir = Files.createTempDirectory(new File("target").toPath(), "appboot").toFile();
        File live = new File(dir, "lib.jar");
        assertTrue(live.createNewFile());
        String name = "target/" + dir.getName() + "/lib.jar";
        List list = new AppBoot(AppBoot.getDefaultConfig()).makeDownloadFiles("<download url=\"http://127.0.0.1/lib.jar\""
            + " localfilename=\"lib.jar\" size=\"1\" version=\"1.0\" checksum=\"0\" name=\"" + name + "\"/>");
        assertTrue("live file kept", live.exists());
        assertEquals(new File(name + AppBoot.UPDATE_EXTENSION),
                     ((com.bea.plateng.common.net.DownloadFile) list.get(0)).getFile());
        live.delete();
        dir.delete();
    }
}
