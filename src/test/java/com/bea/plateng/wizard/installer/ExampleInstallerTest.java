/*
 * Runs the README's example installer in silent mode, each run in a child JVM, and checks what it
 * leaves on disk: product files, the generated properties, the registry, the home list, the
 * inventory and the upgrade backup. install() writes a silent.xml from the test's fields, so a
 * test sets _javaHome, _components or _noModules before calling it. The failure tests compare
 * snapshot() maps taken before and after a failing run to show that the home is put back exactly.
 * setUp skips every test when the installer classes are missing from the build.
 */
package com.bea.plateng.wizard.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The README's example installer (example/installer) run in silent mode, each run in its own JVM
 * as the README command runs it: WizardController -mode=silent -file=... -silent_xml=... -log=...
 */
public class ExampleInstallerTest {
    /**
     * A fresh temporary root for each test; the home, the user home, silent.xml, the log and the
     * output all live under it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static final String IMAGE = "example/installer";
    private static final String UPGRADE_IMAGE = "example/installer/upgrade";

    private File _home;
    private File _userHome;
    private String _javaHome;
    /**
     * Component paths separated by "|"; the default selects Core and Samples, and a test can
     * narrow it to Core alone before installing.
     */
    private String _components = "Demo Product/Core|Demo Product/Samples";
    /**
     * When true, install() adds DEMO_MODULES=no to the answers.
     */
    private boolean _noModules;

    @Before
    public void setUp() throws Exception {
        // Assume turns missing classes into skipped tests instead of failures.
        Assume.assumeTrue(inBuild("com.bea.plateng.wizard.WizardController")
                          && inBuild("com.bea.plateng.wizard.installer.silent.tasks.SilentInstallFilesTask")
                          && inBuild("com.bea.cie.gpr.model.HomeTarget"));
        // Not created here; the installer makes the home, and the failure tests check that it goes
        // again.
        _home = new File(tmp.getRoot(), "home");
        // Created so the child JVM's user.home exists; the home list and the inventory are written
        // under it.
        _userHome = tmp.newFolder("user");
    }

    @Test
    public void installsTheProductThenASecondRunUpgradesItWithABackup() throws Exception {
        // First install with the check passing and the README answer "no".
        assertEquals(0, install(IMAGE, "ok", "no"));

        File dir = new File(_home, "demo_1.0");
        assertTrue(new File(dir, "samples/hello.txt").exists());
        assertTrue(new File(dir, "bin/demo.sh").canExecute());
        // The .cmd launcher is filtered out for the platform the test runs on, so this expects a
        // platform where only demo.sh is installed.
        assertFalse("filtered out on this platform", new File(dir, "bin/demo.cmd").exists());
        assertFalse("left out by its rule", new File(dir, "README.txt").exists());
        String props = read(new File(dir, "config/demo.properties"));
        assertTrue(props.contains("demo.home=" + _home.getPath()));
        String javaHome = new File(System.getProperty("java.home")).getPath();
        // No JAVA_HOME answer was given yet, and the child starts from this JVM's bin/java, so
        // demo.java must be this JVM's java.home.
        assertTrue("the JVM running the installer", props.contains("demo.java=" + javaHome));
        assertTrue(new File(dir, "uninstall/demo_uninstall.xml").exists());
        String registry = read(new File(_home, "registry.xml"));
        assertTrue(registry.contains("<product name=\"Demo\">"));
        assertTrue(registry.contains("version=\"1.0.0.0\""));
        assertTrue(read(new File(_userHome, "bea/beahomelist")).contains(_home.getPath()));
        assertTrue(read(new File(_userHome, "oraInventory/ContentsXML/inventory.xml")).contains(_home.getPath()));

        // From here on, install() writes a JAVA_HOME answer, and the upgrade must use it instead
        // of the running JVM.
        _javaHome = "/opt/given-jdk";
        assertEquals(0, install(UPGRADE_IMAGE, "ok", "yes"));

        props = read(new File(dir, "config/demo.properties"));
        assertTrue(props.contains("demo.version=1.0.1"));
        assertTrue("the JAVA_HOME of the silent answers", props.contains("demo.java=/opt/given-jdk"));
        registry = read(new File(_home, "registry.xml"));
        assertTrue(registry.contains("PreviousRelease=\"1.0.0.0\""));
        assertTrue(registry.contains("version=\"1.0.1.0\""));
        // try-with-resources closes the jar even if an assertion fails.
        try (JarFile backup = new JarFile(new File(dir, "uninstall/sp_demo_backup.jar"))) {
            assertTrue(backup.getEntry("backup.xml") != null);
            // The entry names are joined into one string so that a failing assertion prints them
            // all.
            String entries = Arrays.toString(backup.stream().map(e -> e.getName()).toArray());
            assertTrue(entries, entries.contains("config/demo.properties"));
            assertTrue(entries, entries.contains(".product.properties"));
        }
    }

    @Test
    public void theUninstallerTheInstallLeavesStartsFromTheHomeAlone() throws Exception {
        assertEquals(0, install(IMAGE, "ok", "yes"));
        // The uninstaller jar left under the home for release 1.0.0.0.
        File jar = new File(_home, "utils/uninstall/Demo_1.0.0.0/installer.jar");
        try (JarFile j = new JarFile(jar)) {
            // Skipped, not failed, when this build's uninstaller jar has no wizard.xml.
            Assume.assumeTrue("the uninstaller's wizard definition is in the build", j.getEntry("wizard.xml") != null);
        }
        // The class path is only the uninstaller jar, so the run shows that the jar works without
        // the test's classes or the image.
        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + _userHome.getPath(), "-cp", jar.getPath(),
            "com.bea.plateng.wizard.WizardController", "-mode=silent",
            "-p:uninstall:home.dir=" + _home.getPath(),
            "-log=" + new File(tmp.getRoot(), "uninstall.log").getPath());
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "uninstall.out"));
        assertEquals(0, pb.start().waitFor());
        assertFalse(new File(_home, "demo_1.0/samples/hello.txt").exists());
        // nothing left installed: the home goes (its deletes run after the uninstaller ends)
        for (int i = 0; i < 50 && _home.exists(); i++)
            Thread.sleep(200);
        assertFalse(_home.exists());
    }

    @Test
    public void aComponentLeftOutStillGivesTheProductInventory() throws Exception {
        // Only Core is selected, so Samples must be absent while Core's files and the inventory
        // are still written.
        _components = "Demo Product/Core";
        assertEquals(0, install(IMAGE, "ok", "yes"));
        assertTrue(new File(_home, "demo_1.0/bin/demo.sh").exists());
        assertFalse(new File(_home, "demo_1.0/samples").exists());
        String comps = read(new File(_home, "demo_1.0/inventory/ContentsXML/comps.xml"));
        // The component list names Core and never mentions Samples.
        assertTrue(comps, comps.contains("NAME=\"Core\"") && !comps.contains("Samples"));
        assertTrue(read(new File(_userHome, "oraInventory/ContentsXML/inventory.xml")).contains(_home.getPath()));
    }

    @Test
    public void aFailingPostInstallStepRemovesTheHomeItMade() throws Exception {
        File homeList = new File(_userHome, "bea/beahomelist");
        // The "fail" answer makes the check step fail after the files are in place, so the exit
        // code is non-zero.
        assertNotEquals(0, install(IMAGE, "fail", "yes"));
        // The install created the home, so on failure the whole home goes, along with the home
        // list it made.
        assertFalse(_home.exists());
        assertFalse("the home list the install made goes too", homeList.exists());

        // in a folder that is not yet a home, and with a home list of other homes: both as they were
        Files.createDirectories(new File(_home, "mine").toPath());
        Files.write(new File(_home, "mine/notes.txt").toPath(), "mine".getBytes("UTF-8"));
        Files.write(homeList.toPath(), "/opt/other-home\n".getBytes("UTF-8"));
        // Taken only now that the folder exists, because Files.walk throws on a missing directory.
        Map before = snapshot(_home);
        assertNotEquals(0, install(IMAGE, "fail", "yes"));
        // Same paths and same content hashes as before the run, so the user file is kept and
        // nothing the install wrote remains.
        assertEquals(before, snapshot(_home));
        // The home list is compared byte for byte, not just checked for existence.
        assertEquals("/opt/other-home\n", read(homeList));
    }

    /** Without the home's modules directory the patch tool has no home to patch: the patch step fails. */
    @Test(timeout = 120000)
    public void aFailingPatchStepEndsTheInstallWithItsError() throws Exception {
        _noModules = true;
        // Expects exit code 255 exactly; the test's 120000 ms timeout fails a run that hangs
        // instead of exiting.
        assertEquals(255, install(IMAGE, "ok", "yes"));
        assertFalse(_home.exists());
        // install.out is overwritten on each run, so this reads only this run's output.
        assertTrue(read(new File(tmp.getRoot(), "install.out")).contains("The patches could not be installed."));
    }

    @Test
    public void aFailingUpgradeRestoresTheHomeAsItWas() throws Exception {
        assertEquals(0, install(IMAGE, "ok", "yes"));
        // Snapshot of a good install, taken before the failing upgrade.
        Map before = snapshot(_home);

        assertNotEquals(0, install(UPGRADE_IMAGE, "fail", "yes"));

        // The failed upgrade must leave every path and every content hash as it found them.
        assertEquals(before, snapshot(_home));
    }

    @Test
    public void anInstallNeedingMoreThanTheFreeSpaceIsRefusedBeforeCopying() throws Exception {
        // A test image from src/test/resources is used instead of the example installer.
        assertNotEquals(0, install("src/test/resources/installer/space-image", "ok", "yes"));
        assertFalse(_home.exists());
        // The refusal is read from the log, and the absent home shows that nothing was copied.
        assertTrue(read(new File(tmp.getRoot(), "install.log")).contains("Not enough disk space"));
    }

    /**
     * Runs the installer with the given image on the class path; returns its exit code.
     */
    private int install(String image, String check, String readme) throws Exception {
        // Rewritten on every call, so each run reads only the answers built from the fields'
        // current values.
        File silent = new File(tmp.getRoot(), "silent.xml");
        // The values are inserted into the XML as they are; JAVA_HOME and DEMO_MODULES are added
        // only when _javaHome is set or _noModules is true.
        String xml = "<bea-installer><input-fields>"
            + "<data-value name=\"BEAHOME\" value=\"" + _home.getPath() + "\"/>"
            + "<data-value name=\"DEMO_INSTALL_DIR\" value=\"" + new File(_home, "demo_1.0").getPath() + "\"/>"
            + "<data-value name=\"COMPONENT_PATHS\" value=\"" + _components + "\"/>"
            + "<data-value name=\"DEMO_README\" value=\"" + readme + "\"/>"
            + "<data-value name=\"DEMO_CHECK\" value=\"" + check + "\"/>"
            + (_javaHome == null ? "" : "<data-value name=\"JAVA_HOME\" value=\"" + _javaHome + "\"/>")
            + (_noModules ? "<data-value name=\"DEMO_MODULES\" value=\"no\"/>" : "")
            + "</input-fields></bea-installer>";
        Files.write(silent.toPath(), xml.getBytes("UTF-8"));
        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + _userHome.getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + image,
            "com.bea.plateng.wizard.WizardController", "-mode=silent",
            "-file=example/installer/wizard.xml", "-silent_xml=" + silent.getPath(),
            "-log=" + new File(tmp.getRoot(), "install.log").getPath());
        // stdout and stderr go to one file, which each run overwrites.
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "install.out"));
        return pb.start().waitFor();
    }

    /**
     * Maps each path under dir, relative to dir, to "dir" or to a hash of the file's bytes; the
     * root itself appears as the empty path. TreeMap keeps the keys sorted, so two snapshots are
     * equal exactly when they hold the same paths with the same values.
     */
    static Map snapshot(File dir) throws IOException {
        Map files = new TreeMap();
        // try-with-resources closes the walk, which holds directory handles open.
        try (Stream<Path> paths = Files.walk(dir.toPath())) {
            for (Object o : paths.toArray()) {
                Path p = (Path)o;
                files.put(dir.toPath().relativize(p).toString(),
                          Files.isDirectory(p) ? "dir" : Arrays.hashCode(Files.readAllBytes(p)));
            }
        }
        return files;
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    private static boolean inBuild(String clazz) {
        try {
            // Loads the class without initializing it, so no static initializer runs just to check
            // that it is present.
            Class.forName(clazz, false, ExampleInstallerTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
