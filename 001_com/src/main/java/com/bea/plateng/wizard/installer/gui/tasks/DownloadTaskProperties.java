package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Bean setters for a download task. All values are strings: retry is given as "yes" or "no", and
 * the buffer size as a decimal byte count.
 */
public interface DownloadTaskProperties {
    
/**
 * Bean property method.
 *
 * @param key the key
 */
    public void setKey(String key);
    
    /**
     * Bean property method. Specifies whether a failed download may be retried.
     *
     * @param retry "yes" to allow retry, "no" to disallow it
     */
    public void setAllowRetry (String retry);
    
    /**
     * Bean property method. Specifies the transfer buffer size in bytes.
     *
     * @param bufSizeStr the size in bytes, e.g. "16384"
     */
    public void setTransferBufferSize(String bufSizeStr);
    
    /**
     * Bean property method. Specifies what type of download is performed by this task.
     *
     * @param name the name of the download type
     */
    public void setDownloadName (String name);
}
