/*
 * Builds BSU's home tree without a window. make-home.sh creates a home, and a stub server on a
 * free port serves example/versionserver so the product registry URL resolves. BSUController then
 * builds the model and the tree view. The tree must hold one home node carrying that home's
 * RegistryHandler, whose first child is the "WebLogic Platform" alias.
 */
package com.bea.plateng.bsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.plateng.bsu.controller.gui.BSUController;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.sun.net.httpserver.HttpServer;

import stubs.versionserver.VersionServerStub;

/**
 * The update manager's home tree, built by its controllers as BSUFrame builds them (headless: no
 * frame), on a home made by example/patch/make-home.sh.
 */
public class BSUHomesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void showsHomeAndInstalledProduct() throws Exception {
        File home = tmp.newFolder("home");
        Process p = new ProcessBuilder("sh", "example/patch/make-home.sh", home.getPath())
            .redirectErrorStream(true).start();
        // A zero exit code means the script made the home; any other code stops the test here.
        assertEquals(0, p.waitFor());
        ResourceBundleManager.manageBundle("bsu", "resources/bsu/bsu");
        // the product registry each home is opened with
        HttpServer server = VersionServerStub.start(0, new File("example/versionserver"));
        // The stub was started on port 0, so the URL is built from the port it actually bound.
        BSU._gprUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/gpr.xml";

        BSUController bsu = new BSUController();
        try {
            // The server is stopped as soon as buildModel returns; buildView below runs on the
            // model already built.
            assertTrue(bsu.buildModel(Collections.singletonList(home)));
        } finally {
            server.stop(0);
        }
        bsu.getHomeController().buildView();
        TreeNode root = (TreeNode) bsu.getHomeController().getTreeView().getModel().getRoot();

        assertEquals(1, root.getChildCount());
        DefaultMutableTreeNode homeNode = (DefaultMutableTreeNode) root.getChildAt(0);
        // Canonical files are compared so that symbolic links or relative parts in the temporary
        // path cannot make one directory look like two.
        assertEquals(home.getCanonicalFile(),
            ((RegistryHandler) homeNode.getUserObject()).getHome().getCanonicalFile());
        DefaultMutableTreeNode alias = (DefaultMutableTreeNode) homeNode.getChildAt(0);
        assertEquals("WebLogic Platform", ((ProductAlias) alias.getUserObject()).getId());
    }
}
