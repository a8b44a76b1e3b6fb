/*
 * Finds the backup jars of every product in a home and rolls them back one after another on a
 * background thread. init() records the home and either a namespace or an object store, then scans
 * each product's uninstall directory for a backup jar holding a readable backup.xml, storing it
 * with the upgrade definition read from the same jar as a BackupElement. preRestoreTask() deletes
 * paths that upgrade definitions flag for removal, restoreBackup() starts the restore thread, and
 * isRestoreBackupDone() reports when every jar is finished; suspend() and resume() pause and
 * continue the jar in progress. The manager is one shared instance, and its scan runs only on the
 * first init().
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.common.util.Delete;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.backup.BackupDefinition;
import com.bea.plateng.wizard.installer.utils.upgrade.FileDef;
import com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefHelper;
import com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefinition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;

/**
 * Manages restore backups for all products within a home.
 */
public class RestoreBackupManager {

	
    /**
     * Created on the first call of getRestoreBackupManager() and reused afterwards.
     */
    private static RestoreBackupManager restoreBackupManager;
    /**
     * Once true, later init() calls return at once, so the first target and store stay in use.
     */
    private boolean _isInitialized = false;
    private Log _log = LogFactory.getLog(RestoreBackupManager.class);
    private HomeTarget _target;
    private String _namespace;
    /**
     * Used only when _namespace is null; each init() sets one of the two and nulls the other.
     */
    private IObjectStore _IObjectStore;
    /**
     * One BackupElement per product with a usable backup jar, filled by initialize(); its size
     * decides isRollbackPossible().
     */
    private ArrayList _backupElements = new ArrayList();
    /**
     * Written by the restore thread and by restoreBackup(), read by callers polling
     * isRestoreBackupDone().
     */
    private volatile boolean _currentRestoreJobDone;
    
    private RestoreBackupTask _restoreBackupTask;
    

    private RestoreBackupManager(){
    
    }


    public static RestoreBackupManager getRestoreBackupManager(){
        if (restoreBackupManager == null) {
            restoreBackupManager = new RestoreBackupManager();
        }
        return restoreBackupManager;
    }


    public void init( HomeTarget target, String namespace){
        if (_isInitialized) {
            return;
        }
        
        _target = target;
        _namespace = namespace;
        _IObjectStore = null;
        initialize();
        _isInitialized = true;
    }


    public void init(HomeTarget target, IObjectStore objectStore){
        if (_isInitialized) {
            return;
        }
        
        _target = target;
        _namespace = null;
        _IObjectStore = objectStore;
        initialize();
        _isInitialized = true;
    }

    private void initialize(){
        List productTargets = _target.getProductTargets();
        for (Iterator i = productTargets.iterator(); i.hasNext(); ) {
            ProductTarget productTarget = (ProductTarget)i.next();
            Product product = productTarget.getProduct();
            File installDir = productTarget.getProductInstallDir();
            // Names come from the product symbol, e.g. symbol "abc" gives
            // uninstall/sp_abc_backup.jar and sp_abc_backup.bak under the install directory;
            // products without the jar or without a valid backup.xml are skipped.
            String backupFileName = "sp_" + product.getSymbol() + "_backup.jar";
            File backupFile = new File(installDir, "uninstall" + File.separator + backupFileName);
            String backupBackupFileName = "sp_" + product.getSymbol() + "_backup.bak";
            File backupBackupFile = new File(installDir, "uninstall" + File.separator + backupBackupFileName);
            if (!backupFile.exists()) {
                continue;
            }

            BackupDefinition bd = BackupDefinition.getExistingDefinition(backupFile, "backup.xml");            
            if( bd == null ) {
            	//No install backup.xml or bad xml.
            	continue; 
            }
            
            UpgradeDefinition upd = null;
			JarFile jar = null;
			try {
				// The upgrade definition is optional: on failure a warning is logged and the
				// element is still added with a null definition. The jar is closed here because
				// only the definition is needed now.
				jar = new JarFile(backupFile, false, JarFile.OPEN_READ);
				upd = UpgradeDefHelper.getUpgradeDefinition(jar);
	            if( upd == null){
	            	_log.warn("Can't load upgrade definition from " + backupFile); 
	            }
			} catch (IOException ioe) {
	            _log.warn("Got IOException while getting upgrade definition from " + backupFile + " " + ioe); 
			} finally {
				if (jar != null) {
					try {
						jar.close();
					} catch (IOException ioe) {
						//ignore
					}
				}
			} 

			BackupElement be = new BackupElement(productTarget, installDir, backupFile, backupBackupFile, upd);
            _backupElements.add(be);
        }
    }


    /**
     * Returns the non-null upgrade definitions in scan order; with nothing to roll back it logs an
     * error and returns an empty list.
     */
    public List getUpgradeDefinitionList(){
        ArrayList l = new ArrayList();
        
        if( !isRollbackPossible() ){
            _log.error("getUpgradeDefinitionList called even though Rollback is not possible.");
        }
        
        for (Iterator it = _backupElements.iterator(); it.hasNext(); ) {
            BackupElement be = (BackupElement)it.next();
            if( be._upgradeDefinition!= null){
                l.add(be._upgradeDefinition);
            }
        }
        return l;
    }


    /**
     * Prior to restoring the backup, removes the paths of each product's
     * upgrade definition that are marked to be removed before restore.
     */
    public void preRestoreTask(){
        for (Iterator it = _backupElements.iterator(); it.hasNext(); ) {
            BackupElement be = (BackupElement)it.next();

            UpgradeDefinition ud = be._upgradeDefinition;
            if (ud == null) {
                continue;
            }
            java.util.List l = ud.getDefs();
            if( l== null || l.isEmpty()){
                //Do nothing...
            }else{
            
                for(int i=0; i<l.size(); i++){
                    FileDef fd = (FileDef)l.get(i);
                    String comp = fd.getComp();
                    Product product = be.productTarget.getProduct();
                    // Only entries whose component equals this product's id and that are flagged
                    // for removal before restore are handled.
                    if( product.getId().equals(comp) &&
                        fd.getRemoveBeforeRestore() == true ){
                        
                        String path = fd.getName();
                        // The store is looked up by _namespace, or the store given to init is used
                        // when no namespace is set.
                        IObjectStore objectStore = _namespace != null ? ObjectStoreManager.getObjectStore(_namespace) : _IObjectStore;
                        // USER_INSTALL_DIR is seeded with this product's install directory only
                        // when empty, so the first product needing it sets the value later
                        // products also see.
                        String s = objectStore.getString("USER_INSTALL_DIR");
                        if(s == null || s.length() == 0 ){
                            String value = be.productTarget.getProductInstallDir().getAbsolutePath();
                            objectStore.storeObject("USER_INSTALL_DIR", value);
                        }
                            
                        path = objectStore.substitute(path);
                        File f = new File(path);
                        // Paths that do not exist only produce a warning.
                        if(f.exists()){
                            if(_log.isDebugEnabled()) {
                                _log.debug("Removing " + f.getPath() + " before file restore.");
                            }
                            Delete.delete(f);
                        }else{
                            _log.warn(" additional path " + path + " doesn't exist ");
                        }
                    }
                }
            }
            
        }
    }
    
    public void restoreBackup() throws RestoreBackupException {
        
        
        // With nothing to restore, the job is marked done at once so callers polling for
        // completion do not wait.
        if( !isRollbackPossible() ){
            _log.error("restoreBackup() called even though Rollback is not possible.");
            _currentRestoreJobDone = true;
            return;
        }
        
        // A call while a restore thread is still running is ignored.
        if (_restoreBackupTask != null && _restoreBackupTask.isAlive()) {
            _log.warn("restoreBackup() called more than once");
            return;
        }
        
        // Cleared before the thread starts so a poll right after this call cannot see a previous
        // run's true.
        _currentRestoreJobDone = false;
        _restoreBackupTask = new RestoreBackupTask();
        _restoreBackupTask.start();
    }

    public boolean isRestoreBackupDone(){
        return _currentRestoreJobDone;
    }

    /**
     * Acts on the jar being restored at that moment; before the task starts, or between jars,
     * nothing is paused.
     */
    public void suspend(){
        if (_restoreBackupTask != null) {
            _restoreBackupTask.suspendTask();
        }
    }

    public void resume(){
        if (_restoreBackupTask != null) {
            _restoreBackupTask.resumeTask();
        }
    }

    /**
     * Restores each backup jar in scan order, waiting for one to finish before starting the next.
     */
    class RestoreBackupTask extends Thread {
        /**
         * Guards _currentRestoreJob between this thread and callers of suspendTask() and
         * resumeTask().
         */
        private Object _restoreJobLock = new Object();
        private RestoreBackup _currentRestoreJob;
        
        public void suspendTask(){
            synchronized(_restoreJobLock) {
                if (_currentRestoreJob != null) {
                    _currentRestoreJob.pause();
                }
            }
        }
        
        public void resumeTask(){
            synchronized(_restoreJobLock) {
                if (_currentRestoreJob != null) {
                    _currentRestoreJob.resume();
                }
            }
        }
        
        public void run(){
            _currentRestoreJobDone = false;
            for (Iterator it = _backupElements.iterator(); it.hasNext(); ) {
                BackupElement be = (BackupElement)it.next();
              
                RestoreBackup rb = null;
                // The namespace is preferred; an element is skipped when neither a namespace nor a
                // store was given.
                if (_namespace != null) {
                    rb = new RestoreBackup(be.backupFile, _namespace);
                } else if (_IObjectStore != null) {
                    rb = new RestoreBackup(be.backupFile, _IObjectStore);
                } else {
                    continue;
                }

                synchronized(_restoreJobLock) {
                    _currentRestoreJob = rb;
                }

                Thread restoreThread = rb.go();
                try {
                    // Waits for this jar's restore to end before deleting the jar; an interrupt
                    // during the wait skips the deletion for that jar.
                    restoreThread.join();
                    
                    // Retry deleting the backup jar for up to ten seconds
                    for(int i = 0; i < 10; i++ ){
                        // If all ten attempts fail the jar stays on disk and the next product is
                        // restored anyway.
                        if(be.backupFile.delete()){
                            break;
                        }else{
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ie){
                                //ignore
                            }
                        }                            
                                
                    }
                }
                catch (InterruptedException ie){
                }
            }
            synchronized(_restoreJobLock) {
                // Cleared so later suspend or resume calls do nothing; done is set only after
                // every jar has been handled.
                _currentRestoreJob = null;
            }
            _currentRestoreJobDone = true;
        }
    }

    public boolean isRollbackPossible(){
        // False before init() and whenever the scan found no usable backup jar.
        return _backupElements.size() > 0 ? true : false;
    }
    
    /**
     * Absolute paths of the scanned backup jars, in scan order.
     */
    public String[] getBackupJars(){
        ArrayList l = new ArrayList();
        for (Iterator it = _backupElements.iterator(); it.hasNext(); ) {
            BackupElement be = (BackupElement)it.next();
            l.add(be.backupFile.getAbsolutePath());
        }
        return (String[])l.toArray(new String[0]);
    }



    /**
     * Per-product record built by initialize(); the .bak path is computed from the symbol without
     * checking that the file exists.
     */
    public static class BackupElement {
        private ProductTarget productTarget;
        private File installDir;
        private File backupFile;
        private File backupBackupFile;
        private UpgradeDefinition _upgradeDefinition;
    
        private BackupElement(ProductTarget productTarget, File installDir, File backupFile, File backupBackupFile, UpgradeDefinition ud) {
            this.productTarget = productTarget;
            this.installDir = installDir;
            this.backupFile = backupFile;
            this.backupBackupFile = backupBackupFile;
            this._upgradeDefinition = ud;
        }

        public File getBackupBackupFile(){
            return backupBackupFile;
        }

        public File getBackupFile(){
            return backupFile;
        }
    }
}
