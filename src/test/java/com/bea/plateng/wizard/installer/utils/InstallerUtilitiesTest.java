package com.bea.plateng.wizard.installer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.common.util.Mains;
import com.bea.plateng.wizard.installer.utils.stringsubs.SubsHunter;

/** The installer's command-line helpers: Delete, Validator and SubsHunter. */
public class InstallerUtilitiesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteRemovesATreeAndKeepsTheDirectoryWithPreserve() throws Exception {
        File dir = tmp.newFolder("d");
        new File(dir, "sub").mkdir();
        Files.write(new File(dir, "sub/a.txt").toPath(), "a".getBytes());
        Delete.main(new String[] {dir.getPath()});
        assertFalse(dir.exists());

        File keep = tmp.newFolder("k");
        Files.write(new File(keep, "x").toPath(), "x".getBytes());
        Files.write(new File(keep, "y").toPath(), "y".getBytes());
        Delete.main(new String[] {keep.getPath(), "-list", "x", "-preserve", "1"});
        assertEquals("[y]", java.util.Arrays.toString(keep.list()));
    }

    @Test
    public void validatorChecksPathsAndNumbersWithoutLeavingDirectories() throws Exception {
        File target = new File(tmp.getRoot(), "new/sub");
        assertEquals(target.getPath() + " is GOOD", Mains.call(Validator.class, "testPath", target.getPath()).trim());
        assertFalse(target.getParentFile().exists());
        assertEquals("12a is BAD", Mains.call(Validator.class, "testNumber", "12a").trim());
    }

    @Test
    public void subsHunterFindsTheTagsOfTheExample() throws Exception {
        File example = new File("example/subshunter").getAbsoluteFile();
        Mains.Result r = Mains.run(tmp.getRoot(), SubsHunter.class.getName(),
                new File(example, "subs.properties").getPath(), new File(example, "tree").getPath());
        assertEquals(r.toString(), 0, r.code);
        String report = new String(Files.readAllBytes(new File(tmp.getRoot(), "output.txt").toPath()), "UTF-8");
        assertTrue(report, report.contains("setenv.sh") && report.contains("@BEA_HOME@ on line 1")
                && report.contains("@JAVA_HOME@ on line 2"));
        assertFalse(report, report.contains("readme.txt"));
    }
}
