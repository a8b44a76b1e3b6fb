/*
 * Picks the Java home, version and vendor for a silent install and publishes them to the
 * controller's object store. doBefore first applies the version-override flag. It then either
 * checks a statically supplied Java home with isValid, or takes a JVM from the home target's
 * JvmTargetManager: the first entry of the requested type, or the manager's default type and
 * index. execute only advances the wizard. doAfter writes JAVA_HOME, JDKVersion, JAVA_VENDOR and,
 * when a key is set, the target's archive names. doAfter relies on doBefore having filled the
 * fields, because it trims _javaHome.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.JvmTargetManager;
import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.cie.gpr.model.dao.gpr.GlobalRegistryFactory;
import com.bea.cie.gpr.model.dao.gpr.JvmType;
import com.bea.plateng.common.util.JRockitDetector;
import com.bea.plateng.common.util.JdkVersion;
import com.bea.plateng.common.util.ManifestInfo;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;

public class ChooseJdkSilentTask extends AbstractSilentTask implements ChooseJdkSilentTaskProperties {
    private Log _log = LogFactory.getLog(ChooseJdkSilentTask.class);
    private JvmTargetManager _manager;
    /**
     * Minimum or exact version that isValid compares against; set only through setJdkVersion.
     */
    private JdkVersion _requiredVersion;
    /**
     * Comparison mode for isValid: "greater", "equals", or any other value (such as "none"), which
     * accepts any version that can be read.
     */
    private String _jdkEval = "greater";
    /**
     * Object-store key under which doAfter stores the archive names; when empty or null they are
     * not stored.
     */
    private String _key = "";
    /**
     * Archive names of the chosen registry JVM; stays null on the static-home path or when the
     * target has no archives.
     */
    private ArrayList _downloadFiles = null;
    /**
     * Object-store key whose value names the requested JVM type.
     */
    private String _typeKey = "JVM_TYPE";
    private String _javaHome = null;
    private String _javaVersion = null;
    private String _javaVendor = null;

    public void setJdkVersion(String version) {
        _requiredVersion = new JdkVersion(version);
    }

    public void setJdkEval(String eval) {
        _jdkEval = eval;
    }

    public void setKey(String key) {
        _key = key;
    }

    public void setTypeKey(String key) {
        _typeKey = key;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        // A substituted value of "true", in any case, switches the mode to "none", so isValid
        // accepts any readable version.
        String override = _iProxy.substitute(_namespace, "$jdk.version.override$");
        if ("true".equalsIgnoreCase(override)) {
            _jdkEval = "none";
        }

        // A non-empty STATIC_JAVA_HOME bypasses registry selection entirely; isValid both checks
        // it and fills _javaVersion and _javaVendor as a side effect.
        _javaHome = (String) _iProxy.retrieveObject(_namespace, "STATIC_JAVA_HOME");
        if (_javaHome != null && !_javaHome.equals("")) {
            String retVal = isValid(_javaHome);
            if (retVal != null) {
                _log.fatal(retVal);
                // Exits with status -1, using isValid's localized message as the reason.
                goExit(retVal, -1, false);
                return false;
            }

            _log.info("Using JVM located at " + _javaHome);
            return true;
        }

        HomeTarget homeTarget = (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        _manager = homeTarget.getJvmTargetManager();

        // Only a debug warning; selection continues, and doAfter simply skips storing the archive
        // list.
        if (_key == null || _key.equals("")) {
            _log.debug("WARNING: _key not set to store jdk archives...");
        }

        // Maps the type name stored under _typeKey to a JvmType; a null or unknown name falls to
        // the default branch below.
        JvmType type = GlobalRegistryFactory.getFactory().getJvmType((String) _iProxy.retrieveObject(_namespace, _typeKey));
        JvmTarget target = null;
        ArrayList jvmList = null;
        // The first JVM in the matching list is used; an empty list leaves target null, which is
        // reported at the check further down.
        if (JvmType.JROCKIT_TYPE == type) {
            jvmList = new ArrayList(_manager.getJRockitList());
            if (!jvmList.isEmpty()) {
                target = (JvmTarget) jvmList.get(0);
            }
        } else if (JvmType.OTHER_TYPE == type) {
            jvmList = new ArrayList(_manager.getOtherList());
            if (!jvmList.isEmpty()) {
                target = (JvmTarget) jvmList.get(0);
            }
        } else {
            // When the type is unrecognized, the manager's default type and default index choose
            // the entry.
            _log.info("Invalid JVM type set \"" + type + "\", using default.(Silent Type Key=" + _typeKey + ")");
            type = _manager.getDefaultType();
            int index = _manager.getDefaultIndex();
            if (JvmType.JROCKIT_TYPE == type) {
                target = (JvmTarget) (new ArrayList(_manager.getJRockitList())).get(index);
            } else if (JvmType.OTHER_TYPE == type) {
                target = (JvmTarget) (new ArrayList(_manager.getOtherList())).get(index);
            } else {
                // Reached only when even the manager's default type is neither JRockit nor other.
                _log.fatal("Invalid JVM default type set \"" + type + "\"");
                goExit(_iProxy.getI18nString(_namespace, "SilentChooseJdkTask.error.invalid.default") +
                       " \"" + type + "\"", -1, false);
                return false;
            }
        }

        if (target == null) {
            _log.fatal("No available JVM's of type \"" + type + "\" found.");
            goExit(_iProxy.getI18nString(_namespace, "SilentChooseJdkTask.error.type.unavailable") +
                   " \"" + type + "\"", -1, false);
            return false;
        }

        // The registry's install directory is preferred. When it is blank, the path is built by
        // substitution from the BEAHOME token and the target's name.
        _javaHome = target.getJvm().getInstallInfo().getInstallDir();
        _javaVendor = target.getJvm().getCompany();
        if ((_javaHome == null) || (_javaHome.equals(""))) {
            _javaHome = _iProxy.substitute(_namespace, "$BEAHOME$$/$" + target.getName());
        }

        _javaVersion = target.getJvm().getVersion();
        // Copies each archive's name into a new list, which doAfter may publish under _key.
        List archives = target.getArchives();
        if (!archives.isEmpty()) {
            Iterator it = archives.iterator();
            _downloadFiles = new ArrayList();
            while (it.hasNext()) {
                Archive archive = (Archive) it.next();
                _downloadFiles.add(archive.getName());
            }
        }

        return true;
    }

    public int execute() {
        _okNext = true;
        return goNext();
    }

    /**
     * Returns null when the directory is accepted and a localized error message otherwise. It
     * requires the directory to exist and to contain jre/lib/rt.jar, or jre/lib/core.jar as a
     * fallback. It reads that jar's Implementation-Version and compares it according to _jdkEval.
     * On acceptance it also sets _javaVersion and _javaVendor.
     */
    public String isValid(String val) {
        File javaHome = new File(val);
        if (!javaHome.exists()) {
            return _iProxy.getI18nString(_namespace, "SilentChooseJdkTask.error.jdk.invalid");
        }

        // rt.jar is tried first; core.jar is checked only when rt.jar is absent.
        File rtFile = new File(javaHome, "/jre/lib/rt.jar");
        if (!rtFile.exists()) {
            rtFile = new File(javaHome, "/jre/lib/core.jar");
        }

        if (!rtFile.exists()) {
            return _iProxy.getI18nString(_namespace, "SilentChooseJdkTask.error.jdk.invalid");
        }

        JarFile rtJar = null;
        try {
            rtJar = new JarFile(rtFile);
            String version = ManifestInfo.getAttributeValue(rtJar, "Implementation-Version");
            _log.debug("Implementation-Version=" + version);
            JdkVersion jVersion = new JdkVersion(version);
            // In "greater" mode the home is accepted only when greaterThan reports true against
            // _requiredVersion; otherwise the message names the required version.
            if (_jdkEval.equalsIgnoreCase("greater")) {
                if (!jVersion.greaterThan(_requiredVersion)) {
                    return _iProxy.getI18nString(_namespace, "SilentChooseJdkTask.error.jdk.notgreater") +
                                                  " " + 
                                                            _requiredVersion.toString() + ".";
                } else {
                    _javaVersion = version;
                    // A JRockit home is given the vendor "BEA" instead of the manifest's
                    // Implementation-Vendor.
                    if (JRockitDetector.isJrockit(val)) {
                        _javaVendor = "BEA";
                    } else {
                        _javaVendor = ManifestInfo.getAttributeValue(rtJar, "Implementation-Vendor");
                    }

                    // Keeps only the first word of the vendor, e.g. "Example Vendor Inc." becomes
                    // "Example"; a null or empty vendor is left as is.
                    if (_javaVendor != null && !_javaVendor.equals("")) {
                        if (_javaVendor.indexOf(" ") != -1) {
                            _javaVendor = _javaVendor.substring(0, _javaVendor.indexOf(" "));
                        }
                    }

                    return null;
                }
            } else if (_jdkEval.equalsIgnoreCase("equals")) {
                if (jVersion.equals(_requiredVersion)) {
                    _javaVersion = version;
                    if (JRockitDetector.isJrockit(val)) {
                        _javaVendor = "BEA";
                    } else {
                        _javaVendor = ManifestInfo.getAttributeValue(rtJar, "Implementation-Vendor");
                    }

                    if (_javaVendor != null && !_javaVendor.equals("")) {
                        if (_javaVendor.indexOf(" ") != -1) {
                            _javaVendor = _javaVendor.substring(0, _javaVendor.indexOf(" "));
                        }
                    }

                    return null;

                } else {
                    return _iProxy.getI18nString(_namespace, "SilentChooseJdkTask.error.jdk.notequal") +
                                                  " " + 
                                                            _requiredVersion.toString() + ".";
                }
            } else {
                // Any other mode, including "none" from the override, accepts whatever version was
                // read.
                _javaVersion = version;
                if (JRockitDetector.isJrockit(val)) {
                    _javaVendor = "BEA";
                } else {
                    _javaVendor = ManifestInfo.getAttributeValue(rtJar, "Implementation-Vendor");
                }

                if (_javaVendor != null && !_javaVendor.equals("")) {
                    if (_javaVendor.indexOf(" ") != -1) {
                        _javaVendor = _javaVendor.substring(0, _javaVendor.indexOf(" "));
                    }
                }

                return null;
            }
        }
        catch (IOException ioe) {
            // An unreadable jar is only logged at debug level; control falls through to the
            // generic invalid-JDK message at the end.
            _log.debug("Error getting version of jdk at " + val, ioe);
        }
        finally {
            // Runs on every exit from the try, including the successful returns, so the jar is
            // always closed; a failure to close is ignored.
            if (rtJar != null) {
                try {
                    rtJar.close();
                } catch (IOException ignored) {
                }
            }
        }

        return _iProxy.getI18nString(_namespace, "SilentChooseJdkTask.error.jdk.invalid");
    }

    public String doAfter() {
        // Trims the Java home before storing it; the JDK version is stored as found.
        _iProxy.storeObject(_namespace, "JAVA_HOME", _javaHome.trim());
        _iProxy.storeObject(_namespace, "JDKVersion", _javaVersion);
        // The archive list, which may be null, is stored only when a key was configured.
        if ((_key != null) && (!_key.equals(""))) {
            _iProxy.storeObject(_namespace, _key, _downloadFiles);
        }

        // This one exact vendor string is replaced by its short form before being stored.
        if ("Hewlett-Packard".equals(_javaVendor)) {
            _javaVendor = "HP";
        }

        _iProxy.storeObject(_namespace, "JAVA_VENDOR", _javaVendor);

        return "";
    }
}
