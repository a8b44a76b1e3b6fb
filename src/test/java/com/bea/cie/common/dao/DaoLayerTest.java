/*
 * Loads a clone XML through ProductCloneFactory, adds a product in memory, saves it with
 * ProductCloneHelper and reads it back. Reads a patch catalog from a string, checks its number,
 * maps and scope, then saves a changed version.
 */
package com.bea.cie.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.cie.clone.ProductCloneHelper;
import com.bea.cie.clone.dao.Cloning;
import com.bea.cie.clone.dao.Product;
import com.bea.cie.clone.dao.ProductCloneFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The DAO wrappers read and save their documents through AbstractDaoFactory's provider and
 * XBeanDataHandler.
 */
public class DaoLayerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cloneXmlLoadsAndSaves() throws Exception
    {
        File f = tmp.newFile("clone.xml");
        Files.write(f.toPath(), ("<cloning xmlns='http://xmlns.oracle.com/cie/install/clone' name='home' release='10.3'>"
            + "<product name='WebLogic Platform' release='10.3'><product-alias name='WebLogic Server' release='10.3'/>"
            + "<clone version='1.0'/><optional-files>samples</optional-files></product></cloning>").getBytes("UTF-8"));
        Cloning cloning = ProductCloneFactory.create(f);
        // Alias infos are strings of the form name#release.
        assertTrue(ProductCloneHelper.getProductAliasInfos(cloning).contains("WebLogic Server#10.3"));
        Product p = cloning.addNewProduct();
        p.setName("Workshop");
        p.setRelease("10.3");
        p.addNewProductAlias().setName("Workshop for WebLogic");
        p.setRequiredFiles("workshop");
        ProductCloneHelper.saveCloning(cloning, f);

        // Reading the saved file keeps document order: the product that was read comes first and
        // the added one second, and the first keeps its optional files and clone version.
        Product[] again = ProductCloneFactory.create(f).getProducts();
        assertEquals(2, again.length);
        assertEquals("samples", again[0].getOptionalFiles());
        assertEquals("1.0", again[0].getClone().getVersion());
        assertEquals("Workshop for WebLogic", again[1].getProductAlias().getName());
        assertEquals("workshop", again[1].getRequiredFiles());
    }

    @Test
    public void patchCatalogReadsEnumsAsNames() throws Exception
    {
        PatchCatalog catalog = PatchCatalogFactory.create(
            "<patchCatalog xmlns='http://www.bea.com/ns/weblogic/100/patchcatalog'><version>3</version><product><name>WLS</name>"
            + "<version><version>10.3</version><patchDetail><id>P1</id><description>fix</description>"
            + "<scope>domain</scope><severity>critical</severity></patchDetail></version></product></patchCatalog>");
        assertEquals(3, catalog.getVersion());
        // Products and patch details are looked up by name and by id, while versions form a list.
        PatchDetail d = catalog.getProducts().get("WLS").getVersion().get(0).getPatchDetails().get("P1");
        // The scope text domain comes back as an enum value.
        assertTrue(d.getScope().isDomainScoped());
        catalog.setVersion(4);
        StringBuffer sb = new StringBuffer();
        catalog.getDataHandler().save(sb);
        // The test uses > 0 rather than >= 0 because the version element cannot start the saved
        // text.
        assertTrue(sb.toString().indexOf("<version>4</version>") > 0);
    }
}
