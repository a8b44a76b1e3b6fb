/*
 * Parses small registry and backup manifest documents from inline XML through their factories and
 * checks helper behaviour on edge cases. The registry test looks up a version the document lacks,
 * then builds a profile set for a target supplied as a dynamic proxy. The backup test removes the
 * last link of a three-entry patch chain whose final nextPatch element is empty and checks the
 * link left behind.
 */
package com.bea.plateng.patch.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.dao.bak.PatchBackupHelper;
import com.bea.plateng.patch.dao.bak.PatchBackupManifest;
import com.bea.plateng.patch.dao.bak.PatchBackupManifestFactory;
import com.bea.plateng.patch.dao.reg.PatchRegistry;
import com.bea.plateng.patch.dao.reg.PatchRegistryFactory;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class PatchDaoHelpersTest {

    /**
     * One install entry P1 for a single product and version 10.3, listing two profiles, Default
     * and MyDefault.
     */
    static final String REG = "<patchRegistry xmlns='http://www.bea.com/ns/weblogic/90/patchregistry'><product><name>WLS</name>"
        + "<version><version>10.3</version><patchInstallEntry><id>P1</id><timestamp>2008-05-01</timestamp>"
        + "<profile>Default</profile><profile>MyDefault</profile></patchInstallEntry></version></product></patchRegistry>";

    @Test
    public void registryLookupsOfUnknownVersionAndProfileNames() throws Exception {
        final PatchRegistry reg = PatchRegistryFactory.create(new ByteArrayInputStream(REG.getBytes("UTF-8")));
        // Version 9.2 does not occur in the document, so the lookup yields an empty collection
        // rather than an error.
        assertTrue(PatchRegistryHelper.getPatchInstallEntries(reg, "WLS", "9.2", null).isEmpty());

        IPatchTarget target = (IPatchTarget) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {IPatchTarget.class}, new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    String n = m.getName();
                    // getPatchRegistry returns the parsed registry, getPatchTargetName the product
                    // name from REG, and any other method the version string, so the helper sees
                    // product and version matching the document.
                    return n.equals("getPatchRegistry") ? reg : n.equals("getPatchTargetName") ? "WLS" : "10.3";
                }
            });
        // Each element joins install id and profile with '#'; Default comes back as lower-case
        // default while MyDefault keeps its case.
        assertEquals(new HashSet<String>(Arrays.asList("P1#default", "P1#MyDefault")),
            PatchRegistryHelper.getPatchProfileSetFromPatchRegistry(target));
    }

    @Test
    public void removingTailWithEmptyNextPatch() throws Exception {
        String xml = "<patchBackupManifest xmlns='http://www.bea.com/ns/weblogic/90/patchbackup'>"
            + "<patchBackup><target>t</target><entry>e0</entry><thisPatch>base</thisPatch><nextPatch>A</nextPatch></patchBackup>"
            + "<patchBackup><target>t</target><entry>e1</entry><thisPatch>A</thisPatch><priorPatch>base</priorPatch><nextPatch>B</nextPatch></patchBackup>"
            + "<patchBackup><target>t</target><thisPatch>B</thisPatch><priorPatch>A</priorPatch><nextPatch></nextPatch></patchBackup>"
            + "</patchBackupManifest>";
        PatchBackupManifest manifest = PatchBackupManifestFactory.create(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // B is the tail: its entry names A as priorPatch and has an empty nextPatch.
        PatchBackupHelper.removePatchBackups(manifest, PatchBackupHelper.getPatchBackupsForPatch(manifest, "B"));
        // Three entries minus B's one leaves two.
        assertEquals(2, PatchBackupHelper.getPatchBackupList(manifest).size());
        // Removing B also clears A's nextPatch link, which pointed at B.
        assertNull(PatchBackupHelper.getPatchBackupsForPatch(manifest, "A").get(0).getNextPatch());
    }
}
