package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Bean setter of DownloadArchiveInfoTask. The key names the shared object holding the required
 * files list.
 */
public interface DownloadArchiveInfoTaskProperties {
    /**
     * Bean property method. This is the key to retrieve the 
     * required files list.
     *
     * @param key the key
     */
    public void setRequiredFilesKey(String key);
}
