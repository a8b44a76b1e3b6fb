/*
 * Collects three passwords (SCM, SSM and admin) in a console installer step. Each is entered twice
 * and passed to SevilleInitialTrustHelper.store_input_3 once all are filled in and match. doBefore
 * loads localized strings and makes three 16-character random passwords, which buildWidget uses to
 * prefill each password widget and its confirmation pair. A list widget is the hub: picking row 0,
 * 1 or 2 clears that pair, turns echo off and shows the first input. That input's action moves to
 * the confirmation input, whose action calls goChoice to restore echo and redraw the list with
 * masked values.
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

/**
 * Relies on the inherited _proxy, _namespace, _okNext and _okPrev fields and the getWidget,
 * setWidget, setMessage and updateScreen methods from ConsoleInteractTask.
 */
public class SevilleInitializeTrust3ConsoleTask extends ConsoleInteractTask
{
    /**
     * Menu of the three password rows, each showing its masked current value; okNext stores input
     * only while this widget is shown.
     */
    private ListConsoleWidget _choiceList = null;
    private ListConsoleWidget _database = null;
    /**
     * Each password has an input widget and a confirmation widget; goChoice and okNext read their
     * text, and each confirmation validator compares against its input widget's text.
     */
    private TextInputConsoleWidget _scmPass     = null;
    private TextInputConsoleWidget _scmPass_cfm = null;
    private TextInputConsoleWidget _ssmPass     = null;
    private TextInputConsoleWidget _ssmPass_cfm = null;
    private TextInputConsoleWidget _adminPass     = null;
    private TextInputConsoleWidget _adminPass_cfm = null;

    /**
     * Localized labels (L_) and titles (T_) are loaded by getI18nMsg in doBefore; the builders and
     * goChoice read them, so doBefore must run before buildWidget.
     */
    private String L_SCM_PASS;
    private String L_SCM_PASS_CFM;
    private String T_SCM_PASS;
    private String T_SCM_PASS_CFM;
    private String L_SSM_PASS;
    private String L_SSM_PASS_CFM;
    private String T_SSM_PASS;
    private String T_SSM_PASS_CFM;
    private String L_ADMIN_PASS;
    private String L_ADMIN_PASS_CFM;
    private String T_ADMIN_PASS;
    private String T_ADMIN_PASS_CFM;
    /**
     * Error and heading messages, also filled by getI18nMsg.
     */
    private String EMPTY_INPUT;
    private String INVALID_INPUT;
    private String EMPTY_SELECTION;
    private String INPUT_CONFIG_INFO;
    private String SCM_USER_INPUT;
    private String PASSWORD_NOT_CONFIRMED;
    private String PASSWORD_NOT_MATCH;
    
    /**
     * True while echo is off after a row was picked; goChoice uses it to turn echo back on once
     * per switch.
     */
    private boolean _isEchoOff = false;
    
    /**
     * Random 16-character defaults made in doBefore; each one prefills both widgets of one pair,
     * so the pair matches until the user edits it.
     */
    private String  _randomPass1;
    private String  _randomPass2;
    private String  _randomPass3;
    
    /**
     * Runs the inherited setup first so that _proxy and _namespace are ready for getI18nMsg. It
     * then makes fresh random defaults, which reach only widgets not yet built, since each builder
     * returns early once its widget exists.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        boolean b = super.doBefore(proxy);
        getI18nMsg();
        _randomPass1 = SevilleInstallerHelper.generateRandomPass(16);
        _randomPass2 = SevilleInstallerHelper.generateRandomPass(16);
        _randomPass3 = SevilleInstallerHelper.generateRandomPass(16);
        return b;
    }
    public void run()
    {
        // Clears both flags so okNext and okPrev decide afresh each time the task runs.
        _okNext = false;
        _okPrev = false;
    }

    /**
     * From the list, returns true so the wizard can step back out of this task. From any input, it
     * returns to the list through goChoice, returns false, redraws the screen and clears the
     * message.
     */
    public boolean okPrev()
    {
        ConsoleWidget w = getWidget();
        
        _okPrev = true;

        if (w != _choiceList)
        {
            goChoice();
            _okPrev = false;
        }
        
        if (_okPrev == false) 
        {
            updateScreen(true);
            setMessage(null);
        }
            
        return _okPrev;
    }

    /**
     * From the list, a blank (after trim) field among the six stores nothing and only redraws. A
     * differing pair shows PASSWORD_NOT_CONFIRMED. Otherwise the trimmed values are stored and
     * true is returned. From an input widget it goes back to the list. Each non-storing path
     * returns _okNext, which run sets to false.
     */
    public boolean okNext()
    {
        
        ConsoleWidget w = getWidget();

        if (w == _choiceList) 
        {
            // look for blank fields
            if (_scmPass.getText() == null || _scmPass.getText().trim().length() == 0 ||
                _scmPass_cfm.getText() == null || _scmPass_cfm.getText().trim().length() == 0 ||
                _ssmPass.getText() == null || _ssmPass.getText().trim().length() == 0 ||
                _ssmPass_cfm.getText() == null || _ssmPass_cfm.getText().trim().length() == 0 ||
                _adminPass.getText() == null || _adminPass.getText().trim().length() == 0 ||
                _adminPass_cfm.getText() == null || _adminPass_cfm.getText().trim().length() == 0 
               )
            {
            }
            // look for matches
            else if (_scmPass.getText().equals(_scmPass_cfm.getText()) == false ||
                _ssmPass.getText().equals(_ssmPass_cfm.getText()) == false ||
                _adminPass.getText().equals(_adminPass_cfm.getText()) == false 
                )
            {
                // Set before updateScreen below so it appears on this redraw; the setMessage(null)
                // after the redraw clears it for the next screen.
                setMessage(PASSWORD_NOT_CONFIRMED);
            }
            else
            {
                // Matching above compares untrimmed text but the stored values are trimmed, so
                // "abc " typed in both fields matches and is stored as "abc".
                SevilleInitialTrustHelper.store_input_3 (_proxy, _namespace, 
                _scmPass.getText().trim(), _ssmPass.getText().trim(), _adminPass.getText().trim());
                
                return true;
            }            
        }
        else
        {
            goChoice();
        }

        updateScreen(true);
        setMessage(null);
            
        return _okNext;
    }

    /**
     * The six builders must run before buildChoiceList and goChoice, because goChoice reads all
     * three inputs. Each builder returns early if its widget exists, so repeated calls reuse
     * earlier widgets and their text.
     */
    public ConsoleWidget buildWidget()
    {
        buildScmPassInput();
        buildScmPassCfmInput();
        
        buildSsmPassInput();
        buildSsmPassCfmInput();
        
        buildAdminPassInput();
        buildAdminPassCfmInput();
        
        buildChoiceList();

        goChoice();
        
        return _choiceList;
    }
    
    /**
     * Turns echo back on if a password input turned it off, rewrites list rows 0 to 2 as the label
     * plus the bracketed password masked with StringUtil.getPad("*", length), and shows the list.
     * A null or empty text gives [].
     */
    protected void goChoice()
    {
        if (_isEchoOff) {
            JNIUtil.setEcho(true);
            _isEchoOff = false;
        }
        
        DefaultListModel m = (DefaultListModel)_choiceList.getModel();
        String tmp = _scmPass.getText();
        if (tmp == null) {
            tmp = "";
        } else {
            int i = tmp.length();
            if (i > 0) tmp = StringUtil.getPad("*", i);
        }
        // Row indices 0, 1 and 2 must match the order rows are added in buildChoiceList and the
        // case numbers in its selection listener.
        m.setElementAt(L_SCM_PASS + "[" + tmp + "]", 0);
            
        tmp = _ssmPass.getText();
        if (tmp == null) {
            tmp = "";
        } else {
            int i = tmp.length();
            if (i > 0) tmp = StringUtil.getPad("*", i);
        }
        m.setElementAt(L_SSM_PASS + "[" + tmp + "]", 1);

        tmp = _adminPass.getText();
        if (tmp == null) {
            tmp = "";
        } else {
            int i = tmp.length();
            if (i > 0) tmp = StringUtil.getPad("*", i);
        }
        m.setElementAt(L_ADMIN_PASS + "[" + tmp + "]", 2);

        setWidget(_choiceList);
    }

    /**
     * Rows start as bare labels, and goChoice overwrites them with masked values. Single selection
     * is used so that getMinSelectionIndex names the one picked row.
     */
    private void buildChoiceList()
    {
        if (_choiceList != null) return;
        
        DefaultListModel model = new DefaultListModel();
        model.addElement(L_SCM_PASS);
        model.addElement(L_SSM_PASS);
        model.addElement(L_ADMIN_PASS);
        
        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Ignores intermediate events so each pick acts once.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                ListSelectionModel sm = _choiceList.getSelectionModel();
                int sel = sm.getMinSelectionIndex();
                // Clears the selection at once so the same row can be picked again later. Removing
                // it fires this listener again, but with an empty selection getMinSelectionIndex
                // gives -1, which matches no case.
                sm.removeSelectionInterval(sel, sel);
                
                switch (sel) {
                case 0:
                    // Both fields of the pair are emptied, so the random default is dropped and
                    // the user must type the password twice; echo stays off until goChoice turns
                    // it back on.
                    _scmPass.setText("");
                    _scmPass_cfm.setText("");
                    JNIUtil.setEcho(false);
                    _isEchoOff = true;
                    setWidget(_scmPass);
                    break;
                case 1:
                    _ssmPass.setText("");
                    _ssmPass_cfm.setText("");
                    JNIUtil.setEcho(false);
                    _isEchoOff = true;
                    setWidget(_ssmPass);
                    break;
                case 2:
                    _adminPass.setText("");
                    _adminPass_cfm.setText("");
                    JNIUtil.setEcho(false);
                    _isEchoOff = true;
                    setWidget(_adminPass);
                    break;
                }
            }
        });
        
        _choiceList = new ListConsoleWidget(model, selectionModel);
        _choiceList.setTitle(SCM_USER_INPUT);
    }

    /**
     * Prefilled with _randomPass1 so the list shows a value even if never edited; its action moves
     * to the confirmation input, and the validator rejects empty or whitespace-only text with
     * EMPTY_INPUT.
     */
    private void buildScmPassInput()
    {
        if (_scmPass != null) return;
            
        String prompt = L_SCM_PASS;
        
        _scmPass = new TextInputConsoleWidget(prompt);
        
        _scmPass.setText(_randomPass1);
        _scmPass.setEchoChar('*');
        _scmPass.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                setWidget(_scmPass_cfm);
            }
        });
        
        _scmPass.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                if (val == null || val.trim().length() == 0) {
                    return EMPTY_INPUT;
                }
                return null;
            }
        });
        
        _scmPass.setTitle(T_SCM_PASS);
    }
    
    /**
     * Its action returns to the list through goChoice, which also restores echo. The validator
     * checks for empty text first, then exact untrimmed equality with _scmPass, so "abc" against
     * "abc " gives PASSWORD_NOT_MATCH.
     */
    private void buildScmPassCfmInput()
    {
        if (_scmPass_cfm != null) return;
            
        String prompt = L_SCM_PASS_CFM;
        
        _scmPass_cfm = new TextInputConsoleWidget(prompt);
        
        _scmPass_cfm.setText(_randomPass1);
        _scmPass_cfm.setEchoChar('*');
        _scmPass_cfm.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });
        
        _scmPass_cfm.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                if (val == null || val.trim().length() == 0) {
                    return EMPTY_INPUT;
                }
                if (val.equals(_scmPass.getText()) == false) {
                    return PASSWORD_NOT_MATCH;
                }
                return null;
            }
        });
        
        _scmPass_cfm.setTitle(T_SCM_PASS_CFM);
    }
        
    /**
     * Same pattern as the SCM input, using _randomPass2 and the SSM labels and title.
     */
    private void buildSsmPassInput()
    {
        if (_ssmPass != null) return;
            
        String prompt = L_SSM_PASS;
        
        _ssmPass = new TextInputConsoleWidget(prompt);
        
        _ssmPass.setText(_randomPass2);
        _ssmPass.setEchoChar('*');
        _ssmPass.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                setWidget(_ssmPass_cfm);
            }
        });
        
        _ssmPass.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                if (val == null || val.trim().length() == 0) {
                    return EMPTY_INPUT;
                }
                return null;
            }
        });
        
        _ssmPass.setTitle(T_SSM_PASS);
    }
    
    /**
     * Same as the SCM confirmation, compared against _ssmPass.
     */
    private void buildSsmPassCfmInput()
    {
        if (_ssmPass_cfm != null) return;
            
        String prompt = L_SSM_PASS_CFM;
        
        _ssmPass_cfm = new TextInputConsoleWidget(prompt);
        
        _ssmPass_cfm.setText(_randomPass2);
        _ssmPass_cfm.setEchoChar('*');
        _ssmPass_cfm.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });
        
        _ssmPass_cfm.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                if (val == null || val.trim().length() == 0) {
                    return EMPTY_INPUT;
                }
                if (val.equals(_ssmPass.getText()) == false) {
                    return PASSWORD_NOT_MATCH;
                }
                return null;
            }
        });
        
        _ssmPass_cfm.setTitle(T_SSM_PASS_CFM);
    }

    /**
     * Same pattern as the SCM input, using _randomPass3 and the admin labels and title.
     */
    private void buildAdminPassInput()
    {
        if (_adminPass != null) return;
            
        String prompt = L_ADMIN_PASS;
        
        _adminPass = new TextInputConsoleWidget(prompt);
        
        _adminPass.setText(_randomPass3);
        _adminPass.setEchoChar('*');
        _adminPass.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                setWidget(_adminPass_cfm);
            }
        });
        
        _adminPass.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                if (val == null || val.trim().length() == 0) {
                    return EMPTY_INPUT;
                }
                return null;
            }
        });
        
        _adminPass.setTitle(T_ADMIN_PASS);
    }
    
    /**
     * Same as the SCM confirmation, compared against _adminPass.
     */
    private void buildAdminPassCfmInput()
    {
        if (_adminPass_cfm != null) return;
            
        String prompt = L_ADMIN_PASS_CFM;
        
        _adminPass_cfm = new TextInputConsoleWidget(prompt);
        
        _adminPass_cfm.setText(_randomPass3);
        _adminPass_cfm.setEchoChar('*');
        _adminPass_cfm.addActionListener(new ConsoleActionListener() {
            public void consoleActionPerformed(ConsoleActionEvent e) {
                goChoice();
            }
        });
        
        _adminPass_cfm.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                if (val == null || val.trim().length() == 0) {
                    return EMPTY_INPUT;
                }
                if (val.equals(_adminPass.getText()) == false) {
                    return PASSWORD_NOT_MATCH;
                }
                return null;
            }
        });
        
        _adminPass_cfm.setTitle(T_ADMIN_PASS_CFM);
    }
        
    /**
     * Reads every label, title and message through _proxy.subI18nString in _namespace, so the
     * inherited doBefore must have run first; keys ending in "a" feed the confirmation variants.
     */
    private void getI18nMsg()
    {
        L_SCM_PASS     =  _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL2");
        L_SCM_PASS_CFM =  _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL2a");
        T_SCM_PASS     =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE2");
        T_SCM_PASS_CFM =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE2a");

        L_SSM_PASS     =  _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL3");
        L_SSM_PASS_CFM =  _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL3a");
        T_SSM_PASS     =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE3");
        T_SSM_PASS_CFM =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE3a");

        L_ADMIN_PASS     =  _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL4");
        L_ADMIN_PASS_CFM =  _proxy.subI18nString(_namespace, "seville.InitTrust.LABEL4a");
        T_ADMIN_PASS     =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE4");
        T_ADMIN_PASS_CFM =  _proxy.subI18nString(_namespace, "seville.InitTrust.TITLE4a");

        EMPTY_INPUT  =  _proxy.subI18nString(
                       _namespace,"seville.error.msg.EMPTY_INPUT");
        INVALID_INPUT =
             _proxy.subI18nString( _namespace, "seville.error.msg.INVALID_INPUT");
        SCM_USER_INPUT =
             _proxy.subI18nString( _namespace, "seville.InitTrust.inst5.console");
        PASSWORD_NOT_MATCH  =  _proxy.subI18nString(
                       _namespace,"seville.error.msg.password.not.match");
        // PASSWORD_NOT_CONFIRMED comes from a seville.DB key rather than the InitTrust or error
        // keys used above.
        PASSWORD_NOT_CONFIRMED  =  _proxy.subI18nString(
                       _namespace,"seville.DB.UserInput.password");
    }
}
