package com.bea.plateng.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.ui.gui.JFileSystemViewTree;
import com.bea.plateng.patch.gui.PatchDownloadApplyGuiTest.Driver;
import com.bea.plateng.patch.gui.editor.StartScriptEditor;
import com.bea.plateng.patch.gui.editor.StartScriptEditorHelper;
import com.bea.plateng.patch.gui.editor.StartScriptEditorToolBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.Assume;
import org.junit.Test;

/**
 * Patch GUI jobs: profiles, snapshot and Find Home clicked in the window (needs a display: run
 * under xvfb-run; skipped when headless), the start-script editor started alone (the same) and
 * preferences kept between runs (headless).
 */
public class PatchGuiJobsTest extends PatchHomeFixture {

    /**
     * Offline: Patches > Patch Profiles > New Profile (a copy of Default, which has CD34), Save
     * Snapshot with the .txt filter, Delete Profile, then File > Target Installation > Find Home.
     */
    @Test
    public void profileSnapshotAndFindHomeByClicking() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        assertEquals(out, 0, javaMain(Patch.class.getName(), "-install", "-patchlist=CD34", "-prod_dir=" + prodDir));
        File home2 = new File(tmp.getRoot(), "home2");
        assertEquals(0, exec(null, "sh", new File(EXAMPLE, "make-home.sh").getPath(), home2.getPath()));
        new File(tmp.getRoot(), "bea").mkdirs();
        Files.write(new File(tmp.getRoot(), "bea/beahomelist").toPath(), home.getPath().getBytes("UTF-8"));
        File snap = new File(tmp.getRoot(), "snap");

        assertEquals(out, 0, gui("click:Work Offline", "menu:Patches/Patch Profiles/New Profile...", "text:p1", "click:Create",
            "menu:Patches/Patch Profiles/Save Snapshot...", "save:" + snap,
            "menu:Patches/Patch Profiles/Delete Profile...", "click:Continue",
            "menu:File/Target Installation/Find Home...", "text:" + home2, "click:OK"));

        String report = read(new File(snap.getPath() + ".txt"));
        assertTrue(report, report.contains("Profile:                      p1") && report.contains("CD34"));
        assertFalse(new File(patchDir, "profiles/p1").exists());
        assertFalse(read(new File(patchDir, "registry/patch-registry.xml")).contains("p1"));
        assertTrue(read(new File(tmp.getRoot(), "bea/beahomelist")).contains(home2.getPath()));
    }

    /**
     * What the preferences dialog stores (download directory through the patch system, proxy
     * settings) is read back by the next run.
     */
    @Test
    public void preferencesAreKeptBetweenRuns() throws Exception {
        File dl = new File(tmp.getRoot(), "downloads");
        assertEquals(out, 0, javaMain(Prefs.class.getName(), dl.getPath()));
        assertEquals(out, 0, javaMain(Prefs.class.getName()));
        assertTrue(out, out.contains("cache=" + dl + " proxy=proxy.example:3128 user=pu"));
    }

    /** Sets (with an argument) or prints the preferences as the preferences dialog's tabs do. */
    public static class Prefs {
        public static void main(String[] args) {
            ResourceBundleManager.manageBundle("public", Patch.PATCH_COMMON_18N_BASENAME);
            PatchPreferences prefs = PatchPreferences.getInstance();
            if (args.length > 0) {
                PatchSystem.getInstance().setCacheDir(new File(args[0]));
                prefs.setHTTPProxy(true);
                prefs.setHTTPProxyHost("proxy.example");
                prefs.setHTTPProxyPort(3128);
                prefs.setHTTPProxyAuthentication(true);
                prefs.setHTTPProxyUsername("pu");
                prefs.flush();
            } else {
                PatchHelper.checkProxy();
                System.out.println("cache=" + PatchSystem.getInstance().getCacheDir() + " proxy="
                    + System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort")
                    + " user=" + System.getProperty("http.proxyUser"));
            }
        }
    }

    /**
     * StartScriptEditor started alone: Open the example domain's start script, insert the UNIX
     * snippet of the Default profile on its empty line, Save, Done. The script then puts the
     * control jar that installing CD34 wrote on the classpath.
     */
    @Test
    public void startScriptEditorInsertsThePatchClasspath() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        assertEquals(out, 0, javaMain(Patch.class.getName(), "-install", "-patchlist=CD34", "-prod_dir=" + prodDir));
        new File(tmp.getRoot(), "bea").mkdirs();
        Files.write(new File(tmp.getRoot(), "bea/beahomelist").toPath(), home.getPath().getBytes("UTF-8"));
        File script = new File(home, "user_projects/domains/mydomain/bin/startWebLogic.sh");
        script.getParentFile().mkdirs();
        Files.copy(new File("example/patch/domain/mydomain/bin/startWebLogic.sh").toPath(), script.toPath());

        assertEquals(out, 0, gui("main=" + StartScriptEditor.class.getName(), "click:Open", "pick:" + script,
            "click:Open...", "popup:\nCLASSPATH=", "click:Insert UNIX snippet", "click:Save", "click:Done"));
        assertEquals(0, exec(null, "sh", script.getPath()));
        File jar = new File(patchDir, "profiles/default/sys_manifest_classpath/weblogic_patch.jar");
        assertTrue(jar.isFile());
        assertTrue(out, out.contains("CLASSPATH=" + jar.getPath() + ":"));
    }

    /**
     * Two homes, the second one's target selected: a ctrl-click on its product name node adds
     * nothing to the selection, and File > Target Installation > Find Home (a third home) keeps
     * the second home's target selected.
     */
    @Test
    public void findHomeKeepsTheSelectedTarget() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File home2 = new File(tmp.getRoot(), "home2");
        File home3 = new File(tmp.getRoot(), "home3");
        assertEquals(0, exec(null, "sh", new File(EXAMPLE, "make-home.sh").getPath(), home2.getPath()));
        assertEquals(0, exec(null, "sh", new File(EXAMPLE, "make-home.sh").getPath(), home3.getPath()));
        new File(tmp.getRoot(), "bea").mkdirs();
        Files.write(new File(tmp.getRoot(), "bea/beahomelist").toPath(), (home + ";" + home2).getBytes("UTF-8"));

        assertEquals(out, 0, gui(Steps.class, "home", home3.getPath()));
        assertTrue(out, out.contains("ctrl-click selects 1"));
        assertTrue(out, out.contains("selected after Find Home: [") && out.contains(home2.getCanonicalPath() + "),"));
    }

    /**
     * Apply of MN12 whose descriptor first names a module that is in neither modules directory:
     * the shared module after it is still confirmed, then the install refuses the patch with
     * its error dialog.
     */
    @Test
    public void applyConfirmsSharedModulesAfterAMissingOne() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        new File(tmp.getRoot(), "bea").mkdirs();
        Files.write(new File(tmp.getRoot(), "bea/beahomelist").toPath(), home.getPath().getBytes("UTF-8"));
        editEntry(new File(sysDir, "cache_dir/MN12.jar"), "patch-descriptor.xml", new EntryEdit() {
            public byte[] edit(byte[] data) throws Exception {
                return new String(data, "UTF-8").replaceFirst("<moduleDesc>", "<moduleDesc><type>system</type>"
                    + "<contentJarName>MN12_module.jar</contentJarName><module>com.bea.absent_1.0.jar</module>"
                    + "</moduleDesc>\n  <moduleDesc>").getBytes("UTF-8");
            }
        });

        assertEquals(out, 0, gui(Steps.class, "apply", "MN12"));
        assertTrue(out, out.contains("dialog Module Patch"));
        assertTrue(out, out.contains("dialog Apply Error"));
        File registry = new File(patchDir, "registry/patch-registry.xml");
        assertFalse(registry.exists() && read(registry).contains("MN12"));
    }

    /**
     * Starts the patch GUI offline and then, with "home DIR", selects the last target, ctrl-clicks
     * its product name node and adds the home DIR by Find Home; with "apply ID", applies the
     * downloaded patch ID, answering Yes and OK to the dialogs that follow and printing their titles.
     */
    public static class Steps {
        public static void main(String[] args) {
            try {
                play(args);
                System.exit(0);
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(1);
            }
        }

        static void play(final String[] args) throws Exception {
            new Thread() {
                public void run() {
                    Patch.main(new String[0]);
                }
            }.start();
            Driver.click(Driver.waitWindow("PatchLoginDialog"), "Work Offline");
            Window frame = Driver.waitWindow("PatchMediator");
            final javax.swing.JTree tree = Driver.find(frame, javax.swing.JTree.class).get(0);
            final javax.swing.JTabbedPane tabs = Driver.find(frame, javax.swing.JTabbedPane.class).get(0);
            Driver.edt(new java.util.concurrent.Callable<Object>() {
                public Object call() {
                    if (args[0].equals("home")) {
                        tree.setSelectionRow(tree.getRowCount() - 1);
                        tree.addSelectionPath(tree.getSelectionPath().getParentPath());
                        System.out.println("ctrl-click selects " + tree.getSelectionCount());
                    } else {
                        tabs.setSelectedIndex(1);
                    }
                    return null;
                }
            });
            Thread.sleep(300);
            if (args[0].equals("home")) {
                Driver.click(frame, "Find Home...");
                Window chooser = Driver.waitWindow("JDialog");
                Driver.text(chooser, 0, args[1]);
                Driver.click(chooser, "OK");
                Driver.waitGone(chooser);
                Thread.sleep(1000);
                System.out.println("selected after Find Home: " + Driver.edt(new java.util.concurrent.Callable<Object>() {
                    public Object call() {
                        return tree.getSelectionPath();
                    }
                }));
                return;
            }
            final javax.swing.JTable downloaded = Driver.find(frame, javax.swing.JTable.class).get(1);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    for (int r = 0; r < downloaded.getRowCount(); r++)
                        if (args[1].equals(downloaded.getValueAt(r, 0)))
                            downloaded.editCellAt(r, 5);
                }
            });
            Driver.click(Driver.waitWindow("PatchSupportNoticeDialog"), "OK");
            for (int i = 0; i < 120; i++, Thread.sleep(500)) {
                for (Window w : Window.getWindows()) {
                    if (!w.isShowing() || !(w instanceof Dialog))
                        continue;
                    String title = ((Dialog) w).getTitle();
                    String label = "Module Patch".equals(title) ? "Yes" : "OK";
                    for (AbstractButton b : Driver.find(w, AbstractButton.class))
                        for (int k = 0; label.equals(b.getText()) && !b.isEnabled() && k < 600; k++)
                            Thread.sleep(100);
                    System.out.println("dialog " + title);
                    Driver.click(w, label);
                    Driver.waitGone(w);
                    if ("Apply Error".equals(title))
                        return;
                }
            }
        }
    }

    /**
     * InstallerPatchExec in GUI mode, its install command (a java that sleeps 30 s) running: the
     * user closes the progress window and confirms the cancel. The install stops with the window.
     */
    @Test
    public void installerPatchExecCancelStopsTheInstall() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File javaHome = new File(tmp.getRoot(), "slowjava");
        File fake = new File(javaHome, "bin/java");
        fake.getParentFile().mkdirs();
        new File(home, "utils/bsu").mkdirs();
        Files.write(fake.toPath(), "#!/bin/sh\nsleep 30\n".getBytes("UTF-8"));
        fake.setExecutable(true);

        assertEquals(out, 0, gui(CancelInstall.class, "AB12", javaHome.getPath(), home.getPath(), prodDir.getPath(), "g"));
        assertTrue(out, out.contains("install stopped"));
    }

    /** Starts InstallerPatchExec with the args, closes its window, answers Yes, waits up to 10 s. */
    public static class CancelInstall {
        public static void main(final String[] args) throws Exception {
            Thread install = new Thread() {
                public void run() {
                    com.bea.plateng.patch.gui.InstallerPatchExec.main(args);
                }
            };
            install.start();
            final Window frame = Driver.waitWindow("JFrame");
            Thread.sleep(1000);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING));
                }
            });
            Driver.click(Driver.waitWindow("JDialog"), "Yes");
            install.join(10000);
            System.out.println(install.isAlive() ? "install still running" : "install stopped");
            System.exit(0);
        }
    }

    /**
     * The start-script editor's toolbar, its action for "save" set again after it is built: the
     * save button in the toolbar runs the new action, not the old one.
     */
    @Test
    public void toolbarActionSetAfterBuildRunsFromTheToolbar() throws Exception {
        ResourceBundleManager.manageBundle("public", "resources/patch-client/i18n_patch_gui");
        final List<String> ran = new ArrayList<String>();
        String[] keys = StartScriptEditorHelper.TOOLBAR_KEYS;
        Action[] actions = new Action[keys.length];
        for (int i = 0; i < keys.length; i++) {
            actions[i] = new AbstractAction(keys[i]) {
                public void actionPerformed(ActionEvent e) {
                    ran.add("old " + getValue(NAME));
                }
            };
        }
        StartScriptEditorToolBar bar = new StartScriptEditorToolBar(keys, actions);
        bar.setToolbarAction("save", new AbstractAction("save") {
            public void actionPerformed(ActionEvent e) {
                ran.add("new save");
            }
        });
        for (Component c : bar.getComponents())
            if (c instanceof AbstractButton && "my-action-save".equals(((AbstractButton) c).getActionCommand()))
                ((AbstractButton) c).doClick();
        assertEquals(Arrays.asList("new save"), ran);
    }

    /** Runs the clicker on the patch GUI in its own JVM, as javaMain does but with a display. */
    int gui(String... steps) throws Exception {
        return gui(Clicker.class, steps);
    }

    /** Runs main (Clicker or Steps) with the args in its own JVM, with a display. */
    int gui(Class<?> main, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>(Arrays.asList(java(), "-Duser.home=" + tmp.getRoot(),
            "-Dpatch.system.dir=" + sysDir, "-Dcreate.auto.profile=false",
            "-Dcom.bea.plateng.patch.dao.cat.PatchCatalogHelper.plaintext=true",
            "-DAppBoot.bids.version.server.url=http://127.0.0.1:1",
            "-cp", System.getProperty("java.class.path"), main.getName()));
        cmd.addAll(Arrays.asList(args));
        return exec(sysDir, cmd.toArray(new String[cmd.size()]));
    }

    /**
     * Starts the patch GUI and plays the steps, one every two
     * seconds: click:TEXT (a button, dialogs first), menu:A/B/C, text:VALUE (first text field),
     * save:FILE (.txt filter, file name, approve), pick:FILE (in a file tree), popup:TEXT (caret
     * before TEXT in the text area, then its popup menu). main=CLASS first runs that class instead.
     */
    public static class Clicker {
        public static void main(final String[] args) throws Exception {
            final boolean other = args[0].startsWith("main=");
            new Thread() {
                public void run() {
                    try {
                        Class.forName(other ? args[0].substring(5) : Patch.class.getName())
                            .getMethod("main", String[].class).invoke(null, (Object) new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            Thread.sleep(6000);
            for (int i = other ? 1 : 0; i < args.length; i++) {
                final String step = args[i];
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        play(step);
                    }
                });
                Thread.sleep(2000);
            }
            Thread.sleep(3000);
            System.exit(0);
        }

        static void play(String step) {
            String value = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("click:")) {
                for (Object o : shown(AbstractButton.class)) {
                    if (value.equals(((AbstractButton) o).getText())) {
                        ((AbstractButton) o).doClick();
                        return;
                    }
                }
            } else if (step.startsWith("text:")) {
                ((JTextField) shown(JTextField.class).get(0)).setText(value);
            } else if (step.startsWith("save:")) {
                JFileChooser fc = (JFileChooser) shown(JFileChooser.class).get(0);
                for (FileFilter f : fc.getChoosableFileFilters()) {
                    if (".txt".equals(f.getDescription())) fc.setFileFilter(f);
                }
                fc.setSelectedFile(new File(value));
                fc.approveSelection();
            } else if (step.startsWith("pick:")) {
                ((JFileSystemViewTree) shown(JFileSystemViewTree.class).get(0)).setSelectedFile(new File(value));
            } else if (step.startsWith("popup:")) {
                JTextArea t = (JTextArea) shown(JTextArea.class).get(0);
                t.setCaretPosition(t.getText().indexOf(value.replace("\\n", "\n")));
                t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, true, MouseEvent.BUTTON3));
            } else if (step.startsWith("menu:")) {
                MenuElement m = ((JFrame) shown(JFrame.class).get(0)).getJMenuBar();
                for (String name : value.split("/")) {
                    List<MenuElement> items = new ArrayList<MenuElement>(Arrays.asList(m.getSubElements()));
                    if (m instanceof javax.swing.JMenu) {
                        items = Arrays.asList(((javax.swing.JMenu) m).getPopupMenu().getSubElements());
                    }
                    for (MenuElement e : items) {
                        if (name.equals(((JMenuItem) e).getText())) m = e;
                    }
                }
                ((JMenuItem) m).doClick();
            }
        }

        static List shown(Class type) {
            List l = new ArrayList();
            for (int pass = 0; pass < 2; pass++) {
                Window[] ws = Window.getWindows();
                for (int i = ws.length - 1; i >= 0; i--) {
                    if (ws[i].isShowing() && (ws[i] instanceof Dialog) == (pass == 0)) find(ws[i], type, l);
                }
            }
            return l;
        }

        static void find(Component c, Class type, List l) {
            if (!c.isShowing()) return;
            if (type.isInstance(c)) l.add(c);
            if (c instanceof Container) {
                Component[] k = ((Container) c).getComponents();
                for (int i = 0; i < k.length; i++) find(k[i], type, l);
            }
        }
    }
}
