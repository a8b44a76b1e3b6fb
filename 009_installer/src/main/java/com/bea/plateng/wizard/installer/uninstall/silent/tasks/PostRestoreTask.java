/*
 * Reapplies file permissions after a restore, using the upgrade definitions held by the shared
 * RestoreBackupManager singleton. It does nothing on Windows. Each file entry with a non-empty
 * chmod filter gets its path resolved through the wizard proxy and its mode defaulted, and a
 * wildcard chmod is run on it if the path exists. Null definitions and missing paths are only
 * logged. Every return path sets _okNext and moves the wizard on.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.plateng.common.util.Chmod;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.WildcardFileFilter;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.utils.RestoreBackupManager;
import com.bea.plateng.wizard.installer.utils.upgrade.FileDef;
import com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class PostRestoreTask extends AbstractSilentTask implements PostRestoreTaskProperties {
    
    private final Log _log = LogFactory.getLog( PostRestoreTask.class );
    
    /*
     * (non-Javadoc)
     * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
     */
    public int execute()
    {
    	/*
    	 * Skip this task on Windows!!!
    	 */
    	if ( Platform.getPlatform().equals("win") )
    	{
    		if ( _log.isDebugEnabled() )
    			_log.debug( "Skip chmod in PostRestoreTask on Windows" );
    		
            _okNext = true;
            return goNext();
    	}
    	
    	RestoreBackupManager rbm = RestoreBackupManager.getRestoreBackupManager();
    	List<UpgradeDefinition> upgradeList = rbm.getUpgradeDefinitionList();

    	Iterator<UpgradeDefinition> it = upgradeList.iterator();
    	while (it.hasNext()) {
    		
    		UpgradeDefinition ud = it.next();
    		// A null entry in the definition list is logged and skipped, so the remaining
    		// definitions are still processed.
    		if ( ud == null )
    		{
    			_log.warn( "Could not get upgrade definition from the object store" );
    			continue;
    		}
    		
    		List<FileDef> defs = ud.getDefs();
    		if ( defs != null )
    		{
		        for ( int i = 0; i < defs.size(); ++i )
		        {
		            FileDef fd = defs.get(i);
		            // The chmod value is used as the wildcard file filter, not as the permission
		            // mode. Entries whose filter is null or empty are skipped entirely.
		            String filter = fd.getChmod();
		            if ( filter != null && filter.length() > 0 )
		            {
		                String path = fd.getName();
		                // Wizard variables in the stored path are resolved in this task's
		                // namespace before the File is built, so the existence check sees the real
		                // location.
		                path = _iProxy.substitute( _namespace, path );
		                File f = new File(path);
		                String mode = fd.getMode();
		                // For example, a null mode and an empty mode both become "755"; any other
		                // value is passed through unchanged.
		                if ( mode == null || mode.length() == 0 )
		                    mode = "755";
		                if ( f.exists() )
		                {
		                    if ( _log.isDebugEnabled() )
		                        _log.debug( "Chmod " + f.getPath() + " mode " + mode + " filter " + filter );
		                    
		                    Chmod.wildcardChmod( f, mode, new WildcardFileFilter( filter, true ) );
		                }
		                else
		                    _log.warn( "Chmod path " + path + " doesn't exist " );
		            }
		        }
    		}
    	}
    	
        // A failed or skipped chmod never stops the wizard; such problems appear only in the log.
        _okNext = true;
        return goNext();
    }
}
