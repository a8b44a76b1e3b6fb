/*
 * Checks that the patch GUI and OCMInstallHelper.configure run utils/ccr/bin/setupCCR from a patch
 * home and handle how it ends. The first test builds a home with make-home.sh, adds an OCM
 * component to registry.xml, writes an OCM_FILE holding an empty EMAIL_ADDRESS and points a user
 * folder's bea/beahomelist at that home. It then runs OCMDriver in a child JVM against a
 * PatchServiceStub on a free port, and asserts on the driver output and the patch log. The other
 * two tests call configure directly on a home made by homeWithSetupCCR, whose setupCCR is a small
 * shell script.
 */
package com.bea.plateng.patch.ocm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JTree;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.patch.gui.PatchDownloadApplyGuiTest.Driver;

import stubs.patchservice.PatchServiceStub;

/**
 * The configuration-manager setup from the patch GUI (a child JVM under a display; skipped
 * headless): after login, a release that includes the configuration manager (utils/ccr without
 * emCCR, ocm.rsp in the home) asks for the e-mail; the connection test fails, so the proxy dialog
 * follows; "remain uninformed" -> Continue -> OK ends the dialogs and setupCCR runs. It can't be
 * had here, so the shell reports it missing and the helper logs that OCM could not be configured.
 */
public class OCMConfigureTest {
    /**
     * A fresh folder per test, deleted afterwards, so one test's homes and setupCCR output never
     * reach another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void runsSetupCCRFromTheWindow() throws Exception {
        // The driver needs real windows, so a headless JVM skips this test instead of failing it.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File home = tmp.newFolder("home");
        assertEquals(0, new ProcessBuilder("sh", "example/patch/make-home.sh", home.getPath()).start().waitFor());
        File registry = new File(home, "registry.xml");
        // The regex lets whitespace sit between the last component end and the release end, and
        // the OCM component is inserted between them; with no match the file is written back
        // unchanged.
        Files.write(registry.toPath(), new String(Files.readAllBytes(registry.toPath())).replaceFirst("</component>\\s*</release>",
            "</component><component name=\"Oracle Configuration Manager\" version=\"10.3.0.0\" release=\"10.3\""
            + " symbol=\"ocm\" status=\"installed\"/></release>").getBytes());
        // Only the bin folder is made and no setupCCR is put in it, which is why the shell reports
        // "setupCCR: not found" as asserted below.
        new File(home, "utils/ccr/bin").mkdirs();
        Files.write(new File(home, OCMInstallHelper.OCM_FILE).toPath(), "EMAIL_ADDRESS=\n".getBytes());
        File user = tmp.newFolder("user");
        new File(user, "bea").mkdirs();
        // beahomelist, under the user.home handed to the child JVM, names the home built above so
        // the GUI opens that home.
        Files.write(new File(user, "bea/beahomelist").toPath(), home.getPath().getBytes());
        File log = new File(tmp.getRoot(), "patch.log");
        File out = new File(tmp.getRoot(), "driver.log");
        // Port 0 lets the server take a free port, read back for the consumer WSDL URL; the
        // finally block stops it even when an assert fails.
        SimpleAxisServer server = PatchServiceStub.start(0, new File("example/patchservice"), true);
        try {
            // The child JVM gets its own user.home, preferences root and patch.system.dir inside
            // the temporary folder, and it reuses this classpath so OCMDriver and the GUI load;
            // its output and errors are merged into driver.log.
            Process proc = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + user, "-Djava.util.prefs.userRoot=" + new File(user, "prefs"),
                "-Dpatch.system.dir=" + new File(home, "utils/bsu"), "-DAppBoot.bids.version.server.url=http://127.0.0.1:1",
                "-Dcom.bea.plateng.patch.PatchServicesFactory.consumer.wsdl=http://127.0.0.1:"
                    + server.getServerSocket().getLocalPort() + "/axis/services/PatchConsumerService?wsdl",
                "-cp", System.getProperty("java.class.path"), OCMDriver.class.getName(), log.getPath())
                .redirectErrorStream(true).redirectOutput(out).start();
            // Waits at most three minutes, and destroyForcibly runs either way so a hung GUI never
            // outlives the test; exitValue is read only when done is true, because of the
            // short-circuit &&.
            boolean done = proc.waitFor(3, TimeUnit.MINUTES);
            proc.destroyForcibly();
            // Both logs form the assertion message, so a failure shows what the GUI did.
            String text = new String(Files.readAllBytes(out.toPath())) + new String(Files.readAllBytes(log.toPath()));
            assertTrue(text, done && proc.exitValue() == 0);
            assertTrue(text, text.contains("setupCCR: not found"));
            assertTrue(text, text.contains("Unable to configure OCM"));
        } finally {
            server.stop();
        }
    }

    /** setupCCR runs from utils/ccr/bin of a home whose path has a space. */
    @Test
    public void configureRunsSetupCCRInAHomeWithASpace() throws Exception {
        // The home path holds a space; the script writes its arguments to "ran" in its working
        // directory, so finding "ran" in bin shows setupCCR ran with bin as its working directory.
        File home = homeWithSetupCCR("my home", "#!/bin/sh\necho \"$@\" > ran\n");
        File bin = new File(home, "utils/ccr/bin");
        OCMInstallHelper.configure(home.getPath(), "WebLogic Platform", "10.3.0.0", null, System.getProperty("java.home"),
            "-s", bin.getPath());
        assertTrue("setupCCR ran", new File(bin, "ran").isFile());
    }

    /** An interrupt while configure waits for setupCCR stays set for the caller. */
    @Test
    public void configureKeepsTheInterruptWhileWaitingForSetupCCR() throws Exception {
        // exec sleep 5 keeps setupCCR alive past the one-second interrupt below, so configure is
        // still waiting when it arrives.
        File home = homeWithSetupCCR("home", "#!/bin/sh\nexec sleep 5\n");
        File bin = new File(home, "utils/ccr/bin");
        final Thread caller = Thread.currentThread();
        new Thread() {
            public void run() {
                try { Thread.sleep(1000); } catch (InterruptedException e) { }
                caller.interrupt();
            }
        }.start();
        OCMInstallHelper.configure(home.getPath(), "WebLogic Platform", "10.3.0.0", null, System.getProperty("java.home"),
            "-s", bin.getPath());
        // Thread.interrupted both reads and clears the flag, so the interrupt does not carry into
        // later tests on this thread.
        assertTrue("interrupt kept", Thread.interrupted());
    }

    /** Starts the patch GUI with its log in the file given and clicks through the dialogs. */
    public static class OCMDriver extends Driver {
        /**
         * args[0] is the patch log path; the exit code is 0 once the clicks are done and the log
         * wait ends, and 1 on any Throwable.
         */
        public static void main(String[] args) {
            try {
                final File log = new File(args[0]);
                // Patch.main runs on its own thread so this one can go on waiting for and driving
                // the windows.
                new Thread() {
                    public void run() {
                        com.bea.plateng.patch.Patch.main(new String[] { "-log=" + log, "-log_priority=debug" });
                    }
                }.start();
                Window login = waitWindow("PatchLoginDialog");
                text(login, 1, "patcher");
                text(login, 2, "welcome1");
                click(login, "Log In");
                final JTree tree = find(waitWindow("PatchMediator"), JTree.class).get(0);
                // The selection change runs on the event thread; selecting row 2 is the step that
                // brings up OCMInputDialog in this home.
                edt(new Callable<Object>() { public Object call() { tree.setSelectionRow(2); return null; } });
                Window input = waitWindow("OCMInputDialog");
                text(input, 0, "someone@example.com");
                click(input, "OK");
                Window proxy = null;
                // Polls up to 600 times at 100 ms, about 60 seconds, for a showing window with a
                // Continue button, since the proxy dialog is found by that button.
                for (int i = 0; i < 600 && proxy == null; i++, Thread.sleep(100))
                    for (Window w : Window.getWindows())
                        for (AbstractButton b : find(w, AbstractButton.class))
                            if (w.isShowing() && "Continue".equals(b.getText()))
                                proxy = w;
                // The "remain uninformed" choice is clicked on the event thread before Continue is
                // pressed.
                for (final AbstractButton b : find(proxy, AbstractButton.class))
                    if (b.getText().startsWith("I want to remain uninformed"))
                        edt(new Callable<Object>() { public Object call() { b.doClick(); return null; } });
                click(proxy, "Continue");
                // After Continue an OCMInputDialog shows again, and its OK ends the dialogs so
                // setupCCR runs.
                click(waitWindow("OCMInputDialog"), "OK");
                // Waits up to 60 seconds for the failure line in the log, so System.exit does not
                // end the GUI before configure has logged its result.
                for (int i = 0; i < 600 && !new String(Files.readAllBytes(log.toPath())).contains("Unable to configure OCM"); i++)
                    Thread.sleep(100);
                System.exit(0);
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(1);
            }
        }
    }

    /** A home folder with the response file and a utils/ccr/bin/setupCCR that runs script. */
    private File homeWithSetupCCR(String name, String script) throws Exception {
        File home = tmp.newFolder(name);
        File bin = new File(home, "utils/ccr/bin");
        bin.mkdirs();
        Files.write(new File(home, OCMInstallHelper.OCM_FILE).toPath(), "EMAIL_ADDRESS=\n".getBytes());
        File setup = new File(bin, "setupCCR");
        Files.write(setup.toPath(), script.getBytes());
        // Marked executable so the script can be run directly as setupCCR.
        setup.setExecutable(true);
        return home;
    }
}
