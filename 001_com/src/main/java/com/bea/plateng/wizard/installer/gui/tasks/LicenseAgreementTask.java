/*
 * Shows a license text in a read-only scroll area, followed by a query label and a Yes/No radio
 * pair in which No starts selected. execute() fetches the text for the proxy's locale through
 * LicenseAgreementHelper, passing the custom text from setText when one is set, and appends it to
 * the area. If no text is found, it exits with the error dialog text instead. Clicking a radio
 * button runs actionPerformed, which switches the Next button and _okNext. The focus request in
 * execute() uses _yesRadio, which only setupMainPanel creates.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.installer.helpers.LicenseAgreementHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUIProperties;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Shows the locale-specific license agreement text and asks the user
 * to accept it before moving on.
 */
public class LicenseAgreementTask extends BasicGUITask
    implements ActionListener, LicenseAgreementTaskProperties {
    protected JRadioButton _yesRadio = null;
    protected JTextArea _textArea = new JTextArea();
    protected String _queryTextKey = "LicenseAgreementTask.label.query.text";
    protected String _errorDialogTextKey =
        "LicenseAgreementTask.dialog.error.text";

    /**
     * Sets the resource key of the error dialog text.
     *
     * @param key
     */
    public void setErrorDialogTextKey(final String key) {
        _errorDialogTextKey = key;
    }

    /**
     * Sets the resource key of the query label text.
     *
     * @param key
     */
    public void setQueryTextKey(final String key) {
        _queryTextKey = key;
    }

    protected void setupMainPanel(final JPanel mainPanel) {
	mainPanel.setLayout( new GridBagLayout() );
	GridBagConstraints gbc = new GridBagConstraints();

	// Disabling the area blocks edits. The black disabled colour keeps the text from being drawn
	// greyed out.
	_textArea.setEnabled( false );
	_textArea.setDisabledTextColor( Color.black );
	_textArea.setRows( 14 );
	_textArea.setLineWrap( true );
	_textArea.setWrapStyleWord( true );

	// Only the ja_JP locale gets the larger font; every other locale, including plain "ja", gets
	// the normal one.
	Locale locale = _proxy.getLocale();
	if ( locale.getLanguage().equals( "ja" ) &&
	     locale.getCountry().equals( "JP" ) ) {
	    _textArea.setFont( BasicGUIProperties.s_largeNormalFont );
	}
	else {
	    _textArea.setFont( BasicGUIProperties.s_normalFont );
	}
	JScrollPane scrollPane = new JScrollPane( _textArea );
	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.insets.left = 0;
	gbc.insets.bottom = 15;
	gbc.insets.right = 0;
	gbc.insets.top = 0;
	gbc.weightx = 0.1;
	gbc.weighty = 0.1;
	// The value 1 is GridBagConstraints.BOTH, so the scroll pane takes all the spare space. The
	// same gbc is reused below, and gridx stays 1 for every row.
	gbc.fill=1;
	mainPanel.add(scrollPane, gbc);

	gbc.insets.left = 0;
	gbc.insets.bottom = 5;
	gbc.insets.right = 0;
	gbc.insets.top = 0;
        gbc.gridy = 2;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	// The value 3 is GridBagConstraints.VERTICAL.
	gbc.fill=3;
	JLabel query = new JLabel( _proxy.getI18nString(_namespace, _queryTextKey) );
	query.setFont( BasicGUIProperties.s_normalFont );
	mainPanel.add(query, gbc);

	_yesRadio = new JRadioButton(
				 _proxy.getI18nString( _namespace,
							   "common.button.yes.text"));
	_yesRadio.setFont( BasicGUIProperties.s_normalFont );
	// The mnemonic is the first character of the localized string, so an empty resource string
	// throws StringIndexOutOfBoundsException.
	_yesRadio.setMnemonic( _proxy.getI18nString( _namespace,
						     "common.button.yes.mnemonic").charAt(
									  0
									  ));

	JRadioButton noRadio = new JRadioButton(
				 _proxy.getI18nString( _namespace,
							   "common.button.no.text") );
	noRadio.setFont( BasicGUIProperties.s_normalFont );
	noRadio.setMnemonic( _proxy.getI18nString( _namespace,
						     "common.button.no.mnemonic").charAt(
									  0
									  ));
	ButtonGroup group = new ButtonGroup();
	group.add( _yesRadio );
	group.add( noRadio );
	// Starting on No means the user must click Yes before Next is enabled.
	noRadio.setSelected( true );

        // Both buttons land in the same cell (gridx 1, gridy 3). The opposite 75-pixel side insets
        // push Yes left and No right.
        gbc.insets.left = 0;
        gbc.insets.right = 75;
        gbc.gridy = 3;
	mainPanel.add(_yesRadio, gbc);

	gbc.insets.left = 75;
	gbc.insets.right = 0;
	gbc.fill=0;
	mainPanel.add(noRadio, gbc);

        _yesRadio.addActionListener( this );
        noRadio.addActionListener( this );
    }

    /**
     * Obtains the license text for the current locale and shows it.
     * If no text can be found, exits with the error dialog text.
     */
    public int execute()
    {
        _okPrev = true;
        String licText;
        // A null _text selects the helper overload that takes only the locale and namespace.
        if ( _text == null ) {
            licText = LicenseAgreementHelper.getLicenseText(_proxy.getLocale(),
                                                            _namespace);
        }
        else {
            licText = LicenseAgreementHelper.getLicenseText(_proxy.getLocale(),
                                                            _namespace, _text);
        }
        // On a missing license, the task exits and returns 0 without touching the text area.
        if(licText == null)
        {
            goExit(_proxy.getI18nString(_namespace, _errorDialogTextKey), false);
            return 0;
        }
        _textArea.append( licText );

        // The focus request is queued on the event thread so it runs after pending UI work, once
        // the panel is laid out.
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    _yesRadio.requestFocusInWindow();
                }
            });
        return 0;
    }

    /**
     * Listen to actions on the radio buttons.
     */
    public void actionPerformed(final ActionEvent e) {
        // Any source other than _yesRadio, which here is only the No button, disables Next.
        if(e.getSource() == _yesRadio) {
            _proxy.enableNext(true);
            _proxy.requestFocusNext();
            _okNext = true;
        } else {
            _proxy.enableNext(false);
            _okNext = false;
        }
    }

    /**
     * Holds the optional text passed to the helper; it stays null unless setText is called.
     */
    private String _text = null;

    /**
     * Sets the text that this task should display.
     * @param text The text to be displayed.
     */
    public void setText(final String text) {
        _text = text;
    }
}
