/*
 * Builds a dependency graph from the example catalog and asks getConflicts which rules a candidate
 * patch breaks against a list of installed ids. The result maps each DependencyEnum kind to the
 * ids that cause it, so the tests look up one kind at a time.
 */
package com.bea.plateng.patch.dependency;

import static org.junit.Assert.assertEquals;

import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dependency.PatchDependencyGraphManager.DependencyEnum;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Rules of the example catalog: EF56 needs AB12, GH78 and AB12 exclude each other.
 */
public class PatchDependencyGraphConsumerTest {

    @Test
    public void conflictsAgainstTheInstalledPatches() throws Exception {
        PatchDependencyGraphConsumer graph = new PatchDependencyGraphConsumer(
            PatchCatalogFactory.create(new File("example/patch/src/patch-catalog.xml"), false));
        List<String> none = Collections.emptyList();

        // With nothing installed, EF56's prerequisite AB12 is reported as missing.
        assertEquals(Arrays.asList("AB12"), graph.getConflicts("EF56", none).get(DependencyEnum.PREREQUISITE));
        // Once AB12 is installed, each kind checked here comes back as an empty list rather than
        // null.
        Map<DependencyEnum, List<String>> c = graph.getConflicts("EF56", Arrays.asList("AB12"));
        assertEquals(none, c.get(DependencyEnum.PREREQUISITE));
        assertEquals(none, c.get(DependencyEnum.BILATERAL_EXCLUSIVE));
        assertEquals(none, c.get(DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE));

        // The exclusion only appears when AB12 is in the installed list; CD34 has no rule with
        // GH78.
        assertEquals(Arrays.asList("AB12"), graph.getConflicts("GH78", Arrays.asList("AB12", "CD34")).get(DependencyEnum.BILATERAL_EXCLUSIVE));
        assertEquals(none, graph.getConflicts("GH78", none).get(DependencyEnum.BILATERAL_EXCLUSIVE));

        // PREREQUISITE_REVERSE names installed patches that depend on the candidate, here EF56
        // depending on AB12.
        assertEquals(Arrays.asList("EF56"), graph.getConflicts("AB12", Arrays.asList("AB12", "EF56")).get(DependencyEnum.PREREQUISITE_REVERSE));
    }
}
