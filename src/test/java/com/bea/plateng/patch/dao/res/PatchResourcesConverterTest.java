/*
 * Runs PatchResourcesConverter.main on a copy of the legacy resource file together with the
 * example catalog, then parses the .new file written beside the input. The resources must end up
 * under one product, keyed by patch id for that product and version, with AB12's description
 * carried over.
 */
package com.bea.plateng.patch.dao.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PatchResourcesConverterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void resourcesAreRegroupedByCatalogProduct() throws Exception {
        // Copied into the temporary folder so the .new output is written there and not beside the
        // example file.
        File res = new File(tmp.getRoot(), "patch-en.xml");
        Files.copy(new File("example/patch/legacy/patch-en.xml").toPath(), res.toPath());

        PatchResourcesConverter.main(new String[] {res.getPath(), "example/patch/src/patch-catalog.xml"});

        PatchResources out = PatchResourcesFactory.create(new File(res.getPath() + ".new"), false);
        Map<String, Product> products = out.getProducts();
        assertEquals(1, products.size());
        Map<String, Resource> resources = PatchResourcesHelper.getResources(out, "WebLogic Server", "10.3");
        assertEquals("Replaces the hello file", resources.get("AB12").getDescription());
        assertTrue(resources.containsKey("CD34"));
        assertEquals(2, resources.size());
    }
}
