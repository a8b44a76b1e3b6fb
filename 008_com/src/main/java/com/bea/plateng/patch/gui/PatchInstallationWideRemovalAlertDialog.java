/*
 * Builds the body of the removal warning as four rows in one column: the bold warning label with
 * its icon, the selected-removal text, a blank gap and the proceed question. Texts and the icon
 * come from resource bundle keys, and the subclass calls init(owner) after the base constructor.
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

/**
 * This class represents a dialog alerting the user that 
 * they are attempting to remove patch or patch set that
 * was applied to whole product.
 */
public class PatchInstallationWideRemovalAlertDialog extends PatchAlertBaseDialog {
    /**
     * Resource bundle keys for the label texts and the warning icon.
     */
    final String WARNING_TEXT = "patchAlertBase.dialog.warning.text";
    final String SELECTED_APPLY_TEXT = "patchInstallationWideRemovalAlert.dialog.selected.apply.text";
    final String PROCEED_TEXT = "patchInstallationWideRemovalAlert.dialog.proceed.text";
    final String WARNING_IMAGE = "patchInstallationWideRemovalAlert.dialog.image.warning";

    /**
     * Class constructor.
     * 
     * @param owner
     * @param modal
     */
    public PatchInstallationWideRemovalAlertDialog(JFrame owner, boolean modal) {
        super(owner, modal);
        this.init(owner);
    }

    protected JPanel makeDialogPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createLoweredBevelBorder());

        // Unlike the apply dialog, the warning row has no bottom gap: the bottom inset stays 0 for
        // every row except the last, which gets 12.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.00;
        gbc.insets.left = 30;
        gbc.insets.right = 12;
        gbc.insets.bottom = 0;
        gbc.insets.top = 12;
        gbc.gridx = 0;
        gbc.gridy = 0;

        JLabel warning = new JLabel(
            ResourceBundleManager.getString(WARNING_TEXT));

        warning.setIcon(
            GUIUtilities.loadIcon(
                ResourceBundleManager.getString(WARNING_IMAGE)));
        warning.setFont(warning.getFont().deriveFont(Font.BOLD));

        mainPanel.add(warning, gbc);
        // gridy advances before the insets change, so the next label goes in row 1, indented 12
        // pixels with no top gap.
        gbc.gridy++;

        gbc.insets.left = 12;
        gbc.insets.top = 0;
        mainPanel
                .add(
                    new JLabel(ResourceBundleManager
                            .getString(SELECTED_APPLY_TEXT)), gbc);
        gbc.gridy++;
        // A label holding only a line break fills row 2 as a blank gap before the proceed
        // question.
        mainPanel.add(new JLabel("\n"), gbc);

        gbc.gridy++;
        gbc.insets.bottom = 12;
        mainPanel.add(new JLabel(ResourceBundleManager
                .getString(PROCEED_TEXT)), gbc);

        return mainPanel;
    }

}
