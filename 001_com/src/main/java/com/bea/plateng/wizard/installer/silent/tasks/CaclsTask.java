package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.cacls.CaclsHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * Windows-only task. doBefore returns false on any other platform before the base pre-processing
 * runs.
 */
public class CaclsTask extends AbstractSilentTask implements CaclsTaskProperties
{
    /**
     * Constructor Wrapper
     */
    public CaclsTask()
    {
        super();
    }

    /**
     * Do Before (pre-process) for the task that handles Cacls
     */
    public boolean doBefore(IControllerProxy iProxy)
    {
        // only runs on Windows
        return ComdevHelper.cIsWin32 && super.doBefore(iProxy);
    }

    /**
     * The helper's outcome is not checked. The task always acknowledges and advances.
     */
    public int execute()
    {
        //
        // Execute the task
        //
        CaclsHelper.execute(ObjectStoreManager.getObjectStore(_namespace));

        // by default, on this task we ACK the callback..
        _okNext = true;

        // controller will disambig..
        return goNext();
    }
}
