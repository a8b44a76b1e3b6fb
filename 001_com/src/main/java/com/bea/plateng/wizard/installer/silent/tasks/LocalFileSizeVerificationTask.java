package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.ArrayList;

/**
 * Task that checks the file size of the specifed key (storing a list of Download File objects)
 * and sets the return value for doAfter as "invalid" if any of the files have an
 * invalid file size
 */
 public class LocalFileSizeVerificationTask extends AbstractSilentTask
implements LocalFileSizeVerificationTaskProperties {

    private Log _log = LogFactory.getLog(LocalFileSizeVerificationTask.class);
    private String _key = ""; //$NON-NLS-1$
    private boolean _allFilesValid = true;

    public void setKey(String key) {
        _key = key;
    }

    public boolean doBefore(IControllerProxy iProxy) {
        //Return: True = continue with execute, false = skip execute
        super.doBefore(iProxy);
        _okPrev = false;     //prevent nav while doing some work
        _okNext = false;     //prevent nav while doing some work
        // Execute is skipped when nothing is stored under the substituted key. doAfter then
        // reports valid, since the result is reset here before each run.
        _allFilesValid = true;
        return _iProxy.retrieveObject(_namespace, _iProxy.substitute(_namespace,_key)) != null;
    }

    public int execute() {
        // Reset on every run so that a failure from an earlier run does not carry over.
        _allFilesValid = true;
        ArrayList list = (ArrayList) _iProxy.retrieveObject(_namespace, _iProxy.substitute(_namespace,_key));
        if (list != null) {
            DownloadFile dlf = null;
            for (int i = 0; i < list.size(); i++) {
                dlf = (DownloadFile) list.get(i);
                // Every file is checked rather than stopping at the first failure, so each result
                // gets logged.
                if (!dlf.isSizeValid()) {
                    _allFilesValid = false;
                    if (_log.isDebugEnabled())
                        _log.debug("File size verificaion of " + dlf.toString() + " - Failed.");
                } else {
                    if (_log.isDebugEnabled())
                        _log.debug("File size verification of " + dlf.toString() + " - Passed.");
                }
            }
        }
        _okNext = true;      //set ok to nav before call to goNext()
        return goNext();
    }

    public String doAfter() {
        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + ".doAfter()");
        }
        // An empty string means every size was valid. An empty or missing list also counts as
        // valid.
        return _allFilesValid ? "" : "invalid"; //$NON-NLS-1$ //$NON-NLS-2$
    }

}
