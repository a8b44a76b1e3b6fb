package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * AddFilesToUninstallerTaskProperties
 *  The purpose of this task is to allow
 *  uninstallation routines to use File Collections
 *  Keep in mind that by default String is set for
 *  file paths.  So if you are looking to
 *  save the full path anytime later on into the installer
 *  you must be sure you set your Collection of
 *  files to already have the full path names.
 *
 */
public interface AddFilesToUninstallerTaskProperties {
    /**
     * Each setter takes an object-store key, not the value itself; execute looks up the file
     * collection and the name/value pair by these keys.
     */
    public void setFileCollectionKey(String key);
    public void setComponentPairKey(String key);
    public void setHigherPriorityUninstCompKey( String key );
}
