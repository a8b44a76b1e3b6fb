/*
 * Warning dialog that PatchInstallApplyValidator shows before applying a product-scoped patch to a
 * target with more than one profile; the validator stops the apply when showDialog returns
 * PatchAlertBaseDialog.CANCEL_ACTION. This subclass supplies the body in makeDialogPanel and calls
 * init(owner) once the base constructor has run.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PatchInstallationWideApplyAlertDialog extends PatchAlertBaseDialog {
    /**
     * Resource bundle keys for the label texts and the warning icon.
     */
    final String INFO_TEXT = "patchAlertBase.dialog.info.text";
    final String SELECTED_APPLY_TEXT = "patchInstallationWideApplyAlert.dialog.selected.apply.text";
    final String PROCEED_TEXT = "patchInstallationWideApplyAlert.dialog.proceed.text";
    final String WARNING_IMAGE = "patchInstallationWideApplyAlert.dialog.image.warning";

    /**
     * Class constructor.
     * @param owner
     * @param modal
     */
    public PatchInstallationWideApplyAlertDialog(JFrame owner, boolean modal) {
        super(owner, modal);
        this.init(owner);
    }

    /**
     * Builds four rows in column 0: the bold warning label with its icon, the selected-apply text,
     * a blank label as a gap, then the proceed question. The first row is indented 30 pixels and
     * later rows 12.
     */
    protected JPanel makeDialogPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createLoweredBevelBorder());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.00;
        gbc.insets.left = 30;
        gbc.insets.right = 12;
        gbc.insets.bottom = 6;
        gbc.insets.top = 12;
        gbc.gridx = 0;
        gbc.gridy = 0;

        JLabel warning = new JLabel(
            ResourceBundleManager.getString(INFO_TEXT));

        warning.setIcon(
            GUIUtilities.loadIcon(
                ResourceBundleManager.getString(WARNING_IMAGE)));
        warning.setFont(warning.getFont().deriveFont(Font.BOLD));

        mainPanel.add(warning, gbc);

        gbc.insets.left = 12;
        gbc.insets.top = 0;
        gbc.insets.bottom = 0;
        gbc.gridy++;
        mainPanel
                .add(
                    new JLabel(ResourceBundleManager
                            .getString(SELECTED_APPLY_TEXT)), gbc);

        gbc.gridy++;
        // A label holding only a line break fills row 2 as a blank gap between the two messages.
        mainPanel.add(new JLabel("\n"), gbc);

        gbc.gridy++;
        // The 12-pixel bottom inset applies only to the last row and gives the panel its lower
        // margin.
        gbc.insets.bottom = 12;
        mainPanel.add(new JLabel(ResourceBundleManager
                .getString(PROCEED_TEXT)), gbc);

        return mainPanel;
    }

}
