/*
 * Deletes the admin and SCM Windows local users named in the namespace, clearing each user's
 * account rights first. A null or empty name is skipped, and the native call results are not
 * checked.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SevilleWinDelUser extends AbstractSilentTask {


    public  int execute() {
        String user = null;

        // These keys are set from SCM.properties by the uninstall init task.
        user = (String) _iProxy.retrieveObject(_namespace,"seville.admin.user.name");
        if (user != null && user.length() >0)
        {
            JNIUtil.removeLocalNTUserAllAccountRights(user);
            JNIUtil.removeLocalNTUser(user);
        }
        user = (String) _iProxy.retrieveObject(_namespace,"seville.scm.user.name");
        if (user != null && user.length() >0)
        {
            JNIUtil.removeLocalNTUserAllAccountRights(user);
            JNIUtil.removeLocalNTUser(user);
        }

       _okNext = true;

        return      goNext();
    }


}
