package com.bea.plateng.wizard.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The example installer's console pages (example/installer/wizard-console-gui.xml), driven by
 * typed answers on stdin, each run in its own JVM as the README command runs it.
 */
public class InstallerPagesConsoleTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File _home;
    private File _jdk;
    private int _rc;

    @Before
    public void setUp() throws Exception {
        Assume.assumeTrue(inBuild("com.bea.plateng.wizard.installer.console.tasks.ProductDirChooserConsoleTask")
                          && inBuild("com.bea.plateng.wizard.installer.console.tasks.ChooseJdkConsoleTask"));
        _home = new File(tmp.getRoot(), "home");
        // a Java home in the layout the JDK page checks: jre/lib/rt.jar with a version
        _jdk = tmp.newFolder("jdk");
        new File(_jdk, "jre/lib").mkdirs();
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "1.8.0_401");
        mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VENDOR, "Example");
        new JarOutputStream(new FileOutputStream(new File(_jdk, "jre/lib/rt.jar")), mf).close();
    }

    /**
     * Licence, home (a file is rejected), complete install set, product directory, JDK selection
     * (the running JVM), JDK typed in
     * and confirmed, patches (applied), summary, file copy with string substitution, chmod and
     * the patches, final page.
     */
    @Test
    public void installsFromTypedAnswers() throws Exception {
        String out = run("1\n/etc/passwd\nnext\n" + _home + "\nnext\n1\nnext\nnext\nnext\nnext\n" + _jdk
                         + "\nnext\nnext\nnext\nnext\nnext\n\n");
        assertEquals(out, 0, _rc);
        assertTrue(out, out.contains("is a file, not a directory"));
        assertTrue(out, out.contains("Use this JDK: jdk Example 1.8.0_401"));
        File dir = new File(_home, "demo_1.0");
        assertTrue(out, new File(dir, "samples/hello.txt").exists());
        String props = new String(Files.readAllBytes(new File(dir, "config/demo.properties").toPath()), "UTF-8");
        assertTrue(props, props.contains("demo.home=" + _home.getPath()));
        assertTrue(props, props.contains("demo.java=" + _jdk.getPath()));
        assertFalse("chmod 750", Files.getPosixFilePermissions(new File(dir, "bin/demo.sh").toPath())
                    .contains(PosixFilePermission.OTHERS_READ));
        assertTrue(out, out.contains("The Demo Product has been installed in " + dir.getPath()));
        assertTrue(out, out.contains("Installing patches..."));
        assertTrue(new String(Files.readAllBytes(new File(dir, "lib/demo-lib.txt").toPath()), "UTF-8").contains("patched by DP01"));
    }

    /**
     * Custom install set: Samples can be deselected, Core (which Samples needs) cannot. The install
     * without Samples writes the product inventory and the steps the uninstaller needs to remove
     * the whole home.
     */
    @Test
    public void componentTreeKeepsARequiredComponent() throws Exception {
        String out = run("1\n" + _home + "\nnext\n2\n1\n1.1\n1\n1.2\nnext\nnext\nnext\nnext\n" + _jdk
                         + "\nnext\nnext\nnext\nnext\nnext\n\n");
        String[] screens = out.split("Select or deselect an item");
        assertTrue(out, screens.length >= 3);
        assertTrue(screens[1], screens[1].contains("Core [1.1]x") && screens[1].contains("Samples [1.2]x"));
        assertTrue(screens[2], screens[2].contains("Core [1.1]x") && screens[2].contains("Samples [1.2]\n"));
        // page title, tree root and the size read from the media's file definition
        assertTrue(screens[0], screens[0].contains("Choose Products and Components:\n")
                   && screens[0].contains("Release 1.0.0.0\n") && screens[0].contains("Install size: 1.1 KB"));
        String summary = out.substring(out.indexOf("Installation Summary:"));
        assertTrue(summary, summary.contains("+- Core") && !summary.substring(0, summary.indexOf("Install size")).contains("Samples"));
        assertEquals(out, 0, _rc);
        assertFalse(new File(_home, "demo_1.0/samples").exists());
        assertTrue(new File(_home, "demo_1.0/inventory/ContentsXML/comps.xml").exists());

        run("", new File(_home, "utils/uninstall/Demo_1.0.0.0/installer.jar").getPath(), "-mode=silent",
            "-p:uninstall:home.dir=" + _home);
        assertEquals(0, _rc);
        // the home's deletes run after the uninstaller ends
        for (int i = 0; i < 50 && _home.exists(); i++)
            Thread.sleep(200);
        assertFalse(_home.exists());
    }

    private String run(String input) throws Exception {
        return run(input, "example/installer", "-mode=console", "-file=example/installer/wizard-console-gui.xml");
    }

    private String run(String input, String cp, String mode, String arg) throws Exception {
        File in = new File(tmp.getRoot(), "in.txt");
        Files.write(in.toPath(), input.getBytes("UTF-8"));
        File out = new File(tmp.getRoot(), "out.txt");
        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + new File(tmp.getRoot(), "user").getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + cp,
            "com.bea.plateng.wizard.WizardController", mode, arg,
            "-log=" + new File(tmp.getRoot(), "install.log").getPath());
        pb.redirectErrorStream(true);
        pb.redirectInput(in);
        pb.redirectOutput(out);
        _rc = pb.start().waitFor();
        return new String(Files.readAllBytes(out.toPath()), "UTF-8");
    }

    private static boolean inBuild(String cls) {
        try {
            Class.forName(cls);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
