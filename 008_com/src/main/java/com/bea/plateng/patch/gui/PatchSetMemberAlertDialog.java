/*
 * Builds an alert that lists the ids of patch sets, followed by a "do not show again" checkbox the
 * caller can read after the dialog closes. The constructor stores the ids before init(owner),
 * since makeDialogPanel loops over them, and then pins the dialog to a fixed size. The
 * continue-button label is overridden with this dialog's own text. The panel uses a background
 * color taken from the resource bundle, and the two text areas copy it so that they look like
 * wrapping labels.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PatchSetMemberAlertDialog extends PatchAlertBaseDialog
{
    final String HEADER_TEXT                = "patchSetAlert.header";
    final String DIALOG_TITLE               = "patchSetAlert.title";
    final String MESSAGE1_TEXT              = "patchSetAlert.message1";
    final String MESSAGE2_TEXT              = "patchSetAlert.message2";    
    final String DONOTSHOW_TEXT             = "patchSetAlert.checkbox.donotshow";
    final String CONTINUE_TEXT              = "patchSetAlert.button.ok";
    final String CANCEL_TEXT                = "patchSetAlert.button.cancel";    
    final String DIALOG_BACKGROUND          = "patchSetAlert.background";

    /**
     * Fixed size in pixels, applied to the dialog in the constructor.
     */
    final int DIALOG_WIDTH  = 310;
    final int DIALOG_HEIGHT = 290;
    
    private JCheckBox _doNotShowCheckbox = null;        
    private Collection<String> _patchSets = null;
    
    public PatchSetMemberAlertDialog( JFrame owner, boolean modal, Collection<String> patchSets ) {
        super( owner, modal );
        _patchSets = patchSets;
        
        init( owner );
        
        // fix the dialog size
        Dimension d = new Dimension ( DIALOG_WIDTH, DIALOG_HEIGHT );
        // Setting the minimum, maximum, preferred and current size to one Dimension after init
        // holds the dialog at 310 by 290 pixels.
        setMinimumSize( d );
        setMaximumSize( d );
        setPreferredSize( d );
        setSize( d ) ;
    }    
    
    /**
     * Gives the base dialog this dialog's own resource text for its continue button.
     */
    protected String getContinueText ( )
    {
        return ResourceBundleManager.getString( CONTINUE_TEXT );
    }
    
    protected JPanel makeDialogPanel() 
    {
        JPanel panel = new JPanel( new GridBagLayout() );        
        panel.setBorder( BorderFactory.createLoweredBevelBorder() );
        // Color.decode accepts strings such as "#RRGGBB" or "0xRRGGBB" and throws
        // NumberFormatException for any other bundle value.
        panel.setBackground( Color.decode( ResourceBundleManager.getString(DIALOG_BACKGROUND )));
                
        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets.top = 12;
        gbc.insets.left = 12;
        gbc.insets.bottom = 7;
        gbc.insets.right = 12;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        // A gridwidth of 2 lets each text row span both columns; only the checkbox at the end uses
        // a width of 1.
        gbc.gridwidth = 2;
        
        JLabel headLabel = new JLabel( ResourceBundleManager.getString( HEADER_TEXT ) );
        headLabel.setIcon( GUIUtilities.loadIcon(
                "resources/patch-client/images/alert_info_32x32.gif" ) );
        headLabel.setFont( headLabel.getFont().deriveFont( Font.BOLD  ) );
        panel.add( headLabel, gbc );
        
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets.top = 6;
        gbc.insets.left = 12;
        gbc.insets.bottom = 0;
        gbc.insets.right = 12;
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.gridwidth = 2;
        
        JTextArea messageArea= new JTextArea( ResourceBundleManager.getString( MESSAGE1_TEXT ) );
        // Copying the panel background, wrapping on word boundaries and blocking edits make the
        // text area look like a label that wraps to the fixed width.
        messageArea.setBackground( panel.getBackground() );
        messageArea.setLineWrap( true );
        messageArea.setWrapStyleWord( true );
        messageArea.setEditable( false );
        
        panel.add( messageArea, gbc );
        
        // Each patch-set id gets its own row, indented 48 pixels with no top gap. An empty
        // collection adds no rows, so message 2 follows message 1 directly.
        gbc.insets.left = 48;
        gbc.insets.top = 0;
        for ( String id : _patchSets )
        {            
            gbc.gridy++;            
            panel.add( new JLabel( id ), gbc );
        }
        
        gbc.insets.left = 12;
        gbc.insets.top = 6;
        
        gbc.gridy++;        
        JTextArea messageArea2= new JTextArea( ResourceBundleManager.getString( MESSAGE2_TEXT ) );
        messageArea2.setBackground( panel.getBackground() );
        messageArea2.setLineWrap( true );
        messageArea2.setWrapStyleWord( true );
        messageArea2.setEditable( false );
        
        panel.add( messageArea2, gbc );
        
        // The checkbox row does not stretch, is anchored top-left, and closes the panel with a
        // 12-pixel bottom inset.
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.top = 0;
        gbc.insets.left = 12;
        gbc.insets.bottom = 12;
        gbc.insets.right = 12;
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 1;        
        _doNotShowCheckbox = new JCheckBox( ResourceBundleManager.getString( DONOTSHOW_TEXT ) );
        panel.add( _doNotShowCheckbox, gbc );
        
        return panel;
    }        
    
    /**
     * Only valid after makeDialogPanel has created the checkbox; before that the field is null and
     * this call throws NullPointerException.
     */
    public boolean getDoNotShowAgain()
    {       
        return _doNotShowCheckbox.isSelected();
    }            
}
