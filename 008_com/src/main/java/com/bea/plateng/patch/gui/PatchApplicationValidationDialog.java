package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dependency.PatchDependencyGraphManager.DependencyEnum;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Dialog listing, per validator, the prerequisite, out-of-sequence and mutually exclusive
 * conflicts across all the given patch details. showDialog reports whether OK or the close box
 * ended it.
 */
public class PatchApplicationValidationDialog extends JDialog implements ActionListener
{
   public static final int CANCEL_ACTION = 0;
   public static final int OK_ACTION = 1;
   /**
    * Stays CANCEL_ACTION unless the OK button fires, so closing the window, or calling showDialog
    * on a non-modal dialog, yields cancel.
    */
   private int _action = CANCEL_ACTION;

   // dialog sizes
   private final int DIALOG_WIDTH = 575;
   private final int DIALOG_HEIGHT = 475;
   /**
    * Taller size used only with tabs, to leave room for the second message and the tab strip.
    */
   private final int TAB_DIALOG_HEIGHT = 550;

   // profiles
   private boolean _tabs = false;
   private Collection<PatchValidator> _validators;

   // patch details
   private Collection<PatchDetail> _details;
   private String _titlePatchId;

   // the error component pages
   private final JComponent[] _prereqComps = new JComponent[3];
   private final JComponent[] _sequenceComps = new JComponent[3];
   private final JComponent[] _mutExclusiveComps = new JComponent[3];

   // the text
   final String DIALOG_TITLE = "patchApplicationValidation.dialog.title";
   final String DIALOG_HEADER = "patchApplicationValidation.dialog.header";
   final String DIALOG_MESSAGE1 = "patchApplicationValidation.dialog.message1";
   final String DIALOG_MESSAGE2 = "patchApplicationValidation.dialog.message2";
   final String PREREQ_HEADER = "patchApplicationValidation.header.prereq.text";
   final String INVALID_HEADER = "patchApplicationValidation.header.invalidated.text";
   final String MEXCL_HEADER = "patchApplicationValidation.header.mutexclusive.text";
   final String PREREQ_DESC = "patchApplicationValidation.description.prereq.text";
   final String INVALID_DESC = "patchApplicationValidation.description.invalidated.text";
   final String MEXCL_DESC = "patchApplicationValidation.description.mutexclusive.text";
   final String OK_BUTTON = "patchApplicationValidation.dialog.button.ok";

   /**
    * Constructor    
    */
   public PatchApplicationValidationDialog(Frame owner, boolean modal, Collection<PatchValidator> validators, Collection<PatchDetail> details, PatchDetail patchDetail)
   {
      super(owner, modal);
      
      // setup the data
      _validators = validators;
      _details = details;
      // patchDetail must be non-null; its id prefixes the header text.
      _titlePatchId = patchDetail.getId();

      // set dialog size
      _tabs = (_validators.size() > 1);
      Dimension d = (_tabs ? new Dimension(DIALOG_WIDTH, TAB_DIALOG_HEIGHT) : new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
      // Minimum, preferred and maximum are all d and resizing is off, so pack() below keeps the
      // dialog at exactly this size.
      setMinimumSize(d);
      setPreferredSize(d);
      setMaximumSize(d);
      setSize(d);
      {
          setResizable(false);
          setTitle(ResourceBundleManager.getString(DIALOG_TITLE));
          setContentPane(makeDialogPanel());
      }

      // This allows us to handle the case where someone clicks the close button on the dialog (X)
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent we)
         {
            _action = CANCEL_ACTION;
            setVisible(false);
         }
      });

      // Sizing must finish before centring, because setLocationRelativeTo uses the current size.
      pack();

      // position in the middle of the screen
      setLocationRelativeTo(null);
   }

   /**
    * Main dialog panel
    * @return  The panel
    */
   private JPanel makeDialogPanel()
   {
      JPanel upperPanel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.ipady = 0;
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.anchor = GridBagConstraints.PAGE_START;

      // add message to top of panel
      // this panel stretches all the way across the top
      // message
      c.insets = new Insets(12, 12, 0, 12);
      // c is reused for the error area below, so anything set here carries over unless reset.
      c.gridx = 1;
      c.gridwidth = 1;
      c.gridy = 1;
      upperPanel.add(makeMessagePanel(), c);

      // setup tab pane
      // for each executor, find its report and fill its tab
      c.gridy = 2;
      c.weightx = 0.8;
      c.weighty = 0.8;
      c.anchor = GridBagConstraints.PAGE_START;
      c.fill = GridBagConstraints.BOTH;

      if (_tabs)
      {
         // many executions/validations so make a "tabbed pane"
         c.insets = new Insets(0, 12, 12, 12);
         JTabbedPane tabPane = new JTabbedPane();
         Iterator<PatchValidator> iter = _validators.iterator();
         while (iter.hasNext())
         {
            // create the panel of errors - this is the tab
            PatchValidator validator = iter.next();
            // The profile name is used as both the tab title and its tooltip.
            tabPane.addTab(validator.getProfile(), null, makeErrorPanel(validator), validator.getProfile());
         }
         upperPanel.add(tabPane, c);
      }
      else
      {
         // This branch runs with at most one validator, so at most one panel is placed in this
         // cell. There is no bottom inset here, unlike the tab case.
         c.insets = new Insets(0, 12, 0, 12);
         Iterator<PatchValidator> iter = _validators.iterator();
         while (iter.hasNext())
         {
            PatchValidator results = iter.next();
            // just make one panel
            upperPanel.add(makeErrorPanel(results), c);
         }
      }

      // this gives it a border around the error panel
      upperPanel.setBorder(BorderFactory.createLoweredBevelBorder());

      // add panels into dialog

      JPanel panel = new JPanel(new BorderLayout());
      panel.add(upperPanel, BorderLayout.CENTER);
      panel.add(makeButtonPanel(), BorderLayout.SOUTH);
      return panel;
   }

   /**
    * Message section
    * @return  The panel
    */
   private JPanel makeMessagePanel()
   {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

      // header message
      JLabel header = new JLabel((_titlePatchId + " " + ResourceBundleManager.getString(DIALOG_HEADER)), PatchMediator.CAUTION_ICON,
            SwingConstants.LEADING);
      header.setAlignmentX(JLabel.LEFT_ALIGNMENT);
      // make it bold
      header.setFont(header.getFont().deriveFont(Font.BOLD));
      panel.add(header);
      panel.add(Box.createRigidArea(new Dimension(0, 12)));

      // top and bottom message if more than one tab
      if (_tabs)
      {
         // With tabs both messages show, separated by a 12 pixel gap; without tabs only the first
         // message shows.
         JTextArea message2 = new JTextArea(ResourceBundleManager.getString(DIALOG_MESSAGE1));
         message2.setAlignmentX(JTextArea.LEFT_ALIGNMENT);
         // Matching the panel background and turning off editing makes the wrapped text area read
         // like a label.
         message2.setBackground(panel.getBackground());
         message2.setLineWrap(true);
         message2.setWrapStyleWord(true);
         message2.setEditable(false);

         JTextArea message3 = new JTextArea(ResourceBundleManager.getString(DIALOG_MESSAGE2));
         message3.setAlignmentX(JTextArea.LEFT_ALIGNMENT);
         message3.setBackground(panel.getBackground());
         message3.setLineWrap(true);
         message3.setWrapStyleWord(true);
         message3.setEditable(false);

         panel.add(message2);
         panel.add(Box.createRigidArea(new Dimension(0, 12)));
         panel.add(message3);
      }
      else
      {
         JTextArea message1 = new JTextArea(ResourceBundleManager.getString(DIALOG_MESSAGE1));
         message1.setAlignmentX(JTextArea.LEFT_ALIGNMENT);
         message1.setBackground(panel.getBackground());
         message1.setLineWrap(true);
         message1.setWrapStyleWord(true);
         message1.setEditable(false);

         panel.add(message1);
      }
      return panel;
   }

   /**
    * Error section of the dialog, where all the error messages go
    * @param validator   The patch validation results
    * @return  The panel
    */
   private JPanel makeErrorPanel(PatchValidator validator)
   {
      JPanel panel = new JPanel(new GridBagLayout());
      JLabel prereqHeader = new JLabel(ResourceBundleManager.getString(PREREQ_HEADER));
      JLabel outOfSeqHeader = new JLabel(ResourceBundleManager.getString(INVALID_HEADER));
      JLabel mutExclusiveHeader = new JLabel(ResourceBundleManager.getString(MEXCL_HEADER));
      JTextArea prereqDesc = new JTextArea(ResourceBundleManager.getString(PREREQ_DESC));
      JTextArea outOfSeqDesc = new JTextArea(ResourceBundleManager.getString(INVALID_DESC));
      JTextArea mutExclusiveDesc = new JTextArea(ResourceBundleManager.getString(MEXCL_DESC));
      JTextField prereqField = new JTextField();
      JTextField outOfSeqField = new JTextField();
      JTextField mutExclusiveField = new JTextField();

      setErrorComponentAttributes(panel, prereqHeader, prereqDesc, prereqField);
      setErrorComponentAttributes(panel, outOfSeqHeader, outOfSeqDesc, outOfSeqField);
      setErrorComponentAttributes(panel, mutExclusiveHeader, mutExclusiveDesc, mutExclusiveField);

      // Stored so the setConflicts calls at the end of this same call reach this panel's
      // components.
      _prereqComps[0] = prereqHeader;
      _prereqComps[1] = prereqDesc;
      _prereqComps[2] = prereqField;

      _sequenceComps[0] = outOfSeqHeader;
      _sequenceComps[1] = outOfSeqDesc;
      _sequenceComps[2] = outOfSeqField;

      _mutExclusiveComps[0] = mutExclusiveHeader;
      _mutExclusiveComps[1] = mutExclusiveDesc;
      _mutExclusiveComps[2] = mutExclusiveField;

      GridBagConstraints c = new GridBagConstraints();
      // fill out the column width
      c.fill = GridBagConstraints.BOTH;
      c.ipadx = 0;
      c.ipady = 0;
      // default prefer equal horizontal width 
      c.weightx = 0.5;
      // default prefer equal vertical height 
      c.weighty = 0.5;
      // top left of the cell
      c.anchor = GridBagConstraints.FIRST_LINE_START;

      // top row
      c.gridx = 1;
      c.gridy = 1;
      c.gridwidth = 1;
      c.gridheight = 1;
      // Rows 1-2, 4-5 and 7-8 hold the three groups; rows 3 and 6 hold nothing and take no height.
      // Descriptions span columns 1-2 and fields span columns 3-4.
      c.insets = new Insets(0, 12, 0, 0);
      panel.add(prereqHeader, c);

      c.fill = GridBagConstraints.BOTH;
      // center the text in the cell
      c.anchor = GridBagConstraints.CENTER;
      c.gridy = 2;
      c.gridheight = 1;
      c.gridwidth = 2;
      c.insets = new Insets(0, 24, 0, 12);
      panel.add(prereqDesc, c);

      // left align the text field in the cell
      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.FIRST_LINE_START;
      c.gridx = 3;
      c.gridheight = 1;
      c.gridwidth = 2;
      c.insets = new Insets(0, 0, 0, 12);
      panel.add(prereqField, c);

      // middle row
      c.weighty = 0.6;
      c.fill = GridBagConstraints.BOTH;
      c.anchor = GridBagConstraints.FIRST_LINE_START;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.gridy = 4;
      c.gridx = 1;
      c.insets = new Insets(0, 12, 0, 0);
      panel.add(outOfSeqHeader, c);

      c.fill = GridBagConstraints.BOTH;
      c.anchor = GridBagConstraints.CENTER;
      c.gridy = 5;
      c.gridheight = 1;
      c.gridwidth = 2;
      c.insets = new Insets(0, 24, 0, 12);
      panel.add(outOfSeqDesc, c);

      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.FIRST_LINE_START;
      c.gridx = 3;
      c.gridheight = 1;
      c.gridwidth = 2;
      c.insets = new Insets(0, 0, 0, 12);
      panel.add(outOfSeqField, c);

      // bottom row
      c.weighty = 0.5;
      c.fill = GridBagConstraints.BOTH;
      c.anchor = GridBagConstraints.FIRST_LINE_START;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.gridy = 7;
      c.gridx = 1;
      c.insets = new Insets(0, 12, 0, 0);
      panel.add(mutExclusiveHeader, c);

      c.fill = GridBagConstraints.BOTH;
      c.anchor = GridBagConstraints.CENTER;
      c.gridy = 8;
      c.gridheight = 1;
      c.gridwidth = 2;
      c.insets = new Insets(0, 24, 0, 12);
      panel.add(mutExclusiveDesc, c);

      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.FIRST_LINE_START;
      c.gridx = 3;
      c.gridheight = 1;
      c.gridwidth = 2;
      c.insets = new Insets(0, 0, 0, 12);
      panel.add(mutExclusiveField, c);

      // Get the validator result for the patch and add all of its conflicts into
      // the appropriate fields
      List<String> preReqConflicts = new ArrayList<String>();
      List<String> sequenceConflicts = new ArrayList<String>();
      List<String> mutExclusiveConflicts = new ArrayList<String>();

      for (PatchDetail detail : _details)
      {
         // Every map must hold a list for all three kinds, since a missing key gives null and
         // addAll then throws. Results from all details are merged without removing duplicates, so
         // a conflict reported for several details appears once per detail.
         Map<DependencyEnum, List<String>> conflicts =  validator.getResult(detail);
         preReqConflicts.addAll(conflicts.get(DependencyEnum.PREREQUISITE));
         // UNILATERAL_EXCLUSIVE_REVERSE results fill the out-of-sequence row.
         sequenceConflicts.addAll(conflicts.get(DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE));
         mutExclusiveConflicts.addAll(conflicts.get(DependencyEnum.BILATERAL_EXCLUSIVE));
      }
            
      // if any conflicts, then enable and fill each row
      setConflicts(_prereqComps, preReqConflicts);
      setConflicts(_sequenceComps, sequenceConflicts);
      setConflicts(_mutExclusiveComps, mutExclusiveConflicts);

      return panel;
   }

   /**
    * Error section attributes for the text fields
    */
   private void setErrorComponentAttributes(JPanel panel, JLabel header, JTextArea desc, JTextField field)
   {
      header.setFont(header.getFont().deriveFont(Font.BOLD));

      // Fixed 200x20 preferred sizes stop long text from widening the columns; the grid weights
      // share out any remaining space.
      Dimension d = new Dimension(200, 20);
      field.setPreferredSize(d);
      field.setSize(d);
      field.setEditable(false);

      desc.setBackground(panel.getBackground());
      desc.setLineWrap(true);
      desc.setWrapStyleWord(true);
      desc.setEditable(false);
      d = new Dimension(200, 20);
      desc.setPreferredSize(d);
      desc.setSize(d);
   }

   /**
    * OK panel
    * @return The final panel
    */
   private JPanel makeButtonPanel()
   {
      JButton okButton = new JButton(ResourceBundleManager.getString(OK_BUTTON));
      // This dialog is the button's only action listener, so actionPerformed always means OK.
      okButton.addActionListener(this);

      // add buttons to panel
      JPanel panel = new JPanel();
      // all elements laid out horizontally
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      // glue to centre buttons
      panel.add(Box.createHorizontalGlue());
      panel.add(okButton);
      panel.add(Box.createHorizontalGlue());
      // gap on either end
      panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      return panel;
   }

   /**
    * Add all the details of the conflicts listed.
    * @param comps  The components to add them to
    * @param conflict The list of conflicts
    */
   private void setConflicts(JComponent[] comps, List<String> conflict)
   {
      // A null or empty list clears the field and greys out the whole row. Otherwise the conflicts
      // are joined using "," and the row is enabled.
      boolean enabled = false;
      if (conflict != null && !conflict.isEmpty())
      {
         ((JTextField) comps[2]).setText(StringUtil.separateArray(",", conflict.toArray()));
         enabled = true;
      }
      else
         ((JTextField) comps[2]).setText("");
      for (JComponent comp : comps)
      {
         comp.setEnabled(enabled);
      }
   }

   /**
    * Display the dialog
    * @return  The exit action.  OK_ACTION if OK button press, otherwise, CANCEL_ACTION.
    */
   public int showDialog()
   {
      // Blocks until the dialog is hidden only when it is modal; a non-modal dialog returns the
      // current action at once.
      setVisible(true);
      return _action;
   }

   public void actionPerformed(ActionEvent e)
   {
      // hit the OK button
      _action = OK_ACTION;
      setVisible(false);
   }

   
}
