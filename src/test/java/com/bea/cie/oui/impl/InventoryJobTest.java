/*
 * Runs the inventory update on one home twice. The first run reads an installed registry; the
 * second follows the in-memory model being marked uninstalled. Between them, comps.xml under the
 * product directory and the home's entry in the master inventory.xml must appear and then
 * disappear. The master inventory location comes from a system property, set before the first
 * update and cleared in finally so later tests do not inherit it.
 */
package com.bea.cie.oui.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.cie.oui.OUIFactory;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The inventory update the installer (BEARegistryOutputTask) and the uninstaller make through
 * OUIFactory: comps.xml in the product directory and the home in the master inventory on install,
 * both gone once the registry shows the product uninstalled.
 */
public class InventoryJobTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void registry(File home) throws Exception
    {
        Files.write(new File(home, "registry.xml").toPath(), ("<bea-product-information home='" + home + "'><product name='Demo'>"
            + "<release version='1.0.0.0' status='installed' InstallDir='" + home + "/demo_1.0'>"
            + "<component name='Demo Product' version='1.0.0.0' release='1.0' symbol='demo' status='installed'"
            + " InstallDir='" + home + "/demo_1.0'><component name='Core' version='1.0.0.0' symbol='core' status='installed'/>"
            + "</component></release></product></bea-product-information>").getBytes("UTF-8"));
    }

    @Test
    public void inventoryWrittenOnInstallAndRemovedOnUninstall() throws Exception
    {
        File home = tmp.newFolder("home");
        // The install directory must exist, because comps.xml is written beneath it at
        // demo_1.0/inventory/ContentsXML.
        new File(home, "demo_1.0").mkdirs();
        File inv = new File(tmp.getRoot(), "oraInventory");
        System.setProperty(OUIProxy.INVENTORY_LOC_PROPERTY, inv.getPath());
        try
        {
            registry(home);
            OUIFactory.getFactory().getInventory().updateInventory(home, "MW_HOME");
            File comps = new File(home, "demo_1.0/inventory/ContentsXML/comps.xml");
            String xml = new String(Files.readAllBytes(comps.toPath()), "UTF-8");
            // Both the product component and its Core dependency must be listed at version
            // 1.0.0.0.
            assertTrue(xml, xml.contains("<COMP NAME=\"Demo Product\" VER=\"1.0.0.0\"") && xml.contains("<DEP NAME=\"Core\" VER=\"1.0.0.0\""));
            File master = new File(inv, "ContentsXML/inventory.xml");
            // The home is registered under the name MW_HOME at its own path.
            assertTrue(new String(Files.readAllBytes(master.toPath()), "UTF-8").contains("LOC=\"" + home + "\" NAME=\"MW_HOME\""));

            // the uninstaller marks the product uninstalled in the home's registry model, then updates
            Registry reg = GprModelFactory.getFactory().getRegistryHandler(home).getRegistry();
            ((ProductAlias)reg.getProductAliases().get(0)).setStatus(Status.uninstalled);
            // The alias, the product and its first component are all set uninstalled. registry.xml
            // on disk still says installed, so the checks below pass only if updateInventory works
            // from this same model that the factory returns for the home.
            Product demo = (Product)reg.getProducts().get(0);
            demo.setStatus(Status.uninstalled);
            ((Component)demo.getComponents().get(0)).setStatus(Status.uninstalled);
            OUIFactory.getFactory().getInventory().updateInventory(home, "MW_HOME");
            // The whole inventory directory must be gone, not only comps.xml.
            assertFalse(new File(home, "demo_1.0/inventory").exists());
            assertFalse(new String(Files.readAllBytes(master.toPath()), "UTF-8").contains("MW_HOME"));
        }
        finally
        {
            // Cleared even when an assertion fails.
            System.clearProperty(OUIProxy.INVENTORY_LOC_PROPERTY);
        }
    }
}
