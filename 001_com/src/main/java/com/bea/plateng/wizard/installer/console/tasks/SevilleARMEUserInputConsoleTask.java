/*
 * Collects three values, an ARME name, an ARME port and an ASI domain, on a console screen and
 * hands them to SevilleARMEInputHelper for storage. buildWidget creates a three-row menu and one
 * text input per value; picking a row shows that input, and finishing an input returns to the menu
 * through goChoice, which redraws each row as its label plus the current value in brackets. okNext
 * on the menu accepts only when all three values are non-blank, while okPrev and okNext on an
 * input screen go back to the menu instead of leaving. The labels are static fields filled by
 * getI18nMsg during doBefore, which also records the local host name.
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
import com.bea.plateng.wizard.installer.helpers.SevilleARMEInputHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SevilleARMEUserInputConsoleTask extends ConsoleInteractTask
{
    public boolean doBefore(IControllerProxy proxy)
    {
        // The base result is kept and returned after the labels load, so a base failure still
        // propagates.
        boolean b = super.doBefore(proxy);

        // Loading I18N messages
        getI18nMsg();
        
        try
        {
            // Falls back to "localhost" when the local host name can't be resolved.
            _scm_host = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException ex)
        {
            _scm_host = "localhost";
        }

        return b;
    }
    
    public void run()
    {
        _okNext = false;
        _okPrev = false;
    }


    public boolean okPrev()
    {
        ConsoleWidget w = getWidget();

        _okPrev = true;

        // Any widget other than the menu is one of the three inputs; Previous there returns to the
        // menu and redraws instead of leaving the task.
        if (w != _choiceList)
        {
            goChoice();
            _okPrev = false;
        }

        if (!_okPrev)
        {
            updateScreen(true);
            setMessage(null);
        }

        return _okPrev;
    }


    public boolean okNext()
    {
        ConsoleWidget w = getWidget();

        if (w == _choiceList)
        {
            _choiceList.getSelectionModel();

            // Each value must be non-null and non-blank after trimming, so a field holding only
            // spaces counts as missing.
            if (_armename.getText()==null || _armename.getText().trim().length() ==0 ||
                _armeport.getText()==null || _armeport.getText().trim().length() ==0 ||
                _asidomain.getText()==null || _asidomain.getText().trim().length() ==0 
                )
            {
                setMessage(INPUT_CONFIG_INFO);
            }
            else
            {
                // The untrimmed texts are passed on, and returning true lets the wizard leave this
                // task.
                SevilleARMEInputHelper.store_arme_input(_proxy, _namespace,
                                      _armename.getText(),
                                      _armeport.getText(),
                                      _asidomain.getText());
                return true;
            }
        }
        else
        {
            // Next on an input screen returns to the menu rather than advancing.
            goChoice();
        }

        // Redraws the screen and stays on this task.
        updateScreen(true);
        setMessage(null);

        return _okNext;
    }


    public ConsoleWidget buildWidget()
    {
        // The inputs must exist before goChoice, which reads their texts to fill the rows; each
        // builder returns early if its widget is already built.
        buildChoiceList();
        buildARMENameInput();
        buildARMEPortInput();
        buildASIDomianInput();
        goChoice();
        return _choiceList;
    }


    protected void goChoice()
    {
        DefaultListModel m = (DefaultListModel)_choiceList.getModel();

        
        String tmp = _armename.getText();
        if (tmp==null)
            tmp = "";
        // Rows 0 to 2 exist because buildChoiceList adds three; a row reads like "ARME
        // port[7001]", and an empty value gives "[]".
        m.setElementAt(L_ARME_NAME+"["+tmp+"]", 0);
        
        tmp = _armeport.getText();
        if (tmp==null)
            tmp = "";
        m.setElementAt(L_ARME_PORT+"["+tmp+"]", 1);
        
        tmp = _asidomain.getText();
        if (tmp==null)
            tmp = "";
        m.setElementAt(L_ASI_DOMAIN+"["+tmp+"]", 2);
            
        setWidget(_choiceList);
    }


    // ========================
    // private methods
    // ========================


    private void buildChoiceList()
    {
        // Built once; the labels it shows must already be loaded by doBefore, since the static
        // strings are null before getI18nMsg runs.
        if (_choiceList != null)
            return;

        DefaultListModel model = new DefaultListModel();

        model.addElement(L_ARME_NAME);
        model.addElement(L_ARME_PORT);
        model.addElement(L_ASI_DOMAIN);

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);

        selectionModel.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // return if it is unfinished
                if (e.getValueIsAdjusting())
                    return;

                ListSelectionModel sm = _choiceList.getSelectionModel();
                // Reads the picked row and clears it at once so the same row can be picked again
                // later; an index of -1, as when nothing is selected, falls to the default case.
                int sel = sm.getMinSelectionIndex();
                sm.removeSelectionInterval(sel, sel);

                switch (sel)
                {
                case 0:
                    setWidget(_armename);
                    break;

                case 1:
                    setWidget(_armeport);
                    break;

                case 2:
                    setWidget(_asidomain);
                    break;

                default:
                    break;
                }
            }
        });

        _choiceList = new ListConsoleWidget(model, selectionModel);
        _choiceList.setTitle(SCM_USER_INPUT);
    }
    

    private void buildARMENameInput()
    {
        if (_armename != null)
            return;

        String prompt = L_ARME_NAME;
        _armename= new TextInputConsoleWidget(prompt);
        // Completing the input goes back to the menu, which then shows the new value.
        _armename.addActionListener(new ConsoleActionListener()
        {
            public void consoleActionPerformed(ConsoleActionEvent e)
            {
                goChoice();
            }
        });

        _armename.setValidator(new TextInputValidator()
        {
            public String isValid(String val)
            {
              // A null result accepts the text; any other string is the error message the helper
              // reports.
              return SevilleARMEInputHelper.validate_arme_name(_proxy, _namespace,val);
            }
        });
     
        _armename.setTitle(T_ARME_NAME);
    }
    
    /**
     * Built like the name input, but checked by the port validation.
     */
    private void buildARMEPortInput()
    {
        if (_armeport != null)
            return;

        String prompt = L_ARME_PORT;
        _armeport = new TextInputConsoleWidget(prompt);
        _armeport.addActionListener(new ConsoleActionListener()
        {
            public void consoleActionPerformed(ConsoleActionEvent e)
            {
                goChoice();
            }
        });

        _armeport.setValidator(new TextInputValidator()
        {
            public String isValid(String val)
            {
              return SevilleARMEInputHelper.validate_arme_port(_proxy, _namespace,val);
            }
        });
     
        _armeport.setTitle(T_ARME_PORT);
    }
    
    /**
     * Built like the name input, but checked by the ASI domain validation.
     */
    private void buildASIDomianInput()
    {
        if (_asidomain != null)
            return;

        String prompt = L_ASI_DOMAIN;
        _asidomain = new TextInputConsoleWidget(prompt);
        _asidomain.addActionListener(new ConsoleActionListener()
        {
            public void consoleActionPerformed(ConsoleActionEvent e)
            {
                goChoice();
            }
        });

        _asidomain.setValidator(new TextInputValidator()
        {
            public String isValid(String val)
            {
                return SevilleARMEInputHelper.validate_arme_asidomain(_proxy, _namespace,val);
            }
        });
     
        _asidomain.setTitle(T_ASI_DOMAIN);
    }
   
    // ============================
    //  Support for I18N
    // ============================

    /**
      * Loading the I18N messages used by this task
      */
     private void getI18nMsg()
     {
         // Keys are resolved in this task's namespace; as the fields are static, the last loaded
         // values are shared by every instance.
         L_ARME_NAME = _proxy.subI18nString(_namespace, "seville.ARME.UserInput.LABEL1");
         L_ARME_PORT = _proxy.subI18nString(_namespace, "seville.ARME.UserInput.LABEL2");
         L_ASI_DOMAIN = _proxy.subI18nString(_namespace, "seville.ARME.UserInput.LABEL3");
         T_ARME_NAME = _proxy.subI18nString(_namespace, "seville.ARME.UserInput.TITLE1");
         T_ARME_PORT = _proxy.subI18nString(_namespace, "seville.ARME.UserInput.TITLE2");
         T_ASI_DOMAIN = _proxy.subI18nString(_namespace, "seville.ARME.UserInput.TITLE3");
         EMPTY_INPUT = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_INPUT");     
         EMPTY_SELECTION = _proxy.subI18nString(_namespace, "seville.error.msg.EMPTY_SELECTION");
         INPUT_CONFIG_INFO = _proxy.subI18nString(_namespace, "seville.error.msg.INPUT_CONFIG");
         INVALID_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.INVALID_PORT");
         USED_PORT = _proxy.subI18nString(_namespace, "seville.error.msg.USED_PORT");
         SCM_USER_INPUT = _proxy.subI18nString(_namespace, "seville.ARME.UserInput.inst1.console");
     }


    /**
     * Menu of the three values; okPrev and okNext compare getWidget() to it to tell whether an
     * input screen is showing.
     */
    private ListConsoleWidget _choiceList = null;
    private TextInputConsoleWidget _armename= null;
    private TextInputConsoleWidget _armeport= null;
    private TextInputConsoleWidget _asidomain= null;
    /**
     * Local host name set in doBefore, or "localhost" when it can't be resolved.
     */
    private String _scm_host = null;

    private static String L_ARME_NAME;
    private static String L_ARME_PORT;
    private static String L_ASI_DOMAIN;
    private static String T_ARME_NAME;
    private static String T_ARME_PORT;
    private static String T_ASI_DOMAIN;
    private static String EMPTY_INPUT;
    private static String EMPTY_SELECTION;
    private static String INPUT_CONFIG_INFO;
    private static String INVALID_PORT;
    private static String USED_PORT;
    private static String SCM_USER_INPUT;

}
