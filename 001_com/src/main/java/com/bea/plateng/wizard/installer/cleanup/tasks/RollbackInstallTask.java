/*
 * Restores the home-target backup as a cleanup step and blocks until the restore finishes.
 * doBefore initializes the shared RestoreBackupManager singleton with the HomeTarget stored under
 * "BEAHOME_TARGET"; execute then uses that same instance, so doBefore must run first.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.wizard.installer.utils.RestoreBackupException;
import com.bea.plateng.wizard.installer.utils.RestoreBackupManager;

/**
 * Cleanup task that restores the backup of the home target
 * and waits until the restore has finished.
 */
public class RollbackInstallTask extends AbstractCleanupTask {

	
    /**
     * Delay in milliseconds between checks of whether the restore has finished.
     */
    public final int _updateInterval = 1000;

	public RollbackInstallTask() {
	}
    
    public boolean doBefore() {
        super.doBefore();
        
        RestoreBackupManager rbm = RestoreBackupManager.getRestoreBackupManager();
        HomeTarget target = (HomeTarget) _objstr.retrieveObject("BEAHOME_TARGET");
        rbm.init(target,_objstr);        
        return true;
    }

	public void execute() {
        RestoreBackupManager rbm = RestoreBackupManager.getRestoreBackupManager();
        try {
            rbm.restoreBackup();
        } catch (RestoreBackupException rbe) {
            // A failed restore is only logged, and execution still falls through to the wait loop.
            s_logger.warn("Error while restoring Backup" + rbe.getMessage());
        }
        
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("");
        }        
        
        try {
            // Checks completion once per second until the manager reports done. An interrupt ends
            // the wait early and execute returns quietly.
            while(!rbm.isRestoreBackupDone()){
                Thread.sleep(_updateInterval);
            }
          }
          catch (InterruptedException ie) {
          }
	}
}
