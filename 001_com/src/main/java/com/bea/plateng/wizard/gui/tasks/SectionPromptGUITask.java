/*
 * Asks whether to enter a section of the wizard by showing a message above a Skip and Yes radio
 * pair, and returns "yes" or "skip" from doAfter. The message, button labels and warning texts all
 * pass through resolveKey, which reads them either as i18n keys or as store keys that name i18n
 * keys. setupMainPanel builds the controls and restores an earlier choice. okNext may ask the user
 * to confirm a skip, then saves the choice. okNext and doAfter both read the buttons that
 * setupMainPanel creates, so it must run before them.
 */
package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class SectionPromptGUITask extends BasicGUITask implements SectionPromptGUITaskProperties {
	public static final int OBJECT_STORE_KEY_TYPE = 0;
	public static final int I18N_KEY_TYPE = 1;
	protected JRadioButton _yesButton = null;
	protected JRadioButton _skipButton = null;
	protected String _messageKey = null;
	protected String _skipButtonKey = "SectionPromptGUITask.button.skip.text";
	protected String _yesButtonKey = "SectionPromptGUITask.button.yes.text";
	protected String _warningTitleKey = "SectionPromptGUITask.dialog.title.text";
	protected String _warningMessageKey = "";
	protected String _mimeType = "text/html";
	protected boolean _skipIsDefault = true;
	/**
	 * Read by resolveKey on every lookup, so it applies to the message, the labels and the warning
	 * texts alike.
	 */
	protected int _keyType = I18N_KEY_TYPE; // alternate is a key in the store.
	protected boolean _rememberPrevious = true;
	/**
	 * Store key whose value, when it is true or yes, makes okNext confirm a skip before moving on.
	 */
	protected String _warningRequiredKey = "";

	public SectionPromptGUITask() {
	}

	public void setMessageKey(String key) {
		_messageKey = key;
	}

	public void setSkipButtonKey(String key) {
		_skipButtonKey = key;
	}

	public void setYesButtonKey(String key) {
		_yesButtonKey = key;
	}

	public void setWarningMessageKey(String key) {
		_warningMessageKey = key;
	}

	public void setWarningTitleKey(String key) {
		_warningTitleKey = key;
	}

	public void setMimeType(String type) {
		_mimeType = type;
	}

	public void setSkipIsDefault(String type) {
		_skipIsDefault = StringUtil.isTrueOrYes(type);
	}

	public void setKeyType(String type) {
		// Any value other than "store" in any case, including null, selects i18n keys.
		_keyType = "store".equalsIgnoreCase(type) ? OBJECT_STORE_KEY_TYPE : I18N_KEY_TYPE;
	}

	public void setWarningRequiredKey(String required) {
		_warningRequiredKey = required;
	}

	public void setRememberPreviousSelection(String remember) {
		_rememberPrevious = StringUtil.isTrueOrYes(remember);
	}

	protected void setupMainPanel(JPanel mainPanel) {

		// Create the section prompt
		JEditorPane msgPane = new JEditorPane(_mimeType, resolveKey(_messageKey));
		JScrollPane msgScroll = new JScrollPane(msgPane);
		msgScroll.setBorder(BorderFactory.createMatteBorder(25, 50, 0, 50, mainPanel.getBackground()));
		msgPane.setEditable(false);
		msgPane.setBackground(mainPanel.getBackground());
		msgPane.setFocusable(false);

		// Add the radio buttons
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

		_skipButton = new JRadioButton(resolveKey(_skipButtonKey));
		_skipButton.setFont(s_largeBoldNormalFont);
		// Yes starts selected. The skip default and then any remembered choice can override it,
		// and the group keeps only one button selected.
		_yesButton = new JRadioButton(resolveKey(_yesButtonKey), true);
		_yesButton.setFont(s_largeBoldNormalFont);

		// Make them a group
		ButtonGroup group = new ButtonGroup();
		group.add(_skipButton);
		group.add(_yesButton);

		// Add the buttons in the display
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(_skipButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(50, 50)));
		buttonPanel.add(_yesButton);
		buttonPanel.add(Box.createHorizontalGlue());

		if (_skipIsDefault) {
			_skipButton.setSelected(true);
		}

		if (_rememberPrevious) {
			String prevSelection = (String) _proxy.retrieveObject(
				_namespace, getClass().getName() + ".panel.button.previousSelection. " + getId());
			if (prevSelection != null) {
				// The earlier choice is matched by label text, so any stored text that differs
				// from the current skip label selects Yes.
				if (prevSelection.equals(_skipButton.getText())) {
					_skipButton.setSelected(true);
				} else {
					_yesButton.setSelected(true);
				}
			}
		}

		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		Dimension d = msgScroll.getPreferredSize();
		// A message shorter than 310 px is pinned to its preferred size plus 20 px (e.g. 200
		// becomes 220), so BoxLayout cannot stretch it. Taller messages stay free to resize.
		if (d.getHeight() < 310) {
			Dimension newDim = new Dimension((int) d.getWidth(), (int) d.getHeight() + 20);
			msgScroll.setMinimumSize(newDim);
			msgScroll.setMaximumSize(newDim);
		}

		mainPanel.add(msgScroll);
		mainPanel.add(buttonPanel);
	}

	protected String resolveKey(String key) {
		// With store keys, the key's value in the store is looked up first and then translated as
		// an i18n key.
		return _keyType == OBJECT_STORE_KEY_TYPE ? _proxy.getI18nString(
			_namespace, _proxy.getString(_namespace, key)) : _proxy.getI18nString(_namespace, key);
	}

	public boolean okNext() {
		String warn = _proxy.getString(_namespace, _warningRequiredKey);
		if (!_yesButton.isSelected() && StringUtil.isTrueOrYes(warn)) {
			int i = JOptionPane.showConfirmDialog(
				_yesButton, resolveKey(_warningMessageKey), resolveKey(_warningTitleKey),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

			// Only an explicit No reverts to Yes. Answering Yes or closing the dialog keeps the
			// skip.
			if (i == JOptionPane.NO_OPTION) {
				_yesButton.setSelected(true);
			}
		}

		if (_rememberPrevious) {
			String selection = (_yesButton.isSelected() ? _yesButton.getText() : _skipButton.getText());
			_proxy.storeObject(
				_namespace, getClass().getName() + ".panel.button.previousSelection. " + getId(), selection);
		}

		// Next is always allowed, because either answer is a valid outcome.
		_okNext = true;
		return true;
	}

	public String doAfter() {
		return (_yesButton.isSelected() ? "yes" : "skip");
	}
}
