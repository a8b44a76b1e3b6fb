/*
 * Collects an email address and a support password on an installer wizard page, checks network
 * reachability (falling back to a modal proxy dialog), verifies the credentials and saves the
 * results. setupMainPanel builds the form and restores values that okNext earlier saved through
 * _iProxy. itemStateChanged asks for confirmation before the update checkbox is cleared. okNext
 * runs the email check, the connection test and the credential check in that order, and stops at
 * the first failure. When the direct test fails, okNext shows a ProxyRequest dialog, whose
 * Continue button tests the proxy and calls goNext. The next okNext then reads _connectionOk and
 * _ignoreConnection back from _pr.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.OCMInstallException;
import com.bea.plateng.wizard.installer.helpers.OCMInstallHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Implements ItemListener so the page itself can listen to its own security-update checkbox in
 * itemStateChanged.
 */
public class 
  OracleSecurityUpdateGUITask
extends 
  BasicGUITask 
implements 
  OracleSecurityUpdateGUITaskProperties, 
  ItemListener
{
    /**
     * The base class's doBefore runs first. The result comes only from
     * OCMInstallHelper.canAskOCMUserInput for this namespace, so that helper decides whether the
     * page takes part.
     */
    public boolean doBefore(IControllerProxy iProxy) {
        super.doBefore(iProxy);
        return OCMInstallHelper.canAskOCMUserInput(iProxy, this._namespace);
    }
    
    /**
     * Builds a GridBag form with five rows: row 0 is the email label, field and glue; row 1 is the
     * comment label; row 2 is the checkbox; row 3 is the password label, field and glue; row 4 is
     * vertical glue. One GridBagConstraints object is reused for every component, so any field not
     * set again carries over to the next add. That is why ipady and gridwidth are reset explicitly
     * before the password row.
     */
    protected void setupMainPanel(JPanel mainPanel) {
		// Kept so that okNext and the dialogs can use the panel as their parent, and so getProxy
		// can find the owning frame.
		_mainPanel = mainPanel;
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		JLabel emailLabel = new JLabel(ResourceBundleManager.getString(
				_namespace, "OracleSecurityUpdate.label.email"),
				SwingConstants.RIGHT);
		c.weightx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		// The 20-pixel top inset pushes the first row down. It stays in effect for the glue in
		// column 2 until the insets are replaced before the comment label.
		c.insets = new Insets(20, 0, 0, 2);
		c.gridy = 0;
		emailLabel.setPreferredSize(new Dimension(110, 21));
		mainPanel.add(emailLabel, c);
		_emailTextField = new JTextField();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = .5;
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
        _emailTextField.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		mainPanel.add(_emailTextField, c);
		
        //  restore previous credentials
        String oldEmailStr = (String)_iProxy.retrieveObject(_namespace, 
            "OracleSecurityUpdate.email");
		// Restores only a value that is non-blank after trimming. The key matches the one okNext
		// stores, so the field is filled when the user comes back to this page.
		if (oldEmailStr != null && oldEmailStr.trim().length() > 0) {
		    _emailTextField.setText(oldEmailStr.trim());
		}
		
		
		// The glue in column 2 has the same weightx (.5) as the email field, so the two share
		// extra width equally and the field never takes the full row.
		Component emptyComp = Box.createHorizontalGlue();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = .5;
		c.gridx = 2;
		c.gridy = 0;
		mainPanel.add(emptyComp, c);
				
		JLabel commentLabel = new JLabel(ResourceBundleManager.getString(
				_namespace, "OracleSecurityUpdate.label.email.comment"),
				SwingConstants.LEFT);
		c.fill = GridBagConstraints.HORIZONTAL;
		// ipady 10 adds vertical padding to the comment label only; it is set back to 0 before the
		// password label is added.
		c.ipady = 10; //pad
		c.weightx = 0;
		c.gridwidth = 3;
		c.insets = new Insets(0, 0, 20, 0);
		c.gridx = 1;
		c.gridy = 1;
		mainPanel.add(commentLabel, c);
		_securityUpdateCB = new JCheckBox(ResourceBundleManager.getString(
				_namespace, "OracleSecurityUpdate.support.checkbox.text"));
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.gridwidth = 3;
		// The 25-pixel left inset indents the checkbox, and gridwidth 3 lets it span all three
		// columns.
		c.insets = new Insets(0, 25, 0, 0);
		c.gridx = 0;
		c.gridy = 2;
		// The checkbox is selected by default. The restore below overrides this only when a
		// non-blank value was stored; Boolean.valueOf gives true only for "true" in any case, so
		// any other stored text clears the box.
		_securityUpdateCB.setSelected(true);
		mainPanel.add(_securityUpdateCB, c);
		
        //  restore previous Security Update selection
        String secUpdateStr = (String)_iProxy.retrieveObject(_namespace, 
            "OracleSecurityUpdate.security.update");
        if (secUpdateStr != null && secUpdateStr.trim().length()>0) {
            _securityUpdateCB.setSelected(Boolean.valueOf(secUpdateStr.trim()));
        }
		
		
		JLabel passwordLabel = new JLabel(ResourceBundleManager.getString(_namespace, 
		    "OracleSecurityUpdate.support.password.label"),
		    SwingConstants.RIGHT);
		c.weightx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		// The left inset is the checkbox's icon-text gap plus 5 pixels, so the password label's
		// indent follows the checkbox's look-and-feel spacing instead of a fixed number.
		c.insets = new Insets(0, _securityUpdateCB.getIconTextGap() + 5, 0, 2);
		c.ipady = 0;
		c.weightx = .5;
		c.gridwidth = 1;
		c.gridy = 3;
        // The preferred width is WIDTH + 42, which is 152 by 21 pixels, wider than the 110-pixel
        // email label.
        passwordLabel.setPreferredSize(new Dimension(WIDTH+42,HEIGHT));
		mainPanel.add(passwordLabel, c);
		_passwordTextField = new JPasswordField();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = .5;
		c.insets = new Insets(0, 0, 0, 0);
		c.gridx = 1;
		c.gridy = 3;
		c.gridwidth = 1;
        _passwordTextField.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		mainPanel.add(_passwordTextField,c);
		// Both fields start enabled only when the restored checkbox state is selected, matching
		// what itemStateChanged keeps them at later.
		_passwordTextField.setEnabled(_securityUpdateCB.isSelected());
		_emailTextField.setEnabled(_securityUpdateCB.isSelected());
		
		
        //  restore previous credentials
        String oldPasswordStr = (String)_iProxy.retrieveObject(_namespace, 
            "OracleSecurityUpdate.password");
		// The saved password is restored only when the checkbox ended up selected, so this check
		// depends on the checkbox having been restored first.
		if (oldPasswordStr != null && oldPasswordStr.trim().length() > 0 && _securityUpdateCB.isSelected()) {
		    _passwordTextField.setText(oldPasswordStr.trim());
		}
		
        
		
		Component emptyPasswordComp = Box.createHorizontalGlue();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = .5;
		c.gridx = 2;
		c.gridy = 3;
        emptyPasswordComp.setSize(new Dimension(WIDTH,HEIGHT));
		mainPanel.add(emptyPasswordComp, c);
		
        
		// The vertical glue has weighty 1 and is the only component with vertical weight, so it
		// takes all extra height and keeps the form rows at the top.
		Component verticalGlueComp = Box.createVerticalGlue();
		c.fill = GridBagConstraints.VERTICAL;
		c.weighty = 1;
		c.gridx = 0;
		c.gridy = 4;
		mainPanel.add(verticalGlueComp, c);
		
		// The listener is added last so that the setSelected calls made while restoring state
		// above do not trigger the confirmation dialog.
		_securityUpdateCB.addItemListener(this);
	}

    	/**
    	 * On deselection, asks for confirmation with the repeat wording. A result of 1 is the
    	 * second choice, "no", and means the checkbox should be selected again. Closing the dialog
    	 * returns -1, which counts as accepting the deselection. On selection no dialog is shown.
    	 * The widget changes themselves run later on the event queue.
    	 */
    	public void itemStateChanged(final ItemEvent ce) {    	    
    		boolean uncheckedWithNo = false;
    	    if(ce.getStateChange()==ItemEvent.DESELECTED){
    	    	int response = getEmptyEmailResponse(true);	    	
    	    	if(response == 1) {
		    	uncheckedWithNo = true; 			
    	    	}    	    		    
    	    } 
    	    // A final copy is needed so the anonymous Runnable can capture the decision.
    	    final boolean skip = uncheckedWithNo;

    	    SwingUtilities.invokeLater(new Runnable() {
    			public void run() {

    				if(skip) {
    					 // The listener is removed around setSelected(true) so that re-selecting
    					 // does not fire another item event, which would loop back into this
    					 // method.
    					 _securityUpdateCB.removeItemListener(OracleSecurityUpdateGUITask.this);
    				     _securityUpdateCB.setSelected(true);
    				     _securityUpdateCB.addItemListener(OracleSecurityUpdateGUITask.this);
    				     return; 				
    				}    					
    				// Selecting enables both fields; deselecting disables them and clears both, so
    				// nothing typed earlier is saved by okNext.
    				_passwordTextField.setEnabled(ce.getStateChange() == ItemEvent.SELECTED);
    				_emailTextField.setEnabled(ce.getStateChange() == ItemEvent.SELECTED);
    				if (ce.getStateChange() == ItemEvent.DESELECTED) {
    					_emailTextField.setText("");
    					_passwordTextField.setText("");
    				}
    				return;
    			}
    		});		
		}	
    
    /**
     * Returns the index of the chosen button: 0 for yes, 1 for no, or -1 if the dialog is closed.
     * The "no" button has the initial focus. The repeat flag picks between the first and the
     * follow-up message and title keys.
     */
    private int getEmptyEmailResponse(boolean repeat) {
	    String yes = ResourceBundleManager.getString(_namespace, 
		    "OracleSecurityUpdate.yes.text");
	    String no = ResourceBundleManager.getString(_namespace, 
		    "OracleSecurityUpdate.no.text");
	
	    Object[] choices = {yes, no};
	    return JOptionPane.showOptionDialog(_mainPanel, 
		    ResourceBundleManager.getString(_namespace, 
		    repeat?"OracleSecurityUpdate.no.email.error.repeat.message":
			    "OracleSecurityUpdate.no.email.error.message"), 
		    ResourceBundleManager.getString(_namespace, 
		        repeat?"OracleSecurityUpdate.no.email.error.repeat.title":
		        "OracleSecurityUpdate.no.email.error.title"), 
		    JOptionPane.YES_NO_OPTION, 
		    JOptionPane.WARNING_MESSAGE,  
		    null, 
		    choices, 
		    choices[1]); 
    }
    
	/**
	 * Returns false to keep the user on this page and true to let the wizard move on. Next and
	 * Previous are disabled for the whole check, so every early return of false re-enables them
	 * first. The three checks are the email format, reachability (direct, or through the proxy
	 * dialog) and the credentials, followed by storing the results.
	 */
	public boolean okNext() {
		//disable next/previous buttons while checking
		
		_iProxy.enableNext(false);
		_iProxy.enablePrevious(false);
		_log.debug("Entering okNext in OracleSecurityUpdateGUITask");

		// 1. verify valid email
		String email = _emailTextField.getText();

		// The email checks run only while the checkbox is selected, and are skipped when the field
		// text equals the email accepted on an earlier pass.
		if (_securityUpdateCB.isSelected()) {
			//do email checks unless previously successful with same email
			if(_acceptedEmail == null || !email.equals(_acceptedEmail)) {
				//warn of no email preference
				if (email == null || email.trim().length() == 0) {
					// An empty email needs two separate confirmations. Choosing "no" (1) in either
					// dialog cancels, while closing a dialog (-1) is treated like "yes" and
					// continues.
					int n = getEmptyEmailResponse(false);
					if (n == 1) { //"No"
						_iProxy.enableNext(true);
					    _iProxy.enablePrevious(true);
						return false; //cancel
					}
					n = getEmptyEmailResponse(true); //repeat
					if (n == 1) { //"No"
						_iProxy.enableNext(true);
						_iProxy.enablePrevious(true);
						return false; //cancel
					}
				}
	
				if (email != null && email.trim().length() > 0) {
					// first try to cancel obviously invalid emails
	                email = email.trim();
	                boolean invalidEmail = false;
	                if( email.indexOf("@") == -1 
	                     || email.indexOf(".") == -1
	                     || email.lastIndexOf("@") > email.lastIndexOf(".") ) {
	                    invalidEmail=true;
	                }
					if(invalidEmail) {
						String title = ResourceBundleManager.getString(_namespace,
								"OracleSecurityUpdate.invalid.email.error.title");
						String message = ResourceBundleManager.getString(
								_namespace, 
								"OracleSecurityUpdate.invalid.email.error.message");
						JOptionPane.showMessageDialog(_mainPanel, message, title,
								JOptionPane.ERROR_MESSAGE);
						_iProxy.enableNext(true);
						_iProxy.enablePrevious(true);					
						return false; //cancel
					}			        
				}
			}
			// The email is recorded whether or not it is blank. When non-blank it is stored
			// trimmed, while the comparison above uses the raw field text, so text with
			// surrounding spaces is checked again on the next pass.
			_acceptedEmail = email;

			// 2. verify connection
			if (_pr != null) {
				// Once the proxy dialog has been shown, its outcome is taken. _connectionOk
				// latches true once any test has succeeded, while _ignoreConnection is copied from
				// the dialog on every pass.
				if (!_connectionOk) {
					_connectionOk = _pr.hasConnection();
				}
				_ignoreConnection = _pr.ignoreConnection();
			}

			// A direct connection test is made only while no test has succeeded and the user has
			// not chosen to go on without a connection.
			if (_connectionOk == false && _ignoreConnection == false) {
				try {
				    // Setting the system property force.ocm.proxy to "true" skips the direct test
				    // and goes straight to the proxy dialog.
				    String forceOCMProxy = System.getProperty("force.ocm.proxy");
				    if (forceOCMProxy != null && forceOCMProxy.equals("true")) {
				        throw new OCMInstallException("Forcing proxy");
				    }
					OCMInstallHelper.testConnection(_namespace);
					_isProxy = false;
					_connectionOk = true;
				} catch (OCMInstallException ioe) {
					_log.warn(ioe);
					// A new ProxyRequest is built on each failure, replacing any earlier one. Its
					// saved fields start empty, so proxy values typed into an earlier dialog are
					// not shown again.
					_pr = getProxy();
					// The dialog is modal, so it is shown on a later event-queue turn. This lets
					// okNext return and re-enable the buttons before the dialog blocks.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							_pr.setVisible(true);
						}
					});
					_iProxy.enableNext(true);
					_iProxy.enablePrevious(true);
					return false;
				}
			}

			_log.debug("Coming here  ");

			// 3. verify Oracle Support password credentials

			String password = new String(_passwordTextField.getPassword());

			// The credentials are checked only when reachability has been confirmed. When the
			// connection is ignored, the bypass call further down is made instead.
			if (_connectionOk) {
				// A non-blank email with a blank password stops here without contacting the
				// helper.
				if (email.trim().length()>0 && password.trim().length() == 0 ) {	
					String title = ResourceBundleManager.getString(_namespace,
							"OracleSecurityUpdate.error.title");
					String message = ResourceBundleManager.getString(_namespace,
							"OracleSecurityUpdate.empty.password.error.text");
					JOptionPane.showMessageDialog(_mainPanel, message, title,
							JOptionPane.ERROR_MESSAGE);
					_iProxy.enableNext(true);
					_iProxy.enablePrevious(true);
					return false; //cancel
	
				}
	
				// validate turns any OCMInstallException into false after logging it.
				boolean validated = true;
				if (email != null) {
					validated = validate(email, password);
				}
				// Failures are counted across calls. On the first and second failures an error is
				// shown and the user stays on the page, with the message key ending in the count
				// (for example "...message1"). The third failure shows a warning, clears the
				// password and proceeds. The count is reset to 0 below, so it never goes past 3.
				if (validated == false && email.trim().length()>0) {
					_validationCount++;
					String title = ResourceBundleManager.getString(_namespace,
							_validationCount==3 ? "OracleSecurityUpdate.warning.title" 
							                    : "OracleSecurityUpdate.error.title");
					String message = ResourceBundleManager.getString(_namespace,
							"OracleSecurityUpdate.invalid.support.password.message" 
								+_validationCount);
					JOptionPane.showMessageDialog(_mainPanel, message, title,
							_validationCount == 3 ? JOptionPane.WARNING_MESSAGE :
								                    JOptionPane.ERROR_MESSAGE );
					if (_validationCount < 3) {
						_iProxy.enableNext(true);
						_iProxy.enablePrevious(true);
						return false; //cancel, but keep count
					} else {
					    // Clearing the field also means an empty password is stored below. The
					    // null-password call's result is not checked.
					    _passwordTextField.setText("");
					    validate(email, null); //allow user response
					}
				} 
			}
		} 
		
		// When the checkbox is cleared, both fields and the email are emptied and the helper is
		// called with an empty email and a null password; its result is not used.
		if (!_securityUpdateCB.isSelected()){
		    _passwordTextField.setText("");
		    _emailTextField.setText("");
		    email = "";
		    validate(email, null); //allow user response
		} 
		else if (_ignoreConnection) {
		    // The checkbox is selected but the connection is being ignored. The password is
		    // cleared, and the helper is called with bypass set to true and a null password.
		    _passwordTextField.setText("");
		    if (email == null) {
		        email = "";
		    }
		    validate(email, null, true); 
		}
		// Reached only when the page is passing, so the next visit starts a fresh three-try cycle.
		_validationCount = 0; //reset		

		
		
		// The keys match those read in setupMainPanel. The selection is stored as the string
		// "true" or "false" so that Boolean.valueOf can read it back.
		_iProxy.storeObject(_namespace, "OracleSecurityUpdate.security.update",
				String.valueOf(_securityUpdateCB.isSelected()));
		// The password is read after any clearing above, so it is stored empty in the cleared and
		// bypass cases.
		_iProxy.storeObject(_namespace, "OracleSecurityUpdate.password",
				new String(_passwordTextField.getPassword()));
		_iProxy.storeObject(_namespace, "OracleSecurityUpdate.email",email);
		
		// Unlike the other values, this is stored as a Boolean object rather than a string.
		_iProxy.storeObject(_namespace, "OracleSecurityUpdate.ignore.connection",Boolean.valueOf(_ignoreConnection));
		
		_iProxy.enableNext(true);
		_iProxy.enablePrevious(true);
		
		return true;
	}
	
	/**
	 * A normal credential check, with bypass off.
	 */
	private boolean validate(String email, String password) {
	    return validate(email, password, false);
	}

	/**
	 * Returns true only when OCMInstallHelper.verifyOCMCredentials finishes without throwing.
	 * _isProxy tells the helper whether a proxy connection test has succeeded.
	 */
	private boolean validate(String email, String password, boolean bypass) {
	
	    try {
			OCMInstallHelper.verifyOCMCredentials(_iProxy, _namespace, email,
					password, _isProxy,false,bypass);
			return true;
	    } catch (OCMInstallException oie) {
	        _log.error(oie);
	        return false;
	    }
	}
	
	/**
	 * Builds a modal dialog owned by the frame that contains _mainPanel.
	 */
	private ProxyRequest getProxy() {
	    return new ProxyRequest(JOptionPane.getFrameForComponent(_mainPanel), true);
	}
	       
	/**
	 * Holds the widgets of the proxy dialog and the values captured at the last Continue press. As
	 * an inner class it uses the outer _namespace, _log, _iProxy, _pr and _mainPanel directly. Its
	 * own _ignoreConnection field hides the outer one of the same name; okNext reads it through
	 * ignoreConnection().
	 */
	class ProxyRequest {
		JDialog _proxyDialog = null;

		Frame _mainFrame = null;

		boolean _modal = false;

		/**
		 * DIALOGWIDTH sets the fixed dialog width of 425, with a height of 355. LEFT is the left
		 * inset of the server label.
		 */
		final int DIALOGWIDTH = 425;

		final int LEFT = 0;

		/**
		 * The dialog is built here but stays hidden until setVisible(true).
		 */
		ProxyRequest(java.awt.Frame owner, boolean modal) {
			_mainFrame = owner;
			_modal = modal;
			constructDialog(owner, modal);
		}

		void constructDialog(Frame frame, boolean modal) {
			JDialog proxyDialog = new JDialog(frame, modal);
			proxyDialog
					.setTitle(ResourceBundleManager.getString(_namespace,
							"OracleSecurityUpdate.connection.failure.title"));
			// getMainPanel must run before the default button is set, because it is what creates
			// _continueButton. Pressing Enter then activates Continue.
			proxyDialog.add(getMainPanel());
			proxyDialog.setSize(DIALOGWIDTH, 355);
			proxyDialog.setResizable(false);
			// A null reference centers the dialog on the screen rather than on the owner.
			proxyDialog.setLocationRelativeTo(null);
			if (proxyDialog.getRootPane() != null)
				proxyDialog.getRootPane().setDefaultButton(_continueButton);
			_proxyDialog = proxyDialog;
		}

		public void setVisible(boolean visible) {
			if (_proxyDialog != null) {
				_proxyDialog.setVisible(visible);

			}
		}

		/**
		 * Returns the text captured at the last Continue press, not the live field content; it is
		 * used to fill error messages.
		 */
		public String getProxyServerText() {
			return _proxyServerText;
		}

		public String getProxyServerPort() {
			return _proxyPortText;
		}

		/**
		 * Copies the saved values into freshly created widgets. It is called once, from
		 * getMainPanel, while the values are still at their defaults, so the fields start empty
		 * and both checkboxes start cleared.
		 */
		private void initialize() {
			_authenticationCheckBox.setSelected(_authenticationCheck);
			_uninformedCheckBox.setSelected(_uninformedCheck);
			_proxyPasswordTextField.setText(_proxyPasswordText);
			_proxyPortTextField.setText(_proxyPortText);
			_proxyServerTextField.setText(_proxyServerText);
			_proxyUserNameTextField.setText(_proxyUserNameText);
		}

		/**
		 * Lays out nine rows: the error text, server, port, the authentication checkbox, user
		 * name, password, a second notice, the second checkbox and the buttons. Each component
		 * gets its own GridBagConstraints, so no setting carries over between components.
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
			JButton cancelButton = new JButton();
			_continueButton = new JButton();

			initialize();
			mainPanel.setLayout(new GridBagLayout());

			connectionErrorLabel.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.connection.failure.label1"));
			connectionErrorLabel.setPreferredSize(new Dimension(415, 40));
			connectionErrorLabel.setMinimumSize(new Dimension(415, 40));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = .2;
			gridBagConstraints.insets = new Insets(0, 5, 15, 5);
			mainPanel.add(connectionErrorLabel, gridBagConstraints);

			proxyServerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			proxyServerLabel.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.proxy.server.label"));
			proxyServerLabel.setPreferredSize(new java.awt.Dimension(150, 22));
			proxyServerLabel.setMinimumSize(new java.awt.Dimension(150, 22));
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0F;
			gridBagConstraints.insets = new java.awt.Insets(0, LEFT, 3, 2);
			mainPanel.add(proxyServerLabel, gridBagConstraints);
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5F;
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
			mainPanel.add(_proxyServerTextField, gridBagConstraints);
			emptyLabel.setPreferredSize(new Dimension(40, 22));
			emptyLabel.setMinimumSize(new Dimension(40, 22));
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0F;
			mainPanel.add(emptyLabel, gridBagConstraints);
			proxyPortLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			proxyPortLabel.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.proxy.port.label"));
			proxyPortLabel.setHorizontalTextPosition(SwingConstants.RIGHT);

			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0F;
			mainPanel.add(proxyPortLabel, gridBagConstraints);

			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5F;
			mainPanel.add(_proxyPortTextField, gridBagConstraints);

			_authenticationCheckBox.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.use.authen.label"));
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5F;
			mainPanel.add(_authenticationCheckBox, gridBagConstraints);

			proxyUserNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			proxyUserNameLabel.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.proxy.username.label"));
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 4;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0F;
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 2);
			mainPanel.add(proxyUserNameLabel, gridBagConstraints);
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 4;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5F;
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
			// The user name and password fields follow the authentication checkbox, which starts
			// cleared, so both start disabled.
			_proxyUserNameTextField.setEnabled(_authenticationCheckBox
					.isSelected());

			mainPanel.add(_proxyUserNameTextField, gridBagConstraints);
			proxyPasswordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			proxyPasswordLabel.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.proxy.password.label"));
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 5;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0F;
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
			mainPanel.add(proxyPasswordLabel, gridBagConstraints);
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 5;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5F;
			_proxyPasswordTextField.setEnabled(_authenticationCheckBox
					.isSelected());

			mainPanel.add(_proxyPasswordTextField, gridBagConstraints);
			noConnectionLabel.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.connection.failure.label2"));
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 6;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5F;
			gridBagConstraints.insets = new Insets(0, 5, 10, 0);
			mainPanel.add(noConnectionLabel, gridBagConstraints);
			_uninformedCheckBox.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.connection.failure.label3"));
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 7;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5F;
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 15, 0);

			mainPanel.add(_uninformedCheckBox, gridBagConstraints);
			// One row with two columns and a 5-pixel gap, holding Cancel and Continue.
			buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
			cancelButton.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.cancel.button.text"));
			buttonPanel.add(cancelButton);
			cancelButton.addActionListener(new CancelButtonListener());
			_continueButton.setText(ResourceBundleManager.getString(_namespace,
					"OracleSecurityUpdate.continue.button.text"));
			buttonPanel.add(_continueButton);
			_continueButton.addActionListener(new ContinueButtonListener());
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 8;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5F;
			gridBagConstraints.insets = new java.awt.Insets(0, 45, 0, 45);
			mainPanel.add(buttonPanel, gridBagConstraints);
			// Keeps the credential fields enabled only while authentication is selected, and
			// clears them when it is cleared.
			_authenticationCheckBox
					.addChangeListener(new javax.swing.event.ChangeListener() {
						public void stateChanged(javax.swing.event.ChangeEvent event) {
							_proxyPasswordTextField
									.setEnabled(_authenticationCheckBox
											.isSelected());
							_proxyUserNameTextField
									.setEnabled(_authenticationCheckBox
											.isSelected());
							if (!_authenticationCheckBox.isSelected()) {
								_proxyPasswordTextField.setText("");
								_proxyUserNameTextField.setText("");
							}
						}
					});
			// When this checkbox is selected, the server, port and authentication controls are
			// disabled and all four text fields are emptied.
			_uninformedCheckBox
					.addChangeListener(new javax.swing.event.ChangeListener() {
						public void stateChanged(javax.swing.event.ChangeEvent event) {
							_proxyPortTextField
									.setEnabled(!_uninformedCheckBox
											.isSelected());
							_proxyServerTextField
									.setEnabled(!_uninformedCheckBox
											.isSelected());
							_authenticationCheckBox
									.setEnabled(!_uninformedCheckBox
											.isSelected());
							// Forces the authentication checkbox off whenever it is disabled. That
							// in turn fires the listener above, which disables and clears the
							// credential fields.
							_authenticationCheckBox
									.setSelected(_authenticationCheckBox
											.isEnabled()
											&& _authenticationCheckBox
													.isSelected());

							if (_uninformedCheckBox.isSelected()) {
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
		 * True only after a proxy test succeeds through Continue; Cancel sets it back to false.
		 */
		boolean hasConnection() {
			return _hasConnection;
		}

		boolean ignoreConnection() {
			return _ignoreConnection;
		}

		/**
		 * Captures the dialog's fields, checks them, and either tests the proxy or marks the
		 * connection as ignored. On any validation or connectivity error, displayError is called
		 * and the dialog stays open.
		 */
		class ContinueButtonListener implements ActionListener {

			public void actionPerformed(ActionEvent ae) {
				_log.debug("Entering continue..");
				_authenticationCheck = _authenticationCheckBox.isSelected();
				_uninformedCheck = _uninformedCheckBox.isSelected();
				_proxyPasswordText = new String(_proxyPasswordTextField
						.getPassword());
				_proxyPortText = _proxyPortTextField.getText();
				_proxyServerText = _proxyServerTextField.getText();
				_proxyUserNameText = _proxyUserNameTextField.getText();

				// Proxy details are checked only when the second checkbox is cleared; otherwise
				// the else branch skips straight to ignoring the connection.
				if (!_uninformedCheckBox.isSelected()) {
				    
					// The port is checked before the server, so when both are empty only the port
					// error is shown.
					if (_proxyPortText == null
							|| _proxyPortText.trim().length() == 0) {
                        
						String title = ResourceBundleManager.getString(_namespace,
								"OracleSecurityUpdate.proxy.empty.port.title");
                        String message = ResourceBundleManager.getString(_namespace,
                                "OracleSecurityUpdate.proxy.empty.port.text");
                        displayError(title, message);
						return;
					}

					if (_proxyServerText == null
							|| _proxyServerText.trim().length() == 0) {
					    
                        String title = ResourceBundleManager.getString(_namespace,
                                "OracleSecurityUpdate.proxy.empty.server.title");
                        String message = ResourceBundleManager.getString(_namespace,
                                "OracleSecurityUpdate.proxy.empty.server.text");
                        displayError(title, message);
						return;
					}

					// placed verification for authentication only if
					// authentication has been selected
					if (_authenticationCheck) {
						if (_proxyUserNameText == null
								|| _proxyUserNameText.trim().length() == 0) {
						    
                            String title = ResourceBundleManager.getString(_namespace,
                                    "OracleSecurityUpdate.proxy.empty.username.title");
                            String message = ResourceBundleManager.getString(_namespace,
                                    "OracleSecurityUpdate.proxy.empty.username.text");
                            displayError(title, message);
							return;
						}

						if (_proxyPasswordText == null
								|| _proxyPasswordText.trim().length() == 0) {
						    
                            String title = ResourceBundleManager.getString(_namespace,
                                    "OracleSecurityUpdate.proxy.empty.password.title");
                            String message = ResourceBundleManager.getString(_namespace,
                                    "OracleSecurityUpdate.proxy.empty.password.text");
                            displayError(title, message);
							return;
						}
					}

					// This test is always true at this point, because an empty port already
					// returned above.
					if (_proxyPortText != null
							&& _proxyPortText.trim().length() > 0) {
						int portN;
						boolean invalidPort = false;
						try {
							// Integer.parseInt rejects surrounding spaces and non-digits, and both
							// count as invalid. For example, "8080" passes, "70000" fails the 0 to
							// 65535 range, and "80a" throws and is rejected.
							portN = Integer.parseInt(_proxyPortText);
							invalidPort = portN < 0 || portN > 65535;
						} catch (Exception e) {
							invalidPort = true;
						}

						if (invalidPort) {
                            String title = ResourceBundleManager.getString(_namespace,
                                    "OracleSecurityUpdate.proxy.invalid.port.title");
                            String message = ResourceBundleManager.getString(_namespace,
                                    "OracleSecurityUpdate.proxy.invalid.port.text");
                            // {0} and {1} are filled with the server and port captured at this
                            // Continue press, read through the outer _pr, which okNext set to this
                            // dialog before showing it.
                            String result = MessageFormat.format(message, new Object[] {
                                    _pr.getProxyServerText(), _pr.getProxyServerPort() });
                            displayError(title, result);
							return;
						}
					}

					try {
						// Credentials are sent only when authentication is selected; otherwise
						// empty strings are passed.
						String id = "", password = "";
						if (_authenticationCheckBox.isSelected()) {
							id = _proxyUserNameTextField.getText();
							password = new String(_proxyPasswordTextField
									.getPassword());
						}
						// If this call succeeds, the outer _isProxy is set, so later credential
						// checks go through the proxy. If it throws, the catch shows the error and
						// none of the following lines run.
						OracleSecurityUpdateGUITask.this.testProxyConnection(_iProxy,
								_namespace, _proxyServerTextField.getText(),
								_proxyPortTextField.getText(), id, password);
						// Recorded before the dialog is disposed and goNext is called, so the next
						// okNext sees the connection as working through _pr.hasConnection().
						_hasConnection = true;
						_proxyDialog.dispose();
						OracleSecurityUpdateGUITask.this.goNext();
					} catch (OCMInstallException ioe) {
					    String title = ResourceBundleManager.getString(_namespace, 
		                        "OracleSecurityUpdate.proxy.connectivity.error.title");
					    String message = ResourceBundleManager.getString(_namespace, 
					        "OracleSecurityUpdate.proxy.connectivity.error.text");
					    String result = MessageFormat.format(message,
					        new Object[] {_pr.getProxyServerText(), 
					                      _pr.getProxyServerPort()} );
					    displayError(title, result);
					
					}
				} else {
					// Sets this dialog's _ignoreConnection, which okNext copies into its own
					// field. The credential check is then done with bypass on.
					_ignoreConnection = true;
					_proxyDialog.dispose();
					goNext();
				}
			}
		}
		
		/**
		 * Hides the dialog while the error box is shown, then shows it again on a later
		 * event-queue turn, so the user returns to the same proxy form.
		 */
		private void displayError(String title, String message) {
		    _pr.setVisible(false);
	        JOptionPane.showMessageDialog(_mainPanel, message, title,
	            JOptionPane.ERROR_MESSAGE);
	        // Showing the dialog again is deferred, so the error box has closed before the modal
	        // dialog blocks again.
	        SwingUtilities.invokeLater(new Runnable() {
	            public void run() {
	                _pr.setVisible(true);
	            }});		    
		}

		/**
		 * Leaves both flags false. The earlier okNext has already returned false, so the user
		 * stays on the page, and the next Next press runs the direct test again.
		 */
		class CancelButtonListener implements ActionListener {
			/* Cancel button pressed. */
			public void actionPerformed(ActionEvent ae) {
				_log.debug("Entering Cancel..");
				_hasConnection = false;
				_proxyDialog.dispose();
				return;
			}
		}
		/**
		 * These values are captured at each Continue press, and initialize and the getters read
		 * them.
		 */
		private boolean _authenticationCheck = false;

		private String _proxyPasswordText = "";

		private String _proxyPortText = "";

		private String _proxyServerText = "";

		private String _proxyUserNameText = "";

		private boolean _uninformedCheck = false;

        /**
         * Read by okNext through hasConnection(); it becomes true only after a proxy test
         * succeeds.
         */
        private boolean _hasConnection = false;

        /**
         * Set only by Continue when the second checkbox is selected.
         */
        private boolean _ignoreConnection = false;

		private JCheckBox _authenticationCheckBox;

		private JButton _continueButton;

		private JPasswordField _proxyPasswordTextField;

		private JTextField _proxyPortTextField;

		private JTextField _proxyServerTextField;

		private JTextField _proxyUserNameTextField;

		private JCheckBox _uninformedCheckBox;
	}

	/**
	 * Delegates the test to OCMInstallHelper and sets _isProxy only when no exception is thrown,
	 * so a failed proxy test leaves it false.
	 */
	void testProxyConnection(IControllerProxy proxy, String namespace, String proxyHost, String portNo, String id, String password) 
	throws OCMInstallException
	{
	    
	    OCMInstallHelper.testProxyConnection(proxy, namespace, proxyHost, portNo, id, password);
	    this._isProxy = true;
	}
	
	/**
	 * Preferred width and height in pixels for the email and password fields and labels.
	 */
	private static final int WIDTH = 110;
	private static final int HEIGHT = 21;
	
	private JCheckBox _securityUpdateCB; 
	private JTextField _emailTextField;
	private JPasswordField _passwordTextField;
	private JPanel _mainPanel;
	
	/**
	 * Null until the first failed direct test, and replaced with a new dialog on each later
	 * failure.
	 */
	private ProxyRequest _pr;
	/**
	 * Passed to the credential check; it becomes true only through testProxyConnection.
	 */
	private boolean  _isProxy = false;
	private Log _log = LogFactory.getLog(OracleSecurityUpdateGUITask.class);
    
    /**
     * Once true, it stays true for the rest of the page's life, so the connection tests are
     * skipped on later passes.
     */
    private boolean _connectionOk = false;
    /**
     * Copied from _pr on each pass once the dialog exists, and stored by okNext.
     */
    private boolean _ignoreConnection = false;
    
    //count of user validation attempts
    //helps dynamically change error message and recover on 3rd try
    private int _validationCount = 0;
    
    //record a previously successful email
    //allows a successful email to be used again with different password
    //without further prompts or errors
    private String _acceptedEmail = null;
}
