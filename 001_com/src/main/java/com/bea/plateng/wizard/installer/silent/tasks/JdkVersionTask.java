/*
 * Checks the version of the JVM running the installer against a configured required version. It
 * compares with "equals" or "greater" and calls goExit with a localized message on a mismatch. The
 * caller sets the version with setRequired, and optionally the mode with setEval, before doBefore
 * runs, because doBefore reports an unset version. The override key makes doBefore skip the check.
 * In every path that reaches goNext or the override, the java home with any trailing jre directory
 * removed is stored as STATIC_JAVA_HOME.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.JdkVersion;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class JdkVersionTask extends AbstractSilentTask implements JdkVersionTaskProperties {

    private Log _log = null;
    private JdkVersion _required = null;
    /**
     * Matched without regard to case. Any value other than "equals" or "greater" only logs at
     * debug level, and execute then continues as if the check passed.
     */
    private String _eval = "equals";

    /**
     * Serves both as the namespace key that is read and as the system-property name quoted in the
     * error text.
     */
    private final String _overrideString = "jdk.check.override";
    
    public JdkVersionTask() {
        _log = LogFactory.getLog(JdkVersionTask.class);
    }

    public boolean doBefore(IControllerProxy iProxy) {
        //Return: True = continue with execute, false = skip
        super.doBefore(iProxy);

        // With the override set to "true" in any case, java home is still stored, but returning
        // false skips execute and its version check.
        String override = (String) _iProxy.retrieveObject(_namespace, _overrideString);
        if (override != null && override.equalsIgnoreCase("true")) {
            setJavaHome();
            return false;
        }

        //make sure jdk information is set
        if (_required == null || _required.equals("")) {
            _log.error("Required JDK Version not set! Exiting...");
            // The localized text gets a hint appended, which reads ` "-Djdk.check.override=true"`.
            _iProxy.goExit(_iProxy.getI18nString(_namespace, "JdkVersionTask.dialog.error.unset") //$NON-NLS-1$
                           +  " \"-D" + _overrideString + "=true\"", -1, false);
        }

        return true;
    }

    public int execute() {
        //Get JDK version and instance path
        JdkVersion jdkVersion = new JdkVersion(System.getProperty("java.version")); //$NON-NLS-1$
        if (_log.isDebugEnabled())
            _log.debug("Required JDK Version=" + _required //$NON-NLS-1$
                       + " Current JDK Version=" + jdkVersion); //$NON-NLS-1$
        //check the version
        if (_eval.equalsIgnoreCase("equals")) { //$NON-NLS-1$
            // Both branches build the same message: the required version, then the current one,
            // each after a localized label.
            if (!jdkVersion.equals(_required))
                _iProxy.goExit(_iProxy.getI18nString(_namespace, "JdkVersionTask.dialog.error.required") //$NON-NLS-1$
                               + ": " //$NON-NLS-1$
                               + _required + ". " //$NON-NLS-1$
                               + _iProxy.getI18nString(_namespace, "JdkVersionTask.dialog.error.current") //$NON-NLS-1$
                               + ": " + jdkVersion, -1, false); //$NON-NLS-1$
        } else if (_eval.equalsIgnoreCase("greater")) { //$NON-NLS-1$
            // Whether an equal version passes here depends on how JdkVersion.greaterThan treats
            // equality.
            if (!jdkVersion.greaterThan(_required))
                _iProxy.goExit(_iProxy.getI18nString(_namespace, "JdkVersionTask.dialog.error.required") //$NON-NLS-1$
                               + ": " //$NON-NLS-1$
                               + _required + ". " //$NON-NLS-1$
                               + _iProxy.getI18nString(_namespace, "JdkVersionTask.dialog.error.current") //$NON-NLS-1$
                               + ": " + jdkVersion, -1, false); //$NON-NLS-1$
        } else {
            if (_log.isDebugEnabled())
                _log.debug("Invalid eval set!");
        }

        // STATIC_JAVA_HOME is stored before goNext, so later tasks can read it.
        setJavaHome();
        _okNext = true;
        return goNext();
    } //end execute()

    //drop a trailing "jre" directory from java home,
    //then store that as STATIC_JAVA_HOME
    public void setJavaHome() {
        String javaHome = System.getProperty("java.home");
        // Only the last three characters are checked, ignoring case, so "/usr/java/jdk/jre"
        // becomes "/usr/java/jdk".
        if (javaHome.substring(javaHome.length()-3).equalsIgnoreCase("jre")) {
            javaHome = javaHome.substring(0, javaHome.lastIndexOf(File.separator));
        }
        _iProxy.storeObject(_namespace, "STATIC_JAVA_HOME", javaHome); //$NON-NLS-1$
    }

    public void setRequired(String requiredVersion) {
        // Parsed right away. Until this is called _required stays null, and doBefore then reports
        // the version as unset.
        _required = new JdkVersion(requiredVersion);
    }

    public void setEval(String eval) {
        _eval = eval;
    }
}
