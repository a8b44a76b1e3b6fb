package com.bea.plateng.patch.ocm;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.common.util.logging.Destination;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

/**
 * The configuration-manager setup as PatchMediator runs it once the response file exists: it runs
 * setupCCR from utils/ccr/bin with the product and response file arguments. setupCCR can't be had
 * here, so the shell reports it missing and the helper logs that OCM could not be configured.
 */
public class OCMConfigureTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void runsSetupCCRAndReportsItsAbsence() throws Exception {
        File home = tmp.newFolder("home");
        File rsp = new File(home, OCMInstallHelper.OCM_FILE);
        Files.write(rsp.toPath(), "EMAIL_ADDRESS=someone@example.com\n".getBytes(StandardCharsets.UTF_8));
        File execLoc = new File(home, "utils/ccr/bin");
        execLoc.mkdirs();
        File logFile = new File(tmp.getRoot(), "ocm.log");
        Log log = LogFactory.getLog(OCMInstallHelper.class);
        log.addDestination(Destination.createFileDestination(logFile.getPath()));
        log.setLevel("debug");

        String args = " -S WLS -V 10.3.0.0 -R " + rsp.getPath();
        OCMInstallHelper.configure(home.getCanonicalPath(), "WebLogic Platform", "10.3.0.0", null,
            System.getProperty("java.home"), args, execLoc.getPath());

        String text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("setupCCR"));
        assertTrue(text, text.contains("Unable to configure OCM"));
    }
}
