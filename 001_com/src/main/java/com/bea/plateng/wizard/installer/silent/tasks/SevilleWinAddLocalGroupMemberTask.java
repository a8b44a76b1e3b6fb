/*
 * Adds a Windows local user to a local group after substituting namespace variables into both
 * setter values; a failed call only logs a warning and the task still moves on.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SevilleWinAddLocalGroupMemberTask extends AbstractSilentTask  {
    private Log _log = LogFactory.getLog(SevilleWinAddLocalGroupMemberTask.class);
    private String    _group      = null;
    private String    _user      = null;


    public void setGroup( String p ) {_group = p; }

    public void setUser( String p ) {_user = p; }


    public  int execute() {
        _user = _iProxy.substitute(_namespace,_user);
        _group = _iProxy.substitute(_namespace,_group);
        if (_log.isDebugEnabled()) {
            _log.debug("user:" + _user);
            _log.debug("group:" + _group);
        }
        // The JNI call reports success as a boolean; the result does not change the flow.
        if (!JNIUtil.addNTLocalGroupMember(_group,_user))
        {
            _log.warn("JNIUtil.addNTLocalGroupMember failed");
        }

       _okNext = true;

        return      goNext();
    }
}
