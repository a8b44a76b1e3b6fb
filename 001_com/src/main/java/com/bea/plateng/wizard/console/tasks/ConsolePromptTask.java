/*
 * Asks a yes/no question on the console as a two-choice task and remembers the answer between
 * visits. getChoices builds a "true" and a "false" choice. It preselects the one matching the
 * answer stored under the prompt key plus ".selection", or the configured default when nothing is
 * stored. doAfter writes the chosen value back under that same key.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.helpers.ChoiceTaskChoice;

import java.util.AbstractList;
import java.util.ArrayList;

public class ConsolePromptTask extends ChoiceConsoleTask
        implements ConsolePromptTaskProperties {

    private String _default;
    private String _trueInfo;
    private String _falseInfo;
    private boolean _stopOnPrevious = true;

    protected AbstractList getChoices() {
        ArrayList list = new ArrayList();
        String stored = (String) _proxy.retrieveObject(_namespace, new StringBuffer().append(_promptKey).append(".selection").toString());
        // A stored "true", or a default of "true" when nothing is stored, selects Yes; otherwise
        // No is selected. Exactly one choice always starts selected.
        boolean selectTrue = stored != null ? "true".equals(stored) : "true".equals(_default);
        ChoiceTaskChoice c = new ChoiceTaskChoice("true",
                _proxy.getI18nString("comdev", "yes"),
                _trueInfo == null ? null : _proxy.getI18nString(_namespace, _trueInfo),
                null,
                selectTrue,
                true);
        list.add(c);

        c = new ChoiceTaskChoice("false",
                _proxy.getI18nString("comdev", "no"),
                _falseInfo == null ? null : _proxy.getI18nString(_namespace, _falseInfo),
                null,
                !selectTrue,
                true);
        list.add(c);

        return list;
    }

    public void setDefault(String s) {
        this._default = s;
    }

    public void setTrueInfo(String s) {
        this._trueInfo = s;
    }

    public void setFalseInfo(String s) {
        this._falseInfo = s;
    }

    public void setStopOnPrevious(String s) {
        // Only "yes" in any case keeps stopping on Previous; any other value, including "true",
        // turns it off.
        this._stopOnPrevious = "yes".equalsIgnoreCase(s);
    }

    public boolean stopOnPrevious(IControllerProxy proxy) {
        return this._stopOnPrevious;
    }

    public String doAfter() {
        String ret = super.doAfter();

        _proxy.storeObject(_namespace, new StringBuffer().append(_promptKey).append(".selection").toString(), ret);
        return ret;
    }
}
