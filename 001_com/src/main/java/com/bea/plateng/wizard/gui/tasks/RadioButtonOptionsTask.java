/*
 * Shows up to five mutually exclusive radio buttons in an optionally titled panel and reports
 * which one the user picked. The wizard first calls the setters with string values. doBefore then
 * turns each button's enabled key into an on/off flag. setupMainPanel builds and lays out the
 * configured buttons and applies the initial selection. okNext finds the chosen button, records it
 * as "b1" to "b5" and optionally stores it under the storage key, and doAfter returns that same
 * value.
 */
package com.bea.plateng.wizard.gui.tasks;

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

public class RadioButtonOptionsTask
  extends BasicGUITask
  implements RadioButtonOptionsTaskProperties
{
  private String _borderTitle = null;
  private boolean _selectionRequired = true;
  /**
   * Keeps its last value when nothing is selected, so okNext stores and doAfter returns "" until a
   * button has been chosen.
   */
  private String _selectedIndex = "";
  private String _key = null;
  /**
   * Buttons are only counted up to the first unset slot, so setting texts 1, 2 and 4 shows two
   * buttons and drops the fourth.
   */
  private JRadioButton[] _radio = new JRadioButton[5];
  private String[] _enabledKeys = new String[]{"","","","",""};
  private boolean[] _enabled = new boolean[]{true,true,true,true,true};
  private int _initiallySelected = -1;

  public void setBorderTitle(String bTitle) {
    _borderTitle = bTitle;
  }
  public void setSelectedButton(String index) {
    try {
      // Text that is not an integer leaves -1, which means no button starts selected.
      _initiallySelected = Integer.parseInt(index);
    } catch (NumberFormatException nfx) {
      //ignore, leave it to default
    }
  }

  public void setSelectionRequired(String yn) {
    // Only the exact "no" or "false" in any case turns the requirement off, and nothing turns it
    // back on.
    if ("no".equals(yn) || "false".equalsIgnoreCase(yn)) {
      _selectionRequired = false;
    }
  }

  public void setStoreageKey(String key) {
    _key = key;
  }

  public void setButton1Text(String text) {
    _radio[0] = new JRadioButton(text);
  }

  public void setButton1Enabled(String enabled) {
    _enabledKeys[0] = enabled;
  }

  public void setButton2Text(String text) {
    _radio[1] = new JRadioButton(text);
  }
  public void setButton2Enabled(String enabled) {
    _enabledKeys[1] = enabled;
  }

  public void setButton3Text(String text) {
    _radio[2] = new JRadioButton(text);
  }
  public void setButton3Enabled(String enabled) {
    _enabledKeys[2] = enabled;
  }

  public void setButton4Text(String text) {
    _radio[3] = new JRadioButton(text);
  }
  public void setButton4Enabled(String enabled) {
    _enabledKeys[3] = enabled;
  }

  public void setButton5Text(String text) {
    _radio[4] = new JRadioButton(text);
  }
  public void setButton5Enabled(String enabled) {
    _enabledKeys[4] = enabled;
  }

  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);
    for (int i=0; i<5; i++) {
      // "yes", "true" or an unset value keeps the button on. Any other value is looked up as a
      // store key, and the button shows only if that key holds an object.
      if (_enabledKeys[i].length() > 0 && !_enabledKeys[i].equalsIgnoreCase("yes") &&
              !_enabledKeys[i].equalsIgnoreCase("true"))
        _enabled[i] = (_proxy.retrieveObject(_namespace, _enabledKeys[i]) != null);
    }

    return true;
  }

  protected void setupMainPanel(JPanel mainPanel) {
    //setup component layout
    ButtonGroup buttonGroup = new ButtonGroup();
    JPanel optionsPanel = new JPanel(new GridBagLayout());

    if (_borderTitle != null) {
      optionsPanel.setBorder(GUIUtilities.makeTitledBorder(
              _proxy.subI18nString(_namespace, _borderTitle),
              new Insets(10,10,10,10)));
    }

    // Clicking any button enables Next, because a choice now exists.
    ActionListener al = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _proxy.enableNext(true);
      }
    };

    //add radio buttons
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets.bottom=10;
    gbc.anchor=GridBagConstraints.WEST;
    gbc.gridx=1;
    int i = 0;
    for (; i < _radio.length && _radio[i] != null; i++) {
      _radio[i].setText(_proxy.subI18nString(_namespace, _radio[i].getText()));
      buttonGroup.add(_radio[i]);
      _radio[i].setEnabled(_enabled[i]);
      _radio[i].setVisible(_enabled[i]);
      _radio[i].setFont(s_normalFont);
      _radio[i].addActionListener(al);
      gbc.gridy=i+1;
      optionsPanel.add(_radio[i], gbc);
    }
    // Trims the array to the contiguous buttons, so okNext never meets a null slot; e.g. three
    // texts set gives i = 3 and a three-element array.
    if (i < _radio.length) {
      JRadioButton[] temp = new JRadioButton[i];
      System.arraycopy(_radio, 0, temp, 0, i);
      _radio = temp;
    }
    // the initially selected button is a 1-based index
    if (_initiallySelected > 0 && _initiallySelected <= _radio.length &&
            _radio[_initiallySelected-1].isEnabled()) {
      _radio[_initiallySelected-1].setSelected(true);
      _proxy.enableNext(true);
    }

    //layout the main panel
    mainPanel.setLayout(new GridBagLayout());
    mainPanel.add(optionsPanel);

  }

  public int execute() {
    _okPrev = true;
    return 0;
  }

  public boolean okNext() {
    // With no selection, Next is allowed only when selection is not required.
    _okNext = !_selectionRequired;
    for (int i=0; i<_radio.length; i++) {
      if (_radio[i].isSelected()) {
        // The label is 1-based, so the second button gives "b2".
        _selectedIndex = "b"+String.valueOf(i+1);
        _okNext = true;
        break;
      }
    }

    if (_key != null) {
      _proxy.storeObject(_namespace, _key, _selectedIndex);
    }

    return _okNext;
  }

  public String doAfter() {
    return _selectedIndex;
  }

}
