/*
 * Runs only after stopOnPrevious has been called: that call sets _ok2Execute, doBefore returns the
 * flag, and doAfter clears it and returns do.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.wizard.IControllerProxy;

public class OnPreviousTask extends AbstractSilentTask
    implements OnPreviousTaskProperties {

    protected boolean _ok2Execute = false;

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        return _ok2Execute;
    }

    public int execute() {
        _okNext = true;
        return goNext();
    }

    public boolean stopOnPrevious(IControllerProxy proxy) {
        _ok2Execute = true;
        return true;
    }

    public String doAfter() {
        // Clearing the flag here means each stopOnPrevious call enables at most one pass.
        _ok2Execute = false;
        return "do";
    }

}
