/*
 * Runs StringsubsEngine as a separate program through Mains.run in a temporary folder holding
 * copies of the example stringsubs files. It then checks the console output, the exit code and the
 * properties file the run rewrote. Each test copies its inputs first, because the engine changes
 * config.properties in place.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs StringsubsEngine on a copy of example/stringsubs, with the schema shipped in the classes. */
public class StringsubsEngineTest {
    /**
     * A fresh folder for each test keeps one run's rewritten file out of the next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private void copy(String name) throws Exception {
        Files.copy(new File("example/stringsubs", name).toPath(), new File(tmp.getRoot(), name).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void exampleComponentReplacesTheTokens() throws Exception {
        copy("stringsubs.xml");
        copy("config.properties");
        // The arguments after the working directory and main class name are passed to the engine
        // unchanged.
        Mains.Result r = Mains.run(tmp.getRoot(), StringsubsEngine.class.getName(), "", "stringsubs.xml",
                "controller_wizard");
        assertTrue(r.toString(), r.out.contains("***PASSED***"));
        String text = new String(Files.readAllBytes(new File(tmp.getRoot(), "config.properties").toPath()), "UTF-8");
        // Line endings are normalized, so the check holds whether the engine writes CRLF or LF.
        assertEquals("bea.home=/opt/bea\njava.home=/opt/bea/jdk\n", text.replace("\r\n", "\n"));
    }

    @Test
    public void configurationAgainstTheSchemaIsRejectedWhenInvalid() throws Exception {
        File bad = new File(tmp.getRoot(), "bad.xml");
        // A change-pair with only an id fails the schema check, so the run must end with exit code
        // 1 and the exit message before any substitution.
        Files.write(bad.toPath(), "<stringsubs-definition><change-pair id=\"x\"/></stringsubs-definition>".getBytes("UTF-8"));
        Mains.Result r = Mains.run(tmp.getRoot(), StringsubsEngine.class.getName(), "", "bad.xml");
        assertEquals(r.toString(), 1, r.code);
        assertTrue(r.toString(), r.out.contains("Invalid ... exiting now"));
    }
}
