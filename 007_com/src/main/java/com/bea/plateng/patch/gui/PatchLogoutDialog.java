/*
 * Builds a logout notice dialog with a bold header and two lines of text on a background color
 * read from the resource bundle. The inherited continue button is relabeled with the logout text.
 * The class adds no listeners or state of its own, leaving button handling and _action to
 * PatchAlertBaseDialog.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PatchLogoutDialog extends PatchAlertBaseDialog {

    /**
     * Resource bundle keys for the texts and background; the background value must be a string
     * Color.decode accepts.
     */
    static final String HEADER_TEXT         = "logoutDialog.header";
    static final String MESSAGE1_TEXT       = "logoutDialog.message1";
    static final String MESSAGE2_TEXT       = "logoutDialog.message2";
    static final String LOGOUT_BUTTON_TEXT  = "logoutDialog.button.text";
    static final String DIALOG_BACKGROUND   = "logoutDialog.background";

    static final int    DIALOG_WIDTH  = 300;
    static final int    DIALOG_HEIGHT = 260;

    public PatchLogoutDialog(JFrame owner, boolean modal) 
    {
        super(owner,modal);

        init( owner );

        // Relabels the continue button after init(owner), so the logout text replaces its earlier
        // label.
        _continueButton.setText
            (ResourceBundleManager.getString( LOGOUT_BUTTON_TEXT ));

        setSize( new Dimension(DIALOG_WIDTH,DIALOG_HEIGHT) );
    }

    protected JPanel makeDialogPanel() {

        JPanel panel = new JPanel( new GridBagLayout() );
        panel.setBorder( BorderFactory.createLoweredBevelBorder() );
        panel.setBackground( 
            Color.decode(
                ResourceBundleManager.getString(DIALOG_BACKGROUND)));

	GridBagConstraints gbc = new GridBagConstraints();

        //
        // Add the 'logged out' header text. 
        //

	gbc.anchor  = GridBagConstraints.FIRST_LINE_START;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.top    = 12;
	gbc.insets.left   = 12;
	gbc.insets.bottom = 7;
	gbc.insets.right  = 12;
	gbc.gridx         = 0;
	gbc.gridy         = 0;
	// Every text cell has zero weights, so all spare space goes to the filler label added at the
	// end.
	gbc.weightx       = 0.0;
	gbc.weighty       = 0.0;
	gbc.gridwidth     = 1;

	JLabel header = new JLabel
	    (ResourceBundleManager.getString(HEADER_TEXT));
        header.setFont( header.getFont().deriveFont( Font.BOLD ) );
        panel.add( header, gbc );

        //
        // Add the message text
        //

	gbc.anchor  = GridBagConstraints.FIRST_LINE_START;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.top    = 0;
	gbc.insets.left   = 12;
	gbc.insets.bottom = 0;
	gbc.insets.right  = 12;
	gbc.gridx         = 0;
	gbc.gridy         = 1;
	gbc.weightx       = 0.0;
	gbc.weighty       = 0.0;
	gbc.gridwidth     = 2;

        JLabel message1 = new JLabel
            (ResourceBundleManager.getString(MESSAGE1_TEXT));
        panel.add( message1, gbc );

        gbc.anchor  = GridBagConstraints.FIRST_LINE_START;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.top    = 0;
	gbc.insets.left   = 12;
	gbc.insets.bottom = 0;
	gbc.insets.right  = 12;
	gbc.gridx         = 0;
	gbc.gridy         = 2;
	gbc.weightx       = 0.0;
	gbc.weighty       = 0.0;
	gbc.gridwidth     = 2;

        JLabel message2 = new JLabel
            (ResourceBundleManager.getString(MESSAGE2_TEXT));
        panel.add( message2, gbc );

        // An empty label with nonzero weights absorbs the extra space. Without it, GridBagLayout
        // would centre the zero-weight labels in the panel instead of leaving them at the top
        // left. It reuses row 2 and the remaining settings from message2.
        gbc.gridy       = 2;
        gbc.weightx     = 0.5;
        gbc.weighty     = 0.5;

        panel.add( new JLabel(), gbc );

        return panel;
    }
}
