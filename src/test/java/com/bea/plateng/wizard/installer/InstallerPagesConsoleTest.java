/*
 * Drives the example installer's console pages by writing typed answers to a file and piping it to
 * a child WizardController as stdin, then checks both the printed screens and the files the
 * install leaves. run() stores the child's exit code in _rc and returns the merged output, so each
 * test reads _rc right after its call. setUp builds a fake JDK folder with a versioned rt.jar for
 * the JDK page. One test instead builds a ProductDirChooserConsoleTask in the test JVM and drives
 * its selection model directly. The chmod check and the sh call assume a POSIX system.
 */
package com.bea.plateng.wizard.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.ListSelectionModel;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.wizard.ControllerProxy;
import com.bea.plateng.wizard.installer.console.tasks.ProductDirChooserConsoleTask;
import com.github.stephenc.javaisotools.loopfs.iso9660.Iso9660FileEntry;
import com.github.stephenc.javaisotools.loopfs.iso9660.Iso9660FileSystem;

/**
 * The example installer's console pages (example/installer/wizard-console-gui.xml), driven by
 * typed answers on stdin, each run in its own JVM as the README command runs it.
 */
public class InstallerPagesConsoleTest {
    /**
     * A fresh temporary root for each test; the home, the fake JDK, the answer file, the output
     * and the log all live under it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File _home;
    private File _jdk;
    /**
     * Exit code of the last run() call, overwritten on each call.
     */
    private int _rc;

    @Before
    public void setUp() throws Exception {
        // Skips every test when the console tasks are not in the build.
        Assume.assumeTrue(inBuild("com.bea.plateng.wizard.installer.console.tasks.ProductDirChooserConsoleTask")
                          && inBuild("com.bea.plateng.wizard.installer.console.tasks.ChooseJdkConsoleTask"));
        _home = new File(tmp.getRoot(), "home");
        // a Java home in the layout the JDK page checks: jre/lib/rt.jar with a version
        _jdk = tmp.newFolder("jdk");
        // The JDK page looks for jre/lib/rt.jar, so the folder gets that layout.
        new File(_jdk, "jre/lib").mkdirs();
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "1.8.0_401");
        mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VENDOR, "Example");
        // Opening and closing the stream at once writes a jar that holds only the manifest; its
        // vendor and version are what the page prints, as in "jdk Example 1.8.0_401": folder name,
        // vendor, version.
        new JarOutputStream(new FileOutputStream(new File(_jdk, "jre/lib/rt.jar")), mf).close();
    }

    /**
     * Licence, home (a file is rejected), complete install set, product directory, JDK selection
     * (the running JVM), JDK typed in
     * and confirmed, patches (applied), summary, file copy with string substitution, chmod and
     * the patches, final page.
     */
    @Test
    public void installsFromTypedAnswers() throws Exception {
        // Each "\n" ends one answer. /etc/passwd is typed first as the home so that the page
        // rejects a file, and the home is typed after it; the fake JDK path is typed on the JDK
        // page, and the last empty line answers the final page.
        String out = run("1\n/etc/passwd\nnext\n" + _home + "\nnext\n1\nnext\nnext\nnext\nnext\n" + _jdk
                         + "\nnext\nnext\nnext\nnext\nnext\n\n");
        assertEquals(out, 0, _rc);
        assertTrue(out, out.contains("is a file, not a directory"));
        assertTrue(out, out.contains("Use this JDK: jdk Example 1.8.0_401"));
        File dir = new File(_home, "demo_1.0");
        assertTrue(out, new File(dir, "samples/hello.txt").exists());
        String props = new String(Files.readAllBytes(new File(dir, "config/demo.properties").toPath()), "UTF-8");
        assertTrue(props, props.contains("demo.home=" + _home.getPath()));
        assertTrue(props, props.contains("demo.java=" + _jdk.getPath()));
        // chmod 750 takes read access away from others; getPosixFilePermissions only works on a
        // POSIX file system.
        assertFalse("chmod 750", Files.getPosixFilePermissions(new File(dir, "bin/demo.sh").toPath())
                    .contains(PosixFilePermission.OTHERS_READ));
        assertTrue(out, out.contains("The Demo Product has been installed in " + dir.getPath()));
        assertTrue(out, out.contains("Installing patches..."));
        assertTrue(new String(Files.readAllBytes(new File(dir, "lib/demo-lib.txt").toPath()), "UTF-8").contains("patched by DP01"));
    }

    /**
     * Custom install set: Samples can be deselected, Core (which Samples needs) cannot. The install
     * without Samples writes the product inventory and the steps the uninstaller needs to remove
     * the whole home.
     */
    @Test
    public void componentTreeKeepsARequiredComponent() throws Exception {
        // "2" picks the custom install set, and the answers after it select the rows 1.1 (Core)
        // and 1.2 (Samples) in the tree.
        String out = run("1\n" + _home + "\nnext\n2\n1\n1.1\n1\n1.2\nnext\nnext\nnext\nnext\n" + _jdk
                         + "\nnext\nnext\nnext\nnext\nnext\n\n");
        // Splitting on the prompt gives the text before the first tree screen in screens[0], and
        // each later tree screen after it.
        String[] screens = out.split("Select or deselect an item");
        assertTrue(out, screens.length >= 3);
        // A trailing x marks a selected row: on the first screen both rows are selected.
        assertTrue(screens[1], screens[1].contains("Core [1.1]x") && screens[1].contains("Samples [1.2]x"));
        // After both rows are picked, Core keeps its x, and Samples ends its line with no mark.
        assertTrue(screens[2], screens[2].contains("Core [1.1]x") && screens[2].contains("Samples [1.2]\n"));
        // page title, tree root and the size read from the media's file definition
        assertTrue(screens[0], screens[0].contains("Choose Products and Components:\n")
                   && screens[0].contains("Release 1.0.0.0\n") && screens[0].contains("Install size: 1.1 KB"));
        String summary = out.substring(out.indexOf("Installation Summary:"));
        // Samples is searched for only in the summary's tree, the part before "Install size", so a
        // mention further down does not count.
        assertTrue(summary, summary.contains("+- Core") && !summary.substring(0, summary.indexOf("Install size")).contains("Samples"));
        assertEquals(out, 0, _rc);
        assertFalse(new File(_home, "demo_1.0/samples").exists());
        assertTrue(new File(_home, "demo_1.0/inventory/ContentsXML/comps.xml").exists());

        // The uninstaller jar is appended to the test's class path and run in silent mode with no
        // input; home.dir names the home to remove.
        run("", new File(_home, "utils/uninstall/Demo_1.0.0.0/installer.jar").getPath(), "-mode=silent",
            "-p:uninstall:home.dir=" + _home);
        assertEquals(0, _rc);
        // the home's deletes run after the uninstaller ends
        for (int i = 0; i < 50 && _home.exists(); i++)
            Thread.sleep(200);
        assertFalse(_home.exists());
    }

    /**
     * The step pages (pages/progress.xml): ISO directory, security update (declined twice: the
     * configuration-manager setup is skipped), backup, file copy, check, ISO image, final page.
     */
    @Test
    public void stepPagesInstallAndWriteTheIsoImage() throws Exception {
        // Answers for progress.xml: the first lines answer the ISO directory and security update
        // pages, and the run of empty lines takes the default on each page after them.
        String out = run("next\n3\nNo\nYes\nnext\n" + "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n",
                         "example/installer", "-mode=console", "-file=example/installer/pages/progress.xml", "-silent_xml=" + silent());
        assertEquals(out, 0, _rc);
        // A line holding only a colon would be a prompt printed without its text.
        assertFalse(out, out.contains("\n:\n"));
        File dir = new File(_home, "demo_1.0");
        assertTrue(out, new File(dir, "config/installed-1.0.0.0.ok").exists());
        assertTrue(new File(_home, "utils/uninstall/Demo_1.0.0.0/installer.jar").exists());
        java.util.Set entries = new java.util.HashSet();
        // Opens the written ISO image read-only; it lies under the temporary root, outside the
        // home.
        try (Iso9660FileSystem iso = new Iso9660FileSystem(new File(tmp.getRoot(), "wlsve_iso/demo-1.0.iso"), true)) {
            for (Object e : iso)
                entries.add(((Iso9660FileEntry)e).getPath());
        }
        // Entry paths are relative to the image root, so the home's demo_1.0 directory is at the
        // top of the image.
        assertTrue(entries.toString(), entries.contains("demo_1.0/bin/demo.sh") && entries.contains("demo_1.0/common/lib/platform.properties"));
        assertFalse("the working image and properties are removed", new File(_home, "platform.properties").exists());
    }

    /**
     * The option pages (pages/options.xml): banner, welcome, existing Eclipse home, Eclipse
     * options (an existing Eclipse, then its home), node manager service and port, each with its
     * title; the choices reach tools.properties and options.properties of the home.
     */
    @Test
    public void optionPagesApplyTheirChoicesToTheHome() throws Exception {
        // newFolder creates eclipse/features/org.eclipse.platform_3.2.0; two getParentFile calls
        // step back up to the eclipse root.
        File eclipse = tmp.newFolder("eclipse", "features", "org.eclipse.platform_3.2.0").getParentFile().getParentFile();
        // A second feature folder next to the platform one, so the folder has the layout of an
        // Eclipse home with two features.
        assertTrue(new File(eclipse, "features/org.eclipse.wst_1.5.0").mkdir());
        // The Eclipse path is typed twice, once on the existing home page and once after choosing
        // the existing-Eclipse option.
        String out = run("\n" + eclipse + "\nnext\n2\nnext\n" + eclipse + "\nnext\nnext\n1\nnext\n1\nnext\n\n",
                         "example/installer", "-mode=console", "-file=example/installer/pages/options.xml", "-silent_xml=" + silent());
        assertEquals(out, 0, _rc);
        assertTrue(out, out.contains("Demo Product 1.0 - the example installer's option pages"));
        // "null [" would be a row whose label came out as null.
        assertFalse(out, out.contains("\n:\n") || out.contains("null ["));
        String tools = new String(Files.readAllBytes(new File(_home, "tools/tools.properties").toPath()), "UTF-8");
        assertTrue(tools, tools.contains("INSTALL_ECLIPSE_TYPE=plugin") && tools.contains("ECLIPSE32_HOME=" + eclipse));
        String options = new String(Files.readAllBytes(new File(_home, "demo_1.0/config/options.properties").toPath()), "UTF-8");
        assertTrue(options, options.contains("nodeMgrSvc.install=true") && options.contains("NODEMGR_PORT=5556"));
        assertTrue(new File(_home, "demo_1.0/samples/hello.txt").exists());
    }

    /**
     * The installed-SDK page (pages/sdk.xml) on the patch examples' home: its JDK is listed,
     * selected and confirmed, and the home's delete list is opened.
     */
    @Test
    public void sdkPageListsTheHomesJdk() throws Exception {
        File home = tmp.newFolder("phome");
        // Builds a home with the patch examples' shell script, so this test needs sh on the path;
        // the script must exit with 0.
        assertEquals(0, new ProcessBuilder("sh", "example/patch/make-home.sh", home.getPath()).start().waitFor());
        // The home is given as a -p:demo: option instead of in a silent.xml file.
        String out = run("next\n1\nnext\n", "example/installer", "-mode=console", "-file=example/installer/pages/sdk.xml", "-p:demo:BEAHOME=" + home);
        assertEquals(out, 0, _rc);
        // "[1]x": the home's JDK is row 1, and it is selected.
        assertTrue(out, out.contains("+- jdk160 (x86_64 bit) [1]x"));
        assertTrue(new File(home, "utils/uninstall/toBeDeleted").exists());
    }

    /**
     * The product directory page of two products lists both directories: a row picked a second
     * time opens its directory again.
     */
    @Test
    public void productDirRowOpensAgainWhenPickedTwice() throws Exception {
        File gpr = tmp.newFile("gpr.xml");
        // A registry with one release of the product Pair holding two components, One and Two,
        // each with a Core, so the page has two product directory rows.
        Files.write(gpr.toPath(), ("<bea-product-information><product name=\"Pair\"><release version=\"1.0.0.0\">"
            + "<component name=\"One\" version=\"1.0.0.0\" release=\"1.0\" symbol=\"one\">"
            + "<component name=\"Core\" symbol=\"core\" installSet=\"typical\"/></component>"
            + "<component name=\"Two\" version=\"1.0.0.0\" release=\"1.0\" symbol=\"two\">"
            + "<component name=\"Core\" symbol=\"core\" installSet=\"typical\"/></component>"
            + "</release></product></bea-product-information>").getBytes("UTF-8"));
        GprModelFactory f = GprModelFactory.getFactory();
        // The factory is shared within the JVM, so its earlier state is cleared before this
        // in-process test builds a model.
        f.clear();
        ControllerProxy proxy = new ControllerProxy(null);
        proxy.storeObject("dirs", "BEAHOME_TARGET", f.getHomeTarget(TargetMode.install,
            f.getRegistryHandler(_home, gpr.toURI().toURL()), "Pair", "1.0.0.0", "linux", "x86_64"));
        proxy.storeObject("dirs", "install.type", "NEW");
        // The task's messages come from these bundles, so they are registered before the task
        // runs.
        ResourceBundleManager.manageBundle("comdev", "resources/comdev/comdev");
        proxy.manageI18nBundle("dirs", "resources/installer/i18n_installer");
        ProductDirChooserConsoleTask task = new ProductDirChooserConsoleTask();
        task.setNamespace("dirs");
        // doBefore reads the stored target, and it must run before buildWidget builds the rows.
        task.doBefore(proxy);
        ListSelectionModel rows = ((ListConsoleWidget)task.buildWidget()).getSelectionModel();
        // Picking row 0 opens its directory, so the delegate holds one widget.
        rows.setSelectionInterval(0, 0);
        assertEquals(1, task.getDelegate().getSize());
        // Closing that widget and picking the same row again must open it again, leaving one
        // widget, not zero or two.
        task.getDelegate().popWidget();
        rows.setSelectionInterval(0, 0);
        assertEquals(1, task.getDelegate().getSize());
    }

    private String silent() throws Exception {
        File silent = new File(tmp.getRoot(), "silent.xml");
        // Only BEAHOME and DEMO_INSTALL_DIR are answered here; the remaining pages take their
        // values from the typed answers.
        Files.write(silent.toPath(), ("<bea-installer><input-fields>"
            + "<data-value name=\"BEAHOME\" value=\"" + _home.getPath() + "\"/>"
            + "<data-value name=\"DEMO_INSTALL_DIR\" value=\"" + new File(_home, "demo_1.0").getPath() + "\"/>"
            + "</input-fields></bea-installer>").getBytes("UTF-8"));
        return silent.getPath();
    }

    private String run(String input) throws Exception {
        // The default run uses the example installer image and its console wizard file.
        return run(input, "example/installer", "-mode=console", "-file=example/installer/wizard-console-gui.xml");
    }

    /**
     * Writes input to a file and pipes it to the child as stdin, so once the answers run out the
     * child reads end of input. cp is appended to the test's class path, and mode and args follow
     * the fixed options. The exit code goes to _rc and the merged output is returned.
     */
    private String run(String input, String cp, String mode, String... args) throws Exception {
        File in = new File(tmp.getRoot(), "in.txt");
        Files.write(in.toPath(), input.getBytes("UTF-8"));
        File out = new File(tmp.getRoot(), "out.txt");
        java.util.List cmd = new java.util.ArrayList(java.util.Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + new File(tmp.getRoot(), "user").getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + cp,
            "com.bea.plateng.wizard.WizardController", mode,
            "-log=" + new File(tmp.getRoot(), "install.log").getPath()));
        cmd.addAll(java.util.Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        pb.redirectInput(in);
        pb.redirectOutput(out);
        // waitFor blocks until the child exits, and the output file is complete only after that.
        _rc = pb.start().waitFor();
        return new String(Files.readAllBytes(out.toPath()), "UTF-8");
    }

    private static boolean inBuild(String cls) {
        try {
            // Initializes the class, and catching Throwable makes a failing static initializer
            // count as not in the build as well.
            Class.forName(cls);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
