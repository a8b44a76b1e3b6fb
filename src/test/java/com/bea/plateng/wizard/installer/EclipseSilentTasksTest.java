/*
 * Builds a small launcher jar and a NitroxMain jar from example/eclipse/src, places the launcher
 * as startup.jar under a temporary home, and drives the wizard's Eclipse steps against them. Two
 * tests run WizardController in a child JVM with answers given as -p:bids: options, then start
 * startup.jar with java -jar and compare what it prints. The third test calls EclipseStartupTool
 * in the test JVM on a jar it cannot patch. The @Before method must run first, because it sets the
 * _home, _eclipse and _nitrox fields that every test and helper reads.
 */
package com.bea.plateng.wizard.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.wizard.installer.utils.EclipseStartupTool;

/**
 * The Eclipse steps of example/eclipse/wizard.xml, run as the README runs them (WizardController
 * -mode=silent, in its own JVM), on an Eclipse-like startup.jar and nitroxmain.jar built here from
 * example/eclipse/src.
 */
public class EclipseSilentTasksTest {

    /**
     * Each test gets a fresh root that is deleted afterwards; the home, the jars, the log and the
     * captured output all live under it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * BEAHOME given to the wizard; the wizard's tools/tools.properties is read and written under
     * it.
     */
    private File _home;
    private File _eclipse;
    /**
     * Built outside the home, so only the nitroxmain.jar.path option tells the wizard where it is.
     */
    private File _nitrox;

    @Before
    public void buildExampleJars() throws Exception {
        File classes = tmp.newFolder("classes");
        List args = new ArrayList();
        args.add("--release");
        args.add("8");
        args.add("-d");
        args.add(classes.getPath());
        args.add("example/eclipse/src/org/eclipse/core/launcher/Main.java");
        args.add("example/eclipse/src/com/m7/installer/util/NitroxMain.java");
        // JavaCompiler.run returns 0 only when compilation succeeds, so a broken example source
        // stops the test here instead of showing up later as a jar with a missing class.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, (String[]) args.toArray(new String[0])));
        _home = new File(tmp.getRoot(), "home");
        _eclipse = new File(_home, "eclipse");
        _eclipse.mkdirs();
        // startup.jar holds only the launcher class, and jar() names that class as Main-Class, so
        // java -jar startup.jar runs it.
        jar(new File(_eclipse, "startup.jar"), classes, new String[] { "org/eclipse/core/launcher/Main.class" });
        _nitrox = new File(tmp.getRoot(), "nitroxmain.jar");
        // NitroxMain$1 is an anonymous inner class of NitroxMain; it is packed too because
        // NitroxMain loads it when it runs from this jar.
        jar(_nitrox, classes, new String[] { "com/m7/installer/util/NitroxMain.class", "com/m7/installer/util/NitroxMain$1.class" });
    }

    /**
     * Post-install with an external Eclipse ("plugin"): the launcher of startup.jar now runs
     * NitroxMain first and then its own renamed main, the original jar is kept as the backup, and
     * the type and home are written to tools.properties.
     */
    @Test
    public void postInstallPatchesStartupJarAndRecordsEclipse() throws Exception {
        // The home and the type are given as -p:bids: options in place of typed answers; 0 is the
        // wizard's exit code on success.
        assertEquals(0, wizard("silent", new String[] { "-p:bids:ECLIPSE32_HOME=" + _eclipse, "-p:bids:INSTALL_ECLIPSE_TYPE=plugin" }));
        assertTrue(new File(_eclipse, "startup_pre_workshop.jar").isFile());
        // NitroxMain's line must come before the launcher's, and "1 argument(s)" matches the
        // single -data that launch() passes, so the patched jar still hands its arguments on to
        // the launcher.
        assertEquals("workshop setup before eclipse\neclipse launcher started, 1 argument(s)\n", launch());
        String props = read(new File(_home, "tools/tools.properties"));
        assertTrue(props, props.contains("INSTALL_ECLIPSE_TYPE=plugin"));
    }

    /** A startup.jar that can't be patched (no launcher class in it) is put back as it was. */
    @Test
    public void aStartupJarThatCannotBePatchedIsPutBack() throws Exception {
        File startup = new File(_eclipse, "startup.jar");
        // Overwrites startup.jar with a jar that has the manifest and no entries; the directory
        // argument is never read because the entry list is empty.
        jar(startup, _eclipse, new String[0]);
        try {
            // Called directly in the test JVM, not through the wizard; fail() catches the case
            // where it returns instead of throwing IOException.
            EclipseStartupTool.patchEclipseStartupJar(startup, _nitrox);
            fail();
        } catch (IOException expected) {
        }
        assertTrue(startup.isFile());
        assertFalse(new File(_eclipse, "startup_pre_workshop.jar").exists());
    }

    /**
     * Upgrade with no Eclipse answers: the home and type saved by the earlier install
     * (tools.properties) are taken up, so the post-install step patches that Eclipse.
     */
    @Test
    public void upgradeTakesSavedEclipseHomeAndType() throws Exception {
        new File(_home, "tools").mkdirs();
        FileWriter w = new FileWriter(new File(_home, "tools/tools.properties"));
        // Backslashes become slashes because the properties format treats a backslash as an
        // escape, which would strip the separators from a Windows path when the file is read back.
        w.write("INSTALL_ECLIPSE_TYPE=plugin\nECLIPSE32_HOME=" + _eclipse.getPath().replace('\\', '/') + "\n");
        w.close();
        // The upgrade target with no answers, so only the file written above tells the wizard
        // which Eclipse to patch.
        assertEquals(0, wizard("upgrade", new String[0]));
        assertEquals("workshop setup before eclipse\neclipse launcher started, 1 argument(s)\n", launch());
    }

    /**
     * Runs the wizard as the README does and returns its exit code; target picks the wizard.xml
     * target, and answers are appended after the fixed options.
     */
    private int wizard(String target, String[] answers) throws Exception {
        List cmd = new ArrayList();
        // The java launcher of the running JVM, so the child runs on the same Java as the test.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        // Points user.home at the temporary root, so anything the wizard writes under the user's
        // home stays inside the test folder.
        cmd.add("-Duser.home=" + tmp.getRoot());
        cmd.add("-cp");
        // The child gets the test's own class path, which holds WizardController and the tasks it
        // runs.
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("com.bea.plateng.wizard.WizardController");
        cmd.add("-mode=silent");
        cmd.add("-target=" + target);
        cmd.add("-file=example/eclipse/wizard.xml");
        cmd.add("-log=" + new File(tmp.getRoot(), "install.log").getPath());
        cmd.add("-p:bids:BEAHOME=" + _home);
        // A jar that is never created is listed ahead of the built jar, separated by a comma; the
        // launch checks only pass if the built NitroxMain ends up in startup.jar.
        cmd.add("-p:bids:installer.wlw.nitroxmain.jar.path=" + new File(tmp.getRoot(), "none.jar") + "," + _nitrox);
        for (int i = 0; i < answers.length; i++)
            cmd.add(answers[i]);
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        // Output goes only to a file; the exit code from waitFor is the sole result, and waitFor
        // blocks until the child ends.
        pb.redirectOutput(new File(tmp.getRoot(), "out"));
        return pb.start().waitFor();
    }

    /** Starts Eclipse's launcher as eclipse does: java -jar startup.jar. */
    private String launch() throws Exception {
        // -data is the one argument the launcher receives, which is the "1 argument(s)" the tests
        // expect.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-jar", new File(_eclipse, "startup.jar").getPath(), "-data");
        pb.redirectErrorStream(true);
        File out = new File(tmp.getRoot(), "launch");
        pb.redirectOutput(out);
        // A non-zero exit fails here, before the output is compared.
        assertEquals(0, pb.start().waitFor());
        return read(out);
    }

    /**
     * Writes a jar whose manifest makes org.eclipse.core.launcher.Main the Main-Class; each entry
     * name is used both as the path inside the jar and as a path relative to the classes
     * directory, so package folders are kept.
     */
    private static void jar(File jar, File classes, String[] entries) throws Exception {
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "org.eclipse.core.launcher.Main");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), mf);
        for (int i = 0; i < entries.length; i++) {
            out.putNextEntry(new JarEntry(entries[i]));
            out.write(Files.readAllBytes(new File(classes, entries[i]).toPath()));
        }
        out.close();
    }

    /**
     * Decodes the whole file as UTF-8.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }
}
