package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Setters implemented by DirectoryBackupGUITask. Every value is a string: recurse and overwrite
 * are true only for "true" or "yes", and an unparseable buffer size keeps the previous one.
 */
public interface DirectoryBackupGUITaskProperties {
    /**
     * Bean property method.
     * @param recurse Whether to zip the contents of subdirectories.
     */
    public void setRecurse(String recurse);
    
    /**
     * Bean property method.
     * @param overwrite True if an existing zip archive should be overwritten, false if not.
     */
    public void setOverwrite(String overwrite);
    
    /**
     * Bean property method.
     * @param size The number of bytes to use during transfer operation.
     */
    public void setBufferSize(String size);
    
    /**
     * Bean property method.
     * @param backupDirName The name of the directory to backup.
     */
    public void setBackupDirectory(String backupDirName);
    
    /**
     * Bean property method.
     * @param backupFile The name of the backup zip archive file.
     */
    public void setBackupFileName(String backupFile);
    
    /**
     * Bean property method.
     * @param key The key used to store this in the shared object.
     */
    public void setBackupKey(String key);
}
