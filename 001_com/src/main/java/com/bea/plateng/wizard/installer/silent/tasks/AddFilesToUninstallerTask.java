package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.NVPair;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.Collection;

/**
 *  AddFilesToUninstallerTask
 *  The purpose of this task is to allow
 *  uninstallation routines to use File Collections
 *  Keep in mind that by default String is set for
 *  file paths.  So if you are looking to
 *  save the full path anytime later on into the installer
 *  you must be sure you set your Collection of
 *  files to already have the full path names.
 *
 *  Adds the group of files into the record of files installed
 *  for the component taken from the stored name/value pair.
 *
 */
public class AddFilesToUninstallerTask extends AbstractSilentTask implements AddFilesToUninstallerTaskProperties {

    protected String _fileCollectionKey = null;
    protected String _componentPairKey = null;
    protected String _higherPriorityUninstCompKey = null;

    // setter methods
    public void setFileCollectionKey(String key) { _fileCollectionKey = key; }
    public void setComponentPairKey(String key) { _componentPairKey = key; }
    public void setHigherPriorityUninstCompKey( String key ) {
       _higherPriorityUninstCompKey = key;
    }

    public int execute () {

        // With no collection key nothing is recorded, but the task still moves on.
        if (_fileCollectionKey != null ) {
            _fileCollectionKey = _iProxy.substitute(_namespace, _fileCollectionKey);
            Collection fileCollection = (Collection)
                                 _iProxy.retrieveObject(_namespace,  _fileCollectionKey);

            NVPair pair = null;
            // The higher-priority key wins. The component pair key is used only when that key is
            // unset or its lookup gives null.
            if (_higherPriorityUninstCompKey != null) {
                pair = (NVPair)_iProxy.retrieveObject(_namespace, _higherPriorityUninstCompKey );
            }
            if (pair == null && _componentPairKey != null) {
                pair = (NVPair)_iProxy.retrieveObject(_namespace, _componentPairKey );
            }

            // The pair's value is passed as the first argument and its name as the second. Without
            // a pair the files are not recorded and nothing is logged.
            if (pair != null)
                InstallInfoManager.updateFileEntries( pair.getValue(),
                                                      pair.getName(),
                                                      fileCollection );
        }
        // cleanup values
        _fileCollectionKey = null;
        // Both keys are cleared after each run, so a reused instance needs them set again. The
        // higher-priority key is kept.
        _componentPairKey = null;

        _okNext = true;
        return goNext();
    }

}
