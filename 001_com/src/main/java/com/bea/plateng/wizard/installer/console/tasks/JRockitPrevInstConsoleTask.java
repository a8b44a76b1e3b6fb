/*
 * Runs a console step asking whether earlier JRockit SDK and/or JRE installations are to be
 * removed. doBefore reads flags from the proxy store to decide which removals apply, and returns
 * true only when at least one does. The screen uses the same choice-then-confirm pair of lists as
 * the plug-in step. Confirming yes stores "jrockit.uninstall.jvm" as "true". Declining shows a
 * stop message and keeps the user on the confirm screen, so this step cannot be passed with a no.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JRockitPrevInstConsoleTask extends ConsoleInteractTask {
    /**
     * Read from the store only when the matching removal flag is true; otherwise it stays null.
     */
    private String _sdkhome;
    private String _jrehome;
    private boolean _rmvsdk = false;
    private boolean _rmvjre = false;

    private ListConsoleWidget _choiceList = null;
    private ListConsoleWidget _confirmList = null;

    private static String LABEL1 = "Install Java Plug-in";
    private static String YES = "Yes, install Java Plug-in";
    private static String NO = "No, not to install Java Plugin";
    private static String PREV = "Go to previous screen and make another choice";
    /**
     * The text shown when the user declines removal, loaded in getI18nMsg.
     */
    private static String CAN_NOT_CONTINUE = null;

    private boolean _inConfirm = false;
    private static final boolean _enableConfirm = true;


    public void run() {
        _okNext = false;
        _okPrev = false;
    }
    
    /**
     * Trace: with "jrockit.installer.jreonly" = "true", sdk is false, so SDK removal is never
     * checked but JRE removal is. With jreonly absent and "jrockit.java.plugin" = "false", only
     * SDK removal is considered.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        boolean sdk = true;
        String tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
        if (tmp != null) {
            sdk = !(new Boolean(tmp).booleanValue());
        }

        if (sdk)
        {
            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.remove.previous.sdk.installation");
            if (tmp != null) {
                _rmvsdk = (new Boolean(tmp)).booleanValue();
            }
            if (_rmvsdk) {
                _sdkhome = (String) _iProxy.retrieveObject(_namespace, "jrockit.previous.sdk.installation");
            }
        }

        boolean pubjre = false;
        tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.java.plugin");
        if (tmp != null) {
            pubjre = (new Boolean(tmp)).booleanValue();
        }

        // A public JRE exists either when the plug-in was chosen or for a JRE-only install, so
        // only then can a previous JRE be removed.
        if (pubjre || !sdk)
        {
            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.remove.previous.jre.installation");
            if (tmp != null) {
                _rmvjre = (new Boolean(tmp)).booleanValue();
            }
            if (_rmvjre) {
                _jrehome = (String) _iProxy.retrieveObject(_namespace, "jrockit.previous.jre.installation");
            }
        }

        // Must follow the flag reads, since the label key depends on _rmvsdk and _rmvjre.
        getI18nMsg();

        return (_rmvjre || _rmvsdk);
    }



   public boolean okPrev() {

        getWidget();

        // As in the plug-in step, going back from the confirm screen returns to the choice list
        // and yields false, keeping the wizard in this step.
        _okPrev = true;
        if (_inConfirm) {
            goChoice();
            _okPrev = false;
        }
        if (!_okPrev) {
            updateScreen(true);
            setMessage(null);
        }
        return _okPrev;
    }
    
    /**
     * First call switches to the confirm screen. A second call with row 0 confirmed checks the
     * original choice: yes stores the uninstall flag and returns true, while no sets the stop
     * message, rebuilds the confirm screen and returns false.
     */
    public boolean okNext() {
        _okNext = false;
        if (!_inConfirm) {
            _inConfirm = true;
            goConfirm();
        } else {
            ListSelectionModel sm = _confirmList.getSelectionModel();
            int sel = sm.getMinSelectionIndex();
            switch(sel) {
                case 0:
                    _okNext = true;
                    break;
                case 1:
                    goChoice();
                    break;
                default:
                    break;
            }
        }
        if (_okNext) {
            ListSelectionModel sm = _choiceList.getSelectionModel();
            int sel = sm.getMinSelectionIndex();
            if (sel == 0)
            {
              _iProxy.storeObject(_namespace, "jrockit.uninstall.jvm", "true");
            }
            else
            {
            	setMessage(CAN_NOT_CONTINUE);
            	goConfirm();
            	_okNext = false;
            }
        }
        // Runs on every path, including success, so any message appears in one redraw and is then
        // cleared.
        updateScreen(true);
        setMessage(null);
        return _okNext;
    }
    
    public ConsoleWidget buildWidget() {
        buildChoiceList();
        buildConfirmList();
        return _choiceList;
    }
    
    protected void goChoice() {
        _inConfirm = false;
        setWidget(_choiceList);
    }
    
    /**
     * Row 0 of the confirm list repeats the answer (YES or NO) and row 1 offers going back. A
     * missing choice leaves row 0 empty.
     */
    protected void goConfirm() {
        _inConfirm = true;
        DefaultListModel m = (DefaultListModel) _confirmList.getModel();
        ListSelectionModel sm = _choiceList.getSelectionModel();
        int sel = sm.getMinSelectionIndex();
        String choice = "";
        switch(sel) {
            case 0:
                choice = YES;
                break;
            case 1:
                choice = NO;
                break;
            default:
                break;
        }
        // update model
        m.setElementAt(choice, 0);
        m.setElementAt(PREV, 1);

        sm = _confirmList.getSelectionModel();
        sm.setSelectionInterval(0, 0);

        _inConfirm = true;
        setWidget(_confirmList);
    }
    
    private void buildChoiceList() {
        if (_choiceList != null) return;
        DefaultListModel model = new DefaultListModel();
        model.addElement(YES);
        model.addElement(NO);
        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Yes, meaning remove, is preselected.
        selectionModel.setSelectionInterval(0, 0);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Every settled change on the choice list goes straight to the confirm screen,
                // whichever row was picked.
                if (e.getValueIsAdjusting()) return;
                goConfirm();
            }
        });
        _choiceList = new ListConsoleWidget(model, selectionModel);
        _choiceList.setTitle(LABEL1);
    }
    
    private void buildConfirmList() {
        if (_confirmList != null) return;
        DefaultListModel model = new DefaultListModel();
        model.addElement("");
        model.addElement("");
        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.setSelectionInterval(0, 0);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) return;
                ListSelectionModel sm = _confirmList.getSelectionModel();
                int sel = sm.getMinSelectionIndex();
                switch(sel) {
                    // Confirm row 0 advances through goNext and row 1 returns to the choice list.
                    // Unlike the plug-in step, no flag filters out goConfirm's own selection.
                    case 0:

                        goNext();

                        break;
                    case 1:
                        goChoice();
                        break;
                    default:
                        break;
                }
            }
        });
        _confirmList = new ListConsoleWidget(model, selectionModel);
        _confirmList.setTitle(LABEL1);
    }
    
    private void getI18nMsg () {

            // The "inst1a" heading is used only when both an SDK and a JRE are to be removed.
            if (_rmvsdk && _rmvjre)
            {
                LABEL1 = _proxy.subI18nString(_namespace, "JRockit.remove.previous.installation.inst1a");
            }
            else
            {
                LABEL1 = _proxy.subI18nString(_namespace, "JRockit.remove.previous.installation.inst1");
            }
    	    LABEL1 += " " + _proxy.subI18nString(_namespace, "JRockit.remove.previous.installation.inst2");
  	   
            YES     = _proxy.subI18nString(_namespace, "JRockit.remove.previous.installation.YESLABEL1.console");
            NO      = _proxy.subI18nString(_namespace, "JRockit.remove.previous.installation.NOLABEL1.console");  
  	    PREV    = _proxy.subI18nString(_namespace, "JRockit.remove.previous.installation.PREV");
  	    CAN_NOT_CONTINUE = _proxy.subI18nString(_namespace, "JRockit.remove.previous.installation.stop");
    }

}
