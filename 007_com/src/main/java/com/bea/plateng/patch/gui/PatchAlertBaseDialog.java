/*
 * Base for Cancel/Continue alert dialogs. A subclass supplies the body through makeDialogPanel and
 * calls init, which stacks that body above the button row, fixes the size and places the dialog.
 * Pressing either button, or closing the window, stores an action code in _action and hides the
 * dialog. showDialog shows the dialog and returns that code.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/*
 * Base class that does the common stuff between Alert Dialogs
 * 
 */
public abstract class PatchAlertBaseDialog extends JDialog {

	final protected int _borderWidth = 12;
	final String DIALOG_TITLE = "patchFrame.title";
	final String CANCEL_TEXT = "patchAlertBase.dialog.button.cancel";
	final String CONTINUE_TEXT = "patchAlertBase.dialog.button.continue";
	
	/**
	 * The action value set when user presses the CANCEL button or closes
	 * the dialogue.
	 */
	public static final int CANCEL_ACTION = 0;

	/**
	 * The action value set when user presses the CONTINUE button.
	 */
	public static final int CONTINUE_ACTION = 1;

	/**
	 * The action taken when user clicks on a button, closes the dialogue.
	 */
  protected int _action = CANCEL_ACTION;
  protected JButton _continueButton;
  protected JButton _cancelButton;

  public PatchAlertBaseDialog(Frame frame, 
	boolean modal) {
    super( frame, modal);
  }
  
  public PatchAlertBaseDialog(Dialog dialog, 
	boolean modal) {
	super( dialog, modal);
  }
  
  
  /**
   * The constructors don't call init. A subclass calls it after setting its own fields, because
   * init runs the overridable makeDialogPanel and getContinueText.
   */
  protected void init()
  {
	init( getOwner());
  }
  
  
  protected void init(Window parent) {
	GUIUtilities.centerInParent(this.getOwner(), this);

	setLayout( new BorderLayout());
	setResizable(false);
	setTitle(ResourceBundleManager.getString(DIALOG_TITLE));

	// create panel with GridBagLayout so that button panel gets
	// the minimum height if there is more space vertically
	JPanel p = new JPanel( new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.gridx   = 0;
	gbc.gridy   = 0;
	gbc.fill    = GridBagConstraints.BOTH;
	p.add( makeDialogPanel(), gbc);
	gbc.gridy   = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	p.add( makeButtonPanel(), gbc);
	getContentPane().add(p, BorderLayout.CENTER);

	// Closing the window only hides it, through the listener below, and records CANCEL_ACTION; the
	// dialog is not disposed, and showDialog reports a cancel.
	setDefaultCloseOperation( DO_NOTHING_ON_CLOSE);
	addWindowListener( new WindowAdapter() {
	  public void windowClosing(WindowEvent we) {
		_action = CANCEL_ACTION;
		setVisible(false);
	  }
	});
	pack();
	// Runs after pack, once the dialog has its final size, and this placement replaces the one set
	// by centerInParent above.
	setLocationRelativeTo(parent);
  }

  abstract protected JPanel makeDialogPanel();

  protected JPanel makeButtonPanel() {
	JPanel buttonPanel = new JPanel( new GridBagLayout());
	buttonPanel.setBorder(BorderFactory.createEmptyBorder(_borderWidth, _borderWidth, _borderWidth, _borderWidth));
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets.left = _borderWidth;
	gbc.insets.right = _borderWidth;
	gbc.gridx = 0;
	  
	_cancelButton = new JButton( ResourceBundleManager.getString(CANCEL_TEXT));
	_cancelButton.addActionListener( new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		  _action = CANCEL_ACTION;
		  setVisible(false);
		}
	});
	buttonPanel.add( _cancelButton, gbc);
	// Cancel stays at the left of column 0. Continue's column takes all extra width (weightx 1)
	// and anchors east, which pushes the button to the right edge.
	gbc.anchor = GridBagConstraints.EAST;
	gbc.gridx++;
	gbc.weightx = 1.0;
	  
	_continueButton = new JButton(getContinueText());
	_continueButton.addActionListener( new ActionListener() {
	  public void actionPerformed(ActionEvent e) {
		_action = CONTINUE_ACTION;
		setVisible(false);
	  }
	});
	buttonPanel.add( _continueButton, gbc);
	return buttonPanel;
  }

  /**
   * On a modal dialog, setVisible(true) blocks until a button or a close hides the dialog, so
   * _action holds the choice. A non-modal dialog returns at once with the current value, which is
   * CANCEL_ACTION unless a button was already pressed.
   */
  public int showDialog() {
	setVisible(true);
	return _action;
  }
  
  protected String getContinueText()
  {
  	return ResourceBundleManager.getString( CONTINUE_TEXT);
  }
  

}
