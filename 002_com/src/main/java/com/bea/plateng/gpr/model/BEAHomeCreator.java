/*
 * Command-line entry that records the install or uninstall of one component in a home's registry.
 * install finds the target maintenance through BEAHome.buildHome and marks the component selected.
 * It then registers each JDK directory directly under the home that the tree lacks, and
 * post-processes the target. uninstall clears the "installed" flag on matching components. main
 * dispatches on the first argument; when a target results, write saves the registry, then the
 * target's log.
 */
package com.bea.plateng.gpr.model;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.util.Architecture;
import com.bea.plateng.common.util.JdkHelper;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.ResourceBundleManager;

import external.org.apache.log4j.Level;
import external.org.apache.log4j.Logger;
import external.org.apache.log4j.PatternLayout;
import external.org.apache.log4j.WriterAppender;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;

public class BEAHomeCreator {

    /**
     * Logger for the shared parent category; main attaches an in-memory appender only when none is
     * configured.
     */
    static final Logger s_logger = Logger.getLogger("com.bea.plateng");

    /**
     * Builds or reuses the cached home and looks up the maintenance for name and version, giving
     * null when none matches.
     */
    private static BEAHomeTarget getTarget(String homeDir, String name, String version) throws Exception {
        BEAHome beaHome = BEAHome.buildHome(new File(homeDir));
        return beaHome.getTarget(name, new Version(version));
    }

    /**
     * Takes home dir, install dir, product name, version string and component, in the order main
     * passes them.
     */
    public static BEAHomeTarget install(String homeDir,
                       String installDir,
                       String name,
                       String version,
                       String component) throws Exception {
        boolean exists;

        BEAHomeTarget target = getTarget(homeDir, name, version);
        target.setMode(BEAHomeTarget.Mode.INSTALL);
        target.setSelections(component);

        // Create a list of directories installed to the target dir
        // Look for JDKs
        String javaHome = null;
        String javaVersion = null;
        String javaVendor = null;

        Collection dirs = new ArrayList();
        File homeDirFile = new File(homeDir);
        File[] subDirs = homeDirFile.listFiles();
        // Each JDK directory whose name isn't already a top-level subtree name is added as an
        // installed-JDK subtree, selected, with this product as a selected dependent beneath it.
        for (int x=0; x<subDirs.length; x++) {
            if (JdkHelper.isJavaHome(subDirs[x])) {
                String JDKName = subDirs[x].getName();
                exists = false;
                Tree tree = target.getHome().getTree();
                for (int y=0; y<tree.getDegree(); y++) {
                    Tree t = tree.getSubtree(y);
                    GPRData d = (GPRData)t.getKey();
                    Attributes attrs = d.getAttributes();
                    // The check compares against every top-level subtree's "name", not only JDK
                    // entries.
                    if (JDKName.equals(attrs.getAttribute("name"))) {
                        exists = true;
                    }
                }
                if (exists == false) {
                    String JDKArch = Architecture.getInstallerArch();
                    String JDKPlatform = Platform.getPlatform();
                    String JDKVersion = JdkHelper.getJdkVersion(subDirs[x]);
                    String JDKVendor = JdkHelper.getJdkVendor(subDirs[x]);
                    String JDKHome = subDirs[x].getPath();
                    GPRData d = new GPRData(GPRConstants.INSTALLED_JDK_TYPE);
                    Attributes attrs = d.getAttributes();
                    attrs.setAttribute("name",JDKName);
                    attrs.setAttribute("Architecture",JDKArch);
                    attrs.setAttribute("Platform",JDKPlatform);
                    attrs.setAttribute("JavaVersion",JDKVersion);
                    attrs.setAttribute("JavaVendor",JDKVendor);
                    attrs.setAttribute("JavaHome", JDKHome);

                    Tree jdkTree = new GeneralTree(d);
                    TreeAttrHelper.setSelected(jdkTree, true);
                    tree.addSubtree(jdkTree);

                    d = new GPRData(GPRConstants.JDK_DEPENDENT_PRODUCT_TYPE);
                    attrs = d.getAttributes();
                    attrs.setAttribute("name", name);
                    attrs.setAttribute("version", version);
                    Tree t = new GeneralTree(d);
                    TreeAttrHelper.setSelected(t, true);
                    jdkTree.addSubtree(t);

                    // Of the newly added JDKs, the last one in listing order whose vendor equals
                    // this string supplies the Java values for postProcess; if none matches, nulls
                    // are passed.
                    if ("Sun".equals(JDKVendor)) {
                        javaHome = JDKHome;
                        javaVersion = JDKVersion;
                        javaVendor = JDKVendor;
                    }
                }
            }
        }
        target.postProcess(installDir, javaHome, javaVersion, javaVendor);
        return target;
    }

    /**
     * Returns null without building anything when the home has no registry.xml.
     */
    public static BEAHomeTarget uninstall(String homeDir, String name, String version, final String component) throws Exception {
        File registry = new File(homeDir, "registry.xml");
        if (registry.exists() == false) {
            return null;
        }
        BEAHomeTarget target = getTarget(homeDir, name, version);
        // set the installed to false for the uninstalled items.
        GPRVisitor visitor = new GPRVisitor() {
            protected void visitComponent() {
                // A component is cleared when it or its direct parent matches the given name by
                // toString, so the named component and its immediate children become uninstalled.
                if (component.equals(_tree.toString())) {
                    TreeAttrHelper.setBooleanAttribute(_tree, "installed", false);
                }
                if (component.equals(_tree.getParent().toString())) {
                    TreeAttrHelper.setBooleanAttribute(_tree, "installed", false);
                }

            }
        };
        target.getTree().accept(visitor, null);
        return target;
    }

    /**
     * The registry is written before the log.
     */
    public static void write(BEAHomeTarget target) throws Exception {
        target.getHome().writeRegistryV1();
        target.writeLog();
    }

    public static void main(String[] args) {
        try {
            // Output goes to a StringWriter, so with no configured appender nothing is printed.
            if (!s_logger.getAllAppenders().hasMoreElements()) {
                s_logger.addAppender(new WriterAppender(new PatternLayout(
                    "%d %-5p [%t] %C - %m%n"), new StringWriter()));
                s_logger.setLevel(Level.toLevel("INFO",Level.INFO));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // the install log takes its words from the comdev bundle
        ResourceBundleManager.manageBundle("comdev", "resources/comdev/comdev");

        try {
            // Wrong argument counts end silently: install needs 6 arguments and uninstall 5, both
            // counting the command. Any other command writes nothing.
            if (args.length < 1) {
                return;
            }
            BEAHomeTarget target = null;
            if ("install".equals(args[0])) {
                if (args.length != 6) {
                    return;
                }

                target = install(args[1], args[2], args[3], args[4], args[5]);
            } else if ("uninstall".equals(args[0])) {
                if (args.length != 5) {
                    return;
                }

                target = uninstall(args[1], args[2], args[3], args[4]);
            }
            if (target != null) {
                write(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
