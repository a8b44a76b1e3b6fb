/*
 * Exercises FixCRLF on a temporary tree: the constructor takes a source directory and a file
 * pattern, setEol chooses the line ending, and execute rewrites the matching files. Files are read
 * back as ISO-8859-1, so each byte, CR included, maps to one char.
 */
package com.bea.plateng.common.util.crlf;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FixCRLFTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private String text(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    @Test
    public void matchingFilesBelowTheSourceGetUnixLineEnds() throws Exception {
        File sub = tmp.newFolder("bin");
        File sh = new File(sub, "start.sh");
        File cmd = new File(sub, "start.cmd");
        Files.write(sh.toPath(), "echo a\r\necho b\r\n".getBytes("ISO-8859-1"));
        Files.write(cmd.toPath(), "echo a\r\n".getBytes("ISO-8859-1"));

        // start.sh sits in the bin subfolder, so the *.sh pattern has to reach below the root;
        // start.cmd must keep its CRLF.
        FixCRLF crlf = new FixCRLF(tmp.getRoot().getPath(), "*.sh");
        crlf.setEol("lf");
        crlf.execute();

        assertEquals("echo a\necho b\n", text(sh));
        assertEquals("echo a\r\n", text(cmd));
    }

    @Test(expected = CRLFException.class)
    public void tabLengthOutOfRangeIsRefused() throws Exception {
        // setTablength must reject 100 by throwing CRLFException.
        new FixCRLF(tmp.getRoot().getPath(), null).setTablength(100);
    }
}
