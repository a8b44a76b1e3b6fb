/*
 * Console installer step that collects four names: an admin user, an admin group, an SCM user and
 * an SCM group. It shows them as a menu list plus one prefilled text-input widget per entry.
 * buildWidget creates the list and the four inputs, then goChoice copies each input's current text
 * into the list rows and makes the list the active widget. Selecting a row swaps in the matching
 * input. Pressing enter in an input, or prev/next from it, returns to the list through goChoice.
 * okNext from the list hands all four values to SevilleCreateUserHelper only when none is blank.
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
import com.bea.plateng.wizard.installer.helpers.SevilleCreateUserHelper;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SevilleCreateUserConsoleTask extends ConsoleInteractTask {

    // user input
    private String _scm_host = null;
    /**
     * Rows 0 to 3 mean admin user, admin group, SCM user and SCM group, in the addElement order,
     * the selection switch and goChoice alike; reordering one without the others mislabels or
     * misroutes entries.
     */
    private ListConsoleWidget _choiceList = null;
    
    /**
     * Each input is created once, and its build method returns early when it already exists, so a
     * rebuild keeps whatever the user typed.
     */
    private TextInputConsoleWidget _adminUser = null;
    private TextInputConsoleWidget _adminGroup = null;
    private TextInputConsoleWidget _scmUser = null;
    private TextInputConsoleWidget _scmGroup = null;


    // localized args
    private static String L_ADMIN_USER;
    /**
     * Static, so every instance shares these labels, and each call to getI18nMsg overwrites them
     * for all.
     */
    private static String L_ADMIN_GROUP;
    private static String L_SCM_USER;
    private static String L_SCM_GROUP;

    /**
     * Loaded from the same keys as the L_ labels, so each input's title matches its list row
     * label.
     */
    private static String T_ADMIN_USER;
    private static String T_ADMIN_GROUP;
    private static String T_SCM_USER;
    private static String T_SCM_GROUP;
    
    private static String EMPTY_INPUT;
    private static String EMPTY_SELECTION;
    /**
     * Shown by okNext when any of the four fields is blank.
     */
    private static String INPUT_CONFIG_INFO;
    private static String INVALID_PORT;
    private static String USED_PORT;
    /**
     * Title of the choice list, built from two message keys joined by a space.
     */
    private static String SCM_USER_INPUT;


    /*
     *  (non-Javadoc)
     * @see com.bea.plateng.wizard.console.tasks.ConsoleInteractTask#doBefore(com.bea.plateng.wizard.IControllerProxy)
     */
    public boolean doBefore(IControllerProxy proxy) {
        // Base setup runs first and its result is returned unchanged; the message lookup that
        // follows reads _proxy and _namespace.
        boolean b = super.doBefore(proxy);
        getI18nMsg();
        return b;
    }

    /**
     * Both flags start false on each run, so navigation is allowed only when okPrev or okNext sets
     * or returns true.
     */
    public void run() {

        _okNext = false;
        _okPrev = false;
    }

    /*
     *  (non-Javadoc)
     * @see com.bea.plateng.wizard.console.tasks.ConsoleInteractTask#okPrev()
     */
    public boolean okPrev() {

        ConsoleWidget w = this.getWidget();

        //If user hits 0 on the ListConsoleWidget get out of the task.
        //Check the current widget  and only allow to escape if the
        //current widget is the ListConsoleWidget
        _okPrev = true;
        // Prev from a text input returns to the list and keeps the task; only Prev pressed on the
        // list itself leaves _okPrev true and exits.
        if (w != _choiceList) {

            // User hit 0 on some sub-Widget,
            // we want to go back to
            // ListConsoleWidget, Looping around the
            // current task again
            goChoice ();
            _okPrev = false;
        }
        if (!_okPrev) {
            // The screen is redrawn only when the task stays, since an exit needs no refresh.
            updateScreen(true);
            //
            // setMessage(m) to NULL here in case this method
            // is called from
            // anywhere else.
            // The setMessage(String) call in the updateScreen()
            // by default set it to ""
            setMessage(null);
        }
        return _okPrev;
    }

    /*
     *  (non-Javadoc)
     * @see com.bea.plateng.wizard.console.tasks.ConsoleInteractTask#okNext()
     */
    public boolean okNext() {

        ConsoleWidget w = this.getWidget();

        //Do validation only if we are in listConsolewidget (Target Chooser)
        //
        if (w == _choiceList) {

            _choiceList.getSelectionModel();
            //
            // At last, do cross checking
            //
            if  (_adminUser.getText() == null || _adminUser.getText().trim().length() == 0
                        ||
                  _adminGroup.getText() == null || _adminGroup.getText().trim().length() == 0
                        ||
                 	_scmUser.getText() == null || _scmUser.getText().trim().length() == 0 
                        ||
                 	_scmGroup.getText() == null || _scmGroup.getText().trim().length() == 0
                        
                        ) {


                // A null or whitespace-only value in any field, for example an SCM group of "  ",
                // which trims to length 0, blocks leaving and shows this message on the redrawn
                // list.
                setMessage(INPUT_CONFIG_INFO);

            }else {
                // Values are passed as typed, without trimming, so " scmuser" would be stored with
                // its leading space.
                SevilleCreateUserHelper.store_user_input (
                    _proxy, _namespace, 
                             this._adminUser.getText (),
		                     this._adminGroup.getText (), 
		                     this._scmUser.getText (),
                             this._scmGroup.getText ());

                // Returning here skips the redraw below, because the task is done.
                return true;
            }

        }
        else {
            // Next from a text input only goes back to the list with refreshed labels; it never
            // leaves the task.
            goChoice();
        }

        updateScreen(true);
        //
        // setMessage(m) to NULL here in case this method
        // is called from
        // anywhere else.
        // The setMessage(String) call in the updateScreen()
        // by default set it to ""
        setMessage(null);
        // On these paths the result is still the false that run set, since nothing in this method
        // changes _okNext.
        return _okNext;
    }
    /*
     *  (non-Javadoc)
     * @see com.bea.plateng.wizard.console.tasks.ConsoleInteractTask#buildWidget()
     */
    public ConsoleWidget buildWidget() {
        // All four inputs must exist before goChoice, because it reads each one's text to label
        // the rows.
        buildChoiceList();
        buildAdminUserInput();
        buildAdminGroupInput();
        buildSCMUserInput();
        buildSCMGroupInput();
        goChoice();
        return _choiceList;
    }


    protected void goChoice() {


        //
        //
        //Update the choice list with entries from the
        //Text Widgets
        //
        DefaultListModel m = (DefaultListModel) (_choiceList.getModel());

        String tmp = _adminUser.getText();
        if (tmp == null)  tmp = "";
        // A row reads as the label followed by the bracketed value, for example the admin user
        // label then "[asiadmin]"; a null value shows as "[]". The model must already hold four
        // rows, which buildChoiceList adds.
        m.setElementAt(L_ADMIN_USER + "[" + tmp + "]", 0);

        tmp = _adminGroup.getText();
        if (tmp == null)  tmp = "";
        m.setElementAt(L_ADMIN_GROUP + "[" + tmp + "]", 1);

        tmp = _scmUser.getText();
        if (tmp == null)  tmp = "";
        m.setElementAt(L_SCM_USER + "[" + tmp + "]", 2);

        tmp = _scmGroup.getText();
        if (tmp == null)  tmp = "";
        m.setElementAt(L_SCM_GROUP + "[" + tmp + "]", 3);



        // Making the list current is what brings every input back to the menu.
        this.setWidget(_choiceList);
    }


    private void buildChoiceList() {
        // Repeated calls keep the existing list and its listener.
        if (_choiceList != null) { return; }
        DefaultListModel model = new DefaultListModel();

        // Update elements of list
        model.addElement(L_ADMIN_USER);
        model.addElement(L_ADMIN_GROUP);
        model.addElement(L_SCM_USER);
        model.addElement(L_SCM_GROUP);

        // Set Selection to be single
	    DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
		// With single selection, getMinSelectionIndex below is the one chosen row.
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        //User hits enter on one of the Choice, switch to the matching
        //input widget and deselect the selection.
        //

		selectionModel.addListSelectionListener(new ListSelectionListener() {
	        public void valueChanged(ListSelectionEvent e) {

		    // If cursor moves, do nothing
		    if (e.getValueIsAdjusting())
			{
			    // Events fired while the selection is still changing are ignored, so the widget
			    // swap happens once per settled choice.
			    return;
			}

		    // Get the current Selection
		    ListSelectionModel sm = _choiceList.getSelectionModel();
		    // Clearing the selection next fires this listener again with an empty selection; sel
		    // is then -1, no case matches, and nothing happens. The clear also lets the same row
		    // be chosen again later.
		    int sel = sm.getMinSelectionIndex ();

		    // Clear current selection
		    sm.removeSelectionInterval (sel, sel);

		    // Set the selected widget
		    switch (sel)
			{

			// Admin User Name
			case 0:
			    setWidget (_adminUser);
			    break;

			// Admin Group Name
			case 1:
			    setWidget (_adminGroup);
			    break;

			// SCM User Name
			case 2:
			    setWidget (_scmUser);
			    break;

			// SCM Group Name
                case 3:
			    setWidget (_scmGroup);
			    break;

			}
	        }
		});

        // Make List widget
        _choiceList = new ListConsoleWidget(model, selectionModel);

		// The title comes from SCM_USER_INPUT, so getI18nMsg must already have run.
		_choiceList.setTitle(SCM_USER_INPUT);
    
    }

    private void buildAdminUserInput() {

        // The widget is kept across rebuilds so the entered text is not reset to the default.
        if (_adminUser != null) { return; }

        String prompt = L_ADMIN_USER;
        _adminUser = new TextInputConsoleWidget(prompt);

        // Default shown in the list until the user edits it.
        _adminUser.setText ("asiadmin");

		_adminUser.addActionListener(new ConsoleActionListener() {
	        public void consoleActionPerformed(ConsoleActionEvent e) {
		    // Enter returns to the list, which then shows the newly typed value.
		    goChoice();
            }
		});

    // The helper's answer is returned as is; the user-name rule lives in SevilleCreateUserHelper
    // and is shared with the SCM user input.
    _adminUser.setValidator(new TextInputValidator () {
       public String isValid (String val) {

            /*
             * Validate the user name
             */
            return SevilleCreateUserHelper.validate_user_name
                (_proxy, _namespace, val);

        }
    });

		_adminUser.setTitle(T_ADMIN_USER);
    }

    private void buildAdminGroupInput() {

        // Same reuse guard as the admin user input.
        if (_adminGroup != null) { return; }

        String prompt = L_ADMIN_GROUP;
        _adminGroup = new TextInputConsoleWidget(prompt);

        _adminGroup.setText ("asiadgrp");

		_adminGroup.addActionListener(new ConsoleActionListener() {
	        public void consoleActionPerformed(ConsoleActionEvent e) {
		    goChoice();
            }
		});

        // Group names go through the helper's group check, which the SCM group input also uses.
        _adminGroup.setValidator(new TextInputValidator () {
           public String isValid (String val) {

                /*
                 * Validate the group name
                 */
                return SevilleCreateUserHelper.validate_group_name
                    (_proxy, _namespace, val);

            }
        });

		_adminGroup.setTitle(T_ADMIN_GROUP);
    }

    private void buildSCMUserInput() {

        // Same reuse guard as the other inputs.
        if (_scmUser != null) { return; }

        String prompt = L_SCM_USER;
        _scmUser = new TextInputConsoleWidget(prompt);

        _scmUser.setText ("scmuser");

		_scmUser.addActionListener(new ConsoleActionListener() {
	        public void consoleActionPerformed(ConsoleActionEvent e) {
		    goChoice();
            }
		});

        // Uses the same user-name check as the admin user input.
        _scmUser.setValidator(new TextInputValidator () {
           public String isValid (String val) {

                /*
                 * Validate the user name
                 */
                return SevilleCreateUserHelper.validate_user_name
                    (_proxy, _namespace, val);

            }
        });

		_scmUser.setTitle(T_SCM_USER);
    }
    
    private void buildSCMGroupInput() {

        // Same reuse guard as the other inputs.
        if (_scmGroup != null) { return; }

        String prompt = L_SCM_GROUP;
        _scmGroup = new TextInputConsoleWidget(prompt);

        _scmGroup.setText ("asiusers");

		_scmGroup.addActionListener(new ConsoleActionListener() {
	        public void consoleActionPerformed(ConsoleActionEvent e) {
		    goChoice();
            }
		});

        // Uses the same group-name check as the admin group input.
        _scmGroup.setValidator(new TextInputValidator () {
           public String isValid (String val) {

                /*
                 * Validate the group name
                 */
                return SevilleCreateUserHelper.validate_group_name
                    (_proxy, _namespace, val);

            }
        });

		_scmGroup.setTitle(T_SCM_GROUP);
    }


    /**
     * Fills the static labels and messages; the build methods and goChoice read them, so without
     * this call first they would hold null.
     */
    private void getI18nMsg(){

        //localized args
        L_ADMIN_USER = _proxy.subI18nString(_namespace,
                "seville.Create.User.adminuser.gui");
        L_ADMIN_GROUP = _proxy.subI18nString(_namespace,
                "seville.Create.User.admingroup.gui");
        L_SCM_USER = _proxy.subI18nString(_namespace,
                "seville.Create.User.scmuser.gui");
        L_SCM_GROUP = _proxy.subI18nString(_namespace,
                "seville.Create.User.scmgroup.gui");

        //localized args
        T_ADMIN_USER = _proxy.subI18nString(_namespace,
                "seville.Create.User.adminuser.gui");
        T_ADMIN_GROUP = _proxy.subI18nString(_namespace,
                "seville.Create.User.admingroup.gui");
        T_SCM_USER = _proxy.subI18nString(_namespace,
                "seville.Create.User.scmuser.gui");
        T_SCM_GROUP = _proxy.subI18nString(_namespace,
                "seville.Create.User.scmgroup.gui");


        EMPTY_INPUT = _proxy.subI18nString(_namespace,
                "seville.error.msg.EMPTY_INPUT");
        EMPTY_SELECTION = _proxy.subI18nString(_namespace,
                "seville.error.msg.EMPTY_SELECTION");
        INPUT_CONFIG_INFO = _proxy.subI18nString(_namespace,
                "seville.error.msg.INPUT_CONFIG");
        INVALID_PORT = _proxy.subI18nString(_namespace,
                "seville.error.msg.INVALID_PORT");
        USED_PORT = _proxy.subI18nString(_namespace,
                "seville.error.msg.USED_PORT");

        // The list title is two message lookups joined by one space.
        SCM_USER_INPUT = _proxy.subI18nString(_namespace,
                "seville.Create.User.inst1") + " " +
            _proxy.subI18nString(_namespace,
                "seville.Create.User.inst2");
    }

}
