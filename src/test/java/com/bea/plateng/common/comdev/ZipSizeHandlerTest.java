/*
 * Checks that storeUnCompressedZipSizes, given a directory holding only a text file, throws
 * IOException and does not create the properties file, so a failed run leaves no output behind.
 */
package com.bea.plateng.common.comdev;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipSizeHandlerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A directory without zip files is an error, and no property file is written. */
    @Test
    public void directoryWithoutZipFilesIsAnError() throws Exception {
        File dir = tmp.newFolder("media");
        new File(dir, "readme.txt").createNewFile();
        File props = new File(tmp.getRoot(), "sizes.properties");
        try {
            // The second argument is passed as null here.
            ZipSizeHandler.storeUnCompressedZipSizes(dir, null, props);
            fail("no error for a directory without zip files");
        } catch (IOException expected) {
        }
        assertFalse(props.exists());
    }
}
