/*
 * Lets subclasses show a main console widget and then replace it with a yes/no list that confirms
 * a move. showConfirmDialog swaps the list in and registers onConfirmDialogLeave. That callback
 * passes the answer to doConfirm, then either goes back or, when the answer is rejected, puts the
 * main widget back. _confirmNext, set by showConfirmDialog, decides the direction in the list
 * listener, in the callback and in the button setup. buildWidget must have run first so that
 * _mainWidget exists to be restored.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.util.ResourceBundleManager;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Base class providing common fuctionality for displaying and confirming dialogs.
 * Subclasses build their dialog by overriding the <code>buildMainWidget</code> method.
 */
public abstract class ConfirmConsoleInteractTask2 extends ConsoleInteractTask2 {
    /**
     * Kept so that a rejected confirmation can push it back onto the delegate.
     */
    private ConsoleWidget _mainWidget;

    /**
     * True when the dialog confirms moving forward, false when answering it leads back.
     */
    private boolean _confirmNext = true;
    
    public abstract ConsoleWidget buildMainWidget();

    /**
     * Delegates the call to <code>buildMainWidget</code> and registers
     * the leave callback for the main widget.
     */
    public ConsoleWidget buildWidget() {
        _mainWidget = buildMainWidget();
        // Registers onMainWidgetLeave, by method name, as the callback for leaving the main
        // widget.
        getDelegate().setWidgetCallback(_mainWidget, this, "onMainWidgetLeave");
        return _mainWidget;
    }

    /**
     * Lets the user leave the main widget without conditions by default.
     */
    public boolean onMainWidgetLeave(ConsoleWidget w, boolean isNext) {
        return true;
    }

    /**
     * Row 0 is "yes", so sel==0 is passed as isYes. With no selection the user stays.
     */
    public boolean onConfirmDialogLeave(ConsoleWidget w, boolean isNext) {
        ListConsoleWidget list = (ListConsoleWidget)w;
        ListSelectionModel sm = list.getSelectionModel();
        int sel = sm.getMinSelectionIndex();
        if(sel==-1) return false;
        boolean b = doConfirm(sel==0);

        // When confirming a backward move, the task goes back whatever the answer. When confirming
        // a forward move and doConfirm returns false, the dialog is popped and the main widget is
        // shown again.
        if(!_confirmNext) {
            goPrevious();
        } else {
            if(!b) {
                getDelegate().popWidget();
                pushWidget(_mainWidget, true, true);
                setAllowOutput(true);
            }
        }
        return b;
    }

    /**
     * By default "yes" accepts and "no" rejects; override this to act on the answer.
     */
    protected boolean doConfirm(boolean isYes) {
        return isYes;
    }

    protected void showConfirmDialog(String title, boolean confirmNext) {
        // The yes and no labels come from the "comdev" bundle.
        showConfirmDialog(title, confirmNext, ResourceBundleManager.getString("comdev", "yes"),ResourceBundleManager.getString("comdev", "no"));
    }

    protected void showConfirmDialog(String title, boolean confirmNext, String yesStr, String noStr) {
        _confirmNext = confirmNext;
        DefaultListModel model = new DefaultListModel();
        model.addElement(new StringBuffer().append(yesStr).append('\n').toString());
        model.addElement(noStr);
        final DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // "Yes" starts selected.
        selectionModel.setSelectionInterval(0, 0);
        final ListConsoleWidget list = new ListConsoleWidget(model, selectionModel);
        list.setTitle(title);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if(e.getValueIsAdjusting()) return;
                ListSelectionModel sm = list.getSelectionModel();
                int sel = sm.getMinSelectionIndex();
                if(sel==-1) return;
                // A settled selection moves in the direction the dialog was opened for.
                if(_confirmNext) {
                    goNext();
                } else {
                    goPrevious();
                }
            }
        });

        // The current widget is popped first, so the dialog replaces it instead of stacking on it.
        getDelegate().popWidget();
        pushWidget(list, true, true);
        getDelegate().setWidgetCallback(list, this, "onConfirmDialogLeave");
        setAllowOutput(true);
        // Only the button for the dialog's direction is shown and enabled; the other is hidden and
        // disabled.
        if(_confirmNext) {
            _proxy.setNextVisible(true);
            _proxy.enableNext(true);
            _proxy.setPreviousVisible(false);
            _proxy.enablePrevious(false);
        } else {
            _proxy.setNextVisible(false);
            _proxy.enableNext(false);
            _proxy.setPreviousVisible(true);
            _proxy.enablePrevious(true);
        }
    }
}
