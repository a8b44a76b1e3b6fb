package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleDBInputHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.PlainDocument;

public class SevilleDBUserInputTask extends AbstractGUITask
{
  private boolean _isScrollable = false;
  private int _pages = 1;
  private JScrollPane _scrollPane = null;
  private boolean _goPrevious = false;
  private BasicGUITaskPanel _taskPanel;
  private JPanel _mainPanel = null;
  private JComboBox _dbType = null;
  private JTextField _dbServer = null;
  private JTextField _dbLogin = null;
  private JPasswordField _dbPass = null;
  private JPasswordField _dbPass2 = null;
  private JTextField _sybaseDBName = null;
  private JTextField _url = null;
  private JTextField _driver = null;
  private JLabel _label5 = null;
  private JLabel _label8 = null;
  private JLabel _dbserver_label;
  private JPanel _myPanel = null;
  private Color _enabledColor = null;
  private Color _enabledLabelColor = Color.black;
  private Color _disabledColor = null;
  private Color _disabledLabelColor = Color.gray;
  private String[] _dbStrings = SevilleDBInputHelper.get_dbStrings();
  private String _oracle_label = null;
  private String _sybase_label = null;
  private int _saved_dbtype = -1;

  // METHODS
    
  public SevilleDBUserInputTask()
  {
  }

  /**
   * When _goPrevious is set, the task steps straight back instead of showing the page.
   */
  public int execute()
  {
    _okNext = false;
    _okPrev = true;
    if(_goPrevious)
      return goPrevious();
    else
      return 0;
  }

  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);
    return true;
  }

  public boolean okPrev()
  {
    // when going to the previous task we want to retain all the values
    // entered for the DB config
    saveFieldValues();
    return true;
  }

  /**
   * Validates the fields in screen order and stops at the first failure, pointing the error at
   * that control. On success it saves the raw values for a later return, then stores the input;
   * the password is stored trimmed, the other fields as typed.
   */
  public boolean okNext()
  {
    String errmsg;   // for error messages
    String tmp1;     // temp var for storing getText() values
    String tmp2;     // another temp var for storing getText() values

    // check to see if the database type has been set
    int index = _dbType.getSelectedIndex();
    errmsg = SevilleDBInputHelper.validate_db_index(_proxy, _namespace, index);
    if(errmsg != null)
    {
      SevilleInstallerGuiHelper.errMsg(_dbType, errmsg, _isScrollable,
                                 _mainPanel, _proxy, _namespace);
      return false;
    }

    // validate the sybase/oracle ID
    if(SevilleDBInputHelper.isOracle(index))
    {
      tmp1 = _dbServer.getText().trim();
      errmsg = SevilleDBInputHelper.validate_db_sid(_proxy, _namespace, tmp1);
      if(errmsg != null)
      {
        SevilleInstallerGuiHelper.errMsg(_dbServer, errmsg, _isScrollable,
                                   _mainPanel, _proxy, _namespace);
        return false;
      }
    }
    else
    {
      // check to see if the hostname has been set
      tmp1 = _dbServer.getText().trim();
      errmsg = SevilleDBInputHelper.validate_db_server(_proxy, _namespace, tmp1);
      if(errmsg != null)
      {
        SevilleInstallerGuiHelper.errMsg(_dbServer, errmsg, _isScrollable,
                                   _mainPanel, _proxy, _namespace);
        return false;
      }

      // check to see if the DB name has been set
      tmp1 = _sybaseDBName.getText().trim();
      errmsg = SevilleDBInputHelper.validate_db_sybaseDBName(_proxy, _namespace, tmp1);
      if(errmsg != null)
      {
        SevilleInstallerGuiHelper.errMsg(_sybaseDBName, errmsg, _isScrollable,
                                   _mainPanel, _proxy, _namespace);
        return false;
      }
    }

    // check to see if the jdbc url has been set
    tmp1 = _url.getText().trim();
    errmsg = SevilleDBInputHelper.validate_db_url(_proxy, _namespace, tmp1);
    if(errmsg != null)
    {
      SevilleInstallerGuiHelper.errMsg(_url, errmsg, _isScrollable,
                                 _mainPanel, _proxy, _namespace);
      return false;
    }

    // check to see if the jdbc driver has been set
    tmp1 = _driver.getText().trim();
    errmsg = SevilleDBInputHelper.validate_db_driver(_proxy, _namespace, tmp1);
    if(errmsg != null)
    {
      SevilleInstallerGuiHelper.errMsg(_driver, errmsg, _isScrollable,
                                 _mainPanel, _proxy, _namespace);
      return false;
    }

    // check to see if the login name has been set
    tmp1 = _dbLogin.getText().trim();
    errmsg = SevilleDBInputHelper.validate_db_login(_proxy, _namespace, tmp1);
    if(errmsg != null)
    {
      SevilleInstallerGuiHelper.errMsg(_dbLogin, errmsg, _isScrollable,
                                 _mainPanel, _proxy, _namespace);
      return false;
    }

    // check to see if the pass word has been set
    tmp1 = new String(_dbPass.getPassword()).trim();
    errmsg = SevilleDBInputHelper.validate_db_pass(_proxy, _namespace, tmp1);
    if(errmsg != null)
    {
      SevilleInstallerGuiHelper.errMsg(_dbPass, errmsg, _isScrollable,
                                 _mainPanel, _proxy, _namespace);
      return false;
    }

    // check to see if the confirm pass word has been set
    tmp2 = new String(_dbPass2.getPassword()).trim();
    errmsg = SevilleDBInputHelper.validate_db_pass2(_proxy, _namespace, tmp2, tmp1);
    if(errmsg != null)
    {
      SevilleInstallerGuiHelper.errMsg(_dbPass2, errmsg, _isScrollable,
                                 _mainPanel, _proxy, _namespace);
      return false;
    }

    // make sure Previous/Next buttons are enabled
    _proxy.enablePrevious(true);
    _proxy.enableNext(true);

    // save all the field values in case the user has to go back
    // to a previous task
    saveFieldValues();

    // store the user input
    SevilleDBInputHelper.store_db_input(_proxy, _namespace,  index,
                _dbServer.getText(), _dbLogin.getText(),
                new String(_dbPass.getPassword()).trim(),
                _sybaseDBName.getText(), _url.getText(),
                _driver.getText());
    return true;
  }
   
  /**
   * Builds the page, or returns null while a goPrevious is pending. All labels are measured first
   * so the three bordered panels share one label column width, maxWidth.
   */
  public JPanel setupUI(JPanel panel)
  {
    // goPrevious() is being processed
    if(_goPrevious) 
      return null;

    // get all i18n properties
    String title =  _proxy.subI18nString(_namespace,"seville.DB.UserInput.title");
    String inst1 =  _proxy.subI18nString(_namespace,"seville.DB.UserInput.inst1");
    String inst2 =  _proxy.subI18nString(_namespace,"seville.DB.UserInput.inst2");
       
    _taskPanel = new BasicGUITaskPanel(title);
    _taskPanel.setInstruction1(inst1);
    _taskPanel.setInstruction2(inst2);
    JPanel myPanel = _taskPanel.getMainPanel();
    _myPanel = myPanel;
    myPanel.setLayout( new BorderLayout() );

    Component panelFiller = SevilleInstallerGuiHelper.getPanelFiller();

    // mainPanel will contain the different GUI controls
    _mainPanel = new JPanel();
    _mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));
      
    // create the GridBagLayout shared by the sub panels
    GridBagLayout gridbag = new GridBagLayout();
      
    // 1)  create JPanel's
    // 2)  add GUI controls
    // 3)  add the JPanel's to _mainPanel

    double maxWidth = 0.0;
    double w = 0.0;
    int y = 0;   // row counter
      
    // END:   preliminary processing
    // BEGIN: determine label size (for alignment purposes)

    // size the db type label
    JLabel dbtype_label = new JLabel(_proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL1.gui"));

    w = dbtype_label.getPreferredSize().getWidth();
    if(w > maxWidth)
      maxWidth = w;

    _oracle_label = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL.oraclesid.gui");
    _sybase_label = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL.sybasehost.gui");
    // The label survives across calls, so a rebuilt page reuses the same instance.
    if(_dbserver_label == null)
      _dbserver_label = new JLabel(_oracle_label);

    // The label is measured with both the Oracle and the Sybase text, so the column fits whichever
    // one disableFields shows later.
    w = _dbserver_label.getPreferredSize().getWidth();
    if(w > maxWidth)
      maxWidth = w;

    _dbserver_label.setText(_sybase_label);
    w = _dbserver_label.getPreferredSize().getWidth();
    if(w > maxWidth)
      maxWidth = w;

    // Need to reset this in order to align the control cleanly.
    _dbserver_label.setText("");

    // size the jdbc url label
    JLabel url_label = new JLabel(_proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL.jdbcurl.gui"));
    w = url_label.getPreferredSize().getWidth();
    if(w > maxWidth)
      maxWidth = w;

    // size the jdbc driver label
    JLabel driver_label = new JLabel(_proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL.jdbcdriver.gui"));
    w = driver_label.getPreferredSize().getWidth();
    if(w > maxWidth)
      maxWidth = w;

    // size the sybase DB name label
    JLabel sybaseDBName_label = new JLabel(_proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL5.gui"));
    w = sybaseDBName_label.getPreferredSize().getWidth();
    if(w > maxWidth)
      maxWidth = w;
    _label5 = sybaseDBName_label;   // save this

    // size the login name label
    JLabel dbLogin_label = new JLabel(_proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL3.gui"));
    w = dbLogin_label.getPreferredSize().getWidth();
    if(w > maxWidth)
      maxWidth = w;

    // size the login pass label
    JLabel dbpass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL4.gui"));
    w = dbpass_label.getPreferredSize().getWidth();
    if(w > maxWidth)
      maxWidth = w;
      
    // size the confirm pass label
    JLabel dbpass_cfm_label = new JLabel(_proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL4a.gui"));
    w = dbpass_cfm_label.getPreferredSize().getWidth();
    if(w > maxWidth)
      maxWidth = w;

    // begin: create the GUI components
    JPanel typePanel = new JPanel();
    typePanel.setLayout(gridbag);
    // The shared GridBagLayout keeps its constraints per component, so each panel can restart its
    // rows at 0.
    y = 0;
    typePanel.setBorder( BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(
                             _namespace, "seville.DB.UserInput.BORDER1"), null));

    _dbType = new JComboBox(_dbStrings);
    // Starts with no selection, and -1 is the index passed to validate_db_index unless the user
    // picks a type or a saved one is restored.
    _dbType.setSelectedIndex(-1);

    _dbType.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        JComboBox cb = (JComboBox)e.getSource();
        int i = cb.getSelectedIndex();
        disableFields(i);
      }
    });

    SevilleInstallerGuiHelper.addField(typePanel, gridbag, dbtype_label,
                    null, null, _dbType, null,
                        null, y++, maxWidth);

    JPanel dbPanel = new JPanel();
    dbPanel.setLayout(gridbag);
    y = 0;
    dbPanel.setBorder( BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(
                           _namespace, "seville.DB.UserInput.BORDER2"), null));

    _dbServer = new JTextField();
    SevilleInstallerGuiHelper.addField(dbPanel, gridbag, _dbserver_label,
                    null, null, _dbServer, null,
                        null, y++, maxWidth);

    _sybaseDBName = new JTextField();
    SevilleInstallerGuiHelper.addField(dbPanel, gridbag, sybaseDBName_label,
                    null, null, _sybaseDBName, null,
                        null, y++, maxWidth);

    _url = new JTextField();
    SevilleInstallerGuiHelper.addField(dbPanel, gridbag, url_label,
                    null, null, _url, null,
                        null, y++, maxWidth);

    _driver = new JTextField();
    SevilleInstallerGuiHelper.addField(dbPanel, gridbag, driver_label,
                    null, null, _driver, null,
                        null, y++, maxWidth);

    JPanel loginPanel = new JPanel();
    loginPanel.setLayout(gridbag);
    y = 0;
    loginPanel.setBorder( BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(
                               _namespace, "seville.DB.UserInput.BORDER3"), null));

    _dbLogin = new JTextField();
    SevilleInstallerGuiHelper.addField(loginPanel, gridbag, dbLogin_label,
                    null, null, _dbLogin, null,
                        null, y++, maxWidth);

    _dbPass = new JPasswordField();
    _dbPass2 = new JPasswordField();
    // any change to the password clears the confirmation field
    PlainDocument pd = new PlainDocument();
    pd.addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        _dbPass2.setText("");
      }
      public void removeUpdate(DocumentEvent e) {
        _dbPass2.setText("");
      }
      public void changedUpdate(DocumentEvent e) {
        _dbPass2.setText("");
      }
    } );
    // The fresh document carries the listener above, so every edit of the password clears the
    // confirmation. That includes the setText call from restoreFieldValues.
    _dbPass.setDocument(pd);

    SevilleInstallerGuiHelper.addField(loginPanel, gridbag, dbpass_label,
                    null, null, _dbPass, null,
                        null, y++, maxWidth);

    SevilleInstallerGuiHelper.addField(loginPanel, gridbag, dbpass_cfm_label,
                    null, null, _dbPass2, null,
                        null, y++, maxWidth);

    _mainPanel.add(typePanel);
    _mainPanel.add(panelFiller);
    _mainPanel.add(dbPanel);
    _mainPanel.add(javax.swing.Box.createVerticalStrut(3));
    _mainPanel.add(loginPanel);
    _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());

    // get the default colors
    _disabledColor = _taskPanel.getBackground();
    // This is read from a text field before disableFields can grey it out, so it holds the normal
    // enabled background. restoreFieldValues runs only after both colors are captured and every
    // field and _label5 exist, because disableFields uses all of them.
    _enabledColor = _sybaseDBName.getBackground();

    // restore the field values if this is a GO BACK operation an the previous
    // edits are still valid
    restoreFieldValues();

    // Clears whatever the task panel held, so a repeated setupUI call does not stack a second copy
    // of the controls.
    myPanel.removeAll();
    myPanel.setLayout(new BorderLayout());

    if(_isScrollable)
    {
      // In scrolling mode the panel is fixed at the size for _pages pages. Only vertical scrolling
      // is allowed, so the content must fit the width.
      Dimension d = SevilleInstallerGuiHelper.getPanelSize(_pages);
      _mainPanel.setMinimumSize(d);
      _mainPanel.setPreferredSize(d);
      _mainPanel.setMaximumSize(d);
      _scrollPane = new JScrollPane(_mainPanel,
              ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      myPanel.add(_scrollPane, BorderLayout.CENTER);
    }
    else
      myPanel.add(_mainPanel, BorderLayout.CENTER);

    // make sure Previous/Next buttons are enabled
    _proxy.enablePrevious(true);
    _proxy.enableNext(true);

    return _taskPanel;
  } // setupUI()

  /**
   * Keys are the class name plus the field name within _namespace, and restoreFieldValues reads
   * the same keys. Fields that are still null, as before setupUI has built them, are skipped.
   * Passwords are kept untrimmed, and the selection is stored as an Integer, with -1 for none.
   */
  public void saveFieldValues()
  {
    // save the field values in case the user has to go back
    // to a previous task...
    String clsName = this.getClass().getName();
    if(_dbServer != null)
      _proxy.storeObject(_namespace, clsName + "._dbServer", _dbServer.getText());
    if(_dbLogin != null)
      _proxy.storeObject(_namespace, clsName + "._dbLogin", _dbLogin.getText());
    if(_sybaseDBName != null)
      _proxy.storeObject(_namespace, clsName + "._sybaseDBName", _sybaseDBName.getText());
    if(_url != null)
      _proxy.storeObject(_namespace, clsName + "._url", _url.getText());
    if(_driver != null)
      _proxy.storeObject(_namespace, clsName + "._driver", _driver.getText());
    if(_dbPass != null)
      _proxy.storeObject(_namespace, clsName + "._dbPass", new String(_dbPass.getPassword()));
    if(_dbPass2 != null)
      _proxy.storeObject(_namespace, clsName + "._dbPass2", new String(_dbPass2.getPassword()));
    if(_dbType != null)
    {
      int idx = _dbType.getSelectedIndex();
      _proxy.storeObject(_namespace, clsName + "._dbType", new Integer(idx));
    }
  }

  /**
   * A missing key or an unbuilt field leaves that control as created.
   */
  public void restoreFieldValues()
  {
    // restore the field values saved before the user went back
    // to a previous task...
    String clsName = this.getClass().getName();
    String tmp = null;
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._dbServer");
    if((tmp != null) && (_dbServer != null))
      _dbServer.setText(tmp);

    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._dbLogin");
    if((tmp != null) && (_dbLogin != null))
      _dbLogin.setText(tmp);

    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._sybaseDBName");
    if((tmp != null) && (_sybaseDBName != null))
      _sybaseDBName.setText(tmp);

    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._url");
    if((tmp != null) && (_url != null))
      _url.setText(tmp);

    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._driver");
    if((tmp != null) && (_driver != null))
      _driver.setText(tmp);

    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._dbPass");
    if((tmp != null) && (_dbPass != null))
      _dbPass.setText(tmp);

    // This must come after _dbPass is restored. Setting the password text fires the document
    // listener, which clears the confirmation field, so restoring in the other order would always
    // leave the confirmation empty.
    tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._dbPass2");
    if((tmp != null) && (_dbPass2 != null))
      _dbPass2.setText(tmp);

    // A missing value or -1 means no type was chosen. The type-dependent controls are then reset
    // and the combo box stays unselected.
    Integer i = (Integer)_proxy.retrieveObject(_namespace, clsName + "._dbType");
    if(_dbType != null)
    {
      if(i == null)
        i = new Integer(-1);
      // Recording the saved type before calling disableFields makes it see the same family as
      // already chosen. The restored URL and driver text are then kept instead of being
      // overwritten with the defaults; for example, a saved Oracle index keeps a URL the user
      // edited rather than getDefaultOracleURL().
      if(i.intValue() != -1)
        _saved_dbtype = i.intValue();
      disableFields(i.intValue());   // handle controls based on db type
      // Any action event raised by this selection reaches disableFields through the combo box
      // listener. Since _saved_dbtype already equals this index by then, the defaults are still
      // not applied.
      if(i.intValue() != -1)
        _dbType.setSelectedIndex(i.intValue());
    }

  } // restoreFieldValues()

  /**
   * Adjusts the server label, the DB name field and its label for the chosen type. Default URL and
   * driver are filled in only when the family differs from the previous call's. Index -1, meaning
   * nothing is selected, takes the else branch.
   */
  void disableFields(int i) {

    // verify if the index is in range
    if((i >= 0) && (i <= _dbStrings.length))
    {
      // check if the DB type is Oracle
      if(SevilleDBInputHelper.isOracle(i))
      {
        _dbserver_label.setText(_oracle_label);
        _sybaseDBName.setEnabled(false);
        _sybaseDBName.setBackground(_disabledColor);
        _label5.setForeground(_disabledLabelColor);

        // pre-populate the URL and DRIVER fields unless they are
        // still set to the last selected database type
        if(!(SevilleDBInputHelper.isOracle(_saved_dbtype)))
        {
          _url.setText(SevilleDBInputHelper.getDefaultOracleURL());
          _driver.setText(SevilleDBInputHelper.getDefaultOracleDriver());
        }
      }
      else
      {
        // should be Sybase
        _dbserver_label.setText(_sybase_label);
        _sybaseDBName.setEnabled(true);
        _sybaseDBName.setBackground(_enabledColor);
        _label5.setForeground(_enabledLabelColor);

        // pre-populate the URL and DRIVER fields unless they are
        // still set to the last selected database type
        if(!(SevilleDBInputHelper.isSybase(_saved_dbtype)))
        {
          _url.setText(SevilleDBInputHelper.getDefaultSybaseURL());
          _driver.setText(SevilleDBInputHelper.getDefaultSybaseDriver());
        }
      }
    }
    else
    {
      // With no usable type the server label stays blank and the DB name field is greyed out, the
      // same as while nothing is selected.
      _dbserver_label.setText("");
      _sybaseDBName.setEnabled(false);
      _sybaseDBName.setBackground(_disabledColor);
      _label5.setForeground(_disabledLabelColor);
    }

    // This is updated on every call, including for out-of-range values, so the family test above
    // always compares against the previous call's index.
    _saved_dbtype = i;

  } // disableFields()

} // class SevilleDBUserInputTask
