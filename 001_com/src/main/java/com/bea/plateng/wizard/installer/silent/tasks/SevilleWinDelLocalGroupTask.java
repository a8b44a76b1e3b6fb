/*
 * Deletes the admin and SCM Windows local groups named in the namespace, clearing each group's
 * account rights before removing it. A null or empty name is skipped, and the JNI results are
 * ignored.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SevilleWinDelLocalGroupTask extends AbstractSilentTask {
    private String    _group      = null;

    public void setGroup( String p ) {_group = p; }

    public  int execute() {
        // These names come from the namespace keys filled from SCM.properties during uninstall
        // init.
        String group = (String) _iProxy.retrieveObject(_namespace,"seville.admin.group.name");
        if (group != null && group.length() >0)
        {
            JNIUtil.removeLocalNTGroupAllAccountRights(group);
            JNIUtil.removeLocalNTGroup(group);
        }
        group = (String) _iProxy.retrieveObject(_namespace,"seville.scm.group.name");
        if (group != null && group.length() >0)
        {
            JNIUtil.removeLocalNTGroupAllAccountRights(group);
            JNIUtil.removeLocalNTGroup(group);
        }
       
       _okNext = true;

        return      goNext();
    }
}
