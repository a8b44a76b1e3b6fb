/*
 * Asks the user whether to check a download for conflicts and reports the choice as one of three
 * int actions. The buttons and the window-close handler each store a result in _action and hide
 * the dialog. When the dialog is modal, showDialog blocks in setVisible(true) until that happens,
 * then returns the stored value. If no button is pressed, the value is CANCEL_ACTION. The two
 * radio buttons form the dialog's only state, and OK reads them when pressed.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

public class PatchDownloadDialog extends JDialog
{      
   //CONSTANTS
   //Basic GUI attrbutes
   static final int BORDER_WIDTH = 16;
   /**
    * Added to the left inset of the header label only, so the caution line sits 12 pixels further
    * right than the radio buttons.
    */
   static final int EXTRA_BORDER_WIDTH = 12;
   
   //Text and image details
   static final String DIALOG_TITLE = "patchDownload.dialog.title";
   static final String QUESTION_TEXT = "patchDownload.dialog.validate.question.text";
   static final String DOWNLOAD_TEXT = "patchDownload.dialog.download.text";
   static final String OK_TEXT = "patchDownload.dialog.button.ok";
   static final String HELP_TEXT = "patchDownload.dialog.button.help";
   static final String VALIDATE_TEXT = "patchDownload.dialog.button.validate";
   static final String CANCEL_TEXT = "patchDownloadValidation.dialog.button.cancel";   
   static final String DOWNLOAD_ONLY_TEXT = "patchDownload.dialog.button.download.only";
   static final String DIALOG_BACKGROUND = "patchDownload.dialog.background";
   static final String VALIDATION_BEFORE_DOWNLOAD_HELPURL = "patchDownload.dialog.validation.helpurl";
   
   //Dialog results
   static final int CANCEL_ACTION = 0;
   /**
    * OK returns VALIDATE_ACTION when the check-conflicts radio is selected and DOWNLOAD_ACTION
    * otherwise.
    */
   static final int VALIDATE_ACTION = 1;
   static final int DOWNLOAD_ACTION = 2;
   
   
   //DIALOG ATTRIBUTES
   private int _action = CANCEL_ACTION;
   
   //COMPONENTS
   private JRadioButton _yesCheckConflictsRadio = null;  
   private JRadioButton _noCheckConflictsRadio = null;

   //----------------------------------------------------------------------
   // CONSTRUCTORS
   //----------------------------------------------------------------------
   
   /**
    * Constructor    
    */
   public PatchDownloadDialog(JFrame owner, boolean modal)
   {
      super(owner, modal);
      // This runs before pack has sized the dialog; the later setLocationRelativeTo(null) sets its
      // final position, centred on the screen.
      GUIUtilities.centerInParent(owner, this);
      getContentPane().setLayout(new BorderLayout());
      {
        setResizable(false);
        setTitle(ResourceBundleManager.getString(DIALOG_TITLE));
    
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;

        // Row 0 has weight 1.0, so the question panel takes all extra space, and the button panel
        // in row 1 (weight 0) keeps its preferred height.
        p.add(makeDialogPanel(), gbc);
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        p.add(makeButtonPanel(), gbc);

        getContentPane().add(p, BorderLayout.CENTER);
      }

      // This allows us to handle the case where someone clicks the close button on the dialog (X)
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      // Closing with the window's X records CANCEL_ACTION, so the caller gets the same result as
      // from the Cancel button. DO_NOTHING_ON_CLOSE means the dialog is only hidden, not disposed.
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent we)
         {
            _action = CANCEL_ACTION;
            setVisible(false);
         }
      });

      pack(); 

      // position in the middle of the screen
      setLocationRelativeTo(null);     
   }

   //----------------------------------------------------------------------
   // PANEL METHODS
   //----------------------------------------------------------------------

   /**
    * Main dialog panel
    * @return  The panel
    */
   public JPanel makeDialogPanel()
   {
      JPanel mainPanel = new JPanel(new GridBagLayout());
      mainPanel.setBorder(BorderFactory.createLoweredBevelBorder());
      // Color.decode parses the resource string as an integer colour such as "#RRGGBB" and throws
      // NumberFormatException if the text is not a number.
      mainPanel.setBackground(Color.decode(ResourceBundleManager.getString(DIALOG_BACKGROUND)));

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.weightx = 1.0;
      gbc.gridx = 0;
      gbc.gridy = 0;
      // The header gets 16 pixels on the top, bottom and right, and 16 + 12 = 28 on the left.
      gbc.insets.top = BORDER_WIDTH;  gbc.insets.bottom = BORDER_WIDTH;  gbc.insets.left = BORDER_WIDTH+EXTRA_BORDER_WIDTH;  gbc.insets.right = BORDER_WIDTH;
      

      //The indicator icon and the title message.
      JLabel caution = new JLabel(ResourceBundleManager.getString("patchDownload.dialog.label.caution"));
      mainPanel.add(caution, gbc);
      caution.setIcon(GUIUtilities.loadIcon(ResourceBundleManager.getString("patchDownload.dialog.image.caution")));
      caution.setFont(caution.getFont().deriveFont(Font.BOLD));
      gbc.gridy = 1;
      // The radio rows drop the top inset and return to a 16-pixel left inset but keep the
      // 16-pixel bottom inset, which spaces the two choices apart.
      gbc.insets.top = 0;  gbc.insets.left = BORDER_WIDTH;
      
      //The choice whether to check for conflicts.      
      _yesCheckConflictsRadio = new JRadioButton(ResourceBundleManager.getString("patchDownload.dialog.radio.check.conflicts"));           
      mainPanel.add(_yesCheckConflictsRadio, gbc);
      
      gbc.gridy = 2;
      _noCheckConflictsRadio = new JRadioButton(ResourceBundleManager.getString("patchDownload.dialog.radio.no.conflict.check"));
      mainPanel.add(_noCheckConflictsRadio, gbc);
      
      ButtonGroup buttonGroup = new ButtonGroup();
      // The ButtonGroup makes the two radios mutually exclusive, so OK always sees exactly one of
      // them selected.
      buttonGroup.add(_yesCheckConflictsRadio);
      buttonGroup.add(_noCheckConflictsRadio);
      
      // The no-check choice is the default, so OK without any change returns DOWNLOAD_ACTION.
      _noCheckConflictsRadio.setSelected(true);
   
      return mainPanel;
   }
   
   /**
    * OK panel
    * @return The final panel
    */
   public  JPanel makeButtonPanel()
   {
      JPanel buttonPanel = new JPanel(new GridBagLayout());      
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(BORDER_WIDTH,BORDER_WIDTH,BORDER_WIDTH,BORDER_WIDTH));
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.NONE;
      // All cells keep the default weightx of 0, so GridBagLayout centres the row of three buttons
      // as a block inside the 16-pixel border.
      gbc.insets.left = 5; gbc.insets.right = 0;
      gbc.gridx = 0;

      final JButton cancelButton = new JButton(ResourceBundleManager.getString( CANCEL_TEXT));     
      cancelButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               _action = CANCEL_ACTION;
               setVisible(false);
            }
         });
      buttonPanel.add(cancelButton, gbc);
      
      gbc.gridx = 1;
      // The 70-pixel right inset after Help separates Cancel and Help from the OK button.
      gbc.insets.left = 5; gbc.insets.right = 70;

      final JButton helpButton = new JButton(ResourceBundleManager.getString( HELP_TEXT));            
      helpButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               // Help opens a page but leaves _action unchanged and the dialog visible, so the
               // user still has to pick OK or Cancel.
               String helpUrl = PatchHelper.getStringAndSubstitute(VALIDATION_BEFORE_DOWNLOAD_HELPURL);
               PatchGUIHelper.displayHelpURL(helpUrl);
            }
         });
      buttonPanel.add(helpButton,gbc);     

      gbc.anchor = GridBagConstraints.EAST;
      gbc.gridx = 2;
      gbc.weightx = 0.0;
      
      gbc.insets.left = BORDER_WIDTH; gbc.insets.right = 0;
      final JButton okButton = new JButton(ResourceBundleManager.getString( PatchDownloadDialog.OK_TEXT));     
      okButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               // The radio state is read only at the moment OK is pressed, and then the dialog is
               // hidden, which returns control to showDialog.
               _action = _yesCheckConflictsRadio.isSelected() ? VALIDATE_ACTION : DOWNLOAD_ACTION;
               setVisible(false);
            }
         });
      buttonPanel.add(okButton, gbc);     

      return buttonPanel;
   }   
   
   public int showDialog()
   {
      // For a modal dialog this call returns only after a button or the close handler hides the
      // dialog. For a non-modal one it returns at once with the current _action.
      setVisible(true);
      return _action;
   }  
}
