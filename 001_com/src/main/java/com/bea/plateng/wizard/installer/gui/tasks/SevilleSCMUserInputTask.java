/*
 * Builds a wizard page asking for an SCM name, an SCM port and a PD URL, and checks them when Next
 * is pressed. setupUI lays out two titled groups, sizes all labels to the widest, sets a URL
 * prefix and then restores previously saved texts from the controller's namespace. okNext
 * validates name, port and URL in that order, reports only the first failure against its field,
 * and on success saves the texts through saveFieldValues without passing them elsewhere.
 * saveFieldValues and restoreFieldValues cover nine field references under class-name-prefixed
 * keys, skipping any reference that is null. A private helper tests whether a port number is in
 * range and can be bound on this machine.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleSCMInputHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Install task collecting the SCM name, SCM port and PD URL.
 */
public class SevilleSCMUserInputTask extends AbstractGUITask {

  /**
   * When true, setupUI fixes the main panel size and wraps it in a vertical scroll pane; the flag
   * is also passed to errMsg.
   */
  private boolean            _isScrollable = false;

  private int                _pages        = 1;

  private JScrollPane        _scrollPane   = null;

  private JTextField         _dirInput     = null;

  private String             _installedDir;

  private String             _defaultDir;

  /**
   * When set, execute returns goPrevious() and setupUI returns null.
   */
  private boolean            _goPrevious   = false;

  private BasicGUITaskPanel  _taskPanel;

  private JPanel             _mainPanel    = null;

  /**
   * Input field references, null until assigned. Save and restore skip any null reference, so a
   * field that was never assigned is neither stored nor filled.
   */
  private JTextField         _scm_name          = null;

  private JTextField         _scm_port          = null;

  private JTextField         _text3          = null;

  private JTextField         _text4          = null;

  private JTextField         _pdurl          = null;

  private JTextField         _text6          = null;

  private JTextField         _text7          = null;

  private JPasswordField     _pwd1          = null;

  private JPasswordField     _pwd2          = null;

  
  /**
   * Sets the inherited _okNext to false and _okPrev to true, hands control to goPrevious() when
   * _goPrevious is set, and otherwise returns 0.
   */
  public int execute() {
    _okNext = false;
    _okPrev = true;
    // handle goPrevious button click
    if (_goPrevious) {
      return goPrevious();
    }

    return 0;
  }

  public boolean doBefore(IControllerProxy proxy) {
    // The superclass result is discarded, and the task always reports true.
    super.doBefore(proxy);
    return true;
  }

  public boolean okPrev() {
    // Saves the texts unvalidated so they are restored if the user comes back to this page.
    saveFieldValues();
    return true;
  }

  public boolean okNext() {

    try {
      String localhost = InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e2) {
      String localhost = "localhost";
    }
    int server_port = -1;
    int ssl_port = -1;
    int nm_port = -1;
    String errmsg = null;

    // Validation order is name, port, URL; the first non-null message is shown on its field and
    // Next is refused.
    String scmNames = _scm_name.getText().trim();
    errmsg = SevilleSCMInputHelper.validate_scm_name(_proxy, _namespace, scmNames);
    if (errmsg != null) {
      SevilleInstallerGuiHelper.errMsg(_scm_name, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
      return false;
    }
    String scmPortText = _scm_port.getText().trim();
    errmsg = SevilleSCMInputHelper.validate_scm_port(_proxy, _namespace, scmPortText);
    if (errmsg != null) {
      SevilleInstallerGuiHelper.errMsg(_scm_port, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
      return false;
    }


    String pdurlText = _pdurl.getText().trim();
    errmsg = SevilleSCMInputHelper.validate_scm_pdurl(_proxy, _namespace, pdurlText);
    if (errmsg != null) {
      SevilleInstallerGuiHelper.errMsg(_pdurl, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
      return false;
    }

    _proxy.enablePrevious(true);
    _proxy.enableNext(true);

    // The untrimmed texts are saved on success, although each validator was given the trimmed
    // text.
    saveFieldValues();
    return true;
  }

  public JPanel setupUI(JPanel panel) {
    // return null if invoked via Previous button
    if (_goPrevious) {
      // No UI is built on the Previous path.
      return null;
    }

    //
    // Initialize UI panel
    //
    String title = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.title1");
    String instruction1 = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.inst3");
    String instruction2 = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.inst4");
    _taskPanel = new BasicGUITaskPanel(title);
    _taskPanel.setInstruction1(instruction1);
    _taskPanel.setInstruction2(instruction2);
    JPanel myPanel = _taskPanel.getMainPanel();

    // create a vertical BoxLayout: input fields added to _mainPanel panel
    Component panelFiller = SevilleInstallerGuiHelper.getPanelFiller();
    // Vertical box of group panels, which is also handed to errMsg when a field fails validation.
    _mainPanel = new JPanel();
    _mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));

    // Create panels, each with Vertical GridBag Layout
    GridBagLayout gridbag;
    int y;
    double labelWidth = 0;

    // GridBagLayout shared by all panels ------------------------------
    gridbag = new GridBagLayout();

    JLabel oep_scm_name_label;
    JLabel oep_scm_port_label;
    JLabel pdurl_label;

    double w;
    double maxWidth = 0;
    
    // All three labels are created before being measured, so maxWidth is the widest of them
    // whatever order the checks run in.
    oep_scm_name_label = new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL1.gui"));
    oep_scm_port_label = new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL2.gui"));
    pdurl_label = new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL5.gui"));


    w = oep_scm_name_label.getPreferredSize().getWidth();
    if (w > maxWidth)
      maxWidth = w;

    w = pdurl_label.getPreferredSize().getWidth();
    if (w > maxWidth)
      maxWidth = w;

    w = oep_scm_port_label.getPreferredSize().getWidth();
    if (w > maxWidth)
      maxWidth = w;


    JPanel scmPanel = new JPanel();
    // The same GridBagLayout instance is later set on pdurlPanel; it stores constraints per
    // component, so sharing it works.
    scmPanel.setLayout(gridbag);
    y = 0;
    scmPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace,
        "seville.SCM.UserInput.BORDER3"), null));
    // Name sits in row 0 and port in row 1 of the SCM group, because y is post-incremented.
    _scm_name = new JTextField();
    SevilleInstallerGuiHelper.addField(scmPanel, gridbag, oep_scm_name_label,  null, null,  _scm_name, null, null, y++, maxWidth);

    _scm_port = new JTextField();
    SevilleInstallerGuiHelper.addField(scmPanel, gridbag, oep_scm_port_label, null, null, _scm_port, null, null, y++, maxWidth);




    JPanel pdurlPanel = new JPanel();
    pdurlPanel.setLayout(gridbag);

    y = 0;
    pdurlPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace,
        "seville.SCM.UserInput.BORDER4"), null));
    _pdurl = new JTextField();
    _pdurl.setText("https://");
    SevilleInstallerGuiHelper.addField(pdurlPanel, gridbag, pdurl_label, null, null, _pdurl, null, null, y++, maxWidth);


    // ----------next panel--------------
    _mainPanel.add(scmPanel);
    // Layout from top to bottom: SCM group, filler, PD URL group, then the default box filler.
    _mainPanel.add(panelFiller);


    _mainPanel.add(pdurlPanel);

    _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());

    restoreFieldValues();

    // add Main panel to the wizard
    myPanel.removeAll();
    // The content area is cleared before the main panel or scroll pane is added, so a repeated
    // call replaces rather than duplicates the content.
    myPanel.setLayout(new BorderLayout());
    if (_isScrollable) {
      Dimension d = SevilleInstallerGuiHelper.getPanelSize(_pages);
      _mainPanel.setMinimumSize(d);
      _mainPanel.setPreferredSize(d);
      _mainPanel.setMaximumSize(d);
      _scrollPane = new JScrollPane(_mainPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      myPanel.add(_scrollPane, BorderLayout.CENTER);
    }
    else {
      myPanel.add(_mainPanel, BorderLayout.CENTER);
    }

    _proxy.enablePrevious(true);
    _proxy.enableNext(true);
    return _taskPanel;
  }

  // returns true if the port is in range and can be bound locally
  private boolean checkServerPort(String host, int p) {
    // Ports outside 1 to 65535 are rejected before any socket is opened. ServerSocket throws
    // IllegalArgumentException for values above 65535, and that is not caught below, while port 0
    // would bind to any free port. A successful bind means the port was free, and the socket is
    // closed at once. Any IOException, such as the port already being in use, yields false; for
    // example, p = 70000 returns false without opening a socket.
    try {
      if (p <= 0 || p > 65535) {
        return false;
      }
      ServerSocket s = new ServerSocket(p);
      s.close();
      return true;
    }
    catch (IOException e) {
      return false;
    }
  }

  //
  // the methods saveFieldValues and restoreFieldValues store/retrieve state
  // information to and from the controller registry map.
  //
  /**
   * Saves all field values to the controller registry map using the class name
   * as a key prefix, so the task window can advance or back up without losing
   * its state.
   */
  public void saveFieldValues() {
    // Keys are the runtime class name plus a dot and the field name, stored within _namespace; a
    // subclass therefore writes under its own class name.
    String clsName = this.getClass().getName();
    if (_scm_name != null) {
      _proxy.storeObject(_namespace, clsName + "._scm_name", _scm_name.getText());
    }
    if (_scm_port != null) {
      _proxy.storeObject(_namespace, clsName + "._scm_port", _scm_port.getText());
    }
    if (_text3 != null) {
      _proxy.storeObject(_namespace, clsName + "._text3", _text3.getText());
    }
    if (_text4 != null) {
      _proxy.storeObject(_namespace, clsName + "._text4", _text4.getText());
    }
    if (_pdurl != null) {
      _proxy.storeObject(_namespace, clsName + "._pdurl", _pdurl.getText());
    }
    if (_text6 != null) {
      _proxy.storeObject(_namespace, clsName + "._text6", _text6.getText());
    }
    if (_text7 != null) {
      _proxy.storeObject(_namespace, clsName + "._text7", _text7.getText());
    }
    if (_pwd1 != null) {
      // getPassword returns a char array, which is converted to a String here so it can be stored
      // and later put back with setText.
      _proxy.storeObject(_namespace, clsName + "._pwd1", new String(_pwd1.getPassword()));
    }
    if (_pwd2 != null) {
      _proxy.storeObject(_namespace, clsName + "._pwd2", new String(_pwd2.getPassword()));
    }
    
  }

  /**
   * Retrieves all field values from the controller registry map using the class
   * name as a key prefix.
   */
  public void restoreFieldValues() {
    String clsName = this.getClass().getName();
    String tmp = null;
    // Each stored value is cast to String and applied only when both the value and its field
    // exist. A missing key leaves the field's current text unchanged.
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._scm_name");
    if (tmp != null && _scm_name != null) {
      _scm_name.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._scm_port");
    if (tmp != null && _scm_port != null) {
      _scm_port.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._text3");
    if (tmp != null && _text3 != null) {
      _text3.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._text4");
    if (tmp != null && _text4 != null) {
      _text4.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._pdurl");
    if (tmp != null && _pdurl != null) {
      _pdurl.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._text6");
    if (tmp != null && _text6 != null) {
      _text6.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._text7");
    if (tmp != null && _text7 != null) {
      _text7.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._pwd1");
    if (tmp != null && _pwd1 != null) {
      _pwd1.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._pwd2");
    if (tmp != null && _pwd2 != null) {
      _pwd2.setText(tmp);
    }    
  }

}
