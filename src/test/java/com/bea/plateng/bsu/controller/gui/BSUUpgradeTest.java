/*
 * Drives BSU's upgrade flow in a child JVM against the stub version server, then checks the
 * child's printed output and the files left in its working directory. The test makes a home and
 * lists it in a beahomelist under a private user.home. It points the gpr, versions and credentials
 * URLs at the stub and runs BSUDriver. BSUDriver starts BSU, selects the release in the tree and
 * prints the upgrades offered. It clicks Upgrade, logs in first with a wrong and then a right
 * password, and prints each message dialog's text.
 */
package com.bea.plateng.bsu.controller.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.bsu.BSU;
import com.bea.plateng.patch.gui.PatchDownloadApplyGuiTest.Driver;
import com.sun.net.httpserver.HttpServer;

import stubs.versionserver.VersionServerStub;

/**
 * BSU's upgrade from its window (a child JVM under a display; skipped headless), against the
 * stand-in version server: the release of a home made by example/patch/make-home.sh lists the
 * upgrade the server's gpr.xml offers; Upgrade asks for the login (a wrong password is refused),
 * then downloads and verifies the upgrade's files and starts its installer, which the example
 * upgrade does not hold.
 */
public class BSUUpgradeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void upgradesFromTheWindow() throws Exception {
        // With no display the test is skipped, not failed.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File home = tmp.newFolder("home");
        assertEquals(0, new ProcessBuilder("sh", "example/patch/make-home.sh", home.getPath()).start().waitFor());
        File user = tmp.newFolder("user");
        new File(user, "bea").mkdirs();
        // BSU finds homes through user.home/bea/beahomelist; this file lists only the new home.
        Files.write(new File(user, "bea/beahomelist").toPath(), home.getPath().getBytes());
        File work = tmp.newFolder("work");
        File log = new File(tmp.getRoot(), "driver.log");
        HttpServer server = VersionServerStub.start(0, new File("example/versionserver"));
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String out;
        try {
            // The child gets the test's classpath and the private user.home, and runs in work,
            // where the downloaded upgrade lands as upg10310.
            Process proc = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + user, "-DBSU.gpr.url=" + base + "/files/gpr.xml",
                "-DBSU.versions.url=" + base + "/bsu/versions", "-DBSU.credentials.url=" + base + "/bsu/credentials/",
                "-cp", System.getProperty("java.class.path"), BSUDriver.class.getName())
                .directory(work).redirectErrorStream(true).redirectOutput(log).start();
            // waitFor returns false if the child is still running after three minutes; exitValue
            // is reached only when done is true, because && short-circuits.
            boolean done = proc.waitFor(3, TimeUnit.MINUTES);
            // Ends a child that is still hanging; it does nothing to one that has already exited.
            proc.destroyForcibly();
            // The log is read before any assertion, so each failure message carries the child's
            // whole output.
            out = new String(Files.readAllBytes(log.toPath()));
            assertTrue(out, done && proc.exitValue() == 0);
        } finally {
            server.stop(0);
        }
        assertTrue(out, out.contains("upgrades [WebLogic Platform 10.3.1.0]"));
        assertTrue(out, out.contains("refused: The password is wrong."));
        assertTrue(out, out.contains("launch: The installer could not be started."));
        // The downloaded README must match the server's copy exactly.
        assertEquals(new String(Files.readAllBytes(new File(
            "example/versionserver/upgrade-installers/WebLogicPlatform/10.3.1.0/README.txt").toPath())),
            new String(Files.readAllBytes(new File(work, "upg10310/README.txt").toPath())));
        // The properties file written beside the upgrade must name this home as BEAHOME.
        assertTrue(new String(Files.readAllBytes(new File(work, "upg10310/bids_bsu_namespace.properties").toPath()))
            .contains("BEAHOME=" + home.getPath()));
    }

    /** Starts BSU and clicks through the upgrade as a user would. */
    public static class BSUDriver extends Driver {
        /**
         * Any Throwable is printed and turned into exit code 1, so the parent sees the failure
         * both in the log and in the exit value.
         */
        public static void main(String[] args) {
            try {
                // BSU.main runs on its own thread, so this thread can go on to look for the
                // window.
                new Thread() {
                    public void run() {
                        BSU.main(new String[0]);
                    }
                }.start();
                Window frame = waitWindow("BSUFrame");
                final JTree tree = find(frame, JTree.class).get(0);
                // Expands row 1 so its children get rows, then selects row 2; both steps run
                // through edt.
                edt(new Callable<Object>() { public Object call() { tree.expandRow(1); tree.setSelectionRow(2); return null; } });
                final JList upgrades = find(frame, JList.class).get(0);
                System.out.println("upgrades " + edt(new Callable<String>() {
                    public String call() {
                        java.util.List l = new java.util.ArrayList();
                        for (int i = 0; i < upgrades.getModel().getSize(); i++) {
                            com.bea.cie.gpr.model.dao.reg.ProductAlias a =
                                (com.bea.cie.gpr.model.dao.reg.ProductAlias) upgrades.getModel().getElementAt(i);
                            l.add(a.getId() + " " + a.getVersion());
                        }
                        return l.toString();
                    }
                }));
                click(frame, "Upgrade");
                login("nope");
                System.out.println("refused: " + close(waitLabel("password is wrong")));
                login("welcome1");
                System.out.println("launch: " + close(waitLabel("installer")));
                // Exits explicitly because BSU's own threads, including the event thread, would
                // keep the JVM alive.
                System.exit(0);
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(1);
            }
        }

        /**
         * The user name goes to text field 0 and the password to text field 1, as the Driver's
         * text helper counts them.
         */
        static void login(String password) throws Exception {
            Window login = waitWindow("UsernamePasswordDialog");
            text(login, 0, "patcher");
            text(login, 1, password);
            click(login, "Verify");
        }

        /** Waits (up to 60 s) for a showing window with a label holding the text. */
        static JLabel waitLabel(String text) throws Exception {
            // 600 passes with 100 ms between them make the 60 seconds; the sleep in the update
            // clause runs only after a pass that found nothing. isShowing keeps a hidden window
            // with the same text from matching.
            for (int i = 0; i < 600; i++, Thread.sleep(100))
                for (Window w : Window.getWindows())
                    for (JLabel l : find(w, JLabel.class))
                        if (w.isShowing() && l.getText() != null && l.getText().contains(text))
                            return l;
            throw new IllegalStateException("no label " + text);
        }

        /** Clicks OK on the label's message dialog and gives its text. */
        static String close(JLabel label) throws Exception {
            // The label's window ancestor is the message dialog to be closed.
            Window w = javax.swing.SwingUtilities.getWindowAncestor(label);
            click(w, "OK");
            // Waits until the dialog is gone, so the next lookup cannot find it again.
            waitGone(w);
            // The text is read after closing, from the label object, which still holds it.
            return label.getText();
        }
    }
}
