/*
 * Runs a console wizard page that collects three settings, a name, a port and a URL, through one
 * menu list and three text inputs. doBefore loads the localized labels and messages into static
 * fields and resolves the local host name. buildWidget then creates each widget once and shows the
 * list. Picking a row makes that row's text input the active widget, and accepting input there
 * calls goChoice, which rewrites the row labels with the current values and returns to the list.
 * okNext lets the page advance only from the list, and only when all three inputs hold non-blank
 * text; okPrev pressed in an input returns to the list instead of leaving the page.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleActionEvent;
import com.bea.plateng.common.ui.console.ConsoleActionListener;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.helpers.SevilleSCMInputHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SevilleSCMUserInput1ConsoleTask extends ConsoleInteractTask
{
    /**
     * Holds the local host name resolved in doBefore, or "localhost" when that lookup fails.
     */
    private String _scm_host = null;
    private ListConsoleWidget _choiceList = null;
    private TextInputConsoleWidget _scmname = null;
    private TextInputConsoleWidget _scmport = null;
    private TextInputConsoleWidget _pdurl = null;

    /**
     * These strings are filled by getI18nMsg. They are static, so each load replaces the values
     * seen by every instance of this task.
     */
    private static String L_SCM_NAME;
    private static String L_SCM_PORT;
    private static String L_PD_URL;
    private static String T_SCM_NAME;
    private static String T_SCM_PORT;
    private static String T_PD_URL;
    private static String EMPTY_INPUT;
    private static String EMPTY_SELECTION;
    private static String INPUT_CONFIG_INFO;
    private static String INVALID_PORT;
    private static String USED_PORT;
    private static String SCM_USER_INPUT;
    private static String INVALID_URL;
    private static String HTTP_ONLY;

    public boolean doBefore(IControllerProxy proxy)
    {
        // The parent's result is returned unchanged. The strings must be loaded here because the
        // build methods and goChoice read them as labels and titles.
        boolean b = super.doBefore(proxy);

        getI18nMsg();

        try {
            // getLocalHost throws UnknownHostException when the local name cannot be resolved, and
            // the fallback keeps _scm_host non-null.
            _scm_host = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
            _scm_host = "localhost";
        }
        return b;
    }

    public void run()
    {
        // Both flags are cleared here. Within this class nothing sets _okNext to true again, so
        // the last return in okNext yields false after run.
        _okNext = false;
        _okPrev = false;
    }

    public boolean okPrev()
    {
        ConsoleWidget w = getWidget();
        _okPrev = true;

        // Back pressed in a text input returns to the list and reports false, so the page stays.
        // Only from the list does Back report true.
        if(w != _choiceList)
        {
            goChoice();
            _okPrev = false;
        }

        if(!_okPrev)
        {
            updateScreen(true);
            setMessage(null);
        }

        return _okPrev;
    }

    public boolean okNext()
    {
        ConsoleWidget w = getWidget();

        // Only the list can finish the page. Each value is trimmed first, so a port typed as "  "
        // counts as empty, and the page stays.
        if(w == _choiceList)
        {
            _choiceList.getSelectionModel();

            if( 
                    (_scmname.getText() == null || _scmname.getText().trim().length() == 0) ||
                    (_scmport.getText() == null || _scmport.getText().trim().length() == 0) ||
                    (_pdurl.getText() == null || _pdurl.getText().trim().length() == 0)
            )
            {
                setMessage(INPUT_CONFIG_INFO);
            }
            else
            {
                return true;
            }
        }
        else
        {
            // Next pressed in a text input returns to the list and refreshes its labels without
            // advancing.
            goChoice();
        }
        updateScreen(true);
        setMessage(null);
        return _okNext;
    }

    public ConsoleWidget buildWidget()
    {
        // Each build method returns early once its widget exists, so a repeated buildWidget keeps
        // the earlier widgets and their typed text.
        buildChoiceList();
        buildSCMNameInput();
        buildSCMPortInput();
        buildPdUrlInput();

        // The row labels are filled before the list is returned, so it opens showing current
        // values.
        goChoice();
        return _choiceList;
    }

    protected void goChoice()
    {
        // The cast holds because buildChoiceList creates the model as a DefaultListModel. Rows 0,
        // 1 and 2 are fixed to name, port and URL, matching the switch in the selection listener.
        // For example, name text "scm1" gives row 0 the label L_SCM_NAME + "[scm1]", and null text
        // shows "[]".
        DefaultListModel m = (DefaultListModel)_choiceList.getModel();
        String tmp = _scmname.getText();
        if(tmp == null) tmp = "";
        m.setElementAt(L_SCM_NAME + "[" + tmp + "]", 0);
        tmp = _scmport.getText();
        if(tmp == null) tmp = "";
        m.setElementAt(L_SCM_PORT + "[" + tmp + "]", 1);
        tmp = _pdurl.getText();
        if(tmp == null) tmp = "";
        m.setElementAt(L_PD_URL + "[" + tmp + "]", 2);
		setWidget(_choiceList);
    }

    private void buildChoiceList()
    {
        if(_choiceList != null)
        {
            return;
        }

        DefaultListModel model = new DefaultListModel<>();
        model.addElement(L_SCM_NAME);
        model.addElement(L_SCM_PORT);
        model.addElement(L_PD_URL);

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        // Single selection makes the minimum selected index the one row the user picked.
        selectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);

        selectionModel.addListSelectionListener(
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    // Intermediate events during an adjustment are ignored, so each pick is
                    // handled once.
                    if(e.getValueIsAdjusting())
                    {
                        return;
                    }

                    ListSelectionModel sm = _choiceList.getSelectionModel();
                    // With nothing selected, getMinSelectionIndex returns -1, which matches no
                    // case below. The event caused by clearing the selection therefore changes no
                    // widget.
                    int sel = sm.getMinSelectionIndex();

                    // this is toggle behaviour, so disable the selection
                    sm.removeSelectionInterval(sel, sel);

                    // Maps the picked row to its text input, which becomes the active widget until
                    // its action listener calls goChoice.
                    switch(sel)
                    {
                        case 0:
                        {
                            setWidget(_scmname);
                            break;
                        }
                        case 1:
                        {
                            setWidget(_scmport);
                            break;
                        }
                        case 2:
                        {
                            setWidget(_pdurl);
                            break;
                        }
                    }
                }

            }//anonymous
        );

        _choiceList = new ListConsoleWidget(model, selectionModel);
        // The list title comes from the localized SCM_USER_INPUT string loaded in getI18nMsg.
        _choiceList.setTitle(SCM_USER_INPUT);
    }

    private void buildSCMNameInput()
    {
        if(_scmname != null)
        {
            return;
        }

        String prompt = L_SCM_NAME;
        // The prompt reuses the row label, so the input and its list row read the same.
        _scmname = new TextInputConsoleWidget(prompt);
        _scmname.addActionListener
        (
            new ConsoleActionListener()
            {
                // Accepting the text returns to the list through goChoice, so the new value
                // appears in row 0's label.
                public void consoleActionPerformed(ConsoleActionEvent e)
                {
                    goChoice();
                }
            }
        );
        _scmname.setValidator
        (
            new TextInputValidator()
            {
                public String isValid(String val)
                {
                    // Checking is delegated to the helper with this task's proxy and namespace,
                    // and whatever it returns for val is handed back to the widget.
                    return SevilleSCMInputHelper.validate_scm_name(_proxy, _namespace, val);
                }
            }
        );

        _scmname.setTitle(T_SCM_NAME);
    }

    private void buildSCMPortInput()
    {
        if(_scmport != null)
        {
            return;
        }

        String prompt = L_SCM_PORT;

        _scmport = new TextInputConsoleWidget(prompt);
        _scmport.addActionListener
        (
            new ConsoleActionListener()
            {
                // Same return-to-list step as for the name input, refreshing row 1.
                public void consoleActionPerformed(ConsoleActionEvent e)
                {
                    goChoice();
                }
            }
        );
        _scmport.setValidator
        (
            new TextInputValidator()
            {
                public String isValid(String val)
                {
                    // The port is checked by the helper's port rule.
                    return SevilleSCMInputHelper.validate_scm_port(_proxy, _namespace, val);
                }
            }
        );

        _scmport.setTitle(T_SCM_PORT);
    }

    private void buildPdUrlInput()
    {
        if(_pdurl != null)
        {
            return;
        }

        String prompt = L_PD_URL;

        _pdurl = new TextInputConsoleWidget(prompt);
        _pdurl.addActionListener
        (
            new ConsoleActionListener()
            {
                // Same return-to-list step, refreshing row 2.
                public void consoleActionPerformed(ConsoleActionEvent e)
                {
                    goChoice();
                }
            }
        );
	
        _pdurl.setValidator
        (
            new TextInputValidator()
            {
                public String isValid(String val)
                {
                    // The URL is checked by the helper's URL rule.
                    return SevilleSCMInputHelper.validate_scm_pdurl(_proxy, _namespace, val);
                }
            }
        );

        _pdurl.setTitle(T_PD_URL);
    }

    private void getI18nMsg()
    {
        // Every string is looked up in this task's namespace. The URL row uses the keys numbered
        // 5, not 3.
        L_SCM_NAME = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL1");
        L_SCM_PORT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL2");
        L_PD_URL = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.LABEL5");

        T_SCM_NAME = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE1");
        T_SCM_PORT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE2");
        T_PD_URL = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.TITLE5");

        EMPTY_INPUT = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_INPUT");
        EMPTY_SELECTION = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_SELECTION");

        INPUT_CONFIG_INFO = _proxy.subI18nString(_namespace, "seville.error.msg.INPUT_CONFIG");
        INVALID_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.INVALID_PORT");
        USED_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.USED_PORT");
        SCM_USER_INPUT = _proxy.subI18nString(_namespace, "seville.SCM.UserInput.inst3.console");
        INVALID_URL = _proxy.subI18nString(_namespace, "seville.error.msg.INVALID_URL");
        HTTP_ONLY = _proxy.subI18nString(_namespace, "seville.error.msg.HTTPS_ONLY");
    }
}
