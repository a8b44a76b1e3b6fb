package com.bea.plateng.wizard.installer.helpers;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.wizard.ControllerProxy;

/** The installer's configuration-manager setup (OCMConfigSilentTask and its pages call configure). */
public class OCMInstallHelperTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** setupCCR runs from utils/ccr/bin of a home whose path has a space. */
    @Test
    public void configureRunsSetupCCRInAHomeWithASpace() throws Exception {
        File home = tmp.newFolder("my home");
        File bin = new File(home, "utils/ccr/bin");
        bin.mkdirs();
        Files.write(new File(home, "ocm.rsp").toPath(), "EMAIL_ADDRESS=\n".getBytes());
        File setup = new File(bin, "setupCCR");
        Files.write(setup.toPath(), "#!/bin/sh\necho \"$@\" > ran\n".getBytes());
        setup.setExecutable(true);
        ControllerProxy proxy = new ControllerProxy(null);
        proxy.storeObject("ocmtest", "BEAHOME", home.getPath());
        proxy.storeObject("ocmtest", "JAVA_HOME", System.getProperty("java.home"));

        OCMInstallHelper.configure("ocmtest", proxy, "-s", bin.getPath());
        assertTrue("setupCCR ran", new File(bin, "ran").isFile());
    }

    /** An interrupt while configure waits for setupCCR stays set for the caller. */
    @Test
    public void configureKeepsTheInterruptWhileWaitingForSetupCCR() throws Exception {
        File home = tmp.newFolder("home");
        File bin = new File(home, "utils/ccr/bin");
        bin.mkdirs();
        Files.write(new File(home, "ocm.rsp").toPath(), "EMAIL_ADDRESS=\n".getBytes());
        File setup = new File(bin, "setupCCR");
        Files.write(setup.toPath(), "#!/bin/sh\nexec sleep 5\n".getBytes());
        setup.setExecutable(true);
        ControllerProxy proxy = new ControllerProxy(null);
        proxy.storeObject("ocmtest", "BEAHOME", home.getPath());
        proxy.storeObject("ocmtest", "JAVA_HOME", System.getProperty("java.home"));
        final Thread caller = Thread.currentThread();
        new Thread() {
            public void run() {
                try { Thread.sleep(1000); } catch (InterruptedException e) { }
                caller.interrupt();
            }
        }.start();

        OCMInstallHelper.configure("ocmtest", proxy, "-s", bin.getPath());
        assertTrue("interrupt kept", Thread.interrupted());
    }
}
