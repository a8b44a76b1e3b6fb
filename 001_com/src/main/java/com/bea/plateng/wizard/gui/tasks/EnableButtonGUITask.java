package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.util.StringUtil;

import javax.swing.JPanel;

/**
 * Enables or disables the wizard's next, previous and exit buttons.
 */
public class EnableButtonGUITask
extends AbstractGUITask
implements EnableButtonGUITaskProperties {

    /**
     * The defaults are "no", so a button with no value and no key set is disabled. Literal values
     * go through substitute and then isTrueOrYes.
     */
    protected String _enableNext   = "no";
    protected String _enableNextKey   = null;
    protected String _enablePrevious = "no";
    protected String _enablePreviousKey = null;
    protected String _enableExit     = "no";
    protected String _enableExitKey = null;

    /**
     * @param nextEnabled The _enableNext to set.
     */
    public void setEnableNext(String nextEnabled) {
        _enableNext = nextEnabled;
    }

    /**
     * @param key The _enableNextKey to set.
     */
    public void setEnableNextKey (String key) {
        _enableNextKey = key;
    }

    /**
     * @param prevEnabled The _enablePrevious to set.
     */
    public void setEnablePrevious(String prevEnabled) {
        _enablePrevious = prevEnabled;
    }

    /**
     * @param key The _enablePreviousKey to set.
     */
    public void setEnablePreviousKey (String key) {
        _enablePreviousKey = key;
    }

    /**
     * @param exitEnabled The _enableExit to set.
     */
    public void setEnableExit(String exitEnabled) {
        _enableExit = exitEnabled;
    }

    /**
     * @param key The _enableExitKey to set.
     */
    public void setEnableExitKey (String key) {
        _enableExitKey = key;
    }

    /**
     * This task has no UI of its own.
     *
     * @param panel Ignored
     * @return Always <code>null</code>.
     */
    public JPanel setupUI(JPanel panel) {
        return null;
    }

    /**
     * @see IRunnableTask#execute()
     */
    public int execute() {
        Boolean enableNextValue = null, enablePreviousValue = null,
                enableExitValue = null;

        // When a key is set, it names a Boolean in the object store that overrides the literal
        // value. If nothing is stored there, the literal value is used. A stored non-Boolean fails
        // the cast.
        if (_enableNextKey != null)
            enableNextValue = (Boolean)_proxy.retrieveObject(_namespace, _enableNextKey);
        if (_enablePreviousKey != null)
            enablePreviousValue = (Boolean)_proxy.retrieveObject(_namespace, _enablePreviousKey);
        if (_enableExitKey != null)
            enableExitValue = (Boolean)_proxy.retrieveObject(_namespace, _enableExitKey);

        boolean nextEnabled = enableNextValue != null ? enableNextValue.booleanValue() :
                       StringUtil.isTrueOrYes(_proxy.substitute(_namespace, _enableNext));
        boolean prevEnabled = enablePreviousValue != null ? enablePreviousValue.booleanValue() :
                       StringUtil.isTrueOrYes(_proxy.substitute(_namespace, _enablePrevious));
        boolean exitEnabled = enableExitValue != null ? enableExitValue.booleanValue() :
                       StringUtil.isTrueOrYes(_proxy.substitute(_namespace, _enableExit));

        _proxy.enableNext(nextEnabled);
        _proxy.enablePrevious(prevEnabled);
        _proxy.enableExit(exitEnabled);
        // Exit has no matching flag here. Only next and previous mirror their button state.
        _okNext = nextEnabled;
        _okPrev = prevEnabled;

        return 0;
    }

    /**
     * Resets the properties to their defaults, then calls super.doAfter().
     *
     * @return The result of super.doAfter().
     */
    public String doAfter() {
        // Resetting means a later run of this instance starts from the defaults, not from
        // properties set for this run.
        _enableNext =
        _enablePrevious =
        _enableExit = "no";
        _enableNextKey =
        _enablePreviousKey =
        _enableExitKey = null;

        return super.doAfter();
    }
}
