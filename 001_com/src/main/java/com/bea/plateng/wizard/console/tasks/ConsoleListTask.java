package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.console.ConsoleList;
import com.bea.plateng.wizard.console.ConsoleListItem;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.plaf.basic.console.BasicConsoleTask;

/**
 * A task that lets the user pick one of up to five list items.
 */
public class ConsoleListTask
        extends BasicConsoleTask
        implements ConsoleListTaskProperties {

    protected ConsoleList _list = null;
    protected String _item1 = null;
    protected String _item2 = null;
    protected String _item3 = null;
    protected String _item4 = null;
    protected String _item5 = null;
    /**
     * This is 1-based. setupMainPanel turns it into a 0-based selection index.
     */
    protected int _defaultItem = 1;
    protected boolean _doubleSpace = true;

    /**
     * Implements ConsoleListTaskProperties interface
     */
    public void setItem1(String item) {
        this._item1 = item;
    }

    /**
     * Implements ConsoleListTaskProperties interface
     */
    public void setItem2(String item) {
        this._item2 = item;
    }

    /**
     * Implements ConsoleListTaskProperties interface
     */
    public void setItem3(String item) {
        this._item3 = item;
    }

    /**
     * Implements ConsoleListTaskProperties interface
     */
    public void setItem4(String item) {
        this._item4 = item;
    }

    /**
     * Implements ConsoleListTaskProperties interface
     */
    public void setItem5(String item) {
        this._item5 = item;
    }

    /**
     * Implements ConsoleListTaskProperties interface
     */
    public void setDoubleSpace(String ds) {
        this._doubleSpace = StringUtil.isTrueOrYes(ds);
    }

    /**
     * Implements ConsoleListTaskProperties interface
     */
    public void setDefaultItem(String defItem) {
        // A non-numeric or null value throws NumberFormatException and leaves the previous value,
        // which is 1 unless set before.
        try {
            this._defaultItem = Integer.parseInt(defItem);
        } catch (NumberFormatException nfx) {
            // Ignore the exception. default is set to one
        }
    }

    /**
     * Builds the list from the configured items and adds it to the panel.
     * 
     * @param mainPanel
     */
    public void setupMainPanel(ConsolePanel mainPanel) {
        _list = new ConsoleList(this._doubleSpace);

        // Labels and keys are fixed by slot, but null slots are skipped, so positions shift. With
        // item2 null, item3 sits at index 1, so the default item is mapped to its shifted position below.
        if (_item1 != null) {
            _list.addListItem(new ConsoleListItem("1", _proxy.getI18nString(_namespace, _item1), "item1"));
        }
        if (_item2 != null) {
            _list.addListItem(new ConsoleListItem("2", _proxy.getI18nString(_namespace, _item2), "item2"));
        }
        if (_item3 != null) {
            _list.addListItem(new ConsoleListItem("3", _proxy.getI18nString(_namespace, _item3), "item3"));
        }
        if (_item4 != null) {
            _list.addListItem(new ConsoleListItem("4", _proxy.getI18nString(_namespace, _item4), "item4"));
        }
        if (_item5 != null) {
            _list.addListItem(new ConsoleListItem("5", _proxy.getI18nString(_namespace, _item5), "item5"));
        }

        // Converts the 1-based default to an index: 1 becomes 0. Skipped slots before it are not counted.
        int index = this._defaultItem - 1;
        String[] items = {_item1, _item2, _item3, _item4, _item5};
        for (int i = 0; i < this._defaultItem - 1 && i < items.length; i++) {
            if (items[i] == null) {
                index--;
            }
        }
        _list.setSelectedIndex(index);
        _list.addWizardActionListener(this);

        mainPanel.add(_list);

        this._okNext = true;
        this._okPrev = true;
    }

    /**
     * Any action on the list advances to the next step.
     */
    public void wizardActionPerformed(WizardActionEvent e) {
        goNext();
    }

    /**
     * Returns the key of the selected item.
     */
    public String doAfter() {
        // Returns the key of the chosen slot, "item1" to "item5", not its displayed text.
        ConsoleListItem item = _list.getSelectedItem();
        return (String) item.getObject();
    }
}
