/*
 * Drives ZLIBUtils through its main entry point: -c compresses a file to a second path, and -u
 * restores it to a third. The test then compares the sizes and the bytes.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZLIBUtilsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void compressThenUncompressFromTheCommandLineGivesTheSameBytes() throws Exception {
        File src = tmp.newFile("src.txt");
        StringBuffer text = new StringBuffer();
        // 2000 numbered, repetitive lines (roughly 19 KB) give enough redundancy that the packed
        // file must come out smaller.
        for (int i = 0; i < 2000; i++) text.append("line ").append(i).append('\n');
        Files.write(src.toPath(), text.toString().getBytes("UTF-8"));
        File packed = new File(tmp.getRoot(), "src.z");
        File back = new File(tmp.getRoot(), "back.txt");

        ZLIBUtils.main(new String[] {"-c", src.getPath(), packed.getPath()});
        ZLIBUtils.main(new String[] {"-u", packed.getPath(), back.getPath()});

        assertTrue(packed.length() < src.length());
        // Comparing raw bytes catches any change of encoding or line ends, not just text
        // differences.
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(back.toPath()));
    }
}
