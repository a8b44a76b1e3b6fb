/*
 * Builds a wizard page of five text fields in titled groups (enterprise domain, admin port, SSL
 * port, CA duration, secondary URL), checks them when Next is pressed and hands the accepted
 * values on. setupUI creates the fields, fills in defaults and then calls restoreFieldValues,
 * which replaces the defaults with any texts saved earlier under class-name-prefixed keys in the
 * controller's namespace. okNext runs one validator per field in a fixed order and stops at the
 * first failure, showing the message against that field. Only when every check passes does it save
 * the raw texts and pass the trimmed values to store_admin_scm_input. okPrev saves without
 * validating, so going Back keeps unfinished edits.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleInitialTrustHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleSCMInputHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Install task collecting the SCM admin settings: enterprise domain, admin and
 * SSL ports, CA validity duration and secondary URL.
 */
public class SevilleSCMAdminInputTask extends AbstractGUITask {

  /**
   * When true, setupUI gives the main panel a fixed size and wraps it in a vertical scroll pane;
   * the flag is also passed to errMsg along with the panel.
   */
  private boolean            _isScrollable = false;

  /**
   * Page count given to getPanelSize, and read only in the scrollable case.
   */
  private int                _pages        = 1;

  private JScrollPane        _scrollPane   = null;

  /**
   * When set, execute returns goPrevious() and setupUI returns null without building anything.
   */
  private boolean            _goPrevious   = false;

  private BasicGUITaskPanel  _taskPanel;

  private JPanel             _mainPanel    = null;

  /**
   * These field references are null until setupUI assigns them, which is why save and restore test
   * each one before use.
   */
  private JTextField         _admin_port          = null;

  private JTextField         _enterprise_domain          = null;

  private JTextField         _ssl_port          = null;
  
  private JTextField         _CA_Duration          = null;
  
  private JTextField         _Secondary_URL          = null;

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
    // Saves the current texts without validating them, so restoreFieldValues can show them again
    // if the user comes back to this page.
    saveFieldValues();
    return true;
  }

  public boolean okNext() {

    // The checks run domain, admin port, SSL port, CA duration, then URL, so their order decides
    // which error the user sees first when several fields are wrong.
    String pd_name = _enterprise_domain.getText().trim();
    String errmsg = SevilleSCMInputHelper.validate_enterprise_domain_name(_proxy, _namespace, pd_name);
    if (errmsg != null) {
      SevilleInstallerGuiHelper.errMsg(_enterprise_domain, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
      return false;
    }

    
    String port = _admin_port.getText().trim();
    errmsg = SevilleSCMInputHelper.validate_admin_scm_admin_port(_proxy, _namespace, port);
    if (errmsg != null) {
      SevilleInstallerGuiHelper.errMsg(_admin_port, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
      return false;
    }
    String ssl_port = _ssl_port.getText().trim();
    // The SSL check also receives the admin port text, and it is reached only after that admin
    // port has passed its own check.
    errmsg = SevilleSCMInputHelper.validate_admin_scm_admin_ssl_port(_proxy, _namespace, ssl_port, port );
    if (errmsg != null) {
      SevilleInstallerGuiHelper.errMsg(_ssl_port, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
      return false;
    }

    String ca_dur = _CA_Duration.getText().trim();
    // The CA duration is checked by the initial-trust helper, not the SCM input helper that checks
    // the other fields.
    errmsg = SevilleInitialTrustHelper.validate_ca_validity(_proxy, _namespace, ca_dur );
    if (errmsg != null) {
      SevilleInstallerGuiHelper.errMsg(_CA_Duration, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
      return false;
    }

    String url = _Secondary_URL.getText().trim();
    errmsg = SevilleSCMInputHelper.validate_2nd_url(_proxy, _namespace, url);
    if (errmsg != null) {
      SevilleInstallerGuiHelper.errMsg(_Secondary_URL, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
      return false;
    }
    _proxy.enablePrevious(true);
    _proxy.enableNext(true);

    // saveFieldValues stores the untrimmed field text, while store_admin_scm_input receives the
    // trimmed values. For example, " 7000 " is saved as typed but passed on as "7000".
    saveFieldValues();
    SevilleSCMInputHelper.store_admin_scm_input(_proxy, _namespace,  port, ssl_port, pd_name, ca_dur, url);
    return true;
  }

  public JPanel setupUI(JPanel panel) {
    // return null if invoked via Previous button
    if (_goPrevious) {
      // No UI is built on the Previous path, and the method returns null in place of a panel.
      return null;
    }

    //
    // Initialize UI panel
    //
    String title = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.title");
    String instruction1 = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.inst1");
    String instruction2 = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.inst2");
    _taskPanel = new BasicGUITaskPanel(title);
    _taskPanel.setInstruction1(instruction1);
    _taskPanel.setInstruction2(instruction2);
    // Content area of the task panel; it is cleared and refilled at the end of this method.
    JPanel myPanel = _taskPanel.getMainPanel();

    // create a vertical BoxLayout: input fields added to _mainPanel panel
    Component panelFiller = SevilleInstallerGuiHelper.getPanelFiller();
    _mainPanel = new JPanel();
    _mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));

    // Create panels, each with Vertical GridBag Layout
    GridBagLayout gridbag;
    // Row index within the group panel being filled. It is reset to 0 for each panel and
    // post-incremented by each addField call.
    int y;

    // GridBagLayout shared by all panels ------------------------------
    gridbag = new GridBagLayout();

    JLabel admin_port_label;
    JLabel ssl_port_label;
    JLabel enterprise_domain_label;
    JLabel CA_Dur_label;
    JLabel Secondary_URL_label;
    double w;
    // Widest preferred width among the five labels. It is passed to every addField call so the
    // labels line up across the separate group panels; with widths of 80, 95 and 120, every call
    // gets 120.
    double maxWidth = 0;

    admin_port_label = new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL3.gui"));
    w = admin_port_label.getPreferredSize().getWidth();
    if (w > maxWidth)
      maxWidth = w;


    ssl_port_label = new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL8.gui"));
    w = ssl_port_label.getPreferredSize().getWidth();
    if (w > maxWidth)
      maxWidth = w;

    enterprise_domain_label = new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL4.gui"));
    w = enterprise_domain_label.getPreferredSize().getWidth();
    if (w > maxWidth)
      maxWidth = w;

    
    CA_Dur_label = new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL.CADur.gui"));
    w = CA_Dur_label.getPreferredSize().getWidth();
    if (w > maxWidth)
      maxWidth = w;

    Secondary_URL_label = new JLabel(_proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL.SecondaryURL.gui"));
    w = Secondary_URL_label.getPreferredSize().getWidth();
    if (w > maxWidth)
      maxWidth = w;


    JPanel adminPanel = new JPanel();
    adminPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace,
        "seville.SCM.UserInput.BORDER1"), null));
    // The single GridBagLayout is set on all four group panels. GridBagLayout keeps constraints
    // per component, so one instance can serve several containers whose components are distinct.
    adminPanel.setLayout(gridbag);
    y = 0;

    JTextField admin_port = new JTextField();
    _admin_port = admin_port;
    SevilleInstallerGuiHelper.addField(adminPanel, gridbag, admin_port_label, null, null, admin_port, null, null, y++,
        maxWidth);
    // Defaults are set after the field is added; restoreFieldValues later overwrites them with any
    // stored text, so a user's earlier entry wins over 7000 and 7010.
    _admin_port.setText("7000");

    JTextField ssl_port = new JTextField();
    _ssl_port = ssl_port;
    SevilleInstallerGuiHelper.addField(adminPanel, gridbag, ssl_port_label, null, null, ssl_port, null, null, y++,
        maxWidth);
    _ssl_port.setText("7010");


    JPanel pdPanel = new JPanel();
    pdPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace,
        "seville.SCM.UserInput.BORDER2"), null));

    pdPanel.setLayout(gridbag);


    y = 0;
    JTextField domain_name = new JTextField();
    // Default domain text, replaced by a restored value when one is stored.
    domain_name.setText("asi");
    _enterprise_domain = domain_name;
    SevilleInstallerGuiHelper.addField(pdPanel, gridbag, enterprise_domain_label, null, null, domain_name, null, null,
        y++, maxWidth);


    JPanel CADPanel = new JPanel();
    CADPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace,
        "seville.SCM.UserInput.BORDER.CADur"), null));
    CADPanel.setLayout(gridbag);

    y = 0;
    JTextField cadur = new JTextField();
    // Default CA duration text; its allowed range is decided by validate_ca_validity.
    cadur.setText("10");
    _CA_Duration = cadur;
    SevilleInstallerGuiHelper.addField(CADPanel, gridbag, CA_Dur_label, null, null, cadur, null, null, y++, maxWidth);

    JPanel URLPanel = new JPanel();
    URLPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace,
        "seville.SCM.UserInput.BORDER.SecondaryURL"), null));
    URLPanel.setLayout(gridbag);

    y = 0;
    // The secondary URL gets no default, so it starts empty unless a value is restored.
    JTextField url = new JTextField();
    _Secondary_URL = url;
    SevilleInstallerGuiHelper.addField(URLPanel, gridbag, Secondary_URL_label, null, null, url, null, null, y++,
        maxWidth);

    // The groups are shown in this order: domain, then a filler, then the admin ports, CA duration
    // and URL. The last three are separated by 3-pixel vertical struts.
    _mainPanel.add(pdPanel);
    // ----------next panel--------------
    _mainPanel.add(panelFiller);
    _mainPanel.add(adminPanel);

    _mainPanel.add(javax.swing.Box.createVerticalStrut(3));
    _mainPanel.add(CADPanel);
    _mainPanel.add(javax.swing.Box.createVerticalStrut(3));
    _mainPanel.add(URLPanel);

    _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());

    // Must run after all fields exist; called earlier, the null checks would skip every field and
    // the defaults would stay.
    restoreFieldValues();

    // add Main panel to the wizard
    myPanel.removeAll();
    // removeAll comes first so that calling setupUI again does not leave an older copy of the
    // content in the area.
    myPanel.setLayout(new BorderLayout());
    if (_isScrollable) {
      // Minimum, preferred and maximum sizes are all fixed to the same Dimension, so the scroll
      // pane sizes its view to that and shows a vertical bar when the viewport is smaller;
      // horizontal scrolling is turned off.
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
    // Keys are the runtime class name plus a dot and the field name, for example
    // "<class>._admin_port", stored within _namespace. Because getClass() is used, a subclass
    // writes under its own name.
    String clsName = this.getClass().getName();
    if (_admin_port != null) {
      _proxy.storeObject(_namespace, clsName + "._admin_port", _admin_port.getText());
    }
    if (_enterprise_domain != null) {
      _proxy.storeObject(_namespace, clsName + "._enterprise_domain", _enterprise_domain.getText());
    }
    if (_ssl_port != null) {
      _proxy.storeObject(_namespace, clsName + "._ssl_port", _ssl_port.getText());
    }
    if (_CA_Duration != null) {
      _proxy.storeObject(_namespace, clsName + "._CA_Duration", _CA_Duration.getText());
    }
    if (_Secondary_URL != null) {
      _proxy.storeObject(_namespace, clsName + "._Secondary_URL", _Secondary_URL.getText());
    }    
    
  }

  /**
   * Retrieves all field values from the controller registry map using the class
   * name as a key prefix.
   */
  public void restoreFieldValues() {
    String clsName = this.getClass().getName();
    String tmp = null;
    // The stored object is cast to String. A value is applied only when both it and the field
    // exist, so a missing key leaves the default in place.
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._admin_port");
    if (tmp != null && _admin_port != null) {
      _admin_port.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._enterprise_domain");
    if (tmp != null && _enterprise_domain != null) {
      _enterprise_domain.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._ssl_port");
    if (tmp != null && _ssl_port != null) {
      _ssl_port.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._CA_Duration");
    if (tmp != null && _CA_Duration != null) {
      _CA_Duration.setText(tmp);
    }
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._Secondary_URL");
    if (tmp != null && _Secondary_URL != null) {
      _Secondary_URL.setText(tmp);
    }    

  }
}
