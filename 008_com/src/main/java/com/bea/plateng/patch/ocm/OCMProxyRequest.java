/*
 * Builds a fixed-size Swing dialog that asks for a proxy server, a port and an optional user name
 * and password, plus a checkbox to carry on with no connection. The constructor builds the whole
 * dialog. Another object attaches listeners to the Continue and Cancel buttons it gets from the
 * getters, and then reads the entries, which the getters take live from the text fields. Two
 * change listeners keep the form consistent: the authentication box enables and clears the
 * credential fields, and the no-connection box clears every field and copies its state into
 * _ignoreConnection.
 */
package com.bea.plateng.patch.ocm;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OCMProxyRequest {

	/**
	 * Set by constructDialog; setVisible checks it for null before use.
	 */
	JDialog _proxyDialog = null;
	Frame _mainFrame = null;
    boolean _modal = false;

    private static final int LEFT = 0;
    /**
     * Dialog width in pixels: the 415-pixel error label plus its 5-pixel left and right insets.
     */
    private static final int WIDTH = 425;

    private JCheckBox _authenticationCheckBox;
    private JButton _continueButton;
    private JButton _cancelButton;
    private JPasswordField _proxyPasswordTextField;
    private JTextField _proxyPortTextField;
    private JTextField _proxyServerTextField;
    private JTextField _proxyUserNameTextField;
    private JCheckBox _uninformedCheckBox;

	public OCMProxyRequest(Frame owner, boolean modal){
		_mainFrame = owner;
        _modal = modal;
		constructDialog(owner, modal);
	}


	public JDialog getDialog() {
		return _proxyDialog;
	}

	/**
	 * getMainPanel must run before setDefaultButton, because it is what creates _continueButton.
	 */
	void constructDialog(Frame frame, boolean modal) {

		JDialog proxyDialog = new JDialog(frame, modal);
		proxyDialog.setTitle(ResourceBundleManager
				.getString("OCM.proxy.title"));
		proxyDialog.getContentPane().setLayout(new GridBagLayout());
		// add on a JDialog goes to its content pane, so the main panel becomes the single cell of
		// the GridBagLayout set just above.
		proxyDialog.add(getMainPanel());
		// The size is fixed at 425 by 355 and cannot be resized, so the preferred sizes set below
		// decide the layout.
		proxyDialog.setSize(WIDTH, 355);
        proxyDialog.setResizable(false);
        // A null reference component centers the dialog on the screen.
        proxyDialog.setLocationRelativeTo(null);
        if (proxyDialog.getRootPane() != null) {
            // Pressing Enter in the dialog triggers Continue.
            proxyDialog.getRootPane().setDefaultButton(_continueButton);
        }

		_proxyDialog = proxyDialog;
	}

    public void setVisible(boolean visible) {
        if (_proxyDialog != null) {
            _proxyDialog.setVisible(visible);
        }
    }

    /**
     * These two return the stored strings _proxyServerText and _proxyPortText, not the field
     * contents that getProxyServer() and getProxyPort() read.
     */
    public String getProxyServerText() {
        return _proxyServerText;
    }

    public String getProxyServerPort() {
        return _proxyPortText;
    }

    public JButton getContinueButton() {
        return _continueButton;
    }

    public JButton getCancelButton() {
        return _cancelButton;
    }

    /**
     * Creates every component, then lays them out on nine rows (0-8). Column 0 holds right-aligned
     * labels, column 1 the inputs and column 2 a spacer, and full-width rows span all three
     * columns.
     */
    private JPanel getMainPanel() {
        JPanel mainPanel = new JPanel();
        JLabel connectionErrorLabel = new JLabel();
        JLabel proxyServerLabel = new JLabel();
        _proxyServerTextField = new JTextField();
        _proxyServerTextField.setPreferredSize(new Dimension(90, 22));

        JLabel emptyLabel = new JLabel();

        JLabel proxyPortLabel = new JLabel();
        _proxyPortTextField = new JTextField();
        _authenticationCheckBox = new JCheckBox();
        JLabel proxyUserNameLabel = new JLabel();
        _proxyUserNameTextField = new JTextField();
        JLabel proxyPasswordLabel = new JLabel();
        _proxyPasswordTextField = new JPasswordField();
        JLabel noConnectionLabel = new JLabel();
        _uninformedCheckBox = new JCheckBox();
        JPanel buttonPanel = new JPanel();
        _cancelButton = new JButton();
        _continueButton = new JButton();

        mainPanel.setLayout(new GridBagLayout());

        // Proxy Labels
        connectionErrorLabel.setText(ResourceBundleManager.getString("OCM.proxy.connection.error.label"));
        connectionErrorLabel.setPreferredSize(new Dimension(415, 40));
        connectionErrorLabel.setMinimumSize(new Dimension(415, 40));

        // A fresh GridBagConstraints for each component resets gridwidth, insets and weights to
        // their defaults, so the three-column span here does not carry into the next cell.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;    // column
        gridBagConstraints.gridy = 0;    // row
        gridBagConstraints.gridwidth = 3; // number of columns allocated
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; // fill full width
        gridBagConstraints.weightx = 0.2;  // resize factor. 0 = don't resize
        gridBagConstraints.insets = new Insets(0, 5, 15, 5); //external padding
        mainPanel.add(connectionErrorLabel, gridBagConstraints);

        proxyServerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        proxyServerLabel.setText(ResourceBundleManager.getString("OCM.proxy.server.label"));
        // A 150-pixel preferred width sets the width of column 0, and the other labels there fill
        // to it through HORIZONTAL fill.
        proxyServerLabel.setPreferredSize(new Dimension(150, 22));
        proxyServerLabel.setMinimumSize(new Dimension(150, 22));

		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 2);
        mainPanel.add(proxyServerLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Column 1 has the only positive weight in its rows, so it takes the panel's extra width
        // while the label and spacer columns stay fixed.
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        mainPanel.add(_proxyServerTextField, gridBagConstraints);

        // This empty 40-pixel label reserves column 2, so the inputs stop short of the right edge.
        emptyLabel.setPreferredSize(new Dimension(40, 22));
        emptyLabel.setMinimumSize(new Dimension(40, 22));

		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0;
        mainPanel.add(emptyLabel, gridBagConstraints);

        proxyPortLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        proxyPortLabel.setText(ResourceBundleManager
				.getString("OCM.proxy.port.label"));
        // Port label stays right-aligned like the other labels, so all of them sit against column
        // 1.
        proxyPortLabel.setHorizontalTextPosition(SwingConstants.RIGHT);

		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0;
        mainPanel.add(proxyPortLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        mainPanel.add(_proxyPortTextField, gridBagConstraints);

        _authenticationCheckBox.setText(ResourceBundleManager
				.getString("OCM.proxy.use.authentication"));
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // A checkbox spanning all three columns, with the credential rows 4 and 5 below it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        mainPanel.add(_authenticationCheckBox, gridBagConstraints);

        proxyUserNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        proxyUserNameLabel.setText(ResourceBundleManager
				.getString("OCM.proxy.username.label"));
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 2);
		mainPanel.add(proxyUserNameLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        // A new JCheckBox starts unselected, so the user name and password fields start disabled
        // until the box is ticked.
        _proxyUserNameTextField.setEnabled(_authenticationCheckBox.isSelected());
		mainPanel.add(_proxyUserNameTextField, gridBagConstraints);

        proxyPasswordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        proxyPasswordLabel.setText(ResourceBundleManager
				.getString("OCM.proxy.password.label"));
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        mainPanel.add(proxyPasswordLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        _proxyPasswordTextField.setEnabled(_authenticationCheckBox.isSelected());
		mainPanel.add(_proxyPasswordTextField, gridBagConstraints);

        noConnectionLabel.setText(ResourceBundleManager.getString("OCM.proxy.no.conneciton.label"));
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        // The 10-pixel bottom inset separates this explanatory text from the checkbox in row 7.
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        mainPanel.add(noConnectionLabel, gridBagConstraints);

        _uninformedCheckBox.setText(ResourceBundleManager.getString("OCM.proxy.uninformed.checkbox.label"));
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(0, 0, 15, 0);
        mainPanel.add(_uninformedCheckBox, gridBagConstraints);

        // One row of two equal cells with a 5-pixel gap gives Cancel and Continue the same width;
        // the 45-pixel side insets below narrow the pair.
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
        _cancelButton.setText(ResourceBundleManager.getString("OCM.proxy.cancel.button.text"));
        buttonPanel.add(_cancelButton);

        _continueButton.setText(ResourceBundleManager.getString("OCM.proxy.continue.button.text"));
        buttonPanel.add(_continueButton);
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(0, 45, 0, 45);
        mainPanel.add(buttonPanel, gridBagConstraints);


        // ChangeListener fires on any change to the button model, including rollover and press, so
        // this handler simply reapplies the enabled state and clears both credential fields while
        // the box is unticked.
        _authenticationCheckBox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                _proxyPasswordTextField.setEnabled(_authenticationCheckBox.isSelected());
                _proxyUserNameTextField.setEnabled(_authenticationCheckBox.isSelected());
                if (!_authenticationCheckBox.isSelected()){
                    _proxyPasswordTextField.setText("");
                    _proxyUserNameTextField.setText("");
                }
            }
        });

        _uninformedCheckBox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // what the mediator reads through ignoreConnection() when the input is confirmed
                _ignoreConnection = _uninformedCheckBox.isSelected();
                // Ticking blanks all four entries, so later tests and getters see empty strings;
                // it does not untick authentication or disable any field.
                if(_uninformedCheckBox.isSelected()) {
                    _proxyPortTextField.setText("");
                    _proxyServerTextField.setText("");
                    _proxyPasswordTextField.setText("");
                    _proxyUserNameTextField.setText("");
                }
            }
        });


        return mainPanel;
    }

	/**
	 * Field initializers run before the constructor body wherever they appear, so these defaults
	 * are set before constructDialog attaches the listeners that write _ignoreConnection.
	 */
	private String _proxyPortText = "";
	private String _proxyServerText = "";
	private boolean _hasConnection = false;
	private boolean _ignoreConnection = false;

    /**
     * Package-private, and read by the mediator on each OK click while it has no connection yet.
     */
    boolean hasConnection() {
		return _hasConnection;
	}

    public String getProxyUserName() {
        return _proxyUserNameTextField.getText();
	}

    public String getProxyPassword() {
        // getPassword returns a char array, which is turned into a String for the connection test.
        return new String(_proxyPasswordTextField.getPassword());
	}

    public boolean isAuthRequired() {
        return _authenticationCheckBox.isSelected();
	}

    /**
     * Reads the checkbox directly, unlike ignoreConnection(), which returns the value the change
     * listener last copied.
     */
    public boolean isUninformedSelected() {
        return _uninformedCheckBox.isSelected();
	}

    boolean ignoreConnection() {
        return _ignoreConnection;
	}

    public String getProxyServer() {
        return _proxyServerTextField.getText();
	}

    /**
     * Returned as raw text; no number parsing or range check is done here.
     */
    public String getProxyPort() {
        return _proxyPortTextField.getText();
	}

}
