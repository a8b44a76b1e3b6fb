/*
 * Runs a two-screen console step asking whether to install the Java Plug-in. The first screen is a
 * yes/no choice list, and the second a confirm list repeating the choice with an option to go
 * back. okNext and the two selection listeners move between the screens, tracked by _inConfirm,
 * while _confirmLocalReset keeps the confirm listener from reacting to goConfirm's own
 * reselection. Confirming yes requires the public JRE directory from "jrockit.public.jre.dir" to
 * pass a space check and the Java files not to be locked. The final answer is stored under
 * "jrockit.java.plugin" and "jrockit.choose.browser".
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;

import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JRockitJavaPluginConsoleTask extends ConsoleInteractTask {
    private ListConsoleWidget _choiceList = null;
    private ListConsoleWidget _confirmList = null;

    /**
     * These defaults are replaced by getI18nMsg in doBefore. Being static, the replaced text is
     * shared by every instance of this class.
     */
    private static String LABEL1 = "Install Java Plug-in";
    private static String YES = "Yes, install Java Plug-in";
    private static String NO = "No, not to install Java Plugin";
    private static String PREV = "Go to previous screen and make another choice";

    /**
     * True while the confirm list is the current widget. okNext and okPrev choose their branch
     * from it, and listener callbacks also write it, hence volatile.
     */
    private volatile boolean _inConfirm = false;
    /**
     * Set by goConfirm just before it selects row 0, so the confirm listener clears it instead of
     * calling goNext.
     */
    private volatile boolean _confirmLocalReset = false;
    private String _dir = null;
    private static final boolean _enableConfirm = true;


    public void run() {
        _okNext = false;
        _okPrev = false;
    }
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        getI18nMsg();
        _dir = (String) _proxy.retrieveObject(_namespace, "jrockit.public.jre.dir");
        return true;
    }

   /**
    * On the confirm screen, going back only returns to the choice list and yields false, keeping
    * the wizard in this step. On the choice screen it yields true.
    */
   public boolean okPrev() {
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
     * Trace: the first call on the choice screen switches to the confirm list and returns false. A
     * second call with confirm row 0 selected sets _okNext, while row 1 returns to the choice list
     * and also returns false.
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
            // Row 0 of the choice list is the yes answer. Only that answer needs the directory and
            // file-lock checks.
            if (sel == 0) {
              String errmsg = validate(_dir);
              if (errmsg == null) {
                 if (PluginUtil.isJavaLocked()) {
                    errmsg = _proxy.subI18nString(_namespace, "JRockit.plugin.locked.files") ;
                          // A missing lock message becomes "??", so a locked install still blocks
                          // the step.
                          if (errmsg==null) errmsg = "??";
                  }
                }
                // The message is shown in one redraw and then cleared, so it appears once while
                // the step stays put.
                if (errmsg != null) {
                    _okNext = false;
                    setMessage(errmsg);
                    updateScreen(true);
                    setMessage(null);
                    return _okNext;
                }
            }
            _proxy.storeObject(_namespace, "jrockit.java.plugin", sel==0?"true":"false");

            if (!_standalone) {
                _proxy.storeObject(_namespace, "jrockit.java.plugin", sel==0?"true":"false");
            }
            // "jrockit.choose.browser" mirrors the decision: "true" only when the plug-in is to be
            // installed.
            if (sel != 0) {
                _proxy.storeObject(_namespace, "jrockit.choose.browser", "false");
            } else {
                _proxy.storeObject(_namespace, "jrockit.choose.browser", "true");
            }
            return true;
        }
        updateScreen(true);
        setMessage(null);
        return _okNext;
    }
    
    /**
     * The build helpers return early when their lists already exist, so repeat calls reuse the
     * same widgets and the choice list is always shown first.
     */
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
     * Copies the chosen answer into confirm row 0 and PREV into row 1. With no choice selected
     * (index -1), row 0 becomes an empty string.
     */
    protected void goConfirm() {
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

        // the listener skips this programmatic selection
        sm = _confirmList.getSelectionModel();
        _confirmLocalReset = true;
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
        // Yes is preselected in standalone mode and no otherwise.
        if (_standalone) selectionModel.setSelectionInterval(0, 0);
        else selectionModel.setSelectionInterval(1, 1);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Any settled selection on the choice list jumps to the confirm screen, so picking
                // a row acts like pressing next once.
                if (e.getValueIsAdjusting()) return;
                ListSelectionModel sm = _choiceList.getSelectionModel();
                int sel = sm.getMinSelectionIndex();
                if (sel < 0) return;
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
        // On the confirm list, row 0 advances the wizard through goNext unless the selection came
        // from goConfirm, and row 1 returns to the choice list.
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) return;
                ListSelectionModel sm = _confirmList.getSelectionModel();
                int sel = sm.getMinSelectionIndex();
                switch(sel) {
                    case 0:
                        if (_confirmLocalReset) {
                            _confirmLocalReset = false;
                            break;
                        }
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
    
    /**
     * Picks the standalone or non-standalone key set from _standalone as it is when doBefore runs,
     * so setStandalone must be called before then to affect the labels.
     */
    private void getI18nMsg () {

       if (_standalone) {
            LABEL1 = _proxy.subI18nString(_namespace, "JRockit.java.plugin.inst1");
    	    LABEL1 += " " + _proxy.subI18nString(_namespace, "JRockit.java.plugin.inst2");
            YES     = _proxy.subI18nString(_namespace, "JRockit.java.plugin.YESLABEL1.console");
            NO      = _proxy.subI18nString(_namespace, "JRockit.java.plugin.NOLABEL1.console");  
            PREV    = _proxy.subI18nString(_namespace, "JRockit.java.plugin.PREV");
        }
        else {
            LABEL1 = _proxy.subI18nString(_namespace, "JRockit.java.plugin.inst1.non.standalone");
            LABEL1 += " " + _proxy.subI18nString(_namespace, "JRockit.java.plugin.inst2.non.standalone");
            YES     = _proxy.subI18nString(_namespace, "JRockit.java.plugin.YESLABEL1.console.non.standalone");
            NO      = _proxy.subI18nString(_namespace, "JRockit.java.plugin.NOLABEL1.console.non.standalone");
            PREV    = _proxy.subI18nString(_namespace, "JRockit.java.plugin.PREV.non.standalone");
        }
    }


/**
 * Returns null when the directory passes. It creates the directory if it is missing, then applies
 * the space check that matches the mode. A null directory, or one that cannot be created, yields
 * the failure message.
 */
private String validate(String dir)
{
    if (dir == null) {
        return _proxy.subI18nString(_namespace, "JRockit.public.jre.dir.failed");
    }

    File f = new File(dir.trim());
    if (f.exists() || f.mkdirs()) {
        if (_standalone)
           return JrockitInstallerHelper.enoughSpaceForPJRE(_proxy, _namespace, dir);
        else
           return JrockitInstallerHelper.enoughSpaceForPJRE_non_standalone(_proxy, _namespace, dir);
    } else {
        return _proxy.subI18nString(_namespace, "JRockit.public.jre.dir.failed");
    }
}

    boolean _standalone = true;

    /**
     * The flag text is converted by StringUtil.isTrueOrYes. The result steers the labels, the
     * default choice and which space check validate uses.
     */
    public void setStandalone(String flag) {
        _standalone = StringUtil.isTrueOrYes(flag);
    }
}
