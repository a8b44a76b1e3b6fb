/*
 * Prepares the JRockit installer state: it sets the installer title, component and architecture,
 * and records whether the native JNI library loads.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.JrockitInstaller;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class JrockitInitTask extends AbstractSilentTask {

    public int execute() {

        JrockitInstaller.setJrockitInstaller(true);

        _iProxy.storeObject(_namespace, "jrockit.installer.title", "BEA WebLogic JRockit Java SDK");

        JrockitInstallerHelper.setJrockitComponent(_iProxy, _namespace);

        String arch = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jdk.arch");
        JrockitInstaller.setArch(arch);

        // check whether the JNI library can be loaded
        try {
            // If the library path from JNIUtil.findLibrary cannot be linked, the
            // UnsatisfiedLinkError is caught and the registry flag is set to false instead of
            // failing the task.
            System.load(JNIUtil.findLibrary("jni"));
            JrockitInstaller.setJNIWinReg(true);
        }
        // JNI library could not be loaded
        catch (UnsatisfiedLinkError ue) {
            JrockitInstaller.setJNIWinReg(false);
        }

        _okNext = true;
        return goNext();
    }
}
