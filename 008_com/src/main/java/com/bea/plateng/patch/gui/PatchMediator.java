package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.JDirectoryChooser;
import com.bea.plateng.common.ui.gui.JFileSystemViewTree;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.RuntimeExec;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.AuthenticationException;
import com.bea.plateng.patch.AuthenticationTypeEnum;
import com.bea.plateng.patch.CredentialsBean;
import com.bea.plateng.patch.IPatchInstallValidator;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.PatchConsumerServices;
import com.bea.plateng.patch.PatchDownloader;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchInstallationHelper;
import com.bea.plateng.patch.PatchInstaller;
import com.bea.plateng.patch.PatchLoginManager;
import com.bea.plateng.patch.PatchPreferences;
import com.bea.plateng.patch.PatchProfile;
import com.bea.plateng.patch.PatchRemover;
import com.bea.plateng.patch.PatchServicesFactory;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.PatchTargetHelper;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.PatchViewOutputBuilder;
import com.bea.plateng.patch.ProductAliasTarget;
import com.bea.plateng.patch.ProductAliasTargetHelper;
import com.bea.plateng.patch.ProductAliasTargetInstallInfo;
import com.bea.plateng.patch.ProductIdentity;
import com.bea.plateng.patch.appboot.AppBoot;
import com.bea.plateng.patch.common.BEAHomeHelper;
import com.bea.plateng.patch.common.Stoppable;
import com.bea.plateng.patch.common.StoppableCall;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetailFilter;
import com.bea.plateng.patch.dao.cat.PatchDetailSeverityFilter;
import com.bea.plateng.patch.dao.cat.Severity;
import com.bea.plateng.patch.dao.reg.PatchInstallEntry;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;
import com.bea.plateng.patch.gui.editor.StartScriptEditor;
import com.bea.plateng.patch.gui.menu.FileMenu;
import com.bea.plateng.patch.gui.menu.HelpMenu;
import com.bea.plateng.patch.gui.menu.MainMenu;
import com.bea.plateng.patch.gui.menu.MenuHelper;
import com.bea.plateng.patch.gui.menu.PatchProfilesMenu;
import com.bea.plateng.patch.gui.menu.PatchesMenu;
import com.bea.plateng.patch.gui.menu.ServicePackMenu;
import com.bea.plateng.patch.gui.menu.TargetInstallMenu;
import com.bea.plateng.patch.gui.prefs.PatchPreferencesDialog;
import com.bea.plateng.patch.ocm.OCMInputDialog;
import com.bea.plateng.patch.ocm.OCMInstallHelper;
import com.bea.plateng.patch.ocm.OCMMediator;
import com.bea.plateng.patch.ocm.OCMProxyRequest;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Acts as its own top-level frame and as the single listener for its tree, both tab panes and both
 * store table models. Action events from menu items, the shared patch actions and the download
 * button all arrive in actionPerformed.
 */
public class PatchMediator extends JFrame implements TreeSelectionListener, ChangeListener,
    TreeExpansionListener, TableModelListener, IMediator {
    /**
     * One tab UI instance for the profile tab pane. patchProfileInstallDefaults calls its
     * installDefaults again after it changes the selected-tab colour, so the new colour and the
     * fixed insets take effect on the existing pane.
     */
    private final ProfileTabUI ptu = new ProfileTabUI();


    // related resource keys
    // frame attributes
    static final String FRAME_WIDTH = "patchFrame.width";
    /**
     * These are keys into ResourceBundleManager, not values. The constructor parses the width and
     * height with Integer.valueOf, so the bundle entries must be plain decimal integers or
     * construction stops with a NumberFormatException.
     */
    static final String FRAME_HEIGHT = "patchFrame.height";
    static final String FRAME_FIXED_SIZE = "patchFrame.fixedSize";
    static final String FRAME_TITLE = "patchFrame.title";
    static final String FRAME_SHOW_MENU = "patchFrame.showMenu";
    static final String FRAME_BORDER_LEFT = "patchFrame.emptyborder.left";
    static final String FRAME_BORDER_RIGHT = "patchFrame.emptyborder.right";
    static final String FRAME_BORDER_TOP = "patchFrame.emptyborder.top";
    static final String FRAME_BORDER_BOTTOM = "patchFrame.emptyborder.bottom";
    /**
     * Parsed with Integer.valueOf and passed to new Color(int), so the bundle holds a decimal RGB
     * value with alpha ignored; for example 16777215 (0xFFFFFF) gives white. Compare
     * TABBED_PANE_BACKGROUND, which goes through Color.decode instead.
     */
    static final String FRAME_BACKGROUND = "patchFrame.background";
    /**
     * The same divider width and one-touch setting are applied to both the horizontal and the
     * vertical split pane.
     */
    static final String FRAME_SPLITTER_WIDTH = "patchFrame.splitter.width";
    static final String FRAME_SPLITTER_ONETOUCH = "patchFrame.splitter.oneTouch";
    static final String FRAME_ICON = "patchFrame.icon";

    // tab panel strings
    static final String STORE_TAB_TITLE = "patchStoreTab.title";
    /**
     * The store tab and its tooltip are only added when BACK_END_COMM_FLAG is true; the management
     * tab is added in every case.
     */
    static final String STORE_TAB_TOOLTIP = "patchStoreTab.tooltip.text";
    static final String MANAGEMENT_TAB_TITLE = "patchManagementTab.title";
    static final String MANAGEMENT_TAB_TOOLTIP = "patchManagementTab.tooltip.text";

    // target tree panel
    static final String TARGET_TREE_TITLE = "targetInstallationTree.border.title";
    /**
     * The label of each home node is this value followed by " (" + directory + ")". The custom
     * selection model in the constructor strips that exact prefix and the final ")" to get the
     * directory back, so the bundle value must not change while the tree is shown.
     */
    static final String TARGET_TREE_HOME_NAME = "targetInstallationTree.home.name";
    /**
     * Used both as the starting divider location of the horizontal split and as the minimum width
     * of the tree and its scroll pane.
     */
    static final String TARGET_TREE_MINIMUM_WIDTH = "targetInstallationTree.minimum.width";

    /**
     * Also used as the preferred height of the store panel, both when it is first built and when
     * reConstructStorePanelTab rebuilds it.
     */
    static final String TABBED_PANE_MINIMUM_HEIGHT = "tabbedPane.minimum.height";
    static final String TABBED_PANE_MINIMUM_WIDTH = "tabbedPane.minimum.width";
    /**
     * Read with Color.decode, which accepts a hexadecimal form such as "#RRGGBB" or "0x..." as
     * well as a decimal number.
     */
    static final String TABBED_PANE_BACKGROUND = "tabbedPane.background";

    /**
     * Added to TABBED_PANE_MINIMUM_HEIGHT to form the minimum height of the vertical split pane,
     * and used to place its divider.
     */
    static final String DOWNLOAED_PANE_MINIMUM_HEIGHT = "downloadedPatchesPane.minimum.height";
    static final String DOWNLOAED_PANE_MINIMUM_WIDTH = "downloadedPatchesPane.minimum.width";

    /**
     * The static ImageIcon fields further down load these same keys by literal string rather than
     * through these constants.
     */
    static final String APPLY_ICON = "downloadedPatchesTable.apply.icon";
    static final String APPLY_INACTIVE_ICON = "downloadedPatchesTable.applyInactive.icon";
    static final String DELETE_ICON = "downloadedPatchesTable.delete.icon";
    static final String DELETE_INACTIVE_ICON = "downloadedPatchesTable.deleteInactive.icon";
    /**
     * The remove icons are loaded in the constructor and given to _removePatchAction, which the
     * installed tables of all profiles share.
     */
    static final String REMOVE_ICON = "patchManagementTab.installedPatchesTable.remove.icon";
    static final String REMOVE_INACTIVE_ICON = "patchManagementTab.installedPatchesTable.removeInactive.icon";
    static final String STORE_PANEL_DOWNLOAD_BUTTON_TEXT = "patchStoreTab.download.button.text";
    static final String STORE_TABLE_HEADER_RESIZING_ALLOWED = "patchStoreTable.header.resizingAllowed";
    static final String STORE_TABLE_HEADER_BACKGROUND = "patchStoreTable.header.background";
    static final String STORE_TABLE_HEADER_FOREGROUND = "patchStoreTable.header.foreground";

    /**
     * Title for the modal StartScriptEditor dialog opened from the Patches menu.
     */
    static final String START_SCRIPT_EDITOR_TITLE = "editor.title";

    // help
    static final String HELP_URL = "help.index.url";

    // snapshot strings
    static final String SNAPSHOT_BUTTON_ACCEPT = "saveSnapshot.button.accept";
    /**
     * Keys used only by the save_snapshot branch of handleMenuItemSelection: the chooser title,
     * the accept button label, the overwrite confirmation and the write error.
     */
    static final String SNAPSHOT_FILECHOOSER_TITLE = "saveSnapshot.filechooser.title";
    static final String SNAPSHOT_WARNING_TITLE = "saveSnapshot.warning.replace.title";
    static final String SNAPSHOT_WARNING_MESSAGE = "saveSnapshot.warning.replace";
    static final String SNAPSHOT_ERROR_TITLE = "saveSnapshot.error.title";
    static final String SNAPSHOT_ERROR_MESSAGE = "saveSnapshot.error.save";

    // launch BSU error
    static final String BSU_ERROR_TITLE = "bsu.error.title";
    /**
     * Keys for the ServicePackMenu.update branch, which checks authorisation, then checks that
     * bsu.jar exists, then launches it; each failure shows one of these messages.
     */
    static final String BSU_ERROR_MISSING = "bsu.error.missing";
    static final String BSU_ERROR_AUTH = "bsu.error.auth";
    static final String BSU_ERROR_LAUNCH = "bsu.error.launch";

    // patch installation
    static final String APPLY_ERROR_TITLE = "patchInstallation.dialog.error.title";
    /**
     * Two families of messages: the plain ones are shown when PatchInstaller reports a successful
     * rollback, and the ROLLBACK ones when the rollback also failed.
     */
    static final String APPLY_ERROR_MESSAGE1 = "patchInstallation.dialog.error.message1";
    static final String APPLY_ERROR_MESSAGE2 = "patchInstallation.dialog.error.message2";
    static final String APPLY_ROLLBACK_ERROR_TITLE = "patchInstallation.dialog.rollback.error.title";
    static final String APPLY_ROLLBACK_ERROR_MESSAGE1 = "patchInstallation.dialog.rollback.error.message1";
    static final String APPLY_ROLLBACK_ERROR_MESSAGE2 = "patchInstallation.dialog.rollback.error.message2";

    /**
     * Same pairing as for installation: plain messages after a successful rollback, ROLLBACK
     * messages when PatchRemover reports that the rollback failed.
     */
    static final String REMOVE_ERROR_TITLE = "patchRemoval.dialog.error.title";
    static final String REMOVE_ERROR_MESSAGE1 = "patchRemoval.dialog.error.message1";
    static final String REMOVE_ERROR_MESSAGE2 = "patchRemoval.dialog.error.message2";
    static final String REMOVE_ROLLBACK_ERROR_TITLE = "patchRemoval.dialog.rollback.error.title";
    static final String REMOVE_ROLLBACK_ERROR_MESSAGE1 = "patchRemoval.dialog.rollback.error.message1";
    static final String REMOVE_ROLLBACK_ERROR_MESSAGE2 = "patchRemoval.dialog.rollback.error.message2";

    /**
     * Shown by downloadAndRefresh for any download failure, unless the user closed the service
     * call.
     */
    static final String DOWNLOAD_ERROR_TITLE = "patchDownload.dialog.error.title";
    static final String DOWNLOAD_ERROR_MESSAGE1 = "patchDownload.dialog.error.message1";
    static final String DOWNLOAD_ERROR_MESSAGE2 = "patchDownload.dialog.error.message2";

    static final String EMPTY_TABLE_COLUMNS = "patchDownload.empty.table.columns";

    // beahome chooser dialog
    static final String BEAHOME_DIRCHOOSER_TITLE = "PatchMediator.beahome.dirchooser.title";
    /**
     * Error title and message shown by findBeaHome when the chosen directory cannot be read, and
     * by updateBEAHomeTree when it yields no targets.
     */
    static final String BEAHOME_ERROR_TITLE = "PatchMediator.beahome.error.title";
    static final String BEAHOME_ERROR = "PatchMediator.beahome.error";
    static final String BEAHOME_TARGET_ERROR_TITLE = "PatchMediator.beahome.error.targets.title";
    static final String BEAHOME_TARGET_ERROR = "PatchMediator.beahome.error.targets";

    private static final String ICO_IMAGE_INDEX = "patchFrame.icon.index";

    // tab indexes
    private static final int STORE_TAB = 0;
    /**
     * These indexes hold only while the store tab exists. With BACK_END_COMM_FLAG false, the
     * management tab is the only tab and sits at index 0, which equals STORE_TAB, so every
     * comparison with STORE_TAB matches the management tab in that mode.
     */
    private static final int MANAGEMENT_TAB = 1;

    /**
     * Loaded once, when the class is initialised, so the resource bundle must already resolve
     * these keys before the class is first used.
     */
    public static final ImageIcon CAUTION_ICON = PatchGUIHelper.loadIcon(
        ResourceBundleManager.getString("PatchMediator.caution.icon"));
    public static final ImageIcon INFO_ICON = PatchGUIHelper.loadIcon(
        ResourceBundleManager.getString("PatchMediator.info.icon"));

    public static final ImageIcon VERSION_ICON = PatchGUIHelper.loadIcon(
        ResourceBundleManager.getString("targetInstallationTree.version.icon"));

    public static final ImageIcon HOME_ICON = PatchGUIHelper.loadIcon(
        ResourceBundleManager.getString("targetInstallationTree.home.icon"));

    public static final ImageIcon PRODUCT_ICON = PatchGUIHelper.loadIcon(
        ResourceBundleManager.getString("targetInstallationTree.product.icon"));
    /**
     * The apply and delete icon pairs are swapped on the one shared _applyPatchAction by
     * stateChanged when the main tab changes, because the same action column deletes on the store
     * tab and applies on the management tab.
     */
    public static final ImageIcon APPLY_ICON_ENABLED = GUIUtilities.loadIcon(
        ResourceBundleManager.getString("downloadedPatchesTable.apply.icon"));
    public static final ImageIcon APPLY_ICON_DISABLED = GUIUtilities.loadIcon(
        ResourceBundleManager.getString("downloadedPatchesTable.applyInactive.icon"));

    public static final ImageIcon DELETE_ICON_ENABLED = GUIUtilities.loadIcon(
        ResourceBundleManager.getString("downloadedPatchesTable.delete.icon"));
    public static final ImageIcon DELETE_ICON_DISABLED = GUIUtilities.loadIcon(
        ResourceBundleManager.getString("downloadedPatchesTable.deleteInactive.icon"));

    /**
     * Read with Boolean.valueOf, so only "true" in any case turns it on, and a missing or other
     * value reads as false. The flag picks the menu set, adds or leaves out the store tab, chooses
     * the first selected tab, decides between delete and apply, and decides whether login shows a
     * dialog.
     */
    public static final String BACK_END_COMM_FLAG = "flag.enable.back.end.comm";

    private JDialog _busyDialog;


    /**
     * The currently selected target; holds the active profile and installed patches.
     */
    private ProductAliasTarget _pAliasTarget = null;
    /**
     * Set to this at the start of the constructor, before any dialog that uses it as a parent.
     */
    private JFrame _frame = null;
    /**
     * The tree keeps this object for the life of the frame, but updateBEAHomeTree replaces its
     * model when a new home is added.
     */
    private JTree _homeTree = null;
    private JTabbedPane _tabbedPane = null;
    /**
     * The last path accepted by the custom selection model; treeExpanded applies it again because
     * expanding a node can otherwise leave the selection on another row.
     */
    private TreePath[] _targetPath = null;
    private JPanel _downloadedPanel = null;
    private JTable _downloadedTable = null;
    /**
     * Shared by every row of the downloaded table. The table stores the clicked row as the "row"
     * value, and handleApplyPatchAction and handleDeletePatchAction read it from there.
     */
    private DefaultPatchAction _applyPatchAction = null;

    /**
     * Has one tab per profile of the current target, and the tab title is the profile name;
     * stateChanged reads the title back to set the active profile.
     */
    private JTabbedPane _profileTabPane;
    /**
     * Maps profile name to its installed-patches table. It is filled by
     * PatchMediatorHelper.populateInstalledTableMap, and lookups use the target's active profile
     * name, so a name without a table makes the lookup return null.
     */
    private HashMap<String, JTable> _installedTables = null;
    private DefaultPatchAction _removePatchAction = null;
    private DisplayDetailAction _displayAction = null;

    /**
     * Remembers the chosen profile tab while the store tab forces index 0, so that returning to
     * the management tab restores it.
     */
    private int _lastSelectedIndex = 0;
    private JPanel _storePanel = null;

    /**
     * Two tables over separate PatchStoreTableModel instances, each filtered by one severity. Both
     * models receive the same full store list, and each filter keeps only its own rows.
     */
    private JTable _optionalStoreTable = null;
    private JTable _criticalStoreTable = null;
    private JButton _downloadButton = null;
    /**
     * Shows the logged-in id next to the store tables; changeLoginText clears it on logout.
     */
    private JLabel _userLabel = new JLabel("");

    /**
     * Keys are the home directories. findBeaHome looks up the canonical file before adding, so one
     * home reached through different paths is added once.
     */
    private Map<File, List<ProductAliasTarget>> _homeTargetMap;

    /**
     * False during construction so that the first automatic selection does not open OCM dialogs;
     * set to true as the last step of the constructor.
     */
    private boolean _checkOCM = false;
    /**
     * Homes for which the OCM input dialogs were already shown in this session;
     * checkOCMConfiguration shows them at most once per home.
     */
    private List _doneOCMBEAHomeList = new ArrayList();

    private PatchPreferences _prefs = PatchPreferences.getInstance();
    private Log _log = LogFactory.getLog(PatchMediator.class);
    /**
     * Holds the look and feel that was active before the constructor temporarily switched to the
     * cross-platform one; setPatchLookAndFeel puts it back after the profile tab UI has picked up
     * its colours.
     */
    private static LookAndFeel patchLookAndFeel;

    /**
     * Written by checkOCMConfiguration and read later by its background configuration task, so
     * they reflect the most recent check.
     */
    private String _ocmJavaHome = null;
    private String _wlHome = null;

    /**
     * Reads all sizes first, then builds the actions, frame settings and menu, then the target
     * tree (this step can block on dialogs or end the process when no targets exist), the profile
     * tabs, the store tables, the tabbed pane and the downloaded panel, and lays them out last.
     * The order matters: targetChanged returns early until _profileTabPane exists and uses the
     * store and downloaded tables, so the first target is only loaded near the end.
     */
    public PatchMediator() {
        _log.debug("Inside PatchMedaitor");
        CurrentMediator.setMedaitor(this);

        // load resources
        int frameWidth =
            Integer.valueOf(ResourceBundleManager.getString(PatchMediator.FRAME_WIDTH)).intValue();
        // Each size is parsed with Integer.valueOf and each switch with Boolean.valueOf. A missing
        // or non-numeric size throws and the frame is never built, while a bad switch value simply
        // reads as false.
        int frameHeight =
            Integer.valueOf(ResourceBundleManager.getString(PatchMediator.FRAME_HEIGHT)).intValue();
        boolean fixedSize =
            Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.FRAME_FIXED_SIZE))
                .booleanValue();
        // The background value is read as a decimal integer and turned into an opaque RGB colour.
        Color frameBackgroundColor =
            new Color(Integer.valueOf(
                ResourceBundleManager.getString(PatchMediator.FRAME_BACKGROUND)).intValue());
        boolean oneTouch =
            Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.FRAME_SPLITTER_ONETOUCH))
                .booleanValue();
        int dividerWidth =
            Integer.valueOf(ResourceBundleManager.getString(PatchMediator.FRAME_SPLITTER_WIDTH))
                .intValue();
        int minTargetTreeWidth =
            Integer.valueOf(
                ResourceBundleManager.getString(PatchMediator.TARGET_TREE_MINIMUM_WIDTH)).intValue();
        int minTabPaneHeight =
            Integer.valueOf(ResourceBundleManager.getString(PatchMediator.TABBED_PANE_MINIMUM_HEIGHT))
                .intValue();
        int minTabPaneWidth =
            Integer.valueOf(ResourceBundleManager.getString(PatchMediator.TABBED_PANE_MINIMUM_WIDTH))
                .intValue();

        int minDownloadedPaneHeight =
            Integer.valueOf(
                ResourceBundleManager.getString(PatchMediator.DOWNLOAED_PANE_MINIMUM_HEIGHT))
                .intValue();
        int minDownloadedPaneWidth =
            Integer.valueOf(
                ResourceBundleManager.getString(PatchMediator.DOWNLOAED_PANE_MINIMUM_WIDTH))
                .intValue();

        // Icon-only and centred in its cell. The same instance later deletes patches on the store
        // tab after stateChanged swaps its icons.
        _applyPatchAction =
            new DefaultPatchAction(this, "applyPatch", APPLY_ICON_ENABLED, APPLY_ICON_DISABLED);
        _applyPatchAction.putValue("horizontal.alignment", SwingConstants.CENTER);
        _applyPatchAction.putValue("showText", Boolean.FALSE);

        // The remove icons come from the REMOVE keys here, unlike the apply and delete icons,
        // which are held in static fields.
        ImageIcon enabledIcon =
            GUIUtilities.loadIcon(ResourceBundleManager
                .getString(PatchMediator.REMOVE_ICON));
        ImageIcon disabledIcon =
            GUIUtilities.loadIcon(ResourceBundleManager
                .getString(PatchMediator.REMOVE_INACTIVE_ICON));

        _removePatchAction =
            new DefaultPatchAction(this, "removePatch", enabledIcon, disabledIcon);
        _removePatchAction.putValue("horizontal.alignment", SwingConstants.CENTER);
        _removePatchAction.putValue("showText", Boolean.FALSE);

        // Used by the installed tables; the downloaded table gets a separate DisplayDetailAction
        // built when that table is created.
        _displayAction = PatchMediatorHelper.makeDisplayDetailAction();

        _frame = this;

        // Set frame attributes
        _frame.setResizable(!fixedSize);
        _frame.setBackground(frameBackgroundColor);
        _frame.setTitle(ResourceBundleManager.getString(PatchMediator.FRAME_TITLE));
        // JFrame passes window events to listeners before it applies the default close operation,
        // so the logout below runs before the process exits.
        _frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Set close properties
        _frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                PatchLoginManager.getInstance().logout();
            }
        });

        // A null image is turned into an exception so that both kinds of failure take the same
        // path: a debug log, and the frame keeps its default icon.
        try {
            Image frameImage = PatchGUIHelper.getFrameImageFromIcoFile();
            if (frameImage == null) {
                throw new Exception("unable to read .ico file.");
            }
            _frame.setIconImage(frameImage);
        } catch (Exception x) {
            _log.debug("Unable to load frame icon image!", x);
        }

        // Initialize the menu
        if (Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.FRAME_SHOW_MENU))
            .booleanValue()) {
            // With back-end communication on, the full MainMenu set is used; otherwise the reduced
            // set from getDisableBackEndValues is used.
            if (Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.BACK_END_COMM_FLAG)).booleanValue()) {
                _frame.setJMenuBar(MenuHelper.makeMenuBar(this, MainMenu.values()));
            } else {
                _frame.setJMenuBar(MenuHelper.makeMenuBar(this, MainMenu.getDisableBackEndValues()));
            }
        }

        // initialize the UI
        JSplitPane hsplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        hsplitPane.setDividerSize(dividerWidth);
        hsplitPane.setOneTouchExpandable(oneTouch); // the little shrink/expand widget
        hsplitPane.setBackground(frameBackgroundColor);
        hsplitPane.setResizeWeight(0); // only resize the tabbedPane on resize
        // The divider starts at the minimum tree width, and resize weight 0 gives all extra width
        // to the right-hand side.
        hsplitPane.setDividerLocation(minTargetTreeWidth);

        // get productAlias targets
        _log.debug("Coming here to get All ProductAliases");
        // This call can loop on error dialogs and directory choosers, and it ends the process with
        // status -1 if no targets are found in the end.
        _homeTargetMap = getAllHomeToProdAliasesTargetMap();
        _log.debug("Coming here to make BEAHomeTree..");
        TreeNode rootNode = createBEAHomeTree(_homeTargetMap);
        _log.debug("Created BEAHomeTree..");

        // Create the JTree
        _homeTree = new JTree(rootNode);
        // Tooltips on a JTree only appear once the tree is registered with the shared
        // ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(_homeTree);

        _homeTree.setCellRenderer(new PatchTargetTreeCellRenderer());

        // remove root, it is not used for anything
        _homeTree.setRootVisible(false);
        // The root is hidden, so root handles are needed to show expand controls on the home nodes
        // at the top level.
        _homeTree.setShowsRootHandles(true);
        _homeTree.addTreeSelectionListener(this);
        _homeTree.addTreeExpansionListener(this);
        _homeTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Override the DefaultSelectionTreeSelectionModel so only Product Versions
        // can be selected
        _homeTree.setSelectionModel(new DefaultTreeSelectionModel() {
            // Accepts only paths that end at a ProductAliasTarget leaf and remembers them in
            // _targetPath; clicks on other nodes leave the current selection as it is. A null or
            // empty array is ignored, so the selection cannot be cleared here. Once _checkOCM is
            // set, a click on a home node instead runs the OCM check for every target of that
            // home. JTree.setSelectionPath also passes through this method.
            public void setSelectionPaths(TreePath[] pPaths) {
                if (pPaths != null && pPaths.length > 0) {
                    Object o = pPaths[0].getLastPathComponent();
                    if (o instanceof DefaultMutableTreeNode) {
                        o = ((DefaultMutableTreeNode) o).getUserObject();
                        if (o instanceof ProductAliasTarget) {
                            _targetPath = pPaths;
                            super.setSelectionPaths(pPaths);
                        } else if (_checkOCM && o instanceof String &&
                            ((String) o).startsWith(ResourceBundleManager.getString(PatchMediator.TARGET_TREE_HOME_NAME) + " (")) {
                            // For example, if the home-name resource were "Home", the label "Home
                            // (/opt/h)" would yield "/opt/h": the prefix "Home (" is cut off and
                            // so is the final ")".
                            String s = (String) o;
                            String beaHome =
                                s.substring((ResourceBundleManager.getString(PatchMediator.TARGET_TREE_HOME_NAME) + " (").length(),
                                    s.length() - 1);
                            _log.debug("current beaHome: " + beaHome);
                            File homeFile = new File(beaHome);
                            // A home whose directory no longer exists is skipped without a
                            // message.
                            if (homeFile.exists()) {
                                try {
                                    List<ProductAliasTarget> targetList =
                                        ProductAliasTargetHelper.getProdAliasTargetList(new File(beaHome));
                                    if (!targetList.isEmpty()) {
                                        for (ProductAliasTarget p : targetList) {
                                            checkOCMConfiguration(p);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure while reading the targets is logged as a warning,
                                    // and the remaining targets of that home are not checked.
                                    _log.warn("Exception getting ProductAliasTargetList ", e);
                                }
                            }
                        }
                    }
                }
            }
        });
        // Sets the mode again because the replacement model starts out with the default mode; the
        // override above only ever uses the first path it is given.
        _homeTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // reload last selected target, select first or null
        _pAliasTarget =
            initTargetTree(rootNode, PatchPreferences.getInstance().getTargetInstallation());

        // set width of tree panel
        JScrollPane _homeTreeScroll =
            new JScrollPane(_homeTree, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // The titled border goes on the tree itself, not on its scroll pane, so it scrolls
        // together with the nodes.
        _homeTree.setBorder(new MiniFrameBorder(ResourceBundleManager
            .getString(PatchMediator.TARGET_TREE_TITLE)));

        // The minimum width is set on both the tree and its scroll pane, because the split pane
        // looks at the scroll pane's minimum when the divider is dragged.
        _homeTree.setMinimumSize(new Dimension(minTargetTreeWidth, _homeTree.getMinimumSize().height));
        _homeTreeScroll.setMinimumSize(new Dimension(minTargetTreeWidth, _homeTree.getMinimumSize().height));
        hsplitPane.setLeftComponent(_homeTreeScroll);


        /* Start Patch Profile Setup/GUI */
        _installedTables = new HashMap<String, JTable>();
        // Without a target, the map stays empty and the profile tab pane is built with no tabs.
        if (_pAliasTarget != null) {
            PatchMediatorHelper.populateInstalledTableMap(_installedTables, _pAliasTarget);
        }

        // Saved before the UIManager changes below so that setPatchLookAndFeel can restore it once
        // the profile tab pane has installed its UI.
        patchLookAndFeel = UIManager.getLookAndFeel();
        // These entries are read when tab pane UIs install their defaults.
        // patchProfileInstallDefaults later changes "TabbedPane.selected" and compares it by
        // identity.
        UIManager.put("TabbedPane.selectedTabBackground",
            PatchMediatorHelper.selectedTabColor);
        UIManager.put("TabbedPane.unselectedTabBackground", new ColorUIResource(
            PatchMediatorHelper.nonSelectedTabColor));
        UIManager.put("TabbedPane.rolloverTabBackground", new ColorUIResource(
            PatchMediatorHelper.nonSelectedTabColor));
        UIManager.put("TabbedPane.selected", PatchMediatorHelper.defaultProfileTabColor);
        UIManager.put("TabbedPane.unselected", new ColorUIResource(
            PatchMediatorHelper.nonSelectedTabColor));
        UIManager.put("TabbedPane.highlight", Color.black);

        // required to get custom Profile tab colors applied
        setPatchComponentLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());

        // The custom UI is set while the cross-platform look and feel is active, so ptu picks up
        // the colours put into UIManager above.
        _profileTabPane = new JTabbedPane();
        _profileTabPane.setUI(ptu);
        _profileTabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        // Builds one tab per entry in _installedTables, each holding that profile's installed
        // table, with the shared display and remove actions.
        PatchMediatorHelper.makeProfileTabPane(_profileTabPane, _installedTables,
            _displayAction, _removePatchAction);
        // Added only after the tabs exist. Adding the first tab changes the selection, and
        // stateChanged would then use _pAliasTarget and _downloadedTable, which may be null or not
        // yet built at this point.
        _profileTabPane.addChangeListener(this);

        // turn look and feel back on
        setPatchLookAndFeel();

        // The panel returned here becomes the management tab.
        JPanel _mgmtPanel = PatchMediatorHelper.makePatchManagementPanel(_profileTabPane);

        // setup Patch Store table
        _criticalStoreTable =
            new JTable(new PatchStoreTableModel(
                new PatchDetailFilter[] {
                new PatchDetailSeverityFilter(new Severity[] {
                    Severity.critical
                })
                }));
        // The optional table is built on the critical table's column model, so column widths and
        // order are shared while both tables keep it. reCreateStorePanel builds new tables with
        // their own column models when only one of them has rows.
        _optionalStoreTable =
            new JTable(new PatchStoreTableModel(
                new PatchDetailFilter[] {
                new PatchDetailSeverityFilter(new Severity[] {
                    Severity.optional
                })
                }),
                _criticalStoreTable.getTableHeader().getColumnModel());


        // listen for new selections to disable/enable download button
        _optionalStoreTable.getModel().addTableModelListener(this);
        // Both models report changes to tableChanged, which enables the download button while
        // either model has a checked patch.
        _criticalStoreTable.getModel().addTableModelListener(this);


        // Create download button and set action listener
        _downloadButton =
            new JButton(ResourceBundleManager.getString(PatchMediator.STORE_PANEL_DOWNLOAD_BUTTON_TEXT));
        // The button sends its event to actionPerformed, which compares the source with
        // _downloadButton; it stays disabled until a patch is checked.
        _downloadButton.addActionListener(this);

        // disable button by default
        _downloadButton.setEnabled(false);

        // set up store panel
        _storePanel =
            PatchMediatorHelper.makePatchStoreHeaderPanel(_storePanel, getStorePanelHeader(),
                _criticalStoreTable, _optionalStoreTable, _downloadButton, _userLabel);
        // The preferred width of 300 is only a starting value; the height comes from the
        // tabbed-pane minimum height resource.
        _storePanel.setPreferredSize(new Dimension(300, Integer.valueOf(
            ResourceBundleManager.getString(PatchMediator.TABBED_PANE_MINIMUM_HEIGHT)).intValue()));

        // Build the tab panel
        _tabbedPane = new JTabbedPane();
        // The minimum size limits how far the vertical split divider can squeeze the tabs.
        _tabbedPane.setMinimumSize(new Dimension(minTabPaneWidth, minTabPaneHeight));
        _tabbedPane.setPreferredSize(new Dimension(300, minTabPaneHeight));
        // Color.decode accepts a hexadecimal value with a "#" or "0x" prefix as well as a plain
        // decimal number.
        _tabbedPane
            .setBackground(Color.decode(ResourceBundleManager.getString(PatchMediator.TABBED_PANE_BACKGROUND)));
        // With the flag off, the store tab is never added, so the management tab takes index 0.
        if ( Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.BACK_END_COMM_FLAG)).booleanValue()) {
            _tabbedPane.addTab(ResourceBundleManager.getString(PatchMediator.STORE_TAB_TITLE),
                               null, _storePanel,
                               ResourceBundleManager.getString(PatchMediator.STORE_TAB_TOOLTIP));
        }               
        _tabbedPane.addTab(ResourceBundleManager.getString(PatchMediator.MANAGEMENT_TAB_TITLE),
                           null, _mgmtPanel,
                           ResourceBundleManager.getString(PatchMediator.MANAGEMENT_TAB_TOOLTIP));
        if ( Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.BACK_END_COMM_FLAG)).booleanValue()) {
            _tabbedPane.setBackgroundAt(0, PatchMediatorHelper.nonSelectedTabColor);
            _tabbedPane.setBackgroundAt(1, PatchMediatorHelper.selectedTabColor);
        } else {
            _tabbedPane.setBackgroundAt(0, PatchMediatorHelper.selectedTabColor);
        }
        // Registered after the tabs are added, so adding them does not call stateChanged, which
        // would prompt for login when the store tab becomes selected.
        _tabbedPane.addChangeListener(this);

        // The profile tabs use the main tab font's name and style at size 11; stateChanged sets
        // this font again after every profile switch.
        Font _tabbedFont = _tabbedPane.getFont();
        // smaller font for the profile tabs
        _profileTabFont =
            new Font(_tabbedFont.getName(), _tabbedFont.getStyle(), 11);
        _profileTabPane.setFont(_profileTabFont);

        // Create downloaded panel
        _downloadedTable =
            PatchMediatorHelper.makeDownloadedPatchesTable(PatchMediatorHelper
                .makeDisplayDetailAction(), _applyPatchAction);

        // The downloaded panel sits below the tabs in the vertical split and shares its action
        // column with _applyPatchAction.
        _downloadedPanel = PatchMediatorHelper.makeDownloadedPatchesPanel(_downloadedTable);
        _downloadedPanel.setMinimumSize(new Dimension(minDownloadedPaneWidth, minDownloadedPaneHeight));
        _downloadedPanel.setPreferredSize(new Dimension(300, minDownloadedPaneHeight));

        // Create the vertical split pane between tabs and downloaded patches
        JSplitPane vsplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _tabbedPane, _downloadedPanel);
        // Resize weight 0.5 splits extra height evenly between the tabs and the downloaded panel.
        vsplitPane.setResizeWeight(0.5); // keep the two sides equal
        vsplitPane.setOneTouchExpandable(oneTouch); // the little shrink/expand widget
        vsplitPane.setDividerSize(dividerWidth);
        vsplitPane.setBackground(frameBackgroundColor);

        // add vsplitPane to right side of the hsplit pane
        hsplitPane.setRightComponent(vsplitPane);

        // Create the panel that will become the contentpane.
        JPanel framePanel = new JPanel(new BorderLayout());

        framePanel.setBackground(frameBackgroundColor);
        framePanel.setBorder(BorderFactory.createEmptyBorder(
                Integer.parseInt(ResourceBundleManager
                    .getString(PatchMediator.FRAME_BORDER_TOP)),
                Integer.parseInt(ResourceBundleManager
                    .getString(PatchMediator.FRAME_BORDER_LEFT)),
                Integer.parseInt(ResourceBundleManager
                    .getString(PatchMediator.FRAME_BORDER_BOTTOM)),
                Integer.parseInt(ResourceBundleManager
                    .getString(PatchMediator.FRAME_BORDER_RIGHT))));


        // BorderLayout.CENTER lets the split pane fill the padded frame panel.
        framePanel.add(hsplitPane, BorderLayout.CENTER);

        // Now that every table exists, this loads the installed, downloaded and store models for
        // the first target.
        if (_pAliasTarget != null) {
            targetChanged(_pAliasTarget);
        }

        // The whole content scrolls when the frame is made smaller than the panes' minimum sizes.
        JScrollPane frameScroll =
            new JScrollPane(framePanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // add the scrollable frame panel to the content pane
        _frame.getContentPane().add(frameScroll);

        // Set the frame size
        _frame.setSize(new Dimension(frameWidth, frameHeight));

        // With the store tab present, the store tab is selected at first, so moving to
        // MANAGEMENT_TAB fires stateChanged and sets up the management icons and menus. With the
        // flag off, index 0 is already selected, so this call fires no change event.
        if ( Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.BACK_END_COMM_FLAG)).booleanValue()) {

            if (_pAliasTarget != null) {
                _tabbedPane.setSelectedIndex(MANAGEMENT_TAB);
            }

        } else {

            if (_pAliasTarget != null) {
                _tabbedPane.setSelectedIndex(STORE_TAB);
            }


        }

        // set the smallest we want the vsplit pane to be, can be resized but
        // not resized smaller than minDownloadedPaneHeight + minTabPaneHeight
        vsplitPane.setMinimumSize(new Dimension(400, minDownloadedPaneHeight + minTabPaneHeight));
        // Places the divider so that the downloaded pane gets its minimum height. For example, a
        // height of 600 with bottom inset 0, a divider of 5 and a minimum of 150 puts it at 445.
        vsplitPane.setDividerLocation(vsplitPane.getSize().height - vsplitPane.getInsets().bottom -
                vsplitPane.getDividerSize() - minDownloadedPaneHeight);


        // A null parent centres the frame on the screen.
        setLocationRelativeTo(null);
        // From here on, selecting a target or clicking a home node may run the OCM configuration
        // check.
        _checkOCM = true;
    }

    /**
     * Returns the home-to-targets map from ProductAliasTargetHelper. While the map is null or
     * empty, it shows an error and offers a home directory chooser. The loop ends when targets
     * appear or the user cancels the chooser; if the map is still null or empty then, the process
     * exits with -1.
     */
    private Map<File, List<ProductAliasTarget>> getAllHomeToProdAliasesTargetMap() {
        // returns you a map of beahome and its corresponding alias targets
        Map<File, List<ProductAliasTarget>> homeTargetMap = new HashMap<File, List<ProductAliasTarget>>();

        try {
            homeTargetMap = ProductAliasTargetHelper.getAllHomeToProdAliasesTargetMap();
            boolean notCanceled = true;
            // The helper is queried again after each chooser, so a home that findBeaHome
            // registered is picked up here. The tree does not exist yet, so findBeaHome is told
            // not to refresh it.
            while (notCanceled && (homeTargetMap == null || homeTargetMap.isEmpty())) {
                GUIHelper.showMessageDialog(_frame, ResourceBundleManager
                    .getString("PatchMediator.dialog.no.targets.message"),
                    JOptionPane.ERROR_MESSAGE, PatchMediator.CAUTION_ICON);
                // False means the chooser was cancelled, which ends the loop even though no
                // targets were found.
                notCanceled = findBeaHome(false);
                homeTargetMap = ProductAliasTargetHelper.getAllHomeToProdAliasesTargetMap();
            }
        } catch (PatchException e) {
            _log.error(e, e);
        }

        // A PatchException also ends up here: it is logged, and with no map from the helper the
        // process exits.
        if (homeTargetMap == null || homeTargetMap.isEmpty()) {
            _log.fatal("Unable to locate any supported product installations, exiting...");
            System.exit(-1);
        }

        // Builds one debug line per home, listing its targets, and empties the builder between
        // homes.
        if (_log.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder();
            for (File home : homeTargetMap.keySet()) {
                sb.append("Targets found for <").append(home).append("> = ");
                for (ProductAliasTarget target : homeTargetMap.get(home)) {
                    sb.append(target.toString()).append(", ");
                }
                _log.debug(sb);
                sb.setLength(0);
            }
        }

        return homeTargetMap;
    }

    /**
     * Puts back the look and feel saved in the constructor; if none was saved, this does nothing.
     */
    private void setPatchLookAndFeel() {
        try {
            if (patchLookAndFeel != null) {
                UIManager.setLookAndFeel(patchLookAndFeel);
            }
        } catch (UnsupportedLookAndFeelException ulfe) {
            _log.error(ulfe);
        }

    }

    /**
     * Select a target from the list of targets. If none is provide then the first is selected.
     * 
     * @param rootNode the root of the tree model
     */
    private ProductAliasTarget initTargetTree(TreeNode rootNode, String treePath) {
        /*
         * The patch target tree is 4 levels deep. The path is that 1) the Root node 2) 1st level
         * home node 3) 2nd level prod alias node 4) 3rd level prod alias version node
         * The actual object, ProductAliasTarget, is stored in the last node, the prod alias version node.
         * 
         */
        
        // this expands all  Home nodes and their children
        for (int i = 0; i < _homeTree.getRowCount(); i++) {      
            // getRowCount is read again on each pass, so rows revealed by expanding earlier rows
            // are also expanded, and all homes and alias nodes end up open.
            _homeTree.expandRow(i);
        }
    
        // The array acts as a cursor over the four fixed levels built by createBEAHomeTree: root,
        // home, alias id, target leaf.
        TreeNode[] path = new TreeNode[4];
        path[0] = rootNode;
        for (int i = 0; i < path[0].getChildCount(); i++) {          
            path[1] = path[0].getChildAt(i);               
            for (int j = 0; j < path[1].getChildCount(); j++) {   
                path[2] = path[1].getChildAt(j);              
                for (int k = 0; k < path[2].getChildCount(); k++) {   
                    path[3] = path[2].getChildAt(k);                   
                    // TreePath.toString gives a bracketed, comma-separated list of the node
                    // labels, such as "[root, Home (/h), id, target]". valueChanged stores the
                    // preference in the same format, so an equal string means the same position in
                    // the tree.
                    String currentTreePath = (new TreePath(path)).toString();
                    // The first match wins. A null treePath selects the very first leaf found; a
                    // path that matches nothing falls through to the fallback below.
                    if (treePath != null && currentTreePath.compareTo(treePath) == 0) {
                        _homeTree.setSelectionPath(new TreePath(path));
                        return (ProductAliasTarget) ((DefaultMutableTreeNode) path[3]).getUserObject();
                    } else if (treePath == null) {
                        _homeTree.setSelectionPath(new TreePath(path));
                        return (ProductAliasTarget) ((DefaultMutableTreeNode) path[3]).getUserObject();
                    }
                }
            }
        }

        // return the first product version
        if (rootNode.getChildCount() > 0) {
            // Fallback when the saved path is not found: it takes the first child at each level,
            // which expects the first home and its first alias to have children.
            path = new TreeNode[4];
            path[0] = rootNode;
            path[1] = path[0].getChildAt(0);
            path[2] = path[1].getChildAt(0);
            path[3] = path[2].getChildAt(0);
            _homeTree.setSelectionPath(new TreePath(path));
            return (ProductAliasTarget) ((DefaultMutableTreeNode) path[3]).getUserObject();
        }

        // Only reached when there are no homes at all.
        return null;
    }

    /**
     * Authentication status has changed, update accordingly
     */
    private void changeLoginText() {
        // The login menu item text comes again from the FileMenu.login enum, and access_private
        // and refresh_view are enabled to match the login state.
        JMenuItem item = MenuHelper.getJMenuItemForMenuDetails(FileMenu.login);
        if (item != null) {
            item.setText(FileMenu.login.toString());
        }
        // access_private is only enabled while logged in and while the store tab is selected; the
        // management tab disables it again in stateChanged.
        if (PatchLoginManager.getInstance().isLoggedIn()) {
            _userLabel.setText(PatchLoginManager.getInstance().getId());
            if (_tabbedPane.getSelectedIndex() == STORE_TAB) {
                MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.access_private).setEnabled(true);
            }

            MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.refresh_view).setEnabled(true);
        } else {
            _userLabel.setText("");
            MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.access_private).setEnabled(false);
            MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.refresh_view).setEnabled(false);
        }
    }

    /**
     * Returns the working directory with "." added, for example "/opt/app/." when started in
     * /opt/app.
     */
    public String getHelpDir() {
        return new File(".").getAbsolutePath();
    }

    /**
     * Refresh the currently active target.
     */
    public void refresh() {
        // Rebuilds everything from the current target through targetChanged, which returns early
        // if there is no target.
        targetChanged(_pAliasTarget);
    }

    /**
     * Refresh PatchSystem and then the active target.
     */
    private void refreshAll() {

        // The background task refreshes the PatchSystem first and only then reloads the tables, so
        // the tables show the refreshed data.
        Callable c = new Callable() {
            public Object call() throws Exception {
                PatchSystem.getInstance().refresh();
                refresh();
                return null;
            }
        };

        // Runs again only when an authentication failure occurs and AuthExceptionHandler returns
        // true; other failures are logged at debug level and the loop ends.
        boolean retry = false;
        do {
            retry = false;
            try {
                // run the refresh in the background behind a progress dialog
                ProgressDialog
                    .showProgressDialog(
                        _frame,
                        ResourceBundleManager
                            .getString("PatchMediator.refresh.progress.dialog.title"),
                        ResourceBundleManager
                            .getString("PatchMediator.refresh.progress.dialog.message"), c,
                        2000, false);
            } catch (ExecutionException e) {
                // ProgressDialog wraps failures from the task in ExecutionException, so the cause
                // is checked to find authentication errors.
                if (e.getCause() instanceof AuthenticationException) {
                    String _message =
                        ResourceBundleManager.getString("PatchMediator.authfailure.refresh");
                    retry = AuthExceptionHandler.handleAuthException(_frame, _message);
                } else {
                    _log.debug(e, e);
                }
            } catch (InterruptedException e) {
                _log.debug(e, e);
            }
        } while (retry);
    }

    /**
     * Show a dialog that notifies the user when an installed or downloaded patch is
     * among the invalid patches.
     * 
     * Invoked post Refresh.
     */
    private void displayInvalidPatchDialog() {
        // Collects the installed and downloaded patches across every patch target of the current
        // target, then shows one error dialog if any invalid patch is among them. Matching uses
        // List.contains and therefore PatchDetail equality.
        List<PatchDetail> installed = new ArrayList<PatchDetail>();
        List<PatchDetail> downloaded = new ArrayList<PatchDetail>();

        if (_pAliasTarget == null) {
            return;
        }

        // The null argument is passed through to the helper unchanged for both installed and
        // downloaded lists.
        for (IPatchTarget target : _pAliasTarget.getPatchTargetList()) {
            installed.addAll(PatchInstallationHelper.getInstalledPatches(target, null));
            downloaded.addAll(PatchInstallationHelper.getDownloadedPatches(target, null));
        }

        for (PatchDetail invalid : PatchSystem.getInstance().getInvalidPatches().values()) {
            if (installed.contains(invalid) || downloaded.contains(invalid)) {
                GUIHelper
                    .showMessageDialog(
                        _frame,
                        ResourceBundleManager
                            .getString("PatchMediator.dialog.invalid.patches.found"),
                        ResourceBundleManager
                            .getString("PatchMediator.dialog.invalid.patches.found.title"),
                            JOptionPane.ERROR_MESSAGE, CAUTION_ICON);
                // A single dialog is enough, however many invalid patches match.
                break;
            }
        }
    }

    /**
     * Utility method to set autologin info
     * 
     * @param autologin boolean
     * @param userid String
     * @param password String
     */
    private void setAutoLoginInfo(boolean autologin, String userid, String password) {
        // Writes all three auto-login preferences together, so the flag and the saved credentials
        // stay consistent.
        if (autologin) {
            _prefs.setAutoLogin(true);
            _prefs.setAutoLoginUser(userid);
            _prefs.setAutoLoginPassword(password);
        } // set it back to defaults
        else {
            // Turning remember-login off clears the saved user and password as well as the flag.
            _prefs.setAutoLogin(false);
            _prefs.setAutoLoginUser("");
            _prefs.setAutoLoginPassword("");
        }
    }

    /**
     * Return the column header for the Store panel: the critical table's header if it has
     * rows, else the optional table's header if it has rows, else null.
     * 
     * @return the JTableHeader for either Critical or Optional Table
     * 
     */
    private JTableHeader getStorePanelHeader() {
        JTableHeader header = null;

        // Determine if Critical Patches Present. If so return JTableHeader
        if (_criticalStoreTable.getRowCount() > 0) {
            header = _criticalStoreTable.getTableHeader();
            return header;
        }

        // No Critical Patches. Check if Optional Patches Present.
        if (_optionalStoreTable.getRowCount() > 0) {
            header = _optionalStoreTable.getTableHeader();
            return header;
        }

        // Null when both tables are empty; makePatchStoreHeaderPanel then receives no header.
        return header;
    }

    // if only one table is present force columns to have equal width
    private void reCreateStorePanel() {
        // When exactly one store table has rows, both tables are replaced by new ones whose models
        // copy the current patch lists, so the visible table gets its own column model and default
        // widths. Either way, the store panel is laid out again afterwards.
        PatchStoreTableModel critModel = (PatchStoreTableModel)_criticalStoreTable.getModel();
        PatchStoreTableModel optionModel = (PatchStoreTableModel)_optionalStoreTable.getModel();
                
        // For example, 3 critical rows and 0 optional rows make isCriticalStoreTableOnly true. 2
        // and 2, or 0 and 0, make both false.
        boolean isCriticalStoreTableOnly = _criticalStoreTable.getRowCount() > 0 && _optionalStoreTable.getRowCount() == 0;
        boolean isOptionalStoreTableOnly = _optionalStoreTable.getRowCount() > 0 && _criticalStoreTable.getRowCount() == 0;
        
        // With both tables filled or both empty, the existing tables and their shared column model
        // are kept.
        if (isCriticalStoreTableOnly || isOptionalStoreTableOnly) {
            
            _criticalStoreTable = null;
            _optionalStoreTable = null;
            
            // The new table gets the same severity filter as before and is not given the old
            // column model, so its columns no longer follow the other table.
            _criticalStoreTable = new JTable(new PatchStoreTableModel(
                new PatchDetailFilter[] {
                new PatchDetailSeverityFilter(new Severity[] {
                    Severity.critical
                })
                }));
            
            ((PatchStoreTableModel)_criticalStoreTable.getModel()).setPatchDetails(critModel.getPatchDetails());
            _criticalStoreTable.getModel().addTableModelListener(this);

            _optionalStoreTable = new JTable(new PatchStoreTableModel(
                new PatchDetailFilter[] {
                new PatchDetailSeverityFilter(new Severity[] {
                    Severity.optional
                })
                }));
            ((PatchStoreTableModel)_optionalStoreTable.getModel()).setPatchDetails(optionModel.getPatchDetails());
            
            _optionalStoreTable.getModel().addTableModelListener(this);
        }
        // Runs in both cases so the panel layout matches the current row counts.
        reConstructStorePanelTab();
    }
    
    // update column widths on when a table is added or removed dynamically
    private void reConstructStorePanelTab() {
        // The return value is ignored here, so this depends on the helper refilling the panel it
        // is given, unlike the constructor, which passes null and keeps the result.
        PatchMediatorHelper.makePatchStoreHeaderPanel(_storePanel, getStorePanelHeader(),
                _criticalStoreTable, _optionalStoreTable, _downloadButton, _userLabel);
        _storePanel.setPreferredSize(new Dimension(300, Integer.valueOf(
            ResourceBundleManager.getString(PatchMediator.TABBED_PANE_MINIMUM_HEIGHT)).intValue()));
        
        _tabbedPane.setBackgroundAt(0, PatchMediatorHelper.selectedTabColor);
        _tabbedPane.revalidate();
        _tabbedPane.repaint();
    }
    

    /**
     * Build a tree to display / select the active target.
     * The tree is really a list of product aliases for each BEAHome, showing the
     * product name and version and the BEAHome it is in.
     *
     * @return the root node
     */
    private TreeNode createBEAHomeTree(Map<File, List<ProductAliasTarget>> homeTargetMap) {
        // Root is never displayed
        DefaultMutableTreeNode rootNode =
            new DefaultMutableTreeNode(ResourceBundleManager.getString("targetInstallationTree.root"));

        // The homes are sorted by File.compareTo, so the tree order follows the path order rather
        // than HashMap iteration order.
        Set<File> homeSet = homeTargetMap.keySet();
        File[] homes = homeSet.toArray(new File[homeSet.size()]);
        // sort the targets
        Arrays.sort(homes);

        // Each home node's label carries the directory path; the selection model and
        // initTargetTree both depend on that label format.
        for (File f : homes) {
            DefaultMutableTreeNode homeNode =
                new DefaultMutableTreeNode(
                    ResourceBundleManager.getString(PatchMediator.TARGET_TREE_HOME_NAME) +
                        " (" + f + ")");

            List<ProductAliasTarget> targets = homeTargetMap.get(f);
            for (ProductAliasTarget prodTargetAlias : targets) {
                // Each target gets its own alias-name node, even when two targets share an alias
                // id, so every leaf sits at depth four as initTargetTree expects. A home with an
                // empty list gets a node with no children.
                DefaultMutableTreeNode prodAliasNameNode =
                    new DefaultMutableTreeNode(prodTargetAlias.getProductAlias().getId());
                homeNode.add(prodAliasNameNode);
                // allowsChildren false makes the target node a leaf, which valueChanged requires
                // before it treats the selection as a target.
                DefaultMutableTreeNode prodVersionNode =
                    new DefaultMutableTreeNode(prodTargetAlias, false);
                prodAliasNameNode.add(prodVersionNode);
            }
            rootNode.add(homeNode);
        }
        return rootNode;
    }


    /* dialog and menu management */

    /**
     * Launch the login dialog and log the useer into the Infrastructure.
     * 
     * @param source the cause of the login 
     */
    public void login(final PatchLoginDialog.LoginSourceEnum source) {
        // With back-end communication on, this shows the login dialog. With it off, no dialog is
        // shown: the frame is shown, refreshed and checked for invalid patches, whatever the
        // source.
        if (Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.BACK_END_COMM_FLAG)).booleanValue()) {
            login(source, _frame);
        } else {
            // The frame must be visible before refreshAll, because the progress dialog and any
            // error dialog use it as their parent.
            this.setVisible(true);
            refreshAll();
            displayInvalidPatchDialog();
        }
    }

    /**
     * Shows the login dialog filled with the saved auto-login values; the listener below handles
     * each button. ServicePackMenu.update checks the login state as soon as this returns, so
     * setVisible must block until a button hides the dialog.
     */
    public void login(final PatchLoginDialog.LoginSourceEnum source, JFrame frame) {
        // The trailing true is passed to the PatchLoginDialog constructor as its last flag.
        final PatchLoginDialog loginDialog =
            new PatchLoginDialog(frame, true, source, _prefs.isAutoLogin(), _prefs
                .getAutoLoginUser(), _prefs.getAutoLoginPassword(), true);

        // define actionListener for when one of the buttons is clicked
        loginDialog.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Buttons are told apart by comparing the action command with their localised
                // labels, so a bundle change to a label must be matched here.
                String command = e.getActionCommand();
                _log.debug("LoginDialog actionPerformed: " + command);

                // if this is a normal login, then try to authenticate
                if (command.equals(ResourceBundleManager
                    .getString("loginDialog.button.login"))) {
                    // On failure the dialog is not hidden, so the user can try again in the same
                    // dialog.
                    if (PatchGUIHelper.initiateLogin(loginDialog,
                        loginDialog.getSupportId(), loginDialog.getPassword(),
                        AuthenticationTypeEnum.consumer)) {
                        loginDialog.setVisible(false);
                        // The remember-login choice is stored only after a successful
                        // authentication on this path.
                        setAutoLoginInfo(loginDialog.getRememberLogin(), loginDialog
                            .getSupportId(), loginDialog.getPassword());
                        changeLoginText();

                        // For the initial login, the frame is not yet visible and is shown only
                        // once the user is authenticated.
                        if (source == PatchLoginDialog.LoginSourceEnum.initial) {
                            PatchMediator.this.setVisible(true);
                        }


                        // refresh so the Installed, Downloaded and Store
                        // table models are updated
                        refreshAll();
                        displayInvalidPatchDialog();

                        // check the OCM configuration of the active target
                        if (PatchMediator.this.isShowing()) {
                            checkOCMConfiguration(_pAliasTarget);
                        }

                    }
                    // else cancel out of the dialog
                } else if (command.equals(ResourceBundleManager
                    .getString("loginDialog.button.cancel"))) {
                    // Cancelling the initial login ends the process with status 0. Cancelling an
                    // offline prompt moves the user off the store tab, which needs a login.
                    loginDialog.setVisible(false);
                    if (source == PatchLoginDialog.LoginSourceEnum.initial) {
                        PatchMediator.this.dispose();
                        System.exit(0);
                    }
                    // Changing the tab here calls stateChanged again, this time with the
                    // management tab.
                    if (source == PatchLoginDialog.LoginSourceEnum.offline && _tabbedPane != null &&
                        _tabbedPane.getSelectedIndex() == STORE_TAB) {
                        _tabbedPane.setSelectedIndex(MANAGEMENT_TAB);
                    }
                } else if (command.equals(ResourceBundleManager
                    .getString("loginDialog.button.workoffline"))) {
                    // Working offline still refreshes the tables and saves the remember-login
                    // choice, without authenticating.
                    loginDialog.setVisible(false);
                    if (source == PatchLoginDialog.LoginSourceEnum.offline && _tabbedPane != null &&
                        _tabbedPane.getSelectedIndex() == STORE_TAB) {
                        _tabbedPane.setSelectedIndex(MANAGEMENT_TAB);
                    }
                    if (source == PatchLoginDialog.LoginSourceEnum.initial) {
                        PatchMediator.this.setVisible(true);
                    }

                    // refresh so the Installed, Downloaded and Store
                    // table models are updated
                    refreshAll();
                    displayInvalidPatchDialog();

                    // Saved after the refresh; the values are the dialog fields as entered, not
                    // checked against any service.
                    setAutoLoginInfo(loginDialog.getRememberLogin(), loginDialog.getSupportId(),
                            loginDialog.getPassword());
                }
                // else "help..."
                else if (command.equals(ResourceBundleManager
                    .getString("loginDialog.button.help"))) {
                    // The help URL is read from the bundle with substitution applied before it is
                    // opened.
                    PatchGUIHelper.displayHelpURL(PatchHelper
                        .getStringAndSubstitute("loginDialog.helpurl"));
                }
            }
        });
        // dispose only runs after setVisible returns, which happens once a button handler has
        // hidden the dialog.
        loginDialog.setVisible(true);
        loginDialog.dispose();
    }

    /**
     * Download, install and configure a new version of this tool.
     */
    public void updatePatchTool() {
        // Hands the whole update, including its dialogs, to PatchGUIHelper with the two icons it
        // displays.
        PatchGUIHelper.updatePatchTool(INFO_ICON, CAUTION_ICON);
    }

    /**
     * Handle menu, patch action and download button events
     * 
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        // Dispatches by source. Menu items carry their enum in the "menuEnum" client property; the
        // patch actions are matched by their action command; the download button is matched by
        // identity.
        Object source = e.getSource();
        if (source instanceof JMenuItem) {
            // A menu item without the client property passes null, which matches no branch in
            // handleMenuItemSelection.
            handleMenuItemSelection((Enum) ((JMenuItem) source).getClientProperty("menuEnum"));
        } else if (_applyPatchAction.getName().equals(e.getActionCommand())) {
            // on the store tab this action deletes the downloaded patch
            if ( Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.BACK_END_COMM_FLAG)).booleanValue()) {

                // With the store present, the same action deletes on the store tab and applies on
                // the management tab; with the flag off, it only applies.
                int tab = _tabbedPane.getSelectedIndex();
                if (tab == STORE_TAB) {
                    handleDeletePatchAction();
                } else if (tab == MANAGEMENT_TAB) {
                    handleApplyPatchAction();
                }
            } else {
                handleApplyPatchAction();
            }
        } else if (_removePatchAction.getName().equals(e.getActionCommand())) {
            handleRemovePatchAction();
        } else if (_downloadButton.equals(source)) {
            // The download removes rows from the store models through patchesDownloaded, so the
            // store panel is rebuilt afterwards to match the new row counts.
            handleDownloadPatchAction();
            reCreateStorePanel();
        }
    }

    /**
     * Handle menu actions.
     * 
     * @param e event that has occurred
     */
    protected void handleMenuItemSelection(Enum e) {
        // The login item toggles: when logged in, it asks to log out; otherwise it opens the login
        // dialog.
        if (e == FileMenu.login) {
            if (PatchLoginManager.getInstance().isLoggedIn()) {
                PatchLogoutDialog dialog = new PatchLogoutDialog(_frame, true);
                int action = dialog.showDialog();
                // CONTINUE_ACTION confirms the logout. The selection then moves off the store tab.
                if (action == PatchAlertBaseDialog.CONTINUE_ACTION) {
                    PatchLoginManager.getInstance().logout();
                    _tabbedPane.setSelectedIndex(MANAGEMENT_TAB);
                    changeLoginText();
                }
            } else {
                // The menu source means cancelling neither exits nor changes tabs.
                login(PatchLoginDialog.LoginSourceEnum.menu);
            }
        } else if (e == PatchesMenu.start_script_editor) {
            // Start Script Editor must be displayed on the Swing Event thread
            final Runnable scriptRunner = new Runnable() {
                public void run() {
                    StartScriptEditor editor = new StartScriptEditor(_frame,
                            ResourceBundleManager.getString(START_SCRIPT_EDITOR_TITLE), true, _pAliasTarget);
                    editor.setVisible(true);
                }
            };
            SwingUtilities.invokeLater(scriptRunner);
        } else if (e == FileMenu.exit) {
            // Hides and disposes the frame before logging out and exiting with status 0.
            _frame.setVisible(false);
            _frame.dispose();
            PatchLoginManager.getInstance().logout();
            System.exit(0);
        } else if (e == HelpMenu.help) {
            PatchGUIHelper.displayHelpURL(PatchHelper.getStringAndSubstitute(HELP_URL));
        } else if (e == HelpMenu.about) {
            PatchGUIHelper.displayAboutDialog(_frame);
        } else if (e == ServicePackMenu.update) {
            // The home is read before any login prompt, so the tree is updated for the target that
            // was active when the menu was used.
            File currentBEAHome = _pAliasTarget.getBeaHomeDir();
            if (!PatchLoginManager.getInstance().isLoggedIn()) {
                login(PatchLoginDialog.LoginSourceEnum.sp);
                if (!PatchLoginManager.getInstance().isLoggedIn()) {
                    return;
                }
            }
            // A login is not enough; the account must also be authorised for service pack
            // download, or an error is shown and nothing runs.
            if (!PatchLoginManager.getInstance().isAuthorizedForSpDownload()) {
                GUIHelper.showMessageDialog(_frame,
                    ResourceBundleManager.getString(BSU_ERROR_AUTH), ResourceBundleManager
                        .getString(BSU_ERROR_TITLE), JOptionPane.ERROR_MESSAGE, CAUTION_ICON);
                return;
            }
            // The jar is looked up in the patch system directory, and that directory is also the
            // working directory of the new process.
            File bsuDir = PatchSystem.getInstance().getPatchSystemDir();
            File bsuJar = new File(bsuDir, "bsu.jar");
            if (!bsuJar.exists()) {
                GUIHelper.showMessageDialog(_frame, ResourceBundleManager
                    .getString(BSU_ERROR_MISSING)
                    + " " + bsuJar, ResourceBundleManager.getString(BSU_ERROR_TITLE),
                    JOptionPane.ERROR_MESSAGE, CAUTION_ICON);
                return;
            }
            String jvmArgs = "";
            String bsuArgs = "";
            // The optional bsulaunch.properties file supplies JVM_ARGS and BSU_ARGS. A missing key
            // gives null, which the null checks below treat like an empty value.
            Properties bsuProps = new Properties();
            File bsuPropsFile = new File(bsuDir, "bsulaunch.properties");
            if (bsuPropsFile.exists()) {
                try {
                    // The stream is closed in finally even when load fails; an IOException keeps
                    // the empty defaults and is logged as a warning.
                    FileInputStream bsuIn = new FileInputStream(bsuPropsFile);
                    try {
                        bsuProps.load(bsuIn);
                    } finally {
                        bsuIn.close();
                    }
                    // Read only after a successful load, so a half-read file does not change the
                    // defaults.
                    jvmArgs = bsuProps.getProperty("JVM_ARGS");
                    bsuArgs = bsuProps.getProperty("BSU_ARGS");
                } catch (IOException e1) {
                    _log.warn("Error loading bsulaunch.properties", e1);
                }
            }

            // For example, with JVM_ARGS "-Xmx512m", no credentials, empty BSU_ARGS and debug
            // logging off, the command becomes the java command, then " -Xmx512m -jar bsu.jar".
            StringBuilder command = new StringBuilder();
            command.append(PatchHelper.getJavaCommand());
            // Proxy settings from AppBoot are added only when no JVM_ARGS are given.
            if (jvmArgs != null && jvmArgs.length() > 0) {
                command.append(" ").append(jvmArgs);
            } else {
                command.append(" ").append(AppBoot.getProxySettings());
            }
            CredentialsBean credentials = PatchLoginManager.getInstance().getCredentials();
            if (credentials != null) {
                StringBuilder credentialArgs = new StringBuilder();
                credentialArgs.append("-DBSU.username.encrypted=").append(
                    credentials.getUsername());
                credentialArgs.append(" ");
                credentialArgs.append("-DBSU.password.encrypted=").append(
                    credentials.getPassword());
                command.append(" ").append(credentialArgs);
            }
            // The jar is named by a relative path, which works because the working directory
            // passed to exec is bsuDir.
            command.append(" ").append("-jar").append(" ").append("bsu.jar");
            if (bsuArgs != null && bsuArgs.length() > 0) {
                command.append(" ").append(bsuArgs);
            }
            // When this class logs at debug level, the launched tool is also asked to write a
            // debug log.
            if (_log.isDebugEnabled()) {
                command.append(" ").append("-log=bsu.log");
                command.append(" ").append("-log_priority=debug");
            }

            // The frame is hidden while the tool runs and shown again afterwards. A false result
            // from RuntimeExec.exec shows the launch error; otherwise the home is read again.
            _frame.setVisible(false);
            if (!RuntimeExec.exec(command.toString(), bsuDir, System.out, true)) {
                _log.error("BSU Execution failed.");
                GUIHelper
                    .showMessageDialog(_frame, ResourceBundleManager.getString(BSU_ERROR_LAUNCH),
                        ResourceBundleManager.getString(BSU_ERROR_TITLE),
                        JOptionPane.ERROR_MESSAGE, CAUTION_ICON);
            } else {
                try {
                    // Passes false as the create argument and true for refreshing the tree, so the
                    // current selection is restored on the new model.
                    updateBEAHomeTree(_pAliasTarget, true, currentBEAHome, _homeTargetMap, _homeTree, false, _frame);
                }
                catch (IOException ioe) {
                    _log.error(ioe.toString());                    
                }
                catch (PatchException pe) {
                    _log.error(pe.toString());                    
                }
            }
            // Runs after both success and failure, so the frame comes back in either case.
            _frame.setVisible(true);
            _frame.toFront();
        } else if (e == TargetInstallMenu.find_bea_home) {
            // Here the tree is refreshed, unlike the call made during startup, when the tree does
            // not exist yet.
            findBeaHome(true);
        } else if (e == FileMenu.preferences) {
            PatchPreferencesDialog preferencesDialog =
                new PatchPreferencesDialog(_frame, true);
            preferencesDialog.showDialog();
            preferencesDialog.dispose();
        } else if (e == PatchesMenu.access_private) {
            // Only a VIEW_ACTION result with a non-null patch leads to a download.
            PrivatePatchViewDialog dialog = new PrivatePatchViewDialog(_frame, true, _pAliasTarget);
            if (dialog.showDialog() == PrivatePatchViewDialog.VIEW_ACTION) {
                List<PatchDetail> selected = new ArrayList<PatchDetail>();
                PatchDetail privatePatch = dialog.getPrivatePatch();
                if (privatePatch != null) {
                    // The active profile becomes Default before the single private patch goes
                    // through the normal download flow.
                    switchToDefaultProfile();
                    selected.add(privatePatch);
                    downloadSelectedPatches(selected);
                } else {
                    _log.error("PrivatePatchViewDialog returned a NULL private patch.");
                }
            }
        } else if (e == PatchesMenu.refresh_view) {
            refreshAll();
            displayInvalidPatchDialog();
        } else if (e == PatchProfilesMenu.new_profile) {
            // The new profile is created with the same name on every patch target. It is filled
            // either from a chosen existing profile or from the product-wide patches; it is then
            // made active, its tab is coloured, the tabs are rebuilt, and prerequisite patches are
            // installed into it.
            PatchProfileCreationDialog dialog =
                new PatchProfileCreationDialog(_frame, true, _pAliasTarget);
            if (dialog.showDialog() == PatchAlertBaseDialog.CONTINUE_ACTION) {
                try {
                    PatchProfile profile = null;
                    List<IPatchTarget> patchTargets = _pAliasTarget.getPatchTargetList();
                    for (IPatchTarget target : patchTargets) {
                        // profile keeps the object from the last target in the loop; only its name
                        // is used afterwards, and that name is the same on every target.
                        profile =
                            _pAliasTarget.addNewProductProfile(target.getPatchTargetName(), dialog
                                .getProfileName());

                        // A non-null existing name copies that profile of the same target; null
                        // starts from the product-wide patches only.
                        String existingProfileName = dialog.getExistingProfileName();
                        if (existingProfileName != null) {
                            // copy the existing profile
                            PatchTargetHelper.copyProfile(target, target.getProfiles().get(
                                existingProfileName), profile);
                        } else {
                            // taking the default empty profile and set
                            PatchRegistryHelper.copyProductWidePatchesToNewProfile(target, profile
                                .getName());
                        }
                    }

                    // Must come before refresh so that targetChanged selects the new profile's
                    // tab.
                    _pAliasTarget.setActiveProfileName(profile.getName());

                    // Uses the default colour only when the target reports exactly one profile
                    // name, since size() minus 1 equals 0 then; otherwise it uses the selected
                    // colour.
                    patchProfileInstallDefaults(
                        ((_pAliasTarget.getProfileNames().size() - 1) == 0) ?
                            PatchMediatorHelper.defaultProfileTabColor :
                                PatchMediatorHelper.selectedTabColor);
                    refresh();
                    try {
                        // Prerequisite patches are installed after the refresh so that
                        // patchesInstalled adds them to the new profile's table, which refresh has
                        // just built.
                        patchesInstalled(PatchInstallationHelper.installPreReqPatches(_pAliasTarget,profile.getName()));
                    } catch (PatchException pe) {
                        _log.error(pe,pe);                        
                    }
                } catch (Exception e1) {
                    // Any failure while creating the profile is logged and reported in a single
                    // error dialog; the tables are not refreshed on this path.
                    _log.debug(e1, e1);
                    PatchGUIHelper.showPatchErrorDialog(_frame,
                        "PatchMediator.dialog.error.create.profile.title",
                        "PatchMediator.dialog.error.create.profile", null, null, e1, CAUTION_ICON);
                }
            }
        } else if (e == PatchProfilesMenu.delete_profile) {
            /*
             * It should not be possible to delete the Default Profile. This option should be
             * grayed out when current profile is Default. However, add this check /error message
             * here as well, just in case.
             */
            if ("Default".equals(_pAliasTarget.getActiveProfileName())) {
                // The message is text1, then " Default ", then text2, with the profile name
                // written out literally.
                String message =
                    ResourceBundleManager.getString("profileDeleteDialog.error.default.text1") +
                        " " + "Default" + " " +
                        ResourceBundleManager.getString("profileDeleteDialog.error.default.text2");

                GUIHelper.showMessageDialog(_frame, message, ResourceBundleManager
                    .getString("profileDeleteDialog.error.default.title"),
                    JOptionPane.ERROR_MESSAGE, CAUTION_ICON);

            } else {
                PatchProfileDeleteDialog dialog =
                    new PatchProfileDeleteDialog(_frame, true, _pAliasTarget);

                if (dialog.showDialog() == PatchAlertBaseDialog.CONTINUE_ACTION) {
                    try {
                        // This validator accepts every patch, so deleting a profile removes its
                        // patches without any per-patch validation dialog.
                        IPatchInstallValidator validator = new IPatchInstallValidator() {
                            public boolean validate(IPatchTarget target,
                                                    List<PatchDetail> needValidationList,
                                                    Map<String, Collection<PatchDetail>> errorMap) {
                                return true;
                            }};

                        // Every target is attempted even after one fails. The view moves to
                        // Default only when every target's profile was emptied and removed.
                        boolean allRemoved = true;
                        for (IPatchTarget target : _pAliasTarget.getPatchTargetList()) {
                            boolean removed = removeProfileFromProducts(target, validator);
                            if (!removed) {
                                allRemoved = false;
                            }
                        }
                        // If any removal failed, the active profile stays as it is, and the failed
                        // removal has already shown its own error dialog.
                        if (allRemoved) {
                            switchToDefaultProfile();
                        }
                    } catch (PatchException e1) {
                        _log.error(e1, e1);
                        PatchGUIHelper.showPatchErrorDialog(_frame,
                            "PatchMediator.dialog.error.delete.profile.title",
                            "PatchMediator.dialog.error.delete.profile", null, null, e1,
                            CAUTION_ICON);
                    }
                }
            }
        } else if (e == PatchProfilesMenu.save_snapshot) {
            // The chooser starts in the working directory. The .txt filter is added as a choice
            // alongside the chooser's default filter.
            JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));

            FileFilter filter = new FileFilter() {
                String ext = ".txt";

                public boolean accept(File f) {
                    return f.isDirectory() || f.getName().toLowerCase().endsWith(ext);
                }

                public String getDescription() {
                    return ext;
                }
            };
            fc.addChoosableFileFilter(filter);
            fc.setDialogTitle(ResourceBundleManager.getString(SNAPSHOT_FILECHOOSER_TITLE));
            if (fc.showDialog(_frame, ResourceBundleManager
                .getString(SNAPSHOT_BUTTON_ACCEPT)) == JFileChooser.APPROVE_OPTION) {
                try {
                    File snapshot = fc.getSelectedFile();
                    // ".txt" is appended only when the .txt filter is selected and the name lacks
                    // it, compared in lower case. "report" becomes "report.txt", while
                    // "Report.TXT" is kept.
                    if (fc.getFileFilter() == filter) {
                        if (!snapshot.getName().toLowerCase().endsWith(filter.getDescription())) {
                            snapshot = new File(snapshot + filter.getDescription());
                        }
                    }
                    // Confirmation is asked only for an existing file. The writer is closed in
                    // finally, and a write error shows the message with the exception text in
                    // brackets.
                    if (!snapshot.exists() ||
                        GUIHelper.showConfirmDialog(_frame, snapshot
                            .getAbsolutePath() +
                            " " + ResourceBundleManager.getString(SNAPSHOT_WARNING_MESSAGE),
                            ResourceBundleManager.getString(SNAPSHOT_WARNING_TITLE),
                            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                            INFO_ICON) == JOptionPane.YES_OPTION) {
                        FileWriter fw = new FileWriter(snapshot);
                        try {
                            fw.write(PatchViewOutputBuilder.getAppliedPatches(_pAliasTarget, true));
                            fw.flush();
                        } finally {
                            fw.close();
                        }
                    }
                } catch (IOException e1) {
                    // Failing to open or write the file leaves any earlier content as FileWriter
                    // left it; only the error dialog reports the failure.
                    _log.error(e1, e1);
                    GUIHelper
                        .showMessageDialog(_frame, ResourceBundleManager
                            .getString(SNAPSHOT_ERROR_MESSAGE)
                            + "[" + e1.getMessage() + "]", ResourceBundleManager
                            .getString(SNAPSHOT_ERROR_TITLE), JOptionPane.ERROR_MESSAGE,
                            CAUTION_ICON);
                }
            }
        }
    }

    /**
     * Sets Default as the active profile, gives its tab the default colour, and rebuilds the tabs
     * and tables through targetChanged.
     */
    private void switchToDefaultProfile() {
        _pAliasTarget.setActiveProfileName("Default");
        patchProfileInstallDefaults(
            PatchMediatorHelper.defaultProfileTabColor);
        targetChanged(_pAliasTarget);
    }

    /**
     * Removes each non-product-scoped patch of the target's current profile, and removes the
     * profile only when all of them were removed. It stops at the first failed removal and returns
     * false, leaving the profile partly emptied and still present.
     */
    private boolean removeProfileFromProducts(IPatchTarget target,
                                              IPatchInstallValidator validator)
                                              throws PatchException {
        // need to take each patch in the profile and remove it
        Map<String, PatchInstallEntry> entries =
            PatchRegistryHelper
                .getPatchInstallEntries(target, target.getProfileName());

        // get all the details so that we can make sure we get all the
        // constituent patches.
        Map<String, PatchDetail> details = new HashMap<String, PatchDetail>();
        // Details from every product identity of the target are merged into one map, so any entry
        // id can be looked up whatever product it belongs to.
        Collection<ProductIdentity> cols = target.getProductIdentities();
        for (ProductIdentity pNameAndVer : cols) {
            details.putAll(PatchCatalogHelper.getPatchDetails(PatchSystem.getInstance()
                .getPatchCatalog(), pNameAndVer.getProductName(), pNameAndVer.getVersion()));
        }

        // drop constituent patches from the entries to remove
        PatchRegistryHelper.removeConstituentPatches(entries, details);

        // The iteration covers only the entries left after constituent patches are dropped, so
        // patch sets are removed as a whole rather than part by part.
        for (String id : entries.keySet()) {
            PatchDetail detail = details.get(id);

            // Product-scoped patches are left installed; removePatch is called only for the
            // others, and its false result ends the whole profile removal.
            if (!detail.getScope().isProductScoped() && !removePatch(detail, validator)) {
                return false;
            }
        }

        // the profile is now empty, it can be removed.
        target.removeCurrentProfile();
        // True only after every listed patch was handled and removeCurrentProfile ran.
        return true;
    }

    private boolean findBeaHome(boolean refreshTargetTree) {

        // The file system view is shared by the renderer and the chooser so that display names,
        // icons and drive checks agree.
        final FileSystemView view = FileSystemView.getFileSystemView();

        JFileSystemViewTree tree = new JFileSystemViewTree(view, TreeSelectionModel.SINGLE_TREE_SELECTION,
                false);

        // set the cell renderer so BEA home dirs are shown with the home icon
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            // Shows system names and icons for files, except for the tree root, and replaces the
            // icon with HOME_ICON for directories that BEAHomeHelper accepts as a home.
            public Component getTreeCellRendererComponent(JTree tree, Object node, boolean selected,
                    boolean expanded, boolean leaf, int row, boolean hasFocus) {
                Component comp =
                    super.getTreeCellRendererComponent(tree, node, selected, expanded, leaf, row,
                        hasFocus);

                if (comp instanceof JLabel && node instanceof File) {
                    JLabel label = (JLabel) comp;
                    File f = (File) node;
                    label.setText(view.getSystemDisplayName(f));
                    // The root of the tree model gets no system icon, only its display name.
                    if (f != tree.getModel().getRoot()) {
                        label.setIcon(view.getSystemIcon(f));
                    }
                    // Drives and entries that are not real file-system folders are not tested with
                    // isBeaHome.
                    if (!view.isDrive(f) && view.isFileSystem(f) && BEAHomeHelper.isBeaHome(f)) {
                        label.setIcon(HOME_ICON);
                    }
                }
                return comp;
            }
        });

        // start at the current patch system directory
        JDirectoryChooser chooser =
            new JDirectoryChooser(tree, PatchSystem.getInstance().getPatchSystemDir()) {

                // The approve button state is computed before the dialog opens, so text already in
                // the input field is checked at once.
                @Override
                public int showDialog(Component parent, String title) {
                    setApproveButton();
                    return super.showDialog(parent, title);
                }

                @Override
                protected void initComponents(FileSystemView view) {
                    super.initComponents(view);
                    // Every caret move re-checks the typed path, so the approve button follows
                    // each edit.
                    _dirInput.addCaretListener(new CaretListener() {
                        public void caretUpdate(CaretEvent e) {
                            setApproveButton();
                        }
                    });
                }

                // An empty or null input disables approve. Otherwise approve is enabled only while
                // the path is a home; for example "/opt" gives false unless isBeaHome accepts it.
                private void setApproveButton() {
                    String s = _dirInput.getText();
                    if (s == null || "".equals(s)) {
                        _approveButton.setEnabled(false);
                        return;
                    }
                    File f = new File(_dirInput.getText());
                    if (BEAHomeHelper.isBeaHome(f)) {
                        _approveButton.setEnabled(true);
                    } else if (_approveButton.isEnabled()) {
                        _approveButton.setEnabled(false);
                    }
                }

                // Enter in the input field or the approve button accepts the path only if it is a
                // home; otherwise the method returns and the dialog stays open. Any other source
                // hides the dialog without touching _returnValue.
                public void actionPerformed(ActionEvent e) {
                    Object src = e.getSource();
                    if (src == _dirInput || src == _approveButton) {
                        String s = _dirInput.getText();

                        File dir = new File(s);
                        // Checked again here because Enter in the text field does not go through
                        // the approve button's enabled state.
                        if (!BEAHomeHelper.isBeaHome(dir)) {
                            return;
                        }
                        _dir = dir;
                        _returnValue = JDirectoryChooser.APPROVE_OPTION;
                    }

                    // The dialog is hidden and the reference dropped so that showDialog can return
                    // its result.
                    _dialog.setVisible(false);
                    _dialog = null;
                }
            };

        // Returns true whenever the user approves a directory, even when adding it fails or the
        // home is already known.
        int returnVal = chooser.showDialog(_frame,
                ResourceBundleManager.getString("PatchMediator.beahome.dirchooser.title"));
        if (returnVal == JDirectoryChooser.APPROVE_OPTION) {
            try {
                // The canonical form makes different spellings of one home equal map keys; for
                // example "/opt/h/../h" becomes "/opt/h".
                File beahome = chooser.getSelectedFile().getCanonicalFile();
                if (_homeTargetMap == null) {
                    _homeTargetMap = new HashMap<File, List<ProductAliasTarget>>();
                }

                // only add BEA homes that are not known yet
                if (!_homeTargetMap.containsKey(beahome)) {
                    updateBEAHomeTree(_pAliasTarget, refreshTargetTree, beahome, _homeTargetMap, _homeTree, true, _frame);
                }
            } catch (Exception e1) {
                _log.error("Error with selected beahome.", e1);
                GUIHelper.showMessageDialog(_frame,
                    ResourceBundleManager.getString(PatchMediator.BEAHOME_ERROR),
                    ResourceBundleManager.getString(PatchMediator.BEAHOME_ERROR_TITLE),
                    JOptionPane.ERROR_MESSAGE, PatchMediator.CAUTION_ICON);
            }
        }

        // The caller in getAllHomeToProdAliasesTargetMap uses this result only to know whether to
        // keep asking.
        return returnVal == JDirectoryChooser.APPROVE_OPTION;
    }

    /**
     * Reads the targets of one home (the create argument is passed through to the helper) and
     * stores them in the map under that home. When asked, it rebuilds the tree model and restores
     * the old selection by its path string. A null or empty target list shows an error and leaves
     * the map unchanged.
     */
    private void updateBEAHomeTree(ProductAliasTarget currentAliasTarget, boolean refreshTargetTree, File beahome, Map homeTargetMap, JTree homeTree, boolean create, JFrame frame) throws PatchException, IOException {
        List<ProductAliasTarget> targets = ProductAliasTargetHelper.updateProductAliasTargets(beahome, create);
        
        // The map is updated before the tree is rebuilt, because createBEAHomeTree reads every
        // home from it.
        if (targets != null && !targets.isEmpty()) {
            homeTargetMap.put(beahome, targets);
            
            if (refreshTargetTree) {
                TreeNode rootNode = createBEAHomeTree(homeTargetMap);
                TreePath path = homeTree.getSelectionPath();
                // The new model has new node objects, so the old selection can only be found again
                // by comparing path strings in initTargetTree.
                homeTree.setModel(new DefaultTreeModel(rootNode, false));

                // With no previous selection, null makes initTargetTree pick the first target.
                String argPath = path != null ? path.toString() : null;

                try {
                    ProductAliasTarget prodAliasTarget =
                        initTargetTree(rootNode, argPath);
                    
                    // Compared by reference: targetChanged runs only when initTargetTree returned
                    // a different target object than the current one.
                    if (prodAliasTarget != null && prodAliasTarget != currentAliasTarget) {
                        _pAliasTarget = prodAliasTarget;
                        targetChanged(_pAliasTarget);
                    }
                } catch (Exception e) {
                    _log.error(e.toString());
                }
            }
        } 
        else {
            GUIHelper.showMessageDialog(frame,
                ResourceBundleManager.getString(
                    PatchMediator.BEAHOME_TARGET_ERROR),
                    ResourceBundleManager.getString(
                        PatchMediator.BEAHOME_TARGET_ERROR_TITLE),
                        JOptionPane.ERROR_MESSAGE,
                        PatchMediator.CAUTION_ICON);
        }
    }

    /**
     * Set once in the constructor from the main tab font and set again on the profile tab pane
     * after each profile switch.
     */
    private Font _profileTabFont = null;
    /**
     * Installs a new selected-tab colour for the profile tabs. It puts the colour into UIManager,
     * switches briefly to the cross-platform look and feel so that ptu reads it when its defaults
     * are installed again, and then restores the saved look and feel.
     */
    private void patchProfileInstallDefaults(Color color) {

        // The colours are compared by identity, so passing the same Color constant as the one
        // already installed does nothing.
        if (color == UIManager.get("TabbedPane.selected") ) {
            return;
        }
        
        UIManager.put("TabbedPane.selected", color);

        // ptu.installDefaults reads UIManager, so the cross-platform look and feel must be active
        // while it runs.
        setPatchComponentLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());

        ptu.installDefaults();
        setPatchLookAndFeel();
    }

    /**
     * Apply the selected downloaded patch.
     */
    protected void handleApplyPatchAction() {
        // Reads the clicked row from the shared action and resolves the PatchDetail from the
        // downloaded table. It finds the patch target by the product name from the catalog,
        // optionally shows the support notice, then installs with a validator that can prompt the
        // user. An invalid patch is ignored without a message.
        Integer row = (Integer) _applyPatchAction.getValue("row");
        PatchDetail detail =
            ((IPatchDetailTableModel) _downloadedTable.getModel()).getPatchDetailForRow(row);

        // Membership uses containsValue and therefore PatchDetail equality against the
        // invalid-patch map.
        if (PatchSystem.getInstance().getInvalidPatches().containsValue(detail)) {
            return;
        }

        String[] prodInfo =
            PatchCatalogHelper.getProductNameAndVersion(PatchSystem.getInstance()
                .getPatchCatalog(), detail.getId());

        // Element 0 of the catalog result is used as the product name for choosing the patch
        // target.
        IPatchTarget target = _pAliasTarget.getPatchTarget(prodInfo[0]);

        try {
            // check if preferences have been set to suppress the Support Notice dialog
            if (PatchPreferences.getInstance().getShowSupportNoticeDialog()) {
                PatchSupportNoticeDialog supportDialog =
                    new PatchSupportNoticeDialog(_frame, true);

                // Declining the notice cancels the install; "do not show again" is stored only
                // when the user accepts.
                if (!supportDialog.showDialog()) {
                    return;
                }
                if (supportDialog.getDoNotShowAgain()) {
                    PatchPreferences.getInstance().setShowSupportNoticeDialog(false);
                }
            }

            // The validator is bound to this patch, this frame and this target, so it can show its
            // prompts over the main window.
            IPatchInstallValidator guiValidator =
                new PatchInstallApplyValidator(detail, _frame, target);

            PatchInstaller.install(target, detail, guiValidator, null, _frame);
            // The installed list is read from PatchInstaller right after the install and moved
            // from the downloaded table to the active profile's table.
            patchesInstalled(PatchInstaller.getInstalledPatches());

        } catch (Exception e) {
            _log.error(e,e);
            // The dialog names the patch PatchInstaller reports as failed, or the selected patch
            // if none is reported.
            PatchDetail failedPatch = PatchInstaller.getFailedPatch();
            if (failedPatch == null) {
                failedPatch = detail;
            }
            // PatchInstaller's rollback status picks the message family: plain messages after a
            // successful rollback, ROLLBACK messages otherwise.
            if (PatchInstaller.wasRollbackSuccessful()) {
                PatchGUIHelper.showPatchErrorDialog(_frame, APPLY_ERROR_TITLE, APPLY_ERROR_MESSAGE1,
                    APPLY_ERROR_MESSAGE2, failedPatch, e, PatchMediator.CAUTION_ICON);
            } else {
                PatchGUIHelper.showPatchErrorDialog(_frame, APPLY_ROLLBACK_ERROR_TITLE,
                    APPLY_ROLLBACK_ERROR_MESSAGE1, APPLY_ROLLBACK_ERROR_MESSAGE2, failedPatch, e
                        , PatchMediator.CAUTION_ICON);
            }
        }
    }

    /**
     * Remove the selected installed patch.
     */
    protected void handleRemovePatchAction() {
        // Uses the installed table of the active profile, which is the one holding the clicked
        // row, and the row stored by the shared remove action.
        JTable installedTable = _installedTables.get(_pAliasTarget.getActiveProfileName());
        Integer row = (Integer) _removePatchAction.getValue("row");
        PatchDetail detail =
            ((IPatchDetailTableModel) installedTable.getModel()).getPatchDetailForRow(row);

        String[] prodInfo =
            PatchCatalogHelper.getProductNameAndVersion(PatchSystem.getInstance()
                .getPatchCatalog(), detail.getId());

        IPatchInstallValidator guiValidator =
            new PatchRemoveValidator(detail, _frame,
            		_pAliasTarget.getPatchTarget(prodInfo[0]));

        // The boolean result is not needed here, because removePatch already shows its own error
        // dialog on failure.
        removePatch(detail, guiValidator);
    }

    /**
     * Remove the specified patch.
     * 
     * @param detail The patch to remove
     * @param validator The validator
     * @return boolean
     */
    private boolean removePatch(PatchDetail detail, IPatchInstallValidator validator) {
        // Removes one patch from the target that owns its product and updates the tables from
        // PatchRemover's removed list. On failure it shows a rollback-aware error dialog and
        // returns false.
        try {
            String[] prodInfo =
                PatchCatalogHelper.getProductNameAndVersion(PatchSystem.getInstance()
                    .getPatchCatalog(), detail.getId());

            // The target is found again from the catalog here, so callers such as
            // removeProfileFromProducts do not need to pass it.
            PatchRemover.remove(_pAliasTarget.getPatchTarget(prodInfo[0]), detail, validator, null);

        } catch (Exception e) {
            _log.error(e,e);
            PatchDetail failedPatch = PatchRemover.getFailedPatch();
            if (failedPatch == null) {
                failedPatch = detail;
            }
            if (PatchRemover.wasRollbackSuccessful()) {
                PatchGUIHelper.showPatchErrorDialog(_frame, REMOVE_ERROR_TITLE,
                    REMOVE_ERROR_MESSAGE1, REMOVE_ERROR_MESSAGE2, failedPatch, e,
                    PatchMediator.CAUTION_ICON);
            } else {
                PatchGUIHelper.showPatchErrorDialog(_frame, REMOVE_ROLLBACK_ERROR_TITLE,
                    REMOVE_ROLLBACK_ERROR_MESSAGE1, REMOVE_ROLLBACK_ERROR_MESSAGE2, failedPatch, e,
                    PatchMediator.CAUTION_ICON);
            }
            return false;
        }

        // The tables are only updated when something was actually removed; an empty list leaves
        // them as they are.
        List<PatchDetail> removed = PatchRemover.getRemovedPatches();
        if (!removed.isEmpty()) {
            patchesRemoved(removed);
        }

        return true;
    }

    /**
     * Asks how to download. Validation checks the selection against the Default profile of the
     * current target, after patch sets are expanded, and can open a conflict dialog. When the user
     * goes ahead, the download runs in the background behind a progress dialog that can stop it.
     */
    private void downloadSelectedPatches(List<PatchDetail> selected) {
        boolean download = false;

        // ask the user how to proceed with the download
        PatchDownloadDialog dlDialog = new PatchDownloadDialog(_frame, true);

        int action = dlDialog.showDialog();
        // VALIDATE_ACTION validates first, DOWNLOAD_ACTION downloads without validation. Any other
        // result downloads nothing.
        if (action == PatchDownloadDialog.VALIDATE_ACTION) {

            // create the pre-req validator
            PatchValidator validator =
                new PatchValidator(new ProductAliasTargetInstallInfo(_pAliasTarget,
                    "Default"));
            
            // Expansion works on the base catalog; if it fails, the error message is shown and
            // nothing is downloaded.
            List<PatchDetail> needValidation = null;
            try {
                needValidation = PatchCatalogHelper.expandAndRemovePatchSets(PatchSystem.getInstance().getBasePatchCatalog(), selected);
            }
            catch (PatchException e) {
                _log.error(e,e);
                GUIHelper.showMessageDialog(_frame, e.getMessage(), 
                    JOptionPane.ERROR_MESSAGE, CAUTION_ICON);
                return;
            }
            
            // validate based on currently installed patches
            PatchValidationProgessDialog vpDialog =
                new PatchValidationProgessDialog(_frame, true, validator, needValidation,
                    PatchValidationProgessDialog.TypeEnum.DOWNLOAD);
            // The validation progress dialog returns a single action code, and the comparisons
            // below decide whether the download goes ahead.
            action = vpDialog.showDialog();
            // CONFLICT_ACTION shows the results dialog, and the download goes ahead only if
            // that dialog returns DOWNLOAD_ACTION. OK_ACTION downloads at once, anything else cancels.
            if (action == PatchValidationProgessDialog.CONFLICT_ACTION) {
                PatchDownloadValidationDialog dialog =
                    new PatchDownloadValidationDialog(_frame, true, needValidation, validator);
                if (dialog.showDialog() == PatchDownloadValidationDialog.DOWNLOAD_ACTION) {
                    download = true;
                }
            } else if (action == PatchValidationProgessDialog.OK_ACTION) {
                download = true;
            }
        } else if (action == PatchDownloadDialog.DOWNLOAD_ACTION) {
            download = true;
        }
        if (download) {
            // wrap the call in a Stoppable so that the download can be
            // stopped from a different thread
            Stoppable s = new Stoppable() {
                // ps is written inside call on the background thread and read by stop on another
                // thread; stop does nothing until the services object exists.
                PatchConsumerServices ps = null;

                public Object call() throws Exception {
                    ps =
                        (PatchConsumerServices) PatchServicesFactory
                            .create(1);
                    try {
                        downloadAndRefresh(selected, ps);
                    } catch (Throwable e) {
                        _log.debug(e.toString());
                    }
                    return null;
                }

                // Stopping goes through the service invoker, which is expected to be a
                // StoppableCall; any error while stopping is logged at debug level.
                public void stop() {
                    if (ps == null) {
                        return;
                    }
                    try {
                        StoppableCall _call = (StoppableCall) ps.getServiceInvokerInstance();
                        _call.stop();
                    } catch (Throwable pse) {
                        _log.debug(pse.toString());
                    }
                }
            };

            // The Stoppable is handed to the progress dialog, which can call stop from its own
            // thread while call is still running.
            try {
                // run the download in the background behind a progress dialog
                ProgressDialog
                    .showProgressDialog(
                        _frame,
                        ResourceBundleManager
                            .getString("PatchMediator.download.progress.dialog.title"),
                        ResourceBundleManager
                            .getString("PatchMediator.download.progress.dialog.message"), s);
            } catch (ExecutionException e) {
                // On a wrapped failure or an interrupt, the target is reloaded so the tables match
                // what is now on disk.
                _log.debug(e, e);
                refresh();
            } catch (InterruptedException e) {
                _log.debug(e, e);
                refresh();
            }
        }
    }

    /**
     * Downloads the selection and retries after authentication failures as long as
     * AuthExceptionHandler says so. If a retry is declined, it goes on with an empty list, so the
     * cache is still refreshed and patchesDownloaded receives nothing. Other errors show a dialog
     * unless the user closed the call.
     */
    private void downloadAndRefresh(List<PatchDetail> selected, PatchConsumerServices ps) {
        List<PatchDetail> downloaded = new ArrayList<PatchDetail>();
        try {
            boolean retry = false;
            do {
                // downloaded keeps its empty starting list whenever PatchDownloader.download
                // throws.
                try {
                    downloaded = PatchDownloader.download(selected, ps);
                } catch (AuthenticationException ae) {
                    String _message =
                        ResourceBundleManager.getString("PatchMediator.authfailure.download");
                    // AuthExceptionHandler decides, usually by asking the user, whether to try the
                    // download again.
                    retry = AuthExceptionHandler.handleAuthException(_frame, _message);
                    if (retry) {
                        // continue in a do-while(true) jumps to the always-true condition, so the
                        // download is attempted again.
                        continue;
                    }
                }
                // Reached after a successful download or when a retry is declined, and ends the
                // loop.
                break;
            } while (true);

            // re-cache patches
            PatchSystem.getInstance().updateCachedPatches();

            // The cache is updated before the table models, so later reads of downloaded patches
            // include the new files.
            patchesDownloaded(downloaded);

        } catch (Exception e) {
            _log.error(e, e);
            // A download the user closed is treated as a cancellation: the error is logged but no
            // dialog is shown.
            if (isClosed(ps)) {
                return;
            }
            PatchGUIHelper.showPatchErrorDialog(_frame, DOWNLOAD_ERROR_TITLE,
                DOWNLOAD_ERROR_MESSAGE1, DOWNLOAD_ERROR_MESSAGE2, null, e, CAUTION_ICON);
        }
    }

    /**
     * Determine if the user cancelled a download operation. Returns false when the
     * service invoker is not a StoppableCall.
     * 
     * @param ps the consumer services used for the download
     * @return true if the call has been closed
     */
    private boolean isClosed(PatchConsumerServices ps) {
        // Without a services object nothing can have been closed, so the result is false.
        if (ps == null) {
            return false;
        }

        Object call = ps.getServiceInvokerInstance();
        if (call instanceof StoppableCall) {
            return ((StoppableCall) call).isClosed();
        }
        return false;
    }

    /**
     * Download the selected patches.
     */
    protected void handleDownloadPatchAction() {
        // Collects the checked patches of the optional table first and then adds those of the
        // critical table, and passes them all to the shared download flow.
        List<PatchDetail> selected;
        PatchStoreTableModel model = (PatchStoreTableModel) _optionalStoreTable.getModel();
        
        selected = model.getSelectedPatches();
       
        model = (PatchStoreTableModel) _criticalStoreTable.getModel();
                
        // addAll is called on the list the optional model returned, so the combined list is built
        // inside it.
        selected.addAll(model.getSelectedPatches());

        downloadSelectedPatches(selected);
    }

    /**
     * Delete the selected downloaded patch
     */
    protected void handleDeletePatchAction() {
        // The store tab reuses the apply action's "row" value, because the same action column acts
        // as delete there.
        Integer row = (Integer) _applyPatchAction.getValue("row");
        PatchDetail detail =
            ((IPatchDetailTableModel) _downloadedTable.getModel()).getPatchDetailForRow(row);
        // The row is removed from the downloaded table only when the cache reports that the patch
        // was removed; otherwise an error is shown and the table stays as it is.
        if (PatchSystem.getInstance().removeCachedPatch(detail.getId())) {
            DownloadedPatchesTableModel downloadedModel =
                (DownloadedPatchesTableModel) _downloadedTable.getModel();
            List<PatchDetail> removed = new ArrayList<PatchDetail>();
            removed.add(detail);
            downloadedModel.removePatchDetails(removed);
        } else {
            GUIHelper.showMessageDialog(_frame, ResourceBundleManager
                .getString("PatchMediator.delete.patch.error.message"),
                ResourceBundleManager.getString("PatchMediator.delete.patch.error.title"),
                JOptionPane.ERROR_MESSAGE, CAUTION_ICON);
        }
    }


    /* Various events */

    /**
     * Handle the TreeSelection event.
     * 
     * @param e the TreeSelectionEvent
     */
    public void valueChanged(TreeSelectionEvent e) {
        // Handles a new tree selection. The selection model lets only target leaves through, so a
        // leaf's user object is a ProductAliasTarget. During construction, targetChanged returns
        // early because the profile tabs do not exist yet, and the OCM check is skipped because
        // _checkOCM is still false.
        DefaultMutableTreeNode node =
            (DefaultMutableTreeNode) _homeTree.getLastSelectedPathComponent();

        // nothing is selected
        if (node == null) {
            return;
        }

        // retrieve the node that was selected
        if (node.isLeaf()) {
            // The path string is saved in the format that initTargetTree compares against on the
            // next start.
            TreePath path = e.getNewLeadSelectionPath();
            PatchPreferences.getInstance().setTargetInstallation(path.toString());

            // equals rather than identity decides whether the target really changed, so selecting
            // the same target again causes no reload.
            ProductAliasTarget pAliasTarget = (ProductAliasTarget) node.getUserObject();
            if (pAliasTarget != null && !pAliasTarget.equals(_pAliasTarget)) {
                _pAliasTarget = pAliasTarget;
                targetChanged(_pAliasTarget);
                
                // The OCM check runs only after startup and only when the target actually changed.
                if (_checkOCM) {
                    checkOCMConfiguration(pAliasTarget);
                }
            }
        }
    }

    /**
     * Runs the OCM setup for a target. Nothing happens unless the target is non-null, the user is
     * logged in and OCM belongs to the target's alias. It needs a JAVA_HOME that exists from one
     * of the patch targets. It then shows the input dialogs once per home, while the ccr folder
     * exists without its emCCR script, and configures in the background if a response file exists.
     */
    private void checkOCMConfiguration(ProductAliasTarget pAliasTarget) {
        if (pAliasTarget == null) {
            return;
        }

        // The checks needs a login; without one, this returns quietly and login runs the check
        // again after a successful login.
        if (!PatchLoginManager.getInstance().isLoggedIn()) {
            return;
        }

        // The alias is checked first, so targets without OCM never reach the file system checks.
        if (!OCMInstallHelper.isOCMPartOfThisAlias(pAliasTarget.getProductAlias())) {
            _log.debug("OCM is not part of " + pAliasTarget.getProductAlias().getId() + " " +
                pAliasTarget.getProductAlias().getVersion());
            return;
        }

        // The utils/ccr folder and its bin folder are resolved under the target's home directory.
        File beaHome = pAliasTarget.getBeaHomeDir();
        File ccrFolder = new File(beaHome, "utils" + File.separator + "ccr");
        File ccrBinFolder = new File(ccrFolder, "bin");
        List<IPatchTarget> patchTargetList = pAliasTarget.getPatchTargetList();
        
        // Both fields are cleared before the search so that values from an earlier target are not
        // reused.
        _ocmJavaHome = null;
        _wlHome = null;
        for (IPatchTarget target : patchTargetList) {
            Properties props = target.getPlatformProps();
            if (props == null) {
                continue;
            }

            String javaHome = props.getProperty("JAVA_HOME");
            // _wlHome is overwritten by each target that has properties, falling back to
            // WLS_INSTALL_DIR, so it ends with the value of the target where the loop stopped.
            _wlHome = props.getProperty("WL_HOME");
            if (_wlHome == null) {
                _wlHome = props.getProperty("WLS_INSTALL_DIR");
            }
            _log.debug("javaHome: " + javaHome);
            // The first JAVA_HOME that exists on disk wins and stops the loop.
            if (javaHome != null && (new File(javaHome)).exists()) {
                _ocmJavaHome = javaHome;
                break;
            }
        }

        // Without a usable Java home, the check ends with an error in the log and no dialog.
        if (_ocmJavaHome == null) {
            _log.error("Java Home not found for OCM...");
            return;
        }
        
        _log.debug("ccrFolder.exists(): " + ccrFolder.exists());
        // Without the ccr folder there is nothing to configure, and the method ends.
        if (ccrFolder.exists()) {
            // Either script name in bin, emCCR or emCCR.bat, means the folder is already set up.
            if ((new File(ccrBinFolder, "emCCR")).exists() ||
                (new File(ccrBinFolder, "emCCR.bat")).exists()) {
                return;
            }

            OCMInputDialog ocmInputDialog = null;
            OCMProxyRequest pr = null;
            OCMMediator ocmMediator = null;

            // contains uses File.equals, so one home spelled two ways counts as two entries.
            if (_doneOCMBEAHomeList.contains(beaHome)) {
                return;
            }

            //not already done
            _doneOCMBEAHomeList.add(beaHome);

            try {
                ocmInputDialog = new OCMInputDialog(_frame, true);
                pr = new OCMProxyRequest(_frame, true);
                ocmMediator = new OCMMediator(_frame, ocmInputDialog, pr, beaHome);
                ocmInputDialog.setVisible(true);

                // Keeps alternating the two dialogs until the mediator clears both flags. Each
                // flag is cleared before its dialog is shown, so a dialog asks to appear again by
                // setting its flag.
                while (ocmMediator.displayOCM() || ocmMediator.displayProxy()) {
                    if (ocmMediator.displayOCM()) {
                        ocmMediator.setDisplayOCM(false);
                        ocmInputDialog.setVisible(true);
                    } else if (ocmMediator.displayProxy()) {
                        ocmMediator.setDisplayProxy(false);
                        pr.setVisible(true);
                    }
                }

                ocmInputDialog.setVisible(false);
                pr.setVisible(false);
            } catch (Throwable e) {
                // Any error while the dialogs are shown is logged, and finally hides both dialogs
                // whether or not the loop finished.
                _log.error("Unexpected exception in OCM configuration: ", e);
            } finally {
                if (ocmInputDialog != null) {
                    ocmInputDialog.setVisible(false);
                }
                if (pr != null) {
                    pr.setVisible(false);
                }
            }

            // Configuration needs the response file in the home and the mediator's approval;
            // without them, the dialogs' result is not applied.
            if ((new File(beaHome, "ocm.rsp")).exists() && ocmMediator != null &&
                ocmMediator.canConfigureOCM()) {

                Callable c = new Callable() {
                    public Object call() throws Exception {
                        // For example, version 10.3 and home /h give " -S WLS -V 10.3 -R
                        // "/h/ocm.rsp"".
                        String args =
                            " -S WLS -V " + pAliasTarget.getProductAlias().getVersion() + " -R \"" +
                                beaHome + File.separator + "ocm.rsp\"";
                        String execLoc =
                            beaHome + File.separator + "utils" + File.separator + "ccr" +
                                File.separator + "bin";
                        OCMInstallHelper.configure(beaHome.getCanonicalPath(), pAliasTarget
                            .getProductAlias().getId(), pAliasTarget.getProductAlias().getVersion(),
                            _wlHome, _ocmJavaHome, args, execLoc);
                        return null;
                    }
                };

                // Configuration failures are logged only; the home stays in _doneOCMBEAHomeList,
                // so the dialogs are not shown again in this session.
                try {
                    ProgressDialog.showProgressDialog(_frame, ResourceBundleManager
                        .getString("OCM.configure.dialog.title"), ResourceBundleManager
                        .getString("OCM.configure.dialog.message"), c, 2000, false);
                } catch (Exception e) {
                    _log.error("Error configuring OCM: ", e);
                }
            }
        }
    }

    /**
     * Handle the changing of state for the tabs.
     * 
     * @param e change event.
     */
    public void stateChanged(ChangeEvent e) {
        // Handles both tab panes. For the main tabs, it recolours the tabs, swaps the shared
        // action between delete and apply, renames column 5 of the downloaded table, sets the
        // menus and reloads the tables. For the profile tabs, it makes the chosen tab's title the
        // active profile and reloads.
        Object src = e.getSource();
        if (src == _tabbedPane) {
            // Both tabs are reset first so that only the selected one is highlighted afterwards.
            _tabbedPane.setBackgroundAt(0, PatchMediatorHelper.nonSelectedTabColor);
            _tabbedPane.setBackgroundAt(1, PatchMediatorHelper.nonSelectedTabColor);

            switch (_tabbedPane.getSelectedIndex()) {
            case STORE_TAB:
                _tabbedPane.setBackgroundAt(0, PatchMediatorHelper.selectedTabColor);
                // The store needs a login. If the prompt is cancelled, the cancel handler switches
                // to the management tab, which runs this method again before the code below is
                // reached.
                if (!PatchLoginManager.getInstance().isLoggedIn()) {
                    login(PatchLoginDialog.LoginSourceEnum.offline);
                }
                if (PatchLoginManager.getInstance().isLoggedIn()) {
                    // The store-tab setup runs only after a successful login; otherwise the
                    // management setup from the nested call stays in place.
                    _applyPatchAction.setEnabledIcon(DELETE_ICON_ENABLED);
                    _applyPatchAction.setDisabledIcon(DELETE_ICON_DISABLED);
                    ((DownloadedPatchesTableModel) _downloadedTable.getModel()).setColumnName(5,
                        ResourceBundleManager.getString("downloadedPatchesTable.action.delete"),
                        _downloadedTable);
                    // null reloads only the downloaded table, using the store-tab filtering, and
                    // leaves the installed tables as they are.
                    profileChanged(null);

                    MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.patch_profiles)
                        .setEnabled(false);
                    MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.start_script_editor)
                        .setEnabled(false);
                    MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.access_private).setEnabled(
                        true);
                }
                // Runs whether or not the login succeeded; the current profile tab is saved and
                // the first tab is shown while the store is active.
                if (_profileTabPane != null) {
                    _lastSelectedIndex = _profileTabPane.getSelectedIndex();
                    _profileTabPane.setSelectedIndex(0);
                }
                break;
            // Restores the saved profile tab, switches the shared action back to apply, enables
            // the profile and script editor menus, and reloads both kinds of table.
            case MANAGEMENT_TAB:
                if (_profileTabPane != null) {
                    _profileTabPane.setSelectedIndex(_lastSelectedIndex);
                }
                _tabbedPane.setBackgroundAt(1, PatchMediatorHelper.selectedTabColor);
                _applyPatchAction.setEnabledIcon(APPLY_ICON_ENABLED);
                _applyPatchAction.setDisabledIcon(APPLY_ICON_DISABLED);
                ((DownloadedPatchesTableModel) _downloadedTable.getModel()).setColumnName(5,
                    ResourceBundleManager.getString("downloadedPatchesTable.action.apply"),
                    _downloadedTable);

                MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.patch_profiles).setEnabled(true);
                MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.start_script_editor).setEnabled(true);
                MenuHelper.getJMenuItemForMenuDetails(PatchesMenu.access_private).setEnabled(false);
                // Passing the current target reloads the installed table of its active profile and
                // the downloaded list filtered against it.
                profileChanged(_pAliasTarget);
            }
        }

        else if (src == _profileTabPane) {
            // Index 0 gets the default-profile colour, and any other tab gets the selected colour.
            int selectedTabIndex = _profileTabPane.getSelectedIndex();
            patchProfileInstallDefaults(
                selectedTabIndex == 0 ? PatchMediatorHelper.defaultProfileTabColor :
                    PatchMediatorHelper.selectedTabColor);
            _profileTabPane.setFont(_profileTabFont);

            // The tab title is the profile name, so renaming a tab would change which profile
            // becomes active.
            _pAliasTarget.setActiveProfileName(_profileTabPane.getTitleAt(selectedTabIndex));
            profileChanged(_pAliasTarget);
        }
    }

    /**
     * Reloads every table for a target. It rebuilds the profile tabs and selects the active
     * profile, fills that profile's installed table, then fills the downloaded table and both
     * store tables, and lays out the store panel again. It does nothing before the profile tabs
     * exist or when the target is null.
     */
    public void targetChanged(ProductAliasTarget pAliasTarget) {
        // profile tabs not created yet
        if (_profileTabPane == null) {
            return;
        }

        if (pAliasTarget == null) {
            return;
        }

        // needs to be removed as the tabChange is called while updating the
        // JTabbedPane
        _profileTabPane.removeChangeListener(this);

        // The change listener is detached above so that selection changes while the tabs are
        // rebuilt do not reach stateChanged and overwrite the active profile with whatever tab is
        // selected in the meantime.
        PatchMediatorHelper.populateInstalledTableMap(_installedTables, pAliasTarget);
        PatchMediatorHelper.makeProfileTabPane(_profileTabPane, _installedTables,
            _displayAction, _removePatchAction);
        // indexOfTab returns -1 for an unknown name, and setSelectedIndex(-1) clears the tab
        // selection.
        _profileTabPane.setSelectedIndex(
            _profileTabPane.indexOfTab(pAliasTarget.getActiveProfileName()));

        // Attached again only after the correct tab is selected, so the rebuild causes no profile
        // change.
        _profileTabPane.addChangeListener(this);

        // The installed list is fetched once and used both for the installed table and for
        // filtering the downloaded list.
        List<PatchDetail> installed =
            PatchInstallationHelper.getInstalledPatches(pAliasTarget);

        // update installed models
        JTable installedTable = _installedTables.get(pAliasTarget.getActiveProfileName());
        InstalledPatchesTableModel installedModel =
            (InstalledPatchesTableModel) installedTable.getModel();
        installedModel.setPatchDetails(installed);

        List<PatchDetail> patchDetails = null;
        // With the store present, the store tab passes no installed list to the downloaded-list
        // filter, while other tabs pass it along with a true flag. With back-end communication
        // off, the installed list and true are always passed.
        if (Boolean.valueOf(ResourceBundleManager.getString(PatchMediator.BACK_END_COMM_FLAG)).booleanValue()) {
            patchDetails =
                PatchInstallationHelper.getDownloadedPatches(pAliasTarget,
                    (_tabbedPane.getSelectedIndex() == STORE_TAB) ? null : installed,
                    _tabbedPane.getSelectedIndex() != STORE_TAB);
        } else {
            patchDetails =
                PatchInstallationHelper.getDownloadedPatches(pAliasTarget,
                    installed,
                    true);
        }

        // update downloaded model
        DownloadedPatchesTableModel downloaededModel =
            (DownloadedPatchesTableModel) _downloadedTable.getModel();
        downloaededModel.setPatchDetails(patchDetails);

        // update store tables
        List<PatchDetail> storePatches =
            PatchInstallationHelper.getStorePatches(pAliasTarget);

        // Both store models receive the same full list, and each keeps only its severity through
        // the filter it was built with.
        PatchStoreTableModel model =
            (PatchStoreTableModel) _optionalStoreTable
                .getModel();
        model.setPatchDetails(storePatches);

        model = (PatchStoreTableModel) _criticalStoreTable.getModel();
        model.setPatchDetails(storePatches);

        // Row counts may have changed, so the store panel is rebuilt to match.
        reCreateStorePanel();
    }

    /**
     * A number of patches have been downloaded.
     * 
     * @param patchDetails the patches that have been downloaded.
     */
    public void patchesDownloaded(List<PatchDetail> patchDetails) {
        // Moves newly downloaded patches into the downloaded table and removes them from both
        // store tables, which filter by severity in the same way as before.
        DownloadedPatchesTableModel downloadModel =
            (DownloadedPatchesTableModel) _downloadedTable.getModel();
        downloadModel.addPatchDetails(patchDetails);

        PatchStoreTableModel storeModel =
            (PatchStoreTableModel) _optionalStoreTable
                .getModel();
        // Removal from both store models is safe even if a patch appears in only one of them.
        storeModel.removePatchDetails(patchDetails);
        storeModel = (PatchStoreTableModel) _criticalStoreTable.getModel();
        storeModel.removePatchDetails(patchDetails);
    }

    /**
     * A patch has been installed.
     * 
     * @param patchDetails the patches that were installed
     */
    public void patchesInstalled(List<PatchDetail> patchDetails) {

        // Moves installed patches from the downloaded table to the installed table of the active
        // profile.
        DownloadedPatchesTableModel downloadedModel =
            (DownloadedPatchesTableModel) _downloadedTable.getModel();
        downloadedModel.removePatchDetails(patchDetails);

        // The table is looked up by the active profile name, so the profile must not change
        // between the install and this call.
        JTable installedTable = _installedTables.get(_pAliasTarget.getActiveProfileName());
        InstalledPatchesTableModel installedModel =
            (InstalledPatchesTableModel) installedTable.getModel();
        installedModel.addPatchDetails(patchDetails);
    }

    /**
     * A patch has been removed.
     * 
     * @param patchDetails the removed patches
     */
    public void patchesRemoved(List<PatchDetail> patchDetails) {

        // add removed patches back to the downloaded table only if they are still downloaded
        List<PatchDetail> downloaded = PatchInstallationHelper
        .getDownloadedPatches(_pAliasTarget, null, _tabbedPane.getSelectedIndex() != STORE_TAB);

        // Only patches still present in the download cache are put back in the downloaded table;
        // the rest simply disappear from both tables.
        List<PatchDetail> removed = new ArrayList<PatchDetail>();
        for (PatchDetail detail : patchDetails) {
            if (downloaded.contains(detail)) {
                removed.add(detail);
            }
        }
        DownloadedPatchesTableModel downloaededModel =
            (DownloadedPatchesTableModel) _downloadedTable.getModel();
        // An empty removed list leaves the downloaded table unchanged.
        downloaededModel.addPatchDetails(removed);

        // update installed table
        JTable installedTable = _installedTables.get(_pAliasTarget.getActiveProfileName());
        InstalledPatchesTableModel installedModel =
            (InstalledPatchesTableModel) installedTable.getModel();
        // Every patch passed in is removed from the installed table, including those not put back
        // in the downloaded table.
        installedModel.removePatchDetails(patchDetails);
    }

    /**
     * The profile for the currently active target has changed.
     * @param pAliasTarget the target whose profile changed, or null to refresh only the downloaded table
     */
    public void profileChanged(ProductAliasTarget pAliasTarget) {
        // Reloads the downloaded table and, for a non-null target, that target's active-profile
        // installed table. With null, the downloaded list for _pAliasTarget is built without an
        // installed-patch filter and the installed tables are not touched.
        DownloadedPatchesTableModel downloadedModel =
            (DownloadedPatchesTableModel) _downloadedTable.getModel();
        List<PatchDetail> patchDetails = null;
        // Installed patches are fetched here for the filter and fetched again below for the
        // installed table.
        if (pAliasTarget != null) {
            List<PatchDetail> installed = PatchInstallationHelper.getInstalledPatches(pAliasTarget);
            patchDetails =
                PatchInstallationHelper.getDownloadedPatches(pAliasTarget, installed,
                    _tabbedPane.getSelectedIndex() != STORE_TAB);
        }
        else {
            // The third argument tells the helper whether the store tab is selected, as in
            // targetChanged.
            patchDetails =
                PatchInstallationHelper.getDownloadedPatches(_pAliasTarget, null, _tabbedPane.getSelectedIndex() != STORE_TAB);
        }
        
        downloadedModel.setPatchDetails(patchDetails);

        if (pAliasTarget != null) {
            // The active profile must have a table in _installedTables, which targetChanged
            // builds; a missing one makes the lookup return null.
            JTable installedTable = _installedTables.get(pAliasTarget.getActiveProfileName());
            InstalledPatchesTableModel installedModel =
                (InstalledPatchesTableModel) installedTable.getModel();
            installedModel.setPatchDetails(PatchInstallationHelper.getInstalledPatches(pAliasTarget));
        }

    }

    /**
     * A tree node has been expanded.
     * 
     * @param event  a TreeExpansionEvent
     */
    public void treeExpanded(TreeExpansionEvent event) {

        // restore the selected product version
        _homeTree.setSelectionPaths(_targetPath);
    }

    /**
     * Collapsing needs no action; only expansion restores the selection.
     */
    public void treeCollapsed(TreeExpansionEvent event) {
    }

    /**
     * Enable the download button when any store table has selected patches.
     */
    public void tableChanged(TableModelEvent e) {
            // Any change in either store model recomputes the button state, so checking or
            // unchecking a patch in one table and reloading the other both take effect.
            boolean hasSelectedPatches = 
                ((PatchStoreTableModel) _optionalStoreTable.getModel()).hasSelectedPatches() ||
                    ((PatchStoreTableModel) _criticalStoreTable.getModel()).hasSelectedPatches();
            _downloadButton.setEnabled(hasSelectedPatches);
    }

    /**
     * The target selected in the tree, or null if none was ever selected.
     */
    public ProductAliasTarget getCurrentTarget() {
        return _pAliasTarget;
    }

    /**
     * Each failure is logged by kind, and the look and feel stays as it was before the call.
     */
    private void setPatchComponentLookAndFeel(String lookAndFeel) {
        try {
            UIManager.setLookAndFeel(lookAndFeel);
        } catch (ClassNotFoundException cnfe) {
            _log.error(lookAndFeel + " class not found");
        } catch (InstantiationException cnfe) {
            _log.error("Unable to instantiate: " + lookAndFeel);
        } catch (IllegalAccessException cnfe) {
            _log.error("Illegal Access to class: " + lookAndFeel);
        } catch (UnsupportedLookAndFeelException cnfe) {
            _log.error("Unsupported Look And Feel: " + lookAndFeel);
        }
    }


    // used for making colored tabs for each profile
    private class ProfileTabUI extends BasicTabbedPaneUI {
        // if this UI is changed there will be an insets change made to the
        // selected tab space
        Insets profielTabInsets = null;
        /**
         * Top inset 4, left and right 3, bottom 0; one Insets object is shared by both fields in
         * installDefaults.
         */
        ProfileTabUI() {
            profielTabInsets = new Insets(4, 3, 0, 3); // add insets of selected
                                                        // for all
        }

        /**
         * Runs when the UI is installed and again from patchProfileInstallDefaults. After the
         * defaults are reloaded from UIManager, both the selected-tab padding and the tab insets
         * are set to the one fixed Insets object.
         */
        protected void installDefaults() {
            super.installDefaults();
            selectedTabPadInsets = profielTabInsets;
            tabInsets = selectedTabPadInsets;
        }

    }

}
