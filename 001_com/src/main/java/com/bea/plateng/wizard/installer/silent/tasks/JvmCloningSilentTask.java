/*
 * Updates the JVM registry kept by the home target's JVM manager to match what is on disk. The
 * manager is first refreshed for the detected platform and architecture. Then each JVM from
 * JVMInstallHelper.getJVMs is marked selected and installed, with its directory and the current
 * time, when its java home exists. A registry failure or a missing manager is only logged, and the
 * task still moves on.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.JvmTargetManager;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.Jvm;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.plateng.common.util.Architecture;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class JvmCloningSilentTask  extends AbstractSilentTask
    implements JvmCloningSilentTaskProperties
{

    Log _log = LogFactory.getLog(JvmCloningSilentTask.class);

    public int execute() {
        HomeTarget target =
                (HomeTarget) _iProxy.retrieveObject(_namespace,
                                                    "BEAHOME_TARGET");
        JvmTargetManager jvmTargetManager = target.getJvmTargetManager();
        if (jvmTargetManager != null) {
            String platform = Platform.getPlatform();
            String arch = Architecture.getSystemArch();
            try {
                // If this throws a RegistryException, the loop is skipped and only the error is
                // logged.
                jvmTargetManager.refresh(platform, arch, true);
                List jvmList = JVMInstallHelper.getJVMs(_iProxy, _namespace);
                Iterator it = jvmList.iterator();
                while (it.hasNext()) {
                    JvmTarget jvmTarget = (JvmTarget) it.next();
                    // Every JVM is deselected first, so one whose java home no longer exists ends
                    // unselected and does not keep an earlier selection.
                    jvmTarget.setSelected(false);
                    if (new File(jvmTarget.getJavaHome()).exists()) {
                        jvmTarget.setSelected(true);
                        Jvm jvm = jvmTarget.getJvm();
                        jvm.setStatus(Status.installed);
                        jvm.getInstallInfo().setInstallDir(jvmTarget.getJavaHome());
                        // Stores the moment this task runs, not any date taken from the directory.
                        jvm.getInstallInfo().setInstallDate(Calendar.getInstance());
                    }
                }
            }
            catch (RegistryException re) {
                _log.error("RegistryException: ", re);
            }
        }
        else
            _log.error("Exepcting JvmTargetManager here ....");
        // Reached after both the success and the error paths, so the install never stops here.
        _okNext = true;
        return goNext();
    }

}
