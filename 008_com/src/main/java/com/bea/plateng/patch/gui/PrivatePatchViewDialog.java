/*
 * Asks the user for a private patch identifier and its private code, and checks the pair against
 * the patch catalog and the patch system before accepting it. The View button and the Enter key in
 * either text field all trigger one shared GetPatchAction. That action trims and uppercases both
 * inputs and loads the private-patch map from the catalog on first use. It then runs a fixed
 * sequence of checks and reports the first failure in an error dialog while this dialog stays
 * open. When every check passes, the action stores VIEW_ACTION and hides the dialog. Callers read
 * the outcome from showDialog and the matched patch from getPrivatePatch.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.ProductAliasTarget;
import com.bea.plateng.patch.dao.cat.PatchCatalogFilter;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * This class will get the patch number and private code
 * for private patches from the user.
 */
public class PrivatePatchViewDialog extends JDialog
{
    // some string definitions
    final String DIALOG_TITLE = "privatePatchView.title";
    final String MAIN_TEXT = "privatePatchView.dialog.main.text";
    final String IDENTIFIER_TEXT = "privatePatchView.dialog.identifier.label.text";
    final String PASSCODE_TEXT = "privatePatchView.dialog.passcode.label.text";
    final String CANCEL_TEXT = "patchDownloadValidation.dialog.button.cancel";
    final String HELP_TEXT = "privatePatchView.dialog.button.help";
    final String HELP_URL = "privatePatchView.dialog.helpurl";
    final String VIEW_TEXT = "privatePatchView.dialog.view.button.text";
    
    final String FRAME_BORDER_LEFT = "patchFrame.emptyborder.left";
    final String FRAME_BORDER_RIGHT = "patchFrame.emptyborder.right";
    final String FRAME_BORDER_TOP = "patchFrame.emptyborder.top";
    final String FRAME_BORDER_BOTTOM = "patchFrame.emptyborder.bottom";

    // error strings
    final String ERROR_TITLE = "privatePatchView.dialog.error.title";
    final String ERROR_PATCHID = "privatePatchView.dialog.error.patchId";
    final String ERROR_PRIVATECODE = "privatePatchView.dialog.error.privateCode";
    final String ERROR_NOTFOUND = "privatePatchView.dialog.error.notfound";
    final String ERROR_ALREADY_DOWNLOADED = "privatePatchView.dialog.error.already.downloaded";
    final String ERROR_PRIVATECODE_WRONG = "privatePatchView.dialog.error.privateCode.wrong";
    final String ERROR_INVALIDATED = "privatePatchView.dialog.error.invalidated";
    final String ERROR_TARGET_INSTALL = "privatePatchView.dialog.error.target";
    final String ERROR_COMPONENT = "privatePatchView.dialog.error.component";
    
    /**
     * Border sizes are read from resource strings while the object is being initialized;
     * Integer.parseInt throws NumberFormatException if a value is not an integer, before the
     * constructor body runs.
     */
    final int _leftBorder = Integer.parseInt(ResourceBundleManager.getString(FRAME_BORDER_LEFT));
    final int _rightBorder = Integer.parseInt(ResourceBundleManager.getString(FRAME_BORDER_RIGHT));
    final int _topBorder = Integer.parseInt(ResourceBundleManager.getString(FRAME_BORDER_TOP));
    final int _bottomBorder = Integer.parseInt(ResourceBundleManager.getString(FRAME_BORDER_BOTTOM));

    // the return result
    public final static int CANCEL_ACTION = 0,
	VIEW_ACTION = CANCEL_ACTION + 1;
    
    private int _action = CANCEL_ACTION;
    
    // private member
    private JButton _viewButton;
    private JButton _cancelButton;
    private JButton _helpButton;
    private JTextField _patchIdField = null;
    private JTextField _privateCodeField = null;
    
    /**
     * One action instance backs the View button and the Enter bindings on both fields, so all
     * three routes perform the same validation.
     */
    private GetPatchAction _getPatchAction = new GetPatchAction(ResourceBundleManager.getString(VIEW_TEXT));
    
    private ProductAliasTarget _pAliasTarget = null;

    /**
     * Loaded lazily by the first lookup and reused by later attempts in this dialog; it is keyed
     * by patch id, and lookups use the trimmed, uppercased input.
     */
    private Map<String, PatchDetail> _privatePatches = null;

    /**
     * Overwritten by every lookup that gets past the empty-field checks, including failing ones:
     * null when the id is unknown, or a real detail that then fails a later check. It is
     * meaningful only after showDialog returned VIEW_ACTION.
     */
    private PatchDetail _detail = null;

    
    /**
     *  Constructor
     */
    public PrivatePatchViewDialog(JFrame owner, boolean modal, ProductAliasTarget pAliasTarget)
    {
	super(owner, modal);
	_pAliasTarget = pAliasTarget;
	GUIUtilities.centerInParent(owner, this);
	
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
	
	// The close box is routed through the listener so that it always yields CANCEL_ACTION, the
	// same as the Cancel button.
	setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we)
	    {
		_action = CANCEL_ACTION;
		setVisible(false);
	    }
	});
	
	pack();
	setLocationRelativeTo(null);  // put it in the center
    }
    
    /**
     *  Create the dialog body panel
     */
    protected JPanel makeDialogPanel()
    {
	JPanel mainPanel = new JPanel(new GridBagLayout());
	mainPanel.setBorder(BorderFactory.createLoweredBevelBorder());
	
	// the main heading
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weightx = 1.0;
	// REMAINDER lets the heading span both the label column and the field column below it.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets.left = _leftBorder;
	gbc.insets.right = _rightBorder;
	gbc.insets.bottom = _bottomBorder;
	gbc.insets.top = _topBorder;
	gbc.gridx = 0;
	gbc.gridy = 0;
	JLabel mainHeading = new JLabel(ResourceBundleManager.getString(MAIN_TEXT));
	mainPanel.add(mainHeading, gbc);
 	
	gbc.insets.top = 0;
	// The label/field rows that follow use two columns: right-aligned captions in column 0 and
	// stretching text fields in column 1.
	gbc.gridwidth = GridBagConstraints.RELATIVE;
	gbc.gridy++;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.weightx = 0.0;
	mainPanel.add(new JLabel(ResourceBundleManager.getString(IDENTIFIER_TEXT)), gbc);
	
	gbc.gridx = 1;
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.WEST;
	_patchIdField = new JTextField();
	mainPanel.add(_patchIdField, gbc);
	
	// Binding Enter in the field's focused input map runs the same lookup as clicking View,
	// without leaving the keyboard.
	_patchIdField.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "view");
	_patchIdField.getActionMap().put("view", _getPatchAction);


	gbc.gridx = 0;
	gbc.weightx = 0.0;
	gbc.gridy++;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.fill = GridBagConstraints.NONE;
	mainPanel.add(new JLabel(ResourceBundleManager.getString(PASSCODE_TEXT)), gbc);

	gbc.gridx = 1;
	gbc.weightx = 1.0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	_privateCodeField = new JTextField();
	mainPanel.add(_privateCodeField, gbc);

	_privateCodeField.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "view");
	_privateCodeField.getActionMap().put("view", _getPatchAction);
	
	return mainPanel;
    }

    /**
     *  Create the dialog buttom panel
     */
    protected JPanel makeButtonPanel()
    {
	JPanel buttonPanel = new JPanel(new GridBagLayout());
	
	buttonPanel.setBorder(BorderFactory.createEmptyBorder(_topBorder, _leftBorder, _bottomBorder, _rightBorder));
	
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets.left = _leftBorder;
	// The right inset is four pixels smaller than the configured right border.
	gbc.insets.right = _rightBorder - 4;
	
	
	// Cancel button (to the leaft)
	gbc.gridx = 0;
	_cancelButton = new JButton(ResourceBundleManager.getString(CANCEL_TEXT));
	_cancelButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		_action = CANCEL_ACTION;
		setVisible(false);
	    }
	});
	buttonPanel.add(_cancelButton, gbc);
	
	// Help button
	_helpButton = new JButton(ResourceBundleManager.getString(HELP_TEXT));
	_helpButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		// The help address is the resource value for HELP_URL after
		// PatchHelper.getStringAndSubstitute has processed it.
		PatchGUIHelper.displayHelpURL(PatchHelper.getStringAndSubstitute(HELP_URL));
	    }
	});
	gbc.gridx = 1;
	gbc.insets.left = 0;
	buttonPanel.add(_helpButton, gbc);
	
	// View button (to the right)
	gbc.anchor = GridBagConstraints.EAST;
	gbc.gridx = 2;
	gbc.weightx = 1.0;
	
	// Built from the shared action, so the button's caption is the action's name, resolved from
	// VIEW_TEXT.
	_viewButton = new JButton(_getPatchAction);
	buttonPanel.add(_viewButton, gbc);
	
	return buttonPanel;
    }

    /**
     *  Show the dialog
     */
    public int showDialog()
    {
	// When modal, this blocks until Cancel, the close box or a successful View hides the dialog.
	setVisible(true);
	return _action;
    }
    
    /**
     *  Get the private patch
     */
    public PatchDetail getPrivatePatch()
    {
	return _detail;
    }
    
    
    /**
     *  Check the input data from the UI and look up the patch
     */
    class GetPatchAction extends AbstractAction
    {
	/**
	 *  Constructor
	 */
	public GetPatchAction(String name)
	{
	    super(name);
	}
	
	/**
	 *  Action
	 */
	public void actionPerformed(ActionEvent e)
	{
	    // A non-null error at the end means the lookup is rejected and the dialog stays open.
	    String error = null;
	    String patchId = _patchIdField.getText();
	    String privateCode = _privateCodeField.getText();

	    // Whitespace counts as empty here. For example, an id of "   " trims to length 0 and
	    // reports ERROR_PATCHID. The id is checked before the code, so if both are empty only the
	    // id error is shown.
	    if (patchId == null || patchId.trim().length() < 1)
	    {
		error = ResourceBundleManager.getString(ERROR_PATCHID);
	    }
	    else if (privateCode == null || privateCode.trim().length() < 1)
	    {
		error = ResourceBundleManager.getString(ERROR_PRIVATECODE);
	    }
	    else
	    {
		// Both inputs are normalized the same way, for example " ab12 " becomes "AB12", before the
		// map lookup and the code comparison.
		patchId = patchId.trim().toUpperCase();
		privateCode = privateCode.trim().toUpperCase();
		
		// The catalog is queried only once per dialog, filtered to private patches. Later attempts
		// reuse the same map, even after earlier failures.
		if (_privatePatches == null)
		{
		    _privatePatches = PatchCatalogHelper.getPatchDetails(PatchSystem.getInstance().getPatchCatalog(),
							    new PatchCatalogFilter().setExternal(PatchCatalogFilter.ExternalEnum.PRIVATE));

		}
		
		_detail = _privatePatches.get(patchId);
		String[] prodInfo = PatchCatalogHelper.getProductNameAndVersion(PatchSystem.getInstance().getPatchCatalog(), _detail);
		
		// Checks run in this fixed order, and only the first failure is reported. Example: a known
		// id with the right code that is both invalidated and already cached reports
		// ERROR_INVALIDATED, because that check comes before the cache check.
		if (_detail == null)
		{
		    error = ResourceBundleManager.getString(ERROR_NOTFOUND);
		}
		else if (!privateCode.equals(_detail.getPrivateCode()))
		{    
		    error = ResourceBundleManager.getString(ERROR_PRIVATECODE_WRONG);
		}
		else if (PatchSystem.getInstance().getInvalidPatches().containsKey(patchId))
		{
		    error = ResourceBundleManager.getString(ERROR_INVALIDATED);
		}
		else if (!_pAliasTarget.isProductInThisAlias(prodInfo[0], prodInfo[1]))
		{
		    error = ResourceBundleManager.getString(ERROR_TARGET_INSTALL);
		}
		else if (PatchSystem.getInstance().getCachedPatches().containsKey(patchId))
		{
		    error = ResourceBundleManager.getString(ERROR_ALREADY_DOWNLOADED);
		}
	    }
	    
	    if (error != null)
	    {
		// The error box is shown on top of this dialog, leaving it open and _action unchanged, so
		// the user can correct the input and try again.
		GUIHelper.showMessageDialog(PrivatePatchViewDialog.this, error,
				       ResourceBundleManager.getString(ERROR_TITLE),
				       JOptionPane.ERROR_MESSAGE,
				       PatchMediator.CAUTION_ICON);
	    }
	    else
	    {
		// Reached only when every check passed, so _detail now holds the accepted patch that
		// getPrivatePatch returns.
		_action = VIEW_ACTION;
		setVisible(false);
	    }
	}
    }

}
