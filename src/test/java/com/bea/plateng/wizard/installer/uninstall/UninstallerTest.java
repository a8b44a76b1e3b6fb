package com.bea.plateng.wizard.installer.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.wizard.installer.InstallerPagesGuiTest;
import com.bea.plateng.wizard.installer.utils.RestoreBackup;

/**
 * The uninstaller as the README runs it: the example installer (example/installer) makes the
 * home, then WizardController runs the uninstaller's definition from the installer.jar that the
 * install left in &lt;home&gt;/utils/uninstall/Demo_&lt;version&gt;; each run in its own JVM.
 */
public class UninstallerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File _home;
    private File _userHome;

    @Before
    public void setUp() throws Exception {
        Assume.assumeTrue(inBuild("com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper")
                          && inBuild("com.bea.plateng.wizard.installer.silent.tasks.SilentInstallFilesTask"));
        _home = new File(tmp.getRoot(), "home");
        _userHome = tmp.newFolder("user");
    }

    @Test
    public void silentUninstallRemovesFilesRecordsAndRegistryEntry() throws Exception {
        assertEquals(0, install("example/installer"));
        File dir = new File(_home, "demo_1.0");
        assertTrue(new File(dir, "samples/hello.txt").exists());
        // the install applied the example's two patches and recorded them for the uninstall
        assertTrue(read(new File(dir, "lib/demo-lib.txt")).contains("patched by DP01"));
        assertTrue(new File(dir, "lib/demo-fix.txt").exists());
        File patchRegistry = new File(_home, "patch_demo100/registry/patch-registry.xml");
        assertTrue(read(patchRegistry).contains("<id>DP02</id>"));
        assertTrue(read(new File(dir, "uninstall/demo_uninstall.xml")).contains("patchId=\"DP01\""));
        assertTrue(new File(dir, "common/bin/setPatchEnv.sh").exists());

        assertEquals(0, uninstall("silent", "1.0.0.0", null, ""));

        // the patch tool removed them before the files went
        assertFalse(read(new File(tmp.getRoot(), "uninstall.log")).contains("Unable to uninstall patches"));
        assertFalse(new File(dir, "samples/hello.txt").exists());
        assertFalse(new File(dir, "bin/demo.sh").exists());
        assertFalse(new File(dir, "uninstall/demo_uninstall.xml").exists());
        // the files the install made on the spot go too, and with them the product directory
        assertFalse(dir.exists());
        // the last product gone, the home goes too (its deletes run after the uninstaller ends)
        for (int i = 0; i < 50 && _home.exists(); i++)
            Thread.sleep(200);
        assertFalse(_home.exists());
        // and leaves the home list
        assertFalse(read(new File(_userHome, "bea/beahomelist")).contains(_home.getPath()));
    }

    /**
     * A second product (the example renamed Other) installed into the same home: the console
     * uninstaller asks which one and removes it, product inventory included, though the other's
     * install rewrote that inventory; the last uninstall takes the home with it.
     */
    @Test
    public void consoleUninstallOfOneOfTwoProductsLeavesTheOther() throws Exception {
        assertEquals(0, install("example/installer"));
        File image = otherImage();
        assertEquals(0, install(image.getPath(), new File(image, "wizard.xml").getPath(), true));
        File other = new File(_home, "other_1.0/samples/hello.txt");
        assertTrue(other.exists());

        // picks Demo 1.0.0.0, the first of the two
        assertEquals(0, uninstall("console", "1.0.0.0", null, "1\nNext\n"));
        // each step's page, the last one ending with the closing message
        String out = read(new File(tmp.getRoot(), "uninstall.out"));
        String[] steps = { "The product is being uninstalled.", "Removing the files...", "Removing the shortcuts...",
                           "Removing the Windows registry entries...", "Updating the Windows registry...",
                           "Updating the home registry...", "The uninstall is complete." };
        for (int i = 0, at = 0; i < steps.length; i++) {
            assertTrue(steps[i], out.indexOf(steps[i], at) > at);
            at = out.indexOf(steps[i], at);
        }

        assertFalse(new File(_home, "demo_1.0").exists());
        assertTrue(other.exists());
        File registry = new File(_home, "registry.xml");
        String reg = read(registry);
        assertFalse(reg.contains("<product name=\"Demo\">"));
        assertTrue(reg.contains("<product name=\"Other\">"));
        // the home, still in use, stays in the home list
        assertTrue(read(new File(_userHome, "bea/beahomelist")).contains(_home.getPath()));

        assertEquals(0, run(new File(_home, "utils/uninstall/Other_1.0.0.0/installer.jar"), "silent", null, ""));
        for (int i = 0; i < 50 && _home.exists(); i++)
            Thread.sleep(200);
        assertFalse(_home.exists());
    }

    /**
     * The Demo Product's own uninstall definition (example/installer/uninstall.xml) around the
     * shared one: the JDK of the home is shown before the removal, and the node manager domain
     * list of the product keeps only the domains that still exist.
     */
    @Test
    public void productUninstallShowsItsJdkAndPrunesItsNodeManagerDomains() throws Exception {
        assertEquals(0, install("example/installer"));
        assertTrue(new File(_home, "jdk160").mkdir());
        File live = tmp.newFolder("live", "config");
        assertTrue(new File(live, "config.xml").createNewFile());
        File domains = new File(_home, "demo_1.0/common/nodemanager/nodemanager.domains");
        domains.getParentFile().mkdirs();
        Files.write(domains.toPath(), ("live=" + live.getParent() + "\ngone=" + tmp.getRoot() + "/gone\n").getBytes("UTF-8"));

        assertEquals(0, run(new File(_home, "utils/uninstall/Demo_1.0.0.0/installer.jar"), "console", null, "Next\n",
                            "example/installer/uninstall.xml"));

        String out = read(new File(tmp.getRoot(), "uninstall.out"));
        int jdk = out.indexOf("Java home: [" + new File(_home, "jdk160") + "]");
        assertTrue(out, jdk >= 0 && jdk < out.indexOf("Removing the files..."));
        assertFalse(new File(_home, "demo_1.0/bin/demo.sh").exists());
        String left = read(domains);
        assertTrue(left, left.contains("live=") && !left.contains("gone="));
    }

    @Test
    public void consoleRollbackRestoresTheBackedUpFiles() throws Exception {
        assertEquals(0, install("example/installer"));
        File registry = new File(_home, "registry.xml");
        String before = read(registry);
        assertEquals(0, install("example/installer/upgrade"));
        File props = new File(_home, "demo_1.0/config/demo.properties");
        assertTrue(read(props).contains("demo.version=1.0.1"));

        assertEquals(0, uninstall("console", "1.0.1.0", "sp", "\n\n\n"));

        assertTrue(read(props).contains("demo.version=1.0\n"));
        // the registry lists the release the upgrade replaced as it was: versions, status,
        // archives and install time
        assertEquals(before, read(registry));
        assertFalse(new File(_home, "demo_1.0/config/installed-1.0.1.0.ok").exists());

        // and the uninstaller of that release, with the uninstall records the upgrade replaced,
        // removes it
        assertEquals(0, uninstall("silent", "1.0.0.0", null, ""));
        assertFalse(new File(_home, "demo_1.0").exists());
    }

    /** GUI mode (needs a display, as InstallerPagesGuiTest): the restore shows on a task list page. */
    @Test
    public void guiRollbackRestoresTheBackedUpFiles() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        assertEquals(0, install("example/installer"));
        assertEquals(0, install("example/installer/upgrade"));

        // Next on the confirmation page, Next once the task list is done, then Done on the closing page
        assertEquals(0, java(new File(_home, "utils/uninstall/Demo_1.0.1.0/installer.jar").getPath(), "",
                             InstallerPagesGuiTest.Clicker.class.getName(), "click:Next", "wait:Done.", "click:Next",
                             "wait:Uninstall Complete", "click:Done", "--",
                             "-mode=gui", "-p:uninstall:home.dir=" + _home.getPath(), "-p:uninstall:ROLLBACK_TYPE=sp",
                             "-log=" + new File(tmp.getRoot(), "uninstall.log").getPath()));

        assertTrue(read(new File(_home, "demo_1.0/config/demo.properties")).contains("demo.version=1.0\n"));
        assertTrue(new File(_home, "demo_1.0/uninstall/demo_uninstall.xml").exists());
    }

    /**
     * GUI mode (needs a display): the task list page, its steps done, then Next to the closing page,
     * whose Previous does nothing, and Done.
     */
    @Test
    public void guiUninstallShowsTheProgressPageThenTheClosingMessage() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        assertEquals(0, install("example/installer"));

        assertEquals(0, java(new File(_home, "utils/uninstall/Demo_1.0.0.0/installer.jar").getPath(), "",
                             InstallerPagesGuiTest.Clicker.class.getName(), "wait:Done.", "label", "click:Next",
                             "wait:Uninstall Complete", "click:Previous", "label", "click:Done", "--",
                             "-mode=gui", "-p:uninstall:home.dir=" + _home.getPath(),
                             "-log=" + new File(tmp.getRoot(), "uninstall.log").getPath()));

        String out = read(new File(tmp.getRoot(), "uninstall.out"));
        int list = out.indexOf("LABEL Updating the home registry"), done = out.indexOf("LABEL Done.");
        assertTrue(out, list >= 0 && done > list && out.indexOf("LABEL The uninstall is complete.") > done);
        assertFalse(out, out.contains("Nothing is installed"));
        for (int i = 0; i < 50 && _home.exists(); i++)
            Thread.sleep(200);
        assertFalse(_home.exists());
    }

    @Test
    public void nothingInstalledExitsWithZeroAndSaysSo() throws Exception {
        assertEquals(0, install("example/installer"));
        File jar = new File(tmp.getRoot(), "installer.jar");
        Files.copy(new File(_home, "utils/uninstall/Demo_1.0.0.0/installer.jar").toPath(), jar.toPath());
        assertEquals(0, uninstall("silent", "1.0.0.0", null, ""));

        assertEquals(0, run(jar, "silent", null, ""));
        assertTrue(read(new File(tmp.getRoot(), "uninstall.out")).contains("nothing to uninstall"));
    }

    /**
     * An uninstall task the install recorded (an exec command, as the seville variant's
     * addUninstallTask records one) that prints more than a pipe holds: the uninstall still ends.
     */
    @Test
    public void silentUninstallEndsWhenARecordedTaskPrintsMuch() throws Exception {
        assertEquals(0, install("example/installer"));
        File listing = tmp.newFile("listing.txt");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10000; i++)
            sb.append("line ").append(i).append(" of a long listing\n");
        Files.write(listing.toPath(), sb.toString().getBytes("UTF-8"));
        File record = new File(_home, "demo_1.0/uninstall/demo_uninstall.xml");
        String xml = read(record);
        int core = xml.indexOf("</component>");
        Files.write(record.toPath(), (xml.substring(0, core) + "<task-group><task name=\"list\" type=\"exec\" clazz=\"cat "
                                      + listing.getPath() + "\"/></task-group>" + xml.substring(core)).getBytes("UTF-8"));

        Process p = start(new File(_home, "utils/uninstall/Demo_1.0.0.0/installer.jar").getPath(), "",
            "com.bea.plateng.wizard.WizardController", "-mode=silent", "-p:uninstall:home.dir=" + _home.getPath(),
            "-log=" + new File(tmp.getRoot(), "uninstall.log").getPath(), "-file=wizard.xml");
        boolean ended = p.waitFor(120, java.util.concurrent.TimeUnit.SECONDS);
        if (!ended)
            p.destroyForcibly();
        assertTrue("the uninstall hangs on the task's output", ended);
        assertEquals(0, p.exitValue());
        for (int i = 0; i < 50 && _home.exists(); i++)
            Thread.sleep(200);
        assertFalse(_home.exists());
    }

    /** A backup jar without its backup.xml: the restore has nothing to do and is done, its thread ended. */
    @Test
    public void aRestoreWithoutABackupDefinitionIsDone() throws Exception {
        File jar = tmp.newFile("sp_demo_backup.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("media/demo.properties"));
        }
        RestoreBackup rb = new RestoreBackup(jar, "uninstall");
        rb.go().join(10000);
        assertTrue("the restore never ends", rb.done());
    }

    private int install(String image) throws Exception {
        return install(image, "example/installer/wizard.xml", false);
    }

    /** other: the answers of the renamed copy otherImage() makes. */
    private int install(String image, String definition, boolean other) throws Exception {
        File silent = new File(tmp.getRoot(), "silent.xml");
        String xml = "<bea-installer><input-fields>"
            + "<data-value name=\"BEAHOME\" value=\"" + _home.getPath() + "\"/>"
            + "<data-value name=\"DEMO_INSTALL_DIR\" value=\"" + new File(_home, "demo_1.0").getPath() + "\"/>"
            + "<data-value name=\"COMPONENT_PATHS\" value=\"Demo Product/Core|Demo Product/Samples\"/>"
            + "</input-fields></bea-installer>";
        Files.write(silent.toPath(), (other ? rename(xml) : xml).getBytes("UTF-8"));
        return java(image, "", "com.bea.plateng.wizard.WizardController", "-mode=silent",
                    "-file=" + definition, "-silent_xml=" + silent.getPath(),
                    "-log=" + new File(tmp.getRoot(), "install.log").getPath());
    }

    /**
     * The example installer image with Demo renamed Other throughout (names, symbol, namespace,
     * files), its media archive built from the renamed sources.
     */
    private File otherImage() throws Exception {
        Path src = new File("example/installer").toPath(), dst = tmp.newFolder("other").toPath();
        try (Stream<Path> paths = Files.walk(src)) {
            for (Object o : paths.toArray()) {
                String rel = src.relativize((Path)o).toString();
                if (Files.isDirectory((Path)o) || rel.matches("(upgrade|net|media|patches|patches-src)/.*"))
                    continue;
                Path to = dst.resolve(rename(rel));
                Files.createDirectories(to.getParent());
                // the other product comes without patches
                Files.write(to, rename(read(((Path)o).toFile())).replace("example/installer", dst.toString())
                            .replace("installer.patch.xml.file=patches.xml", "installer.patch.xml.file=").getBytes("UTF-8"));
            }
        }
        Files.createDirectories(dst.resolve("media"));
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dst.resolve("media/other_1.0.0.0_COMP_genericnoarchen.jar").toFile()));
             Stream<Path> paths = Files.walk(dst.resolve("media-src"))) {
            Path def = dst.resolve("sizeinfo/resources/other_1.0.0.0_COMP_genericnoarchen_files.xml");
            for (Object o : Stream.concat(paths.filter(Files::isRegularFile), Stream.of(def)).toArray()) {
                Path p = (Path)o;
                jar.putNextEntry(new JarEntry(p == def ? "resources/" + def.getFileName() : dst.resolve("media-src").relativize(p).toString()));
                jar.write(Files.readAllBytes(p));
            }
        }
        return dst.toFile();
    }

    private static String rename(String s) {
        return s.replace("Demo", "Other").replace("demo", "other").replace("DEMO", "OTHER");
    }

    /** Runs the uninstaller the install of the given version left in the home. */
    private int uninstall(String mode, String version, String rollback, String input) throws Exception {
        return run(new File(_home, "utils/uninstall/Demo_" + version + "/installer.jar"), mode, rollback, input);
    }

    /** definition: a product's own uninstall definition, else the shared one of the jar. */
    private int run(File jar, String mode, String rollback, String input, String... definition) throws Exception {
        return java(jar.getPath(), input, "com.bea.plateng.wizard.WizardController", "-mode=" + mode,
                    "-p:uninstall:home.dir=" + _home.getPath(),
                    rollback == null ? "-p:uninstall:ROLLBACK_TYPE=" : "-p:uninstall:ROLLBACK_TYPE=" + rollback,
                    "-log=" + new File(tmp.getRoot(), "uninstall.log").getPath(),
                    "-file=" + (definition.length == 0 ? "wizard.xml" : definition[0]));
    }

    private int java(String cp, String input, String... args) throws Exception {
        return start(cp, input, args).waitFor();
    }

    private Process start(String cp, String input, String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-Duser.home=" + _userHome.getPath();
        cmd[2] = "-cp";
        cmd[3] = System.getProperty("java.class.path") + File.pathSeparator + cp;
        System.arraycopy(args, 0, cmd, 4, args.length);
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "uninstall.out"));
        Process p = pb.start();
        p.getOutputStream().write(input.getBytes("UTF-8"));
        p.getOutputStream().close();
        return p;
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    private static boolean inBuild(String clazz) {
        try {
            Class.forName(clazz, false, UninstallerTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
