/*
 * Builds a wizard page with one check box for each non-loopback address on every network interface
 * of the machine, and records which ones the user picks. setupUI creates the boxes and fills _list
 * with the checked ones, and an item listener keeps _list current and toggles Next as boxes
 * change. okNext then joins the text of the checked boxes with commas and stores it under
 * SCM_INTERFACE_LIST. setupUI must run before okNext; while _list is still null, okNext lets the
 * user go on without storing anything.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * BasicGUITask subclass used to present the non-loopback addresses of the
 * network interfaces on the box to the user for selection.
 */
public class NetworkInterfaceSelectionTask extends BasicGUITask {
  private Log _log = LogFactory.getLog(NetworkInterfaceSelectionTask.class);

  private String _borderTitle = null;
  private boolean _selectionRequired = true;
  private String    _selectedIndex = "";
  private String    _key = null;
  private List 	  _list;
  private boolean   _isScrollable = false;
  private int       _pages = 1;

  /**
   * defines the text used for the border title
   *
   * @param bTitle the text displayed in the border
   */
  public void setBorderTitle(String bTitle) {
    _borderTitle = bTitle;
  }

  /**
   *  determines if there is a selection required before click
   *  next button is enabled
   *
   * @param  yn if set to "no" or "false" then selection not required
   */
  public void setSelectionRequired(String yn) {
    // A null argument keeps the default; "no" must match exactly while "false" ignores case, and
    // no call in this class turns the requirement back on.
    if ("no".equals(yn) || "false".equalsIgnoreCase(yn)) {
      _selectionRequired = false;
    }
  }

  /**
   * Sets the storage key.
   */
  public void setStoreageKey(String key) {
    _key = key;
  }

  public JPanel setupUI(JPanel mainPanel) {
    JPanel optionsPanel = new JPanel(new GridBagLayout());

    // The page title and instruction come from fixed resource keys; only the options border
    // depends on _borderTitle.
    String title = _proxy.subI18nString(_namespace, "seville.SCM.NetworkSelection.title");
    String instruction1 = _proxy.subI18nString(_namespace, "seville.SCM.NetworkSelection.inst1");

    BasicGUITaskPanel _taskPanel = new BasicGUITaskPanel(title);
    _taskPanel.setInstruction1(instruction1);

    JPanel myPanel = _taskPanel.getMainPanel();
    Component panelFiller = SevilleInstallerGuiHelper.getPanelFiller();

    JPanel _mainPanel = new JPanel();
    _mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));

    double maxWidth = 0.0;
    JLabel enterpriseDomainLabel =
    new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL4.gui"));

    double w = enterpriseDomainLabel.getPreferredSize().getWidth();
    if (w > maxWidth) { maxWidth = w; }

    JLabel logicalNameLabel =
    new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.LogicalName.LABEL.gui"));

    w = logicalNameLabel.getPreferredSize().getWidth();
    if (w > maxWidth) { maxWidth = w; }

    if (_borderTitle != null) {
      optionsPanel.setBorder(GUIUtilities.makeTitledBorder(
          _proxy.getI18nString(_namespace, _borderTitle),
          new Insets(10, 10, 10, 10)));
    }

    // Keeps _list in step with each box and, when a selection is required, enables Next only while at least one box is checked.
    ItemListener il = new ItemListener() {
	public void itemStateChanged(ItemEvent e) {
	  JCheckBox    checkbox = (JCheckBox)e.getItemSelectable();

	  if(checkbox.isSelected()) {
	    _list.add(checkbox);
	  }
	  else {
	    _list.remove(checkbox);
	  }
	  
	  _log.debug("Is checkbox selected: " + checkbox.isSelected());
          _log.debug("The size of the list is: " + _list.size());
	  if(_list.size() <= 0 && _selectionRequired) {
	    _proxy.enableNext(false);
	  }
	  else {
	    _proxy.enableNext(true);
	  }
	}
      };

    // A SocketException yields null here, and the loop below checks for it, so the page then shows
    // no boxes and _list stays empty.
    Enumeration enumeration = getNetworkInterfaces();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets.bottom = 10;
    gbc.anchor=GridBagConstraints.WEST;
    gbc.gridx = 1;
    JCheckBox checkbox = null;
    boolean enabled = true;
    int i = 0;

    // _list is rebuilt on each setupUI call, so boxes from an earlier build are dropped.
    _list = new ArrayList();
    while(enumeration != null && enumeration.hasMoreElements()){
      NetworkInterface ints = (NetworkInterface) enumeration.nextElement();

      Enumeration add = ints.getInetAddresses();
      while(add.hasMoreElements()){
	InetAddress addr = (InetAddress) add.nextElement();
	// Loopback addresses are skipped; one interface may add several boxes, one per address.
	if(!addr.isLoopbackAddress()){
	  checkbox = new JCheckBox();

	  // only the first address found starts out selected
	  if(enabled) { _list.add(checkbox); }
	  
	  checkbox.setText(addr.getHostAddress());
	  checkbox.setSelected(enabled);
	  checkbox.setFont(s_normalFont);
	  // The listener is attached after setSelected, so the first box's initial check raises no
	  // event; that is why it is added to _list by hand above.
	  checkbox.addItemListener(il);

	  // Incrementing before setting gridy puts the first box in row 1 and each later one in the
	  // next row, counting across all interfaces.
	  i++;
	  gbc.gridy = i;
	  optionsPanel.add(checkbox, gbc);

	  enabled = false;
	}
      }
    }
    _mainPanel.add(optionsPanel);
    _mainPanel.add(panelFiller);
    _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());

    // Set up the Main Panel

    myPanel.removeAll();
    myPanel.setLayout(new BorderLayout());

    // When scrolling is on, the panel is fixed to the helper's size for _pages pages and wrapped
    // in a vertical-only scroll pane.
    if (_isScrollable) {
      Dimension d = SevilleInstallerGuiHelper.getPanelSize(_pages);
      _mainPanel.setMinimumSize(d);
      _mainPanel.setPreferredSize(d);
      _mainPanel.setMaximumSize(d);

      JScrollPane _scrollPane =
      new JScrollPane(_mainPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
          JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

      myPanel.add(_scrollPane, BorderLayout.CENTER);
    }
    else {
      myPanel.add(_mainPanel, BorderLayout.CENTER);
    }

    _proxy.enablePrevious(true);
    // Next starts enabled, but okNext still refuses when a selection is required and no box is checked.
    _proxy.enableNext(true);

    return _taskPanel;
  }

  public int execute() {
    _okPrev = true;
    return 0;
  }

  public boolean okNext() {
    if (_list == null) {
      _okNext = true;
    }
    else if (_list.size() > 0) {
      String interfaceList = "";
      for (int i = 0; i < _list.size(); i++) {
        JCheckBox checkbox = (JCheckBox) _list.get(i);
        String cbValue = checkbox.getText();
        if (i == 0)
          interfaceList += cbValue;
        else
          interfaceList += "," + cbValue;
      }
      _proxy.storeObject(_namespace, "SCM_INTERFACE_LIST", interfaceList);
      _okNext = true;
    }
    else if (_list.size() == 0) {
      // With no box checked, the page passes only when no selection is required, and nothing is
      // stored in that case.
      _okNext = !_selectionRequired;
    }
    return _okNext;
  }

  public String doAfter() {
    return _selectedIndex;
  }

  /**
   * Turns a SocketException from the platform call into a debug log entry and a null result, which
   * setupUI treats as no interfaces.
   */
  private Enumeration getNetworkInterfaces() {
    Enumeration enumeration = null;

    try {
      enumeration = NetworkInterface.getNetworkInterfaces();
    } catch (SocketException s) {
      _log.debug(s);
    }
    return enumeration;
  }
}
