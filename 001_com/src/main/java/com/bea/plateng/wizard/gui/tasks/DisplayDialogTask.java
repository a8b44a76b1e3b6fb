package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Shows a modal dialog with one button, then moves the wizard according to the configured action.
 * The message, title and button texts must be resolved in doBefore before execute runs.
 */
public class DisplayDialogTask extends AbstractGUITask implements DisplayDialogTaskProperties {
	private String _messageKey = null;
	private String _messageText = null;
    private String _buttonKey = null;
    private String _buttonText = null;
	private String _titleKey = null;
	private String _titleText = null;
	/**
	 * -1 means not set. setWrap leaves this unchanged on non-numeric input. Per the properties
	 * interface, 0 means no wrap and 1 or more wraps at that length.
	 */
	private int _wrap = -1;
	private String _action = "next";
	private JPanel _panel = new JPanel();

	/**
	 * @param msg The _messageKey to set.
	 */
	public void setMessageKey(String msg) {
		_messageKey = msg;
	}

	/**
	 * @param title The _titleKey to set.
	 */
	public void setTitleKey(String title) {
		_titleKey = title;
	}

    /**
     * @param button The _buttonKey to set
     */
    public void setButtonKey(String button) {
        _buttonKey = button;
    }

	/**
	 * @param wrap The _wrap to set; non-numeric values are ignored.
	 */
	public void setWrap(String wrap) {
		try {
			_wrap = Integer.parseInt(wrap);
		}
		catch (NumberFormatException nfx) {		}
	}

	/**
	 * @param action The _action to set.
	 */
	public void setAction(String action) {
		_action = action;
	}

    /**
     * Validates properties and resolves the message, title and button texts.
     *
     * @param proxy Controller proxy object to retrieve state during execution.
     *
     * @return True if message, title and button keys are all set, else false.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        // Texts are resolved in the order message, title, button. Each is looked up only if the
        // keys before it are set. Any missing key returns false.
        if (_messageKey != null) {
        	_messageText = _proxy.getI18nString(_namespace, _messageKey);
        	if (_titleKey != null) {
        		_titleText = _proxy.getI18nString(_namespace, _titleKey);
                if (_buttonKey != null) {
                    _buttonText = _proxy.getI18nString(_namespace, _buttonKey);
                    return true;
                }
        	}
        }
        return false;
    }    
    
	/**
	 * Remembers the passed panel as the parent of the dialog.
	 *
	 * @param panel Parent component for the dialog
	 *
	 * @return The passed reference to <code>panel</code>.
	 */
	public JPanel setupUI(JPanel panel) {
        _panel = panel;
		return panel;
	}

	/**
	 * Processes this task.
	 *
	 * @return The index of the next task to be processed or one of the predefined constants.
	 */
	public int execute() {
		JLabel messageLabel = new JLabel(_messageText);
		MultiLineLabelUI labelUI = new MultiLineLabelUI();
		labelUI.setWordWrap(_wrap);
		messageLabel.setUI(labelUI);
		// With a single option the dialog's result is ignored, so closing the dialog also
		// continues to the action below.
		Object[] options = { _buttonText};
		JOptionPane.showOptionDialog(_panel, messageLabel, _titleText, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		_okNext = true;
		_okPrev = true;
		// Matching ignores case. A null or unknown action falls through to the last branch and
		// goes next.
		if ( "prev".equalsIgnoreCase(_action) ) {
			return goPrevious();
		}
		else if ( "same".equalsIgnoreCase(_action) ) {
			return 0;
		}
		else if ( "exit".equalsIgnoreCase(_action) ) {
			return goExit();
		}
		else if ( "next".equalsIgnoreCase(_action) ) {
			return goNext();
		}
		else {
			LogFactory.getLog(DisplayDialogTask.class).debug("Unrecognized action \"" + _action + "\"! Going Next...");
			return goNext();
		}
	}

}
