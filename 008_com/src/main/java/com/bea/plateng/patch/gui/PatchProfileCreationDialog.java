/*
 * Builds a dialog that asks for a new profile's name and how to fill it, under one patch target of
 * a product alias target. makeDialogPanel runs ProductAliasTargetHelper.createEmptyProfiles and
 * then records each target's profile names in _productToProfilesMap. Both populateProfileCombo and
 * the Create button's checks read that map. populateProfileCombo runs once at build time and again
 * on every product change: it refills the clone list and proposes a name that does not clash.
 * Create keeps the dialog open until the name passes its checks, and the caller then reads the
 * choices through the three getters.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.ProductAliasTarget;
import com.bea.plateng.patch.ProductAliasTargetHelper;
import com.bea.plateng.patch.dao.PatchException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PatchProfileCreationDialog extends PatchAlertBaseDialog{

	// Resource bundle related variables
	static final String PROFILE_CREATION_HELPURL = "profileCreateDialog.helpurl";
	/**
	 * These are keys looked up through ResourceBundleManager, not display text. The value of
	 * DIALOG_BACKGROUND goes to Color.decode, so it must be a number string that decode accepts.
	 */
	static final String PROFILE_NAME_TEXT = "profileCreateDialog.label.profileName";
	static final String PRODUCT_NAME_TEXT = "profileCreateDialog.label.productName";
	static final String CONTENTS_HEADER_TEXT = "profileCreateDialog.label.contentsHeader";
	static final String CLONE_DEFAULT_TEXT = "profileCreateDialog.radio.cloneDefault";
	static final String EMPTY_PROFILE_TEXT = "profileCreateDialog.radio.emptyProfile";
	static final String CLONE_EXISTING_TEXT = "profileCreateDialog.radio.cloneExisting";
	static final String MESSAGE_TEXT = "profileCreateDialog.message";
	static final String HELP_TEXT = "profileCreateDialog.button.help";
	static final String CREATE_TEXT = "profileCreateDialog.button.create";
	static final String NAME_ERROR_TITLE = "profileCreateDialog.error.name.title";
	static final String NAME_EMPTY_ERROR_TEXT = "profileCreateDialog.error.name.empty";
	static final String INVALID_NAME_ERROR_TITLE = "profileCreateDialog.error.invalidName.title";
	static final String INVALID_NAME_ERROR_TEXT = "profileCreateDialog.error.invalidName.text";
	static final String INVALID_CHARACTERS_TEXT = "profileCreateDialog.error.invalidChars.text";
	static final String NAME_EXISTS_ERROR_TEXT = "profileCreateDialog.error.name.exists";
	static final String DEFAULT_CUSTOM_PROFILE_PREFIX = "profileCreateDialog.default.profile.prefix";
	static final String DIALOG_BACKGROUND = "profileCreateDialog.background";
	

	//Dialog size constants
	static final int DIALOG_WIDTH = 480;
	static final int DIALOG_HEIGHT = 300;

	// GUI elements
	private JTextField _profileNameField = null;
	private JRadioButton _cloneDefaultRadio = null;
	private JRadioButton _emptyProfileRadio = null;
	private JRadioButton _cloneExistingRadio = null;
	private JComboBox _profileCombo = null;
	private JComboBox _productCombo = null;
	private JLabel _productLabel = new JLabel();
	/**
	 * The patch targets of this alias target supply the product choices and their profile names.
	 */
	private ProductAliasTarget _pAliasTarget;

	private static Log _log = LogFactory.getLog(PatchProfileCreationDialog.class);

	/**
	 * Maps each patch target name to the key set of that target's profiles, filled once in
	 * makeDialogPanel. If two targets share a name, the later one's profiles replace the earlier
	 * entry, while the product combo lists the name twice.
	 */
	private Map<String, Collection<String>> _productToProfilesMap = new HashMap<String, Collection<String>>();

	public PatchProfileCreationDialog(JFrame owner, boolean modal,
			ProductAliasTarget pAliasTarget) {
		super(owner, modal);
		// Assigned before init(owner) is called, because makeDialogPanel reads this field and
		// calls methods on it.
		_pAliasTarget = pAliasTarget;
		init(owner);
		this.setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
	}

	/**
	 * The name row sits at gridy 0 across two columns, the header at row 1 and the three radios at
	 * rows 2 to 4. The profile combo sits beside the clone-existing radio on row 4. One
	 * GridBagConstraints object is reused, so every field is set again before each add.
	 */
	protected JPanel makeDialogPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createLoweredBevelBorder());
		panel.setBackground(Color.decode(ResourceBundleManager
				.getString(DIALOG_BACKGROUND)));
		
		GridBagConstraints gbc = new GridBagConstraints();
		// name panel
		JPanel namePanel = new JPanel(new GridBagLayout());
		namePanel.setBackground(Color.decode(ResourceBundleManager
				.getString(DIALOG_BACKGROUND)));
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.top = 0;
		gbc.insets.left = 0;
		gbc.insets.bottom = 0;
		gbc.insets.right = 3;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		JLabel nameLabel = new JLabel(ResourceBundleManager
				.getString(PROFILE_NAME_TEXT));
		nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD));
		namePanel.add(nameLabel, gbc);

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.top = 0;
		gbc.insets.left = 0;
		gbc.insets.bottom = 0;
		gbc.insets.right = 0;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 2.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;

		_profileNameField = new JTextField();
		namePanel.add(_profileNameField, gbc);

		// name panel within the main panel
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.top = 12;
		gbc.insets.left = 12;
		gbc.insets.bottom = 7;
		gbc.insets.right = 12;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.5;
		gbc.weighty = 0.5;
		gbc.gridwidth = 2;
		panel.add(namePanel, gbc);

		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.top = 0;
		gbc.insets.left = 12;
		gbc.insets.bottom = 7;
		gbc.insets.right = 0;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.5;
		gbc.gridwidth = 1;

		JLabel contentsHeader = new JLabel(ResourceBundleManager
				.getString(CONTENTS_HEADER_TEXT));
		contentsHeader.setFont(contentsHeader.getFont().deriveFont(Font.BOLD));
		panel.add(contentsHeader, gbc);

		_cloneDefaultRadio = new JRadioButton(ResourceBundleManager
				.getString(CLONE_DEFAULT_TEXT));
		_emptyProfileRadio = new JRadioButton(ResourceBundleManager
				.getString(EMPTY_PROFILE_TEXT));
		_cloneExistingRadio = new JRadioButton(ResourceBundleManager
				.getString(CLONE_EXISTING_TEXT));

		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(_cloneDefaultRadio);
		buttonGroup.add(_emptyProfileRadio);
		buttonGroup.add(_cloneExistingRadio);

		// Cloning Default is the starting choice, and populateProfileCombo moves the selection
		// back here when cloning an existing profile is switched off.
		_cloneDefaultRadio.setSelected(true);

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.top = 0;
		gbc.insets.left = 24;
		gbc.insets.bottom = 7;
		gbc.insets.right = 0;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		gbc.weighty = 0.5;
		gbc.gridwidth = 1;
		panel.add(_cloneDefaultRadio, gbc);

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.top = 0;
		gbc.insets.left = 24;
		gbc.insets.bottom = 7;
		gbc.insets.right = 0;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 0.0;
		gbc.weighty = 0.5;
		gbc.gridwidth = 1;
		panel.add(_emptyProfileRadio, gbc);

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.top = 0;
		gbc.insets.left = 24;
		gbc.insets.bottom = 7;
		gbc.insets.right = 0;
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0.0;
		gbc.weighty = 0.5;
		gbc.gridwidth = 1;
		panel.add(_cloneExistingRadio, gbc);

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.top = 0;
		gbc.insets.left = 0;
		gbc.insets.bottom = 12;
		gbc.insets.right = 12;
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.weightx = 2.0;
		gbc.weighty = 0.5;
		gbc.gridwidth = 1;

		_profileCombo = new JComboBox();
		panel.add(_profileCombo, gbc);
		

		
		_productCombo = new JComboBox();
		
		try{
			// The helper runs before the target list is read, so anything it adds to the targets'
			// profiles is reflected in the sets recorded below. A PatchException is only logged,
			// and the dialog is still built.
			ProductAliasTargetHelper.createEmptyProfiles(_pAliasTarget);
		}
		catch(PatchException pe){
			_log.error(pe.toString());
		}
		
		
		List<IPatchTarget> targetList = _pAliasTarget.getPatchTargetList();
		
		for(IPatchTarget target : targetList){
			_productCombo.addItem(target.getPatchTargetName());
			_productToProfilesMap.put(target.getPatchTargetName(), target.getProfiles().keySet());
		}
		// An empty target list makes this call throw IllegalArgumentException, so the alias target
		// must hold at least one patch target. The item listener is attached only afterwards, so
		// this first selection triggers no refresh.
		_productCombo.setSelectedIndex(0);

		// This call must come after the radios and the profile combo exist, since
		// populateProfileCombo enables, disables and selects them. The name it returns fills the
		// text field below.
		String defaultProfile = populateProfileCombo();
		
		// the combo model already holds the new item when the old one is deselected
		_productCombo.addItemListener(new ItemListener() {
			// Each product change replaces whatever the user typed with a fresh default name for
			// the newly chosen product.
			public void itemStateChanged(ItemEvent ie) {
				if (ie.getStateChange() == ItemEvent.DESELECTED){
					_profileNameField.setText(populateProfileCombo());
				}
			}
		});
		
		_profileNameField.setText(defaultProfile);

		
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.top = 0;
		gbc.insets.left = 12;
		gbc.insets.bottom = 12;
		gbc.insets.right = 12;
		gbc.gridx = 0;
		// gridy is still 4 from the profile combo, so the message goes on row 5 and spans both
		// columns.
		gbc.gridy += 1;
		gbc.weightx = 0.5;
		gbc.weighty = 0.5;
		gbc.gridwidth = 2;
		
		// main detail
		JTextArea message = new JTextArea(ResourceBundleManager
				.getString(MESSAGE_TEXT));
		message.setBackground(panel.getBackground());
		message.setLineWrap(true);
		message.setWrapStyleWord(true);
		message.setEditable(false);
		panel.add(message, gbc);

		return panel;
	}

	/**
	 * Refills the profile combo for the selected product and returns a suggested new name. The
	 * suggestion starts as the DEFAULT_CUSTOM_PROFILE_PREFIX text. A counter is added only when
	 * the product has more than one profile and that name is taken. The clone-existing radio and
	 * combo are re-enabled first, then disabled again when there is nothing to clone.
	 */
	private String populateProfileCombo() {
		
		Collection<String> _existingProfiles = _productToProfilesMap.get(_productCombo.getSelectedItem());
		String defaultProfile = ResourceBundleManager
			.getString(DEFAULT_CUSTOM_PROFILE_PREFIX) ;
				
		_profileCombo.removeAllItems();
		_profileCombo.revalidate();
		_profileCombo.repaint();
		_cloneExistingRadio.setEnabled(true);
		_profileCombo.setEnabled(true);
		
		// A missing entry, or one with at most one profile, counts as having nothing to clone, so
		// the clone-existing option is switched off. If that radio was selected, selection first
		// moves to clone-default so that no disabled option stays chosen.
		if(_existingProfiles == null || _existingProfiles.size() <= 1){
			if (_cloneExistingRadio.isSelected())
				_cloneDefaultRadio.setSelected(true);
			_cloneExistingRadio.setEnabled(false);
			_profileCombo.setEnabled(false);
			
		}
		else{
			for(String profile : _existingProfiles){
				// "Default" has its own radio button, so it is not listed
				if("Default".equals(profile))
					continue;
				_profileCombo.addItem(profile);
			}
			int i = 0;
			// Tries the prefix, then prefix1, prefix2 and so on. With prefix P and existing
			// profiles {Default, P, P1}, the loop stops at P2. The collision check uses the full
			// set, Default included.
			while (_existingProfiles.contains(defaultProfile)){ //Name collision
				i++;
				defaultProfile = ResourceBundleManager
				.getString(DEFAULT_CUSTOM_PROFILE_PREFIX) + i ;
			}
		
		}
		return defaultProfile;
	
	}

	/**
	 * Lays out Cancel, Help and Create left to right. Create alone has weightx 2.0 and anchor
	 * EAST, so it takes the spare width and sits at the right edge. Cancel and a successful Create
	 * both set _action and hide the dialog, and the recorded value tells the two apart.
	 */
	protected JPanel makeButtonPanel() {
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// Cancel
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.top = 12;
		gbc.insets.left = 12;
		gbc.insets.bottom = 12;
		gbc.insets.right = 12;
		gbc.gridx = 0;
		gbc.weightx = 0.0;

		_cancelButton = new JButton(ResourceBundleManager
				.getString("patchAlertBase.dialog.button.cancel"));
		_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_action = CANCEL_ACTION;

				setVisible(false);
			}
		});

		buttonPanel.add(_cancelButton, gbc);

		// Help
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.left = 0;
		gbc.insets.right = 12;
		gbc.gridx = 1;
		gbc.weightx = 0.0;

		JButton helpButton = new JButton(ResourceBundleManager
				.getString(HELP_TEXT));
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String helpUrl = PatchHelper
						.getStringAndSubstitute(PROFILE_CREATION_HELPURL);
				PatchGUIHelper.displayHelpURL(helpUrl);
			}
		});

		buttonPanel.add(helpButton, gbc);

		// Create
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets.left = 12;
		gbc.insets.right = 12;
		gbc.gridx = 2;
		gbc.weightx = 2.0;

		_continueButton = new JButton(ResourceBundleManager
				.getString(CREATE_TEXT));
		_continueButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				String name = _profileNameField.getText();
				// The checks run in order: empty name, a name the selected product already uses,
				// then folder-name validity. The first failure shows an error and leaves the
				// dialog open with _action unchanged. Only length is tested here, so a name made
				// of spaces goes on to the later checks.
				if (name == null || name.length() < 1) {
					GUIHelper.showMessageDialog(PatchProfileCreationDialog.this,
							ResourceBundleManager.getString(NAME_EMPTY_ERROR_TEXT),
							ResourceBundleManager.getString(NAME_ERROR_TITLE),
							JOptionPane.ERROR_MESSAGE,
							PatchMediator.CAUTION_ICON);

				} else {
					Collection<String> _existingProfiles = _productToProfilesMap.get(_productCombo.getSelectedItem());
					// Only the selected product's profile names are checked, so the same name
					// under another product is accepted.
					if (_existingProfiles.contains(name)) {
						GUIHelper.showMessageDialog(PatchProfileCreationDialog.this,
								ResourceBundleManager.getString(NAME_EXISTS_ERROR_TEXT),
								ResourceBundleManager.getString(NAME_ERROR_TITLE),
								JOptionPane.ERROR_MESSAGE,
								PatchMediator.CAUTION_ICON);
					} else if (!IOUtil.isValidFolderName(name)) {
						// The error text is the bundle message with IOUtil's list of disallowed
						// characters appended directly after it.
						String invalidChars = IOUtil.getInvalidChars();
						GUIHelper.showMessageDialog(PatchProfileCreationDialog.this,
								ResourceBundleManager.getString(INVALID_NAME_ERROR_TEXT)
										+  invalidChars,
								ResourceBundleManager
										.getString(INVALID_NAME_ERROR_TITLE),
								JOptionPane.ERROR_MESSAGE,
								PatchMediator.CAUTION_ICON);
					} else {
						// This branch runs only when all three checks pass.
						_action = CONTINUE_ACTION;
						setVisible(false);
					}
				}
			}
		});

		buttonPanel.add(_continueButton, gbc);

		return buttonPanel;
	}

	/**
	 * Returns the field's current text, not a copy taken when Create was pressed.
	 */
	public String getProfileName() {
		return _profileNameField.getText();
	}
	
	public String getSelectedTargetName(){
		return (String) _productCombo.getSelectedItem();
	}

	/**
	 * Turns the radio choice into the profile to copy from: "Default" for clone-default, or the
	 * combo's selected name for clone-existing.
	 */
	public String getExistingProfileName() {
		if (_cloneDefaultRadio.isSelected())
			return "Default";
		
		else if(_cloneExistingRadio.isSelected())
			return (String)	_profileCombo.getSelectedItem();
		
		// Reached when the empty-profile radio is selected, so no profile is copied.
		return null;
	}
}
