/*
 * Shows a fixed-size dialog describing one patch: a titled attribute table beside a wrapped
 * description, inside a vertically scrolling pane, with an OK button below. For a patch set, the
 * content also lists each patch in its sequence map, each under a bold ID label, with a detail
 * panel that starts hidden. Patches found in the PatchSystem invalid-patch map have their ID shown
 * in red italics. Both OK and the window's close button set the action to cancel and hide the
 * dialog, and showDialog makes it visible and returns the recorded action.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchSequence;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

public class PatchDetailViewDialog extends JDialog {

  /**
   * The patch on display. The panel builders read it, so the constructor assigns it before
   * building any panel.
   */
  private PatchDetail _detail = null;

  /**
   * Padding in pixels around each description text area and around the button panel.
   */
  private final static int _borderWidth = 12;
  private final static int DIALOG_WIDTH = 400;
  private final static int DIALOG_HEIGHT = 250;
  private final static int PATCH_SET_DIALOG_HEIGHT = 500;
  final static String PATCH_DIALOG_TITLE = "patchDetailTable.title";
  final static String PATCH_SET_DIALOG_TITLE = "patchDetailTable.patchset.title";
  final static String OK_TEXT = "patchDetailTable.dialog.button.ok";
  final static String DESCRIPTION_TITLE = "patchDetailsDialog.description";
  final static String PATCH_SET_INCLUDED_HEADER =
    "patchDetailsDialog.patchset.includes";

  // Return codes for the dialog.
  public final static int CANCEL_ACTION = 0;
  public final static int DOWNLOAD_ACTION = 1;

  /**
   * The result read by showDialog. The OK button and window closing both set it to CANCEL_ACTION
   * before hiding the dialog.
   */
  private int _action = CANCEL_ACTION;

  /**
   * Creates the patch detail dialog.
   */
  public PatchDetailViewDialog(JFrame owner, boolean modal, PatchDetail detail)
  {
    super(owner, modal);
    _detail = detail;

    // Set up the dialog...
    getContentPane().setLayout(new java.awt.BorderLayout());

    setResizable(false);
    // Patch sets get their own title and a taller fixed size, 400 by 500 instead of 400 by 250, to
    // make room for the constituent list.
    setTitle(ResourceBundleManager.getString(detail.isPatchSet() ?
      PATCH_SET_DIALOG_TITLE : PATCH_DIALOG_TITLE));
    Dimension d = new Dimension(DIALOG_WIDTH,
      (detail.isPatchSet() ? PATCH_SET_DIALOG_HEIGHT : DIALOG_HEIGHT));
    // Minimum, preferred, maximum and current size are all set to the same value and resizing is
    // off, so the later pack call resolves to this same size.
    setMinimumSize(d);
    setPreferredSize(d);
    setMaximumSize(d);
    setSize(d);

    javax.swing.JPanel p =
      new javax.swing.JPanel(new java.awt.GridBagLayout());
    java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = java.awt.GridBagConstraints.BOTH;
    // The scroll pane gets full weight, so it takes all spare space. Horizontal scrolling is
    // turned off, so content must fit the dialog width and the text areas wrap instead.
    JScrollPane mainScrollPane = new JScrollPane( makeDialogPanel() );
    mainScrollPane.setBorder( BorderFactory.createLoweredBevelBorder() );
    mainScrollPane.setHorizontalScrollBarPolicy(
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    mainScrollPane.setWheelScrollingEnabled( true );
    p.add( mainScrollPane, gbc );
    gbc.gridy = 1;
    // The button row has zero weight, so it keeps only its natural height below the scroll pane.
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    p.add(makeButtonPanel(), gbc);
    this.getContentPane().add(p, java.awt.BorderLayout.CENTER);
    // Closing is routed through the listener below, so closing the window records CANCEL_ACTION
    // and hides the dialog, just as OK does, rather than disposing of it.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing( WindowEvent we ) {
        _action = CANCEL_ACTION;
        setVisible( false );
      }
    });

    pack();
    // Centers on the screen for now; showDialog re-centers over the owner just before showing.
    setLocationRelativeTo( null ); 
  }

  private JPanel makeDialogPanel() {
    JPanel mainPanel = new JPanel();

    // Main Panel
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

    mainPanel.add(makePatchDetailPanel());

    // Do we have to display information for any constituent patches?
    if( _detail.isPatchSet() ) {

      JPanel headerPanel = new JPanel();
      headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
      headerPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

      JLabel headerLabel = new JLabel(ResourceBundleManager.getString(
          PATCH_SET_INCLUDED_HEADER));
      headerLabel.setAlignmentX(LEFT_ALIGNMENT);
      headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
      headerPanel.add(headerLabel);
      headerPanel.add(Box.createHorizontalGlue());

      mainPanel.add(headerPanel);

      // isPatchSet being true is taken to mean the detail is a ComboPatchDetail. The sequence
      // map's keys are the constituent patch IDs, shown in the map's key order.
      Map<String, PatchSequence> seq =
          ((ComboPatchDetail) _detail).getPatchSequences();

      JPanel constitPanel = new JPanel(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.weightx = 0.1;
      gbc.weighty = 0.1;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = java.awt.GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.FIRST_LINE_START;

      for( String id : seq.keySet() ) {
        // Each ID is resolved against the full patch-detail map of the current catalog, and that
        // map is fetched again for each constituent.
        PatchDetail detail =
            PatchCatalogHelper.getEveryPatchDetail(
                PatchSystem.getInstance().getPatchCatalog()).get( id );
        constitPanel.add( makeConstituentDetailPanel( detail ), gbc );
        // Each constituent panel goes on the next grid row of a single column.
        gbc.gridy++;
      }
      // A final empty label with a much larger vertical weight (5 against 0.1) takes the leftover
      // height, so the constituent sections stay packed at the top.
      gbc.weighty = 5;
      constitPanel.add( new JLabel(), gbc );

      mainPanel.add( constitPanel );
    }

    return mainPanel;
  }

  private JPanel makePatchDetailPanel()
  {
    // Table Panel - at the left.
    JPanel tablePanel = new JPanel();
    MiniFrameBorder border = new MiniFrameBorder(_detail.getId());
    border.setTitleFont(border.getTitleFont().deriveFont(Font.BOLD));

    // The border is titled with the patch ID in bold. If the ID is in the invalid-patch map,
    // deriveFont(ITALIC) replaces the style with italic and the title turns red.
    if (PatchSystem.getInstance().getInvalidPatches().containsKey(_detail.
        getId())) {
      border.setTitleFont(border.getTitleFont().deriveFont(Font.ITALIC));
      border.setTitleTextColor(java.awt.Color.red);
    }

    tablePanel.setBorder(border);
    tablePanel.setLayout(new BorderLayout());

    JTable table = new JTable(new PatchDetailVerticalModel(_detail));
    table.setEnabled(false);
    table.setTableHeader(null);
    // Row heights and the label column width must be set before the preferred height is read
    // below, because the fixed 175-pixel-wide size takes its height from them.
    fixedVModeColumnHeight(table);
    fixedVModeColumnSize(table);

    Dimension d = new Dimension(175, (int) table.getPreferredSize().getHeight());

    table.setMinimumSize(d);
    table.setPreferredSize(d);

    tablePanel.add(table, BorderLayout.CENTER);

    // Description Panel - at the right.
    JPanel messagePanel = new JPanel();
    border = new MiniFrameBorder(ResourceBundleManager.getString(
        DESCRIPTION_TITLE));
    border.setTitleFont(border.getTitleFont().deriveFont(Font.BOLD));
    messagePanel.setBorder(border);
    messagePanel.setLayout(new BoxLayout(messagePanel,
        BoxLayout.Y_AXIS));
    JTextArea area = new JTextArea(PatchHelper.getLocalizedDescription(_detail));
    area.setBorder(BorderFactory.createEmptyBorder(_borderWidth,
        _borderWidth, _borderWidth, _borderWidth));
    area.setAlignmentX(LEFT_ALIGNMENT);
    area.setBackground(messagePanel.getBackground());
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    area.setEditable(false);

    messagePanel.add(area);

    // GridLayout(1, 2) gives the attribute table and the description equal halves of the width.
    JPanel detailPanel = new JPanel(new GridLayout(1, 2));
    detailPanel.add(tablePanel);
    detailPanel.add(messagePanel);

    return detailPanel;
  }

  private JPanel makeConstituentDetailPanel(PatchDetail detail) {
    // Table Panel - at the left.
    JPanel tablePanel = new JPanel();
    tablePanel.setLayout(new BorderLayout());

    JTable table = new JTable(new PatchDetailVerticalModel(detail));
    table.setEnabled(false);
    table.setTableHeader(null);
    fixedVModeColumnHeight(table);
    fixedVModeColumnSize(table);

    Dimension d = new Dimension(175, (int) table.getPreferredSize().getHeight());

    table.setMinimumSize(d);
    table.setPreferredSize(d);

    tablePanel.add(table, BorderLayout.CENTER);

    // Description Panel - at the right.
    JPanel messagePanel = new JPanel();
    messagePanel.setLayout(new BoxLayout(messagePanel,
        BoxLayout.Y_AXIS));
    JTextArea area = new JTextArea(PatchHelper.getLocalizedDescription(detail));
    area.setBorder(BorderFactory.createEmptyBorder(_borderWidth,
        _borderWidth, _borderWidth, _borderWidth));
    area.setAlignmentX(LEFT_ALIGNMENT);
    area.setBackground(messagePanel.getBackground());
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    area.setEditable(false);

    messagePanel.add(area);

    JPanel detailPanel = new JPanel(new GridLayout(1, 2));
    detailPanel.add(tablePanel);
    detailPanel.add(messagePanel);
    // Constituent details start hidden under their ID label, and setLabelFor links that label to
    // this panel.
    detailPanel.setVisible(false);

    SectionLabel sectionLabel = new SectionLabel(detail.getId(), false);
    sectionLabel.setFont(sectionLabel.getFont().deriveFont(Font.BOLD));

    if (PatchSystem.getInstance().getInvalidPatches().containsKey(detail.getId())) {
      sectionLabel.setFont(sectionLabel.getFont().deriveFont(Font.ITALIC));
      sectionLabel.setForeground(java.awt.Color.red);
    }

    sectionLabel.setLabelFor(detailPanel);
    sectionLabel.setAlignmentX(LEFT_ALIGNMENT);
    sectionLabel.setBorder(BorderFactory.createLineBorder(
        java.awt.Color.BLACK, 1));

    // The label sits at row 0 and the detail panel at row 1 of one column, both filling their
    // cells.
    JPanel sectionPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = java.awt.GridBagConstraints.BOTH;
    sectionPanel.add( sectionLabel, gbc );
    gbc.gridy = 1;
    sectionPanel.add( detailPanel, gbc );

    return sectionPanel;
  }

  public JPanel makeButtonPanel()
  {
    JPanel buttonPanel = new JPanel(new java.awt.GridBagLayout());
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(_borderWidth,
        _borderWidth, _borderWidth, _borderWidth));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.NONE;
    JButton button =
      new JButton(ResourceBundleManager.getString(OK_TEXT));
    // OK records CANCEL_ACTION, the same result as closing the window, and hides the dialog.
    button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        _action = CANCEL_ACTION;
        setVisible(false);
      }
    });
    buttonPanel.add(button, gbc);

    return buttonPanel;
  }

  private void fixedVModeColumnHeight(JTable table)
  {
    // Each row gets 18 pixels per line, with lines counted by splitting the value cell on <br>.
    // For example, "<html>A<br>B<br>C</html>" splits into three parts and gets 54 pixels, while a
    // plain value gets 18. The cast requires a PatchDetailVerticalModel.
    final int fixed = 18;

    PatchDetailVerticalModel m =
      (PatchDetailVerticalModel) table.getModel();

    for (int i = 0; i < m.getRowCount(); i++) {
      String s = (String) m.getValueAt(i, PatchDetailVerticalModel.VALUE_COLUMN);
      table.setRowHeight(i, s.split("<br>").length * fixed);
    }
  }

  private void fixedVModeColumnSize(JTable table) {
    int maxWidth = 0;

    // Measures each label with the look-and-feel Table.font and locks column 0 to the widest one
    // plus 15 pixels. For example, a widest label of 80 pixels gives a fixed, non-resizable
    // 95-pixel column.
    Font font = UIManager.getFont("Table.font");
    FontMetrics fm = getFontMetrics(font);

    PatchDetailVerticalModel m =
      (PatchDetailVerticalModel) table.getModel();

    for (int i = 0; i < m.getRowCount(); i++) {
      String s = (String) m.getValueAt(i, PatchDetailVerticalModel.NAME_COLUMN);
      int w = SwingUtilities.computeStringWidth(fm, s);
      if (maxWidth < w) {
        maxWidth = w;
      }
    }

    maxWidth += 15;

    TableColumn c = table.getColumnModel().getColumn(0);
    c.setPreferredWidth(maxWidth);
    c.setMinWidth(maxWidth);
    c.setMaxWidth(maxWidth);
    c.setResizable(false);
  }

  /**
   * Show the dialog and return the action performed.
   * @return the action that was performed with the dialog.
   */
  public int showDialog() 
  {
    // Re-centers over the owner before showing. For a modal dialog, setVisible blocks until OK or
    // closing hides it, so the returned action is the one recorded then; a non-modal dialog
    // returns the current value at once.
    setLocationRelativeTo(getParent());
    setVisible(true);

    return _action;
  }
}
