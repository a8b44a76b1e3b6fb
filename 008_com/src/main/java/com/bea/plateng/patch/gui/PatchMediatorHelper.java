/*
 * Builds the Swing panels and tables of a patch GUI: a patch store view with critical and optional
 * patch tables, a login strip and a download button; a tabbed view with one installed-patches
 * table per profile; and a downloaded-patches table with its panel. Nearly every color, size, text
 * and flag is looked up through ResourceBundleManager by the string key constants below and parsed
 * with Color.decode, Integer parsing or Boolean.parseBoolean. The static storePanel field
 * remembers the last built store panel, so a later call can swap it inside an existing main panel.
 * populateInstalledTableMap fills the profile-to-table map that makeProfileTabPane then reads to
 * build its tabs.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.ActionCellEditor;
import com.bea.plateng.common.ui.gui.ActionCellRenderer;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.JLabelIconActionCellEditor;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.PatchProfile;
import com.bea.plateng.patch.ProductAliasTarget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Holds only static members, so the storePanel field below is shared by every caller in the
 * process.
 */
public class PatchMediatorHelper {
   /**
    * Keys of the downloaded-patches panel and table entries in the resource bundle, not the values
    * themselves.
    */
   static final String        DOWNLOAD_PANEL_TITLE                 = "downloadedPatchesPane.title";
   static final String        DOWNLOAD_PANEL_BACKGROUND            = "downloadedPatchesPane.background";
   static final String        DOWNLOAD_PANEL_MESSAGE               =
      "downloadedPatchesPane.message";
   static final String        DOWNLOAD_PANEL_MESSAGE_BORDER_SIZE   =
      "downloadedPatchesPane.message.border.size";
   
   static final String        DOWNLOAD_TABLE_HEADER_BACKGROUND      =
      "downloadedPatchesTable.header.background";
   static final String        DOWNLOAD_TABLE_HEADER_FOREGROUND      =
      "downloadedPatchesTable.header.foreground";
   static final String        DOWNLOAD_TABLE_HEADER_RESIZING_ALLOWED =
      "downloadedPatchesTable.header.resizingAllowed";
   

   
   /**
    * Management keys; the background key is reused by the management panel, the profile tab pane,
    * each tab panel and each installed table panel.
    */
   static final String       MANAGEMENT_PANEL_BACKGROUND        = "patchManagementTab.background";
   static final String       MANAGEMENT_PANEL_BORDER_SIZE          =
      "patchManagementTab.border.size";
   
   static final String       INSTALLED_TABLE_HEADER_BACKGROUND      =
      "patchManagementTab.header.background";
   static final String       INSTALLED_TABLE_HEADER_FOREGROUND      =
      "patchManagementTab.header.foreground";
   static final String       INSTALLED_TABLE_HEADER_RESIZING_ALLOWED =
      "patchManagementTab.header.resizingAllowed";

   

   /**
    * Store tab keys; the background and border size keys are read by both makeStorePanel and
    * makeButtonPanel, so the message, tables and button share one look.
    */
   static final String STORE_PANEL_BACKGROUND        = "patchStoreTab.background";
   static final String STORE_PANEL_BORDER_SIZE          = "patchStoreTab.border.size";
   static final String STORE_PANEL_LOGIN_TEXT           = "patchStoreTab.login.text";
   static final String STORE_PANEL_MESSAGE_TEXT         = "patchStoreTab.message";
   static final String STORE_PANEL_LOGIN_ICON           = "patchStoreTab.login.icon";
   static final String STORE_PANEL_LOGIN_BORDER_SIZE    =
      "patchStoreTab.login.border.size";
   
   static final String STORE_PANEL_LOGIN_BACKGROUND     =
      "patchStoreTab.login.background";
   
   /**
    * Section label keys; the background applies to both labels, the other two give the label
    * texts.
    */
   static final String STORE_TABLE_SECTION_LABEL_BACKGROUND =
      "patchStoreTable.sectionLabel.background";
   static final String STORE_TABLE_SECTION_LABEL_OPTIONAL =
      "patchStoreTable.sectionLabel.optional";
   static final String STORE_TABLE_SECTION_LABEL_CRITICAL =
      "patchStoreTable.sectionLabel.critical";
   
   /**
    * Last store panel built by makePatchStoreHeaderPanel; kept so the next rebuild can remove it
    * from the main panel before adding its replacement.
    */
   private static JPanel storePanel = null;
   
   public static final Color selectedTabColor = Color.white;
   /**
    * Every profile tab gets this background when added; tab index 0 is then overridden with
    * defaultProfileTabColor.
    */
   public static final Color nonSelectedTabColor = Color.decode("#F1F1F1");
   public static final Color defaultProfileTabColor = Color.decode("#E6DBA6");
   
   /**
    * Passes a null header, so the store panel shows the header of an empty placeholder table built
    * from PatchStoreTableModel's column names.
    */
   static JPanel makePatchStorePanel(JPanel mainPanel,
                                     JTable criticalPatchesTable,
                                     JTable optionalPatchesTable,
                                     JButton downloadButton,
                                     JLabel idLabel) {
      return
         makePatchStoreHeaderPanel(mainPanel,
                                   null,
                                   criticalPatchesTable,
                                   optionalPatchesTable,
                                   downloadButton,
                                   idLabel);
   }

   /**
    * Two paths: with a main panel and both tables given, only the CENTER store panel is rebuilt
    * and swapped in; otherwise, including a null mainPanel, a new BorderLayout panel is built with
    * the login strip on top, the store panel in the middle and the button panel at the bottom.
    */
   static JPanel makePatchStoreHeaderPanel(JPanel mainPanel,
                                           JTableHeader tableHeader,
                                           JTable criticalPatchesTable,
                                           JTable optionalPatchesTable,
                                           JButton downloadButton,
                                           JLabel idLabel) {
      if ( (mainPanel != null) &&
            (optionalPatchesTable != null) &&
            (criticalPatchesTable != null)) {
         // The old panel would otherwise stay a child of mainPanel even though BorderLayout only
         // lays out the newest CENTER component.
         if (storePanel != null) {
            mainPanel.remove(storePanel);
         }
         storePanel = makeStorePanel(tableHeader,
                                     optionalPatchesTable,
                                     criticalPatchesTable);
         mainPanel.add(storePanel, BorderLayout.CENTER);
      } else {
         mainPanel = new JPanel(new BorderLayout());
         mainPanel.add(makeLoginPanel(idLabel), BorderLayout.PAGE_START);
         storePanel = makeStorePanel(tableHeader,
                                     optionalPatchesTable,
                                     criticalPatchesTable);
         mainPanel.add(storePanel, BorderLayout.CENTER);
         mainPanel.add(makeButtonPanel(downloadButton), BorderLayout.PAGE_END);
      }
      
      // Needed for the update path, where mainPanel may already be on screen and must be laid out
      // and drawn again after the swap.
      mainPanel.revalidate();
      mainPanel.repaint();
      return mainPanel;
   }

   /**
    * Lays out a two-row grid: row 0 holds the login text at column 0 and the bold idLabel at
    * column 1, which takes all spare width; row 1 holds a separator across four columns. The
    * caller's idLabel is changed in place.
    */
   static JPanel makeLoginPanel(JLabel idLabel) {
      JPanel loginPanel = new JPanel(new GridBagLayout());
      loginPanel.setBackground(Color.decode(ResourceBundleManager.getString(PatchMediatorHelper.STORE_PANEL_LOGIN_BACKGROUND)));
      
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets.left = 15;
      // One GridBagConstraints is reused for all three components, so this bundle-defined top
      // inset applies to each of them; a non-numeric value throws NumberFormatException.
      gbc.insets.top = Integer.valueOf(ResourceBundleManager.getString(PatchMediatorHelper.STORE_PANEL_LOGIN_BORDER_SIZE));
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 0;
      loginPanel.add(new JLabel(ResourceBundleManager.getString(PatchMediatorHelper.STORE_PANEL_LOGIN_TEXT)), gbc);
      
      gbc.gridx = 1;
      gbc.weightx = 1.0;
      idLabel.setFont(idLabel.getFont().deriveFont(Font.BOLD));
      loginPanel.add(idLabel, gbc);
      
      // Resets the fields changed for the idLabel so the separator starts at column 0 with no left
      // inset and no horizontal weight.
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.insets.left = 0;
      gbc.gridwidth = 4;
      gbc.weightx = 0.0;
      gbc.fill = GridBagConstraints.BOTH;
      loginPanel.add(new JSeparator(), gbc);
      
      return loginPanel;
   }

   
   /**
    * Builds a row-less table only for its header; wrapping it in a JScrollPane makes JTable
    * install that header, which then stands in for the real tables' header.
    */
   private static JScrollPane getEmptyStoreTableScrollPane() {
      JTable table =
         new JTable(new Object[0][0], PatchStoreTableModel.getColumnNames());
      setHeaderProperties(table.getTableHeader());
      JScrollPane scroll = new JScrollPane(table);
      scroll.setPreferredSize(new Dimension(579, 20));
      return scroll;
   }

   /**
    * Styles a header from the store table keys and strips its border so it sits flush with the
    * gray line border of the enclosing panel.
    */
   private static void setHeaderProperties(JTableHeader tableHeader) {
      tableHeader.setBackground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.STORE_TABLE_HEADER_BACKGROUND)));
      tableHeader.setForeground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.STORE_TABLE_HEADER_FOREGROUND)));
      tableHeader.setFont(tableHeader.getFont().deriveFont(Font.BOLD));
      tableHeader.setResizingAllowed(Boolean.parseBoolean(ResourceBundleManager.getString(
         PatchMediatorHelper.STORE_TABLE_HEADER_RESIZING_ALLOWED)));
      tableHeader.setBorder(BorderFactory.createEmptyBorder());
   }

   
   /**
    * Nests panels: storePanel holds the message on NORTH and tablePanel in CENTER; tablePanel
    * holds a single header on NORTH and a scroll pane in CENTER; the scroll pane shows
    * tablesPanel, a grid stacking critical label, critical table, optional label, optional table
    * and a filler. The tables sit in a plain panel, not their own scroll panes, so JTable adds no
    * header of its own and one shared header tops both.
    */
   static JPanel makeStorePanel(JTableHeader tableHeader,
                                JTable optionalPatchesTable,
                                JTable criticalPatchesTable)
   {
      JPanel storePanel = new JPanel(new BorderLayout());
      setTableColumnWidths(optionalPatchesTable);
      setTableColumnWidths(criticalPatchesTable);
      
      storePanel.setBackground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.STORE_PANEL_BACKGROUND)));
      int borderSize = Integer.parseInt(
         ResourceBundleManager.getString(PatchMediatorHelper.STORE_PANEL_BORDER_SIZE));
      storePanel.setBorder(BorderFactory.createEmptyBorder(borderSize,
                                                           borderSize,
                                                           borderSize,
                                                           borderSize));
      
      // add the panel's message
      JTextArea textarea = new JTextArea(
         ResourceBundleManager.getString(PatchMediatorHelper.STORE_PANEL_MESSAGE_TEXT));
      textarea.setBackground(
         Color.decode(ResourceBundleManager.getString(PatchMediatorHelper.STORE_PANEL_BACKGROUND)));
      textarea.setLineWrap(true);
      textarea.setWrapStyleWord(true);
      // With no highlighter and editing off, the message cannot be selected or changed and reads
      // as static text.
      textarea.setHighlighter(null);
      textarea.setEditable(false);
      textarea.setBorder(BorderFactory.createEmptyBorder(0, 0, borderSize, 0));
      storePanel.add(textarea, BorderLayout.NORTH);
      
      JPanel tablePanel = new JPanel(new BorderLayout());
      tablePanel.setBorder(LineBorder.createGrayLineBorder());
      // A null header means no real header was supplied, so the placeholder empty table's scroll
      // pane provides the column titles.
      if (tableHeader == null) {
         tablePanel.add(getEmptyStoreTableScrollPane(), BorderLayout.NORTH);
      } else {
         setHeaderProperties(tableHeader);
         tablePanel.add(tableHeader, BorderLayout.NORTH);
      }
      JPanel tablesPanel = new JPanel();
      tablesPanel.setBackground(storePanel.getBackground());
      
      tablesPanel.setLayout(new GridBagLayout());
      
      // set the optional patch detail view action and component
      DisplayDetailAction criticalAction = makeDisplayDetailAction();
      // Column 0 of both tables gets a renderer and editor driven by one DisplayDetailAction
      // instance created just above; getColumn finds the column by its identifier, which by
      // default is its name.
      TableColumn idColumn = optionalPatchesTable.getColumn(optionalPatchesTable.getColumnName(0));
      idColumn.setCellRenderer(new PatchDetailActionCellRenderer(criticalAction));
      idColumn.setCellEditor(new JLabelIconActionCellEditor(criticalAction));
      
      // set the critical patch detail view action and component
      idColumn = criticalPatchesTable.getColumn(criticalPatchesTable.getColumnName(0));
      idColumn.setCellRenderer(new PatchDetailActionCellRenderer(criticalAction));
      idColumn.setCellEditor(new JLabelIconActionCellEditor(criticalAction));
      
      // this will add grid lines to the table, displaying the cells.
      optionalPatchesTable.setShowGrid(true);
      criticalPatchesTable.setShowGrid(true);

      SectionLabel criticalLabel = new SectionLabel(
         ResourceBundleManager.getString(PatchMediatorHelper.STORE_TABLE_SECTION_LABEL_CRITICAL), true);
      criticalLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      criticalLabel.setLabelFor(criticalPatchesTable);
      criticalLabel.setOpaque(true);
      // The table's width is 0 until it has been laid out, but the HORIZONTAL fill below stretches
      // the label across the grid anyway; only the preferred height matters here.
      int height = criticalLabel.getPreferredSize().height;
      criticalLabel.setPreferredSize(new Dimension(criticalPatchesTable.getWidth(), height));
      criticalLabel.setBackground(Color.decode(ResourceBundleManager.getString(PatchMediatorHelper.STORE_TABLE_SECTION_LABEL_BACKGROUND)));
      
      // Rows are set by gridy in order 0 to 4; anchor NORTH with weightx 1.0 makes each label and
      // table span the full width from the top.
      GridBagConstraints gbc = new GridBagConstraints();
      
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0;
      
      tablesPanel.add(criticalLabel, gbc);
      
      gbc.gridy = 1;
      tablesPanel.add(criticalPatchesTable, gbc);
      
      SectionLabel optionalLabel = new SectionLabel(
         ResourceBundleManager.getString(PatchMediatorHelper.STORE_TABLE_SECTION_LABEL_OPTIONAL), true);
      optionalLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      optionalLabel.setLabelFor(optionalPatchesTable);
      optionalLabel.setOpaque(true);
      optionalLabel.setBackground(Color.decode(ResourceBundleManager.getString(PatchMediatorHelper.STORE_TABLE_SECTION_LABEL_BACKGROUND)));
      
      gbc.gridy = 2;
      tablesPanel.add(optionalLabel, gbc);
      
      gbc.gridy = 3;
      tablesPanel.add(optionalPatchesTable, gbc);
      
      // The filler row alone has vertical weight, so it absorbs leftover height and keeps the
      // tables packed at the top.
      gbc.gridy = 4;
      gbc.weighty = 1.0;
      JPanel emptyPanel = new JPanel();
      emptyPanel.setBackground(storePanel.getBackground());
      tablesPanel.add(emptyPanel, gbc);
      // Preferred height is the critical table's row height times the rows of both tables, plus 20
      // for the two labels and 7 spare: with 16-pixel rows, 3 critical and 2 optional rows give 16
      // * 5 + 20 + 7 = 107.
      int tableHeight0, tableHeight1, labelHeight, spareHeight;
      tableHeight0 = criticalPatchesTable.getRowHeight();
      labelHeight = 10 * 2;
      spareHeight = 7;
      height = tableHeight0 *
         (criticalPatchesTable.getRowCount() + optionalPatchesTable.getRowCount()) +
         labelHeight + spareHeight;
      // The scroll pane compares this preferred size with its viewport and shows scrollbars only
      // when 300 by the computed height does not fit.
      tablesPanel.setPreferredSize(new Dimension(DISPLAY_WIDTH, height));
      JScrollPane scrollPane =
         new JScrollPane(tablesPanel,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      tablePanel.add(scrollPane, BorderLayout.CENTER);
      // Removes the scroll pane's own border so the gray line border of tablePanel is the only
      // frame around header and tables.
      scrollPane.setBorder(BorderFactory.createEmptyBorder());
      storePanel.add(tablePanel, BorderLayout.CENTER);
      
      return storePanel;
   }

   /**
    * Store table header keys read by setHeaderProperties.
    */
   static final String STORE_PANEL_DOWNLOAD_BUTTON_TEXT =
      "patchStoreTab.download.button.text";
   
   static final String STORE_TABLE_HEADER_RESIZING_ALLOWED =
      "patchStoreTable.header.resizingAllowed";
   
   static final String STORE_TABLE_HEADER_BACKGROUND =
      "patchStoreTable.header.background";
   
   static final String STORE_TABLE_HEADER_FOREGROUND =
      "patchStoreTable.header.foreground";
   

   /**
    * Preferred width in pixels of the stacked store tables panel inside its scroll pane.
    */
   static final int DISPLAY_WIDTH = 300;

   
   /**
    * Places the button on the EAST edge so it sits at the right, with bottom and right padding
    * only, matching the store panel's background. The button is always handed back disabled;
    * enabling it is left to the caller.
    */
   static JPanel makeButtonPanel(JButton downloadButton) {
      int borderSize = Integer.parseInt(
         ResourceBundleManager.getString(PatchMediatorHelper.STORE_PANEL_BORDER_SIZE));
      Color background = Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.STORE_PANEL_BACKGROUND));
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBackground(background);
      panel.setBorder(BorderFactory.createEmptyBorder(
         0, 0, borderSize, borderSize));
      downloadButton.setEnabled(false);
      downloadButton.setBackground(background);
      panel.add(downloadButton, BorderLayout.EAST);
      
      return panel;
   }

   
   /**
    * Clears the map, then adds one new InstalledPatchesTableModel table per profile name across
    * all patch targets. A name seen again under another target keeps its first table, so targets
    * sharing a profile name share one table; an empty target list leaves the map empty.
    */
   static void populateInstalledTableMap(HashMap<String, JTable> map,
                                         ProductAliasTarget target) {
      map.clear();
      List<IPatchTarget> targetList = target.getPatchTargetList();
      for (IPatchTarget t : targetList) {
         Map<String, PatchProfile> patchProfileMap = t.getProfiles();
         Collection<PatchProfile> profiles = patchProfileMap.values();
         for (PatchProfile profile : profiles) {
            if (map.get(profile.getName()) == null) {
               map.put(profile.getName(), new JTable(new InstalledPatchesTableModel()));
            }
         }
      }
   }

   /**
    * Wraps the profile tab pane in CENTER so it fills the panel on the management background.
    */
   static JPanel makePatchManagementPanel(JTabbedPane profileTabPane) {
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBackground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.MANAGEMENT_PANEL_BACKGROUND)));
      panel.add(profileTabPane, BorderLayout.CENTER);
      return panel;
   }

   
   /**
    * Rebuilds every tab: "Default" first if it has a table, then the other keys in sorted String
    * order, which is case-sensitive. tabSelected follows the real tab count so each index passed
    * matches the new tab's position, e.g. keys {b, Default, a} give Default at 0, a at 1 and b at
    * 2; without Default, a takes index 0 and gets the default tab color.
    */
   static void makeProfileTabPane(JTabbedPane profileTabPane,
                                   Map<String, JTable> installedTableMap,
                                   DisplayDetailAction installedTableAction,
                                   DefaultPatchAction removePatchTableAction) {
      profileTabPane.removeAll();
      profileTabPane.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));
      profileTabPane.setBackground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.MANAGEMENT_PANEL_BACKGROUND)));
      int tabSelected = 0;
      addManagmentProfileTab(profileTabPane,
                             tabSelected,
                             "Default",
                             installedTableMap.get("Default"),
                             installedTableAction,
                             removePatchTableAction);
      tabSelected = profileTabPane.getTabCount();
      Set keys = installedTableMap.keySet();
      ArrayList<String> table = new ArrayList<String>(keys);
      table.trimToSize();
      Collections.sort(table);
      for (int i = 0; i < table.size(); i++) {
         String key = table.get(i);
         if (!"Default".equals(key)) {
            addManagmentProfileTab(profileTabPane,
                                   tabSelected++,
                                   key,
                                   installedTableMap.get(key),
                                   installedTableAction,
                                   removePatchTableAction);
         }
      }
   }

   
   /**
    * Returns without adding a tab when the table is null. Otherwise builds a grid with a message
    * row, chosen by whether the name is "Default", above the installed table panel. tabSelected
    * must equal the index addTab gives the new tab, since setBackgroundAt uses it; index 0 gets
    * defaultProfileTabColor and all others nonSelectedTabColor.
    */
   static void addManagmentProfileTab(JTabbedPane profileTabPane,
                                         int tabSelected,
                                 String name,
                                 JTable table,
                                 DisplayDetailAction installedTableAction,
                                 DefaultPatchAction removePatchTableAction) {
      if (table == null) {
         return;
      }
      JPanel tabPanel = new JPanel(new GridBagLayout());
      tabPanel.setBackground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.MANAGEMENT_PANEL_BACKGROUND)));
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.weightx = 1.0;
      String text = null;
      if ("Default".equals(name)) {
         text = ResourceBundleManager.getString("patchManagementTab.defaultTab.message");
      } else {
         text = ResourceBundleManager.getString("patchManagementTab.customTab.message");
      }
      
      JTextArea textarea = new JTextArea(text);
      textarea.setBackground(tabPanel.getBackground());
      textarea.setLineWrap(true);
      textarea.setWrapStyleWord(true);
      textarea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      textarea.setEditable(false);
      textarea.setBackground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.MANAGEMENT_PANEL_BACKGROUND)));
      
      tabPanel.add(textarea, gbc);
      
      // The table row gets all extra vertical space and fills both ways, while the message row
      // keeps only its preferred height.
      gbc.gridy = 1;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      JPanel installedPatchPanel =
         makeInstalledTablePanel(table, installedTableAction, removePatchTableAction);
      tabPanel.add(installedPatchPanel, gbc);
      
      // The profile name serves as both the tab title and its tooltip.
      profileTabPane.addTab(name, null, tabPanel, name);
      profileTabPane.setBackgroundAt(tabSelected, nonSelectedTabColor);
      if (tabSelected == 0) {
         profileTabPane.setBackgroundAt(tabSelected, defaultProfileTabColor);
      }
   }

   /**
    * Styles the installed table and puts it in a scroll pane, which shows its own header, unlike
    * the store tables. Column 0 gets the detail action, and column 5 gets the remove action
    * through ActionCellRenderer and ActionCellEditor, so the model needs at least six columns or
    * getColumnName(5) fails.
    */
   static JPanel makeInstalledTablePanel(JTable table,
                                DisplayDetailAction displayDetailAction,
                                DefaultPatchAction removePatchTableAction) {
      JPanel panel = new JPanel();
      setTableColumnWidths(table);
      panel.setLayout(new BorderLayout());
      panel.setBackground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.MANAGEMENT_PANEL_BACKGROUND)));
      
      JTableHeader header = table.getTableHeader();
      header.setBackground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.INSTALLED_TABLE_HEADER_BACKGROUND)));
      header.setForeground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.INSTALLED_TABLE_HEADER_FOREGROUND)));
      header.setFont(header.getFont().deriveFont(Font.BOLD));
      header.setResizingAllowed(Boolean.parseBoolean(ResourceBundleManager.getString(
         PatchMediatorHelper.INSTALLED_TABLE_HEADER_RESIZING_ALLOWED)));
      TableColumn idColumn = table.getColumn(table.getColumnName(0));
      idColumn.setCellRenderer(new PatchDetailActionCellRenderer(displayDetailAction));
      idColumn.setCellEditor(new JLabelIconActionCellEditor(displayDetailAction));
      
      TableColumn removeColumn = table.getColumn(table.getColumnName(5));
      removeColumn.setCellRenderer(new ActionCellRenderer(removePatchTableAction));
      removeColumn.setCellEditor(new ActionCellEditor(removePatchTableAction));
      
      // this will add grid lines to the table, displaying the cells.
      table.setShowGrid(true);
      
      // Applies only to columns whose model class is String and that have no column-specific
      // renderer, so columns 0 and 5 keep the action renderers set above.
      table.setDefaultRenderer(String.class, new PatchDetailTableCellRenderer());
      JScrollPane scrollPane = new JScrollPane(table);
      panel.add(scrollPane, BorderLayout.CENTER);
      return panel;
   }
   
   /**
    * The background is parsed with Integer.parseInt and passed to new Color(int), unlike the
    * Color.decode calls elsewhere, so this bundle value must be a plain decimal RGB integer; a
    * value such as "#F1F1F1" throws NumberFormatException. The title is drawn through
    * MiniFrameBorder, the message sits above the scrolled table.
    */
   static JPanel makeDownloadedPatchesPanel(JTable table) {
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBackground(new Color(Integer.parseInt(
         ResourceBundleManager.getString(
            PatchMediatorHelper.DOWNLOAD_PANEL_BACKGROUND))));
      panel.setBorder(new MiniFrameBorder(
         ResourceBundleManager.getString(PatchMediatorHelper.DOWNLOAD_PANEL_TITLE)));
      JTextArea panelMessage = new JTextArea(ResourceBundleManager.getString(
         PatchMediatorHelper.DOWNLOAD_PANEL_MESSAGE));
      panelMessage.setHighlighter(null);
      panelMessage.setEditable(false);
      panelMessage.setLineWrap(true);
      panelMessage.setWrapStyleWord(true);
      int borderWidth = Integer.parseInt(
         ResourceBundleManager.getString(
            PatchMediatorHelper.DOWNLOAD_PANEL_MESSAGE_BORDER_SIZE));
      panelMessage.setBorder(BorderFactory.createEmptyBorder(
         borderWidth, borderWidth, borderWidth, borderWidth));
      panel.add(panelMessage, BorderLayout.NORTH);
      JScrollPane scrollPane = new JScrollPane(table);
      panel.add(scrollPane, BorderLayout.CENTER);
      return panel;
   }

   /**
    * Builds the downloaded-patches table: styled header, String renderer, detail action in column
    * 0 and apply action in column 5. The editor gets its own DownloadedActionCellRenderer
    * instance, separate from the column's renderer, so editing and rendering do not share one
    * component.
    */
   static JTable makeDownloadedPatchesTable(DisplayDetailAction action,
                                            DefaultPatchAction applyPatchAction) {
      JTable table = new JTable(new DownloadedPatchesTableModel());
      setTableColumnWidths(table);
      JTableHeader header = table.getTableHeader();
      header.setBackground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.DOWNLOAD_TABLE_HEADER_BACKGROUND)));
      header.setForeground(Color.decode(ResourceBundleManager.getString(
         PatchMediatorHelper.DOWNLOAD_TABLE_HEADER_FOREGROUND)));
      header.setFont(header.getFont().deriveFont(Font.BOLD));
      header.setResizingAllowed(Boolean.parseBoolean(ResourceBundleManager.getString(
         PatchMediatorHelper.DOWNLOAD_TABLE_HEADER_RESIZING_ALLOWED)));
      
      table.setDefaultRenderer(String.class, new PatchDetailTableCellRenderer());
      
      // set the patch detail view action and component
      TableColumn idColumn = table.getColumn(table.getColumnName(0));
      idColumn.setCellRenderer(new PatchDetailActionCellRenderer(action));
      idColumn.setCellEditor(new JLabelIconActionCellEditor(action));
      
      // set the apply patch action and component
      TableColumn patchAction = table.getColumn(table.getColumnName(5));
      patchAction.setCellRenderer(new DownloadedActionCellRenderer(applyPatchAction));
      patchAction.setCellEditor(new ActionCellEditor(applyPatchAction,
                                                     new DownloadedActionCellRenderer(
                                                          applyPatchAction)));
      
      // this will add grid lines to the table, displaying the cells.
      table.setShowGrid(true);
      
      // Lets a keystroke that starts editing move focus into the editor component, so typing
      // reaches the editor directly.
      table.setSurrendersFocusOnKeystroke(true);
      return table;
   }

   /**
    * Each call returns a new action. Both the normal and rollover icons load from the same key, so
    * hovering shows the same image. The property values set here are a command name, left
    * alignment, text placed right of the icon and a flag to show text.
    */
   static DisplayDetailAction makeDisplayDetailAction() {
      ImageIcon icon = GUIUtilities.loadIcon(ResourceBundleManager.getString(
         "downloadedPatchesTable.patchID.icon"));
      ImageIcon rolloverIcon = GUIUtilities.loadIcon(ResourceBundleManager.getString(
         "downloadedPatchesTable.patchID.icon"));
      DisplayDetailAction displayDetailAction =
         new DisplayDetailAction(icon, rolloverIcon);
      displayDetailAction.putValue("command", "displayDetail");
      displayDetailAction.putValue("horizontal.alignment", Integer.valueOf(SwingConstants.LEFT));
      displayDetailAction.putValue("horizontal.text.position", Integer.valueOf(SwingConstants.RIGHT));
      displayDetailAction.putValue("showText", Boolean.TRUE);
      return displayDetailAction;
   }

   /**
    * Every column gets a preferred width of 120 and a minimum of 30 pixels, e.g. six columns ask
    * for 720 in total; the table's auto-resize mode may still shrink or widen them, but never
    * below 30.
    */
   private static void setTableColumnWidths(JTable table) {
      for (int i = 0; i < table.getColumnCount(); i++) {
         table.getColumnModel().getColumn(i).setPreferredWidth(120);
         table.getColumnModel().getColumn(i).setMinWidth(30);
      }
   }

}
