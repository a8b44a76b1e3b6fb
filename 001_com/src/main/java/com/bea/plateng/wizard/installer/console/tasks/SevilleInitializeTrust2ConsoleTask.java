/*
 * Collects three passwords (identity, peer and trust) on one console wizard page and stores them
 * once all are confirmed. A list shows each password masked. Choosing a row clears that password
 * and its confirmation, turns terminal echo off and opens its entry widget. Accepting the entry
 * opens the confirmation widget, and accepting the confirmation returns to the list through
 * goChoice, which turns echo back on. doBefore supplies random 16-character defaults and the
 * localized text that the build methods read, and okNext stores the values only from the list,
 * once every pair is non-blank and matches.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.ui.console.ConsoleActionEvent;
import com.bea.plateng.common.ui.console.ConsoleActionListener;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.helpers.SevilleInitialTrustHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SevilleInitializeTrust2ConsoleTask extends ConsoleInteractTask {

    /**
     * The list of the three masked password rows is the page's home widget; okPrev and okNext
     * compare the current widget against it to tell whether the user is on the list or inside an
     * entry.
     */
    private ListConsoleWidget _choiceList = null;

    private ListConsoleWidget _database = null;

    /**
     * Entry and confirmation widgets, one pair per password; each pair starts with the same random
     * default, so a pair the user never touches already matches.
     */
    private TextInputConsoleWidget	_identPass		= null;
    private TextInputConsoleWidget	_identPass_cfm		= null;
    private TextInputConsoleWidget	_peerPass		= null;
    private TextInputConsoleWidget	_peerPass_cfm		= null;
    private TextInputConsoleWidget	_trustPass		= null;
    private TextInputConsoleWidget	_trustPass_cfm		= null;

    private String L_IDENTITY_PASS;
    private String L_IDENTITY_PASS_CFM;
    private String T_IDENTITY_PASS;
    private String T_IDENTITY_PASS_CFM;

    private String L_PEER_PASS;
    private String L_PEER_PASS_CFM;
    private String T_PEER_PASS;
    private String T_PEER_PASS_CFM;

    private String L_TRUST_PASS;
    private String L_TRUST_PASS_CFM;
    private String T_TRUST_PASS;
    private String T_TRUST_PASS_CFM;

    private String EMPTY_INPUT;
    private String INVALID_INPUT;
    private String EMPTY_SELECTION;
    private String INPUT_CONFIG_INFO;
    private String SCM_USER_INPUT;
    private String PASSWORD_NOT_CONFIRMED;
    private String PASSWORD_NOT_MATCH;

    /**
     * True while echo is off after a row was chosen; goChoice reads it so echo is turned back on
     * once and not toggled on every return to the list.
     */
    private boolean _isEchoOff =false;

    /**
     * Random defaults from doBefore, one per password pair, used by the build methods as the
     * starting text of both the entry and the confirmation widget.
     */
    private String _randomPass1;
    private String _randomPass2;
    private String _randomPass3;

    /**
     * Generates the default random passwords and loads the localized text.
     */
    public boolean doBefore(IControllerProxy proxy) {
        boolean result = super.doBefore(proxy);

        // Generate random passwords
        _randomPass1 = SevilleInstallerHelper.generateRandomPass(16);
        _randomPass2 = SevilleInstallerHelper.generateRandomPass(16);
        _randomPass3 = SevilleInstallerHelper.generateRandomPass(16);

        // Labels and titles are loaded here because the build methods read them for prompts,
        // widget titles and the list rows.
        getI18nMsg();
        return result;
    }

    /**
     * Resets the navigation flags.
     */
    public void run() {
        // Both flags start false each time the page runs; okNext returns _okNext on every path
        // that does not store the passwords.
        _okNext = false;
        _okPrev = false;
    }

    /**
     * okPrev() implementation.
     * If user has passed selection, return false so that engine calls run() before
     * going to previous screen.
     */
    public boolean okPrev() {
        ConsoleWidget widget = this.getWidget();
        _okPrev = true;
        // From an entry widget, Back only returns to the list: goChoice restores echo and shows
        // the list, and false keeps the page. okPrev returns true only when the list is already
        // showing.
        if (widget != _choiceList ) {
            goChoice();
            _okPrev = false;
        }
        if (!_okPrev) {
            // if return false, reset the screen for user to continue input
            this.updateScreen(true);
            this.setMessage(null);
        }
        return _okPrev;
    }

    /**
     * okNext() implementation.
     * If user has pass selection, return false so that engine calls run() before
     * going to next screen.
     */
    public boolean okNext() {

        ConsoleWidget widget = this.getWidget();
        if (widget == _choiceList) {

            // All six fields must hold non-blank text; if any is null or only whitespace, nothing
            // is stored and the page stays on the list.
            if ( _identPass.getText() != null && _identPass.getText().trim().length() != 0 &&
                    _identPass_cfm.getText() != null && _identPass_cfm.getText().trim().length() != 0 &&
                    _peerPass.getText() != null && _peerPass.getText().trim().length() != 0 &&
                    _peerPass_cfm.getText() != null && _peerPass_cfm.getText().trim().length() != 0 &&
                    _trustPass.getText() != null && _trustPass.getText().trim().length() != 0 &&
                    _trustPass_cfm.getText() != null && _trustPass_cfm.getText().trim().length() != 0)
            {
                // Pairs are compared on the raw text, but the stored values are trimmed, so " abc
                // " typed twice matches and is stored as "abc".
                if (_identPass.getText().equals(_identPass_cfm.getText()) &&
                       _peerPass.getText().equals(_peerPass_cfm.getText()) &&
                       _trustPass.getText().equals(_trustPass_cfm.getText())) {
                       // This is the only place the passwords are stored, after every pair has
                       // matched; returning true lets the wizard move on.
                       SevilleInitialTrustHelper.store_input_2(_proxy, _namespace,
                                                             _identPass.getText().trim(),
                                                             _peerPass.getText().trim(),
                                                             _trustPass.getText().trim());
                       return true;
                } else {
                    this.setMessage(PASSWORD_NOT_CONFIRMED);
                }
            }
        } else {
            // Next pressed inside an entry widget does not leave the page; it shows the list again
            // with the current masked values.
            goChoice();
        }
        // if return false, reset the screen for user to continue input
        this.updateScreen(true);
        this.setMessage(null);
        return _okNext;
    }

    /**
     * buildWidget() implementation.
     * Builds all input widgets and the choice list, then shows the choice list.
     */
    public ConsoleWidget buildWidget() {
        // The six input widgets are built before the list because the list's listener and goChoice
        // read their text; goChoice then fills the three rows and makes the list current.
        buildIdentityPassInput();
        buildIdentityPassCfmInput();
        buildPeerTrustInput();
        buildPeerPassCfmInput();
        buildTrustPassInput();
        buildTrustPassCfmInput();
        buildChoiceList();

        goChoice();
        return _choiceList;
    }

    /**
     * Construct the main page
     */
    protected void goChoice() {

        // Each non-empty password is shown as stars of the same length. A 16-character default
        // shows 16 stars, and a null or empty text shows "[]".
        // Switch echo back on when jumping out of password panel
        if (_isEchoOff) {
            // Echo was switched off when a row was chosen; this turns it back on and clears the
            // flag, so later calls leave echo alone.
            JNIUtil.setEcho(true);
            _isEchoOff=false;
        }

        // The cast holds because buildChoiceList creates a DefaultListModel with three rows, which
        // indices 0 to 2 below overwrite. Only the entry field's text is masked and shown, never
        // the confirmation's.
        DefaultListModel model = (DefaultListModel)_choiceList.getModel();
        String tmp = _identPass.getText();
        if (tmp == null)
            tmp ="";
        else {
            int i = tmp.length();
            if (i > 0)
                tmp = StringUtil.getPad("*", i);
        }
        model.setElementAt(""+L_IDENTITY_PASS+"["+tmp+"]", 0);

        tmp = _peerPass.getText();
        if (tmp == null)
            tmp ="";
        else {
            int i = tmp.length();
            if (i > 0)
                tmp = StringUtil.getPad("*", i);
        }
        model.setElementAt(""+L_PEER_PASS+"["+tmp+"]", 1);

        tmp = _trustPass.getText();
        if (tmp == null)
            tmp ="";
        else {
            int i = tmp.length();
            if (i > 0)
                tmp = StringUtil.getPad("*", i);
        }
        model.setElementAt(""+L_TRUST_PASS+"["+tmp+"]", 2);

        setWidget(_choiceList);
    }

    /**
     * Construct the choice list of the password entries
     */
    private void buildChoiceList() {
        // The guard means a second build keeps the existing list and its single listener.
        if (_choiceList != null)
            return;

        DefaultListModel model = new DefaultListModel();
        model.addElement(L_IDENTITY_PASS);
        model.addElement(L_PEER_PASS);
        model.addElement(L_TRUST_PASS);

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        // With single selection a pick names one row, which the listener reads with
        // getMinSelectionIndex.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Add the listener
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // this check is here to avoid getting two events for every selection
                // once to "unselect" the old one and once to "select" the new one
                if (e.getValueIsAdjusting()) return;
                // get the selection and save off the index
                ListSelectionModel sm = _choiceList.getSelectionModel();
                int sel = sm.getMinSelectionIndex();
                // deselect it
                sm.removeSelectionInterval(sel, sel);

                // The deselect above empties the selection, so the next event sees -1, Swing's
                // value for no selection; no case matches and it is ignored. Clearing the
                // selection also lets the same row be chosen again later.
                switch (sel) {
                    // Choosing a row clears both the entry and its confirmation, so no half-edited
                    // pair survives. Echo is turned off while the user types, and goChoice turns
                    // it back on later.
                    case 0:
                        _identPass.setText("");
                        _identPass_cfm.setText("");
                        JNIUtil.setEcho(false);
                        _isEchoOff =true;
                        setWidget(_identPass);
                        break;
                    case 1:
                        _peerPass.setText("");
                        _peerPass_cfm.setText("");
                        JNIUtil.setEcho(false);
                        _isEchoOff =true;
                        setWidget(_peerPass);
                        break;
                    case 2:
                        _trustPass.setText("");
                        _trustPass_cfm.setText("");
                        JNIUtil.setEcho(false);
                        _isEchoOff =true;
                        setWidget(_trustPass);
                        break;
                }
            }
        });
        _choiceList = new ListConsoleWidget(model,selectionModel);
        _choiceList.setTitle(SCM_USER_INPUT);
    }

    /**
     * Construct the first widget for identity password input
     */
    private void buildIdentityPassInput() {
        // The guard keeps a widget built earlier, together with its typed text and listeners.
        if (_identPass != null) return;

        String prompt = L_IDENTITY_PASS;
        _identPass = new TextInputConsoleWidget (prompt);
        // Entry and confirmation both start with _randomPass1, so the default pair passes okNext's
        // equality check without any input.
        _identPass.setText(_randomPass1);
        _identPass.setEchoChar('*');

        // Add actionListener
        _identPass.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                setWidget(_identPass_cfm);
            }
        });

        // Add validator
        _identPass.setValidator(new TextInputValidator()
        {
            public String isValid(String val) {

               // The helper's returned string is the validator's result for this entry.
               return SevilleInitialTrustHelper.validate_pass(_proxy, _namespace, val);

            }
        });

        _identPass.setTitle(T_IDENTITY_PASS);
    }

    /**
     * Construct the first widget for identity confirm password input
     */
    private void buildIdentityPassCfmInput() {
        // Built only once, like the entry widget.
        if (_identPass_cfm != null) return;

        String prompt = L_IDENTITY_PASS_CFM;
        _identPass_cfm = new TextInputConsoleWidget (prompt);
        _identPass_cfm.setText(_randomPass1);
        _identPass_cfm.setEchoChar('*');

        // Add actionListener
        _identPass_cfm.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                // Accepting the confirmation ends this pair and returns to the list through
                // goChoice, which also restores echo.
                goChoice();
            }
        });

        // Add validator
        _identPass_cfm.setValidator(new TextInputValidator()
        {
            public String isValid(String val) {
                // The entry's current text is passed along with the typed value, so the helper
                // sees both halves of the pair.
                return SevilleInitialTrustHelper.validate_pass_a(_proxy, _namespace, val, _identPass.getText());
            }
        });

        _identPass_cfm.setTitle(T_IDENTITY_PASS_CFM);
    }
    /**
     * Construct the second widget for peer password input
     */
    private void buildPeerTrustInput() {
        // The peer pair follows the identity pattern: _randomPass2 is the default in both fields,
        // and the entry's action opens its confirmation.
        if (_peerPass != null) return;

        String prompt = L_PEER_PASS;
        _peerPass = new TextInputConsoleWidget (prompt);
        _peerPass.setText(_randomPass2);
        _peerPass.setEchoChar('*');

        // Add actionListener
        _peerPass.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                // The peer entry leads to the peer confirmation; that widget's action goes back to
                // the list.
                setWidget(_peerPass_cfm);
            }
        });

        // Add validator
        _peerPass.setValidator(new TextInputValidator()
        {
            public String isValid(String val) {
               return SevilleInitialTrustHelper.validate_pass(_proxy, _namespace, val);

            }
        });

        _peerPass.setTitle(T_PEER_PASS);
    }

  /**
     * Construct the second widget for peer confirm password input
     */
    private void buildPeerPassCfmInput() {
        // The peer confirmation is built only once and starts with the same default as _peerPass.
        if (_peerPass_cfm != null) return;

        String prompt = L_PEER_PASS_CFM;
        _peerPass_cfm = new TextInputConsoleWidget (prompt);
        _peerPass_cfm.setText(_randomPass2);
        _peerPass_cfm.setEchoChar('*');

        // Add actionListener
        _peerPass_cfm.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });

        // Add validator
        _peerPass_cfm.setValidator(new TextInputValidator()
        {
            public String isValid(String val) {
                // The peer entry's text is passed with the typed value, as for the identity pair.
                return SevilleInitialTrustHelper.validate_pass_a(_proxy, _namespace, val,_peerPass.getText());
            }
        });

        _peerPass_cfm.setTitle(T_PEER_PASS_CFM);
    }

    /**
     * Construct the third widget for TrustKey password input
     */
    private void buildTrustPassInput() {
        // The trust pair follows the same pattern, with _randomPass3 as the default in both
        // fields.
        if (_trustPass != null) return;

        String prompt = L_TRUST_PASS;
        _trustPass = new TextInputConsoleWidget (prompt);
        _trustPass.setText(_randomPass3);
        _trustPass.setEchoChar('*');

        // Add actionListener
        _trustPass.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                // The trust entry leads to the trust confirmation, whose action returns to the
                // list.
                setWidget(_trustPass_cfm);
            }
        });

        // Add validator
        _trustPass.setValidator(new TextInputValidator()
        {
            public String isValid(String val) {
                return SevilleInitialTrustHelper.validate_pass(_proxy, _namespace, val);
            }
        });

        _trustPass.setTitle(T_TRUST_PASS);
    }

    /**
     * Construct the third widget for TrustKey confirm password input
     */
    private void buildTrustPassCfmInput() {
        // The trust confirmation is built only once and starts with the same default as
        // _trustPass.
        if (_trustPass_cfm != null) return;

        String prompt = L_TRUST_PASS_CFM;
        _trustPass_cfm = new TextInputConsoleWidget (prompt);
        _trustPass_cfm.setText(_randomPass3);
        _trustPass_cfm.setEchoChar('*');

        // Add actionListener
        _trustPass_cfm.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });

        // Add validator
        _trustPass_cfm.setValidator(new TextInputValidator()
        {
            public String isValid(String val) {
                // The trust entry's text is passed with the typed value, so the helper can check
                // the two together.
                return SevilleInitialTrustHelper.validate_pass_a(_proxy, _namespace, val,_trustPass.getText());
            }
        });

        _trustPass_cfm.setTitle(T_TRUST_PASS_CFM);
    }
        /**
         * Initialize the localized text.
         */
    private void getI18nMsg() {
        // Keys ending in "a" feed the confirmation widgets. LABEL strings become prompts and
        // list-row prefixes, and TITLE strings become widget titles.
        L_IDENTITY_PASS = _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL5");
        L_IDENTITY_PASS_CFM = _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL5a");
        T_IDENTITY_PASS = _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE5");
        T_IDENTITY_PASS_CFM = _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE5a");

        L_PEER_PASS = _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL6");
        L_PEER_PASS_CFM = _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL6a");
        T_PEER_PASS =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE6");
        T_PEER_PASS_CFM =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE6a");

        L_TRUST_PASS = _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL7");
        L_TRUST_PASS_CFM = _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL7a");
        T_TRUST_PASS =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE7");
        T_TRUST_PASS_CFM =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE7a");

        // Message and heading strings: okNext sets PASSWORD_NOT_CONFIRMED when a pair differs, and
        // SCM_USER_INPUT is the list's title.
        EMPTY_INPUT = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_INPUT");
        INVALID_INPUT = _proxy.subI18nString(_namespace, "seville.error.msg.INVALID_INPUT");
        SCM_USER_INPUT =  _proxy.subI18nString(_namespace, "seville.InitTrust.inst3.console");
        PASSWORD_NOT_MATCH = _proxy.subI18nString(_namespace, "seville.error.msg.password.not.match");
        PASSWORD_NOT_CONFIRMED = _proxy.subI18nString(_namespace, "seville.DB.UserInput.password");
 }

}
