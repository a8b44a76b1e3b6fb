/*
 * Shows a modal two-button dialog and turns the user's choice into a loop-control result: doBefore
 * resolves the message, title and button labels through the proxy, execute shows the dialog and
 * records whether the first button was picked, and doAfter reports it. execute reads the texts
 * that doBefore resolved, so doBefore must run first.
 */
package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.wizard.IControllerProxy;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A task which displays a dialog with a loop button and a cancel button.
 * doAfter() returns "!continue" if the loop button was chosen and
 * "!break" otherwise.
 */
public class LoopDialogTask
  extends AbstractGUITask
  implements LoopDialogTaskProperties
{
  private String	_messageKey = null;
  private String	_messageText = null;

  private String	_loopButtonKey = null;
  private String	_loopButtonText = null;

  private String	_cancelButtonKey = null;
  private String	_cancelButtonText = null;

  private String	_titleKey = null;
  private String	_titleText = null;

  /**
   * Passed unchanged to MultiLineLabelUI.setWordWrap; stays -1 unless setWrap receives an integer.
   */
  private int	  _wrap		   = -1;	  
  private boolean	_loop	   = false;


  private boolean _resetNext	= false;

  private JPanel _panel = new JPanel();
  
  public void setMessageKey( String key ) {
    _messageKey = key;
  }


 /**
  * Sets the i18n key of the dialog title
  */
  public void setTitleKey( String key ) {
    _titleKey = key;
  }

  public void setLoopButtonKey( String key ) {
    _loopButtonKey = key;
  }

  public void setCancelButtonKey( String key ) {
    _cancelButtonKey = key;
  }

  /**
   * Non-integer input, including null, keeps the previous value.
   */
  public void setWrap( String wrap ) {
    try {
      _wrap = Integer.parseInt( wrap );
    } catch (NumberFormatException nfx) {
      // take no action if not an integer -- use defaults
    }
  }


  /**
   * Case-insensitive, so "Yes" or "TRUE" turn it on; null or any other text turns it off.
   */
  public void setResetNext(String reset) {
    _resetNext = "true".equalsIgnoreCase(reset) ||
                  "yes".equalsIgnoreCase(reset);
  }


  /**
   * Stops at the first unset key and returns false; returns true only when the message, title,
   * loop and cancel keys are all set.
   */
  public boolean doBefore (IControllerProxy proxy) {
    super.doBefore(proxy);

    if( _messageKey != null) {
      _messageText = _proxy.getI18nString(_namespace, _messageKey);

      if( _titleKey != null) {
        _titleText = _proxy.getI18nString(_namespace, _titleKey);

        if( _loopButtonKey != null) {
          _loopButtonText = _proxy.getI18nString(_namespace, _loopButtonKey);

          if( _cancelButtonKey != null) {
            _cancelButtonText = _proxy.getI18nString(_namespace, _cancelButtonKey);
            return true;
          }
          else
            return false;
        }
        else
          return false;
      }
      else
        return false;
    }
    else
      return false;
  }

  public JPanel setupUI(JPanel panel) {
    _panel = panel;
    return panel;
  }

	public int execute() {
    JLabel messageLabel = new JLabel(_messageText);
    MultiLineLabelUI labelUI = new MultiLineLabelUI();
    labelUI.setWordWrap(_wrap);
    messageLabel.setUI(labelUI);
    Object[] options = { _loopButtonText, _cancelButtonText };

    // x is the index of the chosen option: 0 for the loop button, 1 for cancel, or -1 when the
    // dialog is closed without a choice. YES_OPTION is 0, so only the loop button sets _loop.
    int x = JOptionPane.showOptionDialog( _panel, messageLabel,
                                           _titleText,
                                           JOptionPane.DEFAULT_OPTION,
					   JOptionPane.QUESTION_MESSAGE,
					   null, options, options[0] );
      
    _loop = (x == JOptionPane.YES_OPTION);
    if(_resetNext)
        _proxy.setNextButtonText(_proxy.getI18nString(_namespace, "common.button.next.text"));

    _okNext = true;
    _okPrev = true;

    // Either button moves forward; for example, cancel gives x = 1, _loop false and goNext, and
    // doAfter later returns "!break". Closing the dialog (x = -1) goes back instead.
    return (x != -1) ? goNext() : goPrevious();
	}

  public String doAfter( ) {
    if( _loop )
      return "!continue";
    else
      return "!break";
  }
};
