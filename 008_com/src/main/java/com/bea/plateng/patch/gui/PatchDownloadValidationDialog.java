/*
 * Dialog that lists patches with dependency conflicts in a table and, for the selected row, shows
 * the conflicting patch ids in three read-only groups: prerequisites, replaced patches and
 * mutually exclusive patches. The constructor builds the whole layout once. makeErrorPanel stores
 * each group's header, description and field in a three-slot array, and valueChanged feeds the
 * validator's result for the selected patch into those arrays through setConflicts. Cancel and
 * Download record their action in _action and hide the dialog, and showDialog returns that value
 * after setVisible, so callers read the user's choice from its return; closing the window counts
 * as cancel.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dependency.PatchDependencyGraphManager.DependencyEnum;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Listens both to the table's row selection and to its own three buttons; actionPerformed tells
 * the buttons apart by comparing the event source with the stored button fields.
 */
public class PatchDownloadValidationDialog extends JDialog implements 
        ListSelectionListener, ActionListener {
    
    /**
     * Return values of showDialog.
     */
    public static final int CANCEL_ACTION   = 0;
    public static final int DOWNLOAD_ACTION = 1;
    
    /**
     * Starts as CANCEL_ACTION, so a dialog hidden without pressing Download reports cancel;
     * written by actionPerformed and the window listener, read by showDialog.
     */
    private int _action = CANCEL_ACTION;
    
    /**
     * The constructor sets minimum, preferred, maximum and current size to 525 by 525 and turns
     * resizing off, so the dialog has one fixed size.
     */
    private final int DIALOG_WIDTH = 525;
    private final int DIALOG_HEIGHT = 525;
    
    /**
     * Rows of the conflict table; valueChanged indexes this list with the selected row number, so
     * it relies on the table model listing rows in this list's order.
     */
    private List<PatchDetail> _details;
    private PatchValidator _validator;

    /**
     * Each array holds one conflict group: slot 0 the bold header label, slot 1 the description
     * area, slot 2 the JTextField that setConflicts casts and fills; all three are enabled or
     * disabled together.
     */
    private final JComponent[] _prereqComps = new JComponent[3];
    private final JComponent[] _sequenceComps = new JComponent[3];
    private final JComponent[] _mutExclusiveComps = new JComponent[3];

    private JButton _cancelButton = null;
    private JButton _downloadButton = null;
    private JButton _helpButton = null;
    
    /**
     * Resource bundle keys, resolved through ResourceBundleManager when the widgets are created.
     */
    final String DIALOG_TITLE = "patchDownloadValidation.dialog.title";
    final String DIALOG_MESSAGE1 = "patchDownloadValidation.dialog.message1";
    final String DIALOG_MESSAGE2 = "patchDownloadValidation.dialog.message2";
    final String PREREQ_HEADER = "patchDownloadValidation.header.prereq.text";
    final String REPLACE_HEADER = "patchDownloadValidation.header.replaces.text";
    final String MEXCL_HEADER = "patchDownloadValidation.header.mutexclusive.text";
    final String PREREQ_DESC = "patchDownloadValidation.description.prereq.text";
    final String REPLACE_DESC = "patchDownloadValidation.description.replaces.text";
    final String MEXCL_DESC = "patchDownloadValidation.description.mutexclusive.text";
    final String CANCEL_BUTTON = "patchDownloadValidation.dialog.button.cancel";
    final String HELP_BUTTON = "patchDownloadValidation.dialog.button.help";
    final String DOWNLOAD_BUTTON = "patchDownloadValidation.dialog.button.download";

    /**
     * Key passed to PatchHelper.getStringAndSubstitute to build the URL the Help button opens.
     */
    final String PATCH_DOWNLOAD_CONFLICT_HELPURL = 
        "patchDownloadValidation.conflict.helpurl";
    
    /**
     * Class constructor.
     * @param owner
     * @param modal
     * @param details
     * @param validator
     */
    public PatchDownloadValidationDialog(Frame owner, boolean modal, List<PatchDetail> details,
                                         PatchValidator validator) {
        super(owner, modal);
        _details = details;
        _validator = validator;
        setResizable(false);

        setTitle(ResourceBundleManager.getString(DIALOG_TITLE));
        // The content pane is built here, so the panel factories run inside the constructor and
        // fill the component arrays and button fields that the listeners later use.
        setContentPane(makeDialogPanel());

        Dimension d = new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT);
        setMinimumSize(d);
        setPreferredSize(d);
        setMaximumSize(d);
        // Because the preferred size is also 525 by 525, the pack call below keeps that size
        // instead of shrinking the dialog to its content.
        setSize(d);

        // Closing from the title bar is routed to the listener, which records cancel and only
        // hides the window, so showDialog still returns a defined action.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                _action = CANCEL_ACTION;
                setVisible(false);
            }
        });

        pack();
        // A null argument centres the dialog on the screen rather than over the owner.
        setLocationRelativeTo(null);
    }

    private JPanel makeDialogPanel() {
        // Stacks the message, conflict table and conflict detail panels in grid rows 1 to 3 of one
        // column; row weights of 0.4, 1.5 and 1.1 give the table row the largest share of any
        // spare space.
        JPanel upperPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // initialize

        c.fill  = GridBagConstraints.HORIZONTAL;
        c.ipady = 0;
        c.weightx   = 0.4;
        c.weighty   = 0.4;
        c.anchor    = GridBagConstraints.PAGE_START;

        // message panel
        c.insets = new Insets(12, 12, 0, 12);
        c.gridx = 1;
        c.gridwidth = 1;
        c.gridy = 1;
        upperPanel.add(makeMessagePanel(), c);

        // conflict panel
        c.gridy = 2;
        c.weightx = 1.5;
        c.weighty = 1.5;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 12, 6, 12);
        upperPanel.add(makeConflictPanel(), c);
        
        // error panel
        c.gridy = 3;
        c.weightx = 1.1;
        c.weighty = 1.1;
        c.anchor = GridBagConstraints.PAGE_END;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 12, 12, 12);
        upperPanel.add(makeErrorPanel(), c);
        
        Border etched = BorderFactory.createLoweredBevelBorder();
        upperPanel.setBorder(etched);
        
        // The button panel goes in the SOUTH region, below the bevelled area.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(upperPanel, BorderLayout.CENTER);
        panel.add(makeButtonPanel(), BorderLayout.SOUTH);
        
        return panel;
    }

    /**
     * Two wrapped, read-only text areas painted in the panel background so they read as plain
     * text, separated by 6 pixels.
     */
    private JPanel makeMessagePanel() {
        JPanel panel = new JPanel();
        JTextArea message1 = new JTextArea(
                ResourceBundleManager.getString(DIALOG_MESSAGE1));
        message1.setBackground(panel.getBackground());
        message1.setLineWrap(true);
        message1.setWrapStyleWord(true);
        message1.setEditable(false);

        JTextArea message2 = new JTextArea(
                ResourceBundleManager.getString(DIALOG_MESSAGE2));
        message2.setBackground(panel.getBackground());
        message2.setLineWrap(true);
        message2.setWrapStyleWord(true);
        message2.setEditable(false);

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(message1);
        panel.add(Box.createRigidArea(new Dimension(0, 6)));
        panel.add(message2);
        return panel;
    }

    private JPanel makeConflictPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JTable conflictTable  = new JTable();
        JTableHeader header = conflictTable .getTableHeader();
        header.setResizingAllowed(true);
        header.setAlignmentX(JTableHeader.LEFT_ALIGNMENT);

        // The model receives the same list and validator that valueChanged later queries.
        conflictTable.setModel(new PatchValidationConflictTableModel(
            _details, _validator));

        // The third column (index 2) gets the custom conflict renderer; it is looked up by its
        // header name, so it depends on the model's column names.
        TableColumn vCol = conflictTable.getColumn(conflictTable.getColumnName(2));
        vCol.setCellRenderer(new PatchValidationConflictCellRenderer());

        // Single selection keeps getMinSelectionIndex in valueChanged equal to the one selected
        // row.
        conflictTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        ListSelectionModel rowSM = conflictTable.getSelectionModel();
        // The dialog itself listens, so choosing a row refreshes the three conflict groups.
        rowSM.addListSelectionListener(this);

        JScrollPane conflictPane = new JScrollPane(conflictTable);
        panel.add(conflictPane);
        panel.add(Box.createRigidArea(new Dimension(0, 12)));
        panel.add(new JSeparator(SwingConstants.HORIZONTAL));

        return panel;
    }

    /**
     * Creates each group's header, description and field, records them in the component arrays,
     * lays each group out through the three-argument overload in rows 1 to 3, then clears all
     * groups.
     */
    private JPanel makeErrorPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        JLabel prereqHeader = new JLabel(
            ResourceBundleManager.getString(PREREQ_HEADER));
        JLabel replacesHeader = new JLabel(
            ResourceBundleManager.getString(REPLACE_HEADER));
        JLabel mutExclusiveHeader = new JLabel(
            ResourceBundleManager.getString(MEXCL_HEADER));

        JTextArea prereqDesc = new JTextArea(
            ResourceBundleManager.getString(PREREQ_DESC));
        JTextArea replacesDesc = new JTextArea(
            ResourceBundleManager.getString(REPLACE_DESC));
        JTextArea mutExclusiveDesc = new JTextArea(
            ResourceBundleManager.getString(MEXCL_DESC));

        JTextField prereqField = new JTextField();
        JTextField replacesField = new JTextField();
        JTextField mutExclusiveField = new JTextField();

        _prereqComps[0] = prereqHeader;
        _prereqComps[1] = prereqDesc;
        _prereqComps[2] = prereqField;

        _sequenceComps[0] = replacesHeader;
        _sequenceComps[1] = replacesDesc;
        _sequenceComps[2] = replacesField;

        _mutExclusiveComps[0] = mutExclusiveHeader;
        _mutExclusiveComps[1] = mutExclusiveDesc;
        _mutExclusiveComps[2] = mutExclusiveField;

        GridBagConstraints c = new GridBagConstraints();
        c.fill  = GridBagConstraints.BOTH;
        c.ipady = 0;
        c.weightx   = 0.5;
        c.weighty   = 0.5;
        c.anchor    = GridBagConstraints.FIRST_LINE_START;
        c.gridx     = 1;
        c.gridy     = 1;
        c.gridwidth = 1;
        c.insets = new Insets(0, 12, 0, 12);
        panel.add(makeErrorPanel(prereqHeader, prereqDesc, prereqField), c);

        c.gridy = 2;
        panel.add(makeErrorPanel(replacesHeader, replacesDesc, replacesField), c);

        c.gridy = 3;
        panel.add(makeErrorPanel(mutExclusiveHeader, mutExclusiveDesc, mutExclusiveField), c);

        // With null conflicts, every group starts with a blank field and all of its components
        // disabled until a row is selected.
        this.setConflicts(_prereqComps, null);
        this.setConflicts(_sequenceComps, null);
        this.setConflicts(_mutExclusiveComps, null);

        return panel;
    }

    /**
     * Lays one group out with the header across row 1 and, in row 2, the description beside the
     * read-only field; both text widgets get a 200 by 20 size hint.
     */
    private JPanel makeErrorPanel(JLabel header, JTextArea desc, JTextField field) {
        JPanel panel = new JPanel(new GridBagLayout());

        header.setFont(header.getFont().deriveFont(Font.BOLD));

        Dimension d = new Dimension(200, 20);
        field.setMinimumSize(d);
        field.setPreferredSize(d);
        field.setMaximumSize(d);
        field.setSize(d);
        field.setEditable(false);

        desc.setBackground(panel.getBackground());
        desc.setLineWrap(true);
        desc.setWrapStyleWord(true);
        desc.setEditable(false);
        d = new Dimension(200, 20);
        desc.setPreferredSize(d);
        desc.setSize(d);

        GridBagConstraints c = new GridBagConstraints();
        c.fill  = GridBagConstraints.BOTH;
        c.ipady = 0;
        c.weightx   = 0.5;
        c.weighty   = 0.5;
        c.anchor    = GridBagConstraints.FIRST_LINE_START;
        c.insets    = new Insets(0, 0, 6, 0);
        c.gridx     = 1;
        c.gridy     = 1;
        c.gridwidth = 1;
        panel.add(header, c);

        c.fill  = GridBagConstraints.BOTH;
        c.ipady = 0;
        c.weightx   = 0.5;
        c.weighty   = 0.5;
        c.anchor    = GridBagConstraints.LINE_START;
        c.insets    = new Insets(0, 12, 0, 0);
        c.gridx = 1;
        c.gridy = 2;
        panel.add(desc, c);

        c.fill  = GridBagConstraints.HORIZONTAL;
        c.ipady = 0;
        c.weightx   = 1.0;
        c.weighty   = 1.0;
        c.anchor    = GridBagConstraints.LINE_START;
        c.insets    = new Insets(0, 12, 0, 0);
        c.gridx = 2;
        c.gridy = 2;
        panel.add(field, c);

        return panel;
    }

    /**
     * Buttons are kept in fields so actionPerformed can identify the source; the row is Cancel, an
     * 8-pixel gap, Help, then glue that pushes Download to the right edge.
     */
    private JPanel makeButtonPanel() {
        _cancelButton  = new JButton(
            ResourceBundleManager.getString(CANCEL_BUTTON));
        _downloadButton = new JButton(
            ResourceBundleManager.getString(DOWNLOAD_BUTTON));
        _helpButton = new JButton(
            ResourceBundleManager.getString(HELP_BUTTON));

        _cancelButton.addActionListener(this);
        _downloadButton.addActionListener(this);
        _helpButton.addActionListener(this);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(_cancelButton);
        panel.add(Box.createHorizontalStrut(8));
        panel.add(_helpButton);
        panel.add(Box.createHorizontalGlue());
        panel.add(_downloadButton);
        Border emptyBorder = BorderFactory.createEmptyBorder(12, 12, 12, 12);
        panel.setBorder(emptyBorder);

        return panel;
    }

    /**
     * A non-empty list, for example ["A","B"], is passed with a comma separator to
     * StringUtil.separateArray for the field text and enables all three components; a null or
     * empty list clears the field and disables them. comps[2] must be a JTextField.
     */
    private void setConflicts(JComponent[] comps, List<String> conflict) {
        boolean enabled = false;

        if (conflict != null && !conflict.isEmpty()) {
            ((JTextField)comps[2]).setText(
                StringUtil.separateArray(",", conflict.toArray()));
            enabled = true;
        }
        else {
            ((JTextField)comps[2]).setText("");
        }

        for (JComponent comp : comps) {
            comp.setEnabled(enabled);
        }
    }

    /**
     * For a modal dialog, setVisible blocks until a button or the window close hides it, so the
     * result is the user's choice; for a modeless one it returns at once with the current value,
     * CANCEL_ACTION unless set earlier.
     */
    public int showDialog() {
        setVisible(true);
        return _action;
    }

    /**
     * Refreshes the three groups once the table selection settles; events fired while the
     * selection is still adjusting are ignored.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        } 

        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        // No row selected: clear and disable all groups.
        if (lsm.isSelectionEmpty()) {
            this.setConflicts(_prereqComps, null);
            this.setConflicts(_sequenceComps, null);
            this.setConflicts(_mutExclusiveComps, null);
        }
        else {
            List<String> conflict;
            int selectedRow = lsm.getMinSelectionIndex(); 

            PatchDetail detail = _details.get(selectedRow);
            // Maps each dependency kind to conflicting ids; a kind with no entry yields null,
            // which setConflicts treats as no conflict.
            Map<DependencyEnum,List<String>> conflicts = _validator.getResult(detail);

            conflict = conflicts.get(DependencyEnum.PREREQUISITE);
            this.setConflicts(_prereqComps, conflict);
            // Reverse unilateral exclusions fill the replaces group, and bilateral exclusions fill
            // the mutually exclusive group.
            conflict = conflicts.get(DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE);
            this.setConflicts(_sequenceComps, conflict);
            conflict = conflicts.get(DependencyEnum.BILATERAL_EXCLUSIVE);
            this.setConflicts(_mutExclusiveComps, conflict);
        }
    }

    /** 
     * actionPerformed
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // Cancel and Download store their action and hide the dialog, which releases a blocked
        // showDialog; Help only opens the help URL and leaves the dialog showing.
        if (_cancelButton == e.getSource()) {
            _action = CANCEL_ACTION;
            setVisible(false);
        } else if (_downloadButton == e.getSource()) {
            _action = DOWNLOAD_ACTION;
            setVisible(false);
        } else if (_helpButton == e.getSource()) {
            String url = PatchHelper.getStringAndSubstitute(PATCH_DOWNLOAD_CONFLICT_HELPURL);
            PatchGUIHelper.displayHelpURL(url);
        }
    }

}
