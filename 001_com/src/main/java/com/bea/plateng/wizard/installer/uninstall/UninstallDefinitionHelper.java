package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.common.comdev.AttributeDataTreeFilter;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.util.JrockitInstaller;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * UninstallDefinitionHelper is a helper class for uninstall. It reads the uninstall xml document describing how to
 * uninstall the installed items and, from the install data - GPRData, builds the lists of files, directories, shortcuts,
 * registry entries and tasks to remove. It also keeps the UninstallLog for the wizard.
 */
public class UninstallDefinitionHelper {
    private static Log _logger = LogFactory.getLog(UninstallDefinitionHelper.class);
    /**
     * State is static, so one definition and one set of lists serve every proxy and namespace.
     * True means init has not yet completed.
     */
    private static boolean _init = true;
    private static boolean _generated = false;
    /** Key under which the parsed uninstall definition is stored. */
    public static final String s_definition = "UninstallDefinitionHelper.definition";
    /** Key under which the UninstallLog is stored. */
    public static final String s_log = "UninstallDefinitionHelper.log";
    /** Used to trigger that uninstaller is to remove itself. */
    public static final String s_removeUninstall = "UninstallDefinitionHelper.uninstall.remove";

    /**
     * Lists only grow during generation. Only reset replaces them with empty ones.
     */
    private static ArrayList _files = new ArrayList();
    private static ArrayList _directories = new ArrayList();
    private static ArrayList _shortcuts = new ArrayList();
    private static ArrayList _winregs = new ArrayList();
    private static ArrayList _tasks = new ArrayList();


    private static void uninstallComponent(String component, String subComponent, IControllerProxy proxy,
                                           String namespace) {
        UninstallDefinition ud = getUninstallDefinition(proxy, namespace);

        // Each group kind is looked up independently. A component may have none of a kind, which
        // yields null and is skipped.
        UninstallGroup ug = ud.getFileGroup(subComponent, component);
        
        if (ug != null) {
        	 _files.addAll(ug.getEntries());
        	 // The file group must be an UninstallFileGroup, since its directory definitions are
        	 // queued with the files.
        	 _directories.addAll(((UninstallFileGroup) ug).getDirectoryDefs());
        }

        ug = ud.getShortcutGroup(subComponent, component);
        if (ug != null) {
            _shortcuts.addAll(ug.getEntries());
        }

        ug = ud.getWinRegistryGroup(subComponent, component);
        if (ug != null) {
            _winregs.addAll(ug.getEntries());
        }

        ug = ud.getTaskGroup(subComponent, component);
        if (ug != null) {
            _tasks.addAll(ug.getEntries());
        }
    }

    /** Lazy generate lists of files to uninstall. */
    public static void generateLists(IControllerProxy proxy, String namespace) {

        // Lists are built once until reset or regenerateLists clears this flag.
        if (_generated) {
            return; // already been done
        }
        try {
            if (_init) {
                String destFileName = (String) proxy.retrieveObject(namespace, "uninstall.dir");
                // A missing or empty uninstall.dir falls back to the JVM working directory.
                if (destFileName == null || destFileName.equals("")) {
                    destFileName = System.getProperty("user.dir");
                }
                File xml = new File(destFileName + File.separator + "uninstall.xml");
                init(xml, proxy, namespace);
            }
        } catch (Exception e) {
            _logger.error("Error getting Uninstall Definition!");
            return;
        }

        BEAHomeTarget target = (BEAHomeTarget) proxy.retrieveObject(namespace, "BEAHOME_TARGET");
        Tree tree = target.getTree();
        if (JrockitInstaller.isJrockitInstaller()) {
            tree = target.getHome().getTree(); // need to go above BEA_HOME in tree for value of uninstallCommon
        }
        // A one-element array lets the anonymous visitor clear the flag, because captured locals
        // must be final.
        final boolean[] uninstallCommon = {true};
        TreeVisitor visitor = new TreeVisitor() {
            private String _subComponent = null;
            private String _component = null;

            public void visitTree(Tree t, TreeFilter filter) {

                // The root is neither a component nor a candidate for keeping Common.
                if (t == getRoot()) {
                    return;
                }
                // Any installed node left unselected keeps Common, whether it is a component or a
                // leaf. This check runs before the selected branch so it also sees nodes that are
                // skipped below.
                if (uninstallCommon[0] && GPRTreeHelper.isInstalled(t) && !TreeAttrHelper.isSelected(t)) {
                    uninstallCommon[0] = false; // common can only be uninstalled if everything in the home is selected
                }
                if (GPRTreeHelper.isInstalled(t) && TreeAttrHelper.isSelected(t)) {
                    GPRData data = (GPRData) t.getKey();
                    String name = (String) data.getAttributes().getAttribute("name");
                    // A non-leaf only records the component name. The leaves visited after it use
                    // that name until the next non-leaf.
                    if (!filter.isLeaf(t)) {
                        _component = name; // new component
                        _logger.info("UninstallDefinitionHelper.generate for top component " + _component);
                        return;
                    }

                    // For Jrockit the component carries the architecture, e.g. name "X" with
                    // Architecture "64" gives "X (64bit)".
                    if (JrockitInstaller.isJrockitInstaller()) {
                        _component = name + " (" + (String) data.getAttributes().getAttribute("Architecture") + "bit)";
                    }

                    if (JrockitInstaller.isJrockitInstaller()) {
                        _subComponent = _component; // sub component is an os-arch
                    } else {
                        _subComponent = name;
                    }
                    _logger.info("UninstallDefinitionHelper.generate for top sub component " + _subComponent);
                    uninstallComponent(_component, _subComponent, proxy, namespace);
                }
            }
        };
        AttributeDataTreeFilter filter = new AttributeDataTreeFilter(tree,
                                                                     new int[] { JrockitInstaller.isJrockitInstaller() ?
                                                                                 9 :
                                                                                 4 });
        tree.accept(visitor, filter);
        // Common goes only when every installed node under the tree was selected. The uninstaller
        // is then told to remove itself, stored as the string "true".
        if (uninstallCommon[0]) {
            _logger.info("UninstallDefinitionHelper.generate remove common");
            uninstallComponent("Common", "Common", proxy, namespace);
            proxy.storeObject(namespace, s_removeUninstall, "true");
        }

        // This is set only after a full traversal. An init failure returns earlier, so a later
        // call tries again.
        _generated = true;
    }

    public static void regenerateLists(IControllerProxy proxy, String namespace) {
        _generated = false;
        _files.clear();
        _directories.clear();
        _shortcuts.clear();
        _winregs.clear();
        _tasks.clear();
        generateLists(proxy, namespace);
    }

    public static UninstallDefinition getUninstallDefinition(IControllerProxy proxy, String namespace) {
        try {
            if (_init) {
                String destFileName =
                    (String) proxy.retrieveObject(namespace, "uninstall.dir");
                if (destFileName == null || destFileName.equals("")) {
                    destFileName = System.getProperty("user.dir");
                }
                File xml = new File(destFileName + File.separator + "uninstall.xml");
                init(xml, proxy, namespace);
            }
        } catch (Exception e) {
            _logger.error("Error getting Uninstall Definition!", e);
        }

        // This returns whatever the proxy holds, even when init failed above and was only logged.
        return (UninstallDefinition) proxy.retrieveObject(namespace, s_definition);
    }


    /**
     * Populates UninstallDefinition object using given xml document.
     *
     * @param xml
     *        xml to be used to create the UninstallDefintion (contains list of files to uninstall).
     *
     * @return UninstallDefinition representing the information contained in xml.
     *
     * @exception Exception
     *            if the xml cannot be read or parsed
     */
    private static UninstallDefinition parseDefintion(File xml) throws Exception {
        UninstallDefinitionParser udp = new UninstallDefinitionParser(xml);

        return udp.extractDefinition();
    }

    /**
     * Initializes the UninstallDefinition and UninstallLog objects using the given xml file.
     *
     * @param xml
     *        xml file to be used to make UninstallDefinition which holds the list of files to uninstall.
     * @param proxy
     *        controller interface in which the UninstallLog and UninstallDefinition are stored
     */
    public static UninstallDefinition init(File xml, IControllerProxy proxy, String namespace) throws Exception {
        UninstallLog ulog = new UninstallLog();
        // The log is stored before parsing, so a parse failure still replaces it and leaves _init
        // true. Each init call also discards any earlier log.
        proxy.storeObject(namespace, s_log, ulog);
        UninstallDefinition ud = parseDefintion(xml);
        proxy.storeObject(namespace, s_definition, ud);
        // This is cleared only after both objects are stored.
        _init = false;
        return ud;
    }


    /**
     * Returns a Log which contains a list of files that have been modified.
     *
     * @return UninstallLog of files modified.
     */
    public static UninstallLog getLog(IControllerProxy proxy, String namespace) {
        try {
            if (_init) {
                String destFileName = (String) proxy.retrieveObject(namespace, "uninstall.dir");
                if (destFileName == null || destFileName.equals("")) {
                    destFileName = System.getProperty("user.dir");
                }
                File xml = new File(destFileName + File.separator + "uninstall.xml");
                init(xml, proxy, namespace);
            }
        } catch (Exception e) {
            _logger.error("Error getting Uninstall Definition!", e);
        }
        // Like getUninstallDefinition, errors are logged and the stored value is returned anyway.
        return (UninstallLog) proxy.retrieveObject(namespace, s_log);
    }

    /******** Post generate functions ******/
    public static Collection getFiles() {
        // Callers get null until both init and generation have run. Otherwise they get the live
        // list, not a copy.
        if (!_init && _generated) {
            return _files;
        }
        return null;
    }

    public static Collection getDirectories() {
        if (!_init && _generated) {
            return _directories;
        }
        return null;
    }

    public static Collection getShortcuts() {
        if (!_init && _generated) {
            return _shortcuts;
        }
        return null;
    }

    public static Collection getWinRegs() {
        if (!_init && _generated) {
            return _winregs;
        }
        return null;
    }

    public static Collection getTasks() {
        if (!_init && _generated) {
            return _tasks;
        }
        return null;
    }

    /**
     * Reset will initialize all private members to their default values.
     */
    public static void reset() {
        _init = true;
        _generated = false;
        // These are fresh lists, so collections handed out before the reset keep their old
        // contents.
        _files = new ArrayList();
        _directories = new ArrayList();
        _shortcuts = new ArrayList();
        _winregs = new ArrayList();
        _tasks = new ArrayList();
    }


}
