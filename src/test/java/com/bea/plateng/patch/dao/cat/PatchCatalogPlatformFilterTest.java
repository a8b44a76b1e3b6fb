/*
 * Loads the example service catalog, replaces AB12's platform list with two platform and arch
 * pairs, and checks that a filter naming just one pair returns only AB12 from getPatchDetails.
 */
package com.bea.plateng.patch.dao.cat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Collections;

import org.junit.Test;

public class PatchCatalogPlatformFilterTest {
    /** A patch built for two platforms is found when the filter names one of them. */
    @Test
    public void multiPlatformPatchMatchesOneOfItsPlatforms() throws Exception {
        PatchCatalog cat = PatchCatalogFactory.create(new File("example/patchservice/patch-catalog.xml"), false);
        // Changes the loaded catalog object itself, so the filter below sees the two-entry list.
        PatchCatalogHelper.getEveryPatchDetail(cat).get("AB12").setPlatform(new Platform[] {
            PatchCatalogFactory.createPlatform("Linux", "x86"), PatchCatalogFactory.createPlatform("Windows", "x86") });
        assertEquals(Collections.singleton("AB12"), PatchCatalogHelper.getPatchDetails(cat,
            new PatchCatalogFilter().setPlatform("Windows").setArch("x86")).keySet());
    }
}
