/*
 * Runs the pre-restore step of the shared RestoreBackupManager singleton, then marks the task
 * successful and moves the wizard on.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.utils.RestoreBackupManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class PreRestoreTask extends AbstractSilentTask implements PreRestoreTaskProperties {

    
    private final Log _log = LogFactory.getLog(PreRestoreTask.class);

    private String _rollbackType;

    /**
     * Implements the property setter declared by PreRestoreTaskProperties and keeps the value in
     * _rollbackType.
     */
    public void setRollbackType(String rollbackType) {
    	this._rollbackType = rollbackType;
    }

    /*
     * (non-Javadoc)
     * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
     */
    public int execute()
    {
    	// No exception is caught here, so any failure in preRestoreTask leaves execute by
    	// propagation rather than through goExit.
    	RestoreBackupManager.getRestoreBackupManager().preRestoreTask();
 
        _okNext=true;
        return goNext();
    }
    
    
}
