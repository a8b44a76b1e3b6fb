/*
 * Builds a login dialog that collects a support ID and password, with a remember-me checkbox, a
 * cancel button, an optional help button, an optional work offline button and a login button. Each
 * button, the window close box and the Enter key in either field first store an action code in the
 * inherited _action field. They then pass an ActionEvent to every listener registered through
 * addActionListener, so a listener can read _action and the getters for the entered values. The
 * login path refuses to notify anyone while either field is blank. The source given to the
 * constructor picks the message text and helps decide whether work offline is offered.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

public class PatchLoginDialog extends PatchAlertBaseDialog {
    /**
     * Resource bundle keys: every label, message and the background color are looked up through
     * ResourceBundleManager rather than written here.
     */
    static final String HEADER_TEXT           = "loginDialog.header.text";
    /**
     * Completed with the login source's name, so LoginSourceEnum.offline reads the key
     * loginDialog.message.offline.
     */
    static final String MESSAGE_TEXT_PREFIX   = "loginDialog.message.";
    static final String REMEMBER_TEXT         = "loginDialog.checkbox.remember";
    static final String WORKOFFLINE_TEXT      = "loginDialog.button.workoffline";
    static final String SUPPORT_ID_TEXT       = "loginDialog.field.supportid";
    static final String PASSWORD_TEXT         = "loginDialog.field.password";
    static final String CANCEL_TEXT           = "loginDialog.button.cancel";
    static final String HELP_TEXT             = "loginDialog.button.help";
    static final String LOGIN_TEXT            = "loginDialog.button.login";
    static final String DIALOG_BACKGROUND     = "loginDialog.background";
    static final String LOGIN_ERROR_TITLE     = "loginDialog.error.title";
    static final String LOGIN_ERROR_MESSAGE   = "loginDialog.error.message";

    /**
     * Fixed pixel size applied by the constructor once init(owner) has returned.
     */
    static final int DIALOG_WIDTH  = 330;
    static final int DIALOG_HEIGHT = 260;

    /**
     * The type of the login source.
     */
    public enum LoginSourceEnum {
	/**
	 * Login at startup.
	 */
	initial,
	/**
	 * Login when working offline.
	 */
	offline,
	/**
	 * Login later (from the menu).
	 */
	menu,
	/**
	 * Login after being logged out by the service pack.
	 */
	sp
    };

    /**
     * The user wants to work offline.
     */
    public static final int WORKOFFLINE_ACTION  = 2;

    /**
     * The user wants more information.
     */
    public static final int HELP_ACTION = 3;

    private JButton _helpButton = null;
    private JButton _workOfflineButton = null;
    private JTextField _supportIdField = null;
    private JPasswordField _passwordField = null;
    private JCheckBox _rememberCheckbox = null;
    /**
     * Typed as the raw Enum but only ever assigned a LoginSourceEnum; makeButtonPanel compares it
     * by identity with LoginSourceEnum.initial.
     */
    private Enum _source = null;
    /**
     * Every button handler, the window closing handler and ContinueAction walk this list and call
     * each listener in the order getListeners returns.
     */
    private EventListenerList _listeners = new EventListenerList();
    /**
     * When true, makeDialogPanel prefills both fields from _user and _password and starts the
     * remember checkbox selected.
     */
    private boolean _autologin;
    private String _user;
    private String _password;
    /**
     * Only matters for an initial source; together they decide whether the work offline button is
     * created.
     */
    private boolean _workoffline;
    private boolean _showhelp;

    /** 
     * Register an action listener.
     * @param al  the <code>ActionListener</code>
     */
    public void addActionListener( ActionListener al )
    {
	// EventListenerList does not check for duplicates, so adding the same listener twice makes it
	// receive each event twice.
	_listeners.add( ActionListener.class, al );
    }

    /**
     * Shared by the login button and the Enter bindings on both text fields, so all three paths
     * run the same validation and notification.
     */
    class ContinueAction extends AbstractAction {

        public ContinueAction( String name ) {
            super(name);
        }

        public void actionPerformed( ActionEvent e ) {
            // trim() makes whitespace-only input count as empty: a support ID of three spaces
            // shows the error box, leaves _action at its previous value and notifies no listener.
            if ( getSupportId().trim().equals("") || 
                 getPassword().trim().equals("") ) {
                JOptionPane.showMessageDialog( 
                    PatchLoginDialog.this,
                    ResourceBundleManager.getString(LOGIN_ERROR_MESSAGE),
                    ResourceBundleManager.getString(LOGIN_ERROR_TITLE),
                    JOptionPane.ERROR_MESSAGE );
                return;
            }
            _action = CONTINUE_ACTION;
            // Keeps the source and id of the triggering event but sets the command to the login
            // button's label, so listeners see the same command whether the user clicked or
            // pressed Enter.
            ActionEvent ae = new ActionEvent( e.getSource(), e.getID(),
                                              _continueButton.getText() );
            for ( ActionListener al : 
                      _listeners.getListeners( ActionListener.class )) {
                al.actionPerformed( ae );
            }
        }
    }

    /**
     * Created once per dialog and reused by the button and both key bindings; its name becomes the
     * login button's label.
     */
    private ContinueAction _continueAction = new ContinueAction(
        ResourceBundleManager.getString(LOGIN_TEXT));

    /**
     * Create a login dialog box for showing an alert to the user.
     * @param owner           the frame which owns this dialog
     * @param modal           <code>true</code> if this dialog should
     *                        be modal
     * @param source          the source of the login
     */
    public PatchLoginDialog(JFrame owner, boolean modal, 
                            LoginSourceEnum source, 
                            boolean autologin, String user, String password,
                            boolean workoffline) 
    {
	// Delegates with showhelp true, so this form always shows the help button.
	this(owner,modal,source,autologin,user,password,workoffline,true);
    }

    /**
     * Create a login dialog box for showing an alert to the user.
     * @param owner           the frame which owns this dialog
     * @param modal           <code>true</code> if this dialog should
     *                        be modal
     * @param source          the source of the login
     * @param showhelp        <code>true</code> if the help button should
     *                        be shown.
     */
    public PatchLoginDialog(JFrame owner, boolean modal, 
                            LoginSourceEnum source, 
                            boolean autologin, String user, String password,
                            boolean workoffline, boolean showhelp) 
    {
        super(owner,modal);

	// makeDialogPanel and makeButtonPanel read these fields, so they are assigned before
	// init(owner), and the fixed size is set after it.
	_source = source;
        _autologin = autologin;
        _user = user;
        _password = password;
        _workoffline = workoffline;
        _showhelp = showhelp;

        init( owner );

        setSize( new Dimension(DIALOG_WIDTH,DIALOG_HEIGHT) );
    }

    /**
     * Show or hide this dialog.
     */
    public void setVisible( boolean b ) {
        if ( b ) {
            // Deferred with invokeLater, so raising the window and focusing the support ID field
            // run after the dialog is shown below. A modal show blocks this call, but queued
            // events still run.
            SwingUtilities.invokeLater( new Runnable() {
                    public void run() {
                        toFront();
                        _supportIdField.requestFocus();
                    }
                });
        }
        // Recentred over the owner on every call, so each showing lands over the owner's current
        // position.
        setLocationRelativeTo( getOwner() );
        super.setVisible( b );
    }

    protected JPanel makeDialogPanel() {

        JPanel panel = new JPanel( new GridBagLayout() );
        panel.setBorder( BorderFactory.createLoweredBevelBorder() );
        // Color.decode throws NumberFormatException if the bundle value is not an integer string
        // in decimal, hex or octal form.
        panel.setBackground( 
            Color.decode(
                ResourceBundleManager.getString(DIALOG_BACKGROUND)));

	// One constraints object is reused for every cell, so each block below resets all the fields
	// it relies on before adding its component.
	GridBagConstraints gbc = new GridBagConstraints();

        //
        // Add the header text. 
        //

	gbc.anchor  = GridBagConstraints.NORTHWEST;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.top    = 12;
	gbc.insets.left   = 12;
	gbc.insets.bottom = 7;
	gbc.insets.right  = 12;
	gbc.gridx         = 0;
	gbc.gridy         = 0;
	gbc.weightx       = 0.5;
	gbc.weighty       = 0.5;
	gbc.gridwidth     = 1;

	JLabel header = new JLabel
	    (ResourceBundleManager.getString(HEADER_TEXT));
        header.setFont( header.getFont().deriveFont( Font.BOLD ) );
        panel.add( header, gbc );

        //
        // Add the message text.
        //

	gbc.anchor  = GridBagConstraints.NORTHWEST;
	gbc.fill    = GridBagConstraints.HORIZONTAL;
	gbc.insets.top    = 0;
	gbc.insets.left   = 12;
	gbc.insets.bottom = 7;
	gbc.insets.right  = 12;
	gbc.gridx         = 0;
	gbc.gridy         = 1;
	gbc.weightx       = 1.0;
	gbc.weighty       = 1.0;
	// Spans both columns and has the largest weights, so spare width and height go mostly to the
	// message row.
	gbc.gridwidth     = 2;

        // The key depends on _source, giving each login source its own wording.
        JTextArea message = new JTextArea
            (ResourceBundleManager.getString
             (MESSAGE_TEXT_PREFIX+_source.toString()));
        // A read-only, word-wrapping text area painted in the panel color acts as a multi-line
        // label.
        message.setBackground( panel.getBackground() );
        message.setLineWrap( true );
        message.setWrapStyleWord( true );
        message.setEditable( false );
        
        panel.add( message, gbc );

        //
        // Add the Support ID text box.
        //

	gbc.anchor  = GridBagConstraints.WEST;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.top    = 0;
	// Labels sit in column 0, indented 24 pixels; their fields take column 1, with a matching
	// right inset.
	gbc.insets.left   = 24;
	gbc.insets.bottom = 7;
	gbc.insets.right  = 0;
	gbc.gridx         = 0;
	gbc.gridy         = 2;
	gbc.weightx       = 0.5;
	gbc.weighty       = 0.5;
	gbc.gridwidth     = 1;

	JLabel supportIdLabel = new JLabel
	    (ResourceBundleManager.getString(SUPPORT_ID_TEXT));
        panel.add( supportIdLabel, gbc );

	gbc.anchor  = GridBagConstraints.WEST;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.top    = 0;
	gbc.insets.left   = 0;
	gbc.insets.bottom = 7;
	gbc.insets.right  = 24;
	gbc.gridx         = 1;
	gbc.gridy         = 2;
	gbc.weightx       = 1.0;
	gbc.weighty       = 0.5;
	gbc.gridwidth     = 1;

        _supportIdField = new JTextField(25);
        // The same 200 by 20 size is set as minimum, maximum and preferred on both fields, so
        // GridBagLayout keeps them that size instead of shrinking them when space is short.
        Dimension d = new Dimension(200,20);
        _supportIdField.setMinimumSize(d);
        _supportIdField.setMaximumSize(d);
        _supportIdField.setPreferredSize(d);
        // With autologin off, both fields start empty and the user must type both values.
        if ( _autologin ) {
            _supportIdField.setText( _user );
        }
        panel.add( _supportIdField, gbc );
        
        // Binding Enter in this field's input map sends it to _continueAction, the same as
        // clicking login.
        _supportIdField.getInputMap().put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "continue");
        _supportIdField.getActionMap().put( "continue", _continueAction );

        
        //
        // Add the Password text box.
        //

	gbc.anchor  = GridBagConstraints.WEST;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.top    = 0;
	gbc.insets.left   = 24;
	gbc.insets.bottom = 7;
	gbc.insets.right  = 0;
	gbc.gridx         = 0;
	gbc.gridy         = 3;
	gbc.weightx       = 0.5;
	gbc.weighty       = 0.5;
	gbc.gridwidth     = 1;

	JLabel passwordLabel = new JLabel
	    (ResourceBundleManager.getString(PASSWORD_TEXT));
        panel.add( passwordLabel, gbc );

	gbc.anchor  = GridBagConstraints.WEST;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.top    = 0;
	gbc.insets.left   = 0;
	gbc.insets.bottom = 7;
	gbc.insets.right  = 24;
	gbc.gridx         = 1;
	gbc.gridy         = 3;
	gbc.weightx       = 1.0;
	gbc.weighty       = 0.5;
	gbc.gridwidth     = 1;

        _passwordField = new JPasswordField(25);
        _passwordField.setMinimumSize(d);
        _passwordField.setMaximumSize(d);
        _passwordField.setPreferredSize(d);
        if ( _autologin ) {
            _passwordField.setText( _password );
        }
        panel.add( _passwordField, gbc );

        _passwordField.getInputMap().put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "continue");
        _passwordField.getActionMap().put( "continue", _continueAction );

        //
        // Add the 'remember me' checkbox.
        //

	gbc.anchor  = GridBagConstraints.WEST;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.top    = 0;
	gbc.insets.left   = 24;
	gbc.insets.bottom = 12;
	gbc.insets.right  = 24;
	gbc.gridx         = 0;
	gbc.gridy         = 4;
	gbc.weightx       = 0.5;
	gbc.weighty       = 1.0;
	gbc.gridwidth     = 2;

        _rememberCheckbox = new JCheckBox
            (ResourceBundleManager.getString(REMEMBER_TEXT));
        // Starts checked exactly when the caller asked for autologin.
        _rememberCheckbox.setSelected( _autologin );
        panel.add( _rememberCheckbox, gbc );

        return panel;
    }

    /**
     * Create and return a JPanel containing this dialog's buttons.
     * @return a JPanel containing the buttons
     */
    protected JPanel makeButtonPanel()
    {
        // Columns from left to right: cancel in 0, help in 1 when shown, then either work offline
        // in 2 and login in 3, or login alone in 2.
        JPanel panel = new JPanel( new GridBagLayout() );

	GridBagConstraints gbc = new GridBagConstraints();

        //
        // Add the cancel button.
        //

	gbc.anchor        = GridBagConstraints.WEST;
	gbc.fill          = GridBagConstraints.NONE;
	gbc.insets.top    = 12;
	gbc.insets.left   = 12;
	gbc.insets.bottom = 12;
	gbc.insets.right  = 12;
	gbc.gridx         = 0;
        gbc.weightx       = 0.1;

        _cancelButton = new JButton( 
            ResourceBundleManager.getString(CANCEL_TEXT) );
        _cancelButton.addActionListener( new ActionListener () {
                public void actionPerformed( ActionEvent e )
                {
                    // Setting _action before the loop means listeners reading it during the event
                    // already see the choice; the button's own event is forwarded unchanged.
                    _action = CANCEL_ACTION;
                    for ( ActionListener al :
                              _listeners.getListeners(ActionListener.class) )
                    {
                        al.actionPerformed( e );
                    }
                }
            });
        panel.add( _cancelButton, gbc );

	// Closing the window counts as cancel. Listeners get an event whose source is the cancel
	// button and whose command is the cancel label, so it can be handled like a cancel click.
	this.addWindowListener( new WindowAdapter () {
		public void windowClosing( WindowEvent evt )
		{
                    _action = CANCEL_ACTION;
                    ActionEvent e = new ActionEvent( 
                        _cancelButton, 0, 
                        ResourceBundleManager.getString(CANCEL_TEXT) );
                    for ( ActionListener al :
                              _listeners.getListeners(ActionListener.class) )
                    {
                        al.actionPerformed( e );
                    }
		}
	    });

        //
        // Add the 'Help' button
        //

	gbc.anchor  = GridBagConstraints.WEST;
	gbc.fill    = GridBagConstraints.NONE;
	gbc.insets.left   = 0;
	gbc.insets.right  = 12;
	gbc.gridx         = 1;
        gbc.weightx       = 0.0;

        // With showhelp false, column 1 stays empty and HELP_ACTION is never set.
        if ( _showhelp ) {
            _helpButton = new JButton( 
                ResourceBundleManager.getString(HELP_TEXT) );
            _helpButton.addActionListener( new ActionListener () {
                    public void actionPerformed( ActionEvent e )
                    {
                        _action = HELP_ACTION;
                        for ( ActionListener al :
                                  _listeners.getListeners(ActionListener.class) )
                        {
                            al.actionPerformed( e );
                        }
                    }
                });
            panel.add( _helpButton, gbc );
        }


        //
        // Add the 'Work offline' button, if needed.
        //

        if ( _source == LoginSourceEnum.initial && _workoffline ) {
            // Reached only for an initial source with _workoffline true; menu, offline and sp
            // logins never get this button.
            gbc.anchor  = GridBagConstraints.EAST;
            gbc.insets.left   = 12;
            gbc.insets.right  = 0;
            gbc.gridx         = 2;
            gbc.weightx       = 0.5;

            _workOfflineButton = new JButton
                (ResourceBundleManager.getString(WORKOFFLINE_TEXT));
            _workOfflineButton.addActionListener( new ActionListener () {
                    public void actionPerformed( ActionEvent e )
                    {
                        _action = WORKOFFLINE_ACTION;
                        for ( ActionListener al :
                                  _listeners.getListeners(ActionListener.class) )
                        {
                            al.actionPerformed( e );
                        }
                    }
                });
            
            panel.add( _workOfflineButton, gbc );
            
            // Prepares the login button's cell in column 3, after work offline; both cells share
            // spare width equally with weight 0.5.
            gbc.anchor  = GridBagConstraints.EAST;
            gbc.insets.left   = 12;
            gbc.insets.right  = 12;
            gbc.gridx         = 3;
            gbc.weightx       = 0.5;
        }
        else {
            // Without work offline, login takes column 2 with weight 2.0, so its cell gets most of
            // the spare width and the button sits at its right edge.
            gbc.anchor  = GridBagConstraints.EAST;
            gbc.insets.left   = 12;
            gbc.insets.right  = 12;
            gbc.gridx         = 2;
            gbc.weightx       = 2.0;
        }

        // Built from _continueAction, so its label and its click handling both come from that
        // shared action.
        _continueButton = new JButton( _continueAction );
        panel.add( _continueButton, gbc );

        return panel;
    }

    /**
     * Get the value of the checkbox that indicates whether the
     * login info should be remembered across sessions.
     * @return <code>true</code> if the login should be remembered
     */
    public boolean getRememberLogin() {
        // Reads the checkbox at call time rather than a value saved when a button was pressed.
        return _rememberCheckbox.isSelected();
    }

    /**
     * Get the support ID entered by the user.
     */
    public String getSupportId() {
        return _supportIdField.getText();
    }

    /**
     * Get the password entered by the user.
     */
    public String getPassword() {
        // Copies the field's char array into a new String; an empty field gives an empty string.
        return String.valueOf(_passwordField.getPassword());
    }

}
