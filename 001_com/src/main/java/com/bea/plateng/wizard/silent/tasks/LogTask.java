/*
 * Writes a fixed message at a configurable priority, info by default, as part of doBefore.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

public class LogTask extends AbstractSilentTask
    implements LogTaskProperties {

    protected String _message = "";
    protected String _priority = "info";
 
    public void setMessage(String msg) { _message = msg; }
    
    public void setPriority(String priority) {
        _priority = priority;
    }
    
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        LogFactory.getLog(LogKeyTask.class).log(_priority, _message);
        // doBefore always returns false once the message is logged, so the message is written on
        // every doBefore call.
        return false;
	}

    public int execute() {
        _okNext = true;
        return goNext();
    }

}
