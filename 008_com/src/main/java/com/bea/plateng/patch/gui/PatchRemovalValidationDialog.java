/*
 * Shows a modal dialog that reports why a patch cannot be removed: a heading with the patch id,
 * and a read-only field listing the dependent ids passed in. The constructor stores the patch and
 * the list, then builds two stacked panels: a message panel that grows and a fixed-height OK
 * button panel. Pressing OK and closing the window both set the same result and hide the dialog.
 * Because the dialog is modal, showDialog blocks in setVisible(true) until it is hidden, then
 * returns that result.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PatchRemovalValidationDialog extends JDialog
{
    final String DIALOG_TITLE                         = "patchRemovalValidation.title";
    final String FAILED_VALIDATION_TEXT               = "patchRemovalValidation.dialog.failed.validation.text";
    final String HEADING_TEXT                         = "patchRemovalValidation.dialog.heading.text";
    final String DEPODENCY_VIOLATED_TEXT              = "privatePatchView.dialog.dependency.violated.label.text";
    final String EXISTING_PATCH_TEXT                  = "patchRemovalValidation.dialog.existing.patch.label.text";
    final String OK_TEXT                              = "patchRemovalValidation.dialog.view.ok.text";  
    final String FRAME_BORDER_LEFT  = "patchFrame.emptyborder.left";
    final String FRAME_BORDER_RIGHT = "patchFrame.emptyborder.right";
    final String FRAME_BORDER_TOP   = "patchFrame.emptyborder.top";
    final String FRAME_BORDER_BOTTOM    = "patchFrame.emptyborder.bottom";    
    
    final String TAB_SPACE_LEFT         = "patchRemovalValidation.tab.left";
    
    /**
     * These sizes are parsed from the resource bundle each time an instance is created, after the
     * JDialog superconstructor and before the constructor body, so both panel builders can use
     * them; a bundle value that is not an integer makes Integer.parseInt throw
     * NumberFormatException and the dialog is never built.
     */
    final int _leftBorder   = Integer.parseInt( ResourceBundleManager.getString( FRAME_BORDER_LEFT  ) );
    final int _rightBorder  = Integer.parseInt( ResourceBundleManager.getString( FRAME_BORDER_RIGHT ) );
    final int _topBorder    = Integer.parseInt( ResourceBundleManager.getString( FRAME_BORDER_TOP   ) );    
    final int _bottomBorder = Integer.parseInt( ResourceBundleManager.getString( FRAME_BORDER_BOTTOM ) );
    
    final int _tabSpace = Integer.parseInt( ResourceBundleManager.getString( TAB_SPACE_LEFT ) );
    
    
    /**
     * This is the only result value, produced both by the OK button and by closing the window.
     */
    public final static int OK_ACTION               = 0;

    private PatchDetail _detail;
    private List<String> _dependencyList;
    /**
     * Holds the value showDialog returns; it starts at 0, which is the same as OK_ACTION.
     */
    private int _action = 0;
    private JButton _okButton;

    /**
     * detail supplies the id shown in the heading. list supplies the ids shown in the text field,
     * and it must be non-null because makeDialogPanel calls toArray on it.
     */
    public PatchRemovalValidationDialog( JFrame owner, boolean modal, PatchDetail detail , List<String> list )
    {
        super( owner, modal );        
        
        _detail = detail;
        _dependencyList = list;
        
        GUIUtilities.centerInParent( owner, this );
        setLayout( new BorderLayout() );
        setResizable( false );
        setTitle( ResourceBundleManager.getString( DIALOG_TITLE) );
        
        JPanel p = new JPanel( new GridBagLayout() );
        GridBagConstraints gbc = new GridBagConstraints();
        // Row 0 takes all extra space in both directions, so the message panel stretches, while
        // row 1 is reset to weight 0 below so the button panel keeps its preferred height.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;

        // Generate the dialog panel.
        p.add( makeDialogPanel(), gbc );

        gbc.gridy = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;

        // Generate the button panel
        p.add( makeButtonPanel(), gbc );

        getContentPane().add( p, BorderLayout.CENTER );
        // The default close action is switched off so that the listener below handles closing,
        // giving the same result as pressing OK.
        setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );

        addWindowListener
                (
                        new WindowAdapter()
                        {
                            public void windowClosing( WindowEvent we )
                            {
                                _action = OK_ACTION;
                                setVisible( false );
                            }
                        }
                );        
        
        // pack sizes the dialog to the preferred sizes of both panels, so it has to come after
        // they are added.
        pack();
        setLocationRelativeTo( null );
    }

    /**
     * Builds the message grid by changing one GridBagConstraints between adds, so each add
     * inherits every setting not reset before it. The rows are a gray heading, the heading text,
     * an indented label, and a last row pairing a further-indented label with the id field.
     */
    protected JPanel makeDialogPanel()
    {        
        JPanel mainPanel = new JPanel( new GridBagLayout() );
        mainPanel.setBorder( BorderFactory.createLoweredBevelBorder() );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        // With REMAINDER, each of the first three labels ends its row and spans the full width.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets.left = _leftBorder;
        gbc.insets.right = _rightBorder;
        gbc.insets.bottom = _bottomBorder;
        gbc.insets.top = _topBorder;
        gbc.gridx = 0;
        gbc.gridy = 0;
        
        JLabel mainHeading = new JLabel ( _detail.getId() +" "+ ResourceBundleManager.getString( FAILED_VALIDATION_TEXT ));
        mainHeading.setForeground( Color.GRAY );
        mainPanel.add( mainHeading , gbc);
        
        // Only the first row keeps the top inset, so the later rows sit directly under it.
        gbc.insets.top = 0;
        gbc.gridy++;
        gbc.weightx = 0;
        
        JLabel subHeading1 = new JLabel( ResourceBundleManager.getString( HEADING_TEXT ) );        
        mainPanel.add( subHeading1 , gbc);
        
        gbc.gridy++;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        // Two indentation levels are used. With a left border of 10 and a tab of 20, label1 starts
        // at 30 pixels and label2 at 50.
        gbc.insets.left = _leftBorder + _tabSpace;
        JLabel label1 = new JLabel( ResourceBundleManager.getString( DEPODENCY_VIOLATED_TEXT ) );        
        mainPanel.add( label1 , gbc);
        
        // RELATIVE makes label2 the next-to-last cell, so the text field placed at gridx 1
        // finishes that row.
        gbc.gridwidth =  GridBagConstraints.RELATIVE;
        gbc.weightx = 0;
        
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.left = _leftBorder + _tabSpace + _tabSpace;
        gbc.insets.right = 0;
        JLabel label2 = new JLabel( ResourceBundleManager.getString( EXISTING_PATCH_TEXT ) );        
        mainPanel.add( label2 , gbc);
    
        gbc.gridx = 1;
        // For the field, the left gap is a single tab measured from label2, and the right border
        // is restored after label2 used 0.
        gbc.insets.left = _tabSpace;
        gbc.insets.right = _rightBorder;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The ids become one string through StringUtil.separateArray with "," as separator; the
        // field is not editable, but its text can still be selected.
        String dependencies = StringUtil.separateArray( ",", _dependencyList.toArray() );
        JTextField tf = new JTextField( dependencies );
        tf.setEditable( false );
        mainPanel.add( tf , gbc);
        
        return mainPanel;
    }
    
    protected JPanel makeButtonPanel()
    {
        JPanel buttonPanel = new JPanel( new GridBagLayout() );
        // The empty border uses the same bundle sizes as the message panel's insets.
        buttonPanel.setBorder( BorderFactory.createEmptyBorder(_topBorder, _leftBorder, _bottomBorder, _rightBorder) );              
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.left = _leftBorder;
        gbc.insets.right = _rightBorder;
        gbc.gridx = 0;        
        
        _okButton = new JButton( ResourceBundleManager.getString( OK_TEXT ));
        _okButton.addActionListener
                (
                        new ActionListener()
                        {
                            public void actionPerformed( ActionEvent e )
                            { 
                                // Hiding the modal dialog returns control to the setVisible(true)
                                // call inside showDialog.
                                _action = OK_ACTION;
                            
                                setVisible( false );
                            
                            }
                        }
                );
                
        buttonPanel.add( _okButton , gbc );
        
        return buttonPanel;
    }
    
    /**
     * When modal, this blocks until OK or closing hides the dialog. The return value is always
     * OK_ACTION, because _action is only ever given that value.
     */
    public int showDialog()
    {
        setVisible( true );

        return _action;
    }
}
