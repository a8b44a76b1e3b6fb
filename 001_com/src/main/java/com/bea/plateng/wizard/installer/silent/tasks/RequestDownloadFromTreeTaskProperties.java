package com.bea.plateng.wizard.installer.silent.tasks;

public interface RequestDownloadFromTreeTaskProperties
{
    /**
     * Object-store key under which execute stores the list of DownloadFile entries.
     */
    public void setKey (String key);

    /**
     * Set the variable where additional (non-archive) download files are stored.
     * @param key the record containing files that are to be downloaded
     */
    public void setExtrasKey (String key);
}
