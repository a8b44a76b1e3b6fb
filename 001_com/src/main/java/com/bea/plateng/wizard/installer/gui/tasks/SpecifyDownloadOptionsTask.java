/*
 * A wizard panel that asks for a download cache directory, whether to remove downloads afterwards,
 * and an optional HTTP proxy with optional credentials. doBefore decides from a flag in controller
 * state whether the panel appears, and setupUI builds the form, seeding it from stored state and
 * JVM system properties. okNext checks the directory (creating it if missing), then the proxy host
 * and port, then the credentials; the first failure shows an error dialog and focuses the field.
 * doAfter acts only when _okNext is set, writing the choices to the install options, controller
 * state, the stored module list and the JVM proxy properties. The widget fields are created in
 * setupUI, so it must run before okNext and doAfter.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.JDirectoryChooser;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.ModulesDownloadHelper;
import com.bea.plateng.wizard.installer.utils.InstallerUtils;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUIProperties;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Task to get the storage directory location from the user.
 **/

public class SpecifyDownloadOptionsTask 
    extends AbstractGUITask
    implements SpecifyDownloadOptionsTaskProperties
{
    /** Logger */
    private Log       _log                   = LogFactory.getLog(SpecifyDownloadOptionsTask.class);
    /**
     * Holds the task panel built in setupUI. It is the parent for error and chooser dialogs, and
     * disabled fields take its background colour, so it must be set before any field's setEnabled
     * runs.
     */
    private JPanel    _panel                 = null;
    private JButton   _browseButton          = null;
    private JCheckBox _removeBox             = null;
    /**
     * Cache directory text, read untrimmed by both okNext and doAfter, so the path that was
     * checked is the same one that is saved.
     */
    private JTextField _dirField             = null;
    private JTextField _proxyHostField       = null;
    private JTextField _proxyPortField       = null;
    /**
     * Proxy on/off switch. Its listener and the checks in okNext and doAfter all read its selected
     * state.
     */
    private JCheckBox _proxyBox              = null;
    private JTextField _authenUsername       = null;
    private JPasswordField _authenPassword   = null;
    /**
     * Credentials switch. Its overridden setEnabled also enables or disables the username and
     * password fields.
     */
    private JCheckBox _authenCheckbox        = null; 
    /**
     * State key. doAfter passes it through _proxy.substitute and uses the result to look up the
     * stored module list.
     */
    private String _key                      = null;   
    /**
     * Names the state flag that doBefore reads to decide whether this panel is shown.
     */
    private String _displayPanelKey;   

    /**
     * Sets the state key name.
     * @param key the key name
     */
	public void setKey(String key)
	{
    	// Used only in doAfter; if it was never set, null is what gets passed to substitute.
    	_key = key;
	}

    /**
     * An empty string is treated like null, so the panel is always shown.
     */
    public void setDisplayPanelKey(String displayPanelKey) {
    	_displayPanelKey = displayPanelKey;
	}

    /**
     * This function is called before this panel displays.  If a display
     * panel key has been set, this method checks the flag stored under that
     * key.  If the flag is not true, then this installation panel will NOT
     * be displayed.
     *
     * @param proxy the wizard controller
     **/

    @Override
    public boolean doBefore(IControllerProxy proxy) 
    {
        // The superclass result is ignored; the return value depends only on the display flag.
        super.doBefore(proxy);
        // The comparison is exact and case-sensitive: a stored "TRUE", a missing value or any
        // other text hides the panel.
        if ( _displayPanelKey != null && _displayPanelKey.length() > 0 ) {
			return "true".equals(_proxy.getString(_namespace, 
		                                                                 _displayPanelKey));
    	} else {
    		// With no display key configured, the panel is always shown.
    		return true;
    	}
    }
    

    /**
     * Construct the UI panel used to display and solicit input from the user.
     *
     * @param panel the basic JPanel to use when building the UI
     * @return the new UI JPanel
     **/

    public JPanel setupUI(JPanel panel)
    {
        // Next stays enabled; bad input is caught in okNext rather than by disabling navigation.
        _proxy.enableNext(true);
        _proxy.enablePrevious(true);
        
        //Create the base UI
        BasicGUITaskPanel taskPanel = new BasicGUITaskPanel(_proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.panel.title.text"));
        // Kept in the field so the anonymous listeners and the field overrides below can reach it.
        _panel = taskPanel;
        taskPanel.setInstruction1(_proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.panel.instruction1.text"));
        taskPanel.setInstruction2(_proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.panel.instruction2.text"));

        JPanel dirPanel = new JPanel(new GridBagLayout());
        taskPanel.getMainPanel().setLayout(new BorderLayout());
        // This one constraints object is changed and reused for every component added below. Each
        // add depends on the values left by earlier steps, so moving or removing a step shifts
        // later cells. It starts at column 1, row 2, five columns wide, with 20 pixels below the
        // info text.
        GridBagConstraints gbc = new GridBagConstraints(1, 2, 5, 1, 0.0, 0.0,
                                                        GridBagConstraints.WEST,
                                                        GridBagConstraints.NONE,
                                                        new Insets(0, 0, 20, 0),
                                                        0, 0);
        JLabel infoLabel1 = new JLabel(_proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.label.info1.text"));
        infoLabel1.setFont(BasicGUIProperties.s_normalFont);
        MultiLineLabelUI ui = new MultiLineLabelUI();
        ui.setWordWrap(100);
        infoLabel1.setUI(ui);
        dirPanel.add(infoLabel1, gbc);

        // Row 4 holds the storage prompt; the bottom inset goes back to 0 so the prompt sits
        // directly above the field.
        gbc.gridwidth = 5;
        gbc.gridy = 4;
        gbc.insets.bottom = 0;     
        JLabel storeLabel = new JLabel(_proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.label.storagedirprompt.text"));
        storeLabel.setFont(BasicGUIProperties.s_normalFont);
        dirPanel.add(storeLabel, gbc);

        // Row 5: the directory field fills columns 1 to 4 horizontally, leaving column 5 for the
        // browse button.
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 4;
        // Seeded from the stored cache directory; a null value gives an empty field, and a
        // non-String value would fail the cast.
        _dirField = new JTextField(
            (String) _proxy.retrieveObject(
                _namespace,
                "common.download.cache.directory"
                )
            );
        _dirField.setFont(BasicGUIProperties.s_normalFont);
        dirPanel.add(_dirField, gbc);

        // The browse button goes into column 5 of the same row, with a 15-pixel gap and no
        // stretching.
        gbc.gridx = 5;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.left = 15;
        _browseButton = new JButton(_proxy.getI18nString(_namespace, "common.button.browse.text"));
        // The mnemonic is the first character of the localized string, so an empty translation
        // would throw here.
        _browseButton.setMnemonic(
            _proxy.getI18nString(_namespace, "common.button.browse.mnemonic").charAt(0)
            );
        _browseButton.setToolTipText(_proxy.getI18nString(_namespace, "common.button.browse.tooltip"));
        _browseButton.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    // The chooser opens at the trimmed text already typed, so a typed path is
                    // honoured as the starting point.
                    File f = new File(_dirField.getText().trim());
                    JDirectoryChooser dlg = new JDirectoryChooser();
                    dlg.setCurrentDirectory(f);
                    String title = _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.storagedir.title");
                    // The dialog is parented to the frame that contains this panel. Only an
                    // approved selection replaces the text; cancelling leaves the field unchanged.
                    if (dlg.showDialog((JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, _panel), title) == 
                        JDirectoryChooser.APPROVE_OPTION)
                    {
                        _dirField.setText(dlg.getSelectedFile().toString());
                    }
                }
            }
        );
        dirPanel.add(_browseButton, gbc);

        // Row 6 spans ten columns for the remove checkbox, with 15 pixels above it and the left
        // inset reset.
        gbc.insets.top = 15;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;  
        gbc.gridwidth = 10;
        gbc.gridy=6;
        gbc.gridx=1;
        gbc.insets.left = 0;
		// Boolean.valueOf is true only for "true" in any case; a missing stored value leaves the
		// box unchecked.
		_removeBox = new JCheckBox
			(
			 _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.checkbox.remove.text"),
			 Boolean.valueOf(
				(String) _proxy.retrieveObject(
				_namespace, 
				"common.download.remove"
				)
				).booleanValue()
			 );

		_removeBox.setFont(BasicGUIProperties.s_normalFont);
		dirPanel.add(_removeBox, gbc);
		
		// Row 7 lays out the proxy checkbox in column 1, then the host label and field in columns
		// 2 and 3, then the port label and field in columns 4 and 5.
		gbc.gridx = 1;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
	    // The initial state comes from the JVM property http.proxySet (Boolean.getBoolean reads
	    // system properties), which doAfter sets on an earlier pass, not from the saved install
	    // options.
	    _proxyBox = new JCheckBox
			(
			 _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.checkbox.httpproxy.text"),
			 Boolean.getBoolean("http.proxySet")
			 );
		_proxyBox.setFont(BasicGUIProperties.s_normalFont);
		_proxyBox.addActionListener
		(
		 new ActionListener ()
		 {
		    public void actionPerformed(ActionEvent e) 
		    {
		     // Disabling the credentials checkbox here also disables the username and password
		     // through its setEnabled override.
		     _proxyHostField.setEnabled(_proxyBox.isSelected());
		     _proxyPortField.setEnabled(_proxyBox.isSelected());
		     _authenCheckbox.setEnabled(_proxyBox.isSelected());
		    }
		 }
		 );
		
		dirPanel.add(_proxyBox, gbc);
		    
		gbc.gridx = 2;
		gbc.gridwidth = 1;
		gbc.insets.left = 0;
		gbc.insets.right = 5;
		gbc.fill = GridBagConstraints.NONE;
		// Labels are right-aligned against their fields, and their small weights let the fields
		// take most of the extra width.
		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 0.1;
		
		final JLabel hostLabel = new JLabel(
		                               _proxy.getI18nString(_namespace, 
		                               "SpecifyDownloadOptionsTask.label.hostprompt.text"));
		hostLabel.setFont(BasicGUIProperties.s_normalFont);
		dirPanel.add(hostLabel, gbc);

		// Seeded from the JVM http.proxyHost property. The override keeps the host label's enabled
		// state and the field's background in step with the field, using white when on and the
		// panel colour when off.
		_proxyHostField = new JTextField(System.getProperty("http.proxyHost")){
            @Override
            public void setEnabled(boolean enabled){
                hostLabel.setEnabled(enabled);
                setBackground(enabled ? Color.white : _panel.getBackground());
                super.setEnabled(enabled);
            }
        };
		// Applies the initial state through the override, so the label and background match the
		// proxy checkbox from the start.
		_proxyHostField.setEnabled(_proxyBox.isSelected());
		
		_proxyHostField.setFont(BasicGUIProperties.s_normalFont);
		gbc.insets.left = 0;
		gbc.insets.right = 0;
		gbc.gridx = 3;
		gbc.weightx = 0.25;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		dirPanel.add(_proxyHostField, gbc);

		gbc.insets.left = 0;
		gbc.insets.right = 5;
		gbc.gridx = 4;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 0.05;
		
		final JLabel portLabel = new JLabel(
		                               _proxy.getI18nString(_namespace, 
		                               "SpecifyDownloadOptionsTask.label.portprompt.text"));
		portLabel.setFont(BasicGUIProperties.s_normalFont);
		dirPanel.add(portLabel, gbc);
	
		// Same pattern as the host field, seeded from http.proxyPort and tied to the port label.
		_proxyPortField = new JTextField(System.getProperty("http.proxyPort")){
            @Override
            public void setEnabled(boolean enabled){
                portLabel.setEnabled(enabled);
                setBackground(enabled ? Color.white : _panel.getBackground());
                super.setEnabled(enabled);
            }
        }; 
		_proxyPortField.setEnabled(_proxyBox.isSelected());
        
		_proxyPortField.setFont(BasicGUIProperties.s_normalFont);
		gbc.insets.left = 0;
		gbc.insets.right = 0;
		gbc.gridx = 5;
		gbc.weightx = 0.1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		dirPanel.add(_proxyPortField, gbc);
		//end proxy panel
		
		
		//authen panel
		gbc.insets.bottom = 10;
		gbc.gridx = 1;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		
		// A missing stored value gives false, so the credentials box starts unchecked.
		final boolean authenChecked = new Boolean(
		        (String) _proxy.retrieveObject(_namespace, 
		        "common.download.proxy.authen")).booleanValue();
		
		final boolean authenEnabled = new Boolean(
		        (String) _proxy.retrieveObject(_namespace, 
		        "common.download.proxy.enabled")).booleanValue();
		        
	    // The override cascades enablement: the credential fields are enabled only when this box
	    // is both enabled and selected. The null check is needed because the first setEnabled call
	    // below runs before those fields exist.
	    _authenCheckbox = new JCheckBox
			(
			 _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.checkbox.authen.text"),
			 authenChecked
			 ){
                @Override
                public void setEnabled(boolean enabled){
                    super.setEnabled(enabled);
                    if(_authenUsername != null){
                        _authenUsername.setEnabled(enabled && _authenCheckbox.isSelected());
                        _authenPassword.setEnabled(enabled && _authenCheckbox.isSelected());
                    }
                }
            };
		// At this point the override only changes the checkbox itself; the credential fields set
		// their own initial state after they are built.
		_authenCheckbox.setEnabled(_proxyBox.isSelected());
		_authenCheckbox.setFont(BasicGUIProperties.s_normalFont);
		_authenCheckbox.addActionListener
		(
		 new ActionListener ()
		 {
		    public void actionPerformed(ActionEvent e) 
		    {
		     // Toggling the box re-evaluates both fields, which stay disabled while the proxy is
		     // off, even if the box is checked.
		     _authenUsername.setEnabled(_authenCheckbox.isEnabled() && _authenCheckbox.isSelected());
		     _authenPassword.setEnabled(_authenCheckbox.isEnabled() && _authenCheckbox.isSelected());
		    }
		 }
		 );
		dirPanel.add(_authenCheckbox, gbc);
		    
		gbc.gridx = 2;
		gbc.gridwidth = 1;
		gbc.insets.left = 0;
		gbc.insets.right = 5;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 0.1;
		
		final JLabel idLabel = new JLabel(
		                               _proxy.getI18nString(_namespace, 
		                               "SpecifyDownloadOptionsTask.label.idprompt.text"));
		idLabel.setFont(BasicGUIProperties.s_normalFont);
		dirPanel.add(idLabel, gbc);

		// Seeded from the stored username; null gives an empty field.
		_authenUsername = new JTextField((String)
		        _proxy.retrieveObject(_namespace, "common.download.proxy.username")){
            @Override
            public void setEnabled(boolean enabled){
                setBackground(enabled ? Color.white : _panel.getBackground());
                idLabel.setEnabled(enabled);
                super.setEnabled(enabled);
            }
        };
		// Same rule as the override, applied once the field exists.
		_authenUsername.setEnabled(_authenCheckbox.isEnabled() && _authenCheckbox.isSelected());
		
		_authenUsername.setFont(BasicGUIProperties.s_normalFont);
		gbc.insets.left = 0;
		gbc.insets.right = 0;
		gbc.gridx = 3;
		gbc.weightx = 0.25;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		dirPanel.add(_authenUsername, gbc);

		gbc.insets.left = 0;
		gbc.insets.right = 5;
		gbc.gridx = 4;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 0.05;
		
		final JLabel pwLabel = new JLabel(
		                               _proxy.getI18nString(_namespace, 
		                               "SpecifyDownloadOptionsTask.label.pwprompt.text"));
		pwLabel.setFont(BasicGUIProperties.s_normalFont);
		dirPanel.add(pwLabel, gbc);
	
		// Seeded from the stored password string held in controller state.
		_authenPassword = new JPasswordField((String)
		        _proxy.retrieveObject(_namespace, "common.download.proxy.password")){
                @Override
                public void setEnabled(boolean enabled){
                    setBackground(enabled ? Color.white : _panel.getBackground());
                    pwLabel.setEnabled(enabled);
                    super.setEnabled(enabled);
                }
            };
        _authenPassword.setEnabled(_authenCheckbox.isEnabled() && _authenCheckbox.isSelected());
		_authenPassword.setFont(BasicGUIProperties.s_normalFont);
		gbc.insets.left = 0;
		gbc.insets.right = 0;
		gbc.gridx = 5;
		gbc.weightx = 0.1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		dirPanel.add(_authenPassword, gbc);
		//end authen panel
		
		dirPanel.setBorder(GUIUtilities.makeTitledBorder(_proxy.getI18nString(_namespace, 
		                                                     "SpecifyDownloadOptionsTask.border.dir.text"), null));
    	    
		
		// The form becomes the single child of the main panel, whose layout was set to
		// BorderLayout above.
		taskPanel.getMainPanel().add(dirPanel); 
        return _panel;
    }

    /**
    * Perform task operations and return a match for navigation.
    * @return the return code
    **/

    public int execute()
    {
        // No work is done here; it only sets _okPrev and returns 0.
        _okPrev = true;
        return 0;
    }

    /**
    * Provide "Next" navigation event handling.  
    * 
    * @return true if the installation should continue
    **/
    @Override
    public boolean okNext()
    {
	    // Not trimmed, so leading or trailing spaces become part of the path that is checked and
	    // saved.
	    String dir = _dirField.getText();
        if (dir != null && dir.length() > 0)
        {
            try 
            {
                // A missing directory is created with any missing parents. The mkdirs result is
                // ignored because the checks below cover a failed creation.
                File f = new File(dir);
                if( !f.exists() )
                {
                    f.mkdirs();
                }
                // An existing regular file also fails here. For example, if the path names a file,
                // exists is true but isDirectory is false, so the not-found message is shown.
                if( !f.exists() || ! f.isDirectory() )
                {
                    throw new FileNotFoundException(
                        _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.filenotfound.text")
                        );
                }
                // Reuses FileNotFoundException so the no-access case goes through the same
                // handler, with its own message.
                if( !f.canWrite() )
                {
                    throw new FileNotFoundException(
                        _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.noaccess.text")
                        );
                }
                // Set only after all three directory checks pass; the proxy and credential checks
                // below can only clear it.
                _okNext = true;
            }
            catch(FileNotFoundException fnfx)
            {
                // Both the not-found and the no-access cases arrive here; the dialog text is the
                // localized message carried by the exception.
                _log.error("Path specified does not exist or is not a directory.", fnfx);
                showErrorDialog(
                    _panel,
                    (Component) _dirField,
                    fnfx.getMessage(),
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.filenotfound.title")
                    );
            }
            catch(Exception x)
            {
                // Catches anything else thrown by the File calls, such as a SecurityException, and
                // shows a generic storage error.
                _log.error("Unable to set storage directory: ", x);
                showErrorDialog(
                    _panel,
                    (Component) _dirField,
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.storageerror.text"),
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.storageerror.title")
                    );
            }
        }
        else
        {
            // An empty directory field is reported and _okNext is left untouched.
            _log.error("Storage Directory Not Specified");
            showErrorDialog(
                _panel,
                (Component) _dirField,
                _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.storagemissing.text"),
                _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.storagemissing.title")
                );
        }
        
        // Proxy fields are checked only once the directory has passed and the proxy is switched
        // on.
        if (_okNext && _proxyBox.isSelected())
        {
            // The host is trimmed for this check, so a field holding only spaces fails it.
            if (_proxyHostField.getText().trim().length() < 1)
            {
                _log.error("Proxy Host Not Specified");
                showErrorDialog(
                    _panel,
                    (Component) _proxyHostField,
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.proxyhostmissing.text"),
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.proxyhostmissing.title")
                    );
                _okNext = false;
            }
            else if (_proxyPortField.getText().length() < 1)
            {
                _log.error("Proxy Port Not Specified");
                showErrorDialog(
                    _panel,
                    (Component) _proxyPortField,
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.proxyportmissing.text"),
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.proxyportmissing.title")
                    );
                _okNext = false;
            }
            else
            {
                String proxyPortString = _proxyPortField.getText();
                // The -1 default is never range-checked after a parse failure, because _okNext is
                // already false by then.
                int proxyPort = -1;
                try
                {
                    proxyPort = Integer.parseInt(proxyPortString);
                }
                catch(NumberFormatException nfx)
                {
                    _log.error("Proxy Port Invalid", nfx);
                    showErrorDialog(
                        _panel,
                        (Component) _proxyPortField,
                        _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.proxyporterror.text"),
                        _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.proxyporterror.title")
                        );
                    _okNext = false;
                }
                // Accepts 0 through 65535 inclusive; for example, "70000" parses but is rejected
                // here, and "-1" is rejected too.
                if ( _okNext && (proxyPort < 0 || proxyPort > 65535) )
                {
                    _log.error("Proxy port value " + proxyPortString + " out of range 0 to 65535.");
                    showErrorDialog(
                        _panel,
                        (Component) _proxyPortField,
                        _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.proxyporterror.text"),
                        _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.proxyporterror.title")
                        );
                    _okNext = false;
                }
            }
        }
        
        // Credentials are required only when both boxes are selected and all earlier checks
        // passed; otherwise any text in them is ignored.
        if (_okNext && _authenCheckbox.isSelected() && _proxyBox.isSelected())
        {
            if (_authenUsername.getText().trim().length() < 1)
            {
                _log.error("Proxy authentication username is not specified");
                showErrorDialog(
                    _panel,
                    (Component) _authenUsername,
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.nousername.text"),
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.nousername.title")
                    );
                _okNext = false;
            }
            else if (new String(_authenPassword.getPassword()).trim().length() < 1)
            {
                _log.error("Proxy authentication password is not specified");
                showErrorDialog(
                    _panel,
                    (Component) _authenPassword,
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.nopassword.text"),
                    _proxy.getI18nString(_namespace, "SpecifyDownloadOptionsTask.dialog.nopassword.title")
                    );
                _okNext = false;
            }
        }
        
        return _okNext;
    }

    /**
     * Provide "Next" navigation event handling for after Actions have executed
     *
     * @return an empty string
     **/
    @Override
    public String doAfter()
    {
        // When _okNext is not set nothing is saved, but "" is still returned.
        if (_okNext == true)
        {
            //  Record the chosen options in the install properties
            Properties props = InstallerUtils.readInstallOptions(_proxy);
            if (_removeBox.isSelected())
            {
                // Saved as the text "true" or "false", the same form setupUI parses when it builds
                // the remove checkbox.
                props.setProperty("common.download.remove", "true");
            }
            else
            {
                props.setProperty("common.download.remove", "false");
            }

            String directoryChoice = _dirField.getText();

            // Saved exactly as typed, matching the path that okNext checked or created.
            props.setProperty("common.download.cache.directory", directoryChoice);

            //  Get the list we saved earlier that included all modules enumerated for the download
            ArrayList list = (ArrayList) _proxy.retrieveObject( 
                                                _namespace, 
                                                _proxy.substitute(
                                                    _namespace, 
                                                    _key
                                                    ));

            //  Point the modules at the chosen cache directory
            ModulesDownloadHelper.updateDownloadCacheDir(list, directoryChoice);
            
            // Username and password are saved to controller state whatever the checkbox states
            // are, so setupUI can show them again next time.
            _proxy.storeObject(_namespace, "common.download.proxy.username", _authenUsername.getText());
           
            _proxy.storeObject(_namespace, "common.download.proxy.password", 
                                            new String(_authenPassword.getPassword()));
                                            
            // True only when the proxy is on and the box is checked; a checked box with the proxy
            // off is saved as "false".
            boolean  authenCheckedEnabled  = _authenCheckbox.isEnabled() && _authenCheckbox.isSelected(); 
            
            _proxy.storeObject(_namespace, "common.download.proxy.authen", "" + authenCheckedEnabled );
            

            
            // With the proxy on, the same host and port text is written to the install options and
            // to both the http and https JVM properties. java.net connections made later in this
            // JVM use those properties.
            if (_proxyBox.isSelected())
            {
                String host = _proxyHostField.getText();
                String port = _proxyPortField.getText();
                // This flag records in the install options that the proxy was turned on.
                props.setProperty("common.download.proxy.enabled","true");
                props.setProperty("common.download.proxy.host",host);
                props.setProperty("common.download.proxy.port",port);
                System.setProperty("http.proxySet", "true");
                System.setProperty("http.proxyHost", host);
                System.setProperty("http.proxyPort", port);
                System.setProperty("https.proxySet", "true");
                System.setProperty("https.proxyHost", host);
                System.setProperty("https.proxyPort", port);
            }
            else {
                // With the proxy off, host and port are removed from the options, and the JVM
                // properties are set to "false" and empty strings.
                props.setProperty("common.download.proxy.enabled","false");
                props.remove("common.download.proxy.host");
                props.remove("common.download.proxy.port");
                System.setProperty("http.proxySet", "false");
                System.setProperty("http.proxyHost", "");
                System.setProperty("http.proxyPort", "");
                System.setProperty("https.proxySet", "false");
                System.setProperty("https.proxyHost", "");
                System.setProperty("https.proxyPort", "");
            }
            //  Save the new copy of install properties
            _proxy.storeAll(_namespace, props);
            InstallerUtils.writeInstallOptions(_proxy, props);
        } 
   
        return "";
    }

    /**
     * Display an error dialog and give the field focus
     *
     * @param panel the parent component of the dialog
     * @param field the field to give the focus, may be null
     * @param message the message to display
     * @param title the dialog title
     **/
    private void showErrorDialog(Component panel, Component field, String message, String title)
    {
        // The modal dialog blocks until it is dismissed.
        JOptionPane.showMessageDialog(panel,
                                      message,
                                      title,
                                      JOptionPane.ERROR_MESSAGE);
        
        // A null field skips the focus step.
        if (field != null)
        {
            // Focus is requested on a later event so it is not lost as the dialog closes.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    field.requestFocus();
                }
            });
        }
    }

}
