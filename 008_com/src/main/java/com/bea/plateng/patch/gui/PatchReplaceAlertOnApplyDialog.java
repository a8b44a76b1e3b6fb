/*
 * Supplies the message panel for an alert, shown on apply, saying that the selected patch will
 * replace other patches; the base dialog supplies everything else. makeDialogPanel reads the patch
 * and the list of replaced ids, so the constructor assigns both before calling init(owner).
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PatchReplaceAlertOnApplyDialog extends PatchAlertBaseDialog {

    final String WARNING_TEXT           = "patchAlertBase.dialog.warning.text";
    final String SELECTED_APPLY_TEXT    = "patchReplaceAlert.dialog.selected.apply.text";
    final String REPLACE_TEXT           = "patchReplaceAlert.dialog.replace.text";
    final String PROCEED_TEXT           = "patchReplaceAlert.dialog.proceed.text";

    PatchDetail  _detail;
    List<String> _replacePatches;
    
    public PatchReplaceAlertOnApplyDialog( JFrame owner, boolean modal, PatchDetail detail, List<String> replaces ) 
    {
        super( owner, modal );
        _detail = detail;
        _replacePatches = replaces;
        init( owner );
    }    
        
    /**
     * Stacks six rows in a single column: a bold warning with a caution icon, the apply text, the
     * selected id as a one-item HTML bullet list, the replace text, the replaced ids as a bullet
     * list, and the proceed text. Only the first row has a top inset of 12, and only the last has
     * a bottom inset of 12.
     */
    protected JPanel makeDialogPanel() {
                
        String htmlStart    = "<html><ul>";
        String htmlEnd      = "</ul></html>";

        JPanel mainPanel = new JPanel( new GridBagLayout() );
        mainPanel.setBorder( BorderFactory.createLoweredBevelBorder() );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets.left = 12;
        gbc.insets.right = 12;
        gbc.insets.bottom = 0;
        gbc.insets.top = 12;
        gbc.gridx = 0;
        gbc.gridy = 0;
        
        JLabel warning = new JLabel ( ResourceBundleManager.getString( WARNING_TEXT ) );
        warning.setIcon( PatchMediator.CAUTION_ICON );
        warning.setFont( warning.getFont().deriveFont( Font.BOLD  ) );
        mainPanel.add( warning , gbc);

        gbc.insets.top = 0;
        gbc.gridy++;
        mainPanel.add( new JLabel( ResourceBundleManager.getString( SELECTED_APPLY_TEXT ) ) , gbc);
        
        gbc.gridy++;
        mainPanel.add( new JLabel( htmlStart + "<li>"+ _detail.getId() +"</li>"+htmlEnd) , gbc);

        gbc.gridy++;
        mainPanel.add( new JLabel ( ResourceBundleManager.getString( REPLACE_TEXT ) ) , gbc);
                        
        // Each id becomes one <li> item. For example, ["A","B"] yields the label text
        // "<html><ul><li>A</li><li>B</li></ul></html>". An empty list leaves an empty <ul>, and a
        // null list would fail at iterator().
        StringBuilder listItems = new StringBuilder();
        Iterator<String> it = _replacePatches.iterator();
        while ( it.hasNext() )
        {
            String detail = it.next();
            listItems.append( "<li>" ).append(detail).append( "</li>" );
        }
        gbc.gridy++;
        JLabel label = new JLabel( htmlStart + listItems + htmlEnd );
        mainPanel.add( label , gbc);
        
        gbc.gridy++;
        gbc.insets.bottom = 12;
        mainPanel.add( new JLabel( ResourceBundleManager.getString( PROCEED_TEXT ) ) , gbc);
        
        return mainPanel;
    }
}
