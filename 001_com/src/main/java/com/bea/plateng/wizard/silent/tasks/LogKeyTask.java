/*
 * Logs the object store value stored under a configured key at a configurable priority, debug by
 * default, and then goes on to the next task.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.LogFactory;

public class LogKeyTask extends AbstractSilentTask
    implements LogKeyTaskProperties {

    private String _key = "";
    private String _priority = "debug";

    public void setKey(String key) {
        _key = key;
    }

    public void setPriority(String priority) {
        _priority = priority;
    }

    public int execute() {
        _okNext = true;
        
        Object value = _iProxy.retrieveObject(_namespace, _key);
        // A missing key prints as <null> through string concatenation.
        LogFactory.getLog(LogKeyTask.class).log(_priority, "The key " + _key + " has a value of <" + value + ">");
        return _self.goNext();
    }
 
}
