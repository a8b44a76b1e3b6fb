/*
 * Runs UpdateHost.main with install and uninstall arguments against a fresh copy of the example
 * home, then checks the files it leaves: the version of wsih.jar, the records in uninstall.xml and
 * the WS_INSTALLED_FEATURES property. Before each test, home() copies the home again and points
 * weblogic.home at its wlserver directory. After each test, clear() removes that property, so
 * every test starts from the same files and settings.
 */
package com.bea.plateng.wsih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import host.UpdateHost;

/**
 * The update manager example host installs and uninstalls the example feature against a copy of
 * the example home; the handler loaded from the home's wsih.jar keeps its records.
 */
public class InstallHandlerProxyTest {

    static final String HOME = "target/wshome";
    /**
     * The arguments are the command, the update site directory and the eclipse directory inside
     * the copied home; INSTALL and UNINSTALL differ only in the command.
     */
    static final String[] INSTALL = { "install", "example/wsih/site", HOME + "/workshop/eclipse" };
    static final String[] UNINSTALL = { "uninstall", "example/wsih/site", HOME + "/workshop/eclipse" };

    @Before
    public void home() throws Exception {
        // Deleting first keeps files left by an earlier test or run out of the new copy.
        if (new File(HOME).exists())
            UpdateHost.delete(new File(HOME));
        UpdateHost.copy(new File("example/wsih/home"), new File(HOME));
        System.setProperty("weblogic.home", HOME + "/wlserver");
    }

    @After
    public void clear() {
        System.clearProperty("weblogic.home");
    }

    static String uninstallXml() throws Exception {
        return new String(Files.readAllBytes(Paths.get(HOME, "wlserver/uninstall/uninstall.xml")), "UTF-8");
    }

    static String installedFeatures() throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(HOME + "/wlserver/common/lib/platform_ws.properties")) {
            p.load(in);
        }
        return p.getProperty("WS_INSTALLED_FEATURES");
    }

    /** An installed wsih.jar older than the bundled 1.0 (0.1) is replaced by the bundled one. */
    @Test
    public void installRecordsFeatureFiles() throws Exception {
        File jar = new File(HOME, "wlserver/common/lib/wsih.jar");
        Manifest m = new Manifest();
        m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        m.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "0.1");
        // Writes a jar with no entries whose manifest carries only the older
        // Implementation-Version 0.1, so the install has to overwrite it.
        new JarOutputStream(new FileOutputStream(jar), m).close();
        UpdateHost.main(INSTALL);
        try (JarFile j = new JarFile(jar)) {
            assertEquals("1.0", j.getManifest().getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION));
        }
        String xml = uninstallXml();
        assertTrue(xml, xml.contains("common/lib/wsih.jar"));
        assertTrue(xml, xml.contains("eclipse/plugins/com.example.tools_1.0.0/plugin.xml"));
        // The directory record is expected with the absolute path of the home, even though the
        // arguments name it by a relative path.
        assertTrue(xml, xml.contains("<directory dest=\"" + new File(HOME).getAbsolutePath()
            + "/workshop/eclipse/features/com.example.tools_1.0.0\">"));
        assertEquals("com.example.tools_1.0.0", installedFeatures());
    }

    @Test
    public void uninstallDropsRecords() throws Exception {
        UpdateHost.main(INSTALL);
        UpdateHost.main(UNINSTALL);
        String xml = uninstallXml();
        assertFalse(xml, xml.contains("com.example.tools"));
        // A record that does not come from the example feature is expected to survive the
        // uninstall.
        assertTrue(xml, xml.contains("com.bea.wlw.workshop.link"));
        // After the uninstall the property is still present but empty; a missing property would
        // give null here.
        assertEquals("", installedFeatures());
    }

    @Test
    public void missingWeblogicHomeDoesNothing() throws Exception {
        // Without weblogic.home, the install must leave uninstall.xml unchanged and must create
        // neither the jar nor the properties file.
        System.clearProperty("weblogic.home");
        String before = uninstallXml();
        UpdateHost.main(INSTALL);
        assertEquals(before, uninstallXml());
        assertFalse(new File(HOME, "wlserver/common/lib/wsih.jar").exists());
        assertFalse(new File(HOME, "wlserver/common/lib/platform_ws.properties").exists());
    }
}
