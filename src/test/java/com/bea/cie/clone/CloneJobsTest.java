/*
 * Tests CloneBEAProducts end to end. home builds a minimal home by hand for the archive-content
 * and error cases. cloneInto runs the example silent installer, adds the clone XML, gpr.xml and a
 * clone feature jar, clones the home and unpacks the archive elsewhere. The restore and error
 * cases run CloneBEAProducts in a child JVM through run and exec. These tests check the exit code
 * and what the child leaves in its work directory and in the restored home.
 */
package com.bea.cie.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Clone of a home with the example clone XML (example/clone/clone.xml) through
 * CloneBEAProducts' command line, its restore into another directory, and the error exit for a
 * product the home does not have.
 */
public class CloneJobsTest
{
    /**
     * Each test gets a fresh folder, so the fixed names home, work and restored never clash
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A home holding the Demo Product (installed, or uninstalled) and the example clone XML. */
    private File home(String status) throws Exception
    {
        // Every InstallDir points under this home, and the release and both components share one
        // status. The error test shows that status decides whether the clone finds anything to
        // archive.
        File home = tmp.newFolder("home");
        write(new File(home, "registry.xml"), "<bea-product-information home='" + home + "'><product name='Demo'>"
            + "<release version='1.0.0.0' status='" + status + "' InstallDir='" + home + "/demo_1.0'>"
            + "<component name='Demo Product' version='1.0.0.0' release='1.0' symbol='demo' status='" + status
            + "' InstallDir='" + home + "/demo_1.0'><component name='Core' version='1.0.0.0' symbol='core' status='"
            + status + "'/></component></release></product></bea-product-information>");
        // This file, the uninstall.xml, registry.xml and the copied clone XML are exactly the four
        // files the clone test expects in the archive.
        write(new File(home, "demo_1.0/lib/demo-lib.txt"), "lib");
        write(new File(home, "utils/uninstall/Demo_1.0.0.0/uninstall.xml"), "<uninstall/>");
        File cloneXML = new File(home, "utils/clone/clone.xml");
        cloneXML.getParentFile().mkdirs();
        // The example clone XML is read relative to the working directory, so the tests run from
        // the project root.
        Files.copy(new File("example/clone/clone.xml").toPath(), cloneXML.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return home;
    }

    private static void write(File f, String text) throws Exception
    {
        // Parent directories are made first, so a nested path such as utils/uninstall/... is
        // written in one call.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void cloneArchivesProductAndRequiredFiles() throws Exception
    {
        File home = home("installed");
        File jar = new File(tmp.getRoot(), "out/demo-clone.jar");
        // Here main runs in this JVM, unlike the restore and error runs.
        CloneBEAProducts.main(new String[] {"-option=clone", "-cloneXML=" + home + "/utils/clone/clone.xml", "-archive=" + jar});

        JarFile jf = new JarFile(jar);
        // The entry names are sorted so the comparison does not depend on write order. The
        // expected list holds files only, with no directory entries.
        List names = Collections.list(jf.entries());
        List entries = new ArrayList();
        for (int i = 0; i < names.size(); i++)
            entries.add(names.get(i).toString());
        jf.close();
        Collections.sort(entries);
        assertEquals("[demo_1.0/lib/demo-lib.txt, registry.xml, utils/clone/clone.xml, utils/uninstall/Demo_1.0.0.0/uninstall.xml]",
            entries.toString());
    }

    /**
     * Restore into another directory, as in the README: a home made by the example installer is
     * cloned and unpacked elsewhere; the restore writes silent.xml into the alias uninstall
     * directory and runs the installer there silently (the clone feature's restore definition,
     * with the installer.jar the install left), which reinstalls the product in the copied home.
     */
    @Test
    public void restoreReinstallsTheProductInTheCopiedHome() throws Exception
    {
        // Only a path is built here, because the silent install in cloneInto creates this
        // directory.
        File home = new File(tmp.getRoot(), "home");
        File restored = tmp.newFolder("restored");
        cloneInto(home, restored);

        File work = tmp.newFolder("work");
        // The restore runs in a child JVM with work as its working directory and must exit 0.
        assertEquals(0, run(work, "-option=restore", "-cloneXML=" + restored + "/utils/clone/clone.xml"));
        String registry = new String(Files.readAllBytes(new File(restored, "registry.xml").toPath()), "UTF-8");
        // The restore writes the registry with double quotes and the restored home's canonical
        // path.
        assertTrue(registry, registry.contains("InstallDir=\"" + restored.getCanonicalPath() + "/demo_1.0\" name=\"Demo Product\""));
        assertTrue(registry, registry.contains("status=\"installed\"") && !registry.contains(home.getPath()));
        assertTrue(new File(restored, "utils/uninstall/Demo_1.0.0.0/uninstall.xml").exists());
        String records = new String(Files.readAllBytes(new File(restored, "demo_1.0/uninstall/demo_uninstall.xml").toPath()), "UTF-8");
        assertTrue("the uninstall records name the restored files", records.contains(restored.getCanonicalPath() + "/demo_1.0/lib")
            && !records.contains(home.getPath()));
        String props = new String(Files.readAllBytes(new File(restored, "demo_1.0/.product.properties").toPath()), "UTF-8")
            + new String(Files.readAllBytes(new File(restored, "demo_1.0/config/demo.properties").toPath()), "UTF-8");
        assertTrue(props, props.contains(restored.getCanonicalPath() + "/demo_1.0") && !props.contains(home.getPath()));
        // An empty work directory means the restore wrote neither the c.jar named by run nor an
        // error log there.
        assertEquals(0, work.list().length);

        // the restored home's uninstaller removes the product, the files its patches changed or added too
        assertEquals(0, exec(new File("."), new File(restored, "utils/uninstall/Demo_1.0.0.0/installer.jar").getPath(),
            "com.bea.plateng.wizard.WizardController", "-mode=silent", "-p:uninstall:home.dir=" + restored,
            "-log=" + new File(tmp.getRoot(), "uninstall.log")));
        File dir = new File(restored, "demo_1.0");
        // The directory may still exist when the child exits, so it is polled up to 50 times at
        // 200 ms, about 10 seconds, before the assertion.
        for (int i = 0; i < 50 && dir.exists(); i++)
            Thread.sleep(200);
        assertFalse(dir.exists());
    }

    /** Installs the example into home, clones it and unpacks the archive into restored. */
    private void cloneInto(File home, File restored) throws Exception
    {
        File silent = new File(tmp.getRoot(), "silent.xml");
        // The example silent script's home path is replaced with this test's home.
        write(silent, new String(Files.readAllBytes(new File("example/installer/silent.xml").toPath()), "UTF-8")
            .replace("/tmp/example-home", home.getPath()));
        // example/installer is put on the classpath after the test classpath.
        assertEquals(0, exec(new File("."), System.getProperty("java.class.path") + File.pathSeparator + "example/installer",
            "com.bea.plateng.wizard.WizardController", "-mode=silent", "-file=example/installer/wizard.xml",
            "-silent_xml=" + silent, "-log=" + new File(tmp.getRoot(), "install.log")));
        File cloneXML = new File(home, "utils/clone/clone.xml");
        cloneXML.getParentFile().mkdirs();
        Files.copy(new File("example/clone/clone.xml").toPath(), cloneXML.toPath());
        // gpr.xml is placed in the product's uninstall directory in the home.
        Files.copy(new File("example/installer/gpr.xml").toPath(), new File(home, "utils/uninstall/Demo_1.0.0.0/gpr.xml").toPath());
        // The clone feature jar holds installer.properties and wizard.xml from
        // example/clone/feature at its root.
        File feature = new File(home, "modules/features/com.bea.cie.clone_1.0.jar");
        feature.getParentFile().mkdirs();
        JarOutputStream jos = new JarOutputStream(new FileOutputStream(feature));
        for (String name : new String[] {"installer.properties", "wizard.xml"})
        {
            jos.putNextEntry(new JarEntry(name));
            jos.write(Files.readAllBytes(new File("example/clone/feature", name).toPath()));
        }
        jos.close();
        File jar = new File(tmp.getRoot(), "demo-clone.jar");
        CloneBEAProducts.main(new String[] {"-option=clone", "-cloneXML=" + cloneXML, "-archive=" + jar});
        JarFile jf = new JarFile(jar);
        // Files.copy without REPLACE_EXISTING fails on a name that already exists, so this needs
        // the fresh restored folder.
        for (Enumeration e = jf.entries(); e.hasMoreElements(); )
        {
            JarEntry entry = (JarEntry) e.nextElement();
            File f = new File(restored, entry.getName());
            f.getParentFile().mkdirs();
            Files.copy(jf.getInputStream(entry), f.toPath());
        }
        jf.close();
    }

    /** The restore of a home whose path holds a space. */
    @Test
    public void restoreIntoAPathWithASpace() throws Exception
    {
        // A folder name with a space, so the restore has to carry such a path through its command
        // line and files.
        File restored = tmp.newFolder("restored home");
        cloneInto(new File(tmp.getRoot(), "home"), restored);
        assertEquals(0, run(tmp.newFolder("work"), "-option=restore", "-cloneXML=" + restored + "/utils/clone/clone.xml"));
        assertTrue(new File(restored, "utils/uninstall/Demo_1.0.0.0/uninstall.xml").exists());
    }

    /**
     * The archive, c.jar, lies inside work, so errorLog's one-file check also shows that a failed
     * clone wrote no archive.
     */
    private int run(File work, String option, String cloneXML) throws Exception
    {
        return exec(work, System.getProperty("java.class.path"), CloneBEAProducts.class.getName(),
            option, cloneXML, "-archive=" + new File(work, "c.jar"));
    }

    /** Runs a class in its own JVM, it and the JVMs it starts with a user home of their own. */
    private int exec(File dir, String cp, String... args) throws Exception
    {
        // The child runs with the java binary of the JVM running the test.
        List cmd = new ArrayList(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp));
        cmd.addAll(Arrays.asList(args));
        // Standard output and error of every child go to one out.txt in the temp root, and each
        // run truncates it.
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(tmp.getRoot(), "out.txt"));
        // JAVA_TOOL_OPTIONS is read by every JVM started with this environment, and processes the
        // child starts inherit it, so user-home files land under the temp folder.
        pb.environment().put("JAVA_TOOL_OPTIONS", "-Duser.home=" + new File(tmp.getRoot(), "user"));
        // Blocks until the child ends and returns its exit code.
        return pb.start().waitFor();
    }

    private static String errorLog(File work) throws Exception
    {
        // The work directory must hold exactly one file, whose name starts with error.
        File[] logs = work.listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("error"));
        return new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
    }

    @Test
    public void productNotInstalledExitsWithError() throws Exception
    {
        File home = home("uninstalled");
        File work = tmp.newFolder("work");
        // The product is uninstalled, so there is nothing to archive: the child exits with 255 and
        // logs the exception's one line.
        assertEquals(255, run(work, "-option=clone", "-cloneXML=" + home + "/utils/clone/clone.xml"));
        assertEquals("com.bea.cie.clone.CloningException: No file to archive.\n", errorLog(work));
    }
}
