/*
 * Runs LegacyDataConverter.main on a temporary copy of the example legacy patch catalog; the run
 * rewrites that copy in place. The test then checks the raw bytes and loads the result with
 * PatchCatalogFactory. The converted file must no longer contain the old element name as plain
 * text, yet the factory, given true, still reads version 2 with patch OLD1.
 */
package com.bea.plateng.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LegacyDataConverterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void oldCatalogIsConvertedInPlaceAndObscured() throws Exception {
        File f = tmp.newFile("patch-catalog.xml");
        Files.copy(new File("example/patch/legacy/patch-catalog.xml").toPath(), f.toPath(),
                   java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        // The arguments are the catalog file, "patch_catalog" and "true".
        LegacyDataConverter.main(new String[] {f.getPath(), "patch_catalog", "true"});

        // Searching the raw bytes, not a parsed tree, shows that the old name is absent from the
        // file as stored.
        assertFalse(new String(Files.readAllBytes(f.toPath()), "ISO-8859-1").contains("patchCatalog"));
        PatchCatalog cat = PatchCatalogFactory.create(f, true);
        assertEquals(2, cat.getVersion());
        assertTrue(PatchCatalogHelper.getEveryPatchDetail(cat).containsKey("OLD1"));
    }
}
