package com.bea.plateng.gpr.model;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.AttributeDataTreeFilter;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Graph;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeBuilder;
import com.bea.plateng.common.comdev.TreeDataModel;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeHelper;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.comdev.XMLTreeBuilder;
import com.bea.plateng.common.comdev.XMLTreeMerger;
import com.bea.plateng.common.ui.console.DebugTreePrinter;

import external.org.apache.log4j.Logger;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Build an unmerged Tree for BEA Home and the merged one for GPR.
 * We check the BEAHOME and build the registry tree if it's found,
 * then we build and merge the GPR tree with it.
 *
 */
public class BEAHomeBuilder {

    /**
     * GPR.xml filename.
     */
    public static final String GPR_XML = "gpr.xml";

    /**
     * LPR.xml filename.
     */
    public static final String LPR_XML = "lpr.xml";

    /**
     * Local registry filename.
     */
    public static final String REGISTRY_XML = "registry.xml";
    
    /**
     * Preloaded registry filename.
     */
    public static final String REGISTRY_PRELOAD_XML = "registry-preload.xml";

    /**
     * The XSLT file name.
     */
    public static final String REGISTRY_XSLT = "registry.xslt";

    /**
     * Evaluated once per class load. Later changes to the property have no effect.
     */
    public static final boolean cPromote7000To7001 = "true".equals(System.getProperty("promote7000To7001"));
    
    /**
     * One shared builder serves every buildTree overload.
     */
    private static TreeBuilder cBuilder = new XMLTreeBuilder(new GPRXMLTreeDataBuilder());

    private static TransformerFactory cTransFact = TransformerFactory.newInstance();

    private static URL cGPRURL = null;

    private static URL cLPRURL = null;

    private static Logger s_logger =
            Logger.getLogger(BEAHomeBuilder.class);

    /**
     * Set the URL of GPR XML file.
     * @param u URL.
     */
    public static void setGPR(final URL u) {
        cGPRURL = u;
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Using GPR " + cGPRURL);
        }
    }

    /**
     * Get the URL of GPR XML file.
     * @return URL of GPR XML.
     */
    public static URL getGPR() {

        // A missing resource leaves the field null, so the lookup is retried on each call.
        if (cGPRURL == null) {
            ClassLoader cl = BEAHomeBuilder.class.getClassLoader();
            cGPRURL = cl.getResource(GPR_XML);
        }
        return cGPRURL;
    }

    /**
     * Set the URL of LPR XML file.
     * @param u URL.
     */
    public static void setLPR(final URL u) {
        cLPRURL = u;
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Using LPR " + cLPRURL);
        }
    }

    /**
     * Get the URL of LPR XML file.
     * @return URL of LPR XML.
     */
    public static URL getLPR() {

        // Same lazy lookup as getGPR. A missing lpr.xml makes mergeTree return its input unmerged.
        if (cLPRURL == null) {
            ClassLoader cl = BEAHomeBuilder.class.getClassLoader();
            cLPRURL = cl.getResource(LPR_XML);
        }
        return cLPRURL;
    }

    /**
     * Build the tree out of the specified URL. It will merge the
     * released product list.
     * @param u The URL.
     * @return the root Tree.
     * @throws Exception Any error.
     */
    public static Tree buildTree(final URL u) throws Exception {
        // Overloads without the flag always merge with the LPR.
        return buildTree(u, true);
    }

    /**
     * Build the tree out of the specified InputStream. It will merge the
     * released product list.
     * @param is The InputStream.
     * @return the root Tree.
     * @throws Exception Any error.
     */
    public static Tree buildTree(final InputStream is) throws Exception {
        return buildTree(is, true);
    }

    /**
     * Build the tree out of the specified URL with choice whether to merge
     * with released product list.
     * @param u The URL.
     * @param mergeLPR If set, we will merge with LPR.
     * @return the root Tree.
     * @throws Exception Any error.
     */
    public static Tree buildTree(final URL u, final boolean mergeLPR)
            throws Exception {
        Tree t = cBuilder.build(u);
        return mergeLPR ? mergeTree(t) : t;
    }

    /**
     * Build the tree out of the specified InputStream with choice whether to merge
     * with released product list.
     * @param is The InputStream.
     * @param mergeLPR If set, we will merge with LPR.
     * @return the root Tree.
     * @throws Exception Any error.
     */
    public static Tree buildTree(final InputStream is, final boolean mergeLPR)
            throws Exception {
        Tree t = cBuilder.build(is);
        return mergeLPR ? mergeTree(t) : t;
    }

    /**
     * Merge a tree with released tree.
     * @param t tree to merge.
     * @return tree merged.
     * @throws Exception Any error.
     */
    public static Tree mergeTree(final Tree t) throws Exception {

        // With no LPR the input tree is returned as is, after a warning.
        Tree result = t;
        URL lpr = getLPR();

        if (lpr != null) {

            // A new merger is made per call and seeded with t, so the merge result builds on the
            // given tree.
            TreeBuilder merger =
                    new XMLTreeMerger(t, new GPRXMLTreeDataBuilder(),
                                      new GPRXMLTreeDataMerger());
            result = merger.build(lpr);
        }
        else {
            s_logger.warn("LPR null.");
        }
        return result;
    }

    /**
     * Preload the XSLT processing by transforming the preloaded registry.
     */
    public static void preload() throws Exception {
    	ClassLoader cl = BEAHomeBuilder.class.getClassLoader();
    	InputStream is = cl.getResourceAsStream(REGISTRY_PRELOAD_XML);
    	
    	Source xmlSource = new StreamSource(is);
     
        InputStream regXSLT = cl.getResourceAsStream(REGISTRY_XSLT);
    	Source xsltSource = new StreamSource(regXSLT);
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	Result res = new StreamResult(baos);

    	// The transformation output is discarded. Only the side effect of running the XSLT once
    	// matters.
    	Transformer transformer = cTransFact.newTransformer(xsltSource); 
        
    	transformer.transform(xmlSource, res);
    	
		// Streams are closed only when the transform succeeds. Close errors are printed and not
		// rethrown.
		try {
			is.close();
			regXSLT.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Build the Home tree for the given BEA Home directory.
     * @param beaHome The BEAHOME
     * @return The Tree.
     * @throws Exception Any error.
     */
    public static Tree buildHome(final File beaHome) throws Exception {

        final Tree result;

        InputStream is;

        // Resolves the GPR URL directly rather than via getGPR, and fails with an exception when
        // neither a set URL nor the resource is found.
        if (cGPRURL == null) {
            cGPRURL = BEAHomeBuilder.class.getClassLoader().getResource(GPR_XML);
            if (cGPRURL == null) {
                final String msg = "GPR url is not set and could not locate gpr.xml";
                s_logger.error(msg);
                throw new NullPointerException("GPR.xml coult not be located.");
            }
        }

        // The system property is read once at class load and must be exactly "true".
        if (cPromote7000To7001) {
            // Transform the registry with 7.0.0.1 as the target version.
            is = getHomeRegistry(beaHome, "7.0.0.1");
        }
        else {
            is = getHomeRegistry(beaHome, null);
        }

        // Without registry.xml the home tree is just the GPR tree merged with the LPR.
        if (is == null) {
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Home tree built without local registry:"
                               + beaHome);
            }
            result = buildTree(cGPRURL);
        }
        else {
            // The registry tree is not merged with the LPR itself; processHomeTree merges the GPR
            // base instead.
            Tree homeTree = buildTree(is, false);

            result = processHomeTree(homeTree);
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Processed BEA Home Tree: " + beaHome);
                TreeVisitor p = new DebugTreePrinter(s_logger);
                result.accept(p, null);
            }
        }
        return result;
    }

    /**
     * Build the registry tree for the given BEA Home directory.
     * @param beaHome the BEAHOME
     * @return The Tree
     * @throws Exception Any error.
     */
    public static Tree buildRegistryTree(final File beaHome) throws Exception {

        Tree result;

        // Unlike buildHome, no target version is ever passed here. The result is null when
        // registry.xml is absent.
        InputStream is = getHomeRegistry(beaHome, null);

        if (is == null) {
            result = null;
        }
        else {
            result = buildTree(is, false);
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Processed BEA Home Tree: " + beaHome);
                TreeVisitor p = new DebugTreePrinter(s_logger);
                result.accept(p, null);
            }
        }
        return result;
    }

    /**
     * Mark the disabled components in the tree as they are
     * already installed, i.e. the selectability false and selected true.
     * @param dep The dependency graph.
     * @param reverseDep reverse dependency graph.
     * @param model The tree model.
     * @param paths Paths to be selected.
     */
    public static void setInstallComponentSelections(final Graph dep,
                                                     final Graph reverseDep,
                                                     final TreeDataModel model,
                                                     final Collection paths) {

        final Tree root = model.getRoot();
        final AttributeDataTreeFilter filter =
                new AttributeDataTreeFilter(root,
                                            new int[] { GPRConstants.COMPONENT_TYPE });
        final TreeVisitor v = new TreeVisitor() {
                                  public void visitTree(final Tree t,
                                                        final TreeFilter filter) {
                                      // The root itself is never modified by any of these
                                      // visitors.
                                      if (t == getRoot()) {
                                          return;
                                      }
                                      TreeAttrHelper.setSelectable(t, true);
                                      // Installed components are forced on and locked: disabled
                                      // and selected.
                                      if (GPRTreeHelper.isInstalled(t)) {
                                          TreeAttrHelper.setDisabled(t, true);
                                          TreeAttrHelper.setSelected(t, true);
                                      }
                                  }
                              };
        root.accept(v, filter);

        Iterator it = paths.iterator();
        while (it.hasNext()) {
            // When the dependency graph is cyclic, each path's prior "selected" attribute is
            // dropped before its dependencies are cleared and it is reselected.
            Tree t = (Tree)it.next();

            // Clear the selected attribute when the dependencies are cyclic.
            if (dep.isCyclic()) {
                s_logger.debug("Cyclic dependency detected. We will remove the selected attribute for each component before proceeding to install");
                Attributes attr = t.getAttributes();
                if (attr!=null)
                       attr.removeAttribute("selected");
            }

            // Installed components were disabled by the visitor above, so they are skipped here
            // and keep their forced selection.
            if (!TreeAttrHelper.isDisabled(t)) {
                DependencyCheck.clearDependencies(dep, reverseDep, model, t,
                                                  "selected", true);
                TreeAttrHelper.setSelectable(t, true);
                try {
                    // Goes through the model so listeners may veto. A veto is printed and the
                    // remaining paths are still processed.
                    model.setAttribute(t, "selected", Boolean.TRUE);
                }
                catch (PropertyVetoException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Mark the disabled components in the maintainance tree as they
     * are already in the wrong state for the selection, i.e. they are already
     * installed if we are installing or they are not already installed so
     * they cannot be uninstalled. Also select the maintenance trees those
     * are rollable further.
     * @param dep The dependency graph.
     * @param reverseDep reverse dependency graph.
     * @param model The tree model.
     * @param paths Paths to be selected.
     * @param direction true for roll forward.
     */
    public static void setMaintenanceComponentSelections(final Graph dep,
                                                         final Graph reverseDep,
                                                         final TreeDataModel model,
                                                         final Collection paths,
                                                         final boolean direction) {

        final Tree root = model.getRoot();
        final AttributeDataTreeFilter filter =
                new AttributeDataTreeFilter(root,
                                            new int[] { GPRConstants.COMPONENT_TYPE });
        final TreeVisitor v = new TreeVisitor() {

                                  public void visitTree(final Tree t,
                                                        final TreeFilter filter) {
                                      if (t == getRoot()) {
                                          return;
                                      }
                                      boolean flag =
                                              TreeAttrHelper.getBooleanAttribute(t,
                                                                                 direction ?
                                                                                 "upgradable" :
                                                                                 "downgradable");

                                      if (flag) {
                                          TreeAttrHelper.setSelectable(t, true);
                                      }
                                      else {
                                          TreeAttrHelper.setDisabled(t, true);
                                      }
                                  }
                              };
        root.accept(v, filter);

        Iterator it = paths.iterator();
        while (it.hasNext()) {
            Tree t = (Tree)it.next();

            // Unlike the install case, paths only have their dependencies cleared and are not
            // selected here.
            if (!TreeAttrHelper.isDisabled(t)) {
                DependencyCheck.clearDependencies(dep, reverseDep, model, t,
                                                  "selected", true);
            }
        }

    }

    /**
     * Enable the components in the tree as they are already installed
     * for performing uninstallations.
     * @param dep dependency graph.
     * @param reverseDep reverse dependency graph
     * @param model The tree model.
     * @param paths GPR item tree paths.
     */
    public static void setUninstallComponentSelections(final Graph dep,
                                                       final Graph reverseDep,
                                                       final TreeDataModel model,
                                                       final Collection paths) {

        final Tree root = model.getRoot();
        final AttributeDataTreeFilter filter =
                new AttributeDataTreeFilter(root,
                                            new int[] { GPRConstants.COMPONENT_TYPE });
        final TreeVisitor v = new TreeVisitor() {
                                  public void visitTree(final Tree t,
                                                        final TreeFilter filter) {
                                      if (t == getRoot()) {
                                          return;
                                      }
                                      if (GPRTreeHelper.isInstalled(t)) {
                                          TreeAttrHelper.setSelectable(t, true);
                                      }
                                      else {
                                          TreeAttrHelper.setDisabled(t, true);
                                      }
                                  }
                              };
        root.accept(v, filter);

        Iterator it = paths.iterator();
        while (it.hasNext()) {
            Tree t = (Tree)it.next();
            if (!TreeAttrHelper.isDisabled(t)) {
                DependencyCheck.clearDependencies(dep, reverseDep, model, t,
                                                  "selected", true);
            }
        }
    }

    /**
     * Reset the component selections to their default states, which are
     * most currently installed. Uninstalled components of the typical
     * install set are selected when their parent is selected.
     * @param root The root Tree.
     */
    public static void resetInstallComponentSelections(final Tree root) {

        final AttributeDataTreeFilter filter =
                new AttributeDataTreeFilter(root,
                                            new int[] { GPRConstants.COMPONENT_TYPE });
        final TreeVisitor v = new TreeVisitor() {
                                  public void visitTree(final Tree t,
                                                        final TreeFilter filter) {
                                      if (t == getRoot()) {
                                          return;
                                      }
                                      TreeAttrHelper.setSelectable(t, true);
                                      final boolean installed =
                                              GPRTreeHelper.isInstalled(t);
                                      if (installed) {
                                          TreeAttrHelper.setDisabled(t, true);
                                          TreeAttrHelper.setSelected(t, true);
                                      }
                                      else {
                                          final GPRData d = (GPRData) t.getKey();
                                          final String type =
                                                  (String)d.getAttributes().getAttribute("installSet");
                                          // A substring match, so any "installSet" value
                                          // containing "typical" qualifies. The child is selected
                                          // only if its parent is the root or already selected
                                          // when the child is visited.
                                          if ((type != null) && (type.indexOf("typical") >= 0)) {
                                              final Tree p = t.getParent();
                                              if ((p == this.getRoot()) ||
                                                  (TreeAttrHelper.isSelected(p))) {
                                                  TreeAttrHelper.setSelected(t, true);
                                              }
                                          }
                                      }
                                  }
                              };
        root.accept(v, filter);
    }

    /**
     * Reset the component selections for maintenance trees we can
     * roll forward. Keep those components selected in the maintenance
     * release we can roll forward normally, and disable other releases.
     * @param root The root Tree.
     * @param direction true for roll forward, false for roll backward.
     */
    public static void resetMaintenanceComponentSelections(final Tree root,
                                                           final boolean direction) {

        final AttributeDataTreeFilter filter =
                new AttributeDataTreeFilter(root,
                                            new int[] { GPRConstants.COMPONENT_TYPE });
        final TreeVisitor v = new TreeVisitor() {
                                  public void visitTree(final Tree t,
                                                        final TreeFilter filter) {
                                      if (t == getRoot()) {
                                          return;
                                      }
                                      boolean flag =
                                              TreeAttrHelper.getBooleanAttribute(t,
                                                                                 direction ?
                                                                                 "upgradable" :
                                                                                 "downgradable");

                                      if (flag) {
                                          final Tree p = t.getParent();
                                          // Rollable children are selected only under a selected
                                          // parent or the root. Non-rollable ones are disabled.
                                          if ((p == this.getRoot()) ||
                                              (TreeAttrHelper.isSelected(p))) {
                                              TreeAttrHelper.setSelectable(t,
                                                                           true);
                                              TreeAttrHelper.setSelected(t,
                                                                         true);
                                          }
                                      }
                                      else {
                                          TreeAttrHelper.setDisabled(t, true);
                                      }
                                  }
                              };
        root.accept(v, filter);
    }

    /**
     * Reset the components for uninstallation, where only installed
     * components are avaialble.
     * @param root The root Tree.
     */
    public static void resetUninstallComponentSelections(final Tree root) {

        final TreeFilter filter =
                new AttributeDataTreeFilter(root,
                                            new int[] { GPRConstants.COMPONENT_TYPE });
        final TreeVisitor v = new TreeVisitor() {
                                  public void visitTree(final Tree t,
                                                        final TreeFilter filter) {
                                      if (t == getRoot()) {
                                          return;
                                      }
                                      final boolean installed =
                                              GPRTreeHelper.isInstalled(t);
                                      // Only installed components stay available for uninstall,
                                      // and all of them start selected.
                                      if (!installed) {
                                          TreeAttrHelper.setDisabled(t, true);
                                      }
                                      else {
                                          TreeAttrHelper.setSelectable(t, true);
                                          TreeAttrHelper.setSelected(t, true);
                                      }
                                  }
                              };
        root.accept(v, filter);
    }

    /**
     * Check all components within this maintenance to see whether they
     * can be rolled forward or backward.
     * @param target Maintenance to check.
     * @param direction The direction of rolling.
     * @return Whether or not all components under this maintenance are rollable.
     */
    public static boolean checkRollableComponents(final Tree target,
                                                  final boolean direction) {

        Tree release = GPRTreeHelper.getParentTree(target,
                                                   2);
        if (!(release.hasAttributes())) {
            return false;
        }
        Tree installed =
                (Tree)release.getAttributes().getAttribute("installedMaint");
        // "installedMaint" is set on the release by maintenanceInstalled or mergeLocalMaintenance.
        // Without it nothing can be checked, so the result is false.
        if (installed == null) {
            return false;
        }

        TreeFilter typeFilter =
                new AttributeDataTreeFilter(null,
                                            new int[] { GPRConstants.COMPONENT_TYPE });

        // Matching is limited by the type filter and rooted at the installed maintenance's parent.
        typeFilter.setRoot(installed.getParent());

        Comparator comp = new GPRDataComparator();

        Collection v = GPRTreeHelper.getLeafComponents(installed);

        boolean localComponents =
                TreeAttrHelper.getBooleanAttribute(installed,
                                                   "localComponents");

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Additional installed local components: " +
                           localComponents);
        }

        // Additional installed local components make the maintenance
        // not fully rollable.
        boolean allMatched = !localComponents;

        Iterator it = v.iterator();
        while (it.hasNext()) {
            Tree localTree = (Tree)it.next();

            // Ignore uninstalled components.
            if (!GPRTreeHelper.isInstalled(localTree)) {
                continue;
            }

            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Checking " +
                               (direction ? "upgradable" : " downgradable") +
                               " component:");
                GPRTreeHelper.dumpTreePath(localTree, installed);
            }

            // Worked example: installed at depth 3 and a leaf at depth 6 gives count 3. The path
            // then holds the leaf and its two ancestors below `installed`, excluding `installed`
            // itself, which is the shape matchPath expects relative to target.
            int count = localTree.getDepth() - installed.getDepth();
            Tree[] path = new Tree[count];

            path[count - 1] = localTree;
            for (int i = count - 2; i >= 0; --i) {
                path[i] = path[i + 1].getParent();
            }

            Tree r = TreeHelper.matchPath(target, path, comp, typeFilter);
            if (r == null) {
                allMatched = false;
            }
            else {

                // Flags r and each ancestor up to, but not including, the nearest ancestor of type
                // 2. The walk relies on such an ancestor existing.
                while (true) {
                    TreeAttrHelper.setBooleanAttribute(r,
                                                       direction ?
                                                       "upgradable" :
                                                       "downgradable", true);
                    r = r.getParent();
                    final GPRData d = (GPRData) r.getKey();
                    if (d.getType() == GPRConstants.RELEASE_TYPE) break;
                }
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("++ YES:");
                }
            }
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Checked " +
                           (direction ? "upgradable" : " downgradable") +
                           " components:");
            TreeVisitor p = new DebugTreePrinter(s_logger);
            target.accept(p, null);
        }

        return allMatched;
    }

    /**
     * Check all maintenance releases under the global maintenance release to
     * see which are rollable.
     * @param globalMaint global maintenance release.
     * @param isSmartUpdate Smart update or not.
     */
    public static void checkRollableMaintenances(final Tree globalMaint,
                                                 final boolean isSmartUpdate) {

        Version myFullVer = GPRTreeHelper.getVersion(globalMaint, false);

        Version v7000 = new Version(7, 0, 0, 0);
        Version v7001 = new Version(7, 0, 0, 1);

        // For Smart Update, a global maintenance at 7.0.0.0 has no
        // roll forward/backward.
        if (isSmartUpdate && v7000.isSame(myFullVer)) {
            return;
        }

        Tree downgrade = null;
        List upgrade = new ArrayList();

        String prevVer = null;
        Tree installTree = GPRTreeHelper.getInstallTree(globalMaint);
        if (installTree != null) {
            GPRData d = (GPRData) installTree.getKey();
            prevVer = (String) d.getAttributes().getAttribute("prevSP");
        }
        
        Tree topMaint;

        Tree globalRelease = GPRTreeHelper.getParentTree(globalMaint,
                                                         2);

        if (globalRelease == globalMaint.getParent()) {
            topMaint = globalMaint;
            for (int i = 0; i < globalMaint.getDegree(); ++i) {
                Tree c = globalMaint.getSubtree(i);
                GPRData d = (GPRData) c.getKey();
                if (d.getType() == GPRConstants.MAINTENANCE_TYPE) {
                    Version rpFullVer = GPRTreeHelper.getVersion(c, false);

                    // From 7.0.0 to 7.0.0.1, the roll forward can be
                    // detected as roll backward by the logic of
                    // comparing versions. Pay attention to when the RP
                    // is later but only maintenance can be rolled back.
                    if (!(v7001.isSame(rpFullVer) && v7000.isSame(myFullVer))) {
                        upgrade.add(c);
                    }
                }
            }
        }
        else {
            topMaint = globalMaint.getParent();

            if (!v7001.isSame(myFullVer)) {
                downgrade = globalMaint.getParent();
            }
        }

        // Handle maintenances.
        GPRData d = (GPRData) topMaint.getKey();
        String spVer =
                (String)d.getAttributes().getAttribute("version");

        handleMaint:
        for (int i = 0; i < globalRelease.getDegree(); ++i) {

            Tree c = globalRelease.getSubtree(i);
            if (c == topMaint) {
                continue;
            }

            // Ignore local release.
            if (GPRTreeHelper.isLocal(c)) {
                continue;
            }

            d = (GPRData) c.getKey();

            // Does not test !equals because we may have a 7.0 here
            // and current is 7.0.1. We want to do an upgrade in
            // this case as well.
            String ver =
                    (String)d.getAttributes().getAttribute("version");

            // String comparison is character by character, not numeric. For example,
            // "7.0".compareTo("7.0.1") is negative because a proper prefix sorts first, which the
            // comment above relies on.
            int r = ver.compareTo(spVer);

            // Roll back only to the previous version.
            if ((downgrade == null) && (r < 0) && (ver.equals(prevVer))) {
                if (v7000.isSame(GPRTreeHelper.getVersion(c, false))) {

                    for (int j = 0; j < c.getDegree(); ++j) {
                        final Tree t = c.getSubtree(j);
                        if (((GPRData)t.getKey()).getType() ==
                            3) {
                            // Downgrade to release product.
                            downgrade = t;
                            continue handleMaint;
                        }
                    }
                    continue handleMaint;
                }
                downgrade = c;
            }
            else {
                if (r > 0) {
                    upgrade.add(c);
                }
            }
        }

        // "maintUp" holds a List of trees and "maintDown" a single Tree. Each is written only
        // together with its boolean flag.
        if (upgrade.size() > 0) {
            TreeAttrHelper.setBooleanAttribute(globalMaint, "upgradable", true);
            globalMaint.getAttributes().setAttribute("maintUp", upgrade);
        }
        if (downgrade != null) {
            TreeAttrHelper.setBooleanAttribute(globalMaint,
                                               "downgradable", true);
            globalMaint.getAttributes().setAttribute("maintDown", downgrade);
        }
    }

    protected static InputStream getHomeRegistry(final File beaHome,
                                                 final String targetVersion)
            throws Exception {

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Transform BEAHOME: " + beaHome);
        }

        // registry.xml must sit directly in beaHome. A missing file returns null rather than
        // throwing.
        File registryXML = new File(beaHome, REGISTRY_XML);
        if (!registryXML.exists()) {

            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Could not find the local registry file");
            }
            return null;
        }

        Reader isr = fixRegistryEncoding(registryXML);
        Source xmlSource = new StreamSource(isr);

        ClassLoader cl = BEAHomeBuilder.class.getClassLoader();
        
        InputStream regXSLT = cl.getResourceAsStream(REGISTRY_XSLT);
        Source xsltSource = new StreamSource(regXSLT);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Result res = new StreamResult(baos);

        Transformer transformer = cTransFact.newTransformer(xsltSource);
        // The "targetVersion" XSLT parameter is set only when a version is given.
        if (targetVersion != null) {
            transformer.setParameter("targetVersion", targetVersion);
        }
        transformer.transform(xmlSource, res);

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Transformed registry:\n" + baos);
        }

        // The caller receives an in-memory copy of the transformed output. Failures while closing
        // are ignored.
        ByteArrayInputStream bis =
                new ByteArrayInputStream(baos.toByteArray());

        try {
            regXSLT.close();
            baos.close();
        }
        catch (Exception e) {
            // Swallow Exceptions
        }
        return bis;
    }

    protected static Tree processHomeTree(final Tree homeTree)
            throws Exception {

        // The base tree is the GPR tree merged with the LPR. The home registry tree is folded into
        // it, and the home tree loses any subtrees that get moved.
        final Tree result = buildTree(cGPRURL);
        if (result == null) {
            return null;
        }

        final Comparator comp = new GPRDataComparator();
        // Snapshot the children first, because moving INSTALLED_JDK_TYPE products calls removeSubtree on
        // homeTree and would shift indices in a loop over homeTree itself.
        Tree[] localProducts = new Tree[homeTree.getDegree()];
        for (int i = 0; i < homeTree.getDegree(); ++i) {
            localProducts[i] = homeTree.getSubtree(i);
        }

        for (int i = 0; i < localProducts.length; ++i) {
            GPRData d = (GPRData) localProducts[i].getKey();
            // INSTALLED_JDK_TYPE products are moved whole into the result, flagged "local" and installed, and
            // their JDK_DEPENDENT_PRODUCT_TYPE descendants are also marked installed. All other children are matched
            // maintenance by maintenance.
            if (d.getType() == GPRConstants.INSTALLED_JDK_TYPE) {
                // Local products are moved into the result tree as they
                // are, not merged.
                localProducts[i].getParent().removeSubtree(localProducts[i]);
                TreeAttrHelper.setBooleanAttribute(localProducts[i], "local",
                                                   true);
                GPRTreeHelper.setInstalled(localProducts[i], true);
                result.addSubtree(localProducts[i]);

                // Mark the installed custom components.
                List l =
                        GPRTreeHelper.getTreesByType(localProducts[i],
                                                     10);
                for (int j = 0; j < l.size(); ++j) {
                    GPRTreeHelper.setInstalled((Tree)l.get(j), true);
                }
            }
            else {
                matchMaintenance(result, localProducts[i], comp);
            }
        }
        return result;
    }

    private static Reader fixRegistryEncoding(File registryXML)
            throws IOException {

        final String pi = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        InputStream is = new FileInputStream(registryXML);
        InputStreamReader isr = new InputStreamReader(is, "UTF-8");
        char[] buf = new char[pi.length()];
        int count = isr.read(buf, 0, buf.length);
        isr.close();
        is.close();

        // Re-open the stream.
        is = new FileInputStream(registryXML);

        // Only an exact match of the first characters against this UTF-8 declaration, with double
        // quotes and upper case, is decoded as UTF-8. Any other start, including a short first
        // read that leaves buf partly filled, falls back to the platform default charset.
        if ((count > 0) && pi.equals(new String(buf))) {
            isr = new InputStreamReader(is, "UTF-8");
            s_logger.debug("No need to fix registry: " + registryXML);
        }
        else {
            isr = new InputStreamReader(is);
            s_logger.debug("Need to fix registry: " + registryXML);
        }

        StringBuffer sb = new StringBuffer();
        BufferedReader br = new BufferedReader(isr);
        String tmp;
        // Lines are rejoined with "\n", so every line ending becomes "\n" and the text always ends
        // with one. The whole file is held in memory.
        while ((tmp = br.readLine()) != null) {
            sb.append(tmp + "\n");
        }
        br.close();
        // A character Reader is handed to the XSLT, so the parser uses these decoded characters
        // and does not re-decode by the declared encoding.
        return new StringReader(sb.toString());
    }

    private static void matchMaintenance(final Tree global,
                                         final Tree localProduct,
                                         final Comparator comp) {

        final LinkedList localMaintenances = new LinkedList();
        final TreeVisitor v = new GPRVisitor() {
                                  protected void visitMaintenance() {
                                      localMaintenances.add(_tree);
                                  }
                              };

        TreeHelper.breadthFirstTraversal(localProduct, v, null);

        int size = localMaintenances.size();
        for (int i = 0; i < size; i++) {
            // removeLast walks the breadth-first list backwards, so deeper maintenances are
            // handled before their ancestors. This matters because a miss can move whole subtrees
            // into the global tree.
            Tree localMaint = (Tree)localMaintenances.removeLast();

            if (s_logger.isDebugEnabled()) {
                s_logger.debug("**** Local ");
                GPRTreeHelper.dumpTreePath(localMaint, localProduct);
            }

            Tree[] path = localMaint.getPath(localProduct);
            // A maintenance not under localProduct yields no path and is skipped.
            if (path == null) {
                continue;
            }
            Tree globalMaint = TreeHelper.matchPath(global, path, comp, null);

            if (globalMaint != null) {

                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("==> Match global ");
                    GPRTreeHelper.dumpTreePath(globalMaint, global);
                }

                // An already installed global maintenance is left untouched. Otherwise it counts
                // as installed only if at least one leaf component matched.
                if (!GPRTreeHelper.isInstalled(globalMaint)
                        && matchComponents(globalMaint, localMaint, comp)) {
                    maintenanceInstalled(globalMaint, localMaint);
                }
            }
            else {
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("==> NOT Match global ");
                }

                mergeLocalMaintenance(global, localProduct, localMaint, comp);
            }
        }
    }

    private static void mergeLocalMaintenance(final Tree global,
                                              final Tree localProduct,
                                              final Tree localMaint,
                                              final Comparator comp) {

        // Only merge the installed maint to release.
        if (localMaint.getParent().getParent() != localProduct) {
            return;
        }
        Tree localRelease = localMaint.getParent();

        Tree merge = localMaint;

        Tree[] path = new Tree[] { localProduct, localRelease };
        Tree globalFound = TreeHelper.matchPath(global, path, comp, null);

        // Falls back from the release to the product, then to the whole product under the global
        // root. The largest unmatched piece is what gets moved.
        if (globalFound == null) {
            // Find if the product can be merged.
            path = new Tree[] { localProduct };
            globalFound = TreeHelper.matchPath(global, path, comp, null);
            if (globalFound == null) {
                merge = localProduct;
                globalFound = global;
            }
            else {
                merge = localRelease;
            }
        }

        // Moving `merge` detaches it from the local tree. When only the maintenance moves, its
        // parent afterwards is the matched global release, so the "installedMaint" attribute set
        // below lands on that global release. When the release or the whole product moves, the
        // parent stays the local release that travelled with it.
        merge.getParent().removeSubtree(merge);
        globalFound.addSubtree(merge);

        // Find the installed maintenance and set its installed flags
        Tree localInstalled = localMaint;
        for (int i = 0; i < localMaint.getDegree(); ++i) {
            Tree c = localMaint.getSubtree(i);
            GPRData d = (GPRData) c.getKey();
            // The installed part is the first MAINTENANCE_TYPE child. If there is none, the maintenance
            // itself stands for it.
            if (d.getType() == GPRConstants.MAINTENANCE_TYPE) {
                localInstalled = c;
                break;
            }
        }

        // Set installed maint under local release.
        localMaint.getParent().getAttributes()
                .setAttribute("installedMaint", localInstalled);

        TreeAttrHelper.setBooleanAttribute(merge, "local", true);

        TreeVisitor markInstall = new TreeVisitor() {
                                      public void visitTree(final Tree t,
                                                            final TreeFilter f) {
                                          // We don't want to mark the versions to installed.
                                          GPRData d = (GPRData) t.getKey();
                                          // Only types up to 4 are marked. Deeper nodes such as
                                          // versions keep their installed state.
                                          if (d.getType() <=
                                              4) {
                                              GPRTreeHelper.setInstalled(t,
                                                                         true);
                                          }
                                      }
                                  };
        localInstalled.accept(markInstall, null);

        GPRTreeHelper.setInstalledUpto(localInstalled, null, true);
    }

    private static boolean matchComponents(final Tree globalMaint,
                                           final Tree localMaint,
                                           final Comparator comp) {

        final Collection leafLocalComponents =
                GPRTreeHelper.getLeafComponents(localMaint);

        boolean hasMatched = false;
        Iterator it = leafLocalComponents.iterator();
        while (it.hasNext()) {
            Tree localComp = (Tree)it.next();

            Tree globalComp =
                    TreeHelper.matchPath(globalMaint,
                                         localComp.getPath(localMaint), comp,
                                         null);
            if (globalComp != null) {
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("Match component");
                    GPRTreeHelper.dumpTreePath(globalComp, globalMaint);
                }

                hasMatched = true;
                GPRTreeHelper.setInstalledUpto(globalComp, globalMaint, true);
            }
            else {
                GPRData data = (GPRData) localComp.getKey();
                String name = (String)data.getAttributes().getAttribute("name");

                // A leaf with no global counterpart marks the maintenance as having extra local
                // components, which makes checkRollableComponents report it as not fully rollable.
                // Components named "Workshop" are exempt.
                if (!("Workshop".equals(name))) {
                    TreeAttrHelper.setBooleanAttribute(globalMaint,
                                                       "localComponents", true);
                }
            }
        }

        // True as soon as any one leaf matched. Unmatched leaves do not make this false.
        return hasMatched;
    }

    private static void maintenanceInstalled(final Tree globalMaint,
                                             final Tree localMaint) {


        // Move the install trees under the maintenance to global tree.
        Tree installTree = GPRTreeHelper.getInstallTree(localMaint);
        // The install tree is moved, not copied, so the local maintenance loses it.
        // checkRollableMaintenances later reads "prevSP" from it on the global side.
        if (installTree != null) {
            localMaint.removeSubtree(installTree);
            globalMaint.addSubtree(installTree);
        }

        Tree globalRelease = GPRTreeHelper.getParentTree(globalMaint,
                                                         2);

        Attributes gattrs = globalRelease.getAttributes();

        Version myFullVer = GPRTreeHelper.getVersion(globalMaint, false);
        Version installedVer = null;

        Tree maintInstalled =
                (Tree)gattrs.getAttribute("installedMaint");

        // Note: one release maintenance only. But we need to compare
        // whether this maintenance is after the installed one.
        if (maintInstalled != null) {
            installedVer = GPRTreeHelper.getVersion(maintInstalled, false);
        }

        // Only a strictly later version replaces the recorded maintenance. With equal versions,
        // the one recorded first is kept.
        if ((installedVer == null) || myFullVer.isLater(installedVer)) {
            gattrs.setAttribute("installedMaint", globalMaint);
        }
        GPRTreeHelper.setInstalledUpto(globalMaint, null, true);
    }

}
