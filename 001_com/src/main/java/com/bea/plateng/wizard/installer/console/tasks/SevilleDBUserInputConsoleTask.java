/*
 * Runs a console wizard step that gathers database connection settings: database type, server (an
 * SID or a host), Sybase database name, JDBC URL and driver, login, and password. A summary list
 * is the hub: picking one of its rows opens the matching editor widget, and each editor's Enter
 * action calls goChoice, which rebuilds every summary row and shows the list again. okNext checks
 * that all required fields are filled, that the URL is not a default, and that the password is
 * confirmed, then passes the values to SevilleDBInputHelper.store_db_input. Terminal echo is
 * turned off for password entry and turned back on by goChoice.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.ui.console.ConsoleActionEvent;
import com.bea.plateng.common.ui.console.ConsoleActionListener;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.helpers.SevilleDBInputHelper;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps one widget per input. Text typed into a widget stays in that widget and is read back
 * whenever the summary is rebuilt or the inputs are stored.
 */
public class SevilleDBUserInputConsoleTask extends ConsoleInteractTask {

  /**
   * Summary list whose seven rows, 0 to 6, match the cases in the buildChoiceList selection
   * listener.
   */
  private ListConsoleWidget _choiceList = null;

  private ListConsoleWidget _database = null;

  private TextInputConsoleWidget _dbServer = null;

  private TextInputConsoleWidget _dbLogin = null;

  private TextInputConsoleWidget _dbPass = null;

  private TextInputConsoleWidget _dbPass1 = null;

  private TextInputConsoleWidget _sybaseDBName = null;

  /**
   * Static, so all instances share it. It is set when row 6 turns echo off, and goChoice clears it
   * after turning echo back on.
   */
  private static boolean _isEchoOff = false;

  private TextInputConsoleWidget _url = null;
  private TextInputConsoleWidget _driver = null;

  private String LABEL_DB_LIST;

  private String LABEL_DBServer;

  private String LABEL_DbLogin;

  private String LABEL_DBPass;

  private String LABEL_DBPassCFM;

  private String LABLE_SybDBName;

  private String TITLE1;

  private String TITLE_DBServer;

  private String TITLE_DbLogin;

  private String TITLE_DBPass;

  private String TITLE_DBPassCFM;

  private String TITLE_SybDBName;

  private String INVALID_PORT;

  private String EMPTY_INPUT;

  private String EMPTY_SELECTION;

  private String INPUT_CONFIG_INFO;

  private String SCM_USER_INPUT;

  private String PASSWORD_NOT_CONFIRMED;

  private String PASSWORD_NOT_MATCH;

  private boolean _dbhome = true;

  private String LABEL_URL;

  private String LABEL_DRIVER;

  private String TITLE_URL;

  private String TITLE_DRIVER;

  private static final String ORACLE = "Oracle";

  private static final String SYBASE = "Sybase";

  /**
   * Database type names. An index into this array is the selection index of _database and is what
   * isOracle and isSybase are given.
   */
  private final String[] _dbclient = SevilleDBInputHelper.get_dbStrings();

  private String LABEL_SID;

  private String LABEL_SYBASE_HOST;

  private String TITLE_SID;

  private String TITLE_SYBASE_HOST;

  private String LABEL_NA;

  /**
   * The database index that goChoice last saw, with -1 meaning none yet. It lets URL and driver
   * defaults be applied only when the database type changes.
   */
  private int _old_dbindex = -1;

  String _dft_oracle_url;
  String _dft_sybase_url;
  String _dft_oracle_driver;
  String _dft_sybase_driver;

  String MODIFY_DFT_URL;

  public SevilleDBUserInputConsoleTask() {
  }

  /**
   * Loads the localized strings and the default URLs and drivers before any widget is built. The
   * build methods copy these labels into prompts, so building first would leave the prompts null.
   */
  public boolean doBefore(IControllerProxy cp) {
    boolean rtn = super.doBefore(cp);
    getI18nMsg();

    String unix = Platform.getOsType();
    if (unix.equalsIgnoreCase("Unix")) {
      _dbhome = false;
    } else {
      _dbhome = false;
    }
    return rtn;
  }

  /**
   * Clears both navigation flags. okPrev and okNext then decide navigation from which widget is
   * currently shown.
   */
  public void run() {
    _okNext = false;
    _okPrev = false;
  }

  /**
   * On the summary list, returns true so the wizard can go back a step. In any editor it only
   * returns to the summary list and returns false, which keeps the wizard on this step.
   */
  public boolean okPrev() {
    ConsoleWidget w = this.getWidget();
    _okPrev = true;
    if (w != _choiceList) {
      goChoice();
      _okPrev = false;
    }
    if (!_okPrev) {
      this.updateScreen(true);
      this.setMessage(null);
    }
    return _okPrev;
  }

  /**
   * Storing happens only from the summary list. If a required field is empty, nothing is stored
   * and no message is set. The screen is redrawn and _okNext, which run left false, is returned.
   */
  public boolean okNext() {
    ConsoleWidget w = this.getWidget();
    if (w == _choiceList) {
      ListSelectionModel sm = _database.getSelectionModel();
      int sel = sm.getMinSelectionIndex();
      boolean isOracle = SevilleDBInputHelper.isOracle(sel);
      // Because && binds tighter than ||, the last clause means the Sybase database name may be
      // empty only when the database is Oracle. A selection of -1 fails the first check.
      if (sel != -1 && _url.getText() != null && _url.getText().trim().length() != 0 && _driver.getText() != null && _driver.getText().trim().length() != 0 && _dbServer.getText() != null && _dbServer.getText().trim().length() != 0 && _dbLogin.getText() != null && _dbLogin.getText().trim().length() != 0 && _dbPass.getText() != null && _dbPass.getText().trim().length() != 0 && (isOracle || (_sybaseDBName.getText() != null) && (_sybaseDBName.getText().trim().length() != 0))) {
        // goChoice fills the URL field with the Oracle or Sybase default whenever the type
        // changes. An unedited default is refused here, so the user has to change the URL before
        // going on.
        if (!_url.getText().equals(this._dft_sybase_url) && !_url.getText().equals(this._dft_oracle_url)) {
          if (_dbPass.getText().equals(_dbPass1.getText())) {
            // The Sybase name is passed even for Oracle. It then holds whatever text that widget
            // has, or null if nothing was typed.
            SevilleDBInputHelper.store_db_input(this._proxy, this._namespace, sel, _dbServer.getText(), _dbLogin.getText(), _dbPass.getText(), _sybaseDBName.getText(), _url.getText(), _driver.getText());
            return true;
          }
          this.setMessage(this.PASSWORD_NOT_CONFIRMED);
        } else {
          this.setMessage(this.MODIFY_DFT_URL);
        }
      }
    } else {
      // From an editor widget, Next acts like finishing the edit. It returns to the summary list
      // without leaving the step.
      goChoice();
    }
    this.updateScreen(true);
    this.setMessage(null);
    return _okNext;
  }

  /**
   * Builds every editor before the summary list, because the list's listener and goChoice read all
   * of them. Each build method returns early once its widget exists, so a repeat call keeps the
   * typed text and only refreshes the summary.
   */
  public ConsoleWidget buildWidget() {
    buildDBList();
    buildDbServerInput();
    buildDBLoginInput();
    buildDBPassInput();
    buildDBPassCFMInput();
    buildSybDBNameInput();
    buildURLInput();
    buildDriverInput();
    buildChoiceList();
    this.goChoice();
    return _choiceList;
  }

  /**
   * Rebuilds all seven summary rows from the current widget contents, applies type-specific
   * defaults, and shows the summary list. Every editor's Enter action ends here, and so does a
   * database selection.
   */
  protected void goChoice() {

    // Password entry turns echo off, so every return to the summary list turns it back on first.
    if (this._isEchoOff) {
      JNIUtil.setEcho(true);
      _isEchoOff = false;
    }

    DefaultListModel m = (DefaultListModel) _choiceList.getModel();

    ListSelectionModel sm = _database.getSelectionModel();
    int sel = sm.getMinSelectionIndex();

    String database = "";
    if (sel >= 0 && sel <= _dbclient.length) {
      database = _dbclient[sel];
    }

    m.setElementAt(LABEL_DB_LIST + "[" + database + "]", 0);

    // Defaults are applied only on a switch into a type. For example, with _old_dbindex at -1,
    // choosing Oracle loads the Oracle URL and driver. Choosing Oracle again leaves the user's
    // edits in place, while a switch to Sybase replaces them with the Sybase defaults.
    if (SevilleDBInputHelper.isOracle(sel) && !SevilleDBInputHelper.isOracle(this._old_dbindex)) {
      this._url.setText(this._dft_oracle_url);
      this._driver.setText(this._dft_oracle_driver);
    }

    if (SevilleDBInputHelper.isSybase(sel) && ! SevilleDBInputHelper.isSybase(this._old_dbindex)) {
      this._url.setText(this._dft_sybase_url);
      this._driver.setText(this._dft_sybase_driver);
    }

    this._old_dbindex = sel;

    String tmp = _dbServer.getText();
    if (tmp == null) {
      tmp = "";
    }

    // Row 1 is the Oracle SID or the Sybase host. Its editor's title is changed to match, and any
    // other type shows the not-available label instead.
    if (SevilleDBInputHelper.isOracle(sel)) {
      m.setElementAt(LABEL_SID + "[" + tmp + "]", 1);
      _dbServer.setTitle(TITLE_SID);
    } else if (SevilleDBInputHelper.isSybase(sel)) {
      m.setElementAt(LABEL_SYBASE_HOST + "[" + tmp + "]", 1);
      _dbServer.setTitle(TITLE_SYBASE_HOST);
    } else {
      m.setElementAt(LABEL_NA, 1);
    }

    tmp = _sybaseDBName.getText();
    if (tmp == null) {
      tmp = "";
    }

    // Row 2 is used only for Sybase. The text stays in its widget when the type changes, so it
    // reappears when Sybase is chosen again.
    if (SevilleDBInputHelper.isSybase(sel)) {
      m.setElementAt(LABLE_SybDBName + "[" + tmp + "]", 2);
    } else {
      m.setElementAt(LABEL_NA, 2);
    }

    tmp = _url.getText();
    if (tmp == null) {
      tmp = "";
    }
    m.setElementAt(LABEL_URL + "[" + tmp + "]", 3);

    tmp = _driver.getText();
    if (tmp == null) {
      tmp = "";
    }
    m.setElementAt(LABEL_DRIVER + "[" + tmp + "]", 4);

    tmp = _dbLogin.getText();
    if (tmp == null) {
      tmp = "";
    }
    m.setElementAt(LABEL_DbLogin + "[" + tmp + "]", 5);

    tmp = _dbPass.getText();
    if (tmp == null) {
      tmp = "";
    }

    String tmp1 = _dbPass1.getText();
    if (tmp1 == null) {
      tmp1 = "";
    }

    // A password is shown only when the confirmation matches. For example, "abc" with confirmation
    // "abc" shows "[***]", while "abc" with "abd" shows "[]", so an unconfirmed password looks
    // unset.
    if (!tmp1.equals(tmp)) {
      tmp = "";
    }

    // show the confirmed password masked with one '*' per character
    int i = tmp.length();
    if (i > 0) {
      tmp = StringUtil.getPad("*", i);
    }

    m.setElementAt(LABEL_DBPass + "[" + tmp + "]", 6);

    this.setWidget(_choiceList);
  }

  /**
   * Row text here is only a placeholder, because goChoice overwrites every row before the list is
   * shown.
   */
  private void buildChoiceList() {
    if (_choiceList != null) {
      return;
    }

    DefaultListModel model = new DefaultListModel();

    model.addElement(LABEL_DB_LIST);
    model.addElement(LABEL_NA);
    model.addElement(LABEL_NA);
    model.addElement(LABEL_URL);
    model.addElement(LABEL_DRIVER);
    model.addElement(LABEL_DbLogin);
    model.addElement(LABEL_DBPass);

    DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    selectionModel.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
          return;
        }
        ListSelectionModel sm = _choiceList.getSelectionModel();
        int sel = sm.getMinSelectionIndex();

        ListSelectionModel smdb = _database.getSelectionModel();
        int seldb = smdb.getMinSelectionIndex();
        // Clears the pick right away so the same row can be chosen again later. The clear fires
        // this listener once more, and that call falls through the switch without a matching case.
        sm.removeSelectionInterval(sel, sel);
        switch (sel) {
          case 0:
            setWidget(_database);
            break;
          case 1:
            // Rows 1 and 2 open an editor only when they apply to the selected type. Otherwise the
            // summary list stays on screen.
            if (SevilleDBInputHelper.isSybase(seldb) || SevilleDBInputHelper.isOracle(seldb)) {
              setWidget(_dbServer);
            }
            break;
          case 2:
            if (SevilleDBInputHelper.isSybase(seldb)) {
              setWidget(_sybaseDBName);
            }
            break;
          case 3:
            setWidget(_url);
            break;
          case 4:
            setWidget(_driver);
            break;
          case 5:
            setWidget(_dbLogin);
            break;
          case 6:
            // Both fields are cleared, so a new password always has to be typed and confirmed
            // together. Echo is turned off and the flag is set so goChoice can turn it back on.
            _dbPass.setText("");
            _dbPass1.setText("");
            JNIUtil.setEcho(false);
            _isEchoOff = true;
            setWidget(_dbPass);
            break;
        }
      }
    });
    _choiceList = new ListConsoleWidget(model, selectionModel);
    _choiceList.setTitle(SCM_USER_INPUT);
  }

  private void buildDbServerInput() {
    if (_dbServer != null) {
      return;
    }

    String prompt = LABEL_DBServer;
    _dbServer = new TextInputConsoleWidget(prompt);
    _dbServer.addActionListener(new ConsoleActionListener() {
      public void consoleActionPerformed(ConsoleActionEvent e) {
        goChoice();
      }
    });

    // Validation is left entirely to the helper, which receives the wizard proxy and namespace
    // with the typed value.
    _dbServer.setValidator(new TextInputValidator() {
      public String isValid(String val) {
       return SevilleDBInputHelper.validate_db_server(SevilleDBUserInputConsoleTask.this._proxy, SevilleDBUserInputConsoleTask.this._namespace, val);
      }
    });
    _dbServer.setTitle(TITLE_DBServer);
  }

  private void buildDBLoginInput() {
    if (_dbLogin != null) {
      return;
    }

    String prompt = LABEL_DbLogin;
    _dbLogin = new TextInputConsoleWidget(prompt);
    _dbLogin.addActionListener(new ConsoleActionListener() {
      public void consoleActionPerformed(ConsoleActionEvent e) {
        goChoice();
      }
    });

    _dbLogin.setValidator(new TextInputValidator() {
      public String isValid(String val) {
        return SevilleDBInputHelper.validate_db_login(SevilleDBUserInputConsoleTask.this._proxy, SevilleDBUserInputConsoleTask.this._namespace, val);
      }
    });
    _dbLogin.setTitle(TITLE_DbLogin);
  }

  /**
   * Enter here goes to the confirmation widget rather than back to the summary. Password entry
   * therefore runs row 6, then _dbPass, then _dbPass1, then goChoice.
   */
  private void buildDBPassInput() {
    if (_dbPass != null) {
      return;
    }

    String prompt = LABEL_DBPass;
    _dbPass = new TextInputConsoleWidget(prompt);
    _dbPass.setEchoChar('*');
    _dbPass.addActionListener(new ConsoleActionListener() {
      public void consoleActionPerformed(ConsoleActionEvent e) {
        setWidget(_dbPass1);
      }
    });

    _dbPass.setValidator(new TextInputValidator() {
      public String isValid(String val) {
        return SevilleDBInputHelper.validate_db_pass(SevilleDBUserInputConsoleTask.this._proxy, SevilleDBUserInputConsoleTask.this._namespace, val);
      }
    });
    _dbPass.setTitle(TITLE_DBPass);
  }

  private void buildDBPassCFMInput() {
    if (_dbPass1 != null) {
      return;
    }

    String prompt = LABEL_DBPassCFM;
    _dbPass1 = new TextInputConsoleWidget(prompt);
    _dbPass1.setEchoChar('*');
    _dbPass1.addActionListener(new ConsoleActionListener() {
      public void consoleActionPerformed(ConsoleActionEvent e) {
        goChoice();
      }
    });

    // The confirmation is checked against the first password's current text, with null treated as
    // an empty string.
    _dbPass1.setValidator(new TextInputValidator() {
      public String isValid(String val) {
        String tmp = _dbPass.getText();
        if (tmp == null) {
          tmp = "";
        }
        return SevilleDBInputHelper.validate_db_pass2(SevilleDBUserInputConsoleTask.this._proxy, SevilleDBUserInputConsoleTask.this._namespace, val, tmp);
      }
    });
    _dbPass1.setTitle(TITLE_DBPassCFM);
  }

  private void buildSybDBNameInput() {
    if (_sybaseDBName != null) {
      return;
    }

    String prompt = LABLE_SybDBName;
    _sybaseDBName = new TextInputConsoleWidget(prompt);
    _sybaseDBName.addActionListener(new ConsoleActionListener() {
      public void consoleActionPerformed(ConsoleActionEvent e) {
        goChoice();
      }
    });

    _sybaseDBName.setValidator(new TextInputValidator() {
      public String isValid(String val) {
        return SevilleDBInputHelper.validate_db_sybaseDBName(SevilleDBUserInputConsoleTask.this._proxy, SevilleDBUserInputConsoleTask.this._namespace, val);
      }
    });
    _sybaseDBName.setTitle(TITLE_SybDBName);
  }

  /**
   * The rows follow the _dbclient order. A new selection calls goChoice, which applies the
   * defaults for that type and returns to the summary list.
   */
  private void buildDBList() {
    if (_database != null) {
      return;
    }

    DefaultListModel model = new DefaultListModel();
    for (int i = 0; i < _dbclient.length; i++) {
      model.addElement(_dbclient[i]);
    }

    DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    selectionModel.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
          return;
        }
        goChoice();
      }
    });
    _database = new ListConsoleWidget(model, selectionModel);
    _database.setTitle(LABEL_DB_LIST);
  }

  private void buildURLInput() {
    if (_url != null) {
      return;
    }

    String prompt = LABEL_URL;
    _url = new TextInputConsoleWidget(prompt);
    _url.addActionListener(new ConsoleActionListener() {
      public void consoleActionPerformed(ConsoleActionEvent e) {
        goChoice();
      }
    });

    _url.setValidator(new TextInputValidator() {
      public String isValid(String val) {
        return SevilleDBInputHelper.validate_db_url(SevilleDBUserInputConsoleTask.this._proxy, SevilleDBUserInputConsoleTask.this._namespace, val);
      }
    });
    _url.setTitle(TITLE_URL);
  }

  private void buildDriverInput() {
    if (_driver != null) {
      return;
    }

    String prompt = LABEL_DRIVER;
    _driver = new TextInputConsoleWidget(prompt);
    _driver.addActionListener(new ConsoleActionListener() {
      public void consoleActionPerformed(ConsoleActionEvent e) {
        goChoice();
      }
    });

    _driver.setValidator(new TextInputValidator() {
      public String isValid(String val) {
        return SevilleDBInputHelper.validate_db_driver(SevilleDBUserInputConsoleTask.this._proxy, SevilleDBUserInputConsoleTask.this._namespace, val);
      }
    });
    _driver.setTitle(TITLE_DRIVER);
  }

  /**
   * Fills every label, title and message from the proxy's localized strings for this namespace.
   * The URL and driver titles use the same keys as their labels. It also caches the default URLs
   * and drivers that goChoice applies and okNext refuses.
   */
  private void getI18nMsg() {
    LABEL_DB_LIST = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL1");
    LABEL_DBServer = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL2");
    LABEL_DbLogin = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL3");
    LABEL_DBPass = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL4");
    LABLE_SybDBName = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL5");
    TITLE1 = _proxy.subI18nString(_namespace, "seville.DB.UserInput.TITLE1");
    TITLE_DBServer = _proxy.subI18nString(_namespace, "seville.DB.UserInput.TITLE2");
    TITLE_DbLogin = _proxy.subI18nString(_namespace, "seville.DB.UserInput.TITLE3");
    TITLE_DBPass = _proxy.subI18nString(_namespace, "seville.DB.UserInput.TITLE4");
    TITLE_SybDBName = _proxy.subI18nString(_namespace, "seville.DB.UserInput.TITLE5");
    EMPTY_INPUT = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_INPUT");
    EMPTY_SELECTION = _proxy.subI18nString(_namespace, "Please make a selection");
    INPUT_CONFIG_INFO = _proxy.subI18nString(_namespace, "seville.error.msg.INPUT_CONDIG");
    SCM_USER_INPUT = _proxy.subI18nString(_namespace, "seville.DB.UserInput.inst1.console");
    PASSWORD_NOT_MATCH = _proxy.subI18nString(_namespace, "seville.error.msg.password.not.match");
    PASSWORD_NOT_CONFIRMED = _proxy.subI18nString(_namespace, "seville.DB.UserInput.password");
    LABEL_DBPassCFM = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL4a");
    TITLE_DBPassCFM = _proxy.subI18nString(_namespace, "seville.DB.UserInput.TITLE4a");
    INVALID_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.INVALID_PORT");
    LABEL_SID = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL8");
    TITLE_SID = _proxy.subI18nString(_namespace, "seville.DB.UserInput.TITLE8");
    LABEL_SYBASE_HOST = _proxy.subI18nString(_namespace, "seville.DB.UserInput.SYBASE.HOST.NAME.LABEL");
    TITLE_SYBASE_HOST = _proxy.subI18nString(_namespace, "seville.DB.UserInput.SYBASE.HOST.NAME.TITLE");
    LABEL_URL = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL.jdbcurl.gui");
    TITLE_URL = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL.jdbcurl.gui");
    LABEL_DRIVER = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL.jdbcdriver.gui");
    TITLE_DRIVER = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL.jdbcdriver.gui");
    LABEL_NA = _proxy.subI18nString(_namespace, "seville.DB.UserInput.LABEL.optional.not.available");
    MODIFY_DFT_URL = _proxy.subI18nString(_namespace, "seville.DB.UserInput.modify.default.url");

    _dft_oracle_driver = SevilleDBInputHelper.getDefaultOracleDriver();
    _dft_sybase_driver = SevilleDBInputHelper.getDefaultSybaseDriver();
    _dft_oracle_url = SevilleDBInputHelper.getDefaultOracleURL();
    _dft_sybase_url = SevilleDBInputHelper.getDefaultSybaseURL();
  }
}
