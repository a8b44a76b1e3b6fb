package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.wizard.installer.utils.Delete;

import java.io.File;

/**
 * Cleanup task that deletes the JDK directories given as a
 * comma-separated list.
 */
public class RemoveJdkTask extends AbstractCleanupTask {

	/**
	 * Path to the JDK being used to install in this machine
	 */
	private String _jdk = null;
	
	private File _jdkDir = null;
	
	public boolean doBefore() {
		super.doBefore();		
		// The empty check below tests the substituted value, not the raw value passed to setJdk.
		_jdk = _objstr.substitute(_jdk);
		
        // execute() splits _jdk without a null check, so a null or empty value must stop here.
        if(_jdk == null || _jdk.equals("")) {
            s_logger.debug("JDK directory not set. It will not be removed.");
            return false;
        }
        return true;
	}

	public void execute() {
		
		// Entries are split on commas only and spaces are kept, so "a, b" gives "a" and " b".
		String[] dirs = _jdk.split(","); 
		for (int i = 0; i < dirs.length; i ++) {			
            _jdkDir = new File(dirs[i]);
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Deleting JDK directory: " + dirs[i]);
            }
            
            // A missing entry is logged and skipped, so the remaining directories are still
            // deleted.
            if(!_jdkDir.exists()) {
                s_logger.debug("JDK directory " + dirs[i] + " did not exist. Skipping removal.");
                continue;
            }
            
            Delete.delete(_jdkDir);
		}        
	}
	
	/**
	 * Sets the path to the JDK to be removed.
	 * @param jdk
	 */
	public void setJdk(String jdk) {
		_jdk = jdk;
	}
}
