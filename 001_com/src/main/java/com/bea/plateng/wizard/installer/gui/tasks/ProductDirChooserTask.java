/*
 * Builds an installer wizard page that shows the BEA home directory and the product and component
 * directories, with text fields and Browse buttons for the ones that can still be changed.
 * setProduct must be called before doBefore, which builds a ProductDirHelper from that product.
 * setupUI and setupMainPanel then lay out the page from the helper and record each editable field
 * in _fields. When Next is pressed, okNext writes the field texts back into the helper's
 * InstallDirInfo objects and validates them. Errors keep the page open, warnings need a Yes
 * answer, and the outcome is stored as ignore.nonempty.dir.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.InstallDirInfo;
import com.bea.plateng.wizard.installer.helpers.ProductDirHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Wizard page that shows the BEA home, product and component directories and lets the user
 * edit the settable ones (GUI twin of ProductDirChooserConsoleTask). Next validates the
 * directories through ProductDirHelper: errors keep the user on the page, warnings (a
 * directory that is not empty) must be confirmed.
 */
public class ProductDirChooserTask
        extends    BasicGUITask
        implements ProductDirChooserTaskProperties {

    /**
     * Pixel gap used for the side and bottom insets of each row, so the rows line up.
     */
    private static final int TEXT_OFFSET = 10;

    /**
     * Replaced in every doBefore; holds the InstallDirInfo objects that the text fields edit, and
     * the error and warning messages.
     */
    private ProductDirHelper _helper;
    /**
     * Read only by doBefore, so it must be set beforehand.
     */
    private String           _product;

    private JPanel           _panel;

    /**
     * Text field of each settable directory, keyed by its InstallDirInfo.
     */
    private Map              _fields = new HashMap();

    // ================================================================
    // Task overrides
    // ================================================================

    public boolean doBefore(IControllerProxy iProxy) {
        super.doBefore(iProxy);
        // Next is not confirmed until okNext passes validation.
        _okNext = false;
        // Going back stays allowed whatever the user types.
        _okPrev = true;

        // A new helper replaces any from an earlier visit to the page.
        _helper = new ProductDirHelper(_namespace, _iProxy);
        _helper.setProduct(_product);

        return true;
    }

    public int execute() {
        // Does no work and returns 0; the page's effect happens in okNext.
        return 0;
    }

    public JPanel setupUI(JPanel mainPanel) {
        // the page asks for directories only when some can be set and this is no upgrade
        if (_helper.hasAnySettableDirs() && !isMaint()) {
            setTitle("ProductDirChooserTask.panel.title.choose.text");
            setInstruction1("ProductDirChooserTask.panel.instruction1.choose.text");
        } else {
            setTitle("ProductDirChooserTask.panel.title.confirm.text");
            setInstruction1("ProductDirChooserTask.panel.instruction1.confirm.text");
        }
        // The second instruction is the same on both variants of the page.
        setInstruction2("ProductDirChooserTask.panel.instruction2.text");

        return super.setupUI(mainPanel);
    }

    public void setupMainPanel(JPanel panel) {
        _panel = panel;
        _panel.setLayout(new GridBagLayout());
        // The panel is rebuilt on each visit, so old entries must go; otherwise okNext would copy
        // text from fields no longer on screen.
        _fields.clear();

        int gap = TEXT_OFFSET;
        int gridy = 0;

        // helper errors (no home target, unknown product): show them and stay here
        if (_helper.hasErrors()) {
            // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the message spans the full row;
            // the rows below use the same value.
            _panel.add(createWrappedLabel(_helper.getErrorMsg(),
                    UIManager.getIcon("OptionPane.errorIcon")),
                    new GridBagConstraints(0, gridy, 0, 1, 1.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets(gap, gap, gap, gap), 0, 0));
            _proxy.enablePrevious(true);
            // With Next disabled, okNext cannot run while the helper reports errors; only going
            // back is possible.
            _proxy.enableNext(false);
            return;
        }

        JLabel homeL = new JLabel(_helper.getBEAHomeDirInfo().getValue());
        JPanel homeP = new JPanel(new GridBagLayout());
        // The beahome text is formatted with an empty argument and trimmed, so its placeholder
        // drops out of the border title.
        homeP.setBorder(new MiniFrameBorder(MessageFormat.format(
                _proxy.subI18nString(_namespace, "ProductDirChooserTask.dir.beahome.text"),
                new Object[] { "" }).trim()));
        homeP.add(homeL, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, gap, 2, gap), 0, 0));
        // gridy++ after each row pushes the next one down; the glue takes the final gridy.
        _panel.add(homeP, new GridBagConstraints(0, gridy++, 0, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, gap, gap, gap), 0, 0));

        _panel.add(createDirsPanel(), new GridBagConstraints(0, gridy++, 0, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, gap, gap, gap), 0, 0));

        // if maint mode, add the warning about product/compo dirs cannot be changed
        if (isMaint()) {
            _panel.add(createWrappedLabel(_proxy.subI18nString(_namespace,
                    "ProductDirChooserTask.dialog.upgrade.text"),
                    UIManager.getIcon("OptionPane.warningIcon")),
                    new GridBagConstraints(0, gridy++, 0, 1, 1.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                            new Insets(0, gap, gap, gap), 0, 0));
        }

        // the glue takes the leftover vertical space, so the rows above stay at the top
        _panel.add(Box.createGlue(), new GridBagConstraints(0, gridy, 0, 0, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        // Reached only when the helper had no errors at layout time; okNext still validates again.
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);
    }

    /**
     * Copies the typed directories into their InstallDirInfos, then validates and stores them.
     * Errors are shown and keep the user here; warnings must be confirmed.
     * ignore.nonempty.dir records whether warnings were accepted.
     */
    public boolean okNext() {
        // Reset first, so each early return below leaves Next unconfirmed.
        _okNext = false;

        for (Iterator i = _fields.keySet().iterator(); i.hasNext();) {
            InstallDirInfo info = (InstallDirInfo)i.next();
            // Text is trimmed before storing. Only directories that got a field in createDirsPanel
            // are updated; display-only ones keep their values.
            info.setValue(((JTextField)_fields.get(info)).getText().trim());
        }

        // Must follow the copy loop, because validation reads the values just placed on the
        // InstallDirInfo objects.
        _helper.validateAndSet();

        if (_helper.hasErrors()) {
            GUIHelper.showMessageDialog(_panel, _helper.getErrorMsg(),
                    _proxy.getI18nString(_namespace, "common.error"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (_helper.hasWarnings()) {
            int answer = GUIHelper.showConfirmDialog(_panel, _helper.getWarningMsg(),
                    _proxy.getI18nString(_namespace, "common.warn"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null);
            // Any answer but Yes, including closing the dialog, keeps the page, and
            // ignore.nonempty.dir keeps its previous value.
            if (answer != JOptionPane.YES_OPTION) {
                return false;
            }
            // Stored as the string "true" rather than a Boolean, matching the "false" below.
            _proxy.storeObject(_namespace, "ignore.nonempty.dir", "true");
        } else {
            _proxy.storeObject(_namespace, "ignore.nonempty.dir", "false");
        }

        _okNext = true;
        return true;
    }

    public void setProduct(String product) {
        _product = product;
    }

    // ================================================================
    // Private methods
    // ================================================================

    private boolean isMaint() {
        // The constant comes first, so a missing install.type (null) simply counts as not MAINT.
        return "MAINT".equals(_proxy.getString(_namespace, "install.type"));
    }

    private JLabel createWrappedLabel(String text, javax.swing.Icon icon) {
        JLabel l = new JLabel();
        MultiLineLabelUI ui = new MultiLineLabelUI();
        ui.setWordWrap(80);
        l.setUI(ui);
        l.setIcon(icon);
        l.setText(text);
        return l;
    }

    /**
     * One row per shown directory: installed or fixed ones, and every one in MAINT mode, are
     * display only; the selected others get a text field and a Browse button. Hidden and
     * unselected ones are not shown.
     */
    private JPanel createDirsPanel() {
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(new MiniFrameBorder(_proxy.subI18nString(_namespace,
                "ProductDirChooserTask.dirs.title.text")));

        int hgap = TEXT_OFFSET;
        int gridy = 0;

        InstallDirInfo[] dirs = _helper.getCompoDirInfos();
        // A null array from the helper gives an empty bordered panel instead of an exception.
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            InstallDirInfo info = dirs[i];
            // Hidden is checked first, so a hidden directory never appears, even when installed.
            if (info.isHidden()) continue;

            // This is checked before isSelected, so an installed or fixed directory is listed even
            // if unselected; for example, installed true and selected false gives a text-only row.
            if (info.isInstalled() || info.isFixed() || isMaint()) {
                p.add(new JLabel(getDirText(info)), new GridBagConstraints(0, gridy++, 0, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(2, hgap, 2, hgap), 0, 0));
                continue;
            }
            // Only selected directories that can still change reach this point and get an editable
            // row.
            if (!info.isSelected()) continue;

            String prompt = (info.getType() == InstallDirInfo.PRODUCT_DIR_TYPE)
                    ? _proxy.subI18nString(_namespace, "ProductDirChooserTask.dirs.product.prompt")
                    : MessageFormat.format(_proxy.subI18nString(_namespace,
                            "ProductDirChooserTask.dirs.component.prompt"),
                            new Object[] { info.getCompName() });
            p.add(new JLabel(prompt), new GridBagConstraints(0, gridy++, 0, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(2, hgap, 2, hgap), 0, 0));

            // A value already set on the info takes priority over its default.
            JTextField tf = new JTextField(info.isValueSet() ? info.getValue() : info.getDefaultValue());
            // Keyed by the same info object, so okNext writes this field's text back to it.
            _fields.put(info, tf);
            // gridy is not advanced here, so the Browse button shares the field's row. With
            // weightx 1.0 the field takes the spare width while the button keeps its own size.
            p.add(tf, new GridBagConstraints(0, gridy, 1, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, hgap, 5, 2), 0, 0));

            JButton b = new JButton(_proxy.getI18nString(_namespace, "common.button.browse.text"));
            b.setMnemonic(_proxy.getI18nString(_namespace, "common.button.browse.mnemonic").charAt(0));
            // Each button gets its own listener bound to its own field.
            b.addActionListener(new BrowseButtonActionListener(tf));
            p.add(b, new GridBagConstraints(1, gridy++, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(0, 0, 5, hgap), 0, 0));
        }
        return p;
    }

    private String getDirText(InstallDirInfo info) {
        // A product row fills one placeholder with the directory; a component row fills {0} with
        // the component name and {1} with the directory.
        if (info.getType() == InstallDirInfo.PRODUCT_DIR_TYPE) {
            return MessageFormat.format(_proxy.subI18nString(_namespace,
                    "ProductDirChooserTask.dirs.product.text"), new Object[] { info.getValue() });
        }
        return MessageFormat.format(_proxy.subI18nString(_namespace,
                "ProductDirChooserTask.dirs.component.text"),
                new Object[] { info.getCompName(), info.getValue() });
    }

    // ================================================================
    // Inner class
    // ================================================================

    private class BrowseButtonActionListener implements ActionListener {

        /**
         * The field that this Browse button fills.
         */
        JTextField _dirTextField;

        private BrowseButtonActionListener(JTextField dirTextField) {
            _dirTextField = dirTextField;
        }

        public void actionPerformed(ActionEvent e) {
            // The chooser opens at the directory currently typed in the field.
            JFileChooser dlg = new JFileChooser(new File(_dirTextField.getText().trim()));
            dlg.setDialogTitle(_proxy.subI18nString(_namespace,
                    "ProductDirChooserTask.dirchooser.title.text"));
            // Only directories can be picked, since the result is an install location.
            dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

            if (dlg.showOpenDialog(_panel) == JFileChooser.APPROVE_OPTION) {
                // The absolute path replaces the typed text; cancelling leaves the field
                // unchanged. The value reaches the helper only when okNext runs.
                _dirTextField.setText(dlg.getSelectedFile().getAbsolutePath());
            }
        }
    }
}
