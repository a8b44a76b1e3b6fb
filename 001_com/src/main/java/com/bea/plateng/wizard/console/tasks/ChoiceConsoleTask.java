/*
 * Shows the enabled entries of the controller's "choices" list as a single-selection console list,
 * and when the task ends it returns the ID of the chosen entry. buildWidget skips disabled
 * entries, so list rows and positions in _choices can differ; toChoiceIndex converts a row back to
 * a position. Picking a row moves the wizard forward through the selection listener. buildWidget
 * must run before doAfter or getSelection, because only buildWidget fills _choices.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.wizard.helpers.ChoiceTaskChoice;

import java.util.AbstractList;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Choice task implementation for console mode. Instances should
 * pick a single item in a list.
 *
 */
public class ChoiceConsoleTask extends ConsoleInteractTask2 implements
        ChoiceConsoleTaskProperties {
    /**
     * Key for the list title in the task's namespace; when it is null the list has no title.
     */
    protected String _promptKey;

    /**
     * The full choice list, disabled entries included, fetched again on each buildWidget call.
     */
    protected AbstractList _choices;

    /**
     * Position in _choices, not a list row; set by doAfter.
     */
    protected int _selectionIndex;

    public ConsoleWidget buildWidget() {
        DefaultListModel model = new DefaultListModel();
        this._choices = getChoices();

        if ((_choices == null) || (_choices.size() == 0)) {
            return null;
        }

        Iterator it = _choices.iterator();
        int count = 0, selectedIndex = 0;

        while (it.hasNext()) {
            ChoiceTaskChoice c = (ChoiceTaskChoice) it.next();

            // Disabled choices get no row. For example, with choices A (disabled), B and C, row 0
            // is B and row 1 is C.
            if (!c.isEnabled()) {
                continue;
            }

            StringBuffer sb = new StringBuffer();
            sb.append(c.getName());

            if (c.getDescription() != null) {
                sb.append("\n  ").append(c.getDescription());
            }

            sb.append('\n');
            model.addElement(sb.toString());

            // If more than one enabled choice is marked selected, the last one wins; if none is,
            // row 0 starts selected.
            if (c.isSelected()) {
                selectedIndex = count;
            }

            count++;
        }

        final DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.setSelectionInterval(selectedIndex, selectedIndex);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Only a settled selection counts; events fired while the selection is still
                    // changing are ignored.
                    if (e.getValueIsAdjusting()) {
                        return;
                    }

                    ListConsoleWidget widget = (ListConsoleWidget) getDelegate()
                            .getWidget();
                    ListSelectionModel sm = widget.getSelectionModel();

                    // Any actual selection moves straight to the next task.
                    if (sm.getMinSelectionIndex() != -1) {
                        goNext();
                    }
                }
            });

        ListConsoleWidget w = new ListConsoleWidget(model, selectionModel);

        if (_promptKey != null) {
            w.setTitle(_proxy.getI18nString(_namespace, _promptKey));
        }

        return w;
    }

    public String doAfter() {
        super.doAfter();

        ListConsoleWidget widget = (ListConsoleWidget) getDelegate().getWidget();
        // Maps the list row to a choice position; in the A/B/C example, row 1 gives position 2
        // (C).
        _selectionIndex = toChoiceIndex(widget.getSelectionModel().getMinSelectionIndex());

        ChoiceTaskChoice selection = (ChoiceTaskChoice) _choices.get(_selectionIndex);

        return selection.getID();
    }

    public ChoiceTaskChoice getSelection() {
        return (ChoiceTaskChoice) _choices.get(_selectionIndex);
    }

    public int getSelectionIndex() {
        return this._selectionIndex;
    }

    private int toChoiceIndex(int modelIndex) {
        int count = 0;

        for (int i = 0; i < _choices.size(); i++) {
            if (((ChoiceTaskChoice) _choices.get(i)).isEnabled()) {
                if (count == modelIndex) {
                    return i;
                }

                count++;
            }
        }

        // A row that no enabled choice matches comes back unchanged.
        return modelIndex;
    }

    public void setPromptKey(String promptKey) {
        this._promptKey = promptKey;
    }

    protected AbstractList getChoices() {
        // The controller must hold an AbstractList of ChoiceTaskChoice under "choices"; otherwise
        // the cast fails.
        return (AbstractList) this._proxy.retrieveObject("choices");
    }
}
