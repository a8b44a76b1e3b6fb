package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.StringsubsHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/** A ControllerTask used to do string substitutions through the {@link StringsubsHelper}.
 */
public class StringsubsTask extends AbstractSilentTask implements StringsubsTaskProperties {
    private Log _log = LogFactory.getLog(StringsubsTask.class);

    /** calls the super implementation and returns true.
     */
    @Override
    public boolean doBefore(IControllerProxy c) {
        // Always returns true, so this task always runs.
        super.doBefore(c);

        return true;
    }

    public int execute() {
        // Next and previous are disabled here and not re-enabled by this task.
        _iProxy.enableNext(false);
        _iProxy.enablePrevious(false);

        //-- run the string substitutions
        StringsubsHelper.execute(_namespace);

        _okNext=true;
        return goNext();
    }
}
