package com.bea.cie.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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

    @Test
    public void productNotInstalledExitsWithError() throws Exception
    {
        File home = home("uninstalled");
        File work = tmp.newFolder("work");
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), CloneBEAProducts.class.getName(),
            "-option=clone", "-cloneXML=" + home + "/utils/clone/clone.xml", "-archive=" + new File(work, "c.jar"))
            .directory(work).redirectErrorStream(true).start();
        assertEquals(255, p.waitFor());
        File[] logs = work.listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("error"));
        assertEquals("com.bea.cie.clone.CloningException: No file to archive.\n",
            new String(Files.readAllBytes(logs[0].toPath()), "UTF-8"));
    }
}
