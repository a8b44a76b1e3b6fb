/*
 * Shows a Windows-only installer wizard page that collects passwords for two accounts, an Admin
 * Server user and an SCM user, in one of two modes set through setNewUser. doBefore picks the
 * mode, decides whether the page appears, and generates 16-character passwords for new accounts in
 * new-user mode. setupUI then builds one bordered group per account whose newness matches the
 * mode, prefilled with those passwords or left empty. okNext validates each shown pair and passes
 * the first field's trimmed value to SevilleCreateUserHelper. okPrev and okNext save field text in
 * the proxy under mode-specific keys, and setupUI restores it, so values survive moving back and
 * forth between pages.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.Platform;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleCreateUserHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * This class creates the GUI to prompt the user for the passwords of the
 * Admin Server and SCM users.
 */
public class SevilleCollectUserPasswordGuiTask extends AbstractGUITask {
  
  /**
   * Parsed in doBefore with Boolean rules: only "true", in any letter case, selects new-user mode;
   * any other text, including null, selects existing-user mode.
   */
  private String _newUser = "true";
  public void setNewUser(String newUser) { this._newUser = newUser; }
  // flag on whether or not the user is creating a new username or re-configure
  // existing username/password
  private boolean _isNewUser = true; 

  /** Admin user is new */
  private boolean _isAdminNew;

  /** SCM user is new */
  private boolean _isSCMNew;

  // if panel exceeds allotted space, this flag would decide whether everything
  // scrolls
  private boolean _isScrollable = false;

  // number of allocated vertical spaces for the panel. only applies when
  // scrolling is on.
  private int _pages = 1;

  /**
   * Created only when _isScrollable is set; it wraps _mainPanel and takes its place as the centre
   * of the task panel.
   */
  private JScrollPane _scrollPane = null;

  // last went backwards?
  private boolean _goPrevious = false;

  /**
   * Rebuilt on each setupUI call and returned to the wizard as this page's panel.
   */
  private BasicGUITaskPanel _taskPanel;

  /**
   * Vertical box holding the account groups; it is also passed, with the scroll flag, to
   * SevilleInstallerGuiHelper.errMsg when validation fails.
   */
  private JPanel _mainPanel = null;

  private JTextField _admintext = null;

  private String _adminuser = null;

  private JPasswordField _adminpass = null;

  private JPasswordField _adminpass1 = null;

  private JTextField _scmtext = null;

  private String _scmuser = null;

  private JPasswordField _scmpass = null;

  private JPasswordField _scmpass1 = null;

  /**
   * Set in doBefore only when new-user mode is on and the admin account is new; it prefills both
   * admin fields in setupUI and stays null otherwise.
   */
  private String _admin_random_pass;

  /**
   * Set under the same rule as the admin value, but for the SCM account.
   */
  private String _scm_random_pass;

  private JPanel _myPanel = null;

  public SevilleCollectUserPasswordGuiTask() {
  } // end of ctor

  /**
   * Clears _okNext and sets _okPrev; when _goPrevious is set, the result of goPrevious is returned
   * instead of 0.
   */
  public int execute() {
    _okNext = false;
    _okPrev = true;
    if (_goPrevious)
      return goPrevious();
    return 0;
  }// end of execute ()

  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);

    // applies to Windows OS only
    if (!Platform.getOsType().equalsIgnoreCase("Windows")) {
      return false; // do not do this
    } // end of if block

    _isNewUser = new Boolean(_newUser).booleanValue();

    _adminuser = SevilleCreateUserHelper.getAdminUserName(_proxy, _namespace);
    // A random password is generated only in new-user mode; in existing-user mode a new admin
    // account gets no fields on this page, so nothing is prefilled.
    if (SevilleCreateUserHelper.isAdminUserNew(_proxy, _namespace)) {
      if (_isNewUser) {
        _admin_random_pass = generateRandomPass();
      } // end of if block
      _isAdminNew = true;
    } else {
      _isAdminNew = false;
    }

    _scmuser = SevilleCreateUserHelper.getSCMUserName(_proxy, _namespace);
    if (SevilleCreateUserHelper.isSCMUserNew(_proxy, _namespace)) {
      // New user. Make up a random password.
      if (_isNewUser) {
        _scm_random_pass = generateRandomPass();
      } // end of if block
      _isSCMNew = true;
    } else {
      _isSCMNew = false;
    }

    // The page is needed when at least one account's group will be shown, that is, when some
    // account's newness matches the mode. Example: existing-user mode with admin new and SCM
    // existing gives !true || !false = true, so only the SCM group appears.
    if (_isNewUser) {
      return (_isAdminNew || _isSCMNew);
    } else {
      return (!_isAdminNew || !_isSCMNew);
    }

  }// end of doBefore ()

  /**
   * Saves the typed values so setupUI can restore them if the user comes back to this page; moving
   * back is never blocked.
   */
  public boolean okPrev() {
    saveFieldValues();
    return (true);
  }

  /**
   * This method is called before proceeding to the next GUI task. It validates
   * the entered passwords and stores them.
   * 
   * @return true if the passwords are valid, false otherwise.
   */
  public boolean okNext() {
    {
      // Each account is checked only when its group is shown, which happens when its newness
      // equals _isNewUser; setupUI uses the same test to create the password fields read here.
      String tmp, errmsg = null;

      //
      // process Admin password fields
      //
      if (_isNewUser && _isAdminNew || (!_isNewUser && !_isAdminNew)) {
        // validate first password field
        tmp = new String(_adminpass.getPassword());
        // Passwords are trimmed before validation and storage, so leading or trailing spaces never
        // become part of a password.
        tmp = tmp.trim();
        errmsg = SevilleCreateUserHelper.validate_pass(_proxy, _namespace, tmp);
        if (errmsg != null) {
          // The error is shown against the first failing field and Next is refused, so later
          // fields are left unchecked.
          SevilleInstallerGuiHelper.errMsg(_adminpass, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
          return false;
        } // end of if block

        // validate second password field
        tmp = new String(_adminpass1.getPassword());
        tmp = tmp.trim();
        // The confirmation is compared with the trimmed first field, so "abc " and "abc" match.
        errmsg = SevilleCreateUserHelper.validate_pass2(_proxy, _namespace, tmp, new String(_adminpass.getPassword()).trim());
        if (errmsg != null) {
          SevilleInstallerGuiHelper.errMsg(_adminpass1, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
          return false;
        } // end of if block
      } // end of if block

      //
      // process SCM password fields
      //
      if (_isNewUser && _isSCMNew || (!_isNewUser && !_isSCMNew)) {
        // validate first password field
        tmp = new String(_scmpass.getPassword());
        tmp = tmp.trim();
        errmsg = SevilleCreateUserHelper.validate_pass(_proxy, _namespace, tmp);
        if (errmsg != null) {
          SevilleInstallerGuiHelper.errMsg(_scmpass, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
          return false;
        } // end of if block

        // validate second password field
        tmp = new String(_scmpass1.getPassword());
        tmp = tmp.trim();
        errmsg = SevilleCreateUserHelper.validate_pass2(_proxy, _namespace, tmp, new String(_scmpass.getPassword()).trim());
        if (errmsg != null) {
          SevilleInstallerGuiHelper.errMsg(_scmpass1, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
          return false;
        } // end of if block
      } // end of if block

      // Passwords are handed to the helper only after every shown field has passed, so a failure
      // in the SCM pair leaves the admin password unstored as well.
      if (_isNewUser && _isAdminNew || (!_isNewUser && !_isAdminNew)) {
        tmp = new String(_adminpass.getPassword());
        tmp = tmp.trim();
        SevilleCreateUserHelper.setAdminUserPass(_proxy, _namespace, tmp);
      } // end of if block

      if (_isNewUser && _isSCMNew || (!_isNewUser && !_isSCMNew)) {
        tmp = new String(_scmpass.getPassword());
        tmp = tmp.trim();
        SevilleCreateUserHelper.setSCMUserPass(_proxy, _namespace, tmp);
      } // end of if block
    }
   
    // Reached only after successful validation, so a refused Next saves nothing.
    saveFieldValues();
    return true;
  }

  /**
   * Create user interface components. In this helper method,
   * we create the password fields and add them to the task panel.
   * 
   * @param panel
   *          A JPanel to add components
   * @return A BasicGUITaskPanel
   */
  public JPanel setupUI(JPanel panel) {

    // if went backwards, skip
    if (_goPrevious)
      return (null);

    // In new-user mode each text key gets a .NewUser suffix, so the two modes show a different
    // title and instructions.
    String title = _proxy.subI18nString(this._namespace, _isNewUser ? "seville.Collect.User.Password.title.NewUser"
        : "seville.Collect.User.Password.title");

    String instruction1 = _proxy.subI18nString(this._namespace, _isNewUser ? "seville.Collect.User.Password.inst1.NewUser"
        : "seville.Collect.User.Password.inst1");

    String instruction2 = _proxy.subI18nString(this._namespace, _isNewUser ? "seville.Collect.User.Password.inst2.NewUser"
        : "seville.Collect.User.Password.inst2");

    this._taskPanel = new BasicGUITaskPanel(title);
    this._taskPanel.setInstruction1(instruction1);
    this._taskPanel.setInstruction2(instruction2);
    JPanel myPanel = this._taskPanel.getMainPanel();
    _myPanel = myPanel;
    myPanel.setLayout(new BorderLayout());

    // add a filler
    Component filler = SevilleInstallerGuiHelper.getPanelFiller();

    // Create a main panel
    this._mainPanel = new JPanel();
    // Y_AXIS stacks the admin group, the filler, the SCM group and the bottom filler from top to
    // bottom.
    this._mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));

    // start adding components

    // basic layout manager
    GridBagLayout gridbag = new GridBagLayout();

    JLabel admin_generated_pass_label = null;
    JLabel admin_pass_label = null;
    JLabel admin_pass1_label = null;

    JLabel scm_generated_pass_label = null;
    JLabel scm_pass_label = null;
    JLabel scm_pass1_label = null;

    JPanel adminuser_panel = null;
    JPanel scmuser_panel = null;

    Dimension d;

    // maxWidth holds the widest preferred label width across both groups; every addField call
    // receives it so the label column lines up in both boxes.
    double width, maxWidth = 0;

    // All labels for both accounts are created and measured before any addField call, because
    // maxWidth must be final before the first row is laid out; adding rows inside the first block
    // would size the admin rows before the SCM labels were measured.
    if (_isNewUser) {
      // new users: fields are prefilled with generated passwords
      if (_isAdminNew) {
        admin_pass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Collect.User.Password.new.newpass") + " "
            + _adminuser);
        width = admin_pass_label.getPreferredSize().getWidth();
        if (width > maxWidth)
          maxWidth = width;

        admin_pass1_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Collect.User.Password.new.verify.pass"));
        width = admin_pass1_label.getPreferredSize().getWidth();
        if (width > maxWidth)
          maxWidth = width;

        // The field and its confirmation start with the same generated value, so accepting the
        // defaults passes the match check in okNext.
        _adminpass = new JPasswordField(_admin_random_pass);
        _adminpass1 = new JPasswordField(_admin_random_pass);

        adminuser_panel = new JPanel();
        adminuser_panel.setLayout(gridbag);
        int y = 0;
        adminuser_panel.setBorder(BasicGUITaskPanel.makeTitledBorder(
            _proxy.subI18nString(_namespace, "seville.Collect.User.Password.new.admin.border"), null));
      }

      if (_isSCMNew) {
        scm_pass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Collect.User.Password.new.newpass") + " "
            + _scmuser);
        width = scm_pass_label.getPreferredSize().getWidth();
        if (width > maxWidth)
          maxWidth = width;

        scm_pass1_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Collect.User.Password.new.verify.pass") + " "
            + _scmuser);
        width = scm_pass1_label.getPreferredSize().getWidth();
        if (width > maxWidth)
          maxWidth = width;

        _scmpass = new JPasswordField(_scm_random_pass);
        _scmpass1 = new JPasswordField(_scm_random_pass);

        scmuser_panel = new JPanel();
        scmuser_panel.setLayout(gridbag);
        int y = 0;
        scmuser_panel.setBorder(BasicGUITaskPanel.makeTitledBorder(
            _proxy.subI18nString(_namespace, "seville.Collect.User.Password.new.scm.border"), null));
      }

      if (_isAdminNew) {
        int y = 0;
        // Rows 0 and 1 of the group hold the password and then its confirmation.
        SevilleInstallerGuiHelper.addField(adminuser_panel, gridbag, admin_pass_label, null, null, _adminpass, null, null, y++, maxWidth);
        SevilleInstallerGuiHelper.addField(adminuser_panel, gridbag, admin_pass1_label, null, null, _adminpass1, null, null, y++, maxWidth);
      }

      if (_isSCMNew) {
        int y = 0;
        SevilleInstallerGuiHelper.addField(scmuser_panel, gridbag, scm_pass_label, null, null, _scmpass, null, null, y++, maxWidth);
        SevilleInstallerGuiHelper.addField(scmuser_panel, gridbag, scm_pass1_label, null, null, _scmpass1, null, null, y++, maxWidth);
      }
      if (_isAdminNew) {
        _mainPanel.add(adminuser_panel);
        // The filler goes only after the admin group, separating it from the SCM group below.
        _mainPanel.add(filler);
      }

      if (_isSCMNew) {
        _mainPanel.add(scmuser_panel);
      }
      // add a filler at the bottom
      _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());

      // Runs after the fields exist, so values saved on an earlier visit replace the generated
      // defaults.
      restoreFieldValues();

      // Clears anything left from an earlier build before the new centre component is added.
      myPanel.removeAll();
      myPanel.setLayout(new BorderLayout());
      if (_isScrollable) {
        // place main panel in scroll pane and
        // add scroll pane to the task panel
        d = SevilleInstallerGuiHelper.getPanelSize(_pages);
        // Pins _mainPanel to the size from getPanelSize(_pages) in all three size hints before
        // wrapping it; the scroll pane shows a vertical bar only as needed and never a horizontal
        // one.
        _mainPanel.setMinimumSize(d);
        _mainPanel.setPreferredSize(d);
        _mainPanel.setMaximumSize(d);
        _scrollPane = new JScrollPane(_mainPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        myPanel.add(_scrollPane, BorderLayout.CENTER);
      } else {
        myPanel.add(_mainPanel, BorderLayout.CENTER);
      }
    } // end of if block
    else {
      //
      // existing users: ask for their current passwords
      //
      if (!_isAdminNew) {
        admin_pass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Collect.User.Password.existing.pass") + " "
            + _adminuser);
        width = admin_pass_label.getPreferredSize().getWidth();
        if (width > maxWidth)
          maxWidth = width;

        admin_pass1_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Collect.User.Password.existing.verify.pass"));
        width = admin_pass1_label.getPreferredSize().getWidth();
        if (width > maxWidth)
          maxWidth = width;

        // Existing accounts start empty, so the user must type the current password twice.
        _adminpass = new JPasswordField("");
        _adminpass1 = new JPasswordField("");

        adminuser_panel = new JPanel();
        adminuser_panel.setLayout(gridbag);
        int y = 0;
        adminuser_panel.setBorder(BasicGUITaskPanel.makeTitledBorder(
            _proxy.subI18nString(_namespace, "seville.Collect.User.Password.existing.admin.border"), null));
      }

      if (!_isSCMNew) {
        scm_pass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Collect.User.Password.existing.pass") + " "
            + _scmuser);
        width = scm_pass_label.getPreferredSize().getWidth();
        if (width > maxWidth)
          maxWidth = width;

        scm_pass1_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Collect.User.Password.existing.verify.pass"));
        width = scm_pass1_label.getPreferredSize().getWidth();
        if (width > maxWidth)
          maxWidth = width;

        _scmpass = new JPasswordField("");
        _scmpass1 = new JPasswordField("");

        scmuser_panel = new JPanel();
        scmuser_panel.setLayout(gridbag);
        int y = 0;
        scmuser_panel.setBorder(BasicGUITaskPanel.makeTitledBorder(
            _proxy.subI18nString(_namespace, "seville.Collect.User.Password.existing.scm.border"), null));
      }

      if (!_isAdminNew) {
        int y = 0;
        SevilleInstallerGuiHelper.addField(adminuser_panel, gridbag, admin_pass_label, null, null, _adminpass, null, null, y++, maxWidth);
        SevilleInstallerGuiHelper.addField(adminuser_panel, gridbag, admin_pass1_label, null, null, _adminpass1, null, null, y++, maxWidth);
      }

      if (!_isSCMNew) {
        int y = 0;
        SevilleInstallerGuiHelper.addField(scmuser_panel, gridbag, scm_pass_label, null, null, _scmpass, null, null, y++, maxWidth);
        SevilleInstallerGuiHelper.addField(scmuser_panel, gridbag, scm_pass1_label, null, null, _scmpass1, null, null, y++, maxWidth);
      }

      if (!_isAdminNew) {
        _mainPanel.add(adminuser_panel);
        _mainPanel.add(filler);
      }

      if (!_isSCMNew) {
        _mainPanel.add(scmuser_panel);
      }

      // add a filler at the bottom
      _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());

      // Only values saved under the 002 key prefix apply here, so text typed in new-user mode is
      // never restored into these fields.
      restoreFieldValues();
      myPanel.removeAll();
      myPanel.setLayout(new BorderLayout());
      if (_isScrollable) {
        // place main panel in scroll pane and
        // add scroll pane to the task panel
        d = SevilleInstallerGuiHelper.getPanelSize(_pages);
        _mainPanel.setMinimumSize(d);
        _mainPanel.setPreferredSize(d);
        _mainPanel.setMaximumSize(d);
        _scrollPane = new JScrollPane(_mainPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        myPanel.add(_scrollPane, BorderLayout.CENTER);
      } else {
        myPanel.add(_mainPanel, BorderLayout.CENTER);
      }
    } // end of else block

    // Both navigation buttons are enabled; whether Next goes ahead is decided later by okNext.
    _proxy.enablePrevious(true);
    _proxy.enableNext(true);
    return (this._taskPanel);
  }

  /**
   * Save fields in GUI.
   *          
   */
  public void saveFieldValues() {
    {
      // The key prefix is the class name plus 001 in new-user mode or 002 otherwise, so the two
      // modes keep separate saved values, for example <class name>001._adminpass.
      String clsName = this.getClass().getName();
      if (_isNewUser) {
        clsName += "001";
      }
      else {
        clsName += "002";
      }

      // Each value is stored only when its component or name exists, so a group not shown on this
      // page leaves any earlier stored value in place.
      if (_admintext != null)
        _proxy.storeObject(_namespace, clsName + "." + "_admintext", _admintext.getText());

      if (_adminuser != null)
        _proxy.storeObject(_namespace, clsName + "." + "_adminuser", _adminuser);

      // Passwords are saved trimmed, the same form that okNext validates.
      if (_adminpass != null)
        _proxy.storeObject(_namespace, clsName + "." + "_adminpass", new String(_adminpass.getPassword()).trim());

      if (_adminpass1 != null)
        _proxy.storeObject(_namespace, clsName + "." + "_adminpass1", new String(_adminpass1.getPassword()).trim());

      if (_scmtext != null)
        _proxy.storeObject(_namespace, clsName + "." + "_scmtext", _scmtext.getText());

      if (_scmuser != null)
        _proxy.storeObject(_namespace, clsName + "." + "_scmuser", _scmuser);

      if (_scmpass != null)
        _proxy.storeObject(_namespace, clsName + "." + "_scmpass", new String(_scmpass.getPassword()).trim());

      if (_scmpass1 != null)
        _proxy.storeObject(_namespace, clsName + "." + "_scmpass1", new String(_scmpass1.getPassword()).trim());

    }

  }

  /**
   * Restore saved fields.
   *          
   */
  public void restoreFieldValues() {
    {
      String clsName = this.getClass().getName(), tmp = null;
      if (_isNewUser) {
        clsName += "001";
      }
      else {
        clsName += "002";
      }

      // admin user
      tmp = (String) _proxy.retrieveObject(_namespace, clsName + "." + "_adminuser");
      // An account's saved fields are restored only when the stored user name equals the current
      // one; if the account name has changed since the values were saved, the fields keep their
      // defaults.
      if (tmp != null && _adminuser != null && tmp.equals(_adminuser)) {
        _adminuser = tmp;

        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "." + "_admintext");
        if (tmp != null && _admintext != null)
          _admintext.setText(tmp);

        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "." + "_adminpass");
        if (tmp != null && _adminpass != null)
          _adminpass.setText(tmp);

        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "." + "_adminpass1");
        if (tmp != null && _adminpass1 != null)
          _adminpass1.setText(tmp);
      } // end of if block

      // scm user
      tmp = (String) _proxy.retrieveObject(_namespace, clsName + "." + "_scmuser");
      // The same rule applies to the SCM account and is checked separately from the admin result.
      if (tmp != null && _scmuser != null && tmp.equals(_scmuser)) {
        _scmuser = tmp;

        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "." + "_scmtext");
        if (tmp != null && _scmtext != null)
          _scmtext.setText(tmp);

        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "." + "_scmpass");
        if (tmp != null && _scmpass != null)
          _scmpass.setText(tmp);

        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "." + "_scmpass1");
        if (tmp != null && _scmpass1 != null)
          _scmpass1.setText(tmp);
      } // end of if block

    }
  }

  /**
   * Generate random password. We generate a password with 16 characters.
   * 
   * @return Newly generated random password
   */
  private String generateRandomPass() {
    // Delegates to the helper with a fixed length of 16 characters.
    return SevilleInstallerHelper.generateRandomPass(16);
  }

}// end of SevilleCollectUserPasswordGuiTask
