/*
 * Shows a dialog with an indeterminate progress bar while one or more PatchValidator instances
 * check the selected patches on a background thread, then reports the outcome to the caller as an
 * int. showDialog starts the Validator worker and then shows the dialog; for a modal dialog it
 * returns only once some path has hidden it. The worker runs every validator, then hands its
 * result to the event dispatch thread. If no conflict was found, the dialog stays open with OK
 * enabled. If a conflict was found, it hides itself. Cancel and the window close box set the
 * result to CANCEL_ACTION, hide the dialog and interrupt the worker thread.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * This is the progress dialog that will be displayed when patches are
 * checked for conflicts when performing download/application/removal.
 * It will display the current status of patch validation.  If there are
 * no conflicts, it enables the OK button and returns OK when it is pressed.
 * If there are conflicts, it closes the dialog and returns CONFLICT_ACTION
 * so that the caller can show the conflicts.
 */
public class PatchValidationProgessDialog extends JDialog
{
    // some constant strings
    private final int borderWidth = 12;

    /**
     * These strings are resource-bundle keys, turned into display text through
     * ResourceBundleManager.getString when the title, labels and buttons are built.
     */
    final String DIALOG_TITLE = "patchFrame.title";
    final String PERFORMING_TEXT = "patchValidationProgress.dialog.performing.validate.text";
    final String CONFLICT_CHECK_TEXT = "patchValidationProgress.dialog.conflict.text";
    final String NO_CONFLICT_TEXT = "patchValidationProgress.dialog.no.conflict.text";
    final String CANCEL_TEXT = "patchDownloadValidation.dialog.button.cancel";
    final String OK_TEXT = "patchApplicationValidation.dialog.button.ok";

    // the return result
    public final static int CANCEL_ACTION = 0,
	CONFLICT_ACTION = CANCEL_ACTION + 1,
	OK_ACTION = CONFLICT_ACTION + 1;
    
    /**
     * Result that showDialog returns (CANCEL_ACTION 0, CONFLICT_ACTION 1, OK_ACTION 2); written by
     * the worker, the buttons and the close listener.
     */
    private int _action = CANCEL_ACTION;
    
    // private member
    private JProgressBar _progressBar;
    private JLabel _conflictLabel;
    private JButton _okButton;
    private JButton _cancelButton;
    /**
     * Assigned only in showDialog, so a cancel before that finds it null and only hides the
     * dialog.
     */
    Thread _thread = null;
    List<PatchDetail> _selected;
    Collection<PatchValidator> _validators;
    TypeEnum _type;
    
    // the process type: download, application or removal
    public static enum TypeEnum
    {
	DOWNLOAD,
	APPLY,
	REMOVE,
    }
    

    /**
     *  Constructor
     */
    public PatchValidationProgessDialog(JFrame owner, boolean modal,
					PatchValidator validator,
					List<PatchDetail> selected, TypeEnum type)
    {
	// Delegates with a null collection and then replaces it with a one-element list, so the worker
	// loop sees exactly this validator.
	this(owner, modal, (List)null, selected, type);
	_validators = new ArrayList<PatchValidator>();
	_validators.add(validator);
    }
    

    /**
     *  Constructor
     */
    public PatchValidationProgessDialog(JFrame owner, boolean modal, 
					Collection<PatchValidator> validators,
					List<PatchDetail> selected, TypeEnum type)
    {
	super(owner, modal);
	GUIUtilities.centerInParent(owner, this);
	
	_validators = validators;
	_selected = selected;
	_type = type;	
	
	setLayout(new BorderLayout());
	setResizable(false);
	setTitle(ResourceBundleManager.getString(DIALOG_TITLE));
	
	JPanel p = new JPanel(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();

	gbc.weightx = 1.0;
	gbc.weighty = 1.0;	    
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.fill = GridBagConstraints.BOTH;
	p.add(makeDialogPanel(), gbc);
	
	gbc.gridy = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	p.add(makeButtonPanel(), gbc);
	getContentPane().add(p, BorderLayout.CENTER);

	// The default close is suppressed so the listener below can give the close box the same result
	// and the same worker interrupt as the Cancel button.
	setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we)
	    {
		_action = CANCEL_ACTION;
		setVisible(false);
		if (_thread != null)
		    _thread.interrupt();
	    }
	});
	
	pack();
	setLocationRelativeTo(null);  // put it in the center
	_okButton.requestFocus();
    }
    
    /**
     *  Create the dialog body panel
     */
    public JPanel makeDialogPanel()
    {
	JPanel mainPanel = new JPanel(new GridBagLayout());
	mainPanel.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createBevelBorder(BevelBorder.LOWERED),
		BorderFactory.createEmptyBorder(borderWidth, borderWidth, borderWidth, borderWidth)));
	
	// the main heading
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weightx = 1.0;
	gbc.insets.right = 20;
	gbc.insets.bottom = borderWidth;
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.insets.top = borderWidth;
	
	JLabel performing = new JLabel(ResourceBundleManager.getString(PERFORMING_TEXT));
	performing.setFont(performing.getFont().deriveFont(Font.BOLD));
	mainPanel.add(performing, gbc);
	
	gbc.gridy = 1;

	gbc.insets.left = borderWidth;
	_progressBar = new JProgressBar();
	// Runs in indeterminate mode until the worker finishes; a clean run then switches it to
	// determinate and fills it to its maximum.
	_progressBar.setIndeterminate(true);
	_progressBar.setPreferredSize(new Dimension(200, 20));
	mainPanel.add(_progressBar, gbc);

	gbc.gridy = 2;

	// Indents the status label three border widths, further than the progress bar above it.
	gbc.insets.left = borderWidth*3;	
	_conflictLabel = new JLabel(ResourceBundleManager.getString(CONFLICT_CHECK_TEXT));
	mainPanel.add(_conflictLabel, gbc);
	
        return mainPanel;
    }

    /**
     *  Create the dialog buttom panel
     */
    public JPanel makeButtonPanel()
    {
	JPanel buttonPanel = new JPanel(new GridBagLayout());
	
	buttonPanel.setBorder(BorderFactory.createEmptyBorder(borderWidth, borderWidth, borderWidth, borderWidth));
	    
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets.left = borderWidth;
	gbc.insets.right = borderWidth;
	
	
	// Cancel button (to the leaft)
	gbc.gridx = 0;
	_cancelButton = new JButton(ResourceBundleManager.getString(CANCEL_TEXT));
	_cancelButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e)
	    {
		_action = CANCEL_ACTION;
		setVisible(false);
		if (_thread != null)
		    _thread.interrupt();
	    }
	});
	buttonPanel.add(_cancelButton, gbc);
	
	// OK button (to the right)
	gbc.anchor = GridBagConstraints.EAST;
	gbc.gridx = 1;
	gbc.weightx = 1.0;
	
	_okButton = new JButton(ResourceBundleManager.getString(OK_TEXT));
	// Starts disabled, and only the worker's no-conflict branch enables it, so OK_ACTION can be
	// chosen only after a run that found no conflicts.
	_okButton.setEnabled(false);
	_okButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e)
	    {
		_action = OK_ACTION;
		setVisible(false);
	    }
	});
	buttonPanel.add(_okButton, gbc);
	
        return buttonPanel;
    }

    /**
     *  Show up the dialog
     */
    public int showDialog()
    {
	// A new worker is created on every call and kept in _thread so the cancel paths can interrupt
	// it.
	_thread = new Thread(new Validator());
	// Validation runs on its own thread; run() hands its Swing updates back to the event
	// dispatch thread.
	_thread.start();
	// When modal, this blocks until the dialog is hidden by OK, Cancel, the close box or a
	// conflict; _action then holds the outcome.
	setVisible(true);
	return _action;
    }

    /**
     *  The patch-validation class
     */
    public class Validator implements Runnable
    {
	/**
	 *  The task
	 */
	public void run()
	{
	    boolean conflict = false;
	    
	    // Every validator runs, even after an earlier one reported a conflict, and the flag is an
	    // OR over all of them. Example: with APPLY and two validators, if only the second reports
	    // application conflicts, found is true and the result is CONFLICT_ACTION.
	    for (PatchValidator validator : _validators)
	    {
		if (_type == TypeEnum.DOWNLOAD)	
		    validator.validate(_selected);    
		else  // for APPLY and REMOVE
		    validator.validateCumulative(_selected, (_type == TypeEnum.REMOVE));
		
		// Only the conflict query that matches the operation type is consulted; for example,
		// download conflicts are ignored during APPLY.
		if ((_type == TypeEnum.DOWNLOAD && validator.hasDownloadConflicts()) ||
		    (_type == TypeEnum.APPLY && validator.hasApplicationConflicts()) ||
		    (_type == TypeEnum.REMOVE && validator.hasRemoveConflicts()))
		    conflict = true;
	    }
	    
	    final boolean found = conflict;
	    // The Swing updates are queued onto the event dispatch thread instead of touching
	    // components from the worker.
	    SwingUtilities.invokeLater(new Runnable() {
		public void run()
		{
	    if (found == false)
	    {
		_progressBar.setIndeterminate(false);
		_progressBar.setValue(_progressBar.getMaximum());
		_conflictLabel.setText(ResourceBundleManager.getString(NO_CONFLICT_TEXT));
		_okButton.setEnabled(true);
		// The dialog stays open. A later OK press sets OK_ACTION again, and closing the window
		// replaces this value with CANCEL_ACTION.
		_action = OK_ACTION;
	    }
	    else
	    {
		_action = CONFLICT_ACTION;
		// Hides without user input, which releases the blocked showDialog call with
		// CONFLICT_ACTION.
		PatchValidationProgessDialog.this.setVisible(false);
	    }
		}
	    });
	}
    }
}
