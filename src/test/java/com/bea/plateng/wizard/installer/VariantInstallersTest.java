package com.bea.plateng.wizard.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;


import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The two installer variants of example/variants, each run in its own JVM as the README runs it:
 * WizardController -mode=... -target=... -file=... [-silent_xml=...] -log=...
 */
public class VariantInstallersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The JVM variant removes the earlier JVM the answers name, installs the tiny JVM outside a
     * home that doesn't exist yet, keeping the archive's modes (bin/java executable), writes its
     * uninstall script (trailer naming JAVA_HOME), and a second install into the same directory is
     * refused as a previous installation: it ends there, the JVM held there is left as it is.
     */
    @Test
    public void jvmVariantInstallsDetectsPreviousAndWritesUninstaller() throws Exception {
        File home = new File(tmp.getRoot(), "home");
        File jvm = new File(tmp.getRoot(), "tinyjvm");
        File old = new File(tmp.getRoot(), "oldjvm");
        new File(old, "bin").mkdirs();
        String answers = new String(Files.readAllBytes(new File("example/variants/jrockit/silent.xml").toPath()), "UTF-8")
            .replace("/tmp/jvm-home/tinyjvm\"", jvm + "\"").replace("/tmp/jvm-home/oldjvm", old.getPath())
            .replace("/tmp/jvm-home", home.getPath());
        answers = answers.substring(answers.indexOf("<input-fields>") + 14, answers.indexOf("</input-fields>"));
        assertEquals(0, run("example/variants/jrockit/wizard.xml", answers));
        assertFalse(old.exists());
        assertTrue(new File(jvm, "bin/java").canExecute());
        String uninstaller = new String(Files.readAllBytes(
            new File(home, "utils/uninstall/tinyjvm_1.0/uninstall").toPath()), "ISO-8859-1");
        assertTrue(uninstaller.contains("," + jvm.getPath()));
        assertTrue(uninstaller.endsWith("bea-installer"));

        Files.write(new File(jvm, "README.txt").toPath(), "held".getBytes("UTF-8"));
        assertNotEquals(0, run("example/variants/jrockit/wizard.xml", answers));
        assertTrue(read("out").contains("already installed in " + jvm));
        assertEquals("held", read("tinyjvm/README.txt"));
    }

    /** A JRE-only install without the public JRE removes the earlier JRE the answers name. */
    @Test
    public void jreOnlyInstallRemovesThePreviousJre() throws Exception {
        File old = new File(tmp.getRoot(), "oldjre");
        new File(old, "bin").mkdirs();
        String answers = new String(Files.readAllBytes(new File("example/variants/jrockit/silent.xml").toPath()), "UTF-8")
            .replace("/tmp/jvm-home", new File(tmp.getRoot(), "home").getPath())
            .replace("\"jrockit.java.plugin\" value=\"true\"", "\"jrockit.java.plugin\" value=\"false\"");
        answers = answers.substring(answers.indexOf("<input-fields>") + 14, answers.indexOf("</input-fields>"))
            + "<data-value name=\"jrockit.installer.jreonly\" value=\"true\"/>"
            + "<data-value name=\"jrockit.remove.previous.jre.installation\" value=\"true\"/>"
            + "<data-value name=\"jrockit.previous.jre.installation\" value=\"" + old + "\"/>";
        assertEquals(0, run("example/variants/jrockit/wizard.xml", answers));
        assertFalse(old.exists());
    }

    /**
     * The JVM variant's console target: install directory, removal of the earlier installation,
     * the JVM unpacked on its page, the public JRE and browser pages; the JVM is installed there.
     * Its uninstall script removes the JVM, the public JRE directory the page made and itself.
     */
    @Test
    public void jvmVariantConsoleInstallsIntoTheChosenDirectory() throws Exception {
        File jvm = new File(tmp.getRoot(), "cjvm");
        File old = new File(tmp.getRoot(), "oldjvm");
        old.mkdirs();
        assertEquals(0, console("example/variants/jrockit/wizard.xml", "console",
            jvm + "\nN\n1\nN\n1\nN\n1\nN\nN\n1\nN\nN\n1\nN\n", "jrockit", menu("BEAHOME=" + tmp.getRoot(),
            "jrockit.install.dir=" + new File(tmp.getRoot(), "proposed"), "jrockit.previous.sdk.installation=" + old,
            "jrockit.public.jre.dir=" + new File(tmp.getRoot(), "jre"))));
        assertTrue(new File(jvm, "bin/java").isFile());
        assertTrue(new File(tmp.getRoot(), "jre").isDirectory());
        assertFalse(old.exists());
        assertEquals(0, new ProcessBuilder("sh", new File(tmp.getRoot(), "utils/uninstall/tinyjvm_1.0/uninstall").getPath())
            .start().waitFor());
        assertFalse(jvm.exists());
        assertFalse(new File(tmp.getRoot(), "jre").exists());
        assertFalse(new File(tmp.getRoot(), "utils/uninstall/tinyjvm_1.0").exists());
    }

    /**
     * An exit on the public JRE page, after the JVMs are unpacked, runs the cleanup: the JVM of
     * the console target (and its to_be_deleted entry), the product's JVMs and its public JRE.
     */
    @Test
    public void jvmInstallStoppedAfterUnpackingIsRemoved() throws Exception {
        File jvm = new File(tmp.getRoot(), "cjvm");
        File list = new File("to_be_deleted");
        list.delete();
        try {
            assertEquals(0, console("example/variants/jrockit/wizard.xml", "console",
                jvm + "\nN\n1\nN\n1\nN\n1\nN\nN\nExit\nYes\n", "jrockit", menu("BEAHOME=" + tmp.getRoot(),
                "jrockit.install.dir=" + jvm, "jrockit.public.jre.dir=" + new File(tmp.getRoot(), "jre"),
                "jrockit.previous.sdk.installation=" + new File(tmp.getRoot(), "oldjvm"))));
            assertTrue(read("out").contains("Cleaning up"));
            assertFalse(jvm.exists());
            assertTrue(new String(Files.readAllBytes(list.toPath()), "UTF-8").contains(jvm.getPath()));
        } finally {
            list.delete();
        }

        File home = new File(tmp.getRoot(), "phome");
        assertEquals(0, console("example/variants/jrockit/wizard.xml", "productConsole", home + "\nN\nExit\nYes\n",
            "jrockit", menu("jrockit.public.jre.dir=" + new File(home, "tinyjre"), "jrockit.install.dir=" + new File(home, "tinyjre"))));
        assertTrue(read("out").contains("Cleaning up"));
        assertFalse(new File(home, "tinyjvm_1.0").exists());
        assertFalse(new File(home, "tinyjre").exists());
    }

    /**
     * The product target installs the JVM its product definitions offer (vendor BEA) into the
     * home and copies that JVM's JRE as the public JRE.
     */
    @Test
    public void jvmOfAProductIsInstalledWithItsPublicJre() throws Exception {
        File home = new File(tmp.getRoot(), "home");
        String[] props = menu("BEAHOME=" + home, "jrockit.public.jre.dir=" + new File(home, "tinyjre"),
            "jrockit.install.dir=" + new File(home, "tinyjre"));
        List args = new ArrayList(Arrays.asList("-mode=silent", "-target=product", "-file=example/variants/jrockit/wizard.xml"));
        for (int i = 0; i < props.length; i++)
            args.add("-p:jrockit:" + props[i]);
        assertEquals(0, java((String[])args.toArray(new String[args.size()])).start().waitFor());
        assertTrue(new File(home, "tinyjvm_1.0/bin/java").isFile());
        assertTrue(new File(home, "tinyjre/lib/i386/jrockit/libjvm.so").isFile());
    }

    /**
     * The JVM variant's GUI pages (display needed): the previous installation removed through its
     * dialog, the JVM installed; the product's JVM unpacked on a progress page.
     */
    @Test
    public void jvmVariantGuiPagesInstall() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File jvm = new File(tmp.getRoot(), "gjvm");
        File old = new File(tmp.getRoot(), "oldjvm");
        old.mkdirs();
        assertEquals(0, pages("text:" + jvm, "click:Next", "click:Remove and Reinstall", "click:Next", "click:Next",
            "label", "click:Done", "--", "-target=gui", "-file=example/variants/jrockit/wizard.xml",
            "-p:jrockit:BEAHOME=" + tmp.getRoot(), "-p:jrockit:jrockit.previous.sdk.installation=" + old,
            "-p:jrockit:jrockit.public.jre.dir=" + new File(tmp.getRoot(), "jre"), "-p:jrockit:" + menu()[0], "-p:jrockit:" + menu()[1]));
        assertTrue(read("out").contains("LABEL The JVM has been installed in " + jvm));
        assertTrue(new File(jvm, "bin/java").isFile());
        assertFalse(old.exists());

        File home = new File(tmp.getRoot(), "phome");
        assertEquals(0, pages("text:" + home, "click:Next", "click:Next", "click:Next", "label", "click:Done", "--",
            "-target=productGui", "-file=example/variants/jrockit/wizard.xml", "-p:jrockit:" + menu()[0], "-p:jrockit:" + menu()[1],
            "-p:jrockit:jrockit.public.jre.dir=" + new File(home, "tinyjre"), "-p:jrockit:jrockit.install.dir=" + new File(home, "tinyjre")));
        assertTrue(read("out").contains("LABEL The JVMs of the product have been installed in " + home));
        assertTrue(new File(home, "tinyjvm_1.0/bin/java").isFile());
    }

    /**
     * The security-product variant (example answers, in a temporary home) writes its settings, its
     * scripts (the stop script shutting the admin server down), the web descriptor and key
     * stores; the files registered with its uninstall definition are listed in the RPM spec; an
     * invalid port is rejected before anything is written. The home just installed, not one its
     * own home list named before, goes to the home list. Its uninstall takes the directory out of
     * the SSM list.
     */
    @Test
    public void securityVariantWritesSettingsAndScriptsAndRejectsInvalidPort() throws Exception {
        String answers = new String(Files.readAllBytes(new File("example/variants/seville/silent.xml").toPath()), "UTF-8")
            .replace("/tmp/seville-home", tmp.getRoot().getPath());
        answers = answers.substring(answers.indexOf("<input-fields>") + 14, answers.indexOf("</input-fields>"));
        File dir = new File(tmp.getRoot(), "ales");
        File earlier = tmp.newFolder("earlier");
        new File("/usr/local/bea").mkdirs();
        Files.write(new File("/usr/local/bea/wleshomelist").toPath(), ("1.0.0.0=" + earlier).getBytes("UTF-8"));
        assertEquals(0, run("example/variants/seville/wizard.xml", answers));
        assertEquals(tmp.getRoot().getPath(), read("bea/beahomelist"));
        assertTrue(read("ales/config/ales.properties").contains("database.url=localhost:1521/ales"));
        assertTrue(new File(dir, "bin/start_management_system.sh").isFile());
        assertTrue(read("ales/bin/stop_management_system.sh").contains("-username system -password weblogic FORCESHUTDOWN"));
        assertTrue(read("ales/asiDomain/startWebLogic.cmd").contains("set-wls-env.bat"));
        assertTrue(read("ales/ssl/password.xml").contains("alesadmin="));
        assertTrue(new File(dir, "ssl/trust.jceks").isFile());
        String spec = read("ales/ales.spec");
        assertTrue(spec, spec.contains(new File(tmp.getRoot(), "tinyjvm/bin/java").getPath()));
        assertTrue(spec, spec.contains(new File(dir, "bin/stop_management_system.sh").getPath()));
        assertTrue(spec, spec.contains(new File(dir, "ssl/password.key").getPath()));
        assertTrue(new String(Files.readAllBytes(new File("/usr/local/bea/SSM.properties").toPath()), "UTF-8")
            .contains(dir.getPath()));

        assertEquals(0, java("-mode=silent", "-target=uninstall", "-file=example/variants/seville/wizard.xml",
            "-p:seville:USER_INSTALL_DIR=" + dir).start().waitFor());
        assertFalse(new String(Files.readAllBytes(new File("/usr/local/bea/SSM.properties").toPath()), "UTF-8")
            .contains(dir.getPath()));

        deleteTree(dir);
        assertNotEquals(0, run("example/variants/seville/wizard.xml",
            answers.replace("\"ADMIN_APP_PORT\" value=\"7010\"", "\"ADMIN_APP_PORT\" value=\"70000\"")));
        assertTrue(read("out").contains("[ADMIN_APP_PORT] Invalid port number (1-65535). [70000]"));
        assertTrue(!dir.exists());
    }

    /**
     * The scm target with an address of this machine: the manager's instance made by its tool,
     * its home list entry (one there already kept), the manager's JVM unpacked into the home; an
     * address not of this machine is refused: the install ends there, no instance is made.
     */
    @Test
    public void securityVariantInstallsTheServiceControlManager() throws Exception {
        String address = localAddress();
        Assume.assumeTrue(address != null);
        String answers = new String(Files.readAllBytes(new File("example/variants/seville/silent-scm.xml").toPath()), "UTF-8")
            .replace("/tmp/seville-scm-home", tmp.getRoot().getPath());
        answers = answers.substring(answers.indexOf("<input-fields>") + 14, answers.indexOf("</input-fields>"))
            + "<data-value name=\"SCM_INTERFACE_LIST\" value=\"" + address + "\"/>";
        File list = new File("/usr/local/bea/scmhomelist");
        String earlier = "scm.home=" + new File(tmp.getRoot(), "earlier");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), earlier.getBytes("UTF-8"));
        assertEquals(0, run("example/variants/seville/wizard.xml", answers, "-target=scm"));
        assertTrue(read("scm/apps/adminconfig/instance.properties").contains("address=" + address));
        assertTrue(new File(tmp.getRoot(), "scmjvm/bin/java").isFile());
        assertTrue(new String(Files.readAllBytes(list.toPath()), "UTF-8").contains(earlier));

        deleteTree(new File(tmp.getRoot(), "scm"));
        assertNotEquals(0, run("example/variants/seville/wizard.xml",
            answers.replace("value=\"" + address + "\"", "value=\"0.0.0.1\""), "-target=scm"));
        assertTrue(read("out").contains("[SCM_INTERFACE_LIST] An address in the list is not an address of this machine."));
        assertFalse(new File(tmp.getRoot(), "scm/apps").exists());
    }

    /**
     * The security-product variant's users target checks the four names against this machine's
     * users and groups: only the ones not found (not root) are listed for creation.
     */
    @Test
    public void securityVariantListsOnlyNamesNotOnThisMachine() throws Exception {
        assertEquals(0, console("example/variants/seville/wizard.xml", "users",
            "1\nroot\n2\nroot\n3\nalesscm\n4\nalesscm\nN\n1\n", "seville"));
        assertTrue(read("out").contains("New users to create: alesscm\nNew groups to create: alesscm\n"));
    }

    /**
     * The console pages (administration server, database, trust, accounts, Windows service,
     * manager, authorization engine, enterprise domain) feed the initial trust: the key stores of
     * the modules and of the manager.
     */
    @Test
    public void securityVariantConsolePagesSetUpTheTrust() throws Exception {
        File home = new File(tmp.getRoot(), "home");
        assertEquals(0, console("example/variants/seville/wizard.xml", "console",
            "N\n1\n1\n2\nales\n4\njdbc:oracle:thin:@localhost:1521:ales\n6\nales\n7\nexample-db-pass\nexample-db-pass\n"
            + "N\nN\nN\nN\nN\n1\nN\nN\n1\nscm1\n2\n" + freePort() + "\n3\nhttps://localhost:7012\nN\n"
            + "1\narme1\n2\n" + freePort() + "\n3\nasi\nN\n"
            + "1\ndomain1\n2\nscm1\n3\n" + freePort() + "\n4\nhttps://localhost:7011\n5\nhttps://localhost:7011\nN\n",
            "seville", "BEAHOME=" + home, "USER_INSTALL_DIR=" + new File(home, "ales"), "SCM_INSTALL_DIR=" + new File(home, "scm")));
        assertTrue(new File(home, "ales/ssl/identity.jceks").isFile());
        assertTrue(new File(home, "scm/ssl/trust.jceks").isFile());
        assertTrue(new File(home, "tinyjvm/bin/java").isFile());
    }

    /**
     * Passwords longer than the pages' mask (70 characters) on the database, certificate
     * authority, key store and component password pages are shown as as many stars.
     */
    @Test
    public void securityVariantConsolePagesMaskLongPasswords() throws Exception {
        String p = String.format("%070d", 0);
        String twice = p + "\n" + p + "\n";
        Process proc = java("-mode=console", "-target=console", "-file=example/variants/seville/wizard.xml",
            "-p:seville:BEAHOME=" + new File(tmp.getRoot(), "home")).start();
        proc.getOutputStream().write(("N\n1\n1\n2\nales\n4\njdbc:oracle:thin:@localhost:1521:ales\n6\nales\n7\n" + twice
            + "N\n1\n" + twice + "N\n1\n" + twice + "2\n" + twice + "3\n" + twice + "N\n1\n" + twice + "2\n" + twice
            + "3\n" + twice + "N\nExit\nYes\n").getBytes("UTF-8"));
        proc.getOutputStream().close();
        if (!proc.waitFor(60, java.util.concurrent.TimeUnit.SECONDS))
            proc.destroyForcibly();
        String out = read("out");
        String stars = p.replace('0', '*');
        assertTrue(out, out.contains("Database password[" + stars + "]") && out.contains("CA key password[" + stars + "]")
            && out.contains("Trust key store password[" + stars + "]") && out.contains("Administration server password[" + stars + "]")
            && out.contains("Create the Users:"));
    }

    /**
     * The GUI pages (display needed), the database type chosen and an administrator selected,
     * up to the final page.
     */
    @Test
    public void securityVariantGuiPagesSetUpTheTrust() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File home = new File(tmp.getRoot(), "home");
        assertEquals(0, pages("click:Next", "field:0:domain1", "click:Next", "combo:1", "field:0:ales",
            "field:2:jdbc:oracle:thin:@localhost:1521:ales", "field:4:ales", "field:5:example-db-pass",
            "field:6:example-db-pass", "click:Next", "click:Next", "click:Next", "click:Next", "click:Next", "click:Next",
            "select:0", "click:Next", "click:Next", "field:0:scm1", "field:1:" + freePort(), "field:2:https://localhost:7012",
            "click:Next", "field:0:arme1", "field:1:" + freePort(), "field:2:asi", "click:Next", "field:0:domain1",
            "field:1:scm1", "field:2:" + freePort(), "field:3:https://localhost:7011", "field:4:https://localhost:7011",
            "click:Next", "label", "click:Done", "--", "-target=gui", "-file=example/variants/seville/wizard.xml",
            "-p:seville:BEAHOME=" + home, "-p:seville:USER_INSTALL_DIR=" + new File(home, "ales")));
        assertTrue(read("out").contains("LABEL The security product has been installed in " + new File(home, "ales")));
        assertTrue(new File(home, "ales/ssl/identity.jceks").isFile());
        assertTrue(new File(home, "wles42-scm/ssl/identity.jceks").isFile());
    }

    /**
     * The server target beside the example installer's product: its key store and domain security
     * files, the older product's providers carried over; its uninstaller removes the recorded
     * domain files and runs the recorded command that removes the providers.
     */
    @Test
    public void serverSecuritySetUpIsInstalledAndUninstalled() throws Exception {
        File home = new File(tmp.getRoot(), "home");
        File silent = new File(tmp.getRoot(), "example.xml");
        Files.write(silent.toPath(), new String(Files.readAllBytes(new File("example/installer/silent.xml").toPath()), "UTF-8")
            .replace("/tmp/example-home", home.getPath()).getBytes("UTF-8"));
        ProcessBuilder pb = java("-mode=silent", "-file=example/installer/wizard.xml", "-silent_xml=" + silent);
        pb.command().set(3, pb.command().get(3) + File.pathSeparator + "example/installer");
        assertEquals(0, pb.start().waitFor());
        File provider = new File(home, "demo_1.0/server/lib/mbeantypes/provider.jar");
        provider.getParentFile().mkdirs();
        Files.write(provider.toPath(), "provider".getBytes("UTF-8"));

        assertEquals(0, java("-mode=silent", "-target=server", "-file=example/variants/seville/wizard.xml",
            "-p:seville:BEAHOME=" + home).start().waitFor());
        File srv = new File(home, "srv_1.0");
        assertTrue(new File(srv, "server/lib/DemoIdentity.jks").isFile());
        assertTrue(new String(Files.readAllBytes(new File(srv, "domain/fileRealm.properties").toPath()), "UTF-8")
            .contains("user.srvadmin="));
        assertTrue(new File(srv, "server/lib/mbeantypes/provider.jar").isFile());

        pb = java("-mode=silent", "-p:uninstall:home.dir=" + home, "-p:uninstall:install.dir=" + srv);
        pb.command().set(3, pb.command().get(3) + File.pathSeparator
            + new File(home, "utils/uninstall/Tiny_Server_1.0.0.0/installer.jar"));
        pb.directory(tmp.getRoot());
        assertEquals(0, pb.start().waitFor());
        assertFalse(new File(srv, "domain/fileRealm.properties").exists());
        assertFalse(new File(srv, "server/lib/mbeantypes").exists());
        assertTrue(provider.isFile());
    }

    /**
     * Single security-product steps: a check command with much output still ends; a domain
     * script that can't be written ends the install with an error; a descriptor replaced in a
     * jar keeps the jar's manifest.
     */
    @Test
    public void securityStepsFinishLongChecksStopOnAFailedScriptAndKeepTheManifest() throws Exception {
        File big = tmp.newFile("big");
        Files.write(big.toPath(), new byte[300000]);
        assertEquals(0, task("SevilleDetectShellTask", "cmd=\"cat " + big + "\" msg=\"failed\""));
        assertNotEquals(0, task("SevilleCreateASIDomainSilentScriptTask", "script=\"" + big + "/asi.txt\""));

        File jar = new File(tmp.getRoot(), "asi.war");
        java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().putValue("Manifest-Version", "1.0");
        java.util.jar.JarOutputStream jos = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(jar), mf);
        jos.putNextEntry(new java.util.zip.ZipEntry("WEB-INF/web.xml"));
        jos.close();
        assertEquals(0, task("SevilleReplaceWebXmlTask", "entry=\"WEB-INF/web.xml\" jar=\"" + jar + "\" replaceWith=\"" + big + "\""));
        java.util.jar.JarFile jf = new java.util.jar.JarFile(jar);
        assertTrue(jf.getManifest() != null && jf.getEntry("WEB-INF/web.xml").getSize() == 300000);
        jf.close();
    }

    /** The Unix stop script of an install directory with a space runs the scripts of that directory. */
    @Test
    public void securityStopScriptRunsScriptsOfADirectoryWithASpace() throws Exception {
        File dir = new File(tmp.newFolder("my home"), "ales");
        new File(dir, "bin").mkdirs();
        Files.write(new File(dir, "bin/scm.sh").toPath(), ("touch \"" + dir + "/stopped\"\n").getBytes("UTF-8"));
        new File(dir, "bin/scm.sh").setExecutable(true);
        assertEquals(0, task("SevilleCreateStartStopScriptTask", "", "-p:seville:USER_INSTALL_DIR=" + dir));
        new ProcessBuilder("sh", new File(dir, "bin/stop_management_system.sh").getPath()).start().waitFor();
        assertTrue(new File(dir, "stopped").isFile());
    }

    /** one silent step of the given class with the given attributes (and further wizard arguments), in its own JVM; its exit code */
    private int task(String cls, String attrs, String... more) throws Exception {
        File def = new File(tmp.getRoot(), "task.xml");
        Files.write(def.toPath(), ("<wizard-definition name=\"t\" version=\"1\" default=\"main\" namespace=\"seville\">"
            + "<task-definition name=\"t\" class=\"com.bea.plateng.wizard.installer.silent.tasks." + cls + "\" hasUI=\"false\"/>"
            + "<target name=\"main\"><task name=\"t\" " + attrs + "/></target></wizard-definition>").getBytes("UTF-8"));
        List args = new ArrayList(Arrays.asList("-mode=silent", "-file=" + def));
        args.addAll(Arrays.asList(more));
        Process p = java((String[])args.toArray(new String[args.size()])).start();
        boolean ended = p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS);
        p.destroy();
        assertTrue(cls + " did not end", ended);
        return p.exitValue();
    }

    private int pages(String... stepsAndArgs) throws Exception {
        List cmd = new ArrayList(Arrays.asList(stepsAndArgs));
        cmd.add("-mode=gui");
        cmd.add("-log=" + new File(tmp.getRoot(), "install.log").getPath());
        cmd.add(0, InstallerPagesGuiTest.Clicker.class.getName());
        cmd.add(0, System.getProperty("java.class.path"));
        cmd.add(0, "-cp");
        cmd.add(0, "-Duser.home=" + tmp.getRoot());
        cmd.add(0, new File(System.getProperty("java.home"), "bin/java").getPath());
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "out"));
        return pb.start().waitFor();
    }

    private int console(String definition, String target, String input, String ns, String... props) throws Exception {
        List args = new ArrayList();
        args.add("-mode=console");
        args.add("-target=" + target);
        args.add("-file=" + definition);
        for (int i = 0; i < props.length; i++)
            args.add("-p:" + ns + ":" + props[i]);
        ProcessBuilder pb = java((String[])args.toArray(new String[args.size()]));
        Process p = pb.start();
        p.getOutputStream().write(input.getBytes("UTF-8"));
        p.getOutputStream().close();
        return p.waitFor();
    }

    private int run(String definition, String answers, String... more) throws Exception {
        File silent = new File(tmp.getRoot(), "silent.xml");
        Files.write(silent.toPath(), ("<bea-installer><input-fields>" + answers
            + "</input-fields></bea-installer>").getBytes("UTF-8"));
        List args = new ArrayList(Arrays.asList("-mode=silent", "-file=" + definition, "-silent_xml=" + silent.getPath()));
        args.addAll(Arrays.asList(more));
        return java((String[])args.toArray(new String[args.size()])).start().waitFor();
    }

    /** WizardController in its own JVM (output to "out", log to install.log, temporary user home) */
    private ProcessBuilder java(String... args) throws Exception {
        List cmd = new ArrayList(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + tmp.getRoot(), "-cp", System.getProperty("java.class.path"),
            "com.bea.plateng.wizard.WizardController"));
        cmd.addAll(Arrays.asList(args));
        cmd.add("-log=" + new File(tmp.getRoot(), "install.log").getPath());
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "out"));
        return pb;
    }

    /** the given settings and a Start menu and Windows uninstaller folder in the temporary folder */
    private String[] menu(String... props) {
        List l = new ArrayList(Arrays.asList("WIN_PROGRAMS_MENU=" + new File(tmp.getRoot(), "menu"),
            "jrockit.uninstaller.dir=" + new File(tmp.getRoot(), "menu")));
        l.addAll(Arrays.asList(props));
        return (String[])l.toArray(new String[l.size()]);
    }

    private static String localAddress() throws Exception {
        for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
            for (Enumeration a = ((NetworkInterface)e.nextElement()).getInetAddresses(); a.hasMoreElements();) {
                InetAddress addr = (InetAddress)a.nextElement();
                if (!addr.isLoopbackAddress() && addr instanceof java.net.Inet4Address)
                    return addr.getHostAddress();
            }
        }
        return null;
    }

    private static int freePort() throws Exception {
        java.net.ServerSocket s = new java.net.ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    private static void deleteTree(File f) {
        File[] files = f.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            deleteTree(files[i]);
        f.delete();
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()), "UTF-8");
    }
}
