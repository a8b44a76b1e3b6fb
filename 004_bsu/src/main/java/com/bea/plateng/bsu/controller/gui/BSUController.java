/*
 * Builds the main BSU window and mediates between its home tree, its context panel and its menu
 * bar. buildModel must run before buildView, because buildView asks both sub-controllers for their
 * components, and buildModel is what creates those controllers. Once the view is built, a tree
 * selection listener passes each newly selected node to the context controller. The refresh menu
 * action rebuilds the homes and resets the context, or shows build errors through
 * showBuildExceptions when the rebuild fails. cleanup deletes the directories that the context
 * controller recorded during the session.
 */
package com.bea.plateng.bsu.controller.gui;

import com.bea.plateng.bsu.BSU;
import com.bea.plateng.common.comdev.ArrayTable;
import com.bea.plateng.common.ui.gui.AppManager;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.xml.transform.TransformerException;

/**
 * 1. configure the model with homes and build up the tree model.
 *
 * 2. control Components interaction with the view.
 *
 * 3. control the menu actions
 *
 */
public class BSUController {

    /**
     * Shared logger for home-build errors and for directories that cleanup fails to delete.
     */
    public static Log s_logger = LogFactory.getLog(BSUController.class);

    /**
     * Stays null until buildModel runs, so refresh, buildView and showBuildExceptions all depend
     * on buildModel having been called first.
     */
    private BEAHomeController m_homeController;
    /**
     * Also created in buildModel; cleanup checks it for null, so cleanup can run even when the
     * model was never built.
     */
    private BEAHomeContextController m_contextController;
    private JSplitPane m_splitPane;
    private JMenuBar m_menuBar;
    /**
     * Assigned by buildStatusBar, which buildView calls before adding this label to the content
     * pane.
     */
    private JLabel m_status;

    /**
     * return the BEA home controller
     */
    public BEAHomeController getHomeController() {
        return m_homeController;
    }

    /**
     * return the BEA home context controller
     */
    public BEAHomeContextController getContextController() {
        return m_contextController;
    }

    /**
     * check if any new home installed
     */
    public boolean refresh() {
        // Rebuilds the homes with no argument, then calls updateContext with null instead of a
        // tree node. A false result leaves the context as it is and lets the caller report the
        // failure, as the refresh action does.
        if (m_homeController.buildHomes()) {
            m_contextController.updateContext(null);
            return true;
        }
        return false;
    }

    /**
     * configure the model and build up the tree model
     *
     * @param homes a collection of homes [String or Home], could be NULL
     */
    public boolean buildModel(Collection homes) {
        // Each call replaces both controllers, so any view built from the previous controllers is
        // not connected to the new ones.
        m_homeController = new BEAHomeController();
        // homes may be null. A false result is what makes BSUFrame show the build exceptions.
        boolean ret = m_homeController.buildHomes(homes);
        // Constructed only after the homes are built, and given this controller as a back
        // reference, which exposes getHomeController.
        m_contextController = new BEAHomeContextController(this);
        return ret;
    }

    /**
     * build up view components
     */
    public void buildView(JRootPane root) {
        // Must come before setJMenuBar, because m_menuBar is null until buildActions assigns it.
        buildActions();
        root.setJMenuBar(m_menuBar);

        // Must come before m_status is added to the SOUTH region below.
        buildStatusBar();

        final Component tree = m_homeController.buildView();
        final Component context = m_contextController.buildView();

        final Box left = Box.createVerticalBox();

        final JLabel treeLabel = new JLabel(
            ResourceBundleManager.getString("bsu", "BSUController.label.installed.title"));
        treeLabel.setFont(treeLabel.getFont().deriveFont(Font.BOLD, 16f));
        left.add(treeLabel);
        left.add(tree);

        // Swing calls updateUI on construction and again whenever the look and feel changes, which
        // resets the divider. Overriding updateUI reapplies the 5-pixel divider each time.
        m_splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, context) {
            public void updateUI() {
                super.updateUI();
                setDividerSize(5);
            }
        };
        // A resize weight of 0.5 splits any extra width equally between the tree and the context
        // panel.
        m_splitPane.setResizeWeight(0.5D);

        Container con = root.getContentPane();
        con.setLayout(new BorderLayout());
        con.add(m_splitPane, BorderLayout.CENTER);

        con.add(m_status, BorderLayout.SOUTH);

        m_homeController.getTreeView().addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                TreePath selPath = e.getNewLeadSelectionPath();
                // The new lead path is null when the selection is cleared, and in that case the
                // context is left unchanged.
                if (selPath == null) {
                    return;
                }
                // Assumes that every node in the home tree is a DefaultMutableTreeNode.
                DefaultMutableTreeNode t = (DefaultMutableTreeNode)selPath.getLastPathComponent();
                m_contextController.updateContext(t);
            }
        });
    }

    /**
     * Does nothing when there is no table or it is empty. Otherwise it writes one heading, then
     * for each failed home a line naming it and a message chosen by exception type:
     * UnknownHostException gives the url message, ConnectException the connect message,
     * TransformerException the xslt message, and any other exception the xml message. Every
     * throwable is also logged.
     */
    public void showBuildExceptions() {
        ArrayTable exceptions = m_homeController.getBuildExceptions();

        if (exceptions != null && exceptions.size() > 0) {
            // The array is sized to the table and filled with its keys, which are expected to be
            // File objects.
            File[] homes = new File[exceptions.size()];
            exceptions.getKeys(homes);

            StringBuffer sb = new StringBuffer();
            sb.append(ResourceBundleManager.getString("bsu", "BSU.error.home.parse"));
            sb.append("\n");
            for (int i = 0; i < homes.length; i++) {
                sb.append("* BEA Home [").append(homes[i]).append("]\n");
                Throwable th = (Throwable)exceptions.get(homes[i]);
                if (th instanceof UnknownHostException) {
                    sb.append(ResourceBundleManager.getString("bsu", "BSU.error.home.parse.url"));
                    sb.append("\n");
                } else if (th instanceof ConnectException) {
                    sb.append(ResourceBundleManager.getString("bsu", "BSU.error.home.parse.connect"));
                    sb.append("\n");
                } else if (th instanceof TransformerException) {
                    sb.append(ResourceBundleManager.getString("bsu", "BSU.error.home.parse.xslt"));
                    sb.append("\n");
                } else {
                    sb.append(ResourceBundleManager.getString("bsu", "BSU.error.home.parse.xml"));
                    sb.append("\n");
                }
                s_logger.error("build tree", th);
            }

            // The MultiLineLabelUI wraps the text at a word-wrap setting of 80, so a long list of
            // homes stays readable. JOptionPane displays a Component placed in the message array
            // as it is.
            MultiLineLabelUI labelUI = new MultiLineLabelUI();
            JLabel label = new JLabel();
            labelUI.setWordWrap(80);
            label.setUI(labelUI);
            label.setText(sb.toString());
            Object messages[] = { label };

            JOptionPane.showMessageDialog(null, messages,
                                          ResourceBundleManager.getString("bsu", "BSU.title"),
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Prepare to close the BSU
     *
     * Clean up the action.
     * The BSU removes all the directories created during the session.
     */
    public void cleanup() {
        // The ContextController keeps the created directories
        if (m_contextController != null) {
            // Each entry is cast to File. A failed rmdir is only logged as a warning and the loop
            // goes on, so the remaining directories are still tried.
            Iterator it = m_contextController.getCreatedDirectories().iterator();
            while (it.hasNext()) {
                File dir = (File)it.next();
                if (!IOUtil.rmdir(dir)) {
                    s_logger.warn("Unable to delete " + dir);
                }
            }
        }
    }

    /**
     * Creates the Refresh and Exit actions under the File menu and the About action under the Help
     * menu, then stores the resulting bar in m_menuBar.
     */
    private void buildActions() {
        Action refreshHome = new AbstractAction(
            ResourceBundleManager.getString("bsu", "BSU.menu.file.refresh"),
            GUIUtilities.loadIcon("resources/bsu/images/refresh.gif")) {
            public void actionPerformed(ActionEvent e) {
                // The error dialog appears only when refresh reports that the homes could not be
                // rebuilt.
                if (!refresh()) {
                    showBuildExceptions();
                }
            }
        };

        Action exit = new AbstractAction(
            ResourceBundleManager.getString("bsu", "BSU.menu.file.exit"),
            GUIUtilities.loadIcon("resources/bsu/images/exit.gif")) {
            public void actionPerformed(ActionEvent e) {
                // Exit is handed to AppManager. BSUFrame registers an onExit listener there that
                // calls cleanup.
                AppManager.getInstance().exit();
            }
        };

        Action about = new AbstractAction(
            ResourceBundleManager.getString("bsu", "BSU.menu.help.about"), null) {
            public void actionPerformed(ActionEvent e) {
                String msg = ResourceBundleManager.getString("bsu", "BSU.about.message.text");
                // The version is appended to the message after two spaces.
                msg = msg + "  " + BSU.VERSION;
                String title = ResourceBundleManager.getString("bsu", "BSU.about.title.text");
                // A temporary frame serves as the dialog's parent so that the dialog carries the
                // logo icon. It is disposed once the modal dialog returns.
                JFrame frame = new JFrame();
                frame.setIconImage(GUIUtilities
                    .loadIcon("resources/bsu/images/bea_logo_16.gif").getImage());
                JOptionPane
                    .showMessageDialog(frame, msg, title, JOptionPane.PLAIN_MESSAGE);
                frame.dispose();
            }
        };

        JMenu fileMenu = new JMenu(ResourceBundleManager.getString("bsu", "BSU.menu.file"));
        fileMenu.add(new JMenuItem(refreshHome));
        fileMenu.addSeparator();
        fileMenu.add(new JMenuItem(exit));

        JMenu helpMenu = new JMenu(ResourceBundleManager.getString("bsu", "BSU.menu.help"));
        helpMenu.add(new JMenuItem(about));

        m_menuBar = new JMenuBar();
        m_menuBar.add(fileMenu);
        m_menuBar.add(helpMenu);
    }

    /**
     * The status text is the localized prefix, a space, and the URL returned by BSU.getGprUrl.
     */
    private void buildStatusBar() {
        StringBuffer sb = new StringBuffer();
        sb.append(ResourceBundleManager.getString("bsu", "BSU.status.gpr"));
        sb.append(' ');
        sb.append(BSU.getGprUrl());

        m_status = new JLabel(sb.toString());
        m_status.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    }
}
