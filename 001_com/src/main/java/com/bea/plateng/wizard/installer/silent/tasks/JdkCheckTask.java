/*
 * Decides whether the JVM registered as the default under the home target stored at
 * "BEAHOME_TARGET" can be used, and if so publishes its details to the namespace. The JVM
 * qualifies only when it is installed and its directory exists. In a "MAINT" install it must also
 * report the same version as the value already stored under "JDKVersion". The outcome is kept as
 * "true" or "false" for doAfter, and execute then moves on to the next task in every case.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.plateng.common.util.JdkVersion;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class JdkCheckTask extends AbstractSilentTask implements JdkCheckTaskProperties {

    /**
     * Holds what doAfter returns; it stays empty until execute sets it.
     */
    private String _returnVal = "";

    public int execute() {
        HomeTarget target =
                (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        JvmTarget jvmTarget = target.getJvmTargetManager().getDefaultJvm();
        File javaHome = null;
        // javaHome stays null when the default JVM is not installed, which leads to the "false"
        // branch at the end.
        if (jvmTarget.isInstalled()) {
            javaHome = jvmTarget.getProductInstallDir();
        }
        if (javaHome != null && javaHome.exists()) {
            // In maintenance installs, a version missing on either side counts as a mismatch and
            // yields "false", so no keys are written.
            if ("MAINT".equals(
                    _iProxy.getString(_namespace, "install.type"))) {
                String version = jvmTarget.getJvm().getVersion();
                JdkVersion installedJdkVersion = null;
                JdkVersion currentJdkVersion = null;
                if (version != null)
                    installedJdkVersion = new JdkVersion(version);
                version = (String) _iProxy.retrieveObject(_namespace, "JDKVersion");
                if (version != null)
                    currentJdkVersion = new JdkVersion(version);
                if (installedJdkVersion != null && currentJdkVersion != null
                        && currentJdkVersion.equals(installedJdkVersion)) {
                    // JDKDirectory gets only the last path element, so for /opt/home/jdk160 it is
                    // "jdk160", while JAVA_HOME gets the full path.
                    _iProxy.storeObject(_namespace, "JDKDirectory",
                                        javaHome.getName());
                    _iProxy.storeObject(_namespace, "JAVA_HOME",
                                        javaHome.toString());
                    _iProxy.storeObject(_namespace, "JDKVersion",
                                        jvmTarget.getJvm().getVersion());
                    _iProxy.storeObject(_namespace, "JAVA_VENDOR",
                                        jvmTarget.getJvm().getCompany());
                    _returnVal = "true";
                }
                else
                    _returnVal = "false";
            }
            else {
                _iProxy.storeObject(_namespace, "JDKDirectory",
                                    javaHome.getName());
                _iProxy.storeObject(_namespace, "JAVA_HOME",
                                    javaHome.toString());
                _iProxy.storeObject(_namespace, "JDKVersion",
                                    jvmTarget.getJvm().getVersion());
                _iProxy.storeObject(_namespace, "JAVA_VENDOR",
                                    jvmTarget.getJvm().getCompany());
                _returnVal = "true";
            }
        }
        else
            _returnVal = "false";
        // Navigation is allowed whether or not the check passed, because the result is reported
        // through doAfter and not by blocking.
        _okNext = true;
        return goNext();
    }

    public String doAfter() {
        return _returnVal;
    }

}
