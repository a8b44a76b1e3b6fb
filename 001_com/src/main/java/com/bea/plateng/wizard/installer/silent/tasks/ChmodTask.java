package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.wizard.installer.utils.chmod.ChmodHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * Applies the chmod settings held in the namespace's object store. The task has no attributes.
 */
public class ChmodTask extends AbstractSilentTask implements ChmodTaskProperties
{
    /**
     * Constructor Wrapper
     */
    public ChmodTask()
    {
        super();
    }


    /**
     * The helper's outcome is not checked. The task always advances.
     */
    public int execute()
    {
        //
        // Execute the task using the object store.
        //
        ChmodHelper.execute(ObjectStoreManager.getObjectStore(_namespace));

        // by default, on this task we ACK the callback..
        _okNext = true;

        // controller will disambig..
        return goNext();
    }

}
