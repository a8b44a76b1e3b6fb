/*
 * Builds a wizard page where the user picks an ISO directory, shown under the BEAHOME location,
 * with a text field, a Browse dialog and a Discard button that restores the current ISO directory.
 * Every edit to the field goes through a document listener that updates _isoDir and enables Next
 * only while the trimmed text is non-blank. When Next is pressed, okNext locks the controls, runs
 * the directory and disk-space checks, shows any error, unlocks, stores the value under ISO_DIR
 * and reports whether the page may advance. doBefore must run before okNext because it creates the
 * validator, and setupMainPanel creates the resetter before the sub-panels that use it.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.IsoCreationHelper;
import com.bea.plateng.wizard.installer.helpers.IsoDirValidator;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.ViewportLayout;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Wizard task that lets the user choose the ISO directory.
 *
 */
public class IsoDirChooserTask
        extends    BasicGUITask
        implements IsoDirChooserTaskProperties {

    /**
     * Replaced each time doBefore runs; okNext depends on it, so a page that was never entered
     * through doBefore has no validator.
     */
    private IsoDirValidator _validator;

    /**
     * Kept so dialogs, the wait cursor and the mnemonic search can find their window from this
     * panel.
     */
    private JPanel          _panel;
    /**
     * Must exist before createDiscardButton and createDirsPanel run: the button registers it as a
     * listener and the dirs panel hands it the text field.
     */
    private PanelResetter   _resetter;

    /**
     * Holds the discard button, the directory field and the Browse button, which okNext disables
     * during validation and re-enables afterward.
     */
    private List            _editableComps = new ArrayList();

    /**
     * Base spacing unit, used for insets, the flow-layout gap and the extra indent of the
     * directory rows.
     */
    private static final int TEXT_OFFSET = 10;

    /**
     * Trimmed text of the directory field, or null when the field is blank; seeded in
     * createDirsPanel and written to ISO_DIR by okNext.
     */
    private String          _isoDir;

    // ================================================================
    // Task overrides
    // ================================================================

    public boolean doBefore(IControllerProxy iProxy) {
        super.doBefore(iProxy);
        // Next is not accepted until okNext has validated the directory; going back is always
        // allowed.
        _okNext = false;
        _okPrev = true;

        // A fresh validator per visit keeps errors from an earlier visit from carrying over.
        _validator = new IsoDirValidator(_namespace, _iProxy);

        return true;
    }

    public int execute() {
        // No work is done here; validation and storing of the directory happen in okNext.
        return 0;
    }

    public JPanel setupUI(JPanel mainPanel) {
        setTitle("IsoDirChooserTask.panel.title.choose.text");
        setInstruction1("IsoDirChooserTask.panel.instruction1.choose.text");
        setInstruction2("IsoDirChooserTask.panel.instruction2.text");

        return super.setupUI(mainPanel);
    }

    public void setupMainPanel(JPanel panel) {

        _panel = panel;
        _panel.setLayout(new GridBagLayout());

        // define some hints about spacing
        int gap = TEXT_OFFSET;
        int btngap         = 2;

        // Created before the components below, which both refer to it.
        _resetter = new PanelResetter();

        int gridy = 0;

        // The discard toolbar sits alone in row 0, column 1, pushed to the right edge.
        _panel.add(createDiscardButton(), new GridBagConstraints(
                1, gridy,
                1, 1,
                0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(btngap, 0, btngap, gap),
                0, 0));

        gridy++;

        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the BEAHOME panel spans the whole
        // of row 1.
        _panel.add(createBEAPanel(), new GridBagConstraints(
                0, gridy,
                0, 1,
                1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, gap, gap, gap),
                0, 0));

        // RELATIVE places it below the previous row; REMAINDER in both directions plus weights of
        // 1.0 gives it all leftover space.
        _panel.add(createDirsPanel(), new GridBagConstraints(
                0, GridBagConstraints.RELATIVE,
                0, 0,
                1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, gap, gap, gap),
                0, 0));

        _proxy.enablePrevious(true);
        // Next is enabled here although _okNext is false; the real check is deferred to okNext,
        // and the document listener toggles Next as the field changes.
        _proxy.enableNext(true);

    }

    public boolean okNext() {
        _okNext = true;

        // Cursor, navigation and fields are locked for the duration of the checks so the directory
        // cannot change mid-validation.
        _panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        _proxy.enablePrevious(false);
        _proxy.enableNext(false);

        Iterator i = _editableComps.iterator();
        while (i.hasNext()) {
            ((JComponent)i.next()).setEnabled(false);
        }

        // validate the iso dir
        _validator.validateIsoDir(_isoDir);
        // The space check below runs whatever this result is, so both errors can be reported one
        // after the other.
        if (_validator.hasErrors()) {
            _okNext = false;
            // getAncestorOfClass gives null outside a JFrame, and showMessageDialog then falls
            // back to a default frame.
            JFrame parent = (JFrame)SwingUtilities.getAncestorOfClass(
                    JFrame.class, _panel);
            JOptionPane.showMessageDialog(parent, _validator.getErrorMsg(),
                    _proxy.getI18nString(_namespace,"common.error"),
                    JOptionPane.ERROR_MESSAGE);
        }

        // check whether we have enough disk space
        if (!_validator.checkSpace(_isoDir)) {
            // A failed space check also rejects Next, with the message again taken from
            // getErrorMsg.
            _okNext = false;
            JFrame parent = (JFrame)SwingUtilities.getAncestorOfClass(
                    JFrame.class, _panel);
            JOptionPane.showMessageDialog(parent, _validator.getErrorMsg(),
                    _proxy.getI18nString(_namespace,"common.error"),
                    JOptionPane.ERROR_MESSAGE);
        }

        // Controls and cursor are restored on every outcome so the user can correct the directory.
        i = _editableComps.iterator();
        while (i.hasNext()) {
            ((JComponent)i.next()).setEnabled(true);
        }

        _proxy.enablePrevious(true);
        _proxy.enableNext(true);
        _panel.setCursor(Cursor.getDefaultCursor());

        // Stored even when a check failed, so ISO_DIR always holds the last entered value,
        // possibly null.
        _proxy.storeObject(_namespace, "ISO_DIR", _isoDir);

        // True only when neither check set it back to false.
        return _okNext;
    }

    // ================================================================
    // Private methods
    // ================================================================

    private JComponent createDiscardButton() {
        JButton b = new JButton();
        b.setText(_iProxy.getI18nString(_namespace,
                "common.button.discard.text"));
        b.setIcon(GUIUtilities.loadIcon(
                "resources/bids/images/discard_changes.gif"));
        // charAt(0) needs a non-empty mnemonic string, otherwise it throws.
        b.setMnemonic(_proxy.getI18nString(_namespace,
                "common.button.discard.mnemonic").charAt(0));
        b.setToolTipText(_proxy.getI18nString(_namespace,
                "common.button.discard.tooltip"));
        // Clicking resets the directory field; the resetter receives that field later, in
        // createDirsPanel.
        b.addActionListener(_resetter);
        _editableComps.add(b);

        JToolBar tbar = new JToolBar();
        tbar.add(b);
        return tbar;
    }

    private JComponent createBEAPanel() {

        JPanel p = new JPanel();

        FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
        fl.setHgap(TEXT_OFFSET);
        p.setLayout(fl);

        p.setBorder(
                new MiniFrameBorder(_proxy.subI18nString(_namespace,
                        "IsoDirChooserTask.beahome.border.text")));

        // Shows the BEAHOME value from the proxy, which must be a String for the cast to hold.
        p.add(new JLabel((String)_proxy.retrieveObject(_namespace, "BEAHOME")));

        return p;
    }

    private JComponent createDirsPanel() {

        JPanel p = new JPanel();

        p.setLayout(new GridBagLayout());

        // Key codes of mnemonics already used in the surrounding window; the Browse mnemonic is
        // added to it further down.
        Set mnemonics = populateUsedMnemonics();

        String browseTxt = _proxy.getI18nString(_namespace,
                "common.button.browse.text");

        // define some hints about spacing
        int vdgap            = 2;    // narrow vertical gap within a desc
        int vgrp             = 5;    // vertical gap between groups
        int vcomp            = 2;    // vertical gap between a dir/product pair
        int hgrp             = TEXT_OFFSET;    // horiz gap between panels
        int hcomp            = 2;    // horiz gap between dir field and browse button

        int gridy = 0;

        JLabel descL = new JLabel();
        MultiLineLabelUI dlUI = new MultiLineLabelUI();
        dlUI.setWordWrap(110);
        descL.setUI(dlUI);
        descL.setText(_proxy.subI18nString(_namespace,
                "IsoDirChooserTask.proddirs.desc.text"));
        p.add(descL, new GridBagConstraints(
                0, gridy,
                0, 1,
                1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(vdgap, hgrp, vdgap, hgrp),
                0, 0));

        // Rows after the description are indented further; with TEXT_OFFSET 10, hgrp goes from 10
        // to 20.
        hgrp += TEXT_OFFSET; // offset from the above text

        gridy++;

        String dirDesc = _proxy.subI18nString(_namespace,
                "IsoDirChooserTask.product.text");
        p.add(new JLabel(dirDesc), new GridBagConstraints(
                0, gridy,
                0, 1,
                1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, hgrp, vcomp, hgrp),
                0, 0));
        gridy++;

        // set the ISO dir initially
        _isoDir = IsoCreationHelper.getIsoDir(_proxy, _namespace);

        JTextField dirtf = new JTextField(_isoDir);
        // Keeps _isoDir and the Next button in step with every insert, removal or attribute
        // change.
        dirtf.getDocument().addDocumentListener(
                new DirectoryInputDocumentListener());
        _resetter.setTextField(dirtf);
        _editableComps.add(dirtf);
        // Column 0 with weight 1.0 lets the field stretch while the Browse button keeps its size
        // in column 1.
        p.add(dirtf, new GridBagConstraints(
                0, gridy,
                1, 1,
                1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, hgrp, vgrp, hcomp),
                0, 0));

        JButton bbtn = new JButton(browseTxt);
        String fileChooserTitle =
                _proxy.subI18nString(_namespace,
                        "IsoDirChooserTask.dirchooser.product.title.text");
        bbtn.addActionListener(
                new BrowseButtonActionListener(dirtf, fileChooserTitle));
        bbtn.setMnemonic(_proxy.getI18nString(_namespace,
                "common.button.browse.mnemonic").charAt(0));
        // Stored as an Integer key code, matching the form populateUsedMnemonics uses.
        mnemonics.add(new Integer(bbtn.getMnemonic()));
        p.add(bbtn, new GridBagConstraints(
                1, gridy,
                1, 1,
                0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 0, vgrp, hgrp),
                0, 0));
        _editableComps.add(bbtn);

        // If we're upgrading, warn the user
        if (_proxy.getString(_namespace, "install.type").equals("MAINT")) {
            gridy++;

            JLabel warnLabel = new JLabel();
            MultiLineLabelUI labelUI = new MultiLineLabelUI();
            labelUI.setWordWrap(80);
            warnLabel.setUI(labelUI);
            warnLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
            warnLabel.setText(_proxy.subI18nString(_namespace,
                    "ProductDirChooserTask.dialog.upgrade.text"));
            // Spans both columns so the warning lines up under the field and button.
            p.add(warnLabel, new GridBagConstraints(
                    0, gridy, 2, 1, 0, 0,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH,
                    new Insets(0, hgrp, vgrp, hgrp),
                    0, 0));
        }

        gridy++;
        // Glue with weight 1.0 in both directions takes up spare height, keeping the rows above at
        // the top.
        p.add(Box.createGlue(), new GridBagConstraints(
                0, gridy,
                0, 0,
                1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, hgrp, 0, hgrp),
                0, 0));

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // After normal layout, the view is narrowed to the viewport width so content wraps instead
        // of scrolling sideways; a 400-pixel viewport with a 520-pixel view gets a 400-pixel-wide
        // view, height unchanged.
        scrollPane.setViewport(
                new JViewport() {
                    protected LayoutManager createLayoutManager() {
                        return new ViewportLayout() {
                            public void layoutContainer(Container parent) {
                                super.layoutContainer(parent);
                                JViewport vp = (JViewport)parent;
                                Component view = vp.getView();
                                // An empty viewport has nothing to clamp.
                                if (view == null) return;
                                Dimension vpSize  = vp.getSize();
                                Dimension viewSize = view.getSize();
                                if (viewSize.width > vpSize.width) {
                                    viewSize.width = vpSize.width;
                                    vp.setViewSize(viewSize);
                                }
                            }
                        };
                    }
                }
        );
        scrollPane.setViewportView(p);
        scrollPane.setBorder(new MiniFrameBorder(_proxy.subI18nString(
                _namespace, "IsoDirChooserTask.proddirs.border.text")));
        return scrollPane;
    }

    /**
     * Collects the uppercased first letters of the exit, previous and next mnemonics, then the
     * mnemonic of every button in the enclosing window or applet.
     */
    private Set populateUsedMnemonics() {
        Set s = new HashSet();

        // from default buttons
        if (_exitMnemonic != null && _exitMnemonic.length() > 0) {
            s.add(convertMnemonic(_exitMnemonic.charAt(0)));
        }
        if (_prevMnemonic != null && _prevMnemonic.length() > 0) {
            s.add(convertMnemonic(_prevMnemonic.charAt(0)));
        }
        if (_nextMnemonic != null && _nextMnemonic.length() > 0) {
            s.add(convertMnemonic(_nextMnemonic.charAt(0)));
        }

        // from other components in the Dialog
        Component root = _panel;
        // Walks up the parents until a Window or Applet, or the topmost container if neither is
        // found.
        while (root.getParent() != null) {
            root = root.getParent();
            if (root instanceof Window || root instanceof Applet) break;
        }

        addComponentMnemonic(root, s);

        return s;
    }

    /**
     * Depth-first over the whole tree; buttons without a mnemonic add 0, the value getMnemonic
     * returns for none.
     */
    private void addComponentMnemonic(Component c, Set s) {
        if (c instanceof Container) {
            Component[] children = ((Container)c).getComponents(); 
            for (int i = 0; i < children.length; i++) {
                addComponentMnemonic(children[i], s);
            }
        }
        if (c instanceof AbstractButton) {
            s.add(new Integer(((AbstractButton)c).getMnemonic()));
        }
    }

    /**
     * Only ASCII lowercase letters are shifted to match virtual-key codes; for example 'n' is 110,
     * minus 32 gives 78, the code for 'N'; other characters pass through unchanged.
     */
    private Integer convertMnemonic(char c) {
        int vk = (int)c;

        // translate lowercase to uppercase
        if ((vk >= 'a') && (vk <= 'z')) {
            vk -= ('a' - 'A');
        }

        return new Integer(vk);
    }

    // ================================================================
    // Inner class
    // ================================================================

    private class PanelResetter implements ActionListener {

        /**
         * Set from createDirsPanel; actionPerformed dereferences it, so it must be set before the
         * button is clicked.
         */
        private JTextField _tf;

        private void setTextField(JTextField tf) {
            _tf = tf;
        }

        public void actionPerformed(ActionEvent e) {
            // setText fires the document listener, so _isoDir and the Next button follow the
            // reset.
            _tf.setText(IsoCreationHelper.getCurrentIsoDir());
        }
    }

    private class DirectoryInputDocumentListener implements DocumentListener {

        public void insertUpdate(DocumentEvent e) {
            updateDirValue(e);
        }

        public void removeUpdate(DocumentEvent e) {
            updateDirValue(e);
        }

        public void changedUpdate(DocumentEvent e) {
            updateDirValue(e);
        }

        /**
         * Reads the whole document, not only the changed part; for "  /tmp/iso " the value becomes
         * "/tmp/iso", while blank text, or a BadLocationException, leaves it null and disables
         * Next.
         */
        private void updateDirValue(DocumentEvent e) {
            String value = null;
            try {
                String text = e.getDocument()
                        .getText(0, e.getDocument().getLength()).trim();
                if (text.length() > 0) value = text;
            } catch (BadLocationException ignore) {
            }
            _isoDir = value;
            _proxy.enableNext(value != null);
        }
    }

    private class BrowseButtonActionListener implements ActionListener {

        /**
         * Each listener keeps the field it fills and the dialog title it shows.
         */
        JTextField _dirTextField;
        String     _chooserTitle;

        private BrowseButtonActionListener(JTextField dirTextField,
                                           String      choserTitle) {
            _dirTextField = dirTextField;
            _chooserTitle = choserTitle;
        }

        public void actionPerformed(ActionEvent e) {
            JFrame parent = (JFrame)SwingUtilities.getAncestorOfClass(
                    JFrame.class, IsoDirChooserTask.this._panel);
            // The chooser opens at the directory currently typed in the field, trimmed.
            File file = new File(_dirTextField.getText().trim());
            JFileChooser dlg = new JFileChooser(file);

            dlg.putClientProperty("FileChooser.useSystemIcons",
                    new Boolean(true));

            dlg.setDialogTitle(_chooserTitle);
            // Only directories can be selected, not files.
            dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

            if (dlg.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
                // Writing the absolute path into the field triggers the document listener, which
                // updates _isoDir.
                _dirTextField.setText(dlg.getSelectedFile().getAbsolutePath());
            }
        }
    }

}
