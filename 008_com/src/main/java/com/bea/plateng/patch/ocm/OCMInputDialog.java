/*
 * Builds a fixed-size dialog that asks for an email address and a password, with a checkbox,
 * preselected, that opts in to security updates. The constructor builds the whole panel before
 * anything else, so every field accessor sees built components. The panel adds no listeners, so
 * callers attach actions to the OK button and checkbox they obtain from the getters. Callers keep
 * the password field's enabled state in step with the checkbox through setPasswordEnabled.
 */
package com.bea.plateng.patch.ocm;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class OCMInputDialog extends JDialog
{
	private Log				_log							= LogFactory
																	.getLog(OCMInputDialog.class);

	/**
	 * Width of the label column; the instruction label uses it with twice HEIGHT, giving 140 by 42
	 * pixels.
	 */
	private static final int	WIDTH						= 140;

	private static final int	TEXTFIELD_WIDTH				= 180;

	private static final int	HEIGHT						= 21;

	private JCheckBox			_securityUpdateCB;

	private JTextField		_emailTextField;

	private JPasswordField	_passwordTextField;

	private JButton			_okButton;

	/**
	 * The dialog never closes itself, so whatever listener the caller adds to this button must
	 * hide or dispose it.
	 */
	public JButton getOKButton()
	{
		return _okButton;
	}

	public String getEmail()
	{
		return _emailTextField.getText();
	}

	public JCheckBox getSecurityCheckBox()
	{
		return _securityUpdateCB;
	}

	public boolean isSecurityChecked()
	{
		return _securityUpdateCB.isSelected();
	}

	/**
	 * Builds a new String from the field's char array on every call.
	 */
	public String getPassword()
	{
		return new String(_passwordTextField.getPassword());
	}

	public void setPassword(String password)
	{
		_passwordTextField.setText(password);
	}

	public void setPasswordEnabled(boolean enablePassword)
	{
		_passwordTextField.setEnabled(enablePassword);
	}

	public void setEmailEnabled(boolean emailEnabled)
	{
		_emailTextField.setEnabled(emailEnabled);
	}

	public void setEmail(String email)
	{
		_emailTextField.setText(email);
	}

	private JPanel getOCMInputPanel()
	{
		JPanel ocmInputPanel = new JPanel();

		ocmInputPanel.setLayout(new GridBagLayout());
		// One constraints object is reused for every component, and GridBagLayout copies its
		// values on each add. Any field not reset carries over: ipady 10 set for the comment label
		// also pads the checkbox until it is reset to 0 before the password label.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		JLabel instructionLabel = new JLabel(ResourceBundleManager
				.getString("OCM.input.instruction"));

		c.weightx = 0;

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.insets = new Insets(25, 5, 10, 2);

		c.gridy = 0;

		c.gridwidth = 3;

		instructionLabel.setPreferredSize(new Dimension(WIDTH, HEIGHT * 2));

		ocmInputPanel.add(instructionLabel, c);

		JLabel emailLabel = new JLabel(ResourceBundleManager
				.getString("OCM.input.email"), JLabel.RIGHT);

		c.weightx = 0;

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.insets = new Insets(20, 0, 0, 2);

		c.gridy = 1;

		c.gridwidth = 1;

		emailLabel.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		ocmInputPanel.add(emailLabel, c);

		_emailTextField = new JTextField();

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;

		_emailTextField.setPreferredSize(new Dimension(TEXTFIELD_WIDTH,
				HEIGHT));
		ocmInputPanel.add(_emailTextField, c);

		// Glue in column 2 has the same weightx of 0.5 as the email field, so spare width splits
		// evenly between them.
		Component emptyComp = Box.createHorizontalGlue();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 2;
		c.gridy = 1;
		ocmInputPanel.add(emptyComp, c);

		JLabel commentLabel = new JLabel(ResourceBundleManager
				.getString("OCM.input.comment"), JLabel.LEFT);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.ipady = 10;
		c.weightx = 0;
		c.gridwidth = 3;
		c.insets = new Insets(0, 0, 20, 0);

		// Starts in column 1, so the comment text sits under the email field rather than under its
		// label.
		c.gridx = 1;
		c.gridy = 2;

		ocmInputPanel.add(commentLabel, c);

		_securityUpdateCB = new JCheckBox(ResourceBundleManager
				.getString("OCM.input.option"));

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;

		c.gridwidth = 3;
		c.insets = new Insets(0, 5, 0, 0);
		c.gridx = 0;

		c.gridy = 3;

		// Selected before the password field is created, so the setEnabled call below starts the
		// field enabled.
		_securityUpdateCB.setSelected(true);

		ocmInputPanel.add(_securityUpdateCB, c);

		JLabel passwordLabel = new JLabel(ResourceBundleManager
				.getString("OCM.input.password.label"), JLabel.RIGHT);

		c.weightx = 0;

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.insets = new Insets(0, 0, 0, 2);

		c.ipady = 0;

		// The password label takes weightx 0.5 while the email label has 0, so the two labels can
		// end up different widths.
		c.weightx = 0.5;

		c.gridwidth = 1;

		c.gridy = 4;

		// 13 pixels wider than the email label, 153 in all.
		passwordLabel.setPreferredSize(new Dimension(WIDTH + 13, HEIGHT));
		ocmInputPanel.add(passwordLabel, c);

		_passwordTextField = new JPasswordField();

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;

		c.insets = new Insets(0, 0, 0, 0);
		c.gridx = 1;
		c.gridy = 4;
		c.gridwidth = 1;

		_passwordTextField.setPreferredSize(new Dimension(TEXTFIELD_WIDTH,
				HEIGHT));
		ocmInputPanel.add(_passwordTextField, c);

		_passwordTextField.setEnabled(_securityUpdateCB.isSelected());

		Component emptyComp1 = Box.createHorizontalGlue();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 2;
		c.gridy = 4;
		ocmInputPanel.add(emptyComp1, c);

		// Weighty 1 on this row gives it all leftover height, pushing the button row to the
		// bottom.
		Component emptyComp2 = Box.createVerticalGlue();
		c.fill = GridBagConstraints.VERTICAL;
		c.weighty = 1;
		c.gridx = 0;
		c.gridy = 5;
		ocmInputPanel.add(emptyComp2, c);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		_okButton = new JButton(ResourceBundleManager
				.getString("OCM.input.ok.button.text"));

		buttonPanel.add(_okButton);

		//	add buttons:
		c.fill = GridBagConstraints.NONE;
		// Weighty is reset to 0 so only the glue row grows, and fill NONE keeps the button panel
		// at its preferred size, centered across the three columns.
		c.weightx = 1;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = 6;
		c.insets = new Insets(0, 0, 10, 0);
		c.gridwidth = 3;
		ocmInputPanel.add(buttonPanel, c);

		return ocmInputPanel;
	}

	public OCMInputDialog(JFrame frame, boolean modal)
	{
		super(frame, modal);
		setTitle(ResourceBundleManager.getString("OCM.input.register"));
		getContentPane().add(getOCMInputPanel());
		// The layout above is tuned for 530 by 300 pixels, so resizing is switched off.
		setSize(530, 300);
		setResizable(false);
		setLocationRelativeTo(frame);
	}

}
