package com.bea.plateng.wizard.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The two installer variants of example/variants, each run in its own JVM as the README runs it:
 * WizardController -mode=silent -file=... -silent_xml=... -log=...
 */
public class VariantInstallersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The JVM variant installs the tiny JVM outside a home that doesn't exist yet, keeping the
     * archive's modes (bin/java executable), writes its uninstall script (trailer naming JAVA_HOME),
     * and a second install into the same directory is refused as a previous installation.
     */
    @Test
    public void jvmVariantInstallsDetectsPreviousAndWritesUninstaller() throws Exception {
        File home = new File(tmp.getRoot(), "home");
        File jvm = new File(tmp.getRoot(), "tinyjvm");
        String answers = "<data-value name=\"BEAHOME\" value=\"" + home + "\"/>"
            + "<data-value name=\"USER_INSTALL_DIR\" value=\"" + jvm + "\"/>"
            + "<data-value name=\"jrockit.installer.jdk.name\" value=\"tinyjvm_1.0\"/>"
            + "<data-value name=\"jrockit.installer.sdkkit\" value=\"example/variants/jrockit/media/jdk.zip\"/>"
            + "<data-value name=\"jrockit.installer.jrekit\" value=\"\"/>"
            + "<data-value name=\"installer.download\" value=\"false\"/>";
        assertEquals(0, run("example/variants/jrockit/wizard.xml", answers));
        assertTrue(new File(jvm, "bin/java").canExecute());
        String uninstaller = new String(Files.readAllBytes(
            new File(home, "utils/uninstall/tinyjvm_1.0/uninstall").toPath()), "ISO-8859-1");
        assertTrue(uninstaller.contains("," + jvm.getPath()));
        assertTrue(uninstaller.endsWith("bea-installer"));

        assertNotEquals(0, run("example/variants/jrockit/wizard.xml", answers));
        assertTrue(read("out").contains("already installed in " + jvm));
    }

    /**
     * The JVM variant's console target: the install directory page takes a directory, its
     * confirmation, and the JVM is installed there.
     */
    @Test
    public void jvmVariantConsoleInstallsIntoTheChosenDirectory() throws Exception {
        File jvm = new File(tmp.getRoot(), "cjvm");
        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + tmp.getRoot(),
            "-cp", System.getProperty("java.class.path"),
            "com.bea.plateng.wizard.WizardController", "-mode=console", "-target=console",
            "-file=example/variants/jrockit/wizard.xml", "-p:jrockit:BEAHOME=" + tmp.getRoot(),
            "-p:jrockit:jrockit.install.dir=" + new File(tmp.getRoot(), "proposed"),
            "-log=" + new File(tmp.getRoot(), "install.log").getPath());
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "out"));
        Process p = pb.start();
        p.getOutputStream().write((jvm + "\nN\n1\nN\n").getBytes("UTF-8"));
        p.getOutputStream().close();
        assertEquals(0, p.waitFor());
        assertTrue(new File(jvm, "bin/java").isFile());
        assertTrue(new File(tmp.getRoot(), "utils/uninstall/tinyjvm_1.0/uninstall").isFile());
    }

    /**
     * The security-product variant (example answers, in a temporary home) writes its settings and
     * its scripts, the stop script shutting the admin server down; an invalid port is rejected
     * before anything is written.
     */
    @Test
    public void securityVariantWritesSettingsAndScriptsAndRejectsInvalidPort() throws Exception {
        String answers = new String(Files.readAllBytes(new File("example/variants/seville/silent.xml").toPath()), "UTF-8")
            .replace("/tmp/seville-home", tmp.getRoot().getPath());
        answers = answers.substring(answers.indexOf("<input-fields>") + 14, answers.indexOf("</input-fields>"));
        File dir = new File(tmp.getRoot(), "ales");
        assertEquals(0, run("example/variants/seville/wizard.xml", answers));
        assertTrue(read("ales/config/ales.properties").contains("database.url=localhost:1521/ales"));
        assertTrue(new File(dir, "bin/start_management_system.sh").isFile());
        assertTrue(read("ales/bin/stop_management_system.sh").contains("-username system -password weblogic FORCESHUTDOWN"));

        deleteTree(dir);
        assertNotEquals(0, run("example/variants/seville/wizard.xml",
            answers.replace("\"ADMIN_APP_PORT\" value=\"7010\"", "\"ADMIN_APP_PORT\" value=\"70000\"")));
        assertTrue(read("out").contains("[ADMIN_APP_PORT] Invalid port number (1-65535). [70000]"));
        assertTrue(!dir.exists());
    }

    /**
     * The security-product variant's users target checks the four names against this machine's
     * users and groups: only the ones not found (not root) are listed for creation.
     */
    @Test
    public void securityVariantListsOnlyNamesNotOnThisMachine() throws Exception {
        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + tmp.getRoot(),
            "-cp", System.getProperty("java.class.path"),
            "com.bea.plateng.wizard.WizardController", "-mode=console", "-target=users",
            "-file=example/variants/seville/wizard.xml",
            "-log=" + new File(tmp.getRoot(), "install.log").getPath());
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "out"));
        Process p = pb.start();
        p.getOutputStream().write("1\nroot\n2\nroot\n3\nalesscm\n4\nalesscm\nN\n1\n".getBytes("UTF-8"));
        p.getOutputStream().close();
        assertEquals(0, p.waitFor());
        assertTrue(read("out").contains("New users to create: alesscm\nNew groups to create: alesscm\n"));
    }

    private static void deleteTree(File f) {
        File[] files = f.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            deleteTree(files[i]);
        f.delete();
    }

    private int run(String definition, String answers) throws Exception {
        File silent = new File(tmp.getRoot(), "silent.xml");
        Files.write(silent.toPath(), ("<bea-installer><input-fields>" + answers
            + "</input-fields></bea-installer>").getBytes("UTF-8"));
        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + tmp.getRoot(),
            "-cp", System.getProperty("java.class.path"),
            "com.bea.plateng.wizard.WizardController", "-mode=silent",
            "-file=" + definition, "-silent_xml=" + silent.getPath(),
            "-log=" + new File(tmp.getRoot(), "install.log").getPath());
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "out"));
        return pb.start().waitFor();
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()), "UTF-8");
    }
}
