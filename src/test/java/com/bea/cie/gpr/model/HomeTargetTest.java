/*
 * Builds HomeTargets from example/gpr.xml and a home's registry through GprModelFactory, and
 * checks how selecting a component pulls in the components it depends on. Also checks what
 * postProcess records for install, uninstall and upgrade, and that save and revert keep
 * registry.xml byte for byte. Two aliases holding the same product release at different versions
 * must each keep their own version. The factory is cleared before each handler the tests ask for.
 */
package com.bea.cie.gpr.model;

import static org.junit.Assert.*;

import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.util.RegistryCheck;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Installs and uninstalls the example product definitions (example/gpr.xml) into a new home
 * through HomeTarget, as the installer and uninstaller do.
 */
public class HomeTargetTest
{
    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    /**
     * Alias and product names as defined in example/gpr.xml.
     */
    private static final String ALIAS = "Example Platform";
    private static final String SERVER = "Example Server";

    private HomeTarget target(File home, TargetMode mode) throws Exception
    {
        // The definitions are read relative to the working directory.
        URL defs = new File("example/gpr.xml").toURI().toURL();
        GprModelFactory f = GprModelFactory.getFactory();
        f.clear();
        RegistryHandler handler = f.getRegistryHandler(home, defs);
        // Every target in these tests is built for linux on x86_64.
        return f.getHomeTarget(mode, handler, ALIAS, "1.0.0.0", "linux", "x86_64");
    }

    private HomeTarget install(File home, String paths) throws Exception
    {
        HomeTarget t = target(home, TargetMode.install);
        // Selections are product/component paths joined by |, as in SERVER + "/Samples|" + SERVER
        // + "/Docs".
        t.setSelections(paths);
        // validate must return index 0 before postProcess records the install in the home.
        assertEquals(0, t.validate().getIndex());
        t.postProcess();
        return t;
    }

    private Component comp(HomeTarget t, String id)
    {
        return t.getProductTarget(SERVER).getComponent(id);
    }

    @Test
    public void selectingAComponentSelectsWhatItRequires() throws Exception
    {
        HomeTarget t = target(_tmp.newFolder("home"), TargetMode.install);
        // Selecting Samples also selects Core, which Samples requires, but not Docs.
        t.setSelections(SERVER + "/Samples");
        assertTrue(comp(t, "Samples").isSelected());
        assertTrue(comp(t, "Core").isSelected());
        assertFalse(comp(t, "Docs").isSelected());

        // Core is required by the selected Samples: clicking it leaves it selected
        t.checkSelectionDependencies(SERVER, "1.0.0.0", "Core", true);
        assertTrue(comp(t, "Core").isSelected());
        // Samples may go; then Core may too
        t.checkSelectionDependencies(SERVER, "1.0.0.0", "Samples", true);
        t.checkSelectionDependencies(SERVER, "1.0.0.0", "Core", true);
        assertTrue(t.isSelectionEmpty());
    }

    @Test
    public void installIsRecordedAndReadBack() throws Exception
    {
        File home = _tmp.newFolder("home");
        install(home, SERVER + "/Samples");

        // exserver_1.0 under the home is where the definitions install the product.
        File serverDir = new File(home, "exserver_1.0");
        assertTrue(RegistryCheck.isComponentInstalled(home.getPath(), serverDir.getPath(), SERVER, "Core"));
        assertFalse(RegistryCheck.isComponentInstalled(home.getPath(), serverDir.getPath(), SERVER, "Docs"));

        // load / save round trip
        File reg = new File(home, "registry.xml");
        byte[] first = Files.readAllBytes(reg.toPath());
        GprModelFactory.getFactory().clear();
        // This handler is built from the home alone, without definitions, and reads the registry
        // that was just written.
        RegistryHandler handler = GprModelFactory.getFactory().getRegistryHandler(home);
        Registry r = handler.getRegistry();
        assertEquals(1, RegistryHelper.getHelper().getInstalledProductAliases(r).size());
        assertEquals(serverDir.getPath(),
                     RegistryHelper.getHelper().getProduct(r, SERVER, "1.0").getInstallInfo().getInstallDir());
        handler.save();
        // Saving unchanged data reproduces the file byte for byte.
        assertArrayEquals(first, Files.readAllBytes(reg.toPath()));

        // installing the same again: the installed components can't be deselected
        HomeTarget again = target(home, TargetMode.install);
        // With Core already installed, a new install target makes it unselectable and counts the
        // alias as partly installed.
        assertFalse(comp(again, "Core").isSelectable());
        assertTrue(again.isPartiallyInstalled());
    }

    @Test
    public void uninstallMarksTheComponentAndWhatRequiresIt() throws Exception
    {
        File home = _tmp.newFolder("home");
        install(home, SERVER + "/Samples|" + SERVER + "/Docs");

        HomeTarget t = target(home, TargetMode.uninstall);
        // Marking Core for removal also marks Samples, which requires Core, while Docs stays.
        t.setSelections(SERVER + "/Core");
        assertTrue(comp(t, "Samples").isSelected());
        assertFalse(comp(t, "Docs").isSelected());
        assertEquals(0, t.validate().getIndex());
        t.postProcess();

        File serverDir = new File(home, "exserver_1.0");
        String h = home.getPath();
        GprModelFactory.getFactory().clear();
        Registry r = GprModelFactory.getFactory().getRegistryHandler(home).getRegistry();
        assertEquals(1, RegistryHelper.getHelper().getInstalledProductAliases(r).size());
        // Docs is still recorded, Core is gone, and the text of registry.xml no longer names
        // Samples.
        assertFalse(RegistryHelper.getHelper().getProduct(r, SERVER, null).getComponent("Docs") == null);
        assertNull(RegistryHelper.getHelper().getProduct(r, SERVER, null).getComponent("Core"));
        assertTrue(new String(Files.readAllBytes(new File(h, "registry.xml").toPath()), "UTF-8").indexOf("Samples") < 0);
        assertTrue(RegistryCheck.isComponentInstalled(h, serverDir.getPath(), SERVER, "Docs"));

        // removing the rest removes the alias
        t = target(home, TargetMode.uninstall);
        // A null selection followed by postProcess in uninstall mode leaves no alias in the
        // registry.
        t.setSelections(null);
        t.postProcess();
        GprModelFactory.getFactory().clear();
        r = GprModelFactory.getFactory().getRegistryHandler(home).getRegistry();
        assertTrue(r.getProductAliases().isEmpty());
    }

    @Test
    public void installOverAnEarlierVersionIsAnUpgradeAndRevertRestoresTheRegistry() throws Exception
    {
        File home = _tmp.newFolder("home");
        install(home, SERVER + "/Docs");
        File reg = new File(home, "registry.xml");
        byte[] before = Files.readAllBytes(reg.toPath());

        String defs = new String(Files.readAllBytes(new File("example/gpr.xml").toPath()), "UTF-8");
        File newer = _tmp.newFile("gpr.xml");
        Files.write(newer.toPath(), defs.replace("1.0.0.0", "1.1.0.0").getBytes("UTF-8"));
        GprModelFactory f = GprModelFactory.getFactory();
        f.clear();
        RegistryHandler handler = f.getRegistryHandler(home, newer.toURI().toURL());
        HomeTarget t = f.getHomeTarget(TargetMode.install, handler, ALIAS, "1.1.0.0", "linux", "x86_64");
        assertSame(TargetMode.upgrade, t.getMode());
        assertEquals("1.0.0.0", t.getInstalledVersion().toString());
        // what the earlier version has installed is upgraded with it
        assertTrue(comp(t, "Docs").isSelected());
        assertFalse(comp(t, "Docs").isSelectable());
        assertEquals(0, t.validate().getIndex());
        t.postProcess();
        Registry r = handler.getRegistry();
        assertEquals(1, r.getProductAliases().size());
        assertEquals("1.0.0.0", RegistryHelper.getHelper().getProductAlias(r, ALIAS, "1.1.0.0")
                     .getInstallInfo().getPreviousRelease());

        handler.revert();
        assertArrayEquals(before, Files.readAllBytes(reg.toPath()));
        assertEquals("1.0.0.0", ((com.bea.cie.gpr.model.dao.reg.ProductAlias)handler.getRegistry()
                     .getProductAliases().get(0)).getVersion());
    }

    @Test
    public void theSameProductAtTwoVersionsUnderTwoAliasesIsSavedUnderEach() throws Exception
    {
        File home = _tmp.newFolder("home");
        File reg = new File(home, "registry.xml");
        // the same release, 1.0, at two versions
        Files.write(reg.toPath(), ("<bea-product-information>"
            + "<product name=\"Demo\"><release version=\"1.0.0.0\" status=\"installed\">"
            + "<component name=\"Demo Product\" version=\"1.0.0.0\" release=\"1.0\"><component name=\"Core\"/></component>"
            + "</release></product>"
            + "<product name=\"Demo Tools\"><release version=\"1.0.1.0\" status=\"installed\">"
            + "<component name=\"Demo Product\" version=\"1.0.1.0\" release=\"1.0\"><component name=\"Core\"/></component>"
            + "</release></product></bea-product-information>").getBytes("UTF-8"));
        GprModelFactory.getFactory().clear();
        // A load and save with nothing changed must keep both products.
        GprModelFactory.getFactory().getRegistryHandler(home).save();

        // each alias keeps its own version of the product
        Registry r = RegistryHandler.read(reg.toURI().toURL());
        assertEquals(2, r.getProducts().size());
        assertEquals("1.0.1.0", ((com.bea.cie.gpr.model.dao.reg.Product)r.getProducts().get(1)).getVersion());
    }

    @Test
    public void anOfferedAliasHoldsItsProductsWhenQueriedAndSaved() throws Exception
    {
        File home = _tmp.newFolder("home");
        GprModelFactory f = GprModelFactory.getFactory();
        f.clear();
        // A handler made with definitions already holds the offered alias and its products before
        // anything is installed.
        RegistryHandler handler = f.getRegistryHandler(home, new File("example/gpr.xml").toURI().toURL());
        Registry r = handler.getRegistry();
        RegistryHelper h = RegistryHelper.getHelper();
        com.bea.cie.gpr.model.dao.reg.ProductAlias offered = h.getProductAlias(r, ALIAS, "1.0.0.0");
        com.bea.cie.gpr.model.dao.reg.Product server =
            (com.bea.cie.gpr.model.dao.reg.Product)h.getProductMap(r, offered).get(SERVER);
        assertNotNull(server);
        assertFalse(server.isInstalled());

        // marked installed and saved, the release lists its product
        offered.setStatus(com.bea.cie.gpr.model.dao.reg.Status.installed);
        // Marking the alias, the product and Core installed in memory and saving is enough for a
        // fresh read of the home to find Core under release 1.0.
        server.setStatus(com.bea.cie.gpr.model.dao.reg.Status.installed);
        server.getComponent("Core").setStatus(com.bea.cie.gpr.model.dao.reg.Status.installed);
        handler.save();
        f.clear();
        assertNotNull(h.getProduct(f.getRegistryHandler(home).getRegistry(), SERVER, "1.0").getComponent("Core"));
    }

    @Test
    public void theTargetOfTheSecondOfTwoAliasesWithTheSameProductHoldsItsOwnVersion() throws Exception
    {
        File home = _tmp.newFolder("home");
        // the same release, 1.0, at two versions under two installed aliases
        Files.write(new File(home, "registry.xml").toPath(), ("<bea-product-information>"
            + "<product name=\"Demo\"><release version=\"1.0.0.0\" status=\"installed\">"
            + "<component name=\"Demo Product\" version=\"1.0.0.0\" release=\"1.0\"><component name=\"Core\"/></component>"
            + "</release></product>"
            + "<product name=\"Demo Tools\"><release version=\"1.0.1.0\" status=\"installed\">"
            + "<component name=\"Demo Product\" version=\"1.0.1.0\" release=\"1.0\"><component name=\"Core\"/></component>"
            + "</release></product></bea-product-information>").getBytes("UTF-8"));
        GprModelFactory f = GprModelFactory.getFactory();
        f.clear();
        // The uninstall target for the second alias is built from the registry alone.
        HomeTarget t = f.getHomeTarget(TargetMode.uninstall, f.getRegistryHandler(home), "Demo Tools", "1.0.1.0",
                                       "linux", "x86_64");
        assertEquals("1.0.1.0", t.getProductTarget("Demo Product").getProduct().getVersion());
    }
}
