/*
 * Runs a console wizard step that collects five enterprise-domain settings from a menu list:
 * enterprise domain, logical name, port, primary admin and backup admin. Choosing a menu row shows
 * that field's text input, and confirming the field calls goChoice, which rewrites every row as
 * label plus current value and shows the menu again. doBefore must run before buildWidget because
 * it loads the static localized strings that the builders and goChoice read. okNext stores the
 * values through SevilleSCMInputHelper only from the menu and only when the first four fields are
 * non-blank. okPrev from a field returns to the menu instead of leaving the step.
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

public class EnterpriseDomainUserInputConsoleTask extends ConsoleInteractTask
{
    /**
     * Set in doBefore from the local host name, or to "localhost" when the lookup fails.
     */
    private String                  _scm_host               =   null;
    /**
     * Menu whose row index selects the input: 0 domain, 1 logical name, 2 port, 3 primary admin, 4
     * backup admin; goChoice and the selection listener both depend on this order.
     */
    private ListConsoleWidget       _choiceList         	=   null;

    private TextInputConsoleWidget  _logicalNameTextInput     =   null;
    private TextInputConsoleWidget  _scmPortTextInput     =   null;
    private TextInputConsoleWidget  _enterpriseDomainTextInput     =   null;
    private TextInputConsoleWidget  _primaryAdminTextInput     =   null;
    private TextInputConsoleWidget  _backupAdminTextInput     =   null;

    /**
     * Static, so every instance shares them and each doBefore overwrites them; each serves as both
     * the menu row prefix and the text-input prompt.
     */
    private static String   _logicalNameLabel;
    private static String   _scmPortLabel;
    private static String   _enterpriseDomainLabel;
    private static String   _primaryAdminLabel;
    private static String   _backupAdminLabel;

    /**
     * Titles shown above each input; all but the enterprise domain title are loaded from the same
     * key as the matching label.
     */
    private static String   _logicalNameText;
    private static String   _scmPortText;
    private static String   _enterpriseDomainText;
    private static String   _primaryAdminText;
    private static String   _backupAdminText;

    /**
     * Filled by getI18nMsg; okNext shows INPUT_CONFIG_INFO when a required field is blank.
     */
    private static String EMPTY_INPUT;
    private static String EMPTY_SELECTION;
    private static String INPUT_CONFIG_INFO;
    private static String INVALID_PORT;
    private static String USED_PORT;
    private static String SCM_USER_INPUT;

    public boolean doBefore(IControllerProxy proxy)
    {
        boolean b = super.doBefore(proxy);

        // Loaded here, ahead of buildWidget, because the widgets and menu rows are built from
        // these static strings.
        getI18nMsg();
       try
       {
          _scm_host = InetAddress.getLocalHost().getHostName();
       }
       catch(UnknownHostException ex)
       {
          _scm_host = "localhost";
       }
        return b;
    }

    public void run()
    {
		// Both flags start false on each run, so okNext returns false whenever it does not take
		// the early store-and-return path.
		_okNext     =   false;
        _okPrev     =   false;
    }

    public boolean okPrev()
    {
        ConsoleWidget w = getWidget();

        // From the menu the step may be left backwards; from a text input, okPrev returns to the
        // menu and reports false so the wizard stays on this step.
        _okPrev = true;

        if (w != _choiceList)
        {
            goChoice();
            _okPrev = false;
        }

        if (!_okPrev)
        {
            // Redrawn only when staying on the step.
            updateScreen(true);
            setMessage(null);
        }
        return _okPrev;
    }

     public boolean okNext()
     {
      ConsoleWidget w = getWidget();

      // Only the menu can advance the step; from a text input, okNext first goes back to the menu.
      if(w == _choiceList) {

          ListSelectionModel selectionModel = _choiceList.getSelectionModel();
          // The backup admin field is optional. Texts are only checked for being non-blank here;
          // for example, a port of "  " trims to length 0, so the step stays and INPUT_CONFIG_INFO
          // is shown.
          if (

             (_logicalNameTextInput.getText() != null) &&
             (_logicalNameTextInput.getText().trim().length() != 0) &&
             (_scmPortTextInput.getText() != null) &&
             (_scmPortTextInput.getText().trim().length() != 0) &&
             (_enterpriseDomainTextInput.getText() != null) &&
             (_enterpriseDomainTextInput.getText().trim().length() != 0) &&
             (_primaryAdminTextInput.getText() != null) &&
             (_primaryAdminTextInput.getText().trim().length() != 0) 
		   
          )
          {
            // The untrimmed texts are passed, and the backup value may be null or empty.
            SevilleSCMInputHelper.storeEnterpriseDomainInput(_proxy,_namespace, _enterpriseDomainTextInput.getText(),
                                                                    _logicalNameTextInput.getText(),
                                                                    _scmPortTextInput.getText(),
                                                                    _primaryAdminTextInput.getText(),
                                                                    _backupAdminTextInput.getText());
          	// Returns before the redraw, so the wizard advances without another screen update.
          	return true;
          }
          else
          {
              setMessage(INPUT_CONFIG_INFO);
          }
      }
      else
      {
          goChoice();
      }
      // The message set above is in place for this redraw and is cleared right after it.
      updateScreen(true);
      setMessage(null);
      // Still false from run, so the step does not advance.
      return _okNext;
    }

    /**
     * Each builder returns early once its widget exists, so calling buildWidget again keeps
     * entered text. goChoice then fills the menu rows and makes the menu current.
     */
    public ConsoleWidget buildWidget()
    {
        buildChoiceList();
        buildLogicalNameInput();
        buildSCMPortInput();
        buildEnterpriseDomianInput();
        buildPrimaryAdminInput();
        buildBackupAdminInput();
        goChoice();
        return _choiceList;
    }

    /**
     * Needs all five inputs built. Each row becomes label + "[" + text + "]", with null shown as
     * empty brackets; for a port label "Port" and text "7001", row 2 reads "Port[7001]".
     */
    protected void goChoice()
    {
        DefaultListModel m = (DefaultListModel)_choiceList.getModel();
        String tmp = _enterpriseDomainTextInput.getText();
        if(tmp == null)
        {
            tmp = "";
        }

        m.setElementAt(_enterpriseDomainLabel + "[" + tmp + "]", 0);

        tmp = _logicalNameTextInput.getText();
        if(tmp == null)
        {
            tmp = "";
        }

        m.setElementAt(_logicalNameLabel + "[" + tmp + "]", 1);

        tmp = _scmPortTextInput.getText();
        if(tmp == null)
        {
           tmp = "";
        }

        m.setElementAt(_scmPortLabel + "[" + tmp + "]", 2);

        tmp = _primaryAdminTextInput.getText();
        if(tmp == null)
        {
           tmp = "";
        }

        m.setElementAt(_primaryAdminLabel + "[" + tmp + "]", 3);

		tmp = _backupAdminTextInput.getText();
        if(tmp == null)
        {
           tmp = "";
        }

        m.setElementAt(_backupAdminLabel + "[" + tmp + "]", 4);

        setWidget(_choiceList);
    }

    private void buildChoiceList()
    {
        if(_choiceList != null )
        {
            return;
        }

        // This insertion order fixes the row indexes that goChoice and the switch below use.
        DefaultListModel model = new DefaultListModel();
        

        model.addElement(_enterpriseDomainLabel);
        model.addElement(_logicalNameLabel);
        model.addElement(_scmPortLabel);
        model.addElement(_primaryAdminLabel);
        model.addElement(_backupAdminLabel);

               
        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        // Always allow at most one selection and selection index from 0 to n-1
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // On a final selection, clears it so the row is not left highlighted and picking it again
        // fires a new event, then shows the matching input.
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
            // Intermediate events fired while the selection is still changing are ignored.
            if ( e.getValueIsAdjusting() ) return;

            ListSelectionModel sm = _choiceList.getSelectionModel();
            // The removal below can call this listener again with nothing selected; sel is then -1
            // and no case matches.
            int sel = sm.getMinSelectionIndex();
            // Clear the selection before the next make selection. thus,
            // the selected item is un-highlighted.

            sm.removeSelectionInterval(sel,sel);
            switch (sel) {
                
                case 0:
                    setWidget(_enterpriseDomainTextInput);
                    break;
                case 1:
                    setWidget(_logicalNameTextInput);
                    break;
                case 2:
                    setWidget(_scmPortTextInput);
                    break;
                case 3:
                    setWidget(_primaryAdminTextInput);
                    break;
                case 4:
                    setWidget(_backupAdminTextInput);
                    break;
                
            }
            }
        });

        // The listener reads _choiceList only when an event fires, so assigning it after the
        // listener is created still works.
        _choiceList = new ListConsoleWidget(model, selectionModel);

        _choiceList.setTitle(SCM_USER_INPUT);
    }

    private void buildLogicalNameInput()
    {
        if(_logicalNameTextInput != null)
        {
            return;
        }

        String prompt = _logicalNameLabel;

        _logicalNameTextInput = new TextInputConsoleWidget(prompt);
        // Confirming the field returns to the menu with its rows refreshed from the current texts.
        _logicalNameTextInput.addActionListener(new ConsoleActionListener()
        {
            public void consoleActionPerformed(ConsoleActionEvent e)
            {
                goChoice();
            }
        });

        // Validation goes through SevilleSCMInputHelper with this task's proxy and namespace, and
        // its String result is returned to the widget.
        _logicalNameTextInput.setValidator(new TextInputValidator()
        {
            public String isValid(String val)
            {
                return SevilleSCMInputHelper.validate_admin_scm_pd_name(_proxy,_namespace, val);
            }
        });

        _logicalNameTextInput.setTitle(_logicalNameText);
    }

    private void buildSCMPortInput()
    {
        if(_scmPortTextInput != null) {
            return;
        }

        String prompt = _scmPortLabel;

        _scmPortTextInput = new TextInputConsoleWidget(prompt);
        _scmPortTextInput.addActionListener(new ConsoleActionListener()
        {
            public void consoleActionPerformed(ConsoleActionEvent e)
            {
                goChoice();
            }
        });

        // Port text is validated by the helper's admin-port check.
        _scmPortTextInput.setValidator(new TextInputValidator()
        {
            public String isValid(String val)
            {
                return SevilleSCMInputHelper.validate_admin_scm_admin_port(_proxy, _namespace, val);
            }
        });

        _scmPortTextInput.setTitle(_scmPortText);
    }

    private void buildEnterpriseDomianInput()
    {
        if(_enterpriseDomainTextInput != null)
        {
            return;
        }

        String prompt = _enterpriseDomainLabel;
        _enterpriseDomainTextInput = new TextInputConsoleWidget(prompt);
        _enterpriseDomainTextInput.addActionListener(new ConsoleActionListener()
        {
            public void consoleActionPerformed(ConsoleActionEvent e)
            {
                goChoice();
            }
        });

       _enterpriseDomainTextInput.setValidator(new TextInputValidator()
       {
            public String isValid(String val)
            {
                return SevilleSCMInputHelper.validate_enterprise_domain_name(_proxy, _namespace, val);
            }
       });

       _enterpriseDomainTextInput.setTitle(_enterpriseDomainText);
    }

    private void buildPrimaryAdminInput()
    {
        if(_primaryAdminTextInput != null)
        {
            return;
        }

        String prompt = _primaryAdminLabel;
        _primaryAdminTextInput = new TextInputConsoleWidget(prompt);
        _primaryAdminTextInput.addActionListener(new ConsoleActionListener()
        {
            public void consoleActionPerformed(ConsoleActionEvent e)
            {
                goChoice();
            }
        });

       // The primary and backup admin fields share this helper validator.
       _primaryAdminTextInput.setValidator(new TextInputValidator()
       {
            public String isValid(String val)
            {
                return SevilleSCMInputHelper.validate_scm_pdurl(_proxy, _namespace, val);
            }
       });

       _primaryAdminTextInput.setTitle(_primaryAdminText);
    }

    private void buildBackupAdminInput()
    {
        if(_backupAdminTextInput != null)
        {
            return;
        }

        String prompt = _backupAdminLabel;
        _backupAdminTextInput = new TextInputConsoleWidget(prompt);
        _backupAdminTextInput.addActionListener(new ConsoleActionListener()
        {
            public void consoleActionPerformed(ConsoleActionEvent e)
            {
                goChoice();
            }
        });

       // Same validator as the primary admin field, applied to the optional backup value.
       _backupAdminTextInput.setValidator(new TextInputValidator()
       {
            public String isValid(String val)
            {
                return SevilleSCMInputHelper.validate_scm_pdurl(_proxy, _namespace, val);
            }
       });

       _backupAdminTextInput.setTitle(_backupAdminText);
    }

    private void getI18nMsg()
    {
        _logicalNameLabel = _proxy.subI18nString(_namespace , "seville.SCM.LogicalName.LABEL");
        _scmPortLabel = _proxy.subI18nString(_namespace , "seville.SCM.Port.LABEL");
        _enterpriseDomainLabel = _proxy.subI18nString(_namespace , "seville.SCM.UserInput.LABEL4");
        _primaryAdminLabel = _proxy.subI18nString(_namespace , "seville.SCM.PrimaryAdminServerURL.LABEL");
        _backupAdminLabel  = _proxy.subI18nString(_namespace , "seville.SCM.BackupAdminServerURL.LABEL");

        // Only the enterprise domain title has its own key (TITLE4); the other titles repeat their
        // label keys.
        _logicalNameText = _proxy.subI18nString(_namespace , "seville.SCM.LogicalName.LABEL");
        _scmPortText = _proxy.subI18nString(_namespace , "seville.SCM.Port.LABEL");
        _enterpriseDomainText= _proxy.subI18nString(_namespace , "seville.SCM.UserInput.TITLE4");
        _primaryAdminText = _proxy.subI18nString(_namespace , "seville.SCM.PrimaryAdminServerURL.LABEL");
        _backupAdminText  = _proxy.subI18nString(_namespace , "seville.SCM.BackupAdminServerURL.LABEL");

        EMPTY_INPUT = _proxy.subI18nString(_namespace , "seville.error.msg.EMPTY_INPUT");
        EMPTY_SELECTION = _proxy.subI18nString(_namespace , "seville.error.msg.EMPTY_SELECTION");
        INPUT_CONFIG_INFO = _proxy.subI18nString(_namespace , "seville.error.msg.INPUT_CONFIG");
        INVALID_PORT = _proxy.subI18nString(_namespace , "seville.error.msg.INVALID_PORT");
        USED_PORT = _proxy.subI18nString(_namespace , "seville.error.msg.USED_PORT");

        // The menu title joins two instruction strings with a single space.
        SCM_USER_INPUT = _proxy.subI18nString(_namespace, "seville.SCM.EnterpriseDomain.inst1") +
                         " " +
                         _proxy.subI18nString(_namespace, "seville.SCM.EnterpriseDomain.inst2");
    }

}
