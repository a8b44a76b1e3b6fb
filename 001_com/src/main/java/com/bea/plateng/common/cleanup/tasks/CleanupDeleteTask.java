/*
 * Deletes the file or directory whose path setDelete supplies. doBefore expands that path with the
 * object store's substitute and skips the task when the path is empty or nothing exists there.
 * execute then removes the target depth first. Anything that cannot be deleted at once is marked
 * for deletion when the JVM exits.
 */
package com.bea.plateng.common.cleanup.tasks;

import java.io.File;

/**
 * Simple cleanup task that deletes a file or directory. 
 * 
 */
public class CleanupDeleteTask extends AbstractCleanupTask {
    private String _delete;
    private File _deleteFile;
    
    /**
     * Constructor.
     */
    public CleanupDeleteTask() {
        super();
        
        _delete     = null;
        _deleteFile = null;
    }
    
    public boolean doBefore() {
        super.doBefore();

        if (_delete == null || _delete.equals("")) {
            if (s_logger.isDebugEnabled())
                s_logger.debug("Delete File/Directory null or empty.");
            
            return false;
        }
        
        // Needs _objstr from super.doBefore above; without that call this line would throw.
        _deleteFile = new File(_objstr.substitute(_delete));
        
        //-- nothing to delete if the file doesn't exist
        if (!_deleteFile.exists()) {
            if (s_logger.isDebugEnabled())
                s_logger.debug("File/Directory didn't exist.");
            
            return false;
        }
        
        return true;
    }

    public void execute() {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Deleting " + _deleteFile.getPath());
        }

        // Uses the file built by doBefore, so this runs only after a doBefore that returned true.
        delete(_deleteFile);
    }

    public void setDelete(String delete) {
        _delete = delete;
    }

    public void delete(File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();

            if (files == null || files.length < 1) {
                file.delete();
            } else {
                // Children are removed first because File.delete fails on a directory that is not
                // empty.
                for (int x = 0; x < files.length; x++) {
                    delete(files[x]);
                }
            }
        }

        // A file or directory that cannot be removed now is queued with deleteOnExit.
        if (!file.delete()) {
            file.deleteOnExit();
        }
    }    
}
