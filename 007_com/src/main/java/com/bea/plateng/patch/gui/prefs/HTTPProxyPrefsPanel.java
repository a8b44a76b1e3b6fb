/*
 * Preference tab for HTTP proxy settings: a proxy toggle with host and port, and an authentication
 * toggle with username and password, laid out in three grid rows under a description. Two item
 * listeners and a property listener keep fields enabled only when their toggles allow it: host,
 * port and the auth toggle follow the proxy toggle, and the credential fields need the auth toggle
 * both enabled and selected. The dialog calls resetUI to load values, validateBeforeSaving to
 * check host and port, then storePreferences to write them back.
 */
package com.bea.plateng.patch.gui.prefs;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchPreferences;
import com.bea.plateng.patch.gui.comps.RegExDocumentFilter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;

public class HTTPProxyPrefsPanel
    extends JPanel
    implements IPreferencesTab
{
    private static Log s_log = LogFactory.getLog( HTTPProxyPrefsPanel.class );

    /**
     * Both toggles start selected, so every field starts enabled until resetUI loads stored
     * values.
     */
    private JCheckBox _httpProxyCheckBox;
    private JTextField _httpProxyHost;
    private JTextField _httpProxyPort;
    private JCheckBox _httpProxyAuthCheckBox;
    private JTextField _httpProxyAuthUsername;
    private JPasswordField _httpProxyAuthPassword;

    public HTTPProxyPrefsPanel()
    {
        super( new GridBagLayout() );

        setBorder(UIManager.getBorder("patch.panel.empty.border"));

        // One constraints object is reused for every cell, so each setting such as insets or fill
        // carries over until changed again; row 0 holds the description across all columns.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(new JLabel(
            ResourceBundleManager.getString("preferencesDialog.http.proxy.preference.description")), gbc);

        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.insets.top = UIManager.getInt("patch.spacing.component");
        gbc.insets.left = UIManager.getInt("patch.panel.area.offset");
        _httpProxyCheckBox = new JCheckBox(
            ResourceBundleManager.getString( "preferencesDialog.http.proxy.preference" ), true );
        // Item events fire only on a real state change, so a resetUI that leaves the box unchanged
        // does not toggle the fields.
        _httpProxyCheckBox.addItemListener( new ItemListener() {
            public void itemStateChanged( ItemEvent e )
            {
                final boolean selected =
                    ( e.getStateChange() == ItemEvent.SELECTED );
                _httpProxyHost.setEnabled( selected );
                _httpProxyPort.setEnabled( selected );
                // Disabling the auth box here triggers its property listener below, which also
                // disables the credential fields.
                _httpProxyAuthCheckBox.setEnabled( selected );
            }
        } );
        add( _httpProxyCheckBox, gbc );

        gbc.gridx++;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.insets.left = UIManager.getInt("patch.spacing.functional.area");
        JLabel hostLabel = new JLabel(
            ResourceBundleManager.getString( "preferencesDialog.http.proxy.preference.host" ) );
        this.add( hostLabel, gbc );

        gbc.gridx++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets.left = UIManager.getInt("patch.spacing.component");
        _httpProxyHost = new JTextField( 8 );
        hostLabel.setLabelFor( _httpProxyHost );
        this.add( _httpProxyHost, gbc );

        gbc.gridx++;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        JLabel portLabel = new JLabel(
            ResourceBundleManager.getString( "preferencesDialog.http.proxy.preference.port" ) );
        this.add( portLabel, gbc );

        gbc.gridx++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // A RegExDocumentFilter, given a pattern read from the resource bundle, is installed on
        // the port field; the numeric range is still checked in validateBeforeSaving.
        _httpProxyPort = new JTextField( 8 );
        ( (AbstractDocument) _httpProxyPort.getDocument() ).setDocumentFilter(
            new RegExDocumentFilter( ResourceBundleManager.getString(
                "preferencesDialog.http.proxy.preference.port.filter.regex" ) ) );
        portLabel.setLabelFor( _httpProxyPort );
        this.add( _httpProxyPort, gbc );

        gbc.gridx = 0;
        gbc.gridy++;
        // The vertical weight on this last row takes the spare height, keeping all rows at the top
        // of the tab; the top inset set for row 1 still applies here.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.left = UIManager.getInt("patch.panel.area.offset");
        gbc.insets.bottom = UIManager.getInt("patch.spacing.functional.area");
        _httpProxyAuthCheckBox = new JCheckBox( ResourceBundleManager.getString(
            "preferencesDialog.authentication.preference" ), true );
        _httpProxyAuthCheckBox.addItemListener( new ItemListener() {
            public void itemStateChanged( ItemEvent e )
            {
                // The isEnabled check keeps credentials disabled when the box becomes ticked while
                // the proxy toggle is off, for example when resetUI selects it.
                final boolean selected =
                    ( e.getStateChange() == ItemEvent.SELECTED ) && _httpProxyAuthCheckBox.isEnabled();
                _httpProxyAuthUsername.setEnabled( selected );
                _httpProxyAuthPassword.setEnabled( selected );
            }
        } );
        // Reacts to the enabled property that the proxy listener changes, so credentials follow
        // both toggles: enabled and selected gives editable fields, anything else disables them.
        _httpProxyAuthCheckBox.addPropertyChangeListener( new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent evt )
            {
				if( "enabled".equals (evt.getPropertyName()) )
				{
					final boolean enabled = ((Boolean)evt.getNewValue()).booleanValue();
					final boolean selected = _httpProxyAuthCheckBox.isSelected();

					_httpProxyAuthUsername.setEnabled( enabled && selected );
					_httpProxyAuthPassword.setEnabled( enabled && selected );
				}
            }
        } );
        add( _httpProxyAuthCheckBox, gbc );

        gbc.gridx++;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.insets.left = UIManager.getInt("patch.spacing.functional.area");
        JLabel userLabel = new JLabel( ResourceBundleManager.getString(
            "preferencesDialog.authentication.preference.username" ) );
        this.add( userLabel, gbc );

        gbc.gridx++;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets.left = UIManager.getInt("patch.spacing.component");
        _httpProxyAuthUsername = new JTextField( 8 );
        userLabel.setLabelFor( _httpProxyAuthUsername );
        this.add( _httpProxyAuthUsername, gbc );

        gbc.gridx++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        JLabel passwordLabel = new JLabel( ResourceBundleManager.getString(
            "preferencesDialog.authentication.preference.password" ) );
        this.add( passwordLabel, gbc );

        gbc.gridx++;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        _httpProxyAuthPassword = new JPasswordField( 8 );
        passwordLabel.setLabelFor( _httpProxyAuthPassword );
        this.add( _httpProxyAuthPassword, gbc );
    }

    public String getTitle()
    {
        return ResourceBundleManager.getString( "preferencesDialog.proxy.options.title" );
    }

    public JComponent getGUIComponent()
    {
        return this;
    }

    public Icon getIcon()
    {
        final String icon = ResourceBundleManager.getString(
            "preferencesDialog.proxy.options.icon" );
        // A null or empty bundle value yields no icon instead of calling loadIcon.
        return ( icon == null || icon.length() == 0 ) ? null : GUIUtilities.loadIcon( icon );
    }

    public String getToolTip()
    {
        return ResourceBundleManager.getString(
            "preferencesDialog.proxy.options.tooltip" );
    }

    public boolean validateBeforeSaving( PatchPreferences prefs )
    {
        boolean isValid = true;

        // Nothing is checked when the proxy is off, so leftover host or port text never blocks
        // saving.
        if( _httpProxyCheckBox.isSelected() )
        {
            String host = _httpProxyHost.getText().trim();
            if( host.length() == 0 )
            {
                isValid = false;
                JOptionPane.showMessageDialog(
                    this, ResourceBundleManager.getString( "preferencesDialog.http.proxy.empty.host.error.message" ),
                    GUIHelper.getDialogTitle( JOptionPane.ERROR_MESSAGE ),
                    JOptionPane.ERROR_MESSAGE );
            }

            // The port is checked only after the host passes, so at most one error message appears
            // per save.
            if( isValid )
            {
                // Text that does not parse, such as an empty field, is logged and leaves port at
                // 0, which the range test then rejects; for example 8080 passes while 0 or 70000
                // fails.
                int port = 0;
                try
                {
                    port = Integer.parseInt( _httpProxyPort.getText() );
                }
                catch( NumberFormatException ex )
                {
                    s_log.error( "Unable to parse HTTP proxy port", ex );
                }
                if( port < 1 || port > 65535 )
                {
                    isValid = false;
                    JOptionPane.showMessageDialog(
                        this,
                        ResourceBundleManager.getString( "preferencesDialog.http.proxy.invalid.port.error.message" ),
                        GUIHelper.getDialogTitle( JOptionPane.ERROR_MESSAGE ),
                        JOptionPane.ERROR_MESSAGE );
                }
            }
        }

        return isValid;
    }

    public void storePreferences( PatchPreferences prefs )
    {
        // Host, port and credentials are written only when the matching toggle is on; with a
        // toggle off, its values are not written.
        boolean useProxy = _httpProxyCheckBox.isSelected();
        prefs.setHTTPProxy( useProxy );
        if( useProxy )
        {
            prefs.setHTTPProxyHost( _httpProxyHost.getText().trim() );
            // parseInt relies on validateBeforeSaving having accepted this text; called on its own
            // with an unparsable port it would throw NumberFormatException.
            prefs.setHTTPProxyPort( Integer.parseInt( _httpProxyPort.getText() ) );

            boolean useAuthentication = _httpProxyAuthCheckBox.isSelected();
            prefs.setHTTPProxyAuthentication( useAuthentication );
            if( useAuthentication )
            {
                prefs.setHTTPProxyUsername( _httpProxyAuthUsername.getText() );
                // getPassword returns a char array, turned into a String for the preferences
                // setter.
                prefs.setHTTPProxyPassword( String.valueOf( _httpProxyAuthPassword.getPassword() ) );
            }
        }
        // Runs after every store, whether or not a proxy is in use.
        PatchHelper.checkProxy();
    }

    public void resetUI( PatchPreferences prefs )
    {
        // Setting the toggles here fires the item listeners when the state changes, so field
        // enablement follows the stored values.
        _httpProxyCheckBox.setSelected( prefs.isHTTPProxy() );

        // Text fields are filled from prefs even when the proxy is off, so stored values are shown
        // again when it is ticked.
        _httpProxyHost.setText( prefs.getHTTPProxyHost() );
        _httpProxyPort.setText( String.valueOf( prefs.getHTTPProxyPort() ) );
        _httpProxyAuthCheckBox.setSelected( prefs.isHTTPProxyAuthentication() );
        _httpProxyAuthUsername.setText( prefs.getHTTPProxyUsername() );
        _httpProxyAuthPassword.setText( prefs.getHTTPProxyPassword() );
    }
}
