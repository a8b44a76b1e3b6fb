/*
 * Runs BEAHomeCreator.main for install and uninstall on a temporary home whose registry.xml
 * already holds another product. It reads the registry back through raw XPath, the older
 * RegistryCheck and RegistryInfoImpl readers, and the newer RegistryHandler model. A second test
 * builds the home's target in memory and checks that a component required by a selection cannot be
 * deselected. The steps of the first test depend on order: each uninstall expects the state the
 * previous call left.
 */
package com.bea.plateng.gpr.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

import com.bea.plateng.common.util.RegistryCheck;

/**
 * BEAHomeCreator install/uninstall as its users run it, on a temp home, against the Demo
 * product of the shipped gpr.xml.
 */
public class BEAHomeCreatorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The file is parsed again on every call, so each assertion sees the disk after the latest
     * main call; evaluate returns a string, so counts compare as "2", not 2.
     */
    private static String xpath(File f, String expr) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
        XPath xp = XPathFactory.newInstance().newXPath();
        return xp.evaluate(expr, doc);
    }

    @Test
    public void installSelectsRequiredComponentsThenUninstallRemovesThem() throws Exception {
        File home = tmp.newFolder("home");
        File dir = new File(home, "demo_1.0");
        File reg = new File(home, "registry.xml");
        // an entry of another product, as the new model writes it, must survive
        Files.write(reg.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<bea-product-information home=\"" + home + "\">\n"
            + " <product name=\"Other\"><release version=\"2.1.0.0\" status=\"installed\" InstallDir=\"" + home + "/other\">\n"
            + "  <component name=\"Other Product\" version=\"2.1.0.0\" symbol=\"oth\" status=\"installed\" InstallDir=\"" + home + "/other/p\">\n"
            + "   <component name=\"Base\" version=\"2.1.0.0\" status=\"installed\"/></component></release></product>\n"
            + "</bea-product-information>\n").getBytes(StandardCharsets.UTF_8));

        // Samples requires Core (req-path in gpr.xml): both get installed, with their parent
        BEAHomeCreator.main(new String[] {"install", home.getPath(), dir.getPath(), "Demo", "1.0.0.0", "Demo Product/Samples"});

        // Every later XPath about Demo is built on this release path.
        String rel = "/bea-product-information/product[@name='Demo']/release";
        assertEquals("1.0.0.0", xpath(reg, rel + "/@version"));
        assertEquals(dir.getPath(), xpath(reg, rel + "/@InstallDir"));
        assertEquals("demo", xpath(reg, rel + "/component[@name='Demo Product']/@symbol"));
        // Two installed children under Demo Product: Samples, which was selected, and Core, which
        // was brought in for it.
        assertEquals("2", xpath(reg, "count(" + rel + "/component/component[@status='installed'])"));
        // The seeded product's nested InstallDir must survive the registry rewrite unchanged.
        assertEquals(home + "/other/p", xpath(reg,
            "/bea-product-information/product[@name='Other']/release[@version='2.1.0.0']/component/@InstallDir"));
        // the older reader sees the Demo components under the release's InstallDir
        assertTrue(RegistryCheck.isComponentInstalled(home.getPath(), dir.getPath(), "Demo Product", "Samples"));
        // The older reader looks the product up by the short "1.0" version.
        com.bea.plateng.gpr.registry.ProductInfo info =
            new com.bea.plateng.gpr.registry.RegistryInfoImpl(home.getPath()).getProductInfo("Demo", "1.0");
        assertEquals(dir.getPath(), info.getProductDir());
        // The parent component is listed first, then Core before Samples.
        assertEquals("[Demo Product, Core, Samples]", java.util.Arrays.asList(info.getComponents()).toString());
        String log = new String(Files.readAllBytes(new File(home, "logs/log.txt").toPath()), StandardCharsets.UTF_8);
        // The install line and the added release must appear on consecutive lines of the log.
        assertTrue(log, log.contains("install \"Demo\" 1.0.0.0 at " + dir + "\nRelease 1.0.0.0 [added]\n"));
        assertTrue(log, log.contains("+- Core [added]"));
        // the new model reads the same file
        com.bea.cie.gpr.model.dao.reg.Registry r = com.bea.cie.gpr.model.RegistryHandler.read(reg.toURI().toURL());
        assertEquals(2, r.getProductAliases().size());
        com.bea.cie.gpr.model.dao.reg.Product demo = null;
        // The loop picks the Demo Product entry by id; if none matched, demo stays null and the
        // next assertion throws.
        for (Object o : r.getProducts()) {
            if ("Demo Product".equals(((com.bea.cie.gpr.model.dao.reg.Product) o).getId())) demo = (com.bea.cie.gpr.model.dao.reg.Product) o;
        }
        assertEquals("demo", demo.getSymbol());
        assertEquals(2, demo.getComponents().size());

        // Removing Samples must leave exactly one child, and that child must be Core.
        BEAHomeCreator.main(new String[] {"uninstall", home.getPath(), "Demo", "1.0.0.0", "Samples"});
        assertEquals("1", xpath(reg, "count(" + rel + "/component/component)"));
        assertEquals("Core", xpath(reg, rel + "/component/component/@name"));

        // Uninstalling the top component removes the whole Demo product element, while Other
        // remains.
        BEAHomeCreator.main(new String[] {"uninstall", home.getPath(), "Demo", "1.0.0.0", "Demo Product"});
        assertEquals("0", xpath(reg, "count(/bea-product-information/product[@name='Demo'])"));
        assertEquals("1", xpath(reg, "count(/bea-product-information/product[@name='Other'])"));
    }

    @Test
    public void requiredComponentCannotBeDeselected() throws Exception {
        // Builds the home and target in memory from the temp folder, with no main call.
        BEAHomeTarget target = BEAHome.buildHome(tmp.newFolder("home2")).getTarget("Demo", new com.bea.plateng.common.Version("1.0.0.0"));
        target.setMode(BEAHomeTarget.Mode.INSTALL);
        target.setSelections("Demo Product/Samples");
        // Core is selected only because the selection of Samples requires it.
        com.bea.plateng.common.comdev.Tree core = GPRTreeHelper.locateTree(target.getTree(), "/Demo/1.0/0/Demo Product/Core");
        assertTrue(com.bea.plateng.common.comdev.TreeAttrHelper.isSelected(core));
        try {
            // Going through the tree data model triggers its veto, which throws
            // PropertyVetoException with the message "Dependency".
            target.getTreeDataModel().setAttribute(core, "selected", Boolean.FALSE);
            org.junit.Assert.fail("deselecting a required component must be vetoed");
        } catch (java.beans.PropertyVetoException e) {
            assertEquals("Dependency", e.getMessage());
        }
        // The refused change leaves the attribute selected.
        assertTrue(com.bea.plateng.common.comdev.TreeAttrHelper.isSelected(core));
    }
}
