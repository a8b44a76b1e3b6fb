package com.bea.cie.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Clone of a home with the example clone XML (example/clone/clone.xml) through
 * CloneBEAProducts' command line, and the error exit for a product the home does not have.
 */
public class CloneJobsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A home holding the Demo Product (installed, or uninstalled) and the example clone XML. */
    private File home(String status) throws Exception
    {
        File home = tmp.newFolder("home");
        write(new File(home, "registry.xml"), "<bea-product-information home='" + home + "'><product name='Demo'>"
            + "<release version='1.0.0.0' status='" + status + "' InstallDir='" + home + "/demo_1.0'>"
            + "<component name='Demo Product' version='1.0.0.0' release='1.0' symbol='demo' status='" + status
            + "' InstallDir='" + home + "/demo_1.0'><component name='Core' version='1.0.0.0' symbol='core' status='"
            + status + "'/></component></release></product></bea-product-information>");
        write(new File(home, "demo_1.0/lib/demo-lib.txt"), "lib");
        write(new File(home, "utils/uninstall/Demo_1.0.0.0/uninstall.xml"), "<uninstall/>");
        File cloneXML = new File(home, "utils/clone/clone.xml");
        cloneXML.getParentFile().mkdirs();
        Files.copy(new File("example/clone/clone.xml").toPath(), cloneXML.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return home;
    }

    private static void write(File f, String text) throws Exception
    {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void cloneArchivesProductAndRequiredFiles() throws Exception
    {
        File home = home("installed");
        File jar = new File(tmp.getRoot(), "out/demo-clone.jar");
        CloneBEAProducts.main(new String[] {"-option=clone", "-cloneXML=" + home + "/utils/clone/clone.xml", "-archive=" + jar});

        JarFile jf = new JarFile(jar);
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
     * Restore into another directory: silent.xml names the new home and the installed components
     * of the alias, and the installer runs from the alias uninstall directory. Here that directory
     * holds no installer.jar, so the run writes no new uninstall.xml and the restore fails.
     */
    @Test
    public void restoreRunsTheInstallerFromTheAliasUninstallDir() throws Exception
    {
        File home = home("installed");
        File jar = new File(tmp.getRoot(), "demo-clone.jar");
        CloneBEAProducts.main(new String[] {"-option=clone", "-cloneXML=" + home + "/utils/clone/clone.xml", "-archive=" + jar});
        File restored = tmp.newFolder("restored");
        JarFile jf = new JarFile(jar);
        for (Enumeration e = jf.entries(); e.hasMoreElements(); )
        {
            JarEntry entry = (JarEntry) e.nextElement();
            File f = new File(restored, entry.getName());
            f.getParentFile().mkdirs();
            Files.copy(jf.getInputStream(entry), f.toPath());
        }
        jf.close();

        File work = tmp.newFolder("work");
        assertEquals(255, run(work, "-option=restore", "-cloneXML=" + restored + "/utils/clone/clone.xml"));
        File bits = new File(restored, "utils/uninstall/Demo_1.0.0.0");
        String silent = new String(Files.readAllBytes(new File(bits, "silent.xml").toPath()), "UTF-8");
        assertTrue(silent, silent.contains("name=\"BEAHOME\" value=\"" + restored.getCanonicalPath() + "\"")
            && silent.contains("name=\"COMPONENT_PATHS\" value=\"Demo Product/Core\""));
        assertTrue(new String(Files.readAllBytes(new File(bits, "runRestore.sh").toPath()), "UTF-8")
            .endsWith("com.bea.plateng.wizard.WizardController -mode=silent -log=debug.log"));
        assertEquals("com.bea.cie.clone.CloningException: Cloning failed. Please check " + bits.getCanonicalPath()
            + File.separator + "debug.log\n", errorLog(work));
    }

    private static int run(File work, String option, String cloneXML) throws Exception
    {
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), CloneBEAProducts.class.getName(),
            option, cloneXML, "-archive=" + new File(work, "c.jar"))
            .directory(work).redirectErrorStream(true).redirectOutput(new File(work.getParentFile(), "out.txt")).start();
        return p.waitFor();
    }

    private static String errorLog(File work) throws Exception
    {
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
        assertEquals(255, run(work, "-option=clone", "-cloneXML=" + home + "/utils/clone/clone.xml"));
        assertEquals("com.bea.cie.clone.CloningException: No file to archive.\n", errorLog(work));
    }
}
