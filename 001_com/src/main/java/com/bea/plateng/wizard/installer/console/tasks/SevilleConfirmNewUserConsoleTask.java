/*
 * Asks the user to confirm the creation of any admin or SCM users and groups that are new.
 * doBefore builds comma-separated lists of the new names and returns false when nothing is new.
 * getI18nMsg then turns those lists into the title of a two-row Ok/Cancel menu. Picking Ok moves
 * forward, and picking Cancel goes back. okNext reads the same selection, so that Next works the
 * same way as picking a row.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.helpers.SevilleCreateUserHelper;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Console task asking the user to confirm the creation of new users and groups
 */
public class SevilleConfirmNewUserConsoleTask extends ConsoleInteractTask
{

    /**
     * Scm hostname string
     */
    private String _scm_host = null;
   
    private ListConsoleWidget _choiceList = null;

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

    private String _newUsers = null;
    private String _newGroups = null;
    /**
     * Clears the results of any earlier pass before rebuilding the lists, because the task can run
     * more than once.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        _newUsers = null;
        _newGroups = null;
        _createUser = false;
        _createGroup = false;

        // Names are added in a fixed order, users first (admin, then SCM) and then groups. For
        // example, if both users are new, _newUsers is the admin name, a comma, then the SCM name.
        if (SevilleCreateUserHelper.isAdminUserNew(_proxy,_namespace)) {
            if (_newUsers == null)
                _newUsers = SevilleCreateUserHelper.getAdminUserName(_proxy, _namespace);
            else    
                _newUsers = _newUsers + "," +
                    SevilleCreateUserHelper.getAdminUserName(_proxy, _namespace);
            _createUser = true;
        }
        if (SevilleCreateUserHelper.isSCMUserNew(_proxy, _namespace)) {
            if (_newUsers == null)
                _newUsers = SevilleCreateUserHelper.getSCMUserName(_proxy, _namespace);
            else    
                _newUsers = _newUsers + "," +
                    SevilleCreateUserHelper.getSCMUserName(_proxy, _namespace);
            _createUser = true;
        }
        if (SevilleCreateUserHelper.isAdminGroupNew(_proxy,_namespace)) {
            if (_newGroups == null)
                _newGroups = SevilleCreateUserHelper.getAdminGroupName(_proxy, _namespace);
            else    
                _newGroups = _newGroups + "," +
                    SevilleCreateUserHelper.getAdminGroupName(_proxy, _namespace);
            _createGroup = true;
        }
        if (SevilleCreateUserHelper.isSCMGroupNew(_proxy,_namespace)) {
            if (_newGroups == null)
                _newGroups = SevilleCreateUserHelper.getSCMGroupName(_proxy,_namespace);
            else    
                _newGroups = _newGroups + "," +
                    SevilleCreateUserHelper.getSCMGroupName(_proxy, _namespace);
            _createGroup = true;
        }

        // Returns false when no user and no group is new, and the texts are then not loaded.
        if (!_createUser && !_createGroup)
            return false;

        getI18nMsg();
            
        return true;
    }
    public void run() {
        _okNext = false;
        _okPrev = false;
    }

    @Override
    public boolean okPrev() {

        ConsoleWidget w = getWidget();
        _okPrev = true;
        // From any widget but the menu, Back returns to the menu and stays in the task. From the
        // menu it returns true.
        if(w != _choiceList) {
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
        _okNext = false;     

        if(w == _choiceList) {
            ListSelectionModel sm = _choiceList.getSelectionModel();
            // Reads the row the listener left selected, since the listener does not clear it. The
            // result is -1 when nothing is picked, which falls to the default case and blocks
            // Next.
            int sel = sm.getMinSelectionIndex();

            switch(sel) {
                case 0 :
                    _okNext = true;
                    break;
                case 1 :
                    // Cancel does not advance. It goes back a step instead.
                    _okNext = false;
                    goPrevious();
                    break;
                default :
                    _okNext = false;
            }                
        } 
        else {
            goChoice();
        }
        
        updateScreen(true);
        setMessage(null);
        return _okNext;
    }

    public ConsoleWidget buildWidget() {
        // Generate all the widgets
        buildChoiceList();
        
        // Start up with the choice screen
        goChoice();
        
        return _choiceList;
    }
    
    protected void goChoice() {
        // Clears any leftover pick so that the menu starts with no row selected.
        ListSelectionModel sm = _choiceList.getSelectionModel();
        int sel = sm.getMinSelectionIndex();
        sm.removeSelectionInterval(sel, sel);

        setWidget(_choiceList);
    }
        
    private void buildChoiceList() {
        // The list already exists, so only the title is refreshed. The new-name text is rebuilt on
        // each doBefore and can differ between passes, while the Ok and Cancel texts keep their
        // values from the first build.
        if(_choiceList != null) {
            _choiceList.setTitle(SCM_USER_INPUT);
            return;
        }

        DefaultListModel model = new DefaultListModel();
        model.addElement(L_YES_OPTION);
        model.addElement(L_NO_OPTION);
       
        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if(e.getValueIsAdjusting())
                    return;
                    
                ListSelectionModel sm = _choiceList.getSelectionModel();
                
                int sel = sm.getMinSelectionIndex();            
                // Row 0 is Ok and advances, and row 1 is Cancel and goes back. The selection is
                // left in place for okNext.
                switch(sel) {

                    case 0 :
                        goNext();
                        break;

                    case 1 :
                        goPrevious();
                        break;
                        
                    default :
                        break;
                }
            }
        });
        
        _choiceList = new ListConsoleWidget(model, selectionModel);
        _choiceList.setTitle(SCM_USER_INPUT);
    }

    /**
     * Writes static fields shared by all instances, and must run after doBefore has filled
     * _newUsers and _newGroups.
     */
    private void getI18nMsg () {
        L_YES_OPTION  = _proxy.subI18nString(_namespace,"seville.Confirm.User.Ok");
        L_NO_OPTION  = _proxy.subI18nString(_namespace,"seville.Confirm.User.Cancel");
        EMPTY_INPUT = _proxy.subI18nString(_namespace,"seville.error.msg.EMPTY_INPUT");
        EMPTY_SELECTION = _proxy.subI18nString(_namespace,"seville.error.msg.EMPTY_SELECTION");
        INPUT_CONFIG_INFO = _proxy.subI18nString(_namespace,"seville.error.msg.INPUT_CONFIG");
        INVALID_PORT = _proxy.subI18nString(_namespace,"seville.error.msg.INVALID_PORT");
        USED_PORT = _proxy.subI18nString(_namespace,"seville.error.msg.USED_PORT");

        SCM_USER_INPUT="";

        if (_createUser) 
            SCM_USER_INPUT = SCM_USER_INPUT + _proxy.subI18nString(_namespace,"seville.Confirm.Create.Users") + " " + _newUsers;
        // When both lists are present, the title shows the users line and the groups line on
        // separate lines.
        if (_createUser && _createGroup)
            SCM_USER_INPUT = SCM_USER_INPUT + "\n";
        if (_createGroup) 
            SCM_USER_INPUT = SCM_USER_INPUT + _proxy.subI18nString(_namespace,"seville.Confirm.Create.groups") + " " + _newGroups;


    }

}
