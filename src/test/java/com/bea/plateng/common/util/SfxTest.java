/*
 * Builds a self-extracting jar from target/classes and the example payload with a Python script.
 * It then runs the jar as separate java -jar processes to check -info, extraction only, extraction
 * with an autorun command, a jar path with a space, and end of input at an interactive prompt.
 * Each test rebuilds the jar in its own temporary folder and checks exit codes and the merged
 * output that Mains.exec collects.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Builds the example sfx jar with example/sfx/build_sfx.py and runs it with java -jar. */
public class SfxTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sfxJarExtractsItselfAndRunsTheAutorunCommand() throws Exception {
        File root = new File(System.getProperty("user.dir"));
        File jar = new File(tmp.getRoot(), "sfx.jar");
        Mains.Result built = Mains.exec(root, Arrays.asList("python3", "example/sfx/build_sfx.py",
                "target/classes", "example/sfx/payload", jar.getPath()));
        assertEquals(built.toString(), 0, built.code);
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();

        // Mains.exec closes the child's standard input, so any prompt the jar shows reads end of
        // input instead of waiting.
        Mains.Result info = Mains.exec(tmp.getRoot(), Arrays.asList(java, "-jar", jar.getPath(), "-info"));
        assertTrue(info.toString(), info.out.startsWith("Example self-extracting archive"));

        File ext = tmp.newFolder("ext");
        Mains.Result only = Mains.exec(tmp.getRoot(),
                Arrays.asList(java, "-jar", jar.getPath(), "-extonly", "-extdir=" + ext.getPath()));
        assertEquals(only.toString(), 0, only.code);
        // Extraction is expected to create exactly one subdirectory inside -extdir; its listing is
        // sorted before comparison so the order on disk does not matter.
        File[] dirs = ext.listFiles();
        assertEquals(1, dirs.length);
        assertEquals("[AUTORUN.INF, archive.info, setup.sh]", sorted(dirs[0].list()));

        File run = new File(tmp.getRoot(), "run");
        Mains.Result auto = Mains.exec(tmp.getRoot(), Arrays.asList(java, "-jar", jar.getPath(),
                "-autocmd=CONSOLE", "-extdir=" + run.getPath()));
        // The setup script echoes its mode and arguments; -wd must be the directory java was
        // started in, here the temporary folder, not the extraction directory.
        assertTrue(auto.toString(), auto.out.contains("setup running in mode console with arguments: console -wd="
                + tmp.getRoot().getPath()));
        // run did not exist before, so the jar created it and is expected to delete it once the
        // command ends.
        assertFalse("the extraction directory this run made is removed", run.exists());
    }

    @Test
    public void sfxRunsFromAJarPathWithASpaceAndCleansAnExistingExtractionDirectory() throws Exception {
        File dir = tmp.newFolder("a dir");
        File jar = new File(dir, "sfx.jar");
        Mains.Result built = Mains.exec(new File(System.getProperty("user.dir")), Arrays.asList("python3",
                "example/sfx/build_sfx.py", "target/classes", "example/sfx/payload", jar.getPath()));
        assertEquals(built.toString(), 0, built.code);
        File ext = tmp.newFolder("ext");
        Mains.Result auto = Mains.exec(dir, Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-jar", jar.getPath(), "-autocmd=CONSOLE", "-extdir=" + ext.getPath()));
        assertTrue(auto.toString(), auto.out.contains("setup running in mode console with arguments: console -wd="
                + dir.getPath()));
        // ext already existed, so only the subdirectory made inside it is removed and ext itself
        // stays, now empty.
        assertEquals("the subdirectory this run made is removed", "[]", sorted(ext.list()));
    }

    @Test
    public void sfxEndsWhenTheDirectoryPromptMeetsTheEndOfInput() throws Exception {
        File jar = new File(tmp.getRoot(), "sfx.jar");
        Mains.Result built = Mains.exec(new File(System.getProperty("user.dir")), Arrays.asList("python3",
                "example/sfx/build_sfx.py", "target/classes", "example/sfx/payload", jar.getPath()));
        assertEquals(built.toString(), 0, built.code);
        // -extdir names the jar file itself, not a directory, which leads to the directory prompt.
        // Output goes to /dev/null so a full pipe cannot block the child, and closing stdin gives
        // the prompt end of input.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-jar",
                jar.getPath(), "-extdir=" + jar.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.to(new File("/dev/null"))).start();
        p.getOutputStream().close();
        boolean ended = p.waitFor(30, TimeUnit.SECONDS);
        // Kills the child whether or not it ended, so a hung run does not outlive the test; the
        // assertion then reports whether it ended within 30 seconds.
        p.destroyForcibly();
        assertTrue("a file given as -extdir, then end of input, ends the run", ended);
    }

    private static String sorted(String[] names) {
        Arrays.sort(names);
        return Arrays.toString(names);
    }
}
