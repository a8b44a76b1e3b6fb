/*
 * Checks what RegistryHelper derives from a registry model: the archives a media definition uses,
 * each mapped to its components, and the product alias picked by product name and version, along
 * with the products that alias maps by name. Each test builds a Registry, either from the example
 * installer media through GprModelHelper or from registry XML written to a temporary file and read
 * with RegistryHandler. It then asks the single helper instance for a map and checks sizes or
 * versions.
 */
package com.bea.cie.gpr.model.dao.reg;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.RegistryHandler;

/**
 * The registry model as the installer reads it: the media's product definitions, archives shared
 * by components, and the products of an upgrade's alias.
 */
public class RegistryHelperTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anArchiveOfTwoComponentsListsBothFromTheMediaDefinitions() throws Exception {
        // the example media: Core and Samples both come from the archive demo_1.0.0.0
        Registry registry = GprModelHelper.getHelper().createPsuedoRegistry("example/installer", "Demo", "1.0.0.0");
        // The map is keyed by archive base name, so one key whose list has two entries means Core
        // and Samples share a single archive.
        Map map = RegistryHelper.getHelper().getSelectedArchiveBaseNameToComponentMap(registry, "Demo", "1.0.0.0");
        assertEquals(1, map.size());
        // The map is raw, so the value must be cast to List before its size can be read.
        assertEquals(2, ((java.util.List)map.get("demo_1.0.0.0")).size());
    }

    @Test
    public void theAliasOfAnUpgradeHoldsTheNewProductOfTheSameRelease() throws Exception {
        File f = tmp.newFile("registry.xml");
        Files.write(f.toPath(), ("<bea-product-information><product name=\"Demo\">"
            + "<release version=\"1.0.0.0\" status=\"installed\"><component name=\"Demo Product\" version=\"1.0.0.0\" release=\"1.0\">"
            + "<component name=\"Core\" version=\"1.0.0.0\"/></component></release>"
            + "<release version=\"1.0.1.0\"><component name=\"Demo Product\" version=\"1.0.1.0\" release=\"1.0\">"
            + "<component name=\"Core\" version=\"1.0.1.0\"/></component></release>"
            + "</product></bea-product-information>").getBytes("UTF-8"));
        Registry registry = RegistryHandler.read(f.toURI().toURL());
        RegistryHelper h = RegistryHelper.getHelper();
        // The alias is chosen by product name and version, so the same key "Demo Product" must
        // resolve to a different Product under each alias.
        Product upgrade = (Product)h.getProductMap(registry, h.getProductAlias(registry, "Demo", "1.0.1.0")).get("Demo Product");
        Product installed = (Product)h.getProductMap(registry, h.getProductAlias(registry, "Demo", "1.0.0.0")).get("Demo Product");
        // Both versions are compared as one list, so a failure shows the pair together.
        assertEquals(Arrays.asList("1.0.1.0", "1.0.0.0"), Arrays.asList(upgrade.getVersion(), installed.getVersion()));
    }

    @Test
    public void theSameProductAtTwoVersionsUnderTwoInstalledAliasesIsEachAliasOwn() throws Exception {
        File f = tmp.newFile("registry.xml");
        // the same release, 1.0, at two versions, both installed
        Files.write(f.toPath(), ("<bea-product-information>"
            + "<product name=\"Demo\"><release version=\"1.0.0.0\" status=\"installed\">"
            + "<component name=\"Demo Product\" version=\"1.0.0.0\" release=\"1.0\"><component name=\"Core\"/></component>"
            + "</release></product>"
            + "<product name=\"Demo Tools\"><release version=\"1.0.1.0\" status=\"installed\">"
            + "<component name=\"Demo Product\" version=\"1.0.1.0\" release=\"1.0\"><component name=\"Core\"/></component>"
            + "</release></product></bea-product-information>").getBytes("UTF-8"));
        Registry registry = RegistryHandler.read(f.toURI().toURL());
        RegistryHelper h = RegistryHelper.getHelper();
        // Two differently named products both hold "Demo Product" of release 1.0 at different
        // versions; each alias must keep its own version and not be shadowed by the other's.
        Product tools = (Product)h.getProductMap(registry, h.getProductAlias(registry, "Demo Tools", "1.0.1.0")).get("Demo Product");
        Product demo = (Product)h.getProductMap(registry, h.getProductAlias(registry, "Demo", "1.0.0.0")).get("Demo Product");
        assertEquals(Arrays.asList("1.0.1.0", "1.0.0.0"), Arrays.asList(tools.getVersion(), demo.getVersion()));
    }
}
