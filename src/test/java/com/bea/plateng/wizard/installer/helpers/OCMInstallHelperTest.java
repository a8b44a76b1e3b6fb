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
        File home = homeWithSetupCCR("my home", "#!/bin/sh\necho \"$@\" > ran\n");
        File bin = new File(home, "utils/ccr/bin");
        ControllerProxy proxy = proxyFor(home);

        OCMInstallHelper.configure("ocmtest", proxy, "-s", bin.getPath());
        assertTrue("setupCCR ran", new File(bin, "ran").isFile());
    }

    /** An interrupt while configure waits for setupCCR stays set for the caller. */
    @Test
    public void configureKeepsTheInterruptWhileWaitingForSetupCCR() throws Exception {
        File home = homeWithSetupCCR("home", "#!/bin/sh\nexec sleep 5\n");
        File bin = new File(home, "utils/ccr/bin");
        ControllerProxy proxy = proxyFor(home);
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

    /** A home folder with the response file and a utils/ccr/bin/setupCCR that runs script. */
    private File homeWithSetupCCR(String name, String script) throws Exception {
        File home = tmp.newFolder(name);
        File bin = new File(home, "utils/ccr/bin");
        bin.mkdirs();
        Files.write(new File(home, "ocm.rsp").toPath(), "EMAIL_ADDRESS=\n".getBytes());
        File setup = new File(bin, "setupCCR");
        Files.write(setup.toPath(), script.getBytes());
        setup.setExecutable(true);
        return home;
    }

    /** The wizard values configure reads: the home and this JVM as JAVA_HOME, in namespace ocmtest. */
    private ControllerProxy proxyFor(File home) {
        ControllerProxy proxy = new ControllerProxy(null);
        proxy.storeObject("ocmtest", "BEAHOME", home.getPath());
        proxy.storeObject("ocmtest", "JAVA_HOME", System.getProperty("java.home"));
        return proxy;
    }
}
