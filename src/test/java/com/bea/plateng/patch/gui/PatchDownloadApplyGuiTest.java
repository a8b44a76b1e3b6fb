/*
 * Runs the patch GUI end to end. Class setup builds a product home and a user folder whose
 * bea/beahomelist names that home, and starts the local patch service on a free port. It then
 * launches Driver in a child JVM that drives Patch.main through Swing calls and prints one line
 * per finished step into a log. Four tests only search that captured text for their lines, so they
 * share one run, and a failure during setup stops every test in the class. The cancel test instead
 * opens the validation progress dialog in this JVM with a validator that blocks.
 */
package com.bea.plateng.patch.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.Patch;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.patchservice.PatchServiceStub;

/**
 * The patch GUI clicked through against the stand-in patch service, in a child JVM (Driver):
 * download with the conflict dialog, apply and remove, the detail view and a private patch.
 * Needs a display: run under xvfb-run; skipped when headless.
 */
public class PatchDownloadApplyGuiTest {
    /**
     * A class rule, so the home, the user folder and the log live across all tests and are removed
     * after the class.
     */
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static File home;
    static File cache;
    static String out;
    static String hello;

    @BeforeClass
    public static void clickThrough() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        home = new File(tmp.getRoot(), "home");
        // A relative script path, so the project root must be the working directory; the script
        // must exit 0.
        assertEquals(0, new ProcessBuilder("sh", "example/patch/make-home.sh", home.getPath()).start().waitFor());
        File user = tmp.newFolder("user");
        new File(user, "bea").mkdirs();
        // Written under the folder the child gets as user.home, so the list names only the home
        // made above.
        Files.write(new File(user, "bea/beahomelist").toPath(), home.getPath().getBytes());
        // The patch system directory lies inside the home; cache is where downloads land, which
        // the tests check by file existence.
        File sys = new File(home, "utils/bsu");
        cache = new File(sys, "cache_dir");
        File log = new File(tmp.getRoot(), "driver.log");
        // Port 0 lets the server take any free port; the port actually bound is read back from its
        // socket for the WSDL property.
        SimpleAxisServer server = PatchServiceStub.start(0, new File("example/patchservice"), true);
        try {
            // Shared prefix of the patch client's system properties.
            String p = "-Dcom.bea.plateng.patch.";
            // The child uses this JVM's launcher and class path, a private user.home and
            // preferences root under the temporary folder, the plaintext switches for catalog,
            // product info and resources, and the consumer WSDL on the local server; the hello
            // file path becomes Driver's only argument.
            Process proc = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + user, "-Djava.util.prefs.userRoot=" + new File(user, "prefs"),
                "-Dpatch.system.dir=" + sys, "-DAppBoot.bids.version.server.url=http://127.0.0.1:1",
                p + "dao.cat.PatchCatalogHelper.plaintext=true", p + "dao.pio.PatchProductInfoHelper.plaintext=true",
                p + "dao.res.PatchResourcesHelper.plaintext=true",
                p + "PatchServicesFactory.consumer.wsdl=http://127.0.0.1:" + server.getServerSocket().getLocalPort()
                    + "/axis/services/PatchConsumerService?wsdl",
                "-cp", System.getProperty("java.class.path"), Driver.class.getName(),
                new File(home, "wlserver_10.3/server/lib/hello.txt").getPath())
                .redirectErrorStream(true).redirectOutput(log).start();
            // At most three minutes; destroyForcibly ends a child still running after that, and
            // exitValue is only read when done is true because it throws for a live process.
            boolean done = proc.waitFor(3, TimeUnit.MINUTES);
            proc.destroyForcibly();
            // The log holds the child's merged output and is also the assertion message, so a
            // failure shows what Driver printed.
            out = new String(Files.readAllBytes(log.toPath()));
            assertTrue(out, done && proc.exitValue() == 0);
        } finally {
            // Stopped whether or not the child succeeded.
            server.stop();
        }
    }

    @Test
    public void downloadsAndShowsTheConflictDialog() {
        assertTrue(out, out.contains("downloaded AB12"));
        assertTrue(out, out.contains("conflict GH78 exclusive=AB12"));
        // GH78 was offered for download but its conflict dialog was cancelled, so no jar may reach
        // the cache.
        assertFalse("cancelled download kept", new File(cache, "GH78.jar").exists());
    }

    @Test
    public void appliesAndRemovesAPatch() {
        // The text after the colon is hello.txt as Driver read it right after the step, trimmed.
        assertTrue(out, out.contains("applied AB12: Hello from WebLogic Server, patched by AB12"));
        assertTrue(out, out.contains("removed AB12: Hello from WebLogic Server|downloaded again"));
    }

    @Test
    public void showsThePatchDetails() {
        assertTrue(out, out.contains("detail GH78 Status=Public Another hello file"));
    }

    @Test
    public void fetchesAPrivatePatchWithItsPasscode() {
        assertTrue(out, out.contains("private wrong: The passcode is wrong."));
        assertTrue(out, out.contains("private downloaded CD34"));
        // Checked on disk as well as in the log.
        assertTrue(new File(cache, "CD34.jar").isFile());
    }

    /** The conflict check runs off the event thread, so Cancel answers while the check still runs. */
    @Test
    public void cancelAnswersWhileTheConflictCheckRuns() throws Exception {
        // Registers the GUI message bundle in this JVM, where Patch.main never runs, before the
        // dialog is built.
        ResourceBundleManager.manageBundle("public", Patch.PATCH_CLIENT_GUI_I18N_BASENAME);
        // started trips when validate is entered; release holds validate until the test ends, with
        // a 20 s ceiling so it cannot wait forever.
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        // Overrides validate with a method that signals and then waits, so the check stays running
        // while Cancel is pressed.
        final PatchValidator slow = new PatchValidator(null) {
            public void validate(List<PatchDetail> patches) {
                started.countDown();
                try { release.await(20, TimeUnit.SECONDS); } catch (InterruptedException e) { }
            }
        };
        final JFrame owner = new JFrame();
        // Built on the event thread through edt.
        final PatchValidationProgessDialog dialog = Driver.edt(new Callable<PatchValidationProgessDialog>() {
            public PatchValidationProgessDialog call() {
                return new PatchValidationProgessDialog(owner, true, slow, new ArrayList<PatchDetail>(),
                    PatchValidationProgessDialog.TypeEnum.DOWNLOAD);
            }
        });
        // -1 until showDialog returns, then its action code.
        final AtomicInteger action = new AtomicInteger(-1);
        // showDialog is modal and does not return until the dialog closes, so it is started later
        // on the event thread and its result stored in action.
        SwingUtilities.invokeLater(new Runnable() { public void run() { action.set(dialog.showDialog()); } });
        try {
            // Ensures validation is already waiting on release, so Cancel is pressed while the
            // check runs.
            assertTrue(started.await(20, TimeUnit.SECONDS));
            Driver.click(Driver.waitWindow("PatchValidationProgessDialog"), "Cancel");
            // Polls up to 50 times 100 ms, five seconds, for showDialog to return.
            for (int i = 0; i < 50 && action.get() < 0; i++)
                Thread.sleep(100);
            assertEquals(PatchValidationProgessDialog.CANCEL_ACTION, action.get());
        } finally {
            // Lets validate return whatever the outcome, then disposes both windows on the event
            // thread.
            release.countDown();
            Driver.edt(new Callable<Object>() { public Object call() { dialog.dispose(); owner.dispose(); return null; } });
        }
    }

    /** Starts the patch GUI (Patch.main) and clicks through the jobs as a user would; its helpers serve the other window tests. */
    public static class Driver {
        /**
         * Path of hello.txt in the home, read after applying and after removing AB12.
         */
        static String s_hello;

        /**
         * Exits 0 only after every step; any throwable prints its trace into the log and exits 1,
         * which the parent's assertion reports. The explicit exit also ends the JVM while the
         * GUI's windows remain open.
         */
        public static void main(String[] args) {
            try {
                s_hello = args[0];
                clickThrough();
                System.exit(0);
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(1);
            }
        }

        static void clickThrough() throws Exception {
            // Patch.main runs on its own thread so this thread stays free to wait for and drive
            // its windows.
            new Thread() {
                public void run() {
                    com.bea.plateng.patch.Patch.main(new String[0]);
                }
            }.start();
            // Windows are matched by simple class name; the user name and password go into the
            // second and third text components, in tree order.
            Window login = waitWindow("PatchLoginDialog");
            text(login, 1, "patcher");
            text(login, 2, "welcome1");
            click(login, "Log In");
            Window frame = waitWindow("PatchMediator");
            final JTree tree = find(frame, JTree.class).get(0);
            // Row selection is made on the event thread; row 2, counted from 0, is the tree node
            // whose tables the later steps use.
            edt(new Callable<Object>() { public Object call() { tree.setSelectionRow(2); return null; } });

            // download AB12 without the conflict check
            tab(frame, 0);
            // Table indices count showing tables only, so they depend on the selected tab: on tab
            // 0 the optional list is 1 and the downloaded list 2, on tab 1 the installed list is 0
            // and the downloaded list 1.
            JTable optional = find(frame, JTable.class).get(1);
            check(optional, "AB12");
            click(frame, "Download Selected");
            click(waitWindow("PatchDownloadDialog"), "OK");
            JTable downloaded = find(frame, JTable.class).get(2);
            waitRow(downloaded, "AB12", true);
            System.out.println("downloaded AB12");

            // apply it on the management tab
            tab(frame, 1);
            downloaded = find(frame, JTable.class).get(1);
            // Editing column 5 of the downloaded row starts the apply, which first shows the
            // support notice confirmed next.
            edit(downloaded, "AB12", 5);
            click(waitWindow("PatchSupportNoticeDialog"), "OK");
            // OK of the progress dialog is pressed only once it is enabled.
            clickWhenEnabled(waitWindow("PatchValidationProgessDialog"), "OK");
            JTable installed = find(frame, JTable.class).get(0);
            waitRow(installed, "AB12", true);
            System.out.println("applied AB12: " + read(s_hello));

            // GH78 excludes the applied AB12: the conflict dialog, then cancel
            tab(frame, 0);
            check(find(frame, JTable.class).get(1), "GH78");
            click(frame, "Download Selected");
            Window dl = waitWindow("PatchDownloadDialog");
            // Ticks each button whose text starts with the conflict check label; setSelected
            // changes the state without firing an action.
            for (AbstractButton b : find(dl, AbstractButton.class))
                if (b.getText().startsWith("Check for conflicts"))
                    b.setSelected(true);
            click(dl, "OK");
            Window conflicts = waitWindow("PatchDownloadValidationDialog");
            final JTable ct = find(conflicts, JTable.class).get(0);
            // Selecting the first conflict row fills the detail fields; the last text component
            // then shows the excluding patch.
            edt(new Callable<Object>() { public Object call() { ct.setRowSelectionInterval(0, 0); return null; } });
            List<JTextComponent> fields = find(conflicts, JTextComponent.class);
            System.out.println("conflict " + ct.getValueAt(0, 0) + " exclusive=" + fields.get(fields.size() - 1).getText());
            click(conflicts, "Cancel");
            // Waiting for the dialog to close keeps later window lookups from finding it.
            waitGone(conflicts);

            // the detail view of GH78
            edit(find(frame, JTable.class).get(1), "GH78", 0);
            Window detail = waitWindow("PatchDetailViewDialog");
            JTable rows = find(detail, JTable.class).get(0);
            String status = "";
            // Scans the name column for Status; if no row matches, status stays empty and the
            // printed line lacks it.
            for (int r = 0; r < rows.getRowCount(); r++)
                if ("Status".equals(rows.getValueAt(r, 0)))
                    status = "Status=" + rows.getValueAt(r, 1);
            System.out.println("detail GH78 " + status + " " + find(detail, JTextComponent.class).get(0).getText());
            click(detail, "OK");
            waitGone(detail);

            // remove AB12 again
            tab(frame, 1);
            // The same column 5 on the installed list starts removal; afterwards AB12 must leave
            // the installed list and show again among the downloaded ones.
            edit(find(frame, JTable.class).get(0), "AB12", 5);
            clickWhenEnabled(waitWindow("PatchValidationProgessDialog"), "OK");
            waitRow(find(frame, JTable.class).get(0), "AB12", false);
            waitRow(find(frame, JTable.class).get(1), "AB12", true);
            System.out.println("removed AB12: " + read(s_hello) + "|downloaded again");

            // private patch CD34: a wrong passcode, then the right one
            tab(frame, 0);
            click(frame, "Retrieve Private Patch...");
            Window priv = waitWindow("PrivatePatchViewDialog");
            text(priv, 0, "CD34");
            text(priv, 1, "WRONG");
            click(priv, "Download");
            // The error is a plain JDialog, matched by that simple name; its first label holds the
            // message.
            Window error = waitWindow("JDialog");
            System.out.println("private wrong: " + find(error, javax.swing.JLabel.class).get(0).getText());
            click(error, "OK");
            waitGone(error);
            // The same private patch dialog stays open; only the passcode changes before the
            // second try.
            text(priv, 1, "secret34");
            click(priv, "Download");
            click(waitWindow("PatchDownloadDialog"), "OK");
            waitRow(find(frame, JTable.class).get(2), "CD34", true);
            System.out.println("private downloaded CD34");
        }

        static String read(String f) throws Exception {
            // trim drops a trailing newline, so the printed line matches the test's text exactly.
            return new String(Files.readAllBytes(new File(f).toPath())).trim();
        }

        /**
         * Runs c on the event thread and waits for it, so it must not be called from the event
         * thread, where invokeAndWait throws. A checked exception is wrapped in RuntimeException,
         * which invokeAndWait hands back inside an InvocationTargetException.
         */
        public static <T> T edt(final Callable<T> c) throws Exception {
            // Carries the result out of the anonymous Runnable.
            final List<Object> r = new ArrayList<Object>();
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try { r.add(c.call()); } catch (Exception e) { throw new RuntimeException(e); }
                }
            });
            return (T) r.get(0);
        }

        /** Waits (up to 60 s) for a showing window whose class has the simple name. */
        public static Window waitWindow(String cls) throws Exception {
            // Up to 600 scans 100 ms apart; the first scan runs without delay and the first
            // matching window is returned.
            for (int i = 0; i < 600; i++, Thread.sleep(100))
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w.getClass().getSimpleName().equals(cls))
                        return w;
            throw new IllegalStateException("no window " + cls);
        }

        /**
         * Returns after the same 60 s even if the window is still showing; callers do not check.
         */
        public static void waitGone(Window w) throws Exception {
            for (int i = 0; i < 600 && w.isShowing(); i++)
                Thread.sleep(100);
        }

        /**
         * Depth first, parent before children, which fixes the order find's indices count in; a
         * JMenu's items sit in its popup, so they are reached through getMenuComponents.
         */
        static void collect(Component c, List<Component> l) {
            l.add(c);
            if (c instanceof Container)
                for (Component k : ((Container) c).getComponents())
                    collect(k, l);
            if (c instanceof javax.swing.JMenu)
                for (Component k : ((javax.swing.JMenu) c).getMenuComponents())
                    collect(k, l);
        }

        /** The showing components of a class (menu items also while their menu is closed). */
        public static <T> List<T> find(Window w, Class<T> cls) {
            List<Component> all = new ArrayList<Component>();
            collect(w, all);
            List<T> l = new ArrayList<T>();
            for (Component c : all)
                if (cls.isInstance(c) && (c.isShowing() || c instanceof javax.swing.JMenuItem))
                    l.add(cls.cast(c));
            return l;
        }

        public static void text(Window w, final int i, final String s) throws Exception {
            final JTextComponent t = find(w, JTextComponent.class).get(i);
            edt(new Callable<Object>() { public Object call() { t.setText(s); return null; } });
        }

        /** Clicks the button; later, since it may open a modal dialog. */
        public static void click(Window w, String label) throws Exception {
            // Uses the first button whose text equals the label exactly; the 300 ms pause gives
            // the click time to take effect before the next lookup.
            for (final AbstractButton b : find(w, AbstractButton.class))
                if (label.equals(b.getText())) {
                    SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
                    Thread.sleep(300);
                    return;
                }
            throw new IllegalStateException("no button " + label);
        }

        static void clickWhenEnabled(Window w, String label) throws Exception {
            // Waits up to 60 s per button with that label while it is disabled, then clicks it
            // regardless.
            for (AbstractButton b : find(w, AbstractButton.class))
                for (int i = 0; label.equals(b.getText()) && !b.isEnabled() && i < 600; i++)
                    Thread.sleep(100);
            click(w, label);
        }

        static void tab(Window w, final int i) throws Exception {
            // The first tabbed pane in tree order.
            final JTabbedPane p = find(w, JTabbedPane.class).get(0);
            edt(new Callable<Object>() { public Object call() { p.setSelectedIndex(i); return null; } });
            // Gives the tab's tables time to show before find counts them.
            Thread.sleep(300);
        }

        static int row(final JTable t, final String id) throws Exception {
            return edt(new Callable<Integer>() {
                public Integer call() {
                    // Compares id with column 0 on the event thread; -1 when no row matches.
                    for (int r = 0; r < t.getRowCount(); r++)
                        if (id.equals(t.getValueAt(r, 0)))
                            return r;
                    return -1;
                }
            });
        }

        static void waitRow(JTable t, String id, boolean present) throws Exception {
            // Polls up to 60 s for the row to appear or vanish, then checks once more and throws
            // if the wait ran out.
            for (int i = 0; i < 600 && (row(t, id) >= 0) != present; i++)
                Thread.sleep(100);
            if ((row(t, id) >= 0) != present)
                throw new IllegalStateException(id + (present ? " missing" : " still listed"));
        }

        /** Ticks the download box of a store table row, as a click on it does. */
        static void check(final JTable t, String id) throws Exception {
            final int r = row(t, id);
            // Column 5 of the store table holds the download box.
            edt(new Callable<Object>() { public Object call() { t.setValueAt(Boolean.TRUE, r, 5); return null; } });
        }

        /** A click on a table cell: the table starts its editor, which runs the cell's action. */
        static void edit(final JTable t, String id, final int col) throws Exception {
            final int r = row(t, id);
            SwingUtilities.invokeLater(new Runnable() { public void run() { t.editCellAt(r, col); } });
            // Gives the cell's action, and any dialog it opens, time to start.
            Thread.sleep(300);
        }
    }
}
