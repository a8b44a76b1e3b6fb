/*
 * Asks the console user whether to install as an NT service, in two screens: a Yes/No choice list,
 * then a confirm list that repeats the picked text above a go-back entry. doBefore reads two
 * helper flags and loads localized texts into the static label fields. buildWidget builds both
 * lists once. Selection listeners and okNext/okPrev then switch between the lists with setWidget.
 * okNext stores the answer through SevilleNTServiceHelper once _okNext is true, which happens when
 * entry 0 of the confirm list is selected.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleNTServiceHelper;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Present console user options for installing as NT Service.
 * 
 */
public class SevilleNTServiceConsoleTask extends ConsoleInteractTask
{
    private ListConsoleWidget _choiceList = null;
    private ListConsoleWidget _confirmList = null;

    /**
     * These statics are overwritten by getI18nMsg in every doBefore, so all instances share the
     * last texts loaded, and the defaults show only before the first doBefore.
     */
    private static String LABEL1 = "Install Administration Console as NT Service";
    private static String YES = "Yes, to install Administration Console as NT Service";
    private static String NO = "No, not to install Administration Console as NT Service";

    private static String PREV = "Go to previous screen and make another choice";

    private boolean _isSevilleAdmin = false;
    private boolean _installSCM = false;
    /**
     * Set only while goConfirm selects entry 0 itself, so the confirm listener ignores that change
     * instead of calling goNext.
     */
    private boolean _settingConfirm = false;

    public void run()
    {
        // Clears both flags, so neither okNext nor okPrev passes until the user acts.
        _okNext = false;
        _okPrev = false;
    }

    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);

        // Check for AC server and SCM installed flag.
        _isSevilleAdmin = SevilleInstallerHelper
                .isSevilleAdmin(_proxy, _namespace);
        // _isSevilleAdmin picks which set of i18n keys getI18nMsg reads.
        _installSCM = SevilleInstallerHelper.isInstallSCM(_proxy, _namespace);

        // The list models keep the strings they are given, so if buildWidget runs before this, the
        // choice list keeps the default English texts.
        getI18nMsg();

        return true;
    }

    /**
     * Prev processing is handled here.
     * 
     */
    public boolean okPrev()
    {
        ConsoleWidget w = getWidget();
        _okPrev = true;

        // From the confirm screen, Previous goes back to the choice list and returns false, so the
        // wizard stays on this task. Only from the choice list does it return true.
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

    /**
     * Next processing is handled here. Once the user confirms, the choice
     * is stored.
     * 
     */
    public boolean okNext()
    {

        ConsoleWidget w = getWidget();

        if (w == _choiceList)
        {
            goConfirm();
        }
        else
        {
            ListSelectionModel sm = _confirmList.getSelectionModel();
            // This is -1 when nothing is selected; then no case matches and _okNext keeps its
            // value.
            int sel = sm.getMinSelectionIndex(); // selected index
            switch (sel)
            {
            case 0: // Yes
                _okNext = true;
                break;

            // Index 1 is the PREV entry.
            case 1: // User picks previous, return to _choiceList.
                setWidget(_choiceList);
                break;
            }
        }

        /* Store the user's choice */
        if (_okNext)
        {
            ListSelectionModel sm = _choiceList.getSelectionModel();

            // Index 0 is the Yes entry, so store_input gets true for Yes and false for No or no
            // selection (-1).
            int sel = sm.getMinSelectionIndex(); // selected index

            SevilleNTServiceHelper.store_input(_proxy, _namespace,
                    (sel == 0));
            return true;
        }
        else
        {
            updateScreen(true);
            setMessage(null);
        }

        return _okNext;
    }

    /**
     * Construct the first panel.
     * 
     * @return ConsoleWidget for panel #1.
     */
    public ConsoleWidget buildWidget()
    {
        buildChoiceList();
        buildConfirmList();

        return _choiceList;
    }

    /**
     * Shows the widget _choiceList.
     * 
     */
    protected void goChoice()
    {
        setWidget(_choiceList);
    }

    /**
     * Update the screen for user's choice.
     * 
     */
    protected void goConfirm()
    {
        DefaultListModel m = (DefaultListModel) _confirmList.getModel();

        ListSelectionModel sm = _choiceList.getSelectionModel();
        int sel = sm.getMinSelectionIndex(); // selected index

        String choice = "";

        switch (sel)
        {
        case 0: // Yes
            choice = YES;
            break;

        case 1: // No
            choice = NO;
            break;

        }

        // If the choice index matched neither case, entry 0 is left as an empty string.
        m.setElementAt(choice, 0);
        m.setElementAt(PREV, 1);

        sm = _confirmList.getSelectionModel();
        _settingConfirm = true;
        // The confirm screen opens with the chosen answer selected rather than PREV.
        sm.setSelectionInterval(0, 0);
        _settingConfirm = false;

        setWidget(_confirmList);
    }

    /**
     * build the first panel for choice (Yes/No).
     * 
     */
    private void buildChoiceList()
    {
        if (_choiceList != null)
            return;

        // default selection: No.
        DefaultListModel model = new DefaultListModel();
        model.addElement(YES);
        model.addElement(NO);

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Index 1 preselects No as the default.
        selectionModel.setSelectionInterval(1, 1);
        selectionModel.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Interim events are skipped; each settled change goes straight to the confirm
                // screen.
                if (e.getValueIsAdjusting())
                    return;
                goConfirm();
            }
        });

        _choiceList = new ListConsoleWidget(model, selectionModel);
        _choiceList.setTitle(LABEL1);
    }

    /**
     * Build the second panel for confirmation (choice/Prev).
     * 
     */
    private void buildConfirmList()
    {
        if (_confirmList != null)
            return;

        DefaultListModel model = new DefaultListModel();
        // These are placeholders that goConfirm overwrites. Both are needed because
        // DefaultListModel.setElementAt throws for an index that doesn't exist.
        model.addElement("");
        model.addElement("");

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.setSelectionInterval(1, 1);
        selectionModel.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (e.getValueIsAdjusting() || _settingConfirm)
                    return;

                ListSelectionModel sm = _confirmList.getSelectionModel();
                int sel = sm.getMinSelectionIndex(); // selected index
                switch (sel)
                {
                case 0: // Yes
                    // Entry 0 confirms and advances; entry 1 returns to the choice list without
                    // storing anything.
                    goNext();
                    break;
                case 1:
                    setWidget(_choiceList);
                    break;
                }
            }
        });

        _confirmList = new ListConsoleWidget(model, selectionModel);
        _confirmList.setTitle(LABEL1);
    }

    private void getI18nMsg()
    {
        if (_isSevilleAdmin)
        {
            LABEL1 = _proxy.subI18nString(_namespace,
                    "seville.NTService.inst1");
            YES = _proxy.subI18nString(_namespace,
                    "seville.NTService.YESLABEL1.console");
            NO = _proxy.subI18nString(_namespace,
                    "seville.NTService.NOLABEL1.console");
        }
        else
        {
            LABEL1 = _proxy.subI18nString(_namespace,
                    "seville.NTService.inst3");
            YES = _proxy.subI18nString(_namespace,
                    "seville.NTService.YESLABEL2.console");
            NO = _proxy.subI18nString(_namespace,
                    "seville.NTService.NOLABEL2.console");
        }

        // The same PREV key is used whichever branch ran above.
        PREV = _proxy.subI18nString(_namespace, "seville.NTService.PREV");
    }

}
