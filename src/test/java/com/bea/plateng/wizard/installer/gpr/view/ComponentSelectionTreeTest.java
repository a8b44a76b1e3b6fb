/*
 * Builds a home target from an inline product-information document. Its product, Example Server,
 * has one component, Core, marked hidden. The test checks that selecting the product selects Core
 * in each component selection tree. Each tree gets a freshly built target, so the second assertion
 * cannot pass on the first tree's selection. The console tree also needs resource bundles, a
 * bundle name and a controller proxy, while the GUI tree takes the target alone.
 */
package com.bea.plateng.wizard.installer.gpr.view;

import static org.junit.Assert.assertTrue;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.gpr.view.console.ConsoleComponentSelectionTree;
import com.bea.plateng.wizard.installer.gpr.view.gui.ComponentSelectionTree;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The component selection trees (console and GUI) on a product whose only component is hidden:
 * the product node is then a leaf directly under the root.
 */
public class ComponentSelectionTreeTest
{
    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    /**
     * Each call clears the factory that GprModelFactory.getFactory() returns and uses a new
     * temporary definitions file and registry folder, so each call yields a separately built
     * target.
     */
    private HomeTarget target() throws Exception
    {
        File defs = _tmp.newFile();
        Files.write(defs.toPath(), ("<bea-product-information><product name=\"Example Platform\">"
            + "<release version=\"1.0.0.0\" InstallDir=\"exserver_1.0\">"
            + "<component name=\"Example Server\" version=\"1.0.0.0\" release=\"1.0\" symbol=\"exsrv\">"
            + "<component name=\"Core\" symbol=\"core\" hidden=\"true\"><archive name=\"exsrv_core\" size=\"1024\"/></component>"
            + "</component></release></product></bea-product-information>").getBytes("UTF-8"));
        GprModelFactory f = GprModelFactory.getFactory();
        f.clear();
        // The install-mode target comes from a registry handler over an empty temporary folder and
        // the definitions file's URL. The product name and version match the document above, and
        // linux and x86_64 are the platform arguments.
        return f.getHomeTarget(TargetMode.install, f.getRegistryHandler(_tmp.newFolder(), defs.toURI().toURL()),
                               "Example Platform", "1.0.0.0", "linux", "x86_64");
    }

    /**
     * Selecting the product selects its components, in both trees.
     */
    @Test
    public void selectingAProductWithNoVisibleComponentSelectsIt() throws Exception
    {
        // as the console context and the installer load them
        ResourceBundleManager.manageBundle("comdev", "resources/comdev/comdev");
        // The console tree is given this same bundle name in its constructor below, so the name
        // ties the tree to the installer's i18n bundle.
        ResourceBundleManager.manageBundle("componentselectiontreetest", "resources/installer/i18n_installer");
        // A do-nothing proxy: every IControllerProxy method called on it returns null.
        IControllerProxy proxy = (IControllerProxy)Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {IControllerProxy.class}, new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    return null;
                }
            });
        HomeTarget t = target();
        ConsoleComponentSelectionTree console = new ConsoleComponentSelectionTree(t, proxy, "componentselectiontreetest");
        // Subtree 0 of the root is the Example Server product node. With Core hidden it is a leaf,
        // so the selection can only reach Core through the product.
        console.checkSelectionDependencies(console.getModel().getRoot().getSubtree(0));
        assertTrue(t.getProductTarget("Example Server").getComponent("Core").isSelected());

        t = target();
        ComponentSelectionTree gui = new ComponentSelectionTree(t);
        // Child 0 of the GUI model's root is likewise the product node, marked selected here.
        gui.setSelected(gui.getModel().getChild(gui.getModel().getRoot(), 0), true);
        assertTrue(t.getProductTarget("Example Server").getComponent("Core").isSelected());
    }
}
