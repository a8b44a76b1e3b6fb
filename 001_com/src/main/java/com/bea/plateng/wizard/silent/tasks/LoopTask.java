package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

/**
 * A LoopTask is used to indicate the beginning of a loop.
 */
public class LoopTask extends AbstractSilentTask 
implements LoopTaskProperties {
    
    public int execute() {
        Log log = LogFactory.getLog(LoopTask.class);
        // The id is logged only when debug is enabled, avoiding the string build otherwise.
        if (log.isDebugEnabled()) log.debug("Loop id=" + getId());
        _okNext = true;
        return goNext();
    }
    
    public String doAfter() {
        return "do";
    }
}
