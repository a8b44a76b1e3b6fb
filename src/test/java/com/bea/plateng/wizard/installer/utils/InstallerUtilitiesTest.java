/*
 * Runs the installer's helper utilities straight against files in a JUnit temporary folder. The
 * helpers under test delete trees, validate paths and numbers, apply chmod modes, capture command
 * output, measure free space, hunt substitution tags, and apply or remove string substitutions.
 * Some tests launch a helper's main through Mains and check the returned code and printed output;
 * others call static methods or pass values through a ControllerProxy namespace. The GUI test is
 * skipped when headless, and it finds widgets with the recursive find and button helpers at the
 * end.
 */
package com.bea.plateng.wizard.installer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.Mains;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.gpr.model.BEAHome;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.wizard.ControllerProxy;
import com.bea.plateng.wizard.installer.utils.chmod.ChmodExecutor;
import com.bea.plateng.wizard.installer.utils.runtimeexecs.ExecuteCommand;
import com.bea.plateng.wizard.installer.utils.stringsubs.StringSubsEditor;
import com.bea.plateng.wizard.installer.utils.stringsubs.StringSubst;
import com.bea.plateng.wizard.installer.utils.stringsubs.SubsHunter;
import com.bea.plateng.wizard.installer.utils.stringsubs.WriteSubs;

/** The installer's command-line helpers: Delete, Validator, SubsHunter and the string substitution editor. */
public class InstallerUtilitiesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteRemovesATreeAndKeepsTheDirectoryWithPreserve() throws Exception {
        File dir = tmp.newFolder("d");
        new File(dir, "sub").mkdir();
        Files.write(new File(dir, "sub/a.txt").toPath(), "a".getBytes());
        // With only a path, Delete removes the directory together with its nested sub directory
        // and file.
        Delete.main(new String[] {dir.getPath()});
        assertFalse(dir.exists());

        File keep = tmp.newFolder("k");
        Files.write(new File(keep, "x").toPath(), "x".getBytes());
        Files.write(new File(keep, "y").toPath(), "y".getBytes());
        // With -list x and -preserve 1, only x goes and the directory itself stays, so the listing
        // holds just y.
        Delete.main(new String[] {keep.getPath(), "-list", "x", "-preserve", "1"});
        assertEquals("[y]", java.util.Arrays.toString(keep.list()));

        // An empty directory also counts as a successful delete.
        assertTrue(Delete.delete(tmp.newFolder("empty")));
    }

    @Test
    public void validatorChecksPathsAndNumbersWithoutLeavingDirectories() throws Exception {
        File target = new File(tmp.getRoot(), "new/sub");
        // Neither new nor new/sub exists yet, and the path is still reported GOOD; the next
        // assertion proves the check did not create them.
        assertEquals(target.getPath() + " is GOOD", Mains.call(Validator.class, "testPath", target.getPath()).trim());
        assertFalse(target.getParentFile().exists());
        // The trailing letter makes 12a fail the number check, and the output names the rejected
        // input.
        assertEquals("12a is BAD", Mains.call(Validator.class, "testNumber", "12a").trim());
    }

    /** The older chmod path: a selected new sub component gets the mode its definition file gives. */
    @Test
    public void chmodExecutorAppliesTheModeOfTheDefinitionFile() throws Exception {
        // The script starts as rw-r--r--, so any execute bits afterwards come from the executor.
        File script = new File(tmp.newFolder("demo", "bin"), "demo.sh");
        Files.write(script.toPath(), "echo demo\n".getBytes());
        Files.setPosixFilePermissions(script.toPath(), PosixFilePermissions.fromString("rw-r--r--"));
        BEAHomeTarget target = BEAHome.buildHome(tmp.newFolder("home")).getTarget("Demo", new Version("1.0.0.0"));
        target.setMode(BEAHomeTarget.Mode.INSTALL);
        target.setSelections("Demo Product/Core");
        ControllerProxy proxy = new ControllerProxy(null);
        // Every value the executor reads is stored under the namespace chmodtest, the same name
        // passed to execute.
        proxy.storeObject("chmodtest", "installer.product.name", "Demo");
        proxy.storeObject("chmodtest", "installer.product.version", "1.0.0.0");
        proxy.storeObject("chmodtest", "BEAHOME_TARGET", target);
        // The install directory is tmp/demo, two levels above the script.
        proxy.storeObject("chmodtest", "DEMO_INSTALL_DIR", script.getParentFile().getParent());
        ChmodExecutor.execute(proxy, "chmodtest");
        // Expects rwxr-x---, which is mode 750.
        assertEquals("rwxr-x---", PosixFilePermissions.toString(Files.getPosixFilePermissions(script.toPath())));
    }

    /** A command that ends with 0 while its output is still being read: the stored output is complete on return. */
    @Test
    public void executeCommandStoresTheWholeOutputBeforeItReturns() throws Exception {
        File script = tmp.newFile("out.sh");
        // Writes 20,000,000 x characters with no newline, enough output that the command can end
        // before the reader has consumed it.
        Files.write(script.toPath(), "head -c 20000000 /dev/zero | tr '\\0' x\n".getBytes());
        ControllerProxy proxy = new ControllerProxy(null);
        // The captured output is stored under key out in the proxy's exec namespace, where the
        // test reads it back.
        assertTrue(ExecuteCommand.executeCommand("sh", script.getPath(), null, "out", false, false, true, true,
            null, null, tmp.getRoot(), null, null, null, proxy, "exec"));
        String out = (String) proxy.retrieveObject("exec", "out");
        // A null result counts as length 0, so a missing capture fails as a length mismatch rather
        // than a NullPointerException; the expected length is one more than the bytes written.
        assertEquals(20000001, out == null ? 0 : out.length());
    }

    @Test
    public void freeSpaceIsFoundUnderADirectoryWithASpace() throws Exception {
        // The directory name holds a space, and the result must still be a positive amount above
        // 1.
        assertTrue(DetectFreeSpace.getFreeSpace(tmp.newFolder("my home").getPath()) > 1);
    }

    @Test
    public void freeSpaceIsFoundWithATempDirectoryWithASpace() throws Exception {
        File temp = tmp.newFolder("my temp");
        // A child JVM whose java.io.tmpdir contains a space; the output must name a file system
        // and a free space with no leading zero, and (?s) lets the name match across lines.
        Mains.Result r = Mains.runJava(tmp.getRoot(), "-Djava.io.tmpdir=" + temp, DetectFreeSpace.class.getName(), tmp.getRoot().getPath());
        assertTrue(r.toString(), r.out.matches("(?s)fileSystemName='.+' freeSpace='[1-9][0-9]*'\\s*"));
    }

    @Test
    public void subsHunterFindsTheTagsOfTheExample() throws Exception {
        File example = new File("example/subshunter").getAbsoluteFile();
        // SubsHunter writes its report to output.txt in the working directory, which is the temp
        // root here.
        Mains.Result r = Mains.run(tmp.getRoot(), SubsHunter.class.getName(),
                new File(example, "subs.properties").getPath(), new File(example, "tree").getPath());
        assertEquals(r.toString(), 0, r.code);
        String report = new String(Files.readAllBytes(new File(tmp.getRoot(), "output.txt").toPath()), "UTF-8");
        assertTrue(report, report.contains("setenv.sh") && report.contains("@BEA_HOME@ on line 1")
                && report.contains("@JAVA_HOME@ on line 2"));
        // The tree's readme.txt must not appear in the report.
        assertFalse(report, report.contains("readme.txt"));
    }

    /** A quoted conditional after value whose condition is false is written without its quotes. */
    @Test
    public void stringSubstWritesTheQuotedFalseValueWithoutQuotes() throws Exception {
        File f = tmp.newFile("mode.txt");
        Files.write(f.toPath(), "mode=@MODE@\n".getBytes("UTF-8"));
        // One group g with one change pair m; the after value false?"on line":"off line" has a
        // false condition, so the text after the colon is written, with its quotes dropped.
        String subs = "installer.string.replace.groups=g\ninstaller.string.replace.change.pairs.g=m\n"
            + "installer.string.replace.change.details.before.m=@MODE@\n"
            + "installer.string.replace.change.details.after.m=false?\"on line\":\"off line\"\n"
            + "installer.string.replace.files.g=" + f.getPath() + "\n";
        // The substitutions are read from the bundle built in memory, and the object store named
        // subst is passed alongside.
        StringSubst.stringsub(new PropertyResourceBundle(new StringReader(subs)),
            ObjectStoreManager.getObjectStore("subst"), Locale.getDefault());
        assertEquals("mode=off line", new String(Files.readAllBytes(f.toPath()), "UTF-8").trim());
    }

    /** Removing group "web" leaves the keys of group "webapp" in the file. */
    @Test
    public void writeSubsRemovesOnlyTheNamedGroup() throws Exception {
        // This file sits under target in the working directory, outside the temporary folder, so
        // it is not removed after the test.
        File f = new File("target/subs-remove.properties");
        String webapp = "installer.string.replace.files.webapp=\\\n\tb.txt\n";
        // Each key's value continues onto a tab-indented line. Because web is a prefix of webapp,
        // removing web must match the whole group name.
        Files.write(f.toPath(), ("installer.string.replace.files.web=\\\n\ta.txt\n" + webapp).getBytes("UTF-8"));
        WriteSubs w = new WriteSubs(f);
        // Both the removal and the rewrite of the file must report success before the contents are
        // compared.
        assertTrue(w.removeGroup("web") && w.replaceFile());
        assertEquals(webapp, new String(Files.readAllBytes(f.toPath()), "UTF-8"));
    }

    /**
     * The string substitution editor as the README starts it (needs a display), on a copy of the
     * example whose group lists another file: a new substitution saved, then the hunter over the
     * example tree finds setenv.sh's tags and Save Hunt adds the file to the group.
     */
    @Test
    public void stringSubsEditorSavesASubstitutionAndTheHunt() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        final File subs = new File(tmp.getRoot(), "subs.properties");
        // The copy swaps the group's setenv.sh entry for other.txt, so that Save Hunt has a file
        // to add later.
        Files.write(subs.toPath(), new String(Files.readAllBytes(new File("example/subshunter/subs.properties").toPath()), "UTF-8")
            .replace("$USER_INSTALL_DIR$$/$conf$/$setenv.sh", "$USER_INSTALL_DIR$$/$other.txt").getBytes("UTF-8"));
        StringSubsEditor.main(new String[] {subs.getPath()});
        JFrame frame = null;
        // The editor is located as the showing frame with the editor's title.
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && "String Substitution Editor".equals(f.getTitle())) frame = (JFrame) f;
        final JFrame editor = frame;
        try {
            final List fields = find(editor, JTextField.class);   // install dir, file, variable, before, after
            final List lists = find(editor, JList.class);         // available, current, groups, tags found
            // All widget changes run on the event thread and finish before the saved file is read.
            // They set variable tmp, before @TMP@ and after /var/tmp, submit, save, then switch to
            // the third tab.
            SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                ((JTextField) fields.get(2)).setText("tmp");
                ((JTextField) fields.get(3)).setText("@TMP@");
                ((JTextField) fields.get(4)).setText("/var/tmp");
                button(editor, "Submit").doClick();
                button(editor, "Save").doClick();
                ((JTabbedPane) find(editor, JTabbedPane.class).get(0)).setSelectedIndex(2);
            }});
            String text = new String(Files.readAllBytes(subs.toPath()), "UTF-8");
            // The new variable joins the group's list after home and java, and its after value is
            // saved.
            assertTrue(text, text.contains("\thome,java,tmp\n") && text.contains("details.after.tmp=/var/tmp\n"));

            // invokeLater lets the test thread continue while the button's action shows the
            // chooser window.
            SwingUtilities.invokeLater(new Runnable() { public void run() { button(editor, "Set Directory").doClick(); } });
            JFileChooser chooser = null;
            // Polls up to 50 times at 100 ms, about five seconds, for a showing window other than
            // the editor that contains a JFileChooser.
            for (int n = 0; n < 50 && chooser == null; n++, Thread.sleep(100))
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w != editor && !find((Container) w, JFileChooser.class).isEmpty()) chooser = (JFileChooser) find((Container) w, JFileChooser.class).get(0);
            final JFileChooser dir = chooser;
            SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                // The chooser is pointed at the example tree, and the hunt searches that
                // directory.
                dir.setSelectedFile(new File("example/subshunter/tree").getAbsoluteFile());
                dir.approveSelection();
            }});
            SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                button(editor, "Start Search").doClick();
                // The second JTree holds the search results. getRowCount is read again on each
                // pass, so rows revealed by an expansion are expanded too.
                JTree found = (JTree) find(editor, JTree.class).get(1);
                for (int r = 0; r < found.getRowCount(); r++) found.expandRow(r);
                for (int r = 0; r < found.getRowCount(); r++)
                    if ("setenv.sh".equals(found.getPathForRow(r).getLastPathComponent().toString())) found.setSelectionRow(r);
                ((JList) lists.get(2)).setSelectedValue("config", false);
                button(editor, "Save Hunt").doClick();
            }});
            // The tags-found list shows the two tags of setenv.sh.
            assertEquals(2, ((JList) lists.get(3)).getModel().getSize());   // @BEA_HOME@ and @JAVA_HOME@
            text = new String(Files.readAllBytes(subs.toPath()), "UTF-8");
            // Save Hunt appends setenv.sh to the group's file list after other.txt, on a
            // continuation line.
            assertTrue(text, text.contains("$USER_INSTALL_DIR$$/$other.txt,\\\n\t$USER_INSTALL_DIR$$/$conf$/$setenv.sh\n"));
        } finally {
            // Disposing in finally closes the window even when an assertion above fails.
            editor.dispose();
        }
    }

    /** The components of a type under c, in order, and the items of its menu bar. */
    static List find(Container c, Class type) {
        // Walks depth-first in pre-order. A JFrame's menu bar is searched first, and a JMenu is
        // searched through its menu components, since its items are not ordinary children. The
        // result is an empty list when nothing matches.
        List l = new ArrayList();
        Component[] cs = (c instanceof JMenu) ? ((JMenu) c).getMenuComponents() : c.getComponents();
        if (c instanceof JFrame && ((JFrame) c).getJMenuBar() != null) l.addAll(find(((JFrame) c).getJMenuBar(), type));
        for (int i = 0; i < cs.length; i++) {
            if (type.isInstance(cs[i])) l.add(cs[i]);
            if (cs[i] instanceof Container) l.addAll(find((Container) cs[i], type));
        }
        return l;
    }

    /**
     * Returns the first button in find's order whose text matches exactly, and fails the test with
     * an AssertionError when none does.
     */
    static AbstractButton button(Container c, String text) {
        for (Object b : find(c, AbstractButton.class))
            if (text.equals(((AbstractButton) b).getText())) return (AbstractButton) b;
        throw new AssertionError("no " + text);
    }
}
