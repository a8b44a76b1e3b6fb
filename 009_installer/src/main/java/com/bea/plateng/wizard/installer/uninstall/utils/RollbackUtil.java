package com.bea.plateng.wizard.installer.uninstall.utils;

import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrChangeListener;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeDataModel;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.ui.gui.CheckTreeTreeImpl;
import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.TreeJTreeModel;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.wizard.installer.backup.BackupDefinition;
import com.bea.plateng.wizard.installer.backup.BackupDefinitionException;
import com.bea.plateng.wizard.installer.backup.BackupDefinitionParser;
import com.bea.plateng.wizard.installer.backup.BackupDirectoryDef;
import com.bea.plateng.wizard.installer.backup.BackupFileDef;
import com.bea.plateng.wizard.installer.backup.BackupGroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarEntry;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ProgressMonitor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
* A utility that flattens a JarFile into a GeneralTree. It is designed to be used
* to restore the files that have been backed-up to the external archive.
*
*/

public class RollbackUtil {

    private static String _namespace = "bids";
    /**
     * One static store shared by all instances under the "bids" namespace. Its values drive path
     * substitution everywhere in this class.
     */
    private static IObjectStore _objstr = ObjectStoreManager.getObjectStore(_namespace);
    private final int GUI_MODE = 0;
    private final int TEXT_MODE = 1;

    private File _jarFile;
    private JarHelper _jar;
    private int _mode;
    private boolean _done = false;
    private Tree _tree;
    private File _restoreDir = null;

    /**
     * Creates a new instance.
     *
     * @param mode The mode GUI, TEXT
     * @throws FileNotFoundException
     * @throws BackupDefinitionException
     * @throws IOException
     */
	public RollbackUtil(int mode) throws FileNotFoundException, BackupDefinitionException, IOException {
        // Properties must be in the object store before USER_INSTALL_DIR is read below. If
        // prod.props.file is unset, nothing is loaded and the store must already hold that key.
        loadNamespace(System.getProperty("prod.props.file"));
        _jarFile = new File(_objstr.getString("USER_INSTALL_DIR")
                            + "/uninstall/sp_backup.jar");
        // The installer names the jar after the product symbol (sp_<symbol>_backup.jar).
        File[] symJars = _jarFile.getParentFile().listFiles();
        for (int i = 0; !_jarFile.exists() && symJars != null && i < symJars.length; i++) {
            if (symJars[i].getName().startsWith("sp_") && symJars[i].getName().endsWith("_backup.jar")) {
                _jarFile = symJars[i];
            }
        }
        _jar = new JarHelper(_jarFile);
        _mode = mode;
        System.out.println("Loading backup information, please wait...");
        load();
        System.out.println("Done!");
    }

    /**
     * Creates a tree from the backup definition file in the jar.
     *
     **/
    public void load() throws FileNotFoundException, BackupDefinitionException,
            IOException {
        // backup.xml describes every backed-up file. Without it the constructor fails with
        // FileNotFoundException.
        JarEntry entry = _jar.getJarEntry("backup.xml");
        if (entry != null) {
            BackupDefinitionParser parser = new BackupDefinitionParser(
                    _jar.getJar().getInputStream(entry));
            BackupDefinition def = parser.getBackupDefinition();
            _tree = createTree(def);
        } else {
            throw new FileNotFoundException("Unable to locate backup.xml in file: "
                    + _jarFile);
        }
    }

    /**
     * Start it up!
     *
     * @param print      Print the tree to console
     * @param restore    Restore the files in the tree. If set to true restoreFiles must
     *                   be specified
     * @param restoreFile The files inside the backup to restore.
     * @param restorePath The location the files are restored to. If not specified the files
     *                    are restored to the locations that they were originally backed up from.
     * @throws IOException
     */
    public void start(boolean print, boolean restore, String restoreFile,
            String restorePath) throws IOException {
        try {
            setSelectionPath(_tree, restoreFile);
        } catch (FileNotFoundException fnfe) {
            System.out.println("Unable to locate restore file: " + restoreFile);
            // usage() calls System.exit(0), so start never continues with an unmatched restore
            // file.
            usage();
        }
        // In GUI mode this only prefills the location field, and the field value replaces it on
        // each Restore.
        if (restorePath != null) {
            _restoreDir = new File(restorePath);
        }

        if (_mode == GUI_MODE) {
            gui(_tree);
        } else if (_mode == TEXT_MODE) {
            // print takes precedence over restore. Text mode with neither flag does nothing.
            if (print) {
                print(_tree, "-");
            } else if (restore) {
                rollback(_tree);
            }
        } else {
            System.out.println("Invalid Mode");
        }
    }

    /**
     * Creates a new GeneralTree from the BackupDefinition provided.
     *
     * @param def    The backup definition
     * @return      The new tree created from the definition
     */
    public Tree createTree(BackupDefinition def) {
        // The root is a display label only and carries no path or entry.
        Tree root = new GeneralTree(new PathNode("My Computer", null, null));
        Iterator it = def.getGroups().iterator();
        while (it.hasNext()) {
            BackupGroup group = (BackupGroup) it.next();

            Iterator it2 = group.getDefs().iterator();
            while (it2.hasNext()) {
                BackupFileDef file = (BackupFileDef) it2.next();
                addNode(file, root);
            }

            // Within each group, file definitions are added before directory definitions. A
            // directory that already exists as a file path is simply found, not duplicated.
            it2 = group.getDirectoryDefs().iterator();
            while (it2.hasNext()) {
                BackupDirectoryDef dir = (BackupDirectoryDef) it2.next();
                addNode(dir, root);
            }
        }
        return root;
    }


    private void addNode(BackupFileDef file, Tree root) {
        addNode(file.getDest(), file.getJarEntry(), root);
    }

    private void addNode(BackupDirectoryDef dir, Tree root) {
        // ignore directories that were created during install
        if (!"true".equalsIgnoreCase(dir.getNew())) {
            // A null entry makes the node report isDirectory().
            addNode(dir.getDest(), null, root);
        }
    }

    private void addNode(String file, String entry, Tree root) {
        Tree currRoot = root;
        String path = _objstr.substitute(file).replace('\\', '/');
        // "C:/a/b" splits into "C:", "a", "b". A path with a leading '/' yields an empty first
        // segment, which becomes a child of the root like any other name.
        String[] paths = path.split("/");

        for (int x = 0; x < paths.length; x++) {
            PathNode node = new PathNode(paths[x], null, null);

            // check to see if this node already exists
            int degree = currRoot.getDegree();
            boolean found = false;
            for (int y = 0; y < degree; y++) {
                Tree subt = currRoot.getSubtree(y);
                // PathNode.equals compares names only, so definitions that share a leading path
                // reuse the same chain of nodes rather than adding siblings.
                if (node.equals(subt.getKey())) {
                    currRoot = subt;
                    found = true;
                    break;
                }
            }

            // if it was not found create it and add it to the tree
            if (!found) {
                // only set path/entry on node if this is a leaf
                if ((x + 1) == paths.length) {
                    // Only a node created for the final segment gets the full path and jar entry.
                    // If the whole path already exists, as with a duplicate definition, the
                    // existing node keeps whatever it was first given.
                    node = new PathNode(paths[x], path, entry);
                }
                Tree t = new GeneralTree(node);
                TreeAttrHelper.setSelectable(t, true);
                currRoot.addSubtree(t);
                currRoot = t;
            }
        }
    }

    /**
     * Set's the selection path in the tree. This will be reflected in the TreeModel
     * as well.
     *
     * @param root      The root node of the tree
     * @param path      The path to the tree.
     *				 This can either be the full path to the file to restore or
     *      			a path relative to the installation directory.
     */
    private void setSelectionPath(Tree root, String path)
            throws FileNotFoundException {
        if (path == null) return;

        Tree currRoot = root;

        // Add the install directory to the path passed in if a full path is not specified.
        // This must be done here because after the object store substitution no distinction
        // between a full path and a relative path exists.
        if (!path.startsWith("/") && (path.length() < 2 || path.charAt(1) != ':')) {
            path = "$USER_INSTALL_DIR$/" + path;
        }

        path = _objstr.substitute(path).replace('\\', '/');
        String[] paths = path.split("/");

        for (int x = 0; x < paths.length; x++) {
            PathNode node = new PathNode(paths[x], null, null);

            // check to see if this node already exists
            int degree = currRoot.getDegree();
            boolean found = false;
            for (int y = 0; y < degree; y++) {
                Tree subt = currRoot.getSubtree(y);
                if (node.equals(subt.getKey())) {
                    currRoot = subt;
                    found = true;
                    break;
                }
            }

            // if the last leaf was found then select it and all decendants.
            if (found && ((x + 1) == paths.length)) {
                setAllSelected(currRoot);
            } else if (!found) {
                // not found throw an exception
                throw new FileNotFoundException("Could not locate " + path
                        + " in tree!");
            }
        }
    }

    /**
     * For a given tree root sets the selection of all of its children and itself
     * If the tree is not a leaf. This is used to show restore files that are listed
     * as directories in the ui even if the directory contains no files to be restored.
     *
     * @param tree
     */
    private void setAllSelected(Tree tree) {
        // Children are selected before the node itself. Leaves are what getSelectedNodes later
        // reads.
        for (int x = 0; x < tree.getDegree(); x++) {
            setAllSelected(tree.getSubtree(x));
        }
        TreeAttrHelper.setSelected(tree, true);
    }

    /**
     * Translates a Tree to the corresponding TreeModel object.
     *
     * @param tree
     */
    private TreeModel getTreeModel(Tree tree) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(tree.getKey());
        addTreeModelNode(tree, root);
        return new DefaultTreeModel(root);
    }

    private void addTreeModelNode(Tree tree,
            DefaultMutableTreeNode root) {
        for (int y = 0; y < tree.getDegree(); y++) {
            Tree subt = tree.getSubtree(y);
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(subt.getKey());
            root.add(node);
            // Leaves have no subtrees, so recursion stops there.
            if (!subt.isLeaf()) addTreeModelNode(subt, node);
        }
    }

    /**
     * Loads the object store with the properties file provided
     * @param filename      The property file to load
     * @throws FileNotFoundException
     * @throws IOException
     */
    private void loadNamespace(String filename)
            throws FileNotFoundException, IOException {
        if (filename != null) {
            InputStream is = null;
            Properties props = new Properties();
            try {
                is = new FileInputStream(filename);
                props.load(is);
                _objstr.storeAll(props);
            } finally {
                // A close failure is ignored so it cannot replace an exception from load or
                // storeAll.
                try {
                    if (is != null) is.close();
                } catch (IOException iox) {
                }
            }
        }
    }

    /**
     * Provide a simple Gui interface for viewing the tree and restoring selected files
     *
     * @param tree
     */
    public void gui(final Tree tree) {
        GUIHelper.initPLAF();

        JFrame frame = new JFrame("RollbackUtil");
        TreeDataModel datamodel = new TreeDataModel(tree);
        TreeAttrChangeListener listener = new TreeAttrChangeListener(datamodel, "selected");
        // Checking a node changes its descendants but never its ancestors.
        listener.setUpwardPropogated(false); // don't want parent's to be affected
        datamodel.addVetoableChangeListener(listener);

        TreeJTreeModel treemodel = new TreeJTreeModel(datamodel);
        final CheckTreeTreeImpl jtree = new CheckTreeTreeImpl(treemodel);

        final JPanel panel = new JPanel(new BorderLayout());

        JScrollPane scroll = new JScrollPane(jtree);
        scroll.setMinimumSize(new Dimension(500, 300));
        scroll.setPreferredSize(new Dimension(500, 300));
        panel.add(scroll, BorderLayout.CENTER);

        JPanel buttons = new JPanel();
        final JTextField locField = new JTextField(25);
        if(_restoreDir != null) {
            locField.setText(_restoreDir.getPath());
        }
        final JButton rollback = new JButton("Restore");
        rollback.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                String loc = locField.getText();
                // An empty field means files go back to the locations they were backed up from.
                if(loc != null && !"".equals(loc)) {
                    _restoreDir = new File(loc);
                } else {
                    _restoreDir = null;
                }
                // The maximum is the byte total of the selected jar entries. The cast to int wraps
                // totals above 2147483647 bytes.
                final ProgressMonitor progressMonitor = new ProgressMonitor(panel,
                        "Restoring...",
                        null, 0, (int)getSelectedSize(tree));
                progressMonitor.setProgress(0);
                progressMonitor.setMillisToDecideToPopup(100);
                // The polling thread reports _jar.getCurrent() against that total, so the counter
                // is reset before each run.
                _jar.resetCurrent();
                // _done serves both as the completion flag and as the cancel signal, so it must be
                // cleared before either thread starts.
                _done = false;
                // The restore runs off the event thread so the progress monitor can repaint. The
                // controls are re-enabled and the monitor closed even after an IOException,
                // because the exception is caught inside the thread and still sets _done.
                Thread th = new Thread() {
                    public void run() {
                        rollback.setEnabled(false);
                        jtree.setEnabled(false);
                        locField.setEnabled(false);
                        try {
                            rollback(tree);
                            _done = true;
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            _done = true;
                        }
                        rollback.setEnabled(true);
                        jtree.setEnabled(true);
                        locField.setEnabled(true);
                    }
                };
                th.start();

                Thread th2 = new Thread(){
                           public void run(){
                           // Polls until rollback sets _done or the user cancels.
                           while (!_done && !progressMonitor.isCanceled()){
                              progressMonitor.setProgress((int)_jar.getCurrent());
                           }
                           // A cancel sets _done, which makes rollback return before its next
                           // file. The file being extracted at that moment still completes.
                           if ( progressMonitor.isCanceled() ){
                              _done = true;
                           }
                           if ( progressMonitor != null ){
                              progressMonitor.close();
                           }
                         }
                };
                th2.start();
            }
        });

        JButton exit = new JButton("Exit");
        exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                System.exit(0);
            }
        });

        JLabel locLabel = new JLabel("Restore Location:");
        buttons.add(rollback);
        buttons.add(exit);
        buttons.add(locLabel);
        buttons.add(locField);
        panel.add(buttons, BorderLayout.SOUTH);

        frame.getContentPane().add(panel);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Returns the size in bytes of the selected files in the tree parameter
     * @param tree
     */
    public long getSelectedSize(Tree tree) {
       long total = 0;
       Iterator it = getSelectedNodes(tree).iterator();
       while (it.hasNext()) {
           PathNode node = (PathNode)it.next();
           String entry = node.getEntry();
           if(entry != null) {
                JarEntry jentry = _jar.getJarEntry(entry);
                if(jentry != null) {
                    // ZipEntry reports -1 when the size is unknown, and that value is added as is.
                    total = total + jentry.getSize();
                }
           }
       }
       return total;
    }

    /**
     * Finds all the selected PathNodes in the tree and returns them
     * in a list
     * @param tree
     */
    public List getSelectedNodes(Tree tree) {
        final ArrayList nodes = new ArrayList();

        TreeVisitor v = new TreeVisitor() {
            public void visitTree(Tree t, TreeFilter filter) {
                // Only leaves are collected, so a selected directory contributes through its
                // files. A directory node with no children is itself a leaf and is collected, so
                // rollback recreates it as an empty directory.
                if(t.isLeaf() && TreeAttrHelper.isSelected(t)) {
                    PathNode node = (PathNode)t.getKey();
                    nodes.add(node);
                }
            }
        };
        tree.accept(v, null);

        return nodes;
    }

    /**
     * Extracts all the selected files in the given tree from the pre-defined
     * JarFile to either their original location or a directory given. This is
     * determined by the restoreDir set previously.
     *
     * @param tree      The tree to restore
     * @throws IOException
     */
    public void rollback(Tree tree) throws IOException {
        Iterator it = getSelectedNodes(tree).iterator();
        while (it.hasNext()) {
            if(_done) {
                return;
            }
            PathNode node = (PathNode)it.next();

            File path = null;
            if(_restoreDir == null) {
                path = new File(node.getPath());
            } else {
                // Have to strip the / or X:\ for windows off the front of the
                // node path because the File constructor will assume it is a
                // full path not a relative path.
                String s = node.getPath();
                // The node path was normalized to '/' separators in addNode, so this strips a
                // leading "/" (1 char) or "X:/" (3 chars). For example, "C:/bea/x" restored under
                // "C:\temp" becomes "C:\temp/bea/x".
                if(s.startsWith("/")) {
                    s = s.substring(1);
                } else if (s.charAt(1) == ':') {
                    s = s.substring(3);
                }
                path = new File(_restoreDir, s);
            }
            // Nodes without a jar entry, including directory definitions, are created with mkdirs
            // even if nothing will be extracted into them.
            if(node.isDirectory()) {
                // create directories if they do not exist even if there are no files in them
                if(!path.exists()) path.mkdirs();
            } else {
                // Extract the files from the JarFile.
                String entry = node.getEntry();
                if(entry != null) {
                    System.out.println("Restoring " + entry + " to " + path);
                    _jar.extract(entry, path);
                } else {
                    System.out.println("Leaf node missing JarEntry! -- " + path);
                }
            }
        }
    }

    /**
     * Prints the tree provided. This is the text based alternative to the GUI interface.
     *
     * @param tree
     * @param depth
     */
    public void print(Tree tree, String depth) {
        if (!tree.isLeaf()) {
            System.out.println(depth + ">>" + tree.getKey());
            for (int x = 0; x < tree.getDegree(); x++) {
                // Each level adds "  |" in front and "-" at the end. From "-", a child prints "
                // |--" and a grandchild "  |  |---". A non-leaf shows ">>" and a leaf ">".
                print(tree.getSubtree(x), "  |" + depth + "-");
            }
        } else {
            System.out.println(depth + ">" + tree.getKey());
        }
    }


    public static void main(String[] args) {
        // usage() exits, so args[0] is present below.
        if (args.length < 1) usage();
        int mode = 1;
        boolean print = false;
        boolean restore = false;
        String restoreFiles = null;
        String restorePath = null;

        if ("gui".equalsIgnoreCase(args[0])) {
            mode = 0;
        } else if ("print".equalsIgnoreCase(args[0])) {
            print = true;
        } else if ("restore".equalsIgnoreCase(args[0])) {
            restore = true;
            if (args.length < 2) {
                System.out.println("Missing [restore files]");
                usage();
            }
        } else {
            usage();
        }
        // The second argument is the restore files and the third is the restore location.
        if (args.length == 2) {
            restoreFiles = args[1];
        } else if (args.length == 3) {
            restoreFiles = args[1];
            restorePath = args[2];
        }

        try {
            RollbackUtil util = new RollbackUtil(mode);
            util.start(print, restore, restoreFiles, restorePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Print the main usage for the class
     */
    private static void usage() {
        StringBuffer buf = new StringBuffer();
        buf.append("Usage:\n");
        buf.append("java com.bea.plateng.wizard.installer.uninstall.utils.RollbackUtil [action] [restore files] [restore location]\n\n");
        buf.append("Valid actions are:\n");
        buf.append("  gui     -- Runs the utility in GUI mode.\n");
        buf.append("  print   -- Prints the tree of files that can be restored to the console.\n");
        buf.append("                 It is a good idea to redirect this output to file...\n");
        buf.append("  restore -- Restores the files specified to the restore location.\n\n");
        buf.append("[restore files] -- The files inside the backup to restore.\n");
        buf.append("  Required when using the \"restore\" option.\n");
        buf.append("  If used with the gui mode option the files will be pre-selected.\n");
        buf.append("  This can either be the full path to the file to restore or\n");
        buf.append("      a path relative to the installation directory.\n");
        buf.append("  If used with the GUI mode option the files will be pre-selected.\n\n");
        buf.append("[restore location] -- The location the files are restored to.\n");
        buf.append("  If not specified the files are restored to the locations that\n");
        buf.append("      they were originally backed up from.\n");
        buf.append("  If used with the GUI mode option the restore location will be preset\n\n");
        buf.append("Usage Examples:\n\n");
        buf.append("java com...RollbackUtil gui C:\\bea\\weblogic81\\samples\\domains\n");
        buf.append("    Starts the GUI with all files under samples\\domains pre-selected\n\n");
        buf.append("java com...RollbackUtil restore C:\\bea\\weblogic81\\samples\\domains\n");
        buf.append("                       OR\n");
        buf.append("java com...RollbackUtil restore samples\\domains\n");
        buf.append("    Restores all files under samples\\domains to their original locations.\n\n");
        buf.append("java com...RollbackUtil restore C:\\bea\\weblogic81\\samples\\domains C:\\temp\n");
        buf.append("                       OR\n");
        buf.append("java com...RollbackUtil restore samples\\domains C:\\temp\n");
        buf.append("    Restores all files under samples\\domains to C:\\temp\\bea\\weblogic81\\...etc.\n\n");
        System.out.println(buf);
        System.exit(0);
    }


    /**
     * A named node in the path tree; leaves also carry the full path and jar entry.
     */
    private class PathNode {
        String _name;
        String _path;
        String _entry;

        /**
         * Creates a new instance.
         */
        public PathNode(String name, String path, String entry) {
            _name = name;
            _path = path;
            _entry = entry;
        }

        public String toString(){
            return _name;
        }

        public String getName() {
            return _name;
        }

        public String getPath() {
            return _path;
        }

        public String getEntry() {
            return _entry;
        }

        /**
         * If the entry(which is set if its a leaf) is null
         * then consider this a directory
        */
        public boolean isDirectory() {
            // Intermediate path segments are also created with a null entry, so they count as
            // directories.
            return _entry == null;
        }

        /**
        * Equals compares the names of two PathNodes
        * only and will treat two nodes with the same name
        * as equals
        */
        public boolean equals(Object node) {
            // Two nodes are equal whenever their names match, whatever their path or entry.
            if (node instanceof PathNode) {
                return _name.equals(((PathNode) node).getName());
            } else return false;
        }
    }
}
