package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <p>
 * This task allows you to present multiple radio buttons to the user.
 * The return value is "b<i>N</i>", where <i>N</i> is the number
 * of the radio button selected starting with 1.
 * The default is to require the user to make a selection and no button is
 * initially selected.
 * </p>
 *
 */
public class RadioButtonOptionsTask extends BasicGUITask implements RadioButtonOptionsTaskProperties {
  private String    _borderTitle = null;
  private boolean   _selectionRequired = true;
  private String    _selectedIndex = "";
  private String    _key = null;
  /**
   * Has five fixed slots, and setupMainPanel shrinks the array to the leading run of buttons that
   * have text.
   */
  private JRadioButton [] _radio = new JRadioButton[5];
  private String [] _enabledKeys = {"", "", "", "", ""};
  private boolean [] _enabled    = {true, true, true, true, true};
  private int    _initiallySelected = -1;

  /**
   * defines the text used for the border title
   *
   * @param bTitle  the text displayed in the border
   */
  public void setBorderTitle(String bTitle) {
    _borderTitle = bTitle;
  }

  /**
   * sets which radio button will be initially selected
   * @param s the index of the radio button, starting with 1
   */
  public void setSelectedButton(String s) {
    try {
      _initiallySelected = Integer.parseInt(s);
    } catch (NumberFormatException nfx) { }
  }

  /**
   *  determines if there is a selection required before click
   *  next button is enabled
   *
   * @param  yn if set to "no" or "false" then selection not required
   */
  public void setSelectionRequired(String yn) {
    if ("no".equals(yn) || "false".equalsIgnoreCase(yn)) {
      _selectionRequired = false;
    }
  }

  /**
   * The name under which to store the choice
   */
  public void setStoreageKey(String key) { _key = key; }

  public void setButton1Text(String text) { _radio[0] = new JRadioButton(text); }
  public void setButton1Enabled(String enabled) { _enabledKeys[0] = enabled; }
  public void setButton2Text(String text) { _radio[1] = new JRadioButton(text); }
  public void setButton2Enabled(String enabled) { _enabledKeys[1] = enabled; }
  public void setButton3Text(String text) { _radio[2] = new JRadioButton(text); }
  public void setButton3Enabled(String enabled) { _enabledKeys[2] = enabled; }
  public void setButton4Text(String text) { _radio[3] = new JRadioButton(text); }
  public void setButton4Enabled(String enabled) { _enabledKeys[3] = enabled; }
  public void setButton5Text(String text) { _radio[4] = new JRadioButton(text); }
  public void setButton5Enabled(String enabled) { _enabledKeys[4] = enabled; }

  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);
    // Check the enable style attributes
    for (int i = 0; i < 5; i++) {
      // "yes", "true" or an unset value keeps the button enabled. Any other value is a storage key,
      // and the button is enabled only if an object is stored under it.
      if (_enabledKeys[i].length() > 0 &&
          !_enabledKeys[i].equalsIgnoreCase("yes") &&
          !_enabledKeys[i].equalsIgnoreCase("true")) {
        _enabled[i] = _proxy.retrieveObject(_namespace, _enabledKeys[i]) != null;
      }
    }
    return true;
  }

  protected void setupMainPanel(JPanel mainPanel) {
    ButtonGroup buttonGroup = new ButtonGroup();
    JPanel optionsPanel = new JPanel(new GridBagLayout());

    if (_borderTitle != null) {
      optionsPanel.setBorder(
          GUIUtilities.makeTitledBorder(
              _proxy.subI18nString(_namespace, _borderTitle),
              new Insets(10, 10, 10, 10)));
    }

    ActionListener al = new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Any click enables Next, since a radio selection cannot be cleared by the user.
            _proxy.enableNext(true);
          }
        };

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets.bottom = 10;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 1;
    int i = 0;
    // Stops at the first button without text, so a button set after a gap is never shown.
    for (; i < _radio.length && _radio[i] != null; i++) {
      _radio[i].setText(_proxy.subI18nString(_namespace, _radio[i].getText()));
      buttonGroup.add(_radio[i]);
      _radio[i].setEnabled(_enabled[i]);
      // Disabled buttons are hidden but still keep their grid row.
      _radio[i].setVisible(_enabled[i]);
      _radio[i].setFont(s_normalFont);
      _radio[i].addActionListener(al);
      gbc.gridy = i + 1;
      optionsPanel.add(_radio[i], gbc);
    }
    // Trimming lets okNext walk the array without meeting null slots.
    if (i < _radio.length) {
      JRadioButton [] temp = new JRadioButton[i];
      System.arraycopy(_radio, 0, temp, 0, i);
      _radio = temp;
    }

    // The index is 1-based, and it is ignored when out of range or when its button is disabled.
    if (_initiallySelected > 0 && _initiallySelected <= _radio.length &&
	_radio[_initiallySelected - 1].isEnabled()) {
      _radio[_initiallySelected - 1].setSelected(true);
      _proxy.enableNext(true);
    }

    mainPanel.setLayout(new GridBagLayout());
    mainPanel.add(optionsPanel);
  }

  public int execute() {
    _okPrev = true;
    return 0;
  }

  public boolean okNext() {
    // If no selection required, set _okNext true
    // If selection required, set _okNext false and check further
    _okNext = !_selectionRequired;

    for (int i = 0; i < _radio.length; i++) {
      // The first selected button gives "b1" to "b5", e.g. the third button gives "b3".
      if (_radio[i].isSelected()) {
        _selectedIndex = "b" + String.valueOf(i + 1);
        _okNext = true;
        break;
      }
    }

    // When nothing is selected, the previous choice (or "") is stored.
    if (_key != null) _proxy.storeObject(_namespace, _key, _selectedIndex);

    return _okNext;
  }

  public String doAfter() {
    return _selectedIndex;
  }
}
