package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * AfterCopyingTask Task to handle issues that arise after the files are copied
 * to the disk.
 */
public class AfterCopyingTask extends AbstractSilentTask implements
        AfterCopyingTaskProperties {
    // Variables
    private Log _log = LogFactory.getLog(AfterCopyingTask.class);

    // Constructors
    /**
     * Creates the class.
     */
    public AfterCopyingTask() {
    }

    // Methods
    /*
     * (non-Javadoc)
     * 
     * @see AbstractSilentTask#doBefore(IControllerProxy)
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // Next and previous are both disabled before execute runs; this task does not enable them
        // again itself.
        _iProxy.enableNext(false);
        _iProxy.enablePrevious(false);

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see AbstractSilentTask#execute()
     */
    public int execute() {
        // Without a stored "BEAHOME_TARGET" the home list is not written. Any exception while
        // writing it is logged, and the task still moves on.
        try {

            // write out the home list at the end
            HomeTarget homeTarget = (HomeTarget) _iProxy.retrieveObject(
                    _namespace, "BEAHOME_TARGET");
            if (homeTarget != null) {
                HomeListHelper.getHelper().writeHomeList(
                        homeTarget.getRegistryHandler().getHome());
            }

        } catch (Exception thr) {
            _log.error("AfterCopyingTask", thr);
        }

        _okNext = true;

        return goNext();
    }
}
