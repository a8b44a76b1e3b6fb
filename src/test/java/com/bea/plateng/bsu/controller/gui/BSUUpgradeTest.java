package com.bea.plateng.bsu.controller.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.net.URL;
import java.util.List;

import org.junit.Test;

import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.plateng.bsu.BSU;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.net.DownloadRequest;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.sun.net.httpserver.HttpServer;

import stubs.versionserver.VersionServerStub;

/**
 * BSU's upgrade button steps against the stand-in version server: the credential check (good and
 * wrong password), the upgrade's file list and its download. Headless there is no progress dialog,
 * so each step runs without one and ends where it would close it.
 */
public class BSUUpgradeTest {
    @Test
    public void checksCredentialsListsAndDownloadsUpgrade() throws Exception {
        HttpServer server = VersionServerStub.start(0, new File("example/versionserver"));
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        BSU._credentialsUrl = base + "/bsu/credentials/";
        BSU._versionsUrl = base + "/bsu/versions";
        ResourceBundleManager.manageBundle("bsu", "resources/bsu/bsu");
        File upg = new File("upg10310");   // the upgrade folder, made in the working directory
        try {
            BEAHomeContextController ctrl = new BEAHomeContextController(new BSUController());
            BEAHomeContextController.CredentialVerifier good = ctrl.new CredentialVerifier(credentials(ctrl, "patcher", "welcome1"), null);
            runUntilDialogClose(good);
            assertTrue(good.isValid());
            // a refusal closes the dialog inside the verifier's try, so headless the answer it parses is read here
            assertEquals("invalidpassword", ctrl.getHttpResponse(new URL(BSU._credentialsUrl
                + StringUtil.encode("nope") + "_" + StringUtil.encode("patcher"))));

            ProductAlias upgrade = new ProductAlias();
            upgrade.setId("WebLogic Platform");
            upgrade.setVersion("10.3.1.0");
            BEAHomeContextController.VersionServerConnector vserver = ctrl.new VersionServerConnector(upgrade, null);
            runUntilDialogClose(vserver);
            List files = vserver.getDownloadFileList();
            assertEquals(1, files.size());

            DownloadRequest request = new DownloadRequest("upgrade");
            request.addMember((DownloadFile) files.get(0));
            request.download(10);
            for (int i = 0; i < 100 && request.getCompleteCount() < 1; i++)
                Thread.sleep(100);
            assertEquals(1, request.getCompleteCount());
            File got = new File(upg, "README.txt");
            assertEquals(new String(Files.readAllBytes(new File(
                "example/versionserver/upgrade-installers/WebLogicPlatform/10.3.1.0/README.txt").toPath())),
                new String(Files.readAllBytes(got.toPath())));
        } finally {
            delete(upg);
            server.stop(0);
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
            delete(children[i]);
        f.delete();
    }

    private static BEAHomeContextController.Credentials credentials(BEAHomeContextController ctrl, String user, String pw) throws Exception {
        Constructor c = BEAHomeContextController.Credentials.class.getDeclaredConstructor(BEAHomeContextController.class, String.class, String.class);
        c.setAccessible(true);
        return (BEAHomeContextController.Credentials) c.newInstance(ctrl, user, pw);
    }

    /** Runs a step; headless it has no dialog, so closing it at the end fails after the work is done. */
    private static void runUntilDialogClose(Runnable step) {
        try {
            step.run();
        } catch (NullPointerException noDialog) {
        }
    }
}
