/*
 * Builds a confirmation dialog for deleting the alias target's active profile, whose name is
 * captured in the constructor. makeDialogPanel stacks a bold warning with the caution icon, a
 * first message, the profile name as a one-item HTML list and a wrapped second message. On the way
 * it fills _prodCombo with the names of the patch targets that hold a profile of that name.
 * getSelectedTarget turns the combo's current name back into a target through the alias target.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.ProductAliasTarget;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PatchProfileDeleteDialog extends PatchAlertBaseDialog {

	// Resource bundle related variables
	final String WARNING_TEXT = "profileDeleteDialog.warning.text";
	final String MESSAGE1_TEXT = "profileDeleteDialog.message1";
	final String MESSAGE2_TEXT = "profileDeleteDialog.message2";
	final String CONTINUE_TEXT = "profileDeleteDialog.button.delete";

	
	private ProductAliasTarget _pAliasTarget;

	private JComboBox _prodCombo = new JComboBox();
	
	// Dialog size constants
	static final int DIALOG_WIDTH = 270;
	static final int DIALOG_HEIGHT = 270;

	private String _profile;
	
	public PatchProfileDeleteDialog(JFrame owner, boolean modal, ProductAliasTarget pAliasTarget) {
		super(owner, modal);
		// The active profile name is read once, before init(owner), so the dialog reflects the
		// profile that was active when it was opened.
		_profile = pAliasTarget.getActiveProfileName();
		_pAliasTarget = pAliasTarget;
		init(owner);
		this.setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
	}

	protected JPanel makeDialogPanel() {

		String htmlStart = "<html><ul>";
		String htmlEnd = "</ul></html>";
		final int DEFAULT_INSET = 12;

		// main panel
		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createLoweredBevelBorder());

		// warning and message
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.weightx = 1.0;
		gbc.insets.left = DEFAULT_INSET;
		gbc.insets.right = DEFAULT_INSET;
		gbc.insets.bottom = DEFAULT_INSET;
		gbc.insets.top = DEFAULT_INSET;
		gbc.gridx = 0;
		gbc.gridy = 0;
		
		
		JLabel warning = new JLabel(ResourceBundleManager
				.getString(WARNING_TEXT));
		warning.setIcon(PatchMediator.CAUTION_ICON);
		warning.setFont(warning.getFont().deriveFont(Font.BOLD));
		mainPanel.add(warning, gbc);

		
		// Only the warning row keeps the top inset of 12. Later rows keep the side and bottom
		// insets but start flush under the row above.
		gbc.insets.top = 0;
		
		List<IPatchTarget> _patchTargetList = _pAliasTarget.getPatchTargetList();
		
		// Only targets whose profile names include _profile are added, in list order; if none
		// match, the combo stays empty.
		for(IPatchTarget target : _patchTargetList){
			
			if(target.getProfiles().keySet().contains(_profile))
				_prodCombo.addItem(target.getPatchTargetName());
			
		}
		
		gbc.gridy += 1;
		mainPanel.add(new JLabel(ResourceBundleManager
				.getString(MESSAGE1_TEXT)), gbc);
		
		gbc.gridy += 1;
		mainPanel.add(new JLabel(htmlStart + "<li>" + _profile + "</li>"
				+ htmlEnd), gbc);

		gbc.gridy += 1;
		JTextArea message = new JTextArea(ResourceBundleManager
				.getString(MESSAGE2_TEXT));
		message.setBackground(mainPanel.getBackground());
		message.setLineWrap(true);
		message.setWrapStyleWord(true);
		message.setEditable(false);
		mainPanel.add(message, gbc);

		return mainPanel;
	}

	
	/**
	 * Looks up the combo's selected name through getPatchTarget; that name is null when no target
	 * held the profile.
	 */
	public IPatchTarget getSelectedTarget(){
		return _pAliasTarget.getPatchTarget((String) _prodCombo.getSelectedItem());
		
	}
}
