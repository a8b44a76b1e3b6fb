/*
 * Coordinates the OCM input dialog and the proxy dialog through Swing listeners, turning button
 * clicks into flags that other code reads through displayOCM(), displayProxy() and
 * canConfigureOCM(). A click on OK checks the email and gets a connection status, which is cached,
 * read from the proxy dialog or tested directly. It then verifies the credentials through
 * OCMInstallHelper and carries on after the third failed attempt. Continue on the proxy dialog
 * tests a proxy and records the result in _connectionOk and _isProxy, which the OK path reads on
 * its next run. Unchecking the security box asks for confirmation and can undo the uncheck.
 */
package com.bea.plateng.patch.ocm;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class OCMMediator implements ItemListener {
	/**
	 * A handler sets these true when the OCM dialog or the proxy dialog should be offered again.
	 */
	private boolean _displayOCM, _displayProxy;
	/**
	 * Becomes true only after a proxy test succeeds, and is passed to every credential check.
	 */
	private boolean _isProxy = false;
	/**
	 * Nothing sets this back to false, so once a direct or proxy test succeeds, later OK clicks
	 * skip the connection test.
	 */
	private boolean _connectionOk = false;
	private OCMInputDialog _ocmInputDialog;
	private JFrame _mainFrame;
	private OCMProxyRequest _pr;
	private String _beaHome;
	private boolean _ignoreConnection = false;
	private boolean _canConfigure;
	/**
	 * Counts failed checks with a non-empty email across OK clicks; it is reset only when the OK
	 * handler runs to its end, so early returns keep the count.
	 */
	private int _validationCount = 0;
	private Log _log = LogFactory
			.getLog(com.bea.plateng.patch.ocm.OCMMediator.class);
	/**
	 * Last email that got past the format checks; entering the same value again skips the
	 * empty-email prompts and the format test.
	 */
	private String _acceptableEmail = null;

	public OCMMediator(JFrame mainFrame, OCMInputDialog ocmInputDialog,
			OCMProxyRequest pr, File beaHome) throws IOException {
		_mainFrame = mainFrame;
		_ocmInputDialog = ocmInputDialog;
		_ocmInputDialog.getSecurityCheckBox().addItemListener(this);
		_beaHome = beaHome.getCanonicalPath();
		_pr = pr;
		_ocmInputDialog.getOKButton().addActionListener(
				new OkButtonActionListener());
		pr.getContinueButton().addActionListener(new ContinueActionListener());
		pr.getCancelButton()
				.addActionListener(new ProxyCancelActionListener());
	}

	public void setDisplayOCM(boolean displayOCM) {
		_displayOCM = displayOCM;
	}

	public boolean displayOCM() {
		return _displayOCM;
	}

	public void setDisplayProxy(boolean displayProxy) {
		_displayProxy = displayProxy;
	}

	public boolean displayProxy() {
		return _displayProxy;
	}

	public boolean canConfigureOCM() {
		return _canConfigure;
	}

	class OkButtonActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			String email = _ocmInputDialog.getEmail();
			_ocmInputDialog.setVisible(false);
			if (_ocmInputDialog.isSecurityChecked()) {
				if (_acceptableEmail == null || !_acceptableEmail.equals(email)) {
					if ((email == null) || (email.trim().length() == 0)) {
						_ocmInputDialog.setVisible(false);
						// The returned index is 0 for yes, 1 for no and -1 if the prompt is
						// closed. No returns to the form, while yes or closing leads to a second
						// prompt that can also return to the form.
						int response = getEmptyEmailResponse(false);
						if (response == 1) {
							_displayOCM = true;
							return;
						} else {
							response = getEmptyEmailResponse(true);
							if (response == 1) {
								_displayOCM = true;
								return;
							}
						}
					}

					if (email != null && email.trim().length() > 0) {
						// specify a very loose email address check. If the
						// entered value does not have a "@" and ".", that means
						// it can never be a valid address
						email = email.trim();
						if (email.indexOf("@") == -1
								|| email.indexOf(".") == -1
								|| email.lastIndexOf("@") > email
										.lastIndexOf(".")) {

							String title = ResourceBundleManager
									.getString("OCM.error.text");
							String message = ResourceBundleManager
									.getString("OCM.invalid.email.error.message");
							JOptionPane
									.showMessageDialog(
											_mainFrame,
											message,
											title,
											JOptionPane.ERROR_MESSAGE);
							_displayOCM = true;
							return;
						}
					}
				}
				_acceptableEmail = email;

				if (!_connectionOk)
					_connectionOk = _pr.hasConnection();
				// This is read again on every click, because the proxy dialog's checkbox may have
				// changed it since the last one.
				_ignoreConnection = _pr.ignoreConnection();
				// With no known connection and no opt-out, a direct connection is tried; on
				// failure the handler only raises _displayProxy and returns, so no credentials are
				// checked on this click.
				if (!_connectionOk && !_ignoreConnection) {
					try {
						OCMInstallHelper.testConnection(_beaHome);
						_isProxy = false;
						_connectionOk = true;
					} catch (OCMInstallException e) {
						_log.warn(e);
						_displayProxy = true;
						return;
					}
				}

				String password = _ocmInputDialog.getPassword();

				if (_connectionOk) {
					if (email != null && email.trim().length() > 0
							&& password.trim().length() == 0) {

						String title = ResourceBundleManager
								.getString("OCM.error.title.text");
						String message = ResourceBundleManager
								.getString("OCM.empty.password.error.text");
						JOptionPane
								.showMessageDialog(
										_mainFrame,
										message,
										title,
										JOptionPane.ERROR_MESSAGE);
						_displayOCM = true;
						return;
					}

					boolean validated = validate(_beaHome, email, password);
					if (!validated) {
						if (email != null && email.trim().length() > 0) {
							// Attempts 1 and 2 show messages[0] and messages[1] as errors and
							// return to the form; attempt 3 shows messages[2] as a warning and
							// falls through.
							_validationCount++;
							String messages[] = new String[3];
							messages[0] = ResourceBundleManager
									.getString("OCM.invalid.credential.message0");
							messages[1] = ResourceBundleManager
									.getString("OCM.invalid.credential.message1");
							messages[2] = ResourceBundleManager
									.getString("OCM.invalid.credential.message2");

							String title = null;
							String message = null;
							title = (_validationCount == 3) ? ResourceBundleManager
									.getString("OCM.text.warning")
									: ResourceBundleManager
											.getString("OCM.text.error");
							message = messages[_validationCount - 1];
							JOptionPane
									.showMessageDialog(
											_mainFrame,
											message,
											title,
											(_validationCount == 3) ? JOptionPane.WARNING_MESSAGE
													: JOptionPane.ERROR_MESSAGE);
							if (_validationCount < 3) {
								_displayOCM = true;
								return;
							}
							// After the third failure, the email is submitted without a password
							// and the result is not checked.
							validate(_beaHome, email, null);
						} else {
							validate(_beaHome, "", null);
						}
					}
				}
			}

			// With the box unchecked, whatever email was typed is replaced by an empty one before
			// verification.
			if (!_ocmInputDialog.isSecurityChecked()) {
				email = "";
				validate(_beaHome, email, null);
			}

			// When the user chose to go on without a connection, the email is verified again, with
			// an empty string in place of null.
			if (_ignoreConnection) {
				if (email == null) {
					email = "";
				}
				validate(_beaHome, email, null);
			}

			// This is the only place _canConfigure is set, and only to true.
			if (email != null && email.trim().length() > 0) {
				_canConfigure = true;
			}
			_validationCount = 0;
		}
	}

	class ContinueActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			_pr.setVisible(false);
			// The OCM dialog is requested again whatever happens below.
			_displayOCM = true;
			// Going on without a connection skips the proxy test; the OK path later refreshes the
			// flag from _pr.ignoreConnection().
			if (_pr.isUninformedSelected()) {
				_ignoreConnection = true;
				return;
			}
			try {
				String id = "";
				String password = "";
				// Credentials reach the test only when authentication is ticked; otherwise empty
				// strings are sent.
				if (_pr.isAuthRequired()) {
					id = _pr.getProxyUserName();
					password = _pr.getProxyPassword();
				}
				testProxyConnection(_pr.getProxyServer(), _pr.getProxyPort(),
						id, password);
				_connectionOk = true;
			} catch (OCMInstallException ioe) {
				// A failed test swaps the flags, so the proxy dialog is requested again instead of
				// the OCM dialog.
				_displayOCM = false;
				_displayProxy = true; // back to showing proxy input
				String title = ResourceBundleManager
						.getString("OCM.connectivity.error.title");
				String message = ResourceBundleManager
						.getString("OCM.connectivity.error.message");
				// The message pattern receives the server as {0} and the port as {1}.
				String result = MessageFormat.format(message, _pr
						.getProxyServerText(), _pr.getProxyServerPort());
				JOptionPane.showMessageDialog(_mainFrame, result, title,
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	class ProxyCancelActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			if (_pr != null) {
				_pr.setVisible(false);

			}
			_displayOCM = true;
		}
	}

	private void testProxyConnection(String proxyHost, String portNo,
			String id, String password) throws OCMInstallException {
		OCMInstallHelper.testProxyConnection(_beaHome, proxyHost, portNo, id,
				password);
		// Reached only when the helper throws nothing, so a failed test leaves _isProxy as it was.
		_isProxy = true;
	}

	/**
	 * Turns the helper's exception into a logged false; several callers ignore the result.
	 */
	private boolean validate(String beaHome, String email, String password) {
		try {
			OCMInstallHelper.verifyOCMCredentials(beaHome, email, password,
					_isProxy, true, _ignoreConnection);
		} catch (OCMInstallException oie) {
			_log.error(oie);
			return false;
		}
		return true;
	}

	private int getEmptyEmailResponse(boolean repeat) {
		String yes = ResourceBundleManager.getString("OCM.text.yes");
		String no = ResourceBundleManager.getString("OCM.text.no");
		// choices[1], the no answer, is the default selection, so pressing Enter returns 1.
		Object choices[] = { yes, no };
		return JOptionPane.showOptionDialog(_mainFrame,
				ResourceBundleManager.getString((repeat) ? "OCM.empty.email.repeat.text"
						: "OCM.empty.email.text"), ResourceBundleManager
						.getString((repeat) ? "OCM.empty.email.repeat.title"
								: "OCM.empty.email.title"),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
				choices, choices[1]);
	}

	public void itemStateChanged(final ItemEvent ce) {
		boolean uncheckedWithNo = false;
		// Unchecking hides the dialog and asks for confirmation; answering no (index 1) undoes the
		// uncheck.
		if (ce.getStateChange() == ItemEvent.DESELECTED) {
			_ocmInputDialog.setVisible(false);
			int response = getEmptyEmailResponse(true);
			if (response == 1) {
				uncheckedWithNo = true;
			}
		}
		final boolean skip = uncheckedWithNo;
		// The checkbox and field changes are deferred with invokeLater, so they run after this
		// item event has finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (skip) {
					// re-check the box without triggering this listener again
					_ocmInputDialog.getSecurityCheckBox().removeItemListener(
							OCMMediator.this);
					_ocmInputDialog.getSecurityCheckBox().setSelected(true);
					_ocmInputDialog.getSecurityCheckBox().addItemListener(
							OCMMediator.this);
				} else {
					_ocmInputDialog.setPasswordEnabled(ce.getStateChange() == ItemEvent.SELECTED);
					_ocmInputDialog.setEmailEnabled(ce.getStateChange() == ItemEvent.SELECTED);
					if (ce.getStateChange() == ItemEvent.DESELECTED) {
						_ocmInputDialog.setPassword("");
						_ocmInputDialog.setEmail("");
					}
				}
			}
		});
		// This runs before the deferred task; after an uncheck, the dialog was hidden above, so
		// the flag becomes true.
		_displayOCM = (!_ocmInputDialog.isVisible());

	}

}
