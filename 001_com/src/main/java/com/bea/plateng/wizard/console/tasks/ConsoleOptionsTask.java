/*
 * Presents up to five numbered options as a console menu and records which one the user picks.
 * String setters configure the button texts, enablement keys, title and navigation. doBefore then
 * resolves enablement from stored objects and localizes the message, and setupUI builds the panel,
 * trims the button array to the buttons actually defined and applies the initial selection.
 * Choosing a button through wizardActionPerformed selects only that button and advances when
 * okNext accepts. okNext turns the selection into a code such as "b2", stores it under the storage
 * key, and doAfter returns it.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleButton;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.event.WizardActionEvent;

import java.util.HashMap;
import java.util.Map;

public class ConsoleOptionsTask extends AbstractConsoleTask
                             implements ConsoleOptionsTaskProperties {

    private boolean _selectionRequired = true; // whether okNext() fails without a selection
    /**
     * Code of the last accepted selection, "b" plus the 1-based button position; it stays "" until
     * okNext finds a selected button and keeps its old value when a later call finds none.
     */
    private String _selectedIndex = "";
    /**
     * Storage key under which okNext saves _selectedIndex; null means nothing is stored.
     */
    private String _key = null;

    /**
     * Slot i holds option i+1; slots stay null until the matching setter runs, and setupUI shrinks
     * the array to the leading non-null slots.
     */
    private ConsoleButton _radio[] = new ConsoleButton[5];
    /**
     * Per-button enablement setting: "", "yes" or "true" keep the button enabled, and any other
     * value names a stored object that doBefore checks.
     */
    private String _enabledKeys[] = { "", "", "", "", "" };
    private boolean _enabled[] = { true, true, true, true, true };

    /**
     * 1-based position of the option preselected in setupUI; -1 or any out-of-range value selects
     * nothing.
     */
    private int _initiallySelected = -1;
    private String _title = "";
    /**
     * Maps each shown button to its text, which is the number it was created with, so
     * wizardActionPerformed can ignore other event sources and recover the position.
     */
    private Map _buttonsMap = new HashMap();

    private ConsoleWrappingLabel _msgLabel = null;
    private String _enterNumberPrompt = null;

    String _message = "";
    private int _displayWidth = -1;
    boolean _prev = true;
    boolean _next = true;
    String _prompt = "";

    public ConsoleOptionsTask() {
    }

    public void setBorderTitle(String title) {
        _title = title;
    }

    /**
     * Unparseable input leaves the previous value, -1 by default.
     */
    public void setSelectedButton(String s) {
        try {
            _initiallySelected = Integer.parseInt(s);
        } catch (NumberFormatException nfx) {
        }
    }

    /**
     * Only "no" in exact case or "false" in any case turns the requirement off; other values leave
     * it unchanged and never turn it back on.
     */
    public void setSelectionRequired(String yn) {
        if ("no".equals(yn) || "false".equalsIgnoreCase(yn))
            _selectionRequired = false;
    }

    public void setStoreageKey(String key) {
        _key = key;
    }

    public void setButton1Text(String text) {
        // The button is labeled with its position, which wizardActionPerformed later parses back
        // into an index.
        _radio[0] = new ConsoleButton(String.valueOf(1), text);
    }

    public void setButton1Enabled(String enabled) {
        _enabledKeys[0] = enabled;
    }

    public void setButton2Text(String text) {
        _radio[1] = new ConsoleButton(String.valueOf(2), text);
    }

    public void setButton2Enabled(String enabled) {
        _enabledKeys[1] = enabled;
    }

    public void setButton3Text(String text) {
        _radio[2] = new ConsoleButton(String.valueOf(3), text);
    }

    public void setButton3Enabled(String enabled) {
        _enabledKeys[2] = enabled;
    }

    public void setButton4Text(String text) {
        _radio[3] = new ConsoleButton(String.valueOf(4), text);
    }

    public void setButton4Enabled(String enabled) {
        _enabledKeys[3] = enabled;
    }

    public void setButton5Text(String text) {
        _radio[4] = new ConsoleButton(String.valueOf(5), text);
    }

    public void setButton5Enabled(String enabled) {
        _enabledKeys[4] = enabled;
    }

    public void setMessage(String msg) {
        _message = msg;
    }

    public void setDisplayWidth(String width) {
        try {
            _displayWidth = Integer.parseInt(width);
        } catch (Exception x) { }
    }

    public void setPrev(String prev) {
        // Only "false" or "no" in any case disables and hides Previous; nothing here turns it back
        // on.
        if (prev.equalsIgnoreCase("false") || prev.equalsIgnoreCase("no")) {
            _prev = false;
        }
    }

    public void setNext(String next) {
        if (next.equalsIgnoreCase("false") || next.equalsIgnoreCase("no")) {
            _next = false;
        }
    }

    public void setPrompt(String prompt) {
        _prompt = prompt;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // The panel prompt joins the localized list-selection prompt and the localized word for
        // "or", each followed by a space.
        _enterNumberPrompt =
                new StringBuffer().append(_proxy.getI18nString(_namespace, "Installer.ListSelectionPrompt.Console")).append(" ")
                        .append(_proxy.getI18nString(_namespace, "common.prompt.text.or")).append(" ").toString();

        _proxy.enableNext(_next);
        _proxy.enablePrevious(_prev);
        _proxy.setNextVisible(_next);
        _proxy.setPreviousVisible(_prev);
        _message = _proxy.subI18nString(_namespace, _message);
        for (int i = 0; i < 5; i++) {
            // a non-empty key other than yes/true enables the button only if an object is stored under it
            if (_enabledKeys[i].length() > 0 && !_enabledKeys[i].equalsIgnoreCase("yes") && !_enabledKeys[i].equalsIgnoreCase("true"))
                _enabled[i] = (_proxy.retrieveObject(_namespace, _enabledKeys[i]) != null);
        }

        return true;
    }

    public ConsolePanel setupUI(ConsolePanel panel) {
        // The panel passed in is not used; a new one is built on each call.
        panel = new ConsolePanel();
        panel.setPrompt(_enterNumberPrompt);
        panel.add(new ConsoleLabel(_proxy.substitute(_namespace, _proxy.getI18nString(_namespace, _title))));
        panel.add(new ConsoleLabel("\n\n\n"));
        int i = 1;
        // Stops at the first undefined slot, so buttons after a gap are not shown; buttons are
        // added hidden, and the option text is listed in the message label instead.
        for (i = 0; i < _radio.length && _radio[i] != null; i++) {
            panel.add(_radio[i]);
            _radio[i].setVisible(false);
            _radio[i].setEnabled(_enabled[i]);
            _radio[i].setDescription(_proxy.subI18nString(_namespace, _radio[i].getDescription()));

            _radio[i].addWizardActionListener(this);
            _buttonsMap.put(_radio[i], _radio[i].getText());
        }

        // trim if necessary
        if (i < _radio.length) {
            // For example, with buttons 1 to 3 defined, i is 3 and the array becomes length 3, so
            // later loops and the preselection range check see only the defined buttons.
            ConsoleButton temp[] = new ConsoleButton[i];
            System.arraycopy(_radio, 0, temp, 0, i);
            _radio = temp;
        }

        // ensure "previous" button can be selected
        // before the options are chosen
        // force the next button to be enabled if appropriate
        _proxy.enablePrevious(true);

        // For example, a preselection of 2 selects the second button only if it is enabled, then
        // enables Next so the default can be accepted.
        if (_initiallySelected > 0 && _initiallySelected <= _radio.length && _radio[_initiallySelected - 1].isEnabled()) {
            _radio[_initiallySelected - 1].setSelected(true);
            _proxy.enableNext(true);
        }

        // Reset so setMessageText builds a fresh label for this panel, since it creates one only
        // when none exists.
        _msgLabel = null;
        setMessageText();
        panel.add(_msgLabel);

        panel.add(new ConsoleLabel("\n"));

        return panel;
    }

    /**
     * Notification from the framework of an WizardActionEvent.
     *
     * @param e - a WizardActionEvent
     */
    public void wizardActionPerformed(WizardActionEvent e) {
        Object source = e.getSource();
        // Button text is its 1-based number, so a missing entry means the event did not come from
        // one of these buttons.
        String buttonName = (String) _buttonsMap.get(source);
        if (buttonName == null) {
            return;
        }

        // unselect everyone
        for (int i = 0; i < _radio.length && _radio[i] != null; i++) {
            _radio[i].setSelected(false);
        }

        // Converts to a 0-based index, mapping 0 or less to the first button; for example "3"
        // selects _radio[2].
        int intVal = Integer.parseInt(buttonName);
        if (intVal > 0) {
            intVal--;
        } else {
            intVal = 0;
        }
        if (intVal < _radio.length) {
            _radio[intVal].setSelected(true);
            if (okNext())
                goNext();
        }

    }

    // Builds the message label listing the options, marking the selected one; the label is created when none exists
    private void setMessageText() {
        StringBuffer buf = new StringBuffer();
        if (_message != null) {
            buf.append(_message);
            buf.append("\n\n");
        }

        for (int i = 0; i < _radio.length && _radio[i] != null; i++) {
            if (_radio[i].isSelected()) {
                buf.append("  ->");
            } else {
                buf.append("    ");
            }
            // Disabled options get no text line.
            if (_enabled[i]) {
                buf.append(_radio[i].getText());
                buf.append(" - ");
                buf.append(_radio[i].getDescription());
                buf.append("\n");
            }
        }

        if (_msgLabel == null) {
            _msgLabel = new ConsoleWrappingLabel(buf.toString());
            if (_displayWidth > -1)
                _msgLabel.setDisplayWidth(_displayWidth);
        }
    }

    /**
     * Only allows Previous; advancing is driven by button events and okNext.
     */
    public int execute() {
        _okPrev = true;
        return 0;
    }

    public boolean okNext() {
        _okNext = !_selectionRequired; // false if a selection is required
        // Relies on setupUI having trimmed _radio so that no slot is null.
        for (int i = 0; i < _radio.length; i++) {
            if (_radio[i].isSelected()) {
                _selectedIndex = new StringBuffer().append("b").append(String.valueOf(i + 1)).toString();
                _okNext = true;
                break;
            }
        }
        // Stored on every call, even when nothing is selected, in which case the previous code is
        // stored again.
        if (_key != null)
            _proxy.storeObject(_namespace, _key, _selectedIndex);
        return _okNext;
    }

    /**
     * Restores both navigation buttons that doBefore may have hidden and returns the selection
     * code, "" if none was ever accepted.
     */
    public String doAfter() {
        _proxy.setNextVisible(true);
        _proxy.setPreviousVisible(true);
        _proxy.enablePrevious(true);
        return _selectedIndex;
    }

}
