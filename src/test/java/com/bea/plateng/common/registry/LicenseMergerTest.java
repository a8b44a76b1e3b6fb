/*
 * Checks license merging in two ways. First, the command-line main merges a second license file
 * into a copy of the first, and the merged text is searched for serial numbers that must or must
 * not survive. Second, getInstance, given two in-memory documents with the same product and
 * release but license types ISV and SDK, must throw with the mixing message.
 */
package com.bea.plateng.common.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseMergerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exampleLicensesMergeIntoTheOldFileWithoutExpiredOnes() throws Exception {
        File old = tmp.newFile("license.bea");
        // The example is copied into the temporary folder because main writes the merged result
        // back over its first argument, which would otherwise change the checked-in example file.
        Files.copy(new File("example/license/old-license.bea").toPath(), old.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        LicenseMerger.main(new String[] {old.getPath(), "example/license/new-license.bea"});
        String merged = new String(Files.readAllBytes(old.toPath()), "UTF-8");
        assertTrue(merged, merged.contains("serial=\"200000-0001\""));   // new JRockit license added
        assertTrue(merged, merged.contains("serial=\"100000-0002\""));   // unexpired old license kept
        assertFalse(merged, merged.contains("100000-0001"));             // expired EVAL dropped
        assertFalse(merged, merged.contains("200000-0002"));             // expired new license not added
    }

    @Test
    public void nonCommercialLicenseCannotJoinACommercialOne() throws Exception {
        String old = "<l><license-group product=\"P\" release=\"1\"><license type=\"ISV\" expiration=\"never\"/></license-group></l>";
        String add = "<l><license-group product=\"P\" release=\"1\"><license type=\"SDK\" expiration=\"never\"/></license-group></l>";
        // The failure is caught by hand instead of with @Test(expected) so its message can be
        // compared; falling through to the end means no exception was thrown.
        try {
            LicenseMerger.getInstance(new StringReader(old), new StringReader(add));
        } catch (Exception e) {
            assertEquals("Mixing of Commercial and Non-Commercial licenses are not allowed", e.getMessage());
            return;
        }
        throw new AssertionError("merge accepted an SDK license beside an ISV license");
    }
}
