/*
 * Runs the patch client's Patch main class in a child JVM through PatchHomeFixture's javaMain, on
 * the fixture's example home. It checks exit codes, the console text kept in the fixture's out
 * field, and files under the product and patch directories. Every test is skipped when Patch.class
 * is absent from the classpath. The installer test also writes a manifest-only patch-client.jar
 * pointing at the test classpath and launches InstallerPatchExec against it.
 */
package com.bea.plateng.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The patch client run as users run it (java ... com.bea.plateng.patch.Patch), on a home made by
 * example/patch/make-home.sh and the example patch jars in the download directory.
 */
public class PatchCommandLineTest extends PatchHomeFixture {
    /**
     * Runs once before the tests; a failed assumption marks the whole class as skipped rather than
     * failed.
     */
    @BeforeClass
    public static void patchBuilt() {
        // Patch starts the GUI when no action is given, so it builds only with the patch GUI
        assumeTrue(PatchCommandLineTest.class.getResource("/com/bea/plateng/patch/Patch.class") != null);
    }

    @Test
    public void helpVersionAndUnknownOption() throws Exception {
        // out holds only the latest run's output, so each check on it must come right after the
        // call it belongs to.
        assertEquals(0, patch("-help"));
        assertTrue(out, out.contains("-install") && out.contains("-patchlist"));

        assertEquals(0, patch("-version"));
        assertTrue(out, out.startsWith("Patch client version"));

        // Any nonzero exit code is accepted for an unknown option.
        assertTrue(patch("-nosuchoption") != 0);
        assertTrue(out, out.contains("Unrecognized argument: -nosuchoption"));
    }

    @Test
    public void viewDownloadedListsTheCachedPatches() throws Exception {
        assertEquals(out, 0, patch("-view", "-status=downloaded", "-prod_dir=" + prodDir));
        assertTrue(out, out.contains("AB12") && out.contains("MN12"));
    }

    @Test
    public void installThenViewAppliedThenRemove() throws Exception {
        File hello = new File(prodDir, "server/lib/hello.txt");
        // Saved so the test can show that removal restores the exact content from before the
        // install.
        String original = read(hello);

        assertEquals(out, 0, patch("-install", "-patchlist=AB12,CD34", "-prod_dir=" + prodDir));
        assertTrue(read(hello).contains("patched by AB12"));
        assertEquals(out, 0, patch("-view", "-status=applied", "-prod_dir=" + prodDir));
        assertTrue(out, out.contains("AB12") && out.contains("CD34"));

        // After AB12 is removed, hello.txt must match its original content and the patch registry
        // must no longer mention AB12.
        assertEquals(out, 0, patch("-remove", "-patchlist=AB12", "-prod_dir=" + prodDir));
        assertEquals(original, read(hello));
        assertFalse(read(new File(patchDir, "registry/patch-registry.xml")).contains("AB12"));
    }

    @Test
    public void installerPatchExecRunsTheInstallCommand() throws Exception {
        // the installer starts <home>/utils/bsu/patch-client.jar; its download directory is there
        File bsu = new File(home, "utils/bsu");
        // The example patches are copied into the cache_dir under utils/bsu.
        File cache = new File(bsu, "cache_dir");
        cache.mkdirs();
        for (File f : new File(EXAMPLE, "cache_dir").listFiles())
            Files.copy(f.toPath(), new File(cache, f.getName()).toPath());
        // The jar holds only a manifest: Main-Class is Patch, and Class-Path lists each test
        // classpath entry as a space-separated file URL, so running the jar loads the classes
        // under test.
        java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().put(java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().put(java.util.jar.Attributes.Name.MAIN_CLASS, "com.bea.plateng.patch.Patch");
        StringBuilder cp = new StringBuilder();
        for (String e : System.getProperty("java.class.path").split(File.pathSeparator))
            cp.append(new File(e).toURI().toURL()).append(' ');
        mf.getMainAttributes().put(java.util.jar.Attributes.Name.CLASS_PATH, cp.toString().trim());
        new java.util.jar.JarOutputStream(new java.io.FileOutputStream(new File(bsu, "patch-client.jar")), mf).close();

        // env supplies system properties to the child JVM: user.home in the temp folder, automatic
        // profile creation off, and the catalog plaintext flag.
        env = "-Duser.home=" + tmp.getRoot() + " -Dcreate.auto.profile=false"
            + " -Dcom.bea.plateng.patch.dao.cat.PatchCatalogHelper.plaintext=true";
        // Arguments: the patch id, the current java.home, the home, the product directory and "c".
        assertEquals(out, 0, javaMain("com.bea.plateng.patch.gui.InstallerPatchExec", "AB12",
            System.getProperty("java.home"), home.getPath(), prodDir.getPath(), "c"));
        assertTrue(read(new File(prodDir, "server/lib/hello.txt")).contains("AB12"));
        assertTrue(read(new File(bsu, "install_patch.log")).contains("AB12"));
    }

    /**
     * Launches Patch's main with the given arguments and returns its exit code; its output lands
     * in out.
     */
    int patch(String... args) throws Exception {
        return javaMain("com.bea.plateng.patch.Patch", args);
    }

}
