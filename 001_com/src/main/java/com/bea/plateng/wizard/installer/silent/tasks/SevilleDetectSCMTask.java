/*
 * Checks whether an SCM installation already exists and copies its settings into the installer's
 * namespace through _iProxy. SevilleInstallerHelper supplies the SCM property and install
 * directories, and six values from SCM.properties in the property directory are stored under
 * installer keys. If the property directory exists, the full and short host names are stored too.
 * The task then stops the installer when that result conflicts with the admin flag or the
 * must/must-not settings. Last, it records in seville.INSTALL_SCM whether SCM still needs
 * installing.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Detect an existing SCM installation and store its settings
 */
public class SevilleDetectSCMTask extends AbstractSilentTask {
    private Log _log = LogFactory.getLog(SevilleDetectSCMTask.class);

    private boolean _mustBeInstalled = false;

    private boolean _mustNotBeInstalled = false;

    /**
     * Boolean.valueOf yields true only for "true" in any letter case, so null or any other text
     * clears the flag, as in the setter below.
     */
    public void setMustBeInstalled(String flag) {
        _mustBeInstalled = Boolean.valueOf(flag).booleanValue();
    }

    public void setMustNotBeInstalled(String flag) {
        _mustNotBeInstalled = Boolean.valueOf(flag).booleanValue();
    }

    public int execute() {
        Properties p = null;
        boolean scmshield_installed = false;
        String host = null;
        String shorthost = null;
        boolean isWin = true;
        File scmPropDir = null;

        if (Platform.getOsType().equalsIgnoreCase("Unix")) {
            isWin = false;
        }
        // An IOException from any step in this block only logs a warning, so detection below still
        // runs on whatever scmPropDir was set to before the failure.
        try {
            // First, get value of SCMPROPDIR from shield header file
            scmPropDir = SevilleInstallerHelper.getSCMPropDir(_iProxy, _namespace);

            // Second, get value of SCMINSTALLDIR from shield header file
            File f = SevilleInstallerHelper.getSCMInstallDir(_iProxy, _namespace);
            if (f != null) {
                _iProxy.storeObject(_namespace, "SCM_INSTALL_DIR", f.getPath());
            }
            // Third, load the SCM.properties
            FileInputStream fis = new FileInputStream(scmPropDir + File.separator + "SCM.properties");
            p = new Properties();
            try {
                p.load(fis);
            } finally {
                fis.close();
            }

            // Fourth, set corresponding variables used by Seville
            storePropertyPair(p, "OS.admin.user", "seville.admin.user.name");
            storePropertyPair(p, "OS.scm.user", "seville.scm.user.name");
            storePropertyPair(p, "OS.admin.group", "seville.admin.group.name");
            storePropertyPair(p, "OS.user.group", "seville.scm.group.name");
            storePropertyPair(p, "OS.interfaces", "SCM_INTERFACE_LIST");
            storePropertyPair(p, "domain.names", "ENTERPRISE_DOMAIN_NAME");

            fis.close();
        } catch (IOException ioe) {
            _log.warn("Got following exception while trying to load SCM.properties " + ioe);
        }
        // Detection rests only on the property directory existing, so a directory without a
        // readable SCM.properties still counts as installed.
        if (scmPropDir != null && scmPropDir.exists()) {
            scmshield_installed = true;

            host = SevilleInstallerHelper.get_localAddr();
            shorthost = SevilleInstallerHelper.get_shortLocalAddr();
            // Empty or blank host names fall back to "localhost" so both host keys always hold a
            // value once SCM is detected.
            if (host == null || host.trim().length() == 0) {
                host = "localhost";
            }
            if (shorthost == null || shorthost.trim().length() == 0) {
                shorthost = "localhost";
            }
            _iProxy.storeObject(_namespace, "FULL_HOST_NAME", host);
            _iProxy.storeObject(_namespace, "HOST_NAME", shorthost);

        }
        boolean isAdmin = SevilleInstallerHelper.isSevilleAdmin(_iProxy, _namespace);
        // An admin install refuses to run over a detected SCM, and the message ends with the
        // property directory's absolute path.
        if (isAdmin && scmshield_installed == true) {
            _iProxy.goExit(
                    _iProxy.subI18nString(_namespace, "seville.detect.scm.err1") + " " + scmPropDir.getAbsolutePath(),
                    -1, false);
            try {
                // The sleep of 1,000,000 ms, about 16.7 minutes, holds this thread after goExit is
                // requested, so later checks run only if it is interrupted or times out.
                Thread.sleep(1000000L);
            } catch (InterruptedException ie) {
                // do nothing
            }
        }
        // The same message is used when the task is configured to require that SCM be absent.
        if (scmshield_installed && _mustNotBeInstalled) {
            _iProxy.goExit(
                    _iProxy.subI18nString(_namespace, "seville.detect.scm.err1") + " " + scmPropDir.getAbsolutePath(),
                    -1, false);
            try {
                Thread.sleep(1000000L);
            } catch (InterruptedException ie) {
                // do nothing
            }
        }
        // With no SCM detected and mustBeInstalled set, the task exits with a different message
        // that has no path.
        if (!scmshield_installed && _mustBeInstalled) {
            _iProxy.goExit(_iProxy.subI18nString(_namespace, "seville.detect.scm.err2"), -1, false);
            try {
                Thread.sleep(1000000L);
            } catch (InterruptedException ie) {
                // do nothing
            }
        }
        // The flag is stored as a string, so a detected SCM gives "false" and no detection gives
        // "true".
        if (scmshield_installed) {
            _iProxy.storeObject(_namespace, "seville.INSTALL_SCM", "false");
        } else {
            _iProxy.storeObject(_namespace, "seville.INSTALL_SCM", "true");
        }
        _okNext = true;

        return goNext();
    }

    /**
     * The value is read with Properties.getProperty, so no default is applied when scmprop is
     * missing.
     */
    private void storePropertyPair(Properties p, String scmprop, String key) {
        String val = p.getProperty(scmprop);
        _iProxy.storeObject(_namespace, key, val);
    }

}
