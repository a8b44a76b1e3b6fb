/*
 * Marks the process as a Seville install, requests an exit with a localized message when the user
 * lacks admin rights, and then advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.SevilleInstaller;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SevilleInitTask extends AbstractSilentTask {
    public int execute() {
        SevilleInstaller.setSevilleInstaller(true);
        // check admin user first
        if (!JNIUtil.isAdmin()) {
            _iProxy.goExit(_iProxy.subI18nString(_namespace, "seville.error.msg.ADMIN"), -1, false);
            try {
                // The sleep of about 16.7 minutes holds this thread after goExit is requested,
                // before it reaches the later steps.
                Thread.sleep(1000000L);
            } catch (InterruptedException ie) {
                // do nothing
            }
        }
        String admin = (String) _iProxy.retrieveObject(_namespace, "seville.admin.install");
        boolean isAdmin = Boolean.valueOf(admin).booleanValue();
       
        
        _okNext = true;
        return goNext();

    }
}
