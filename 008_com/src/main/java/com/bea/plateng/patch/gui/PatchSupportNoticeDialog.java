/*
 * Shows a notice with a localized message, a 'do not show again' checkbox and an OK button, then
 * reports how it was dismissed. The constructor places the message panel above the button panel,
 * fixes the size and centers the dialog. showDialog makes the dialog visible and returns _proceed,
 * which only the OK button sets to true. The window's close control just hides the dialog, so
 * closing that way leaves _proceed unchanged. getDoNotShowAgain reads the checkbox that
 * makeDialogPanel creates, so it works only after construction.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class PatchSupportNoticeDialog extends JDialog {
    
    static final String DIALOG_TITLE = "supportNotice.title";
    static final String MESSAGE_TEXT = "supportNotice.message";
    static final String DONOTSHOW_TEXT = "supportNotice.checkbox.donotshow";
    static final String OK_TEXT = "supportNotice.button.ok";
    static final String DIALOG_BACKGROUND = "supportNotice.background";

    final int BORDER_WIDTH = 12;
    static final int DIALOG_WIDTH = 310;
    static final int DIALOG_HEIGHT = 330;

    private JCheckBox _doNotShowCheckbox = null;
    /**
     * Never reset to false, so once OK has been pressed every later showDialog call on this
     * instance returns true.
     */
    private boolean _proceed = false;

    public PatchSupportNoticeDialog(JFrame owner, boolean modal) {
        super(owner, modal);
        
        // Create dialog centered in the UI
        GUIUtilities.centerInParent(owner, this);
        setLayout(new BorderLayout());
        setResizable(true);
        setTitle(ResourceBundleManager.getString(DIALOG_TITLE));

        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        //Set default constraints
        gbc.weightx = 1.0d;
        gbc.weighty = 1.0d;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        // The message panel takes all the spare space through its weights of 1.
        p.add(this.makeDialogPanel(), gbc);

        gbc.gridy = 1;
        // Zero weights keep the button row at its preferred height as the dialog grows.
        gbc.weightx = 0.0d;
        gbc.weighty = 0.0d;
        p.add(this.makeButtonPanel(), gbc);

        this.getContentPane().add(p, BorderLayout.CENTER);
        
        // Closing is handled by the listener below, which only hides the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });

        // Set the dialog size
        Dimension d = new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT);
        // Setting the minimum, maximum, preferred and current size to the same 310 by 330 makes
        // pack keep that size.
        setMinimumSize(d);
        setMaximumSize(d);
        setPreferredSize(d);
        setSize(d);

        pack();
        // Runs after centerInParent, so it sets the final position: centered on the screen.
        setLocationRelativeTo(null);
    }

    protected JPanel makeDialogPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLoweredBevelBorder());
        // Color.decode needs the resource value to be a numeric color string such as a hex value;
        // anything else throws NumberFormatException.
        panel.setBackground(Color.decode(ResourceBundleManager.getString(DIALOG_BACKGROUND)));

        // Create insets
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets.top = 12;
        gbc.insets.left = 12;
        gbc.insets.bottom = 7;
        gbc.insets.right = 12;

        // Add text message
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0d;
        gbc.weighty = 1.0d;
        // Spanning both columns gives the message the full width, and the checkbox goes under it
        // in column 1 at the lower right.
        gbc.gridwidth = 2;
        JTextArea message = new JTextArea(ResourceBundleManager.getString(MESSAGE_TEXT));
        message.setBackground(panel.getBackground());
        message.setLineWrap(true);
        message.setWrapStyleWord(true);
        message.setEditable(false);
        panel.add(message, gbc);

        // Add the 'Do Not Show' checkbox
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.top = 0;
        gbc.insets.left = 0;
        gbc.insets.bottom = 12;
        gbc.insets.right = 12;
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 0.0d;
        gbc.weighty = 0.0d;
        gbc.gridwidth = 1;
        _doNotShowCheckbox = new JCheckBox(ResourceBundleManager.getString(DONOTSHOW_TEXT));
        panel.add(_doNotShowCheckbox, gbc);

        return panel;
    }

    protected JPanel makeButtonPanel() {
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Create insets
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.top = BORDER_WIDTH;
        gbc.insets.left = BORDER_WIDTH;
        gbc.insets.bottom = BORDER_WIDTH;
        gbc.insets.right = BORDER_WIDTH;

        // Add the 'OK' button
        gbc.gridx = 0;
        gbc.weightx = 0.1d;

        // Create and add the ok button
        JButton okButton = new JButton(ResourceBundleManager.getString(OK_TEXT));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Set before hiding so that a modal showDialog, which returns once the dialog is
                // hidden, sees true.
                _proceed = true;
                setVisible(false);
            }
        });
        buttonPanel.add(okButton, gbc);

        return buttonPanel;
    }

    public boolean showDialog() {
        // For a modal dialog this call blocks until the dialog is hidden; for a non-modal one it
        // returns at once with the current value.
        setVisible(true);
        return _proceed;
    }
    
    public boolean getDoNotShowAgain() {
        return _doNotShowCheckbox.isSelected();
    }
}
