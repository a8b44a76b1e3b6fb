package com.bea.plateng.wizard.installer.instinfo;

/**
 * A directory entry that also records the size of the file.
 */
public interface UninstallFileEntryI extends UninstallDirEntryI {

    /**
     * Returns the size of a file.
     *
     * @return File size.
     */
    public long getSize();


    /**
     * Sets the file size.
     *
     * @param size Size to set
     */
    public void setSize(long size);
}
