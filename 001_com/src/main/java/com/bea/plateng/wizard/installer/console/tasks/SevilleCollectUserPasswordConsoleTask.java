/*
 * Collects passwords for an admin account and an SCM account in a Windows console installer. The
 * accounts are chosen by their state: in new-user mode only accounts that will be created are
 * asked for, and otherwise only accounts that already exist. doBefore decides which accounts to
 * handle and loads the localized texts. buildWidget creates a menu with one row per account, plus
 * a password widget and a confirm widget for each account. Picking a row turns terminal echo off
 * and opens the password entry, Enter moves to the confirm entry, and Enter there turns echo back
 * on and redraws the menu. okNext stores the passwords in the helper only when every handled pair
 * is non-empty and matches.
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
import com.bea.plateng.wizard.installer.helpers.SevilleCreateUserHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SevilleCollectUserPasswordConsoleTask extends ConsoleInteractTask {
    /**
     * Scm hostname string
     */
    private String _scm_host = null;
    /**
     * Text form of the mode flag. doBefore parses it, so setNewUser only takes effect if it is
     * called before doBefore.
     */
    private String _newUser = "true";
    public void setNewUser(String newUser) {
        _newUser = newUser;
    }
    /**
     * Parsed from _newUser with Boolean's String constructor: only "true", in any case, gives
     * true, and any other text, or null, gives false.
     */
    private boolean _isNewUser = true;
    private boolean _isAdminNew;
    private boolean _isSCMNew;
    /**
     * Static, so one value is shared by every instance. It mirrors the last echo state set through
     * JNIUtil: true after a menu row opens a password widget, and false after goChoice.
     */
    private static boolean _isEchoOff = false;

    private ListConsoleWidget _choiceList = null;

    /**
     * Random passwords are generated only when the account is new and the task is in new-user
     * mode. Otherwise they stay null and the input widgets start empty.
     */
    private String _admin_random_pass;
    private String _scm_random_pass;
    private String _adminuser = null;
    private String _scmuser = null;

    private TextInputConsoleWidget _adminPass = null;
    private TextInputConsoleWidget _adminPass1 = null;
    private TextInputConsoleWidget _scmPass = null;
    private TextInputConsoleWidget _scmPass1 = null;
    private static String LABEL_ADMIN_PASS;
    private static String LABEL_ADMIN_PASS_CFM;
    private static String TITLE_ADMIN_PASS;
    private static String TITLE_ADMIN_PASS_CFM;

    private static String LABEL_SCM_PASS;
    private static String LABEL_SCM_PASS_CFM;
    private static String TITLE_SCM_PASS;
    private static String TITLE_SCM_PASS_CFM;

    private static String EMPTY_INPUT;
    private static String EMPTY_SELECTION;
    private static String INPUT_CONFIG_INFO;
    private static String INVALID_PORT;
    private static String USED_PORT;
    private static String SCM_USER_INPUT;
    private static String L_YES_OPTION;
    private static String L_NO_OPTION;


    private boolean _createUser;
    private boolean _createGroup;
    /**
     * True when this account gets a menu row and input widgets. doBefore sets it when the mode
     * matches the account's state.
     */
    private boolean _processAdmin;
    private boolean _processSCM;


    private String _newUsers = null;
    private String _newGroups = null;
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // On any OS other than Windows the method returns false before the mode, user names or
        // texts are set up.
        if (!Platform.getOsType().equalsIgnoreCase("Windows")) 
                return false;

        _isNewUser = (new Boolean(_newUser)).booleanValue();

        _adminuser = SevilleCreateUserHelper.getAdminUserName(_proxy,
                                                              _namespace);
        if (SevilleCreateUserHelper.isAdminUserNew(_proxy, _namespace)) {
            if (_isNewUser) {
                // Sixteen-character random password, later placed in both the password and confirm
                // widgets, so a new account can be accepted without typing.
                _admin_random_pass = SevilleInstallerHelper.generateRandomPass(16);
            }
            _isAdminNew = true;
        } else {
            _isAdminNew = false;
        }

        _scmuser = SevilleCreateUserHelper.getSCMUserName(_proxy, _namespace);
        if (SevilleCreateUserHelper.isSCMUserNew(_proxy, _namespace)) {
            if (_isNewUser) {
                _scm_random_pass = SevilleInstallerHelper.generateRandomPass(16);
            }
            _isSCMNew = true;
        } else {
            _isSCMNew = false;
        }

        // Handle an account when its newness matches the mode. For example, with _newUser "true" a
        // new admin is handled and gets a random password. With "false" an existing admin is
        // handled and the user types its current password. A new admin in "false" mode is skipped.
        if ((_isNewUser && _isAdminNew) || (!_isNewUser && !_isAdminNew))
            _processAdmin = true;
        else 
            _processAdmin = false;
        if ((_isNewUser && _isSCMNew) || (!_isNewUser && !_isSCMNew))
            _processSCM = true;    
        else 
            _processSCM = false;

        // Must run after the new-user flags are set, because the labels and title depend on them.
        getI18nMsg();

        // Returns true only when at least one account is handled, which is the same as
        // _processAdmin || _processSCM.
        if (_isNewUser) 
            return (_isAdminNew || _isSCMNew);
        else 
            return (!_isAdminNew || !_isSCMNew);
    }

    public void run() {
        // Resets both navigation results so that neither is left true from an earlier pass through
        // the task.
        _okNext = false;
        _okPrev = false;
    }

    @Override
    public boolean okPrev() {

        ConsoleWidget w = getWidget();
        _okPrev = true;
        // From a password or confirm widget, Back returns to the menu and stays in the task. Only
        // from the menu does it return true.
        if (w != _choiceList) {
            goChoice();
            _okPrev = false;
        }

        if (!_okPrev) {
            updateScreen(true);
            setMessage(null);
        }

        return _okPrev;
    }

    @Override
    public boolean okNext() {
        ConsoleWidget w = getWidget();

        // Checked only from the menu. From an input widget, Next only returns to the menu.
        if (w == _choiceList) {
            // Every processed password must be non-empty before moving on
            if ((_processAdmin && _adminPass.getText() == null) ||
                (_processAdmin && _adminPass.getText().trim().length() == 0) || 
                (_processAdmin && !_adminPass.getText().equals(_adminPass1.getText())) ||
                (_processSCM && _scmPass.getText() == null) ||
                (_processSCM && _scmPass.getText().trim().length() == 0) ||
                (_processSCM && !_scmPass.getText().equals(_scmPass1.getText()))){

                _okNext = false;
            } 
            else {
                // Passwords are stored only after every handled pair passes, so a failure leaves
                // the helper with no new values.
                if (_processAdmin)
                    SevilleCreateUserHelper.setAdminUserPass(_proxy, _namespace, _adminPass.getText());
                if (_processSCM)
                    SevilleCreateUserHelper.setSCMUserPass(_proxy, _namespace, _scmPass.getText());
                _okNext = true;
            }
        } else
            goChoice();

        updateScreen(true);
        setMessage(null);
        return _okNext;
    }

    public ConsoleWidget buildWidget() {
        // Each build method returns early if its widget already exists. Building again reuses the
        // widgets, and their text is kept.
        buildChoiceList();

        if (_processAdmin) {
            buildAdminPassInput();
            buildAdminPassCFMInput();
        }

        if (_processSCM) {
            buildSCMPassInput();
            buildSCMPassCFMInput();
        }

        // Start the choice screen
        goChoice();

        return _choiceList;
    }

    protected void goChoice() {
        // Echo is turned back on whenever the menu is shown, because a picked row turned it off
        // before opening a password widget.
        JNIUtil.setEcho(true);
        _isEchoOff = false;

        int cnt = 0;

        // Rows are overwritten by index in the order buildChoiceList added them (admin first, then
        // SCM), so cnt has to follow that same order.
        DefaultListModel m = (DefaultListModel) _choiceList.getModel();
        String tmp;
        String tmp1;
        int i = 0;

        if (_processAdmin) {

            tmp = _adminPass.getText();
            if (tmp == null) tmp = "";

            tmp1 = _adminPass1.getText();
            if (tmp1 == null) tmp1 = "";

            // A pair that does not match shows as empty. For example, "abc" confirmed as "abc"
            // gives "[***]", but "abc" confirmed as "abd" gives "[]".
            if (!tmp1.equals(tmp)) tmp = "";

            i = tmp.length();
            // one star per character of the password
            if (i > 0)
                tmp = StringUtil.getPad("*", i);
            m.setElementAt(LABEL_ADMIN_PASS + "[" + tmp + "]", cnt++);
        }
        if (_processSCM) {
            tmp = _scmPass.getText();
            if (tmp == null) tmp = "";

            tmp1 = _scmPass1.getText();
            if (tmp1 == null) tmp1 = "";

            if (!tmp1.equals(tmp)) tmp = "";

            i = tmp.length();

            if (i > 0)
                tmp = StringUtil.getPad("*", i);
            m.setElementAt(LABEL_SCM_PASS + "[" + tmp + "]", cnt++);
        }

        setWidget(_choiceList);
    }

    private void buildChoiceList() {
        // Built only once per instance, so the row texts set here are the labels from the first
        // doBefore. goChoice rewrites them each time the menu is shown.
        if (_choiceList != null) return;

        DefaultListModel model = new DefaultListModel();
        if (_processAdmin)
            model.addElement(LABEL_ADMIN_PASS);
        if (_processSCM)
            model.addElement(LABEL_SCM_PASS);

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Ignores the in-between events of a selection change and acts only on the
                    // final one.
                    if (e.getValueIsAdjusting()) return;
                    ListSelectionModel sm = _choiceList.getSelectionModel();

                    int sel = sm.getMinSelectionIndex();
                    // Clears the pick right away, so the same row can be chosen again the next
                    // time the menu is shown.
                    sm.removeSelectionInterval(sel, sel);
                    switch (sel) {
                        // Row 0 is the admin row when admin is handled, and the SCM row otherwise.
                        // Row 1 exists only when both accounts are handled, and it is always SCM.
                        case 0:
                            JNIUtil.setEcho(false);
                            _isEchoOff = true;
                            if(_processAdmin)
                                setWidget(_adminPass);
                            else
                                setWidget(_scmPass);
                            break;
                        case 1:
                            JNIUtil.setEcho(false);
                            _isEchoOff = true;
                            setWidget(_scmPass);
                            break;
                        default:
                            break;
                    }
                }
            }
        );

        _choiceList = new ListConsoleWidget(model, selectionModel);
        _choiceList.setTitle(SCM_USER_INPUT);
    }

    private void buildAdminPassInput() {

        if (_adminPass != null) return;

        String prompt = LABEL_ADMIN_PASS;
        _adminPass = new TextInputConsoleWidget(prompt);
        // Prefilled only for a new admin. In existing-user mode _admin_random_pass is null, so the
        // user must type the password.
        if (_isAdminNew)
            _adminPass.setText(_admin_random_pass);

        _adminPass.setEchoChar('*');
        _adminPass.addActionListener(new ConsoleActionListener() {

                // Enter on the password moves straight to its confirmation.
                public void consoleActionPerformed (ConsoleActionEvent e) {
                    setWidget(_adminPass1);
                }
            }
        );

        _adminPass.setValidator(new TextInputValidator() {
                public String isValid(String val) {
                    return SevilleCreateUserHelper.validate_pass(_proxy,
                                                                 _namespace,
                                                                 val);
                    
                }

            }

        );

        _adminPass.setTitle(TITLE_ADMIN_PASS);

    }

    /**
     * Mirrors buildAdminPassInput for the SCM account, with the same prefill rule and the same
     * validation through the helper.
     */
    private void buildSCMPassInput() {

        if (_scmPass != null) return;

        String prompt = LABEL_SCM_PASS;
        _scmPass = new TextInputConsoleWidget(prompt);
        if (_isSCMNew)
            _scmPass.setText(_scm_random_pass);
        _scmPass.setEchoChar('*');
        _scmPass.addActionListener(new ConsoleActionListener() {

                public void consoleActionPerformed (ConsoleActionEvent e) {
                    setWidget(_scmPass1);
                }
            }

        );

        _scmPass.setValidator(new TextInputValidator() {
                public String isValid(String val) {
                    return SevilleCreateUserHelper.validate_pass(_proxy,
                                                                 _namespace,
                                                                 val);
                    
                }

            }

        );

        _scmPass.setTitle(TITLE_SCM_PASS);

    }

    private void buildAdminPassCFMInput() {
        if (_adminPass1 != null) return;

        String prompt = LABEL_ADMIN_PASS_CFM;
        _adminPass1 = new TextInputConsoleWidget(prompt);
        if (_isAdminNew)
            _adminPass1.setText(_admin_random_pass);
        _adminPass1.setEchoChar('*');
        _adminPass1.addActionListener(new ConsoleActionListener() {

                // Confirming returns to the menu, which redraws the masked password row for this
                // account.
                public void consoleActionPerformed (ConsoleActionEvent e) {
                    goChoice();
                }
            }

        );

        _adminPass1.setValidator(new TextInputValidator() {
                public String isValid(String val) {
                    // The confirmation is validated against what is in the first field now, with
                    // null treated as an empty string.
                    String tmp = _adminPass.getText();
                    if (tmp == null) tmp = "";
                    return SevilleCreateUserHelper.validate_pass2(_proxy,
                                                                  _namespace,
                                                                  val,
                                                                  tmp);
                }

            }

        );

        _adminPass1.setTitle(TITLE_ADMIN_PASS_CFM);

    }

    /**
     * SCM version of buildAdminPassCFMInput. It checks the confirmation against _scmPass.
     */
    private void buildSCMPassCFMInput() {
        if (_scmPass1 != null) return;

        String prompt = LABEL_SCM_PASS_CFM;
        _scmPass1 = new TextInputConsoleWidget(prompt);
        if (_isSCMNew)
            _scmPass1.setText(_scm_random_pass);
        _scmPass1.setEchoChar('*');
        _scmPass1.addActionListener(new ConsoleActionListener() {

                public void consoleActionPerformed (ConsoleActionEvent e) {
                    goChoice();
                }
            }

        );

        _scmPass1.setValidator(new TextInputValidator() {
                public String isValid(String val) {
                    String tmp = _scmPass.getText();
                    if (tmp == null) tmp = "";
                    return SevilleCreateUserHelper.validate_pass2(_proxy,
                                                                  _namespace,
                                                                  val,
                                                                  tmp);
                }

            }

        );

        _scmPass1.setTitle(TITLE_SCM_PASS_CFM);

    }

    /**
     * Writes static fields, so the texts from the latest doBefore of any instance replace those of
     * earlier ones.
     */
    private void getI18nMsg() {
        EMPTY_INPUT = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_INPUT");
        EMPTY_SELECTION = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_SELECTION");
        INPUT_CONFIG_INFO = _proxy.subI18nString(_namespace, "seville.error.msg.INPUT_CONFIG");
        INVALID_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.INVALID_PORT");
        USED_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.USED_PORT");

        SCM_USER_INPUT = "";

        if (_isAdminNew) {
            // Each label is the localized prompt followed by a space and the account name. The key
            // depends on whether the account is new.
            LABEL_ADMIN_PASS = _proxy.subI18nString(_namespace, "seville.Collect.User.Password.new.newpass") + " " + _adminuser;
        } else 
            LABEL_ADMIN_PASS = _proxy.subI18nString(_namespace, "seville.Collect.User.Password.existing.pass") + " " + _adminuser;
        TITLE_ADMIN_PASS = LABEL_ADMIN_PASS;

        if (_isSCMNew) {
            LABEL_SCM_PASS = _proxy.subI18nString(_namespace, "seville.Collect.User.Password.new.newpass")+ " " + _scmuser;
        } else 
            LABEL_SCM_PASS = _proxy.subI18nString(_namespace, "seville.Collect.User.Password.existing.pass")+ " " + _scmuser;

        TITLE_SCM_PASS = LABEL_SCM_PASS;

        LABEL_ADMIN_PASS_CFM = _proxy.subI18nString(_namespace, "seville.Collect.User.Password.new.verify.pass");
        LABEL_SCM_PASS_CFM = _proxy.subI18nString(_namespace, "seville.Collect.User.Password.existing.verify.pass");
        TITLE_ADMIN_PASS_CFM = LABEL_ADMIN_PASS_CFM;
        TITLE_SCM_PASS_CFM = LABEL_SCM_PASS_CFM;

        // The menu title joins two localized instruction lines with a space. The new-user mode
        // chooses which pair of keys is used.
        if (_isNewUser) {
            SCM_USER_INPUT = SCM_USER_INPUT + _proxy.subI18nString(_namespace, "seville.Collect.User.Password.inst1.NewUser") + " " + _proxy.subI18nString(_namespace, "seville.Collect.User.Password.inst2.NewUser");
        } else 
            SCM_USER_INPUT = SCM_USER_INPUT + _proxy.subI18nString(_namespace, "seville.Collect.User.Password.inst1") + " " + _proxy.subI18nString(_namespace, "seville.Collect.User.Password.inst2");
    }
}
