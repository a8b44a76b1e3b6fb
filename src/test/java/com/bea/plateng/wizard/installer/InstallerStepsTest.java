/*
 * Each test writes a silent answer file and starts WizardController on one step definition in a
 * child JVM through steps(), then checks the files, properties and exit code the run left under
 * the home, the temporary root or the user home. setUp gives every test a fresh home path and user
 * home; some tests reassign _home between runs, so later runs install into a new home while
 * sharing the same temporary root, log, ISO directory and user home. Many tests run a definition
 * twice, first with example/installer and then with example/installer/upgrade on the class path,
 * so the second run works on the home the first one built.
 */
package com.bea.plateng.wizard.installer;

import static com.bea.plateng.wizard.installer.ExampleInstallerTest.snapshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import stubs.mediaserver.MediaServerStub;

/**
 * The step definitions of example/installer/steps, one purpose each, run as the README runs them
 * (WizardController on the definition, in its own JVM) on a home of the example installer.
 */
public class InstallerStepsTest {
    /**
     * A fresh root per test; silent.xml, install.log, install.out and exec.out keep fixed names
     * under it and are overwritten by each call.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File _home;
    /**
     * Passed to every child JVM as user.home, so per-user files such as bea/beahomelist land
     * inside the temporary folder and can be read back.
     */
    private File _userHome;

    @Before
    public void setUp() throws Exception {
        // Only a path: the home is not created here, so a test can check whether a run created it.
        _home = new File(tmp.getRoot(), "home");
        _userHome = tmp.newFolder("user");
    }

    /** Checks: a disabled component is not installed; the checks' results are recorded. */
    @Test
    public void checksRecordTheSelectionAndLeaveOutADisabledComponent() throws Exception {
        // With DEMO_CHECKS_ONLY=yes the run must still exit 0 yet leave no home, which is what the
        // next assertion proves.
        assertEquals(0, steps("checks.xml", "example/installer", new String[] {"DEMO_SAMPLES=no", "DEMO_CHECKS_ONLY=yes"}));
        assertFalse("stopped before the install", _home.exists());

        assertEquals(0, steps("checks.xml", "example/installer", new String[] {"DEMO_SAMPLES=no"}));
        assertFalse(new File(_home, "demo_1.0/samples").exists());
        String props = read(new File(_home, "demo_1.0/.product.properties"));
        assertTrue(props, props.contains("DEMO_CHECKS_SAMPLES=false") && props.contains("DEMO_CHECKS_CORE=true"));
        String checks = read(new File(_home, "logs/demo-checks.properties"));
        assertTrue(checks, checks.contains("SAMPLES_INSTALLED=false") && checks.contains("DEMO_CHECKS_UPGRADE=false"));
        assertTrue(checks, checks.contains("DEMO_1000_DIR=" + new File(_home, "demo_1.0").getPath()));

        assertEquals(0, steps("checks.xml", "example/installer/upgrade", new String[0]));
        checks = read(new File(_home, "logs/demo-checks.properties"));
        assertTrue(checks, checks.contains("DEMO_CHECKS_UPGRADE=true") && checks.contains("DEPENDENT_PRODUCT_VERSION=1.0.0.0"));
    }

    /** File steps: permissions, substitution, line ends, records; ISV information over an upgrade. */
    @Test
    public void fileStepsWorkOnTheInstalledFiles() throws Exception {
        assertEquals(0, steps("files.xml", "example/installer", new String[0]));
        // rwxr-x--- is mode 750, checked on the home itself and on the installed script.
        assertEquals("rwxr-x---", PosixFilePermissions.toString(Files.getPosixFilePermissions(_home.toPath())));
        assertEquals("rwxr-x---", PosixFilePermissions.toString(Files.getPosixFilePermissions(new File(_home, "demo_1.0/bin/demo.sh").toPath())));
        File dir = new File(_home, "demo_1.0");
        // The "\r\n" after the first line shows the line ends were converted as well as the path
        // substituted.
        assertTrue(read(new File(dir, "README.txt")).startsWith("Demo Product 1.0, installed in " + dir.getPath() + "\r\n"));
        assertTrue(read(new File(dir, "common/lib/platform.properties")).contains("BEAHOME=" + _home.getPath()));
        assertTrue(new File(dir, "config/demo.properties.z").isFile());
        String install = read(new File(dir, "config/install.properties"));
        assertTrue(install, install.contains("DEMO_ENV=DEMO_HOME\\=" + dir.getPath()) && install.contains("bin/demo.sh"));
        assertTrue(read(new File(dir, "config/postinstall.properties")).contains("task1.command=/bin/sh " + dir.getPath() + "/bin/demo.sh"));

        // Creates isv/utils; the jar command below runs with -C on isv, so the entry is added as
        // utils/SysPropInfo.class, which the upgrade run must keep.
        File isv = tmp.newFolder("isv", "utils");
        Files.write(new File(isv, "SysPropInfo.class").toPath(), "ISV".getBytes("UTF-8"));
        exec(new String[] {"jar", "uf", new File(_home, "utils/utils.jar").getPath(), "-C", isv.getParent(), "utils"});
        assertEquals(0, steps("files.xml", "example/installer/upgrade", new String[0]));
        try (JarFile jar = new JarFile(new File(_home, "utils/utils.jar"))) {
            assertTrue(jar.getEntry("utils/SysPropInfo.class") != null);
        }
    }

    /** The launcher task file can't be written (a directory stands in its place): the steps fail. */
    @Test
    public void fileStepsFailWhenTheLauncherTaskCannotBeWritten() throws Exception {
        // A directory occupies the path the steps write the launcher tasks to, so that write
        // fails; the run must exit non-zero and its output must name the file.
        assertTrue(new File(_home, "demo_1.0/config/postinstall.properties").mkdirs());
        assertNotEquals(0, steps("files.xml", "example/installer", new String[0]));
        assertTrue(read(new File(tmp.getRoot(), "install.out")).contains("postinstall.properties"));
    }

    /**
     * Other products: a node manager port in use gives the next; a valid Eclipse home is used; the
     * ISO image of a second home in the same ISO directory keeps the earlier image as its .bak.
     */
    @Test
    public void productStepsChooseThePortAndTheEclipse() throws Exception {
        File eclipse = new File(tmp.getRoot(), "eclipse");
        new File(eclipse, "features/org.eclipse.platform_3.2.2").mkdirs();
        new File(eclipse, "features/org.eclipse.wst_1.5.0").mkdirs();
        // Port 0 binds a free ephemeral port, held open through the run so the answered port is
        // busy; if it is 40000, the steps must record 40001.
        try (ServerSocket busy = new ServerSocket(0)) {
            assertEquals(0, steps("products.xml", "example/installer", new String[] {
                "NODEMGR_PORT=" + busy.getLocalPort(), "ECLIPSE32_HOME=" + eclipse}));
            String props = read(new File(_home, "logs/demo-products.properties"));
            assertTrue(props, props.contains("NODEMGR_PORT=" + (busy.getLocalPort() + 1)));
            assertTrue(props, props.contains("INSTALL_ECLIPSE_TYPE=plugin"));
        }
        assertTrue(new File(_home, "tools/tools.properties").isFile());
        assertTrue("the ISO image", new File(tmp.getRoot(), "wlsve_iso/demo-1.0.iso").isFile());

        // A second home under the same root, so its image goes to the same wlsve_iso directory and
        // the first image must be kept as demo-1.0.iso.bak.
        _home = new File(tmp.getRoot(), "home2");
        assertEquals(0, steps("products.xml", "example/installer", new String[0]));
        assertTrue("the earlier image kept as its backup", new File(tmp.getRoot(), "wlsve_iso/demo-1.0.iso.bak").isFile());
    }

    /**
     * Windows steps take their other path here: the install ends, the path is kept as it is; an
     * upgrade empties the program group the first install recorded (but for "User Projects").
     */
    @Test
    public void windowsStepsRunWithoutWindows() throws Exception {
        assertEquals(0, steps("windows.xml", "example/installer", new String[0]));
        assertTrue(read(new File(_home, "logs/demo-windows.properties")).contains("DEMO_SHORT_DIR=" + new File(_home, "demo_1.0")));
        File group = new File(_home, "Start Menu/Demo Product");
        // Builds the program group the upgrade will empty: a "User Projects" folder and an empty
        // shortcut file; only the folder may remain afterwards.
        new File(group, "User Projects").mkdirs();
        Files.write(new File(group, "Demo Readme.lnk").toPath(), new byte[0]);
        assertEquals(0, steps("windows.xml", "example/installer/upgrade", new String[0]));
        assertEquals(Arrays.asList("User Projects"), Arrays.asList(group.list()));
    }

    /**
     * The security product's checks on a home holding the Demo product as the older registry model
     * records it (with the home's Sun JDK): the directory and JDK of the product its component requires.
     */
    @Test
    public void securityStepsStoreTheRequiredProductsSettings() throws Exception {
        File jdk = new File(_home, "jdk150");
        new File(jdk, "bin").mkdirs();
        new File(jdk, "lib").mkdirs();
        Files.write(new File(jdk, "bin/java").toPath(), new byte[0]);
        // The release file supplies the version and vendor expected later as JDKVersion and
        // JAVA_VENDOR; bin/java is only an empty file.
        Files.write(new File(jdk, "release").toPath(), "JAVA_VERSION=\"1.5.0_22\"\nIMPLEMENTOR=\"Sun\"\n".getBytes("UTF-8"));
        File dir = new File(_home, "demo_1.0");
        com.bea.plateng.gpr.model.BEAHomeCreator.main(new String[] {"install", _home.getPath(), dir.getPath(), "Demo", "1.0.0.0", "Demo Product/Samples"});

        assertEquals(0, steps("security.xml", "example/installer", new String[0]));
        String props = read(new File(_home, "logs/demo-security.properties"));
        // Each expected value ends with "\n", so a longer value with the same prefix would not
        // match.
        assertTrue(props, props.contains("seville.install.jre=true") && props.contains("DEPENDENT_PRODUCT_DIR=" + dir + "\n"));
        assertTrue(props, props.contains("JAVA_HOME=" + jdk + "\n") && props.contains("JRE_HOME=" + jdk + "/jre\n"));
        assertTrue(props, props.contains("JAVA_VENDOR=Sun\n") && props.contains("JDKVersion=1.5.0_22\n"));
    }

    /** Cleanup steps: a failed upgrade leaves the home as it was, plus the files set aside. */
    @Test
    public void aFailedInstallIsUndoneByTheCleanupSteps() throws Exception {
        assertEquals(0, steps("rollback.xml", "example/installer", new String[0]));
        // Taken after a successful install; the failed upgrade must bring the home back to exactly
        // this state, apart from the set-aside files.
        Map before = snapshot(_home);
        File homeList = new File(_userHome, "bea/beahomelist");
        // The home list before any failed run, compared at the end with what a failed first
        // install leaves.
        String list = read(homeList);
        // set aside in a folder the home has and in one it has not
        File aside = tmp.newFolder("aside", "utils");
        Files.write(new File(aside, "site.properties").toPath(), "x=1".getBytes("UTF-8"));
        // A second set-aside folder, site, that the home does not have, beside utils which it
        // does.
        Files.write(tmp.newFolder("aside", "site").toPath().resolve("site.properties"), "y=1".getBytes("UTF-8"));

        // DEMO_CHECK=fail makes the upgrade fail; WLS_CLONING_TMP points at the aside folder,
        // whose files must appear in the home while the folder itself is removed.
        assertNotEquals(0, steps("rollback.xml", "example/installer/upgrade", new String[] {
            "DEMO_CHECK=fail", "WLS_CLONING_TMP=" + aside.getParent()}));
        assertTrue(new File(_home, "utils/site.properties").isFile());
        // Removes the set-aside files and the site folder they created, so only the upgrade's own
        // changes could make the snapshots differ.
        new File(_home, "utils/site.properties").delete();
        assertTrue(new File(_home, "site/site.properties").delete() && new File(_home, "site").delete());
        assertEquals(before, snapshot(_home));
        assertFalse(aside.exists());

        // a check after the install fails: the definition's own cleanups undo the upgrade, once
        // each, and put back the backup an earlier upgrade left
        Files.write(new File(_home, "demo_1.0/uninstall/sp_demo_backup.jar").toPath(), "earlier".getBytes("UTF-8"));
        // Taken after the earlier backup is written, so equality shows the cleanup put that backup
        // back unchanged.
        before = snapshot(_home);
        assertNotEquals(0, steps("rollback.xml", "example/installer/upgrade", new String[] {"DEMO_SETTINGS_CHECK=fail"}));
        assertEquals(before, snapshot(_home));

        _home = new File(tmp.getRoot(), "other");
        // A failed first install into a new home must leave the user's home list byte for byte as
        // read above.
        assertNotEquals(0, steps("rollback.xml", "example/installer", new String[] {"DEMO_CHECK=fail"}));
        assertEquals("the home list as it was", list, read(homeList));
    }

    /** The self-extracting installer: its image is the media, then deleted; run by Ant too. */
    @Test
    public void theSelfExtractingInstallerInstallsFromItsImage() throws Exception {
        File jar = new File(tmp.getRoot(), "demo-installer.jar");
        exec(new String[] {"sh", "example/installer/steps/build-installer.sh", jar.getPath()});
        assertEquals(0, steps("sfx.xml", jar.getPath(), new String[0]));
        assertTrue(read(new File(_home, "modules/negdeps.xml")).contains("Demo Product Samples 0.9"));
        assertTrue(read(new File(_home, "utils/clone/clone.xml")).contains("<required-files>registry.xml,utils</required-files>"));
        String log = read(new File(tmp.getRoot(), "install.log"));
        // 33 is the length of "Using temp extraction directory: "; the path runs from there to the
        // next whitespace.
        String image = log.substring(log.indexOf("Using temp extraction directory: ") + 33).split("\\s")[0];
        // Polls up to 50 times at 200 ms, ten seconds in all, for the image to disappear before
        // asserting.
        for (int i = 0; i < 50 && new File(image).exists(); i++)
            Thread.sleep(200);
        assertFalse("the image is deleted after the install", new File(image).exists());

        File antHome = new File(tmp.getRoot(), "ant-home");
        // Runs Ant's Main in a child JVM on the test class path with silent-install.xml, passing
        // the built installer, a separate home and a log as properties.
        exec(new String[] {new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.home=" + _userHome,
            "-cp", System.getProperty("java.class.path"), "org.apache.tools.ant.Main",
            "-f", "example/installer/steps/silent-install.xml", "-Dinstaller=" + jar, "-Dhome=" + antHome,
            "-Dlog=" + new File(tmp.getRoot(), "ant.log")});
        assertTrue(new File(antHome, "demo_1.0/samples/hello.txt").exists());
        assertTrue(new File(antHome, "utils/uninstall/Demo_1.0.0.0/installer.jar").exists());
    }

    /** JDK steps: the JDK the products offer is chosen, unpacked and the product's Java home. */
    @Test
    public void theOfferedJdkIsInstalledAndUsed() throws Exception {
        File jar = new File(tmp.getRoot(), "demo-installer.jar");
        exec(new String[] {"sh", "example/installer/steps/build-installer.sh", jar.getPath()});
        File media = tmp.newFolder("media");
        // Extracts only the jar's image entry, giving media/image, which is then handed to the
        // steps as the self-extraction temp directory to install the JDK from.
        exec(new String[] {"sh", "-c", "cd " + media + " && jar xf " + jar.getAbsolutePath() + " image"});
        assertEquals(0, steps("jdk.xml", "example/installer", new String[0],
            "-p:demo:SelfExtractionTask.temp.directory=" + new File(media, "image")));
        File jdk = new File(_home, "jdk160");
        assertTrue("unpacked with its mode", new File(jdk, "bin/java").canExecute());
        assertTrue(read(new File(_home, "demo_1.0/config/demo.properties")).contains("demo.java=" + jdk));
        String props = read(new File(_home, "demo_1.0/config/jdk.properties"));
        assertTrue(props, props.contains("JDKVersion=1.6.0_05") && props.contains("JAVA_VENDOR=Sun"));
        assertTrue(props, props.contains("DEMO_JDK_CHECK=true") && props.contains("=../../jdk160/bin/java"));
    }

    /** Net install cache steps: the archive's size and checksum are cached; a failure removes it. */
    @Test
    public void theNetInstallCachesTheArchiveInfo() throws Exception {
        // Serves example/installer over HTTP on a free port; the finally block stops it even when
        // an assertion fails.
        HttpServer server = MediaServerStub.start(0, new File("example/installer"));
        try {
            File self = tmp.newFolder("self");
            // A self-extraction directory that holds only a copy of gpr.xml.
            Files.copy(new File("example/installer/gpr.xml").toPath(), new File(self, "gpr.xml").toPath());
            File cache = new File(tmp.getRoot(), "cache");
            String[] args = {"-mode=console",
                "-p:demo:installer.version.server.url=http://127.0.0.1:" + server.getAddress().getPort() + "/installer/info",
                "-p:demo:common.download.cache.directory=" + cache, "-p:demo:SelfExtractionTask.temp.directory=" + self};
            assertEquals(0, steps("net.xml", "example/installer", new String[0], args));
            String info = read(new File(cache, "archive.bea"));
            assertTrue(info, info.contains("common.download.archive.demo_1.0.0.0_COMP_genericnoarchen.jar.size="
                + new File("example/installer/media/demo_1.0.0.0_COMP_genericnoarchen.jar").length()));
            assertTrue(read(new File(_home, "logs/demo-net.properties")).contains("<target name\\=\"install\">"));

            _home = new File(tmp.getRoot(), "other");
            // Moves the first run's cache aside, so the failing run starts with no cache and any
            // downloaded archive left behind would come from it alone.
            cache.renameTo(new File(tmp.getRoot(), "old-cache"));
            assertNotEquals(0, steps("net.xml", "example/installer", new String[] {"DEMO_CHECK=fail"}, args));
            assertFalse("the downloaded archive is removed", new File(cache, "media/demo_1.0.0.0_COMP_genericnoarchen.jar").exists());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Runs example/installer/steps/&lt;definition&gt; with the given image first on the class path
     * and silent answers (the home, the product directory, both components, and the values given).
     */
    private int steps(String definition, String image, String[] values, String... args) throws Exception {
        // Rewritten at the same path on every call, so each run sees only its own answers.
        File silent = new File(tmp.getRoot(), "silent.xml");
        StringBuffer xml = new StringBuffer("<bea-installer><input-fields>"
            + "<data-value name=\"BEAHOME\" value=\"" + _home.getPath() + "\"/>"
            + "<data-value name=\"DEMO_INSTALL_DIR\" value=\"" + new File(_home, "demo_1.0").getPath() + "\"/>"
            + "<data-value name=\"COMPONENT_PATHS\" value=\"Demo Product/Core|Demo Product/Samples\"/>"
            + "<data-value name=\"DEMO_README\" value=\"yes\"/>");
        // Each entry splits at its first '=': "A=B=C" becomes name A with value B=C; an entry with
        // no '=' makes substring(0, -1) throw.
        for (int i = 0; i < values.length; i++) {
            int eq = values[i].indexOf('=');
            xml.append("<data-value name=\"" + values[i].substring(0, eq) + "\" value=\"" + values[i].substring(eq + 1) + "\"/>");
        }
        Files.write(silent.toPath(), (xml + "</input-fields></bea-installer>").getBytes("UTF-8"));
        // A jar image goes before the test class path so its classes are found first; a directory
        // image goes after it.
        String cp = image.endsWith(".jar") ? image + File.pathSeparator + System.getProperty("java.class.path")
                                           : System.getProperty("java.class.path") + File.pathSeparator + image;
        List cmd = new ArrayList(Arrays.asList(new String[] {
            new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.home=" + _userHome,
            "-cp", cp, "com.bea.plateng.wizard.WizardController", "-mode=silent",
            "-file=example/installer/steps/" + definition, "-silent_xml=" + silent,
            "-log=" + new File(tmp.getRoot(), "install.log"), "-log_priority=debug"}));
        // Extra arguments follow the fixed ones, for example -p:demo: properties or another -mode.
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "install.out"));
        Process p = pb.start();
        // Six empty lines and then end of input on stdin, so any prompt the installer shows reads
        // answers instead of waiting on the test.
        p.getOutputStream().write("\n\n\n\n\n\n".getBytes());
        p.getOutputStream().close();
        // Waits at most 120 seconds; on timeout the process is killed and the test fails with the
        // output captured so far.
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("the installer did not end: " + read(new File(tmp.getRoot(), "install.out")));
        }
        return p.exitValue();
    }

    /**
     * Runs a helper command, asserting exit code 0; its output goes to exec.out, overwritten each
     * time and never read.
     */
    private void exec(String[] cmd) throws Exception {
        File out = new File(tmp.getRoot(), "exec.out");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
        assertEquals(0, p.waitFor());
    }

    /**
     * Reads the whole file as UTF-8; a missing file throws NoSuchFileException, which fails the
     * calling test.
     */
    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }
}
