/*
 * Replays the steps Patch.main takes, through the nested Engine class that javaMain runs in a
 * child JVM, to test view, install and report on the fixture's home. Engine loads the message
 * bundles, then either passes the remaining arguments to ReportGenerator, or finds the home
 * through the product directory and visits each of that directory's targets. The tests read the
 * child's output from out and check files under the product and patch directories.
 */
package com.bea.plateng.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.plateng.common.CommandLine;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.report.ReportGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The install engine driven the way Patch.main drives it (the home found through the
 * product directory's .product.properties, the targets of that directory, CommandLinePatchInstaller,
 * PatchViewOutputBuilder, ReportGenerator), each step in its own JVM.
 */
public class PatchEngineTest extends PatchHomeFixture {

    /** The steps of Patch.main for one action: view, install or report. */
    public static class Engine {
        /**
         * args[0] selects the action; for view and install, args[1] is the product directory and
         * the rest are patch ids.
         */
        public static void main(String[] args) throws Exception {
            // Both bundles are registered before any step that prints messages.
            ResourceBundleManager.manageBundle("public", "resources/patch-common/i18n_patch");
            ResourceBundleManager.manageBundle("public", "resources/patch-client/i18n_patch");
            if (args[0].equals("report")) {
                // The CommandLine is given every PatchCommandLineOption value as a known option,
                // and the arguments after "report".
                List<Enum> options = new ArrayList<Enum>(Arrays.asList((Enum[]) PatchCommandLineOption.values()));
                ReportGenerator.generateReport(new CommandLine(Arrays.copyOfRange(args, 1, args.length), options));
                return;
            }
            // The home comes from the BEAHOME property read from the product directory.
            String beaHome = PatchTargetHelper.getPlatformProperties(new File(args[1])).getProperty("BEAHOME");
            String[] ids = Arrays.copyOfRange(args, 2, args.length);
            // Each target of the directory is handled in turn, so with several targets the same
            // ids are installed into each of them.
            for (IPatchTarget target : PatchTargetHelper.getPatchTarget(beaHome, args[1])) {
                if (args[0].equals("view"))
                    System.out.println(PatchViewOutputBuilder.getDownloadedPatches(target, false));
                else
                    CommandLinePatchInstaller.install(target, ids, false, false);
            }
        }
    }

    /**
     * Launches Engine in its own JVM and returns its exit code.
     */
    int engine(String... args) throws Exception {
        return javaMain(Engine.class.getName(), args);
    }

    @Test
    public void viewAndInstallEachKind() throws Exception {
        assertEquals(out, 0, engine("view", prodDir.getPath()));
        assertTrue(out, out.contains("AB12") && out.contains("MN12") && out.contains("WebLogic Server"));

        File hello = new File(prodDir, "server/lib/hello.txt");
        // One install of all four example patches; the checks below follow where each lands: a
        // replaced file, a patch jar, the manifest-classpath jar, a shared.jar entry and a module
        // jar entry.
        assertEquals(out, 0, engine("install", prodDir.getPath(), "AB12", "CD34", "JK90", "MN12"));
        assertTrue(out, out.contains("Result: Success"));
        assertTrue(read(hello).contains("patched by AB12"));
        assertTrue(new File(patchDir, "patch_jars/CR34_patch.jar").isFile());
        assertTrue(new File(patchDir, "profiles/default/sys_manifest_classpath/weblogic_patch.jar").isFile());
        assertTrue(entries(new File(prodDir, "server/lib/shared.jar")).contains("example/JK90.txt"));
        assertTrue(entries(new File(patchDir, "profiles/default/modules/com.bea.example_1.0.jar")).contains("example/MN12.txt"));
        assertTrue(read(new File(patchDir, "registry/patch-registry.xml")).contains("MN12"));
        assertTrue(new File(patchDir, "registry/patch-backup.xml").isFile());
    }

    @Test
    public void missingPrerequisiteAndConflictAreRefused() throws Exception {
        // The exit code is not checked here; only the refusal message and the absence of notes.txt
        // matter.
        engine("install", prodDir.getPath(), "EF56");
        assertTrue(out, out.contains("EF56 requires these patches, which are not applied: AB12"));
        assertFalse(new File(prodDir, "server/lib/notes.txt").exists());

        assertEquals(out, 0, engine("install", prodDir.getPath(), "AB12"));
        // With AB12 applied, GH78 is refused as mutually exclusive, and AB12's change stays in
        // place.
        engine("install", prodDir.getPath(), "GH78");
        assertTrue(out, out.contains("GH78 is mutually exclusive with these applied patches: AB12"));
        assertTrue(read(new File(prodDir, "server/lib/hello.txt")).contains("AB12"));
    }

    @Test
    public void reportAsXml() throws Exception {
        assertEquals(out, 0, engine("install", prodDir.getPath(), "AB12"));
        File report = new File(tmp.getRoot(), "report.xml");
        // The report takes Patch-style options: -report, the home, XML format and an output file.
        assertEquals(out, 0, engine("report", "-report", "-bea_home=" + home, "-output_format=xml", "-output_file=" + report));
        String xml = read(report);
        assertTrue(xml, xml.contains("<patchId>AB12</patchId>") && xml.contains("WebLogic Server"));
    }

    /** A content jar of a patch archive that can't be read is reported as an extraction error. */
    @Test
    public void reportNamesAContentJarThatCannotBeRead() throws Exception {
        assertEquals(out, 0, engine("install", prodDir.getPath(), "CD34"));
        // After the install, the cached CD34 archive has its content jar replaced with bytes that
        // are not a jar, through the fixture's editEntry.
        editEntry(new File(sysDir, "cache_dir/CD34.jar"), "jars/CR34_patch.jar", new EntryEdit() {
            public byte[] edit(byte[] data) throws Exception {
                return "not a jar".getBytes("UTF-8");
            }
        });
        File report = new File(tmp.getRoot(), "report.xml");
        // The report must still exit with 0 and name the unreadable jar in its XML.
        assertEquals(out, 0, engine("report", "-report", "-bea_home=" + home, "-output_format=xml", "-output_file=" + report));
        String xml = read(report);
        assertTrue(xml, xml.contains("Unable to extract CR34_patch.jar from the archive of patch CD34."));
    }
}
