/*
 * Registers an uninstall task definition for a component and subcomponent. The setters store raw
 * strings. doBefore substitutes variables in all seven values and returns false when name, type,
 * clazz, component or subComp is null or blank; method and args may be empty. execute passes the
 * values to InstallInfoManager.addTaskEntry with true as the last argument, logs the outcome, and
 * advances in either case.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class AddUninstallTaskDefTask extends AbstractSilentTask implements AddUninstallTaskDefTaskProperties {

    // Variables
    private Log _log = LogFactory.getLog(AddUninstallTaskDefTask.class);
    private String _name = null;
    private String _type = null;
    private String _clazz = null;
    private String _method = null;
    private String _args = null;
    private String _comp = null;
    private String _subComp = null;

    // Constructors
    public AddUninstallTaskDefTask() {
    }

    // Methods

    /*
     * (non-Javadoc)
     * 
     * @see AddUninstallTaskDefTaskProperties#setTaskName(java.lang.String)
     */
    public void setTaskName(String name) {
        _name = name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AddUninstallTaskDefTaskProperties#setType(java.lang.String)
     */
    public void setType(String type) {
        _type = type;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AddUninstallTaskDefTaskProperties#setClazz(java.lang.String)
     */
    public void setClazz(String clazz) {
        _clazz = clazz;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AddUninstallTaskDefTaskProperties#setMethod(java.lang.String)
     */
    public void setMethod(String method) {
        _method = method;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AddUninstallTaskDefTaskProperties#setArgs(java.lang.String)
     */
    public void setArgs(String args) {
        _args = args;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AddUninstallTaskDefTaskProperties#setComponent(java.lang.String)
     */
    public void setComponent(String comp) {
        _comp = comp;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AddUninstallTaskDefTaskProperties#setSubComp(java.lang.String)
     */
    public void setSubComp(String subComp) {
        _subComp = subComp;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AbstractSilentTask#doBefore(IControllerProxy)
     */
    public boolean doBefore(IControllerProxy proxy) {
        // This runs first because subVal below uses the inherited _iProxy and _namespace.
        super.doBefore(proxy);

        // Substitution happens here rather than in execute, so the checks below see the
        // substituted values, and a value that substitutes to blank is rejected too.
        _name = subVal(_name);
        _type = subVal(_type);
        _clazz = subVal(_clazz);
        _method = subVal(_method);
        _args = subVal(_args);
        _comp = subVal(_comp);
        _subComp = subVal(_subComp);

        // it is ok for certain args to be an empty string
        if (_name == null || _name.trim().length() == 0) {
            _log.warn("Empty required value \"name', skipping...");
            return false;
        }
        if (_type == null || _type.trim().length() == 0) {
            _log.warn("Empty required value \"type', skipping...");
            return false;
        }
        if (_clazz == null || _clazz.trim().length() == 0) {
            _log.warn("Empty required value \"clazz', skipping...");
            return false;
        }
        if (_comp == null || _comp.trim().length() == 0) {
            _log.warn("Empty required value \"component', skipping...");
            return false;
        }
        if (_subComp == null || _subComp.trim().length() == 0) {
            _log.warn("Empty required value \"subComp', skipping...");
            return false;
        }

        return true;
    }

    /**
     * A null value stays null without calling substitute; any other value is replaced by its
     * substitution in this task's namespace.
     */
    private String subVal(String val) {
        String newVal = null;

        if (val != null) {
            newVal = _iProxy.substitute(_namespace, val);
        }

        return newVal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AbstractSilentTask#execute()
     */
    public int execute() {
        // A non-null result from addTaskEntry counts as success and the values are logged at debug
        // level; a null result logs a warning.
        if (InstallInfoManager.addTaskEntry(_comp, _subComp,
                _name, _type, _clazz, _method, _args, true) != null)
            _log.debug("Adding task def to uninstall with values:" + " name="
                    + _name + " _type=" + _type + " clazz=" + _clazz
                    + " method=" + _method + " args=" + _args + " comp="
                    + _comp + " subComp=" + _subComp);
        else
            _log.warn(this.getClass() + " failed to load uninstall definition");

        // This is set even when the definition was not added, so a failed entry does not stop the
        // sequence.
        _okNext = true;

        return goNext();
    }
}
